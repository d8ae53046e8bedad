package com.nd.smartcan.accountclient.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (account SDK): a user of the user center, read from its service ({@code UCBaseUrl} of the
 * uc_component in G_app_service: {@code GET users/{uid}}) and kept in a cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    private static final Map<Long, User> CACHE = new ConcurrentHashMap<>();

    @JsonProperty("user_id")
    private long uid;
    @JsonProperty("nick_name")
    private String nickName;
    @JsonProperty("real_name")
    private String realName;
    @JsonProperty("org_id")
    private long orgId;

    public User() {
    }

    public User(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public Organization getOrganization() {
        return orgId == 0 ? null : new Organization(orgId);
    }

    /** The cached user, or null when not read yet. */
    public static User getCached(long uid) {
        return CACHE.get(uid);
    }

    /** The user, from the cache or else from the user center. */
    public static User getUserInfo(long uid) throws DaoException {
        User user = CACHE.get(uid);
        if (user != null) {
            return user;
        }
        IConfigManager config = AppFactory.instance().getConfigManager();
        IConfigBean bean = config == null ? null : config.getServiceBean("com.nd.sdp.uc_component");
        String base = bean == null ? null : bean.getProperty("UCBaseUrl", null);
        if (base == null) {
            throw new DaoException(0, "no user center configured");
        }
        try {
            user = new ClientResource(base + (base.endsWith("/") ? "" : "/") + "users/" + uid).get(User.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
        CACHE.put(uid, user);
        return user;
    }

    /** The users of the ids that the user center knows; 0 ids are skipped. */
    public static List<User> getUserInfoDetailCacheList(long[] uids) throws DaoException {
        List<User> users = new ArrayList<>();
        if (uids == null) {
            return users;
        }
        for (long uid : uids) {
            if (uid == 0) {
                continue;
            }
            try {
                users.add(getUserInfo(uid));
            } catch (DaoException e) {
                if (e.getStatus().getCode() != 404) {
                    throw e;
                }
            }
        }
        return users;
    }
}
