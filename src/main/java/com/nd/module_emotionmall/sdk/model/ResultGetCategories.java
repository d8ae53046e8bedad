package com.nd.module_emotionmall.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.module_emotionmall.sdk.bean.Category;

import java.util.List;

/** One page of the categories of a type, and how many there are in all. */
public class ResultGetCategories {
    @JsonProperty("count")
    private int count;
    @JsonProperty("items")
    private List<Category> items;

    public int getCount() {
        return count;
    }

    public List<Category> getItems() {
        return items;
    }
}
