package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Part of the local stand-in server: the reminder service (dynamic_url): the users' dynamics, each user's forbid
 * list and chat privacy setting, seeded from reminder.json. My list holds my friends' dynamics (not mine, not
 * those of users I forbid); a user's own list is empty when the user keeps it out of chats.
 */
public class ReminderService extends Service {
    private final List<Map<String, Object>> dynamics;
    private final Map<Long, Set<Long>> forbids = new LinkedHashMap<>();
    private final Map<Long, Boolean> chatDynamic = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public ReminderService() {
        Map<String, Object> seed = seed("reminder.json", new TypeReference<Map<String, Object>>() {
        });
        dynamics = (List<Map<String, Object>>) seed.get("dynamics");
        dynamics.sort(Comparator.comparingLong((Map<String, Object> d) -> number(d.get("time"))).reversed());
        ((Map<String, List<Number>>) seed.get("forbids")).forEach((uid, uids) -> {
            Set<Long> set = forbidsOf(Long.parseLong(uid));
            uids.forEach(u -> set.add(u.longValue()));
        });
        ((Map<String, Boolean>) seed.get("privacy")).forEach((uid, on) -> chatDynamic.put(Long.parseLong(uid), on));

        on("GET", "/v0.1/reminders", r -> {
            long me = r.caller();
            Set<Long> forbidden = forbidsOf(me);
            return page(r, d -> number(d.get("uid")) != me && !forbidden.contains(number(d.get("uid"))));
        });
        on("GET", "/v0.1/users/{uid}/reminders", r -> {
            long uid = Long.parseLong(r.param("uid"));
            boolean shown = chatDynamic.getOrDefault(uid, true);
            return page(r, d -> shown && number(d.get("uid")) == uid);
        });
        on("GET", "/v0.1/forbids", r -> ok(forbidList(forbidsOf(r.caller()))));
        on("POST", "/v0.1/forbids", r -> {
            long me = r.caller();
            List<Long> added = new ArrayList<>();
            for (Object uid : uids(r)) {
                long u = number(uid);
                if (u > 0 && u != me) {
                    forbidsOf(me).add(u);
                    added.add(u);
                }
            }
            return ok(forbidList(added));
        });
        on("POST", "/v0.1/forbids/actions/remove", r -> {
            Set<Long> set = forbidsOf(r.caller());
            uids(r).forEach(uid -> set.remove(number(uid)));
            return ok(forbidList(set));
        });
        on("GET", "/v0.1/privacy", r -> ok(privacy(r.caller())));
        on("POST", "/v0.1/privacy", r -> {
            long me = r.caller();
            Object on = r.bodyMap().get("chat_dynamic");
            if (!(on instanceof Boolean)) {
                return error(400, "REMINDER/INVALID_ARGUMENT", "chat_dynamic must be true or false");
            }
            chatDynamic.put(me, (Boolean) on);
            return ok(privacy(me));
        });
    }

    /** Every call needs a signed-in caller. */
    @Override
    public Response handle(Request request) {
        return request.caller() <= 0 ? error(401, "REMINDER/UNAUTHORIZED", "sign in first") : super.handle(request);
    }

    private Response page(Request r, Predicate<Map<String, Object>> filter) {
        Set<String> types = new LinkedHashSet<>(Arrays.asList(r.query.getOrDefault("types", "").split(",")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> d : dynamics) {
            if (types.contains(d.get("type")) && filter.test(d)) {
                found.add(d);
            }
        }
        int offset = (int) Math.min(found.size(), Math.max(0, r.queryLong("$offset", 0)));
        int limit = (int) Math.max(0, r.queryLong("$limit", 20));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("items", found.subList(offset, Math.min(found.size(), offset + limit)));
        body.put("count", found.size());
        return ok(body);
    }

    private Set<Long> forbidsOf(long uid) {
        return forbids.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private static List<?> uids(Request r) throws IOException {
        Object uids = r.bodyMap().get("uids");
        return uids instanceof List ? (List<?>) uids : new ArrayList<>();
    }

    private static Map<String, Object> forbidList(Collection<Long> uids) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("uids", new ArrayList<>(uids));
        return body;
    }

    private Map<String, Object> privacy(long uid) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("chat_dynamic", chatDynamic.getOrDefault(uid, true));
        return body;
    }

    static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(String.valueOf(value));
    }
}
