/*
 * Fetches pages of auction items for three list paths from AuctionConfig.BASE_URL. The three
 * public methods differ only in the path they pass to getList, which builds the same paged query
 * for each.
 */
package com.nd.social.auction.sdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.sdk.bean.AuctionInfoList;
import com.nd.social.auction.sdk.config.AuctionConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍品列表：全部、我报名的、我参与且已结束的
 */
public class AuctionListDao extends RestDao<AuctionInfoList> {
    @Override
    protected String getResourceUri() {
        return AuctionConfig.BASE_URL;
    }

    public AuctionInfoList getAuctionList(int offset, int limit) throws DaoException {
        return getList(AuctionConfig.API_GET_AUCTION_LIST, offset, limit);
    }

    public AuctionInfoList getSignUpList(int offset, int limit) throws DaoException {
        return getList(AuctionConfig.API_GET_REGISTERED_LIST, offset, limit);
    }

    public AuctionInfoList getTerminatedList(int offset, int limit) throws DaoException {
        return getList(AuctionConfig.API_GET_TERMINATED_LIST, offset, limit);
    }

    private AuctionInfoList getList(String api, int offset, int limit) throws DaoException {
        Map<String, Object> map = new HashMap<>();
        map.put("offset", offset);
        map.put("limit", limit);
        // The map's keys match the ${offset} and ${limit} placeholders. With offset 20 and limit
        // 10, the query becomes $offset=20&$limit=10 once they are filled from the map passed to
        // get.
        return get(getResourceUri() + api + "?$offset=${offset}&$limit=${limit}", map, AuctionInfoList.class);
    }
}
