/*
 * Wraps the emotion availability check as a cold Observable. Nothing is sent until it is
 * subscribed, each subscription posts again, and the caller picks the schedulers.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.concurrent.Callable;

import rx.Observable;

/** Requests of the emotion mall service as observables. */
public final class EmotionDataRequest {

    private EmotionDataRequest() {
    }

    public static Observable<ResultPostCheckEmotionAvailable> checkEmotionAvailable(final String emotionId) {
        return Observable.fromCallable(new Callable<ResultPostCheckEmotionAvailable>() {
            @Override
            public ResultPostCheckEmotionAvailable call() throws Exception {
                ClientResource resource = new ClientResource(EmotionSdkApi.BASE_URL + "/emotions/${emot_id}/actions/check");
                // The emotion id fills the ${emot_id} placeholder of the path. The post passes
                // null as its body, and the answer is parsed into ResultPostCheckEmotionAvailable.
                resource.bindArgument("emot_id", emotionId);
                return resource.post(null, ResultPostCheckEmotionAvailable.class);
            }
        });
    }
}
