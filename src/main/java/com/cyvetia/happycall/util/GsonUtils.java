package com.cyvetia.happycall.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Parses a reply's JSON into its bean; text that does not parse gives null.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static <T> T getResponse(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
