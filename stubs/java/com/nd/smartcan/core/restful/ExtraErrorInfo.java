package com.nd.smartcan.core.restful;

/** Stand-in (REST SDK): the error body a service answers with (code such as "AUCTION/AUCTION_NOT_FOUND", message, ...). */
public class ExtraErrorInfo {
    private final String code;
    private final String message;
    private final String hostId;
    private final String requestId;
    private final String serverTime;
    private final String detail;

    public ExtraErrorInfo(String code, String message, String hostId, String requestId, String serverTime, String detail) {
        this.code = code;
        this.message = message;
        this.hostId = hostId;
        this.requestId = requestId;
        this.serverTime = serverTime;
        this.detail = detail;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getHostId() {
        return hostId;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getDetail() {
        return detail;
    }
}
