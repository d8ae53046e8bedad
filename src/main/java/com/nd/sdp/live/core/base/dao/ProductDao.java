/*
 * Fetches the watch types from the live server's products endpoint as a lazy Observable. Nothing
 * is sent until subscription, the request runs on the subscribing thread, and failures reach
 * onError.
 */
package com.nd.sdp.live.core.base.dao;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.sdp.live.core.base.model.Product;
import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/** The watch types (lines, bitrates) that broadcasts may offer. */
public class ProductDao {

    public Observable<List<Product>> get() {
        return Observable.fromCallable(new Callable<List<Product>>() {
            @Override
            public List<Product> call() throws Exception {
                // The anonymous TypeReference keeps the List<Product> element type for Jackson,
                // which a plain class literal would lose.
                return new ClientResource(SmartLiveEnvironment.getLiveServerHost() + "/api/products")
                        .get(new TypeReference<List<Product>>() {
                        });
            }
        });
    }
}
