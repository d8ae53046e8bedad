package com.nd.smartcan.appfactory.Config.Bean;

/** Stand-in (framework): the string properties of one component. */
public interface IConfigBean {
    String getProperty(String key, String defaultValue);

    int getPropertyInt(String key, int defaultValue);

    boolean getPropertyBool(String key, boolean defaultValue);
}
