package com.nd.android.backpacksystem.sdk;

import com.fasterxml.jackson.core.type.TypeReference;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in (the backpack SDK of the backpack component, which is not in this app): item types and my items on
 * the backpack server at the given base URL ({@code backpack_url}), through the REST SDK. A refused call throws a
 * DaoException with the server's message.
 */
public class BackpackSdk {
    private final String mBaseUrl;

    public BackpackSdk(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /** The item type of that code, e.g. "lottery". */
    public ItemType getItemType(String code) throws DaoException {
        ClientResource resource = new ClientResource(mBaseUrl + "/item_types/${code}");
        resource.bindArgument("code", code);
        try {
            return resource.get(ItemType.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    /** How many items of the type I own. */
    public int getItemCount(int itemTypeId) throws DaoException {
        ClientResource resource = new ClientResource(mBaseUrl + "/items/count");
        resource.addQueryParam("item_type_id", itemTypeId);
        try {
            Map<String, Integer> answer = resource.get(new TypeReference<Map<String, Integer>>() {
            });
            return answer.get("count");
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    /** Moves count items of the type from me to the user; the answer is the user's item. */
    public Item giveItem(int itemTypeId, long receiver, int count, String message, String bizType, String bizId) throws DaoException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("item_type_id", itemTypeId);
        body.put("receiver", receiver);
        body.put("count", count);
        body.put("message", message);
        body.put("biz_type", bizType);
        body.put("biz_id", bizId);
        try {
            return new ClientResource(mBaseUrl + "/items/actions/give").post(body, Item.class);
        } catch (ResourceException e) {
            throw error(e);
        }
    }

    private static DaoException error(ResourceException e) {
        ExtraErrorInfo info = e.getExtraErrorInfo();
        DaoException error = new DaoException(e.getStatus().getCode(), info != null ? info.getMessage() : e.getMessage());
        error.setExtraErrorInfo(info);
        return error;
    }
}
