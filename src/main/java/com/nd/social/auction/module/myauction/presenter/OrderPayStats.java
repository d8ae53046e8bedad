/*
 * Reports one payment attempt on the orders page to StatisticsHelper. It sends a map with the pay
 * result code under "pay_result" and the remaining time under "residual_time".
 */
package com.nd.social.auction.module.myauction.presenter;

import com.nd.social.auction.StatisticsHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计“我的竞拍 - 订单页 - 用户进行支付”
 */
public class OrderPayStats {

    public static void doStatsPay(String restTime, String code) {
        Map<String, Object> param = new HashMap<>();
        param.put("pay_result", code);
        param.put("residual_time", restTime);
        StatisticsHelper.statsMyAuctionOrderPayEvent(param);
    }
}
