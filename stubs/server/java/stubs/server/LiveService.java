/*
 * Sessions are kept by hid in creation order and never removed; closing only marks them not open,
 * and only open ones add to a broadcast's viewer count. Keep-alive and close both need the hid,
 * bid, watch type and caller to match an open session. Views are copies of the seeded broadcast
 * with num replaced by that viewer count.
 */
package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the live video service (VIDEO_LIVE_SER_URL). Broadcasts and watch types
 * (products) are seeded from live.json. Watching a live broadcast opens a watch session (hid) for the signed-in
 * user and gives the play URL of the watch type; the session is kept alive and closed by its hid. The viewers of
 * a broadcast are its seeded audience plus its open sessions.
 */
public class LiveService extends Service {
    private static final int STATUS_BROADCASTING = 1;

    private final List<Map<String, Object>> broadcasts;
    private final List<Map<String, Object>> products;
    private final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    private int lastHid;

    @SuppressWarnings("unchecked")
    public LiveService() {
        Map<String, Object> data = seed("live.json", new TypeReference<Map<String, Object>>() {
        });
        broadcasts = (List<Map<String, Object>>) data.get("broadcasts");
        products = (List<Map<String, Object>>) data.get("products");

        on("GET", "/api/products", r -> ok(products));
        on("GET", "/api/broadcasts", r -> {
            List<Map<String, Object>> sorted = new ArrayList<>(broadcasts);
            Comparator<Map<String, Object>> byBegin = Comparator.comparing(b -> String.valueOf(b.get("begin_time")));
            sorted.sort("desc".equals(r.query.get("sort")) ? byBegin.reversed() : byBegin);
            int offset = (int) Math.min(Math.max(r.queryLong("$offset", 0), 0), sorted.size());
            int limit = (int) Math.max(r.queryLong("$limit", 10), 0);
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> b : sorted.subList(offset, Math.min(offset + limit, sorted.size()))) {
                items.add(view(b));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("items", items);
            if ("true".equals(r.query.get("if_count"))) {
                page.put("count", sorted.size());
            }
            return ok(page);
        });
        // the live broadcast of the highest level, or, none being live, the broadcast of the highest level
        on("GET", "/api/broadcasts/recommend", r -> {
            // False sorts before true, so any live broadcast outranks every one that is not live,
            // whatever its level.
            Comparator<Map<String, Object>> rank = Comparator.comparing((Map<String, Object> b) -> isLive(b))
                    .thenComparing(b -> ((Number) b.get("level")).intValue());
            return ok(view(broadcasts.stream().max(rank).orElseThrow()));
        });
        on("GET", "/api/broadcasts/{bid}", r -> {
            Map<String, Object> b = broadcast(r.param("bid"));
            return b == null ? notFound(r) : ok(view(b));
        });
        on("GET", "/api/broadcasts/{bid}/members/count", r -> {
            Map<String, Object> b = broadcast(r.param("bid"));
            return b == null ? notFound(r) : ok(Map.of("count", viewers(b)));
        });
        on("POST", "/api/broadcasts/{bid}/actions/watch", r -> {
            Map<String, Object> b = broadcast(r.param("bid"));
            Object type = r.bodyMap().get("watch_type");
            if (b == null) {
                return notFound(r);
            } else if (r.caller() == 0) {
                return error(401, "LIVE/UNAUTHORIZED", "sign in to watch");
            } else if (!isLive(b)) {
                return error(403, "LIVE/BROADCAST_NOT_LIVE", "broadcast " + r.param("bid") + " is not live");
            } else if (!((List<?>) b.get("watch_type")).contains(type)) {
                return error(400, "LIVE/INVALID_WATCH_TYPE", "broadcast " + r.param("bid") + " has no watch type " + type);
            }
            Map<String, Object> session = new LinkedHashMap<>();
            session.put("hid", String.valueOf(++lastHid));
            session.put("bid", b.get("bid"));
            session.put("watch_type", type);
            session.put("uid", r.caller());
            session.put("open", true);
            session.put("beats", 0);
            sessions.put(String.valueOf(lastHid), session);
            return ok(playParams(session));
        });
        // keep-alive (POST) and close (DELETE) of the caller's open session
        on("POST", "/api/broadcasts/{bid}/actions/watch/{hid}/{watch_type}", r -> {
            Map<String, Object> session = openSession(r);
            if (session == null) {
                return error(404, "LIVE/WATCH_NOT_FOUND", "no open watch " + r.path);
            }
            session.put("beats", (Integer) session.get("beats") + 1);
            return ok(playParams(session));
        });
        on("DELETE", "/api/broadcasts/{bid}/actions/watch/{hid}/{watch_type}", r -> {
            Map<String, Object> session = openSession(r);
            if (session == null) {
                return error(404, "LIVE/WATCH_NOT_FOUND", "no open watch " + r.path);
            }
            session.put("open", false);
            return ok(playParams(session));
        });
    }

    /** The seeded broadcast of that bid, as the service holds it, for tests that change or look at it. */
    public synchronized Map<String, Object> broadcast(String bid) {
        for (Map<String, Object> b : broadcasts) {
            if (String.valueOf(b.get("bid")).equals(bid)) {
                return b;
            }
        }
        return null;
    }

    /** The watch sessions so far, for tests that look at them. */
    public synchronized List<Map<String, Object>> sessions() {
        return new ArrayList<>(sessions.values());
    }

    private static Response notFound(Request r) {
        return error(404, "LIVE/BROADCAST_NOT_FOUND", "no broadcast " + r.param("bid"));
    }

    private static boolean isLive(Map<String, Object> b) {
        return ((Number) b.get("broadcast_status")).intValue() == STATUS_BROADCASTING;
    }

    private int viewers(Map<String, Object> b) {
        int viewers = ((Number) b.get("num")).intValue();
        for (Map<String, Object> s : sessions.values()) {
            if (Boolean.TRUE.equals(s.get("open")) && s.get("bid").equals(b.get("bid"))) {
                viewers++;
            }
        }
        return viewers;
    }

    private Map<String, Object> view(Map<String, Object> b) {
        Map<String, Object> view = new LinkedHashMap<>(b);
        view.put("num", viewers(b));
        return view;
    }

    private Map<String, Object> openSession(Request r) {
        Map<String, Object> s = sessions.get(r.param("hid"));
        // Path values are strings, so bid and watch type are compared as text, while uid is
        // compared with the boxed caller id.
        boolean matches = s != null && Boolean.TRUE.equals(s.get("open")) && String.valueOf(s.get("bid")).equals(r.param("bid"))
                && String.valueOf(s.get("watch_type")).equals(r.param("watch_type")) && s.get("uid").equals(r.caller());
        return matches ? s : null;
    }

    private static Map<String, Object> playParams(Map<String, Object> session) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("hid", session.get("hid"));
        params.put("playurl", "rtmp://stream.live.example/live/" + session.get("bid") + "_" + session.get("watch_type"));
        return params;
    }
}
