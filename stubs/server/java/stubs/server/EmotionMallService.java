/*
 * Packages are indexed by id and each emotion by its package, so a check on an emotion judges its
 * package. lacking tests purchase, VIP, VIP grade and rank in that order and reports the first
 * gap; the favorites route applies it before the duplicate and limit checks. Unknown callers get
 * an empty member added to the seeded users.
 */
package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the local stand-in server: the emotion mall (EMOTIONMALL_ENVKEY): categories by type, packages with their
 * emotions, whether the caller may use a package (bought, VIP grade, rank) and the caller's collected emotions,
 * seeded from emotionmall.json.
 */
public class EmotionMallService extends Service {
    public static class Seed {
        public int favorite_limit;
        public List<Category> categories;
        public List<Pack> packages;
        public Map<String, Member> users;
    }

    public static class Category {
        public String id;
        public String name;
        public String type;
        public List<String> packages;
    }

    public static class Pack {
        public String pkg_id;
        public String name;
        public double price;
        public int vip;
        public int rank;
        public List<Map<String, String>> emotions;
    }

    /** What a user has: VIP grade (0: none), rank, packages bought and emotions collected. */
    public static class Member {
        public int vip;
        public int rank;
        public List<String> bought = new ArrayList<>();
        public List<String> favorites = new ArrayList<>();
    }

    private final Seed data = seed("emotionmall.json", new TypeReference<Seed>() {
    });
    private final Map<String, Pack> packs = new LinkedHashMap<>();
    private final Map<String, Pack> packOfEmotion = new HashMap<>();
    private int collected;

    public EmotionMallService() {
        for (Pack pack : data.packages) {
            packs.put(pack.pkg_id, pack);
            for (Map<String, String> emotion : pack.emotions) {
                packOfEmotion.put(emotion.get("emot_id"), pack);
            }
        }
        on("GET", "/v0.3/categories", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            for (Category category : data.categories) {
                if (category.type.equals(r.query.get("type"))) {
                    List<Pack> list = new ArrayList<>();
                    for (String id : category.packages) {
                        list.add(packs.get(id));
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", category.id);
                    item.put("name", category.name);
                    item.put("packages", list);
                    all.add(item);
                }
            }
            int size = (int) r.queryLong("size", 20);
            // Pages count from 0: page 2 with size 20 starts at item 40, clamped to the list size.
            int from = Math.min(all.size(), (int) r.queryLong("page", 0) * size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("count", all.size());
            page.put("items", all.subList(from, Math.min(all.size(), from + size)));
            return ok(page);
        });
        on("GET", "/v0.3/packages/{id}", r -> {
            Pack pack = packs.get(r.param("id"));
            return pack == null ? notFound(r.param("id")) : ok(pack);
        });
        on("POST", "/v0.3/packages/{id}/actions/check", r -> check(packs.get(r.param("id")), r));
        on("POST", "/v0.3/emotions/{id}/actions/check", r -> check(packOfEmotion.get(r.param("id")), r));
        on("POST", "/v0.3/favorites", r -> {
            String emotion = String.valueOf(r.bodyMap().get("emot_id"));
            Pack pack = packOfEmotion.get(emotion);
            if (pack == null) {
                return notFound(emotion);
            }
            Member member = member(r);
            String lacking = lacking(pack, member);
            if (lacking != null) {
                return error(403, lacking, "package " + pack.pkg_id + " is not available to this user");
            }
            if (member.favorites.contains(emotion)) {
                return error(409, "IME/FAV_EMOT_DUPLICATE", "emotion " + emotion + " is already collected");
            }
            if (member.favorites.size() >= data.favorite_limit) {
                return error(403, "IME/FAV_EMOT_EXCEED", "at most " + data.favorite_limit + " emotions can be collected");
            }
            member.favorites.add(emotion);
            Map<String, Object> favorite = new LinkedHashMap<>();
            favorite.put("id", "fav" + ++collected);
            favorite.put("emot_id", emotion);
            return ok(favorite);
        });
    }

    private Response check(Pack pack, Request r) {
        if (pack == null) {
            return notFound(r.param("id"));
        }
        String lacking = lacking(pack, member(r));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("available", lacking == null);
        result.put("error", lacking);
        return ok(result);
    }

    /** The code of what the user lacks to use the package, or null. */
    private static String lacking(Pack pack, Member member) {
        if (pack.price > 0 && !member.bought.contains(pack.pkg_id)) {
            return "IME/BILL_REQUIRED";
        }
        if (pack.vip > 0 && member.vip == 0) {
            return "IME/VIP_REQUIRED";
        }
        if (member.vip < pack.vip) {
            return "IME/VIP_RANK_REQUIRED";
        }
        if (member.rank < pack.rank) {
            return "IME/RANK_REQUIRED";
        }
        return null;
    }

    /** The caller; someone unknown has nothing. */
    private Member member(Request r) {
        return data.users.computeIfAbsent(String.valueOf(r.caller()), k -> new Member());
    }

    private static Response notFound(String id) {
        return error(404, "IME/PACKAGE_NOT_FOUND", "no emotion package for " + id);
    }
}
