/*
 * Holds one auction as Jackson parses it from the service's JSON, with keys mapped by
 * @JsonProperty and unknown fields ignored. Prices are kept as strings in the form the service
 * sends them, and times as Date. A few setters let updates change the status, prices, counts, the
 * caller's state and the server time in place. The is-methods turn the status, userAuctionState
 * and deliveryType codes into the checks the UI needs.
 */
package com.nd.social.auction.sdk.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * An auctioned good. status: 0 will start, 1 auctioning, 2 ended, 3 no sale. userAuctionState (the caller's):
 * 1 signed up without a bid, 2 highest bidder, 3 outbid, other values not signed up. deliveryType: 0 not
 * mailed, 1 mailed free, 2 mailed with a fee.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuctionInfo {
    @JsonProperty("id")
    private long id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("cover_pic_id")
    private String coverPicId;
    @JsonProperty("desc_pic_ids")
    private List<String> descPicIds;
    @JsonProperty("description")
    private String description;
    @JsonProperty("status")
    private int status;
    @JsonProperty("start_time")
    private Date startTime;
    @JsonProperty("end_time")
    private Date endTime;
    @JsonProperty("server_time")
    private Date serverTime;
    @JsonProperty("start_price")
    private String startPrice;
    /**
     * isBeBid counts a non-empty current price as a bid even when offerCount is 0.
     */
    @JsonProperty("cur_price")
    private String curPrice;
    /**
     * isDeal treats a non-empty value as a sale.
     */
    @JsonProperty("strike_price")
    private String strikePrice;
    @JsonProperty("price_range")
    private String priceRange;
    @JsonProperty("price_unit")
    private String priceUnit;
    @JsonProperty("price_type")
    private String priceType;
    @JsonProperty("apply_count")
    private long applyCount;
    @JsonProperty("offer_count")
    private long offerCount;
    @JsonProperty("user_auction_state")
    private int userAuctionState;
    /**
     * The id of the winning user; it is 0 when the JSON has no value, the primitive default.
     */
    @JsonProperty("winner")
    private long winner;
    @JsonProperty("off_shelf")
    private boolean offShelf;
    /**
     * Value 2 has no check of its own; it is what remains when neither express check is true.
     */
    @JsonProperty("delivery_type")
    private int deliveryType;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverPicId() {
        return coverPicId;
    }

    public List<String> getDescPicIds() {
        return descPicIds;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Date getServerTime() {
        return serverTime;
    }

    public void setServerTime(Date serverTime) {
        this.serverTime = serverTime;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public String getCurPrice() {
        return curPrice;
    }

    public void setCurPrice(String curPrice) {
        this.curPrice = curPrice;
    }

    public String getStrikePrice() {
        return strikePrice;
    }

    public void setStrikePrice(String strikePrice) {
        this.strikePrice = strikePrice;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getPriceType() {
        return priceType;
    }

    public long getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(long applyCount) {
        this.applyCount = applyCount;
    }

    public long getOfferCount() {
        return offerCount;
    }

    public void setOfferCount(long offerCount) {
        this.offerCount = offerCount;
    }

    public int getUserAuctionState() {
        return userAuctionState;
    }

    public void setUserAuctionState(int userAuctionState) {
        this.userAuctionState = userAuctionState;
    }

    public long getWinner() {
        return winner;
    }

    public boolean isOffShelf() {
        return offShelf;
    }

    /**
     * True for every status except 0, so ended and no-sale auctions, and any unknown code, also
     * count as started.
     */
    public boolean isStarted() {
        return status != 0;
    }

    public boolean isAuctioning() {
        return status == 1;
    }

    public boolean isEnd() {
        return status == 2;
    }

    public boolean isLiuPai() {
        return status == 3;
    }

    /** Ended with a sale. */
    public boolean isDeal() {
        // Example: status 2 with strikePrice "120" is a deal. Status 2 with an empty price is not,
        // and neither is status 3.
        return isEnd() && !TextUtils.isEmpty(strikePrice);
    }

    /** Someone has bid. */
    public boolean isBeBid() {
        // Either signal is enough: offerCount 0 with curPrice "50" still counts as bid.
        return offerCount > 0 || !TextUtils.isEmpty(curPrice);
    }

    public boolean isExpressNotMail() {
        return deliveryType == 0;
    }

    public boolean isExpressMailFree() {
        return deliveryType == 1;
    }

    public boolean isAppliedUser() {
        // Values 1 to 3 count; 0 or 4, for example, means not signed up.
        return userAuctionState >= 1 && userAuctionState <= 3;
    }

    public boolean isBidUser() {
        // Signed up and has bid at least once, whether leading or outbid.
        return userAuctionState == 2 || userAuctionState == 3;
    }

    public boolean isHighestBidUser() {
        return userAuctionState == 2;
    }

    public boolean isOutBidUser() {
        return userAuctionState == 3;
    }
}
