package com.nd.sdp.star.starmodule.dao;

import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.Map;

/**
 * Stand-in (star module SDK): the HTTP DAO over the REST SDK's ClientResource, made by the resource factory
 * when one is set (it adds the caller's headers). The parameters fill the {@code ${key}} arguments of the uri;
 * the data goes as the JSON body.
 */
public class StarHttpDaoImpl implements StarHttpDao {

    /** Makes the ClientResource of a URL. */
    public interface ClientResourceFactory {
        ClientResource getClientResource(String url);
    }

    private ClientResourceFactory factory;

    public void setResourceFactory(ClientResourceFactory factory) {
        this.factory = factory;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <C> C doRequest(RequestType requestType, String uri, Object data, Map<String, Object> parameters,
                           Class<? extends C> entityCls) throws Exception {
        ClientResource resource = factory != null ? factory.getClientResource(uri) : new ClientResource(uri);
        if (parameters != null) {
            for (Map.Entry<String, Object> p : parameters.entrySet()) {
                resource.bindArgument(p.getKey(), p.getValue());
            }
        }
        String body;
        switch (requestType) {
            case POST:
                body = resource.post(data);
                break;
            case PUT:
                body = resource.put(data, String.class);
                break;
            case DELETE:
                body = resource.delete();
                break;
            default:
                body = resource.get();
        }
        if (entityCls == String.class) {
            return (C) body;
        }
        return body == null || body.isEmpty() ? null : ClientResourceUtils.stringToObj(body, entityCls);
    }
}
