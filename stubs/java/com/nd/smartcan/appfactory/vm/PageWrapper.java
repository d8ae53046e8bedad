package com.nd.smartcan.appfactory.vm;

import android.content.Intent;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (framework): what a component answers for a page: the class that shows it, the intent that opens
 * it and the wrapper's parameters, which reach the intent as string extras where it has no extra of that name.
 */
public class PageWrapper {
    private final String className;
    private final Map<String, String> param = new LinkedHashMap<>();
    private Intent intent;

    public PageWrapper(String className) {
        this(className, null);
    }

    public PageWrapper(String className, PageUri pageUri) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public void setParam(String key, String value) {
        param.put(key, value);
        if (intent != null && !intent.hasExtra(key)) {
            intent.putExtra(key, value);
        }
    }

    public Map<String, String> getParam() {
        return param;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
        if (intent != null) {
            for (Map.Entry<String, String> e : param.entrySet()) {
                if (!intent.hasExtra(e.getKey())) {
                    intent.putExtra(e.getKey(), e.getValue());
                }
            }
        }
    }

    public Intent getIntent() {
        return intent;
    }
}
