/*
 * Converts an OkHttp response body into the caller's type T for OkGo requests, using Gson through
 * Convert. The target comes from a Class, from a Type, or, with the no-arg constructor, from the
 * type argument of an anonymous subclass. convertResponse picks one of three parse paths by the
 * kind of target type. On the EduResponse path, EduResponse<Void> is read as code and msg only.
 * Gson-backed paths close the response once parsing finishes.
 */
package com.tellelin.baselibrary.callback;

import com.google.gson.stream.JsonReader;
import com.tellelin.baselibrary.model.EduResponse;
import com.tellelin.baselibrary.model.SimpleResponse;
import com.tellelin.baselibrary.utils.Convert;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkGo 响应的 Json 解析
 */
public class JsonConvert<T> implements Converter<T> {
    /**
     * Set by the Class constructor and consulted only while type is still null.
     */
    private Class<T> clazz;
    /**
     * Target type from the Type constructor, or resolved from the subclass's generic superclass on
     * first conversion and then kept for later calls.
     */
    private Type type;

    /**
     * Meant for anonymous subclasses such as new JsonConvert<EduResponse<Foo>>() {}, whose type
     * argument is read at conversion time.
     */
    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }


    @Override
    public T convertResponse(Response response) throws Throwable {
        if (type == null) {
            if (clazz == null) {
                // 如果没有通过构造函数传进来，就自动解析父类泛型的类型
                Type genType = getClass().getGenericSuperclass();
                // Needs a parameterized superclass: a plain new JsonConvert() has Object as its
                // generic superclass, so this cast throws ClassCastException.
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            } else {
                // A Class given to the constructor skips the type dispatch below.
                return parseClass(response, clazz);
            }
        }
        // Example: EduResponse<List<Foo>> goes to parseParameterizedType, Foo.class goes to
        // parseClass, and a generic array type such as Foo<Bar>[] goes to parseType.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class) type);
        } else {
            return parseType(response, type);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // String, JSONObject and JSONArray are built from the full body text instead of through
        // Gson.
        if (rawType == String.class) {
            //noinspection unchecked
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            // Any other class is streamed through Gson, and the response is closed afterwards.
            T t = Convert.fromJson(jsonReader, rawType);
            response.close();
            return t;
        }
    }

    /**
     * Handles types that are neither a Class nor a ParameterizedType by streaming the body
     * straight through Gson.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    private T parseParameterizedType(Response response, ParameterizedType type) throws Exception {
        if (type == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        // 获取类型
        Type rawType = type.getRawType();
        // 获取第一个参数
        Type typeArgument = type.getActualTypeArguments()[0];
        // Example: for EduResponse<Void> the raw type is EduResponse and the first argument is
        // Void, so only code and msg are read and the data is not filled.
        if (rawType == EduResponse.class) {
            // EduResponse<Void> 只解析 code 和 msg
            if (typeArgument == Void.class) {
                SimpleResponse simpleResponse = Convert.fromJson(jsonReader, SimpleResponse.class);
                response.close();
                return (T) simpleResponse.toEduResponse();
            } else {
                EduResponse eduResponse = Convert.fromJson(jsonReader, type);
                // A null Gson result becomes an IllegalStateException, and ExceptionUtils.error
                // passes its message on unchanged.
                if (eduResponse == null) {
                    throw new IllegalStateException("错误信息 返回格式错误：" + response.body().string());
                }
                response.close();
                return (T) eduResponse;
            }
        } else {
            // 外层不是 EduResponse，直接按完整类型解析
            T t = Convert.fromJson(jsonReader, type);
            response.close();
            return t;
        }
    }
}
