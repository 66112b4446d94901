#!/bin/bash
# Starts the server stand-in as a process, then the app under Robolectric as the Android launcher
# would (MyApp, then MainpageActivity): prints the first screen's texts and saves a screenshot to
# target/start-screen.png. Then stops the server stand-in.
set -e
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt -Dmdep.includeScope=test
java -cp target/test-classes:$(cat target/cp.txt) eduserver.EduServer > target/server.log 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 2
mvn -B -q surefire:test -Dtest=StartApp 2>&1 | grep -v "WARNING\|^Dec\|^[A-Z][a-z]\{2\} [0-9]" | sed -n '/^== first screen/,/^== screenshot/p'
