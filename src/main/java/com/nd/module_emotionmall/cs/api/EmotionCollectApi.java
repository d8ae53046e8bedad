/*
 * Posts an emotion id to the service's favorites resource and reads back the id of the new entry.
 */
package com.nd.module_emotionmall.cs.api;

import android.content.Context;

import com.nd.module_emotionmall.sdk.EmotionSdkApi;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds an emotion to the current user's collection. */
public final class EmotionCollectApi {

    private EmotionCollectApi() {
    }

    /** The id of the new collection entry. */
    public static String collectEmotion(Context context, String emotionId) throws ResourceException, JSONException {
        JSONObject body = new JSONObject();
        body.put("emot_id", emotionId);
        String result = new ClientResource(EmotionSdkApi.BASE_URL + "/favorites").post(body.toString());
        // An answer with no id does not throw, since optString returns a default. An answer that
        // isn't JSON throws JSONException.
        return new JSONObject(result).optString("id");
    }
}
