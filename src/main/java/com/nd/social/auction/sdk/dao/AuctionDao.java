/*
 * Reads one auction item's detail and the participation agreement, and submits a sign-up. All
 * three are REST calls against AuctionConfig.BASE_URL made through RestDao's get and post.
 */
package com.nd.social.auction.sdk.dao;

import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.sdk.bean.Agreement;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.request.SignUpRequest;
import com.nd.social.auction.sdk.config.AuctionConfig;

import java.text.MessageFormat;

/**
 * 拍品详情、参拍协议、报名
 */
public class AuctionDao extends RestDao<AuctionInfo> {
    @Override
    protected String getResourceUri() {
        return AuctionConfig.BASE_URL;
    }

    /**
     * The id is concatenated directly onto the detail path, with no separator added here.
     */
    public AuctionInfo getAuctionInfo(long id) throws DaoException {
        return get(getResourceUri() + AuctionConfig.API_GET_AUCTION_DETAIL + id, null, AuctionInfo.class);
    }

    public Agreement getAgreement() throws DaoException {
        return get(getResourceUri() + AuctionConfig.API_AUCTION_AGREEMENT, null, Agreement.class);
    }

    public void doSignUpAuction(SignUpRequest request) throws DaoException {
        // The register path is a MessageFormat pattern, and the id fills its first argument. The
        // id is passed as a String because MessageFormat groups plain numbers, so 12345 would come
        // out as "12,345".
        String api = MessageFormat.format(AuctionConfig.API_REGISTER_AUCTION, String.valueOf(request.getAuctionId()));
        // The response is requested as a String and then discarded.
        post(getResourceUri() + api, request, null, String.class);
    }
}
