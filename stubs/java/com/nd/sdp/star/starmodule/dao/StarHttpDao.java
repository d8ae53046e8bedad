package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

/**
 * Stand-in (star module SDK): an HTTP DAO. {@code ${key}} in the uri is filled from the parameters; a result
 * asked as String is the body as it is, any other type is read from the JSON body.
 * doGet and doPost go through {@link #doRequest}, so an implementation that overrides doRequest sees every request.
 */
public interface StarHttpDao {
    enum RequestType {
        GET, POST, PUT, DELETE
    }

    <C> C doRequest(RequestType requestType, String uri, Object data, Map<String, Object> parameters,
                    Class<? extends C> entityCls) throws Exception;

    default <C> C doGet(String uri, Map<String, Object> parameters, Class<? extends C> entityCls) throws Exception {
        return doRequest(RequestType.GET, uri, null, parameters, entityCls);
    }

    default <C> C doPost(String uri, Object data, Map<String, Object> parameters, Class<? extends C> entityCls)
            throws Exception {
        return doRequest(RequestType.POST, uri, data, parameters, entityCls);
    }
}
