#!/bin/bash
# compiles the app's and the AARs' resources: R.java for every package, and the resource apk Robolectric reads
set -e
t=target; gen=$t/generated-sources/r; mkdir -p $gen $t/classes $t/test-classes
res=(-S src/main/res); pk=()
for f in $t/aars/*.aar; do
  a=${f%.aar}; mkdir -p $a; unzip -qo $f -d $a
  [ -f $a/classes.jar ] && (cd $t/classes && unzip -qo ../../$a/classes.jar -x 'META-INF/*')
  case $a in */androidx.*) ;; *) [ -d $a/res ] && res+=(-S $a/res);; esac
  case $a in */androidx.*) continue;; esac; p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $a/AndroidManifest.xml | head -1); [ -n "$p" ] && pk+=($p)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $gen -F $t/resources.ap_ --extra-packages $(IFS=:; echo "com.tellelin.baselibrary:com.flyco.tablayout:${pk[*]}")
rm -f $gen/com/tellelin/eduplus/Manifest.java
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
