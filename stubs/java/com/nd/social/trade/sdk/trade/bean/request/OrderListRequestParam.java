package com.nd.social.trade.sdk.trade.bean.request;

/** Stand-in (trade SDK): paging and order of an order list. */
public class OrderListRequestParam {
    private int offset;
    private int limit;
    private String order;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
