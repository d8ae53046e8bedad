package com.nd.social.auction.sdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.auction.sdk.bean.Agreement;
import com.nd.social.auction.sdk.bean.AuctionInfo;
import com.nd.social.auction.sdk.bean.AuctionInfoList;
import com.nd.social.auction.sdk.bean.BidInfo;
import com.nd.social.auction.sdk.bean.BidInfoList;
import com.nd.social.auction.sdk.bean.request.BidRequest;
import com.nd.social.auction.sdk.bean.request.SignUpRequest;

/**
 * 拍卖SDK服务层接口
 */

public interface IAuctionService {
    /**
     *  获取拍卖详情
     * @param auctionId
     * @return
     * @throws DaoException
     */
    public AuctionInfo getAuctionInfo(long auctionId) throws DaoException ;
    /**
     *  获取拍卖列表
     * @param offset
     * @param limit
     * @return
     */
    public AuctionInfoList getAuctionList(int offset, int limit) throws DaoException ;
    /**
     *  获取已报名的拍卖列表
     * @param offset
     * @param limit
     * @return
     */
    public AuctionInfoList getSignUpList(int offset, int limit) throws DaoException ;
    /**
     *  获取已结束的拍卖列表
     * @param offset
     * @param limit
     * @return
     */
    public AuctionInfoList getTerminatedList(int offset, int limit) throws DaoException ;
    /**
     * 获取参拍协议
     * @return
     */
    public Agreement getAgreement() throws DaoException ;
    /**
     * 报名
     * @throws DaoException
     */
    void doSignUpAuction(SignUpRequest request) throws DaoException ;
    /**
     * 出价
     * @throws DaoException
     */
    BidInfo doBid(BidRequest request) throws DaoException ;
    /**
     * 获取出价记录
     * @param goodId
     * @param offset
     * @param limit
     * @return
     */
    BidInfoList getBidList(long goodId, int offset, int limit, String filter) throws DaoException ;
    /**
     * 根据条件获取出价记录
     * @param goodId
     * @param offset
     * @param limit
     * @param price
     * @param filterRule
     * @return
     * @throws DaoException
     */
    public BidInfoList getBidListByPrice(long goodId, final int offset, final int limit,
                                         String price, String filterRule) throws DaoException ;
}
