/*
 * Fetches one page of broadcasts from the live server as a lazy Observable. Each subscription
 * builds the request anew, copies every query entry into a URL parameter and reads the answer as a
 * VideoBroadcastList.
 */
package com.nd.sdp.live.core.list.dao;

import com.nd.sdp.live.core.base.model.SmartLiveEnvironment;
import com.nd.sdp.live.core.list.model.VideoBroadcastList;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

/** One page of the broadcast list; the query ($offset, $limit, sort, if_count) goes as URL parameters. */
public class BroadCastListDao {

    public Observable<VideoBroadcastList> get(final Map<String, String> query) {
        return Observable.fromCallable(new Callable<VideoBroadcastList>() {
            @Override
            public VideoBroadcastList call() throws Exception {
                ClientResource resource = new ClientResource(SmartLiveEnvironment.getLiveServerHost() + "/api/broadcasts");
                // The map is read at subscription, not when get is called, so changes made in
                // between reach the request; an empty map sends no parameters.
                for (Map.Entry<String, String> q : query.entrySet()) {
                    resource.addQueryParam(q.getKey(), q.getValue());
                }
                return resource.get(VideoBroadcastList.class);
            }
        });
    }
}
