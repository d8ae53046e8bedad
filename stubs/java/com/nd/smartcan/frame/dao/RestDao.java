package com.nd.smartcan.frame.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in (data SDK): the base of the REST DAOs. Calls go through ClientResource ({@code ${key}} in a URL filled
 * from the params), answers are read as JSON, failures come as DaoException. T, the DAO's own entity, is
 * resolved through the class hierarchy.
 */
public abstract class RestDao<T> {

    protected abstract String getResourceUri();

    protected <R> R get(String url, Map<String, Object> params, Class<R> type) throws DaoException {
        return read(call("GET", url, null, params), Json2Std.getObectMapper().constructType(type));
    }

    protected <R> R get(String url, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return read(call("GET", url, null, params), Json2Std.getObectMapper().constructType(type));
    }

    protected <R> R post(String url, Object body, Map<String, Object> params, Class<R> type) throws DaoException {
        return read(call("POST", url, body, params), Json2Std.getObectMapper().constructType(type));
    }

    protected <R> R post(String url, Object body, Map<String, Object> params, TypeReference<R> type) throws DaoException {
        return read(call("POST", url, body, params), Json2Std.getObectMapper().constructType(type));
    }

    /** GET of the DAO's own resource, read as T. */
    protected T get() throws DaoException {
        return read(call("GET", getResourceUri(), null, null), entityType());
    }

    /** POST to the DAO's own resource, read as T. */
    protected T post(Object body) throws DaoException {
        return read(call("POST", getResourceUri(), body, null), entityType());
    }

    /** DELETE of the DAO's own resource, read as T. */
    protected T delete() throws DaoException {
        return read(call("DELETE", getResourceUri(), null, null), entityType());
    }

    private JavaType entityType() {
        return TypeFactory.defaultInstance().constructType(getClass()).findTypeParameters(RestDao.class)[0];
    }

    private static String call(String method, String url, Object body, Map<String, Object> params) throws DaoException {
        ClientResource resource = new ClientResource(url);
        if (params != null) {
            for (Map.Entry<String, Object> p : params.entrySet()) {
                resource.bindArgument(p.getKey(), p.getValue());
            }
        }
        try {
            switch (method) {
                case "POST":
                    return resource.post(body);
                case "DELETE":
                    return resource.delete();
                default:
                    return resource.get();
            }
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }

    private static <R> R read(String text, JavaType type) throws DaoException {
        if (type.getRawClass() == String.class) {
            @SuppressWarnings("unchecked")
            R raw = (R) text;
            return raw;
        }
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Json2Std.getObectMapper().readValue(text, type);
        } catch (IOException e) {
            throw new DaoException(0, "can't read " + type + ": " + e.getMessage());
        }
    }
}
