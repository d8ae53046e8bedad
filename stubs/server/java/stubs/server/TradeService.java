package stubs.server;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the trade service ({@code trade_api_host}; the reward's {@code trade_url}), the
 * orders of the auctions.
 * An auction that ends with a winner gets an order of its winner for the winning price, seeded from orders.json
 * for the auctions that ended before the server started. An order is unpaid (0) until the payment component
 * pays it (billing is a stand-in that never does), and closed (5) once unpaid past three days after the end;
 * a shipped order (2) is received (3) when the buyer confirms it. It also keeps the rewards (seed rewards.json): a
 * reward order is unpaid (0) until paid (1), and only the paid ones count among an object's rewards.
 */
public class TradeService extends Service {
    private static final long PAY_DAYS_MS = 3L * 24 * 60 * 60 * 1000;

    static class Order {
        @JsonProperty("goods_id") long goodsId;
        @JsonProperty("status") int status;
        @JsonProperty("express_name") String expressName;
        @JsonProperty("express_code") String expressCode;
        long buyer;
        long updateTime;
    }

    static class Reward {
        @JsonProperty("order_id") String orderId;
        @JsonProperty("biz_type") String bizType;
        @JsonProperty("reward_id") String rewardId;
        @JsonProperty("summary") String summary;
        @JsonProperty("sender") long sender;
        @JsonProperty("recv_user_id") String receiver;
        @JsonProperty("type") String type;
        @JsonProperty("amount") BigDecimal amount;
        @JsonProperty("status") int status;
    }

    private final AuctionService auctions;
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final Map<String, Reward> rewards = new LinkedHashMap<>();

    public TradeService(AuctionService auctions) {
        this.auctions = auctions;
        for (Order o : seed("orders.json", new TypeReference<List<Order>>() {
        })) {
            AuctionService.Goods g = auctions.goods().get(o.goodsId);
            o.buyer = g.winner(System.currentTimeMillis());
            o.updateTime = g.end;
            orders.put(o.goodsId, o);
        }
        for (Reward w : seed("rewards.json", new TypeReference<List<Reward>>() {
        })) {
            rewards.put(w.orderId, w);
        }

        on("GET", "/v0.1/orders", r -> {
            long uid = r.caller();
            List<Order> mine = new ArrayList<>();
            for (Order o : settled().values()) {
                if (o.buyer == uid && "auction".equals(r.query.get("biz_type"))) {
                    mine.add(o);
                }
            }
            // the client's order: "status asc and update_time desc"
            mine.sort(Comparator.comparingInt((Order o) -> o.status).thenComparing(o -> -o.updateTime));
            int offset = (int) Math.min(mine.size(), Math.max(0, r.queryLong("$offset", 0)));
            int limit = (int) Math.max(0, r.queryLong("$limit", 20));
            List<Object> items = new ArrayList<>();
            for (Order o : mine.subList(offset, Math.min(mine.size(), offset + limit))) {
                items.add(view(o));
            }
            return ok(Map.of("items", items));
        });
        on("GET", "/v0.1/orders/{id}", r -> {
            Order o = find(r);
            return o == null ? notFound() : ok(view(o));
        });
        on("POST", "/v0.1/orders/{id}/voucher", r -> {
            Reward w = rewards.get(r.param("id"));
            if (w != null && w.sender == r.caller()) {
                return ok(Map.of("charge", Map.of("order_id", w.orderId, "amount", w.amount.toPlainString(),
                        "currency", w.type, "subject", w.summary)));
            }
            Order o = find(r);
            if (o == null) {
                return notFound();
            } else if (o.status != 0) {
                return error(409, "TRADE/ORDER_STATUS_INVALID", "only an unpaid order is paid");
            }
            AuctionService.Goods g = auctions.goods().get(o.goodsId);
            Map<String, Object> charge = new LinkedHashMap<>();
            charge.put("order_id", orderId(o));
            charge.put("amount", g.top().price.toPlainString());
            charge.put("currency", g.priceType);
            charge.put("subject", g.name);
            return ok(Map.of("charge", charge));
        });
        on("POST", "/v0.1/orders/{id}/receipt", r -> {
            Order o = find(r);
            if (o == null) {
                return notFound();
            } else if (o.status != 2) {
                return error(409, "TRADE/ORDER_STATUS_INVALID", "only a shipped order is received");
            }
            o.status = 3;
            o.updateTime = System.currentTimeMillis();
            return ok(delivery(o));
        });
        on("POST", "/v0.1/rewards", r -> {
            Reward w = r.body(Reward.class);
            w.orderId = String.valueOf(700001 + rewards.size());
            w.bizType = r.query.get("biz_type");
            w.sender = r.caller();
            w.status = 0;
            rewards.put(w.orderId, w);
            return ok(Map.of("order_id", w.orderId, "status", w.status,
                    "pay", Map.of("amount", w.amount.toPlainString(), "currency", w.type)));
        });
        on("GET", "/v0.1/rewards", r -> {
            int count = 0;
            BigDecimal amount = BigDecimal.ZERO;
            for (Reward w : rewards.values()) {
                if (w.status == 1 && w.bizType.equals(r.query.get("biz_type")) && w.rewardId.equals(r.query.get("reward_id"))) {
                    count++;
                    amount = amount.add(w.amount);
                }
            }
            return ok(Map.of("count", count, "amount", amount.toPlainString()));
        });
    }

    /** The orders, with one for each auction that has ended with a winner since, and the unpaid ones past
     *  their time closed. */
    private Map<Long, Order> settled() {
        long now = System.currentTimeMillis();
        for (AuctionService.Goods g : auctions.goods().values()) {
            if (g.winner(now) != 0 && !orders.containsKey(g.id)) {
                Order o = new Order();
                o.goodsId = g.id;
                o.buyer = g.winner(now);
                o.updateTime = now;
                orders.put(g.id, o);
            }
        }
        for (Order o : orders.values()) {
            if (o.status == 0 && now > auctions.goods().get(o.goodsId).end + PAY_DAYS_MS) {
                o.status = 5;
                o.updateTime = now;
            }
        }
        return orders;
    }

    /** The caller's order of the path, or null. */
    private Order find(Request r) {
        for (Order o : settled().values()) {
            if (orderId(o).equals(r.param("id")) && o.buyer == r.caller()) {
                return o;
            }
        }
        return null;
    }

    private static Response notFound() {
        return error(404, "TRADE/ORDER_NOT_FOUND", "no such order");
    }

    private static String orderId(Order o) {
        return String.valueOf(900000 + o.goodsId);
    }

    private static Map<String, Object> delivery(Order o) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("express_name", o.expressName);
        d.put("express_code", o.expressCode);
        return d;
    }

    private Map<String, Object> view(Order o) {
        AuctionService.Goods g = auctions.goods().get(o.goodsId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("goods_title", g.name);
        item.put("goods_icon", g.coverPicId);
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("amount", g.top().price.toPlainString());
        pay.put("currency", g.priceType);
        pay.put("ship_fee", g.deliveryType == 2 ? 10 : 0);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("order_id", orderId(o));
        v.put("status", o.status);
        v.put("items", List.of(item));
        v.put("server_time", System.currentTimeMillis());
        v.put("expired_time", g.end + PAY_DAYS_MS);
        v.put("update_time", o.updateTime);
        v.put("delivery_type", g.deliveryType == 0 ? 0 : 1);
        v.put("delivery", delivery(o));
        v.put("pay", pay);
        return v;
    }
}
