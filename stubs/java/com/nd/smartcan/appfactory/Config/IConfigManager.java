package com.nd.smartcan.appfactory.Config;

import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

/** Stand-in (framework): the service properties of each component, from the generated G_app_service. */
public interface IConfigManager {
    /** The bean of the component "namespace.name", or null when the config has none. */
    IConfigBean getServiceBean(String componentId);
}
