package com.nd.module_emotionmall.sdk.model;

/** Whether the current user may use a package or an emotion, else the code of what is lacking. */
public class ResultPostCheckEmotionAvailable {
    public boolean available;
    public String error;

    public String getError() {
        return error;
    }
}
