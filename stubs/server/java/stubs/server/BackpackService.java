/*
 * Counts live in a per-user map created on first access, so unknown users own zero of each type.
 * handle turns away callers without a positive id before any route runs. A give checks the type by
 * numeric id, then the arguments, then the balance, and only then moves the count.
 */
package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the backpack service (backpack_url): the item types and how many items of
 * each type every user owns, seeded from backpack.json. Giving moves items from the caller to another user and
 * is refused when the caller owns fewer.
 */
public class BackpackService extends Service {
    private final Map<String, Map<String, Object>> itemTypes = new LinkedHashMap<>();
    private final Map<Long, Map<Integer, Integer>> items = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public BackpackService() {
        Map<String, Object> seed = seed("backpack.json", new TypeReference<Map<String, Object>>() {
        });
        for (Map<String, Object> type : (List<Map<String, Object>>) seed.get("item_types")) {
            itemTypes.put((String) type.get("code"), type);
        }
        ((Map<String, Map<String, Integer>>) seed.get("items")).forEach((uid, counts) ->
                counts.forEach((type, count) -> itemsOf(Long.parseLong(uid)).put(Integer.parseInt(type), count)));

        on("GET", "/v0.3/item_types/{code}", r -> {
            Map<String, Object> type = itemTypes.get(r.param("code"));
            return type == null ? error(404, "BACKPACK/ITEM_TYPE_NOT_FOUND", "No such item type") : ok(type);
        });
        on("GET", "/v0.3/items/count", r -> ok(countBody(count(r.caller(), (int) r.queryLong("item_type_id", 0)))));
        on("POST", "/v0.3/items/actions/give", r -> {
            long me = r.caller();
            Map<String, Object> body = r.bodyMap();
            int type = (int) ReminderService.number(body.get("item_type_id"));
            long receiver = ReminderService.number(body.get("receiver"));
            int count = (int) ReminderService.number(body.get("count"));
            if (itemTypes.values().stream().noneMatch(t -> ReminderService.number(t.get("id")) == type)) {
                return error(404, "BACKPACK/ITEM_TYPE_NOT_FOUND", "No such item type");
            }
            if (count <= 0 || receiver <= 0 || receiver == me) {
                return error(400, "BACKPACK/INVALID_ARGUMENT", "Give at least one item to another user");
            }
            if (count(me, type) < count) {
                return error(403, "BACKPACK/ITEM_NOT_ENOUGH", "You don't have that many items to give");
            }
            itemsOf(me).put(type, count(me, type) - count);
            itemsOf(receiver).put(type, count(receiver, type) + count);
            Map<String, Object> item = countBody(count(receiver, type));
            item.put("item_type_id", type);
            item.put("uid", receiver);
            return ok(item);
        });
    }

    /** Every call needs a signed-in caller. */
    @Override
    public Response handle(Request request) {
        return request.caller() <= 0 ? error(401, "BACKPACK/UNAUTHORIZED", "sign in first") : super.handle(request);
    }

    /** How many items of the type the user owns. */
    public synchronized int count(long uid, int itemTypeId) {
        return itemsOf(uid).getOrDefault(itemTypeId, 0);
    }

    private Map<Integer, Integer> itemsOf(long uid) {
        return items.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> countBody(int count) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("count", count);
        return body;
    }
}
