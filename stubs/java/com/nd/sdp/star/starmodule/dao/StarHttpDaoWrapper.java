package com.nd.sdp.star.starmodule.dao;

import java.util.Map;

/**
 * Stand-in (star module SDK): a DAO that hands its requests on to another.
 */
public class StarHttpDaoWrapper implements StarHttpDao {
    private final StarHttpDao dao;

    public StarHttpDaoWrapper(StarHttpDao dao) {
        this.dao = dao;
    }

    @Override
    public <C> C doRequest(RequestType requestType, String uri, Object data, Map<String, Object> parameters,
                           Class<? extends C> entityCls) throws Exception {
        return dao.doRequest(requestType, uri, data, parameters, entityCls);
    }
}
