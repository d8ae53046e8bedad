package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** An emotion package: its emotions and price, and the code of what the current user lacks to use it. */
public class Package {
    @JsonProperty("pkg_id")
    private String pkgId;
    @JsonProperty("name")
    private String name;
    @JsonProperty("price")
    private double price;
    @JsonProperty("emotions")
    private List<Emotion> emotions;
    private String availableCode;

    public String getPkgId() {
        return pkgId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public List<Emotion> getEmotions() {
        return emotions;
    }

    public String getAvailableCode() {
        return availableCode;
    }

    public void setAvailableCode(String availableCode) {
        this.availableCode = availableCode;
    }
}
