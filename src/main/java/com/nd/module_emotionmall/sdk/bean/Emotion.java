/*
 * Jackson-mapped emotion of a package: emot_id becomes emotId and name stays name, read only
 * through getters.
 */
package com.nd.module_emotionmall.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/** One emotion of a package. */
public class Emotion {
    @JsonProperty("emot_id")
    private String emotId;
    @JsonProperty("name")
    private String name;

    public String getEmotId() {
        return emotId;
    }

    public String getName() {
        return name;
    }
}
