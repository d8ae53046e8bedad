/*
 * Holds the player SDK's business id and access key pair. With no setters on the class, the fields
 * are filled only through Builder.
 */
package com.nd.liveplay.core.config;

/** The Alibaba player SDK's parameters: business id and access key. */
public class VideoLiveSDKParamsImp {
    private String businessId;
    private String accessKeyId;
    private String accessKeySecret;

    public String getBusinessId() {
        return businessId;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public static class Builder {
        /**
         * Each Builder owns one instance, and build returns that same object. Setters called after
         * build still change it, a second build returns it again, and unset fields stay null.
         */
        private final VideoLiveSDKParamsImp params = new VideoLiveSDKParamsImp();

        public Builder setBusinessId(String businessId) {
            params.businessId = businessId;
            return this;
        }

        public Builder setAccessKeyId(String accessKeyId) {
            params.accessKeyId = accessKeyId;
            return this;
        }

        public Builder setAccessKeySecret(String accessKeySecret) {
            params.accessKeySecret = accessKeySecret;
            return this;
        }

        public VideoLiveSDKParamsImp build() {
            return params;
        }
    }
}
