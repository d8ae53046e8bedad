package com.nd.social.auction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.auction.module.apply.view.AgreementActivity;
import com.nd.social.auction.module.apply.view.ApplyActivity;
import com.nd.social.auction.module.bidrecord.BidRecordActivity;
import com.nd.social.auction.module.detail.view.DetailActivity;
import com.nd.social.auction.module.main.view.AuctionMainActivity;
import com.nd.social.auction.module.myauction.view.MyAuctionActivity;

import java.text.MessageFormat;

public class ToPageHelper {

    public ToPageHelper() {
    }

    public static void toAuctionMain(Context context) {
        Intent intent = new Intent(context, AuctionMainActivity.class);
        // setFlags replaces every flag already on the intent, so
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY ends up as the only flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        context.startActivity(intent);
    }

    public static void toMyAuction(Context context) {
        Intent intent = new Intent(context, MyAuctionActivity.class);
        context.startActivity(intent);
    }

    public static void toAuctionDetail(Context context, long auctionId) {
        Intent intent = new Intent(context, DetailActivity.class);
        Bundle bundle = new Bundle();
        // The detail, bid record and apply screens all receive the id under the key "auctionId" as
        // a long, so each receiver must read it with that key and type.
        bundle.putLong("auctionId", auctionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toBidRecords(Context context, long auctionId) {
        Intent intent = new Intent(context, BidRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("auctionId", auctionId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toApply(Context context, long auctionId, boolean isNeedMail) {
        Intent intent = new Intent(context, ApplyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("auctionId", auctionId);
        // Sent next to the id so the apply screen gets both values in one bundle.
        bundle.putBoolean("isNeedMail", isNeedMail);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void toAgreement(Context context) {
        Intent intent = new Intent(context, AgreementActivity.class);
        context.startActivity(intent);
    }

    /**
     * 到我的地址列表
     * @param context
     * @param requestCode
     * @param cCode 区域码
     */
    public static void toMyAddress(Context context, final int requestCode, String cCode) {
        String bizType = "auction";
        // MessageFormat puts "auction" into {0} and cCode into {1} without URL-encoding either
        // one; a null cCode is written as the text "null".
        String uri = MessageFormat.format("cmp://com.nd.social.component.address-manage/getDefaultAddress?biz.type={0}&country={1}", bizType, cCode);
        PageUri addressPageUri = new PageUri(uri);
        // Resolved once and captured by the callback below; if it comes back null,
        // getActivityContext simply returns null.
        final Activity  activity = StyleUtils.contextThemeWrapperToActivity(context);
        AppFactory.instance().goPageForResult(addressPageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                // When the activity is hosted inside a parent activity, the parent is returned as
                // the launching context; otherwise the activity itself is returned.
                return activity != null && activity.getParent() != null ? activity.getParent() : activity;
            }
        });
    }

    /**
     * 去添加地址页面
     * @param context
     * @param requestCode
     * @param cCode
     */
    public static void toAddAddress(Context context, final int requestCode, String cCode) {
        String bizType = "auction";
        // Same flow as toMyAddress, but aimed at the addDefaultAddress page of the same component.
        String uri = MessageFormat.format("cmp://com.nd.social.component.address-manage/addDefaultAddress?biz.type={0}&country={1}", bizType, cCode);
        PageUri addressPageUri = new PageUri(uri);
        final Activity  activity = StyleUtils.contextThemeWrapperToActivity(context);
        AppFactory.instance().goPageForResult(addressPageUri, new ICallBackListener() {
            @Override
            public int getRequestCode() {
                return requestCode;
            }

            @Override
            public Activity getActivityContext() {
                return activity != null && activity.getParent() != null ? activity.getParent() : activity;
            }
        });
    }

    public static void toPersonMainPage(Context context, long userId) {
        // The id is appended by plain string concatenation; for example, userId 42 gives
        // "...others?uid=42".
        String uri = "cmp://com.nd.pbl.pblcomponent/others?uid=" +userId;
        AppFactory.instance().goPage(context, uri);
    }
}
