/*
 * Implements the auction service as a lazily created singleton that forwards each call to one of
 * three DAOs it keeps for its lifetime. Detail, agreement and sign-up go to AuctionDao, the three
 * paged lists go to AuctionListDao, and bidding and bid history go to BidDao. Its only logic of
 * its own is getBidListByPrice, which turns a price and a comparison rule into a filter string for
 * BidDao. Each method declares DaoException, so DAO failures reach the caller unchanged.
 */
package com.nd.social.auction.sdk.service.impl;

import android.text.TextUtils;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.sdk.bean.Agreement;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.AuctionInfoList;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.sdk.bean.BidInfoList;
import com.nd.social.auction.sdk.bean.request.BidRequest;
import com.nd.social.auction.sdk.bean.request.SignUpRequest;
import com.nd.social.auction.sdk.dao.AuctionDao;
import com.nd.social.auction.sdk.dao.AuctionListDao;
import com.nd.social.auction.sdk.dao.BidDao;
import com.nd.social.auction.sdk.service.IAuctionService;

import java.text.MessageFormat;

public class AuctionService implements IAuctionService {
    /**
     * Serves the detail, agreement and sign-up calls.
     */
    private AuctionDao mAuctionDao;
    private AuctionListDao mAuctionListDao;
    /**
     * Serves bidding and bid history.
     */
    private BidDao mBidDao;

    /**
     * The holder class loads on the first getInstance call, so the DAOs are built then, and class
     * loading makes sure only one instance is created, even across threads.
     */
    private static class SingletonHolder {
        static final AuctionService INSTANCE = new AuctionService();
    }

    public static AuctionService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each DAO is created once here and is reused by every call made through the singleton.
     */
    private AuctionService() {
        try {
            mAuctionDao = new AuctionDao();
            mAuctionListDao = new AuctionListDao();
            mBidDao = new BidDao();
        } catch (NoSuchMethodError e){

        }

    }

    /**
     * 获取拍卖详情
     *
     * @param auctionId
     * @return
     * @throws DaoException
     */
    @Override
    public AuctionInfo getAuctionInfo(long auctionId) throws DaoException {
        return mAuctionDao.getAuctionInfo(auctionId);
    }

    /**
     * 获取拍卖列表
     *
     * @param offset
     * @param limit
     * @return
     */
    @Override
    public AuctionInfoList getAuctionList(int offset, int limit) throws DaoException {
        return mAuctionListDao.getAuctionList(offset, limit);
    }

    /**
     * 获取已报名的拍卖列表
     *
     * @param offset
     * @param limit
     * @return
     */
    @Override
    public AuctionInfoList getSignUpList(int offset, int limit) throws DaoException {
        return mAuctionListDao.getSignUpList(offset, limit);
    }

    /**
     * 获取已结束的拍卖列表
     *
     * @param offset
     * @param limit
     * @return
     */
    @Override
    public AuctionInfoList getTerminatedList(int offset, int limit) throws DaoException {
        return mAuctionListDao.getTerminatedList(offset, limit);
    }

    /**
     * 获取参拍协议
     *
     * @return
     */
    @Override
    public Agreement getAgreement() throws DaoException {
        return mAuctionDao.getAgreement();
    }

    /**
     * 报名
     *
     * @param request
     * @throws DaoException
     */
    @Override
    public void doSignUpAuction(SignUpRequest request) throws DaoException {
        mAuctionDao.doSignUpAuction(request);
    }

    /**
     * 出价
     *
     * @param request
     * @throws DaoException
     */
    @Override
    public BidInfo doBid(BidRequest request) throws DaoException {
        // Signing and URL building happen inside BidDao.
        return mBidDao.doBid(request);
    }

    /**
     * 获取出价记录
     *
     * @param goodId
     * @param offset
     * @param limit
     * @return
     */
    @Override
    public BidInfoList getBidList(long goodId, int offset, int limit, String filter) throws DaoException {
        return mBidDao.getBidList(goodId, offset, limit, filter);
    }

    /**
     * 根据条件获取出价记录
     *
     * @param goodId
     * @param offset
     * @param limit
     * @param price
     * @param filterRule
     * @return
     * @throws DaoException
     */
    @Override
    public BidInfoList getBidListByPrice(long goodId, int offset, int limit, String price, String filterRule) throws DaoException {
        BidInfoList bidInfoList;
        // An empty price or an empty rule fetches the unfiltered list, since a filter with either
        // part missing would be incomplete.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(filterRule)) { // 获取全部列表
            bidInfoList = mBidDao.getBidList(goodId, offset, limit, null );
        } else { // 根据条件获取列表
            // Both arguments are Strings, so MessageFormat inserts them verbatim, with no number
            // grouping; rule "gt" and price "500" give "bidding_price gt 500".
            String filterStr = "bidding_price {0} {1}";
            String filter = MessageFormat.format(filterStr, filterRule, price);
            bidInfoList = mBidDao.getBidList(goodId, offset, limit, filter );
        }
        return bidInfoList;
    }
}
