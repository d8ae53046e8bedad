package com.nd.smartcan.core.restful;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.language.Json2Std;

import java.io.IOException;

/** Stand-in (REST SDK): JSON text to objects, with the shared mapper. */
public final class ClientResourceUtils {
    private ClientResourceUtils() {
    }

    public static <T> T stringToObj(String json, Class<T> type) throws ResourceException {
        try {
            return Json2Std.getObectMapper().readValue(json, type);
        } catch (IOException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN, "can't read " + type.getSimpleName() + ": " + e.getMessage(), e);
        }
    }

    public static <T> T stringToObj(String json, TypeReference<T> type) throws ResourceException {
        try {
            return Json2Std.getObectMapper().readValue(json, type);
        } catch (IOException e) {
            throw new ResourceException(Status.CONNECTOR_ERROR_UNKNOWN, "can't read " + type.getType() + ": " + e.getMessage(), e);
        }
    }
}
