package com.nd.smartcan.content;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;

/** Stand-in (content service SDK): the download address of a content-service file, from cscom's ContentDownBaseUrl. */
public final class CsManager {
    private CsManager() {
    }

    /** The download URL of the file, or null for no id. */
    public static String getDownCsUrlByRangeDen(String dentryId) {
        if (dentryId == null || dentryId.isEmpty()) {
            return null;
        }
        IConfigManager config = AppFactory.instance().getConfigManager();
        IConfigBean bean = config == null ? null : config.getServiceBean("com.nd.sdp.library.cscom");
        String base = bean == null ? null : bean.getProperty("ContentDownBaseUrl", null);
        return base == null ? null : base + (base.endsWith("/") ? "" : "/") + "download?dentryId=" + dentryId;
    }
}
