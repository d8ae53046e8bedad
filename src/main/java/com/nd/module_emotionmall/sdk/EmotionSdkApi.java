/*
 * Calls to the mall service for category pages, one package and the package availability check.
 * Each builds its URL on BASE_URL, a placeholder that ClientResource fills from the global
 * argument bound by EmotionMallComponent.onInit, so that init must come first.
 */
package com.nd.module_emotionmall.sdk;

import com.nd.module_emotionmall.EmotionMallComponent;
import com.nd.module_emotionmall.sdk.bean.Package;
import com.nd.module_emotionmall.sdk.model.ResultGetCategories;
import com.nd.module_emotionmall.sdk.model.ResultPostCheckEmotionAvailable;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

/** The emotion mall service, at EMOTIONMALL_ENVKEY. */
public final class EmotionSdkApi {
    /**
     * Not a URL itself but the ${EMOTIONMALL_ENVKEY} placeholder, expanded per request.
     */
    public static final String BASE_URL = "${" + EmotionMallComponent.ENV_KEY + "}";

    private EmotionSdkApi() {
    }

    public static ResultGetCategories getCategories(String type, int page, int pageSize) throws ResourceException {
        ClientResource resource = new ClientResource(BASE_URL + "/categories");
        // type, page and size go as query parameters, with page and pageSize passed through
        // unchecked.
        resource.addQueryParam("type", type);
        resource.addQueryParam("page", page);
        resource.addQueryParam("size", pageSize);
        return resource.get(ResultGetCategories.class);
    }

    public static Package getPackageInfo(String packageId) throws ResourceException {
        ClientResource resource = new ClientResource(BASE_URL + "/packages/${pkg_id}");
        // The package id fills ${pkg_id}; for id 42 the path becomes the base plus /packages/42.
        resource.bindArgument("pkg_id", packageId);
        return resource.get(Package.class);
    }

    public static ResultPostCheckEmotionAvailable checkPackageAvailable(String pkgId) throws ResourceException {
        ClientResource resource = new ClientResource(BASE_URL + "/packages/${pkg_id}/actions/check");
        resource.bindArgument("pkg_id", pkgId);
        return resource.post(null, ResultPostCheckEmotionAvailable.class);
    }
}
