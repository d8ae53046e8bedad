package com.nd.sdp.android.syllabus;

/**
 * 课程表配置：服务地址
 */
public class SyllabusConfig {
    private static final SyllabusConfig INSTANCE = new SyllabusConfig();

    private String baseUrl;

    public static SyllabusConfig getInstance() {
        return INSTANCE;
    }

    /**
     * The service address, ending in "/": the DAOs append their paths to it directly.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String url) {
        baseUrl = url == null || url.endsWith("/") ? url : url + "/";
    }
}
