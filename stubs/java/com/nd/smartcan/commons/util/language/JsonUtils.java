/*
 * All three conversions use Json2Std's shared mapper, which skips unknown properties.
 */
package com.nd.smartcan.commons.util.language;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.Map;

/** Stand-in (commons SDK): JSON to and from objects with the shared mapper. */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T json2pojo(String json, Class<T> type) throws IOException {
        return Json2Std.getObectMapper().readValue(json, type);
    }

    public static String obj2json(Object value) throws IOException {
        return Json2Std.getObectMapper().writeValueAsString(value);
    }

    public static Map<String, Object> json2map(String json) throws IOException {
        return Json2Std.getObectMapper().readValue(json, new TypeReference<Map<String, Object>>() {
        });
    }
}
