package com.nd.smartcan.appfactory.businessInterface;

import java.util.ArrayList;

/** Stand-in (framework): a generated config class that builds a JSON-like list (G_app_components, G_app_service). */
public interface IJsonListCreator {
    ArrayList<Object> createList();
}
