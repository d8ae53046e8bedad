/*
 * Contract between the broadcast list screen and its presenter. The presenter loads the first page
 * or a numbered page and answers through View's refresh, data, end and error calls.
 */
package com.nd.sdp.live.core.list.presenter;

import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.util.List;

public interface ILiveListPresenter {
    void getBroadcastList();

    void getMoreBroadcast(int page);

    void onDestroy();

    interface View {
        void setRefreshing();

        void refreshComplete();

        void setListData(List<VideoLiveBroadcast> bannerData, List<VideoLiveBroadcast> listData);

        void addListData(List<VideoLiveBroadcast> listData);

        void setNoMoreData();

        void error(Throwable throwable);
    }
}
