package com.nd.smartcan.appfactory.host;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the framework stand-in: the service beans of G_app_service, by component id "namespace.name". With the
 * setting {@code smartcan.server} (a base URL such as http://127.0.0.1:8080), every service address on an
 * {@code .example} host points at that server instead, the host name kept as the first path segment:
 * {@code https://auction-server.platform.example/v0.1} becomes {@code http://127.0.0.1:8080/auction-server.platform.example/v0.1}.
 */
public class ConfigManager implements IConfigManager {
    private static final Pattern EXAMPLE_HOST = Pattern.compile("^https?://([^/?#:]+\\.example)(?::\\d+)?(.*)$");

    private final Map<String, Bean> beans = new HashMap<>();

    public ConfigManager(List<Object> services, String server) {
        for (Object entry : services) {
            Map<?, ?> map = (Map<?, ?>) entry;
            Map<?, ?> component = (Map<?, ?>) map.get("component");
            Map<?, ?> properties = (Map<?, ?>) map.get("properties");
            Map<String, String> values = new HashMap<>();
            if (properties != null) {
                for (Map.Entry<?, ?> p : properties.entrySet()) {
                    values.put(String.valueOf(p.getKey()), pointAt(server, String.valueOf(p.getValue())));
                }
            }
            beans.put(component.get("namespace") + "." + component.get("name"), new Bean(values));
        }
    }

    /** The address with its .example host pointed at the server, or the value as it is. */
    public static String pointAt(String server, String value) {
        if (server == null || server.isEmpty() || value == null) {
            return value;
        }
        Matcher m = EXAMPLE_HOST.matcher(value);
        return m.matches() ? server + "/" + m.group(1) + m.group(2) : value;
    }

    @Override
    public IConfigBean getServiceBean(String componentId) {
        return beans.get(componentId);
    }

    static class Bean implements IConfigBean {
        private final Map<String, String> values;

        Bean(Map<String, String> values) {
            this.values = values;
        }

        @Override
        public String getProperty(String key, String defaultValue) {
            String value = values.get(key);
            return value == null ? defaultValue : value;
        }

        @Override
        public int getPropertyInt(String key, int defaultValue) {
            try {
                return Integer.parseInt(values.get(key).trim());
            } catch (RuntimeException e) {
                return defaultValue;
            }
        }

        @Override
        public boolean getPropertyBool(String key, boolean defaultValue) {
            String value = values.get(key);
            return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
        }
    }
}
