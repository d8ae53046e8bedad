package com.nd.smartcan.core.restful;

/** Stand-in (REST SDK): a call that failed, with its status and the service's error body when it sent one. */
public class ResourceException extends Exception {
    private final Status status;
    private ExtraErrorInfo extraErrorInfo;

    public ResourceException(Status status, String message) {
        super(message);
        this.status = status;
    }

    public ResourceException(Status status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return extraErrorInfo;
    }

    public void setExtraErrorInfo(ExtraErrorInfo extraErrorInfo) {
        this.extraErrorInfo = extraErrorInfo;
    }
}
