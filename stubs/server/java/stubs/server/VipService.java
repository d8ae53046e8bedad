package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the local stand-in server: the VIP service (envVipHost), seeded from vip.json. It answers the users'
 * grades and the open and upgrade pages, issues one-time signing keys, and takes signed requests: a pay order is
 * recorded unpaid (billing never tells it of a payment), an exchange grants a free plan only. The price is the
 * plan's own, never the net_pay the client sends.
 */
public class VipService extends Service {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final Map<String, Object> data = seed("vip.json", new TypeReference<Map<String, Object>>() {
    });
    private final Map<String, Map<String, Object>> grades = new HashMap<>();
    /** The last key issued to each user, until a signed request uses it. */
    private final Map<String, String> keys = new HashMap<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public VipService() {
        for (Map<String, Object> grade : (List<Map<String, Object>>) data.get("grades")) {
            grades.put(String.valueOf(grade.get("user_id")), grade);
        }
        on("GET", "/v0.1/vipmain/grade/{uid}", r -> ok(grade(r.param("uid"))));
        on("GET", "/v0.1/vipmain/openVip", r -> ok(page("open")));
        on("GET", "/v0.1/vipmain/upgrade", r -> ok(page("upgrade")));
        on("GET", "/v0.1/vipmain/dynamickey", r -> {
            String key = UUID.randomUUID().toString().replace("-", "");
            keys.put(caller(r), key);
            return ok(Map.of("key", key));
        });
        on("POST", "/v0.1/vipmain/sdkpay", r -> {
            Map<String, Object> body = r.bodyMap();
            if (!signed(r, body, "")) {
                return error(403, "VIP/INVALID_SIGN", "the sign does not match");
            }
            Map<String, Object> item = item(body);
            if (item == null) {
                return error(404, "VIP/GOODS_NOT_FOUND", "no plan " + body.get("good_id"));
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", "vip-" + (orders.size() + 1));
            order.put("uid", body.get("uid"));
            order.put("good_id", body.get("good_id"));
            order.put("subject", ((Map<?, ?>) item.get("vip")).get("name") + " " + ((Map<?, ?>) item.get("plan")).get("name"));
            order.put("amount", item.get("amount"));
            order.put("channel", body.get("channel"));
            order.put("status", "UNPAID");
            orders.add(order);
            return ok(order);
        });
        on("POST", "/v0.1/vipmain/exchange", r -> {
            Map<String, Object> body = r.bodyMap();
            if (!signed(r, body, String.valueOf(body.get("pay_way")))) {
                return error(403, "VIP/INVALID_SIGN", "the sign does not match");
            }
            Map<String, Object> item = item(body);
            if (item == null) {
                return error(404, "VIP/GOODS_NOT_FOUND", "no plan " + body.get("good_id"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            if (((Number) item.get("amount")).doubleValue() != 0) {
                result.put("result", "0");
                result.put("msg", "this plan is not free");
                return ok(result);
            }
            Map<String, Object> grade = grade(caller(r));
            long expire = Math.max(System.currentTimeMillis(), ((Number) grade.get("expire_time")).longValue())
                    + ((Number) item.get("days")).longValue() * DAY;
            grade.put("grade", Math.max((Integer) grade.get("grade"), (Integer) item.get("grade")));
            grade.put("expire_time", expire);
            grades.put(caller(r), grade);
            result.put("result", "1");
            result.put("msg", ((Map<?, ?>) item.get("vip")).get("name") + " until " + new SimpleDateFormat("yyyy-MM-dd").format(new Date(expire)));
            return ok(result);
        });
    }

    /** The user's grade; 0 once it has expired or when the user never had one. */
    private Map<String, Object> grade(String uid) {
        Map<String, Object> grade = new LinkedHashMap<>(Map.of("user_id", uid, "grade", 0, "expire_time", 0L));
        Map<String, Object> known = grades.get(uid);
        if (known != null && ((Number) known.get("expire_time")).longValue() > System.currentTimeMillis()) {
            grade.putAll(known);
        }
        return grade;
    }

    private Map<String, Object> page(String kind) {
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("channel", data.get("channel"));
        page.put("upgrade_items", Map.of("vip_items", data.get(kind)));
        page.put("deduction_rule", data.get("deduction_rule"));
        return page;
    }

    /** The item on sale with the plan and upgrade method of the request, or null. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> item(Map<String, Object> body) {
        for (String kind : new String[]{"open", "upgrade"}) {
            for (Map<String, Object> item : (List<Map<String, Object>>) data.get(kind)) {
                if (((Map<?, ?>) item.get("plan")).get("plan_id").equals(body.get("good_id"))
                        && ((Map<?, ?>) item.get("method")).get("method").equals(body.get("upgrade_method"))) {
                    return item;
                }
            }
        }
        return null;
    }

    private static String caller(Request r) {
        return String.valueOf(r.caller());
    }

    /** The caller's own request, signed with the key last issued to the caller (which it uses up). */
    private boolean signed(Request r, Map<String, Object> body, String prefix) throws Exception {
        String key = keys.remove(caller(r));
        String text = prefix;
        for (String field : new String[]{"uid", "client_ip", "pay_source", "channel", "good_id", "upgrade_method", "net_pay"}) {
            text += body.get(field);
        }
        byte[] md5 = MessageDigest.getInstance("MD5").digest((text + key).getBytes(StandardCharsets.UTF_8));
        return key != null && caller(r).equals(body.get("uid"))
                && String.format("%032x", new BigInteger(1, md5)).equals(body.get("sign"));
    }
}
