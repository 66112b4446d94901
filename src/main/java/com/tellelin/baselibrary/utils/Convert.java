/*
 * Wraps one shared Gson instance for parsing JSON from strings, Readers and JsonReaders, and for
 * serializing objects. formatJson parses JSON into a tree and renders it with the Chuck library's
 * JsonConvertor for display, with a fallback when that fails.
 */
package com.tellelin.baselibrary.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.readystatesoftware.chuck.internal.support.JsonConvertor;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Description: Json 解析与格式化工具，共用同一个 Gson 实例
 */
public class Convert {

    /**
     * Holder idiom: the nested class is initialized on the first call to create(), so Gson is
     * built lazily and only once per class loader.
     */
    private static class GsonHolder {
        private static Gson gson;

        static {
            gson = new Gson();
        }
    }

    private static Gson create() {
        return GsonHolder.gson;
    }


    /**
     * The overloads differ only in input form, and each delegates to the shared Gson, which throws
     * JsonSyntaxException on malformed JSON.
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        Gson gson = create();

        return gson.fromJson(json, clazz);
    }
    public static <T> T fromJson(String json, Type type) {
        Gson gson = create();

        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        Gson gson = create();

        return gson.fromJson(reader, type);
    }

    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        Gson gson = create();

        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        Gson gson = create();

        return gson.fromJson(reader, typeOfT);
    }

    public static String toJson(Object src) {
        Gson gson = create();

        return gson.toJson(src);
    }

    public static String toJson(Object src, Type typeOfSrc) {
        Gson gson = create();
        return gson.toJson(src, typeOfSrc);
    }

    /**
     * On any failure it returns the input unchanged, so non-JSON text is shown as it came in.
     */
    public static String formatJson(String src) {
        try {
            JsonElement je = new JsonParser().parse(src);
            String formatJson = JsonConvertor.getInstance().toJson(je);

            return formatJson;
        } catch (Exception e) {
            return src;
        }

    }

    /**
     * Serializes src first and then pretty-prints it; on failure it returns the exception message
     * instead of the object.
     */
    public static String formatJson(Object src) {
        try {
            JsonElement je = new JsonParser().parse(Convert.toJson(src));
            String formatJson = JsonConvertor.getInstance().toJson(je);

            return formatJson;
        } catch (Exception e) {
            return e.getMessage();
        }

    }
}
