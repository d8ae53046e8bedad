/*
 * Maps the service's codes for what a user lacks to use a package (package not found, bill, VIP
 * rank, rank or VIP required) to the module's string resources. Both public methods go through
 * getErrorResId, where zero means no text, so a null or unlisted code is not known and has no
 * message.
 */
package com.nd.module_emotionmall.sdk.error;

import android.content.Context;

import com.nd.module_emotionmall.R;

/** The texts of the service's codes for what a user lacks to use a package. */
public final class EmotionErrorUtils {

    private EmotionErrorUtils() {
    }

    /**
     * True only for the five codes the switch lists; null and any other string give false.
     */
    public static boolean isKnownErrorCode(String code) {
        return getErrorResId(code) != 0;
    }

    /** The text of a known code, else null. */
    public static String getErrorMessage(Context context, String code) {
        int resId = getErrorResId(code);
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * Zero is the marker both callers test for. A null code returns it before the switch, because
     * switching on a null String throws NullPointerException.
     */
    private static int getErrorResId(String code) {
        if (code == null) {
            return 0;
        }
        switch (code) {
            case "IME/PACKAGE_NOT_FOUND":
                return R.string.emotionmall_collect_pack_not_found;
            case "IME/BILL_REQUIRED":
                return R.string.emotionmall_collect_bill_required;
            case "IME/VIP_RANK_REQUIRED":
                return R.string.emotionmall_collect_vip_rank_required;
            case "IME/RANK_REQUIRED":
                return R.string.emotionmall_collect_rank_required;
            case "IME/VIP_REQUIRED":
                return R.string.emotionmall_collect_vip_required;
            default:
                return 0;
        }
    }
}
