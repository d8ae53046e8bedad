/*
 * Splits the address once, in the constructor, at "://", the first '?' and the first '/'. An
 * address without "://" leaves the protocol, component id and page name null and the parameters
 * empty.
 */
package com.nd.smartcan.appfactory.vm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (framework): a page address such as {@code cmp://com.nd.social.component.auction/AuctionDetail?auctionId=5}:
 * protocol "cmp", component id (the host) "com.nd.social.component.auction", page name "AuctionDetail" and the
 * query parameters, kept raw (not URL-decoded).
 */
public class PageUri {
    private final String pageUrl;
    private String protocol;
    private String componentId;
    private String pageName;
    private final Map<String, String> param = new LinkedHashMap<>();

    public PageUri(String url) {
        this.pageUrl = url;
        int sep = url == null ? -1 : url.indexOf("://");
        if (sep < 0) {
            return;
        }
        protocol = url.substring(0, sep);
        String rest = url.substring(sep + 3);
        int q = rest.indexOf('?');
        String query = q < 0 ? null : rest.substring(q + 1);
        String path = q < 0 ? rest : rest.substring(0, q);
        int slash = path.indexOf('/');
        componentId = slash < 0 ? path : path.substring(0, slash);
        pageName = slash < 0 ? "" : path.substring(slash + 1);
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                param.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
    }

    public String getProtocol() {
        return protocol;
    }

    /** The component id: "namespace.name". */
    public String getComponentId() {
        return componentId;
    }

    public String getPageName() {
        return pageName;
    }

    public Map<String, String> getParam() {
        return param;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public String toString() {
        return pageUrl;
    }
}
