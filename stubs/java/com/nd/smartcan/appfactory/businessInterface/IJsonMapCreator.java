package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/** Stand-in (framework): a generated config class that builds a JSON-like map (pages, page attributes, announce). */
public interface IJsonMapCreator {
    Map<String, Object> createMap();
}
