/*
 * Sends bids and fetches a goods item's bid history over REST, with every URL built on the base
 * URL in AuctionConfig; doBid signs the request, and getBidList fills in the paging and filter
 * placeholders.
 */
package com.nd.social.auction.sdk.dao;

import android.net.Uri;
import android.text.TextUtils;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.sdk.bean.BidInfoList;
import com.nd.social.auction.sdk.bean.request.BidRequest;
import com.nd.social.auction.sdk.config.AuctionConfig;
import com.nd.social.auction.sdk.util.EncryptionUtil;
import com.nd.social.auction.sdk.util.UserHelper;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * 出价
 */
public class BidDao extends RestDao<String> {
    @Override
    protected String getResourceUri() {
        return AuctionConfig.BASE_URL;
    }

    /**
     * The sign is the MD5 of user id, auction id and price joined with no separator, e.g. uid 12,
     * auction 3 and price 100 hash "123100"; the request object itself is posted as the body.
     */
    public BidInfo doBid(BidRequest request) throws DaoException {
        StringBuilder sb = new StringBuilder()
                .append(UserHelper.getUid())
                .append(request.getAuctionId())
                .append(request.getPrice());
        String sign = EncryptionUtil.MD5(sb.toString());
        String apiUrl = getResourceUri() + MessageFormat.format(AuctionConfig.API_BID_REQUEST, sign);
        return post(apiUrl, request, null, BidInfo.class);
    }

    /**
     * 获取出价记录
     */
    public BidInfoList getBidList(long goodId, int offset, int limit, String filter) throws DaoException {
        // The ${...} placeholders name the keys put into the map below; the filter placeholder is
        // added only when a filter is given, matching its map entry, whose value is URI-encoded.
        String api = getResourceUri()
                + AuctionConfig.API_GET_BID_RECORDS + goodId
                + "?$count=false&$offset=${offset}&$limit=${limit}";
        if(!TextUtils.isEmpty(filter)) {
            api += "&$filter=${filter}";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        if(!TextUtils.isEmpty(filter)) {
            map.put("filter", Uri.encode(filter));
        }
        return get(api, map, BidInfoList.class);
    }

}
