/*
 * Jackson-mapped mall category: the name and packages fields come from JSON keys of the same
 * names. With no setters, values arrive only through deserialization.
 */
package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/** A category of the mall and its packages. */
public class Category {
    @JsonProperty("name")
    private String name;
    @JsonProperty("packages")
    private List<Package> packages;

    public String getName() {
        return name;
    }

    public List<Package> getPackages() {
        return packages;
    }
}
