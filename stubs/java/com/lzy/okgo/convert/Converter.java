// Stand-in for OkGo's com.lzy.okgo.convert.Converter: turns the okhttp response into the request's result type.
// It runs on the background thread that received the response.
package com.lzy.okgo.convert;

public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Throwable;
}
