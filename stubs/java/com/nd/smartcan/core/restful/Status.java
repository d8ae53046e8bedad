package com.nd.smartcan.core.restful;

/** Stand-in (REST SDK): the status of a call: an HTTP status, or one of the connector's own codes from 1001. */
public class Status {
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_FAILED = new Status(1001);
    public static final Status CONNECTOR_ERROR_NETWORK_CONNECTION_TIMEOUT = new Status(1002);
    public static final Status CUSTOMIZE_CANCLE_BY_INTERCEPTOR = new Status(1003);
    public static final Status CONNECTOR_ERROR_UNKNOWN = new Status(1004);

    private final int code;

    public Status(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "Status " + code;
    }
}
