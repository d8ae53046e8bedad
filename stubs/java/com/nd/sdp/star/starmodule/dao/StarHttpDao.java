package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

/**
 * Stand-in (star module SDK): an HTTP DAO. {@code ${key}} in the uri is filled from the parameters; a result
 * asked as String is the body as it is, any other type is read from the JSON body.
 */
public interface StarHttpDao {
    enum RequestType {
        GET, POST, PUT, DELETE
    }

    <C> C doRequest(RequestType requestType, String uri, Object data, Map<String, Object> parameters,
                    Class<? extends C> entityCls) throws Exception;

    <C> C doGet(String uri, Map<String, Object> parameters, Class<? extends C> entityCls) throws Exception;

    <C> C doPost(String uri, Object data, Map<String, Object> parameters, Class<? extends C> entityCls) throws Exception;
}
