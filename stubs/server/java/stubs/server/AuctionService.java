/*
 * The constructor turns the seed's minutes into absolute times once, so status is worked out from
 * the clock on every call and never stored. The list, detail, sign-up and bid routes read and
 * change the shared goods map, and the trade service reaches the same map through goods(). Bids
 * are kept in arrival order, so the last one is taken as the current price and the winner.
 */
package stubs.server;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.smartcan.commons.util.security.MD5;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the local stand-in server: the auction service ({@code auction_api_host}), seeded from auctions.json
 * (times in minutes from the server's start). The clock decides an auction's status: 0 before its start,
 * 1 until its end, then 2 with bids (the highest bidder wins) or 3 without. Users sign up, bid (signed, at least
 * the start price or the highest bid plus the step, in steps) and read the bids.
 */
public class AuctionService extends Service {
    private static final Pattern FILTER = Pattern.compile("bidding_price (lt|gt) (\\S+)");
    private static final long MINUTE = 60_000L;

    /** An auctioned good as seeded and as the calls change it. */
    static class Goods {
        @JsonProperty("id") long id;
        @JsonProperty("name") String name;
        @JsonProperty("cover_pic_id") String coverPicId;
        @JsonProperty("desc_pic_ids") List<String> descPicIds;
        @JsonProperty("description") String description;
        @JsonProperty("start_in_min") long startInMin;
        @JsonProperty("end_in_min") long endInMin;
        @JsonProperty("start_price") BigDecimal startPrice;
        @JsonProperty("price_range") BigDecimal priceRange;
        @JsonProperty("price_unit") String priceUnit;
        @JsonProperty("price_type") String priceType;
        @JsonProperty("delivery_type") int deliveryType;
        @JsonProperty("off_shelf") boolean offShelf;
        /** uid -> the mailing address given on signing up */
        @JsonProperty("registered") Map<Long, Map<String, Object>> registered = new LinkedHashMap<>();
        /** [uid, price, minutes from the server's start], in the order they came */
        @JsonProperty("bids") List<List<Object>> seedBids = new ArrayList<>();
        long start;
        long end;
        final List<Bid> bids = new ArrayList<>();

        Bid top() {
            return bids.isEmpty() ? null : bids.get(bids.size() - 1);
        }

        int status(long now) {
            // With start 10 and end 20, now 5 gives 0, 15 gives 1, and 25 gives 2 with bids or 3
            // without.
            return now < start ? 0 : now < end ? 1 : bids.isEmpty() ? 3 : 2;
        }

        /** The winner of an ended auction, or 0. */
        long winner(long now) {
            return status(now) == 2 ? top().uid : 0;
        }
    }

    static class Bid {
        final long uid;
        final BigDecimal price;
        final long time;

        Bid(long uid, BigDecimal price, long time) {
            this.uid = uid;
            this.price = price;
            this.time = time;
        }
    }

    static class Seed {
        @JsonProperty("agreement") String agreement;
        @JsonProperty("goods") List<Goods> goods;
    }

    private final Map<Long, Goods> goods = new LinkedHashMap<>();
    private final String agreement;

    public AuctionService() {
        long now = System.currentTimeMillis();
        Seed seed = seed("auctions.json", new TypeReference<Seed>() {
        });
        agreement = seed.agreement;
        for (Goods g : seed.goods) {
            g.start = now + g.startInMin * MINUTE;
            g.end = now + g.endInMin * MINUTE;
            for (List<Object> b : g.seedBids) {
                g.bids.add(new Bid(((Number) b.get(0)).longValue(), new BigDecimal(String.valueOf(b.get(1))),
                        now + ((Number) b.get(2)).longValue() * MINUTE));
            }
            goods.put(g.id, g);
        }

        on("GET", "/v0.1/auction/goods", r -> page(r, listed(r.caller(), 0)));
        on("GET", "/v0.1/auction/user/registered_goods", r -> page(r, listed(r.caller(), 1)));
        on("GET", "/v0.1/auction/user/terminated_goods", r -> page(r, listed(r.caller(), 2)));
        on("GET", "/v0.1/auction/agreement", r -> ok(Map.of("content", agreement)));
        on("GET", "/v0.1/auction/goods/{id}", r -> {
            Goods g = find(r.param("id"));
            return g == null || g.offShelf ? missing(g) : ok(view(g, r.caller()));
        });
        on("POST", "/v0.1/auction/goods/{id}/register", this::register);
        on("POST", "/v0.1/bidding", this::bid);
        on("GET", "/v0.1/bidding/goods/{id}", r -> {
            Goods g = find(r.param("id"));
            if (g == null || g.offShelf) {
                return missing(g);
            }
            Matcher filter = FILTER.matcher(r.query.getOrDefault("$filter", ""));
            boolean filtered = filter.matches();
            List<Object> bids = new ArrayList<>();
            for (int i = g.bids.size() - 1; i >= 0; i--) {
                Bid b = g.bids.get(i);
                int c = filtered ? b.price.compareTo(new BigDecimal(filter.group(2))) : 0;
                if (!filtered || ("lt".equals(filter.group(1)) ? c < 0 : c > 0)) {
                    bids.add(bidView(g, b));
                }
            }
            return page(r, bids);
        });
    }

    /** The on-shelf goods as the user sees them: all (phase 0), or those the user signed up for that are
     *  running or will start (phase 1) or have ended (phase 2). Running ones first, then those to start, then
     *  the ended ones, latest first. */
    private List<Object> listed(long uid, int phase) {
        long now = System.currentTimeMillis();
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            int status = g.status(now);
            boolean inPhase = phase == 0 || (g.registered.containsKey(uid) && (phase == 1 ? status < 2 : status >= 2));
            if (!g.offShelf && inPhase) {
                list.add(g);
            }
        }
        list.sort(Comparator.comparingInt((Goods g) -> g.status(now) == 1 ? 0 : g.status(now) == 0 ? 1 : 2)
                .thenComparingLong(g -> g.status(now) < 2 ? g.end : -g.end));
        List<Object> views = new ArrayList<>();
        for (Goods g : list) {
            views.add(view(g, uid));
        }
        return views;
    }

    private static Response page(Request r, List<Object> items) {
        // An offset of 50 on 30 items becomes 30 and yields an empty page; negative offsets and
        // limits count as 0.
        int offset = (int) Math.min(items.size(), Math.max(0, r.queryLong("$offset", 0)));
        int limit = (int) Math.max(0, r.queryLong("$limit", 20));
        return ok(Map.of("items", items.subList(offset, Math.min(items.size(), offset + limit))));
    }

    private Goods find(String id) {
        try {
            return goods.get(Long.parseLong(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Response missing(Goods g) {
        return g == null ? error(404, "AUCTION/AUCTION_NOT_FOUND", "no such auction")
                : error(404, "AUCTION/AUCTION_GOOD_OFF_SHELVES", "the goods are off the shelf");
    }

    /** The goods with their state at this moment, for the user. */
    Map<String, Object> view(Goods g, long uid) {
        long now = System.currentTimeMillis();
        int status = g.status(now);
        Bid top = g.top();
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", g.id);
        v.put("name", g.name);
        v.put("cover_pic_id", g.coverPicId);
        v.put("desc_pic_ids", g.descPicIds);
        v.put("description", g.description);
        v.put("status", status);
        v.put("start_time", g.start);
        v.put("end_time", g.end);
        v.put("server_time", now);
        v.put("start_price", g.startPrice.toPlainString());
        v.put("cur_price", top == null ? null : top.price.toPlainString());
        v.put("strike_price", status == 2 ? top.price.toPlainString() : null);
        v.put("price_range", g.priceRange.toPlainString());
        v.put("price_unit", g.priceUnit);
        v.put("price_type", g.priceType);
        v.put("apply_count", g.registered.size());
        v.put("offer_count", g.bids.size());
        v.put("winner", g.winner(now));
        v.put("off_shelf", g.offShelf);
        v.put("delivery_type", g.deliveryType);
        int state = 0;
        if (g.registered.containsKey(uid)) {
            boolean hasBid = g.bids.stream().anyMatch(b -> b.uid == uid);
            // 1 means signed up without bidding, 2 holding the top bid, and 3 outbid.
            state = !hasBid ? 1 : top.uid == uid ? 2 : 3;
        }
        v.put("user_auction_state", state);
        return v;
    }

    /** A bid: 1 the highest of a running auction, 3 the winning one, 2 an outbid one. */
    private static Map<String, Object> bidView(Goods g, Bid b) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("auction_id", g.id);
        v.put("uid", b.uid);
        v.put("bidding_price", b.price.toPlainString());
        v.put("price_unit", g.priceUnit);
        v.put("name", g.name);
        v.put("time", b.time);
        v.put("status", b != g.top() ? 2 : g.status(System.currentTimeMillis()) == 2 ? 3 : 1);
        return v;
    }

    private Response register(Request r) throws Exception {
        long uid = r.caller();
        Goods g = find(r.param("id"));
        Map<String, Object> address = r.bodyMap();
        if (uid == 0) {
            return error(401, "AUCTION/UNAUTHORIZED", "sign in first");
        } else if (g == null || g.offShelf) {
            return missing(g);
        } else if (g.status(System.currentTimeMillis()) >= 2) {
            return error(409, "AUCTION/AUCTION_END", "the auction has ended");
        } else if (g.registered.containsKey(uid)) {
            return error(409, "AUCTION/ALREADY_REGISTERED", "already signed up");
        } else if (g.deliveryType != 0 && (blank(address.get("consignee")) || blank(address.get("address"))
                || blank(address.get("mobile")))) {
            return error(400, "AUCTION/ADDRESS_REQUIRED", "the goods are mailed: an address is needed");
        }
        g.registered.put(uid, address);
        return ok(view(g, uid));
    }

    private static boolean blank(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    private Response bid(Request r) throws Exception {
        long uid = r.caller();
        Map<String, Object> body = r.bodyMap();
        String auctionId = String.valueOf(body.get("auction_id"));
        String price = String.valueOf(body.get("bidding_price"));
        Goods g = find(auctionId);
        long now = System.currentTimeMillis();
        if (uid == 0) {
            return error(401, "AUCTION/UNAUTHORIZED", "sign in first");
        } else if (!MD5.getMD5(uid + auctionId + price).equals(r.query.get("sign"))) {
            return error(400, "AUCTION/INVALID_SIGN", "the sign does not match the bid");
        } else if (g == null || g.offShelf) {
            return missing(g);
        } else if (g.status(now) == 0) {
            return error(409, "AUCTION/AUCTION_NOT_STARTED", "the auction has not started");
        } else if (g.status(now) >= 2) {
            return error(409, "AUCTION/AUCTION_END", "the auction has ended");
        } else if (!g.registered.containsKey(uid)) {
            return error(403, "AUCTION/USER_NOT_REGISTERED", "sign up before bidding");
        }
        BigDecimal value;
        try {
            value = new BigDecimal(price);
        } catch (NumberFormatException e) {
            return error(400, "AUCTION/BID_PRICE_INVALID", "not a price: " + price);
        }
        BigDecimal lowest = g.top() == null ? g.startPrice : g.top().price.add(g.priceRange);
        if (value.compareTo(lowest) < 0) {
            return error(400, "AUCTION/BID_PRICE_TOO_LOW", "the lowest bid is " + lowest.toPlainString());
        } else if (value.subtract(g.startPrice).remainder(g.priceRange).signum() != 0) {
            return error(400, "AUCTION/BID_PRICE_INVALID", "bids go up by " + g.priceRange.toPlainString());
        }
        Bid bid = new Bid(uid, value, now);
        g.bids.add(bid);
        return ok(bidView(g, bid));
    }

    /** For the trade service: the goods, by id. */
    Map<Long, Goods> goods() {
        return goods;
    }
}
