/*
 * Turns exceptions and server error codes into user-facing strings taken from the app's string
 * resources. For a DaoException with extra error info, the code is normalized to a resource name
 * and looked up. Without extra info, four connector status codes map to fixed network messages.
 * Every other case falls back to a caller-supplied default message or AUCTION_COMMON_ERROR. The
 * Context is the AppFactory application context, which is null if fetching it throws.
 */
package com.nd.social.auction;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;
import com.nd.smartcan.frame.exception.DaoException;

public class AuctionErrorHelper {

    private static final String PREFIX = "AUCTION_";

    /**
     * Returns "" for null, for a non-DaoException, or when there is no extra error info.
     */
    public static String getExceptionErrCode(Exception e) {
        String code = "";
        if(e != null && e instanceof DaoException) {
            DaoException daoException = (DaoException)e;
            if(daoException.getExtraErrorInfo() != null)
                code = daoException.getExtraErrorInfo().getCode();
        }
        return code;
    }

    public static String getDaoExceptionErrCode(DaoException e) {
        String code = "";
        if(e != null) {
            if(e.getExtraErrorInfo() != null)
                code = e.getExtraErrorInfo().getCode();
        }
        return code;
    }

    public static String getThrowableErrorMsg(Throwable throwable) {
        if (throwable != null && throwable instanceof DaoException) {
            return getDaoExceptionErrMsg((DaoException) throwable);
        }

        // Any throwable that is not a DaoException, including null, gets the generic message.
        return getContext().getString(R.string.AUCTION_COMMON_ERROR);
    }

    public static String getExceptionErrorMsg(Exception e) {
        return getExceptionErrorMsg(e, R.string.AUCTION_COMMON_ERROR);
    }

    public static String getExceptionErrorMsg(Exception e, final int defaultMsgId){
        String msg = "";
        if(e != null && e instanceof DaoException) {
            msg = getDaoExceptionErrMsg((DaoException)e, defaultMsgId);
        } else {
            // If defaultMsgId cannot be resolved, getString throws and the generic common-error
            // message is used instead.
            try {
                msg = getContext().getString(defaultMsgId);
            } catch (Exception e1) {
                msg = getContext().getString(R.string.AUCTION_COMMON_ERROR);
            }
        }

        return msg;
    }

    public static String getDaoExceptionErrMsg(DaoException e) {
        return getDaoExceptionErrMsg(getContext(), e, R.string.AUCTION_COMMON_ERROR);
    }

    public static String getDaoExceptionErrMsg(DaoException e, final int defaultMsgId) {
        return getDaoExceptionErrMsg(getContext(), e, defaultMsgId);
    }

    private static String getDaoExceptionErrMsg(Context ctx, DaoException e, final int defaultMsgId) {
        // Returns "" when no application context is available, rather than a message.
        if(ctx == null) {
            return "";
        }
        String defaultMsg = ctx.getString(defaultMsgId);
        return getDaoExceptionErrMsg(ctx, e, defaultMsg);
    }

    public static String getErrorMsg(String code, String defaultMsg) {
        Context ctx = getContext();
        if(ctx == null)
            return "";

        // A null or empty default is replaced by the common-error string before the code lookup.
        if (TextUtils.isEmpty(defaultMsg)) {
            defaultMsg = ctx.getString(R.string.AUCTION_COMMON_ERROR);
        }

        return getStringByErrorCode(getContext(), code, defaultMsg);
    }

    /**
     * Extra error info takes precedence over the status. Status codes other than the four listed
     * keep defaultMsg, and an empty result becomes the common-error string. A null exception
     * returns defaultMsg unchanged.
     */
    private static String getDaoExceptionErrMsg(Context ctx, DaoException e, String defaultMsg) {
        String msg = defaultMsg;
        if(e != null) {
            ExtraErrorInfo errorInfo = e.getExtraErrorInfo();
            if (errorInfo != null) {
                final String code = errorInfo.getCode();
                msg = getStringByErrorCode(ctx, code, defaultMsg);
            } else {
                int code = e.getStatus().getCode();
                if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED.getCode()) {
                    msg = ctx.getString(R.string.waf_status_network_connection_failed);
                } else if (code == Status.CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT.getCode()) {
                    msg = ctx.getString(R.string.waf_status_network_connection_timeout);
                } else if (code == Status.CUSTOMIZE_CANCLE_BY_INTERCEPTOR.getCode()) {
                    msg = ctx.getString(R.string.waf_status_cancel_by_interceptor);
                } else if (code == Status.CONNECTOR_ERROR_UNKNOWN.getCode()) {
                    msg = ctx.getString(R.string.waf_status_unknown_error);
                }
            }
            if (TextUtils.isEmpty(msg)) {
                msg = ctx.getString(R.string.AUCTION_COMMON_ERROR);
            }
        }
        return msg;
    }

    private static String getStringByErrorCode(Context ctx, String errorCode, String defaultMsg) {
        String msg = defaultMsg;
        if (!TextUtils.isEmpty(errorCode)) {
            // Normalizes the code into a resource name: "AUCTION/BID_LOW" becomes
            // "AUCTION_BID_LOW", and "NOT_FOUND" becomes "AUCTION_NOT_FOUND". An id of 0 means no
            // such string exists, so defaultMsg is kept.
            errorCode = errorCode.replace("/", "_");
            StringBuilder stringBuilder = new StringBuilder();
            if (!errorCode.startsWith(PREFIX)) {
                stringBuilder.append(PREFIX);
            }
            stringBuilder.append(errorCode);
            int id = getStrIdByName(ctx, stringBuilder.toString());
            if (id != 0) {
                msg = ctx.getString(id);
            }
        }
        return msg;
    }

    private static Context getContext() {
        Context context = null;
        try {
            // Any exception from AppFactory is swallowed, and callers then receive null.
            context = AppFactory.instance().getApplicationContext();
        } catch (Exception e) {

        }

        return context;
    }

    public static int getStrIdByName(Context ctx , String name){
        if(ctx == null || TextUtils.isEmpty(name))
            return 0;

        // Looks up a string resource by name in the app's own package; getIdentifier returns 0
        // when there is no match.
        return ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
    }
}
