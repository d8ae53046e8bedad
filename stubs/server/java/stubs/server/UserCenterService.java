package stubs.server;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the local stand-in server: the user center (UCBaseUrl): the users, seeded from users.json. */
public class UserCenterService extends Service {
    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();

    public UserCenterService() {
        for (Map<String, Object> user : seed("users.json", new TypeReference<List<Map<String, Object>>>() {
        })) {
            users.put(String.valueOf(user.get("user_id")), user);
        }
        on("GET", "/v0.93/users/{uid}", r -> {
            Map<String, Object> user = users.get(r.param("uid"));
            return user == null ? error(404, "UC/USER_NOT_FOUND", "no user " + r.param("uid")) : ok(user);
        });
    }
}
