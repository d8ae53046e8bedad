package com.nd.smartcan.frame.exception;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.core.restful.Status;

/** Stand-in (data SDK): a DAO call that failed, with its status and the service's error body. */
public class DaoException extends Exception {
    private final Status status;
    private ExtraErrorInfo extraErrorInfo;

    public DaoException(int code, String message) {
        super(message);
        this.status = new Status(code);
    }

    public DaoException(ResourceException cause) {
        super(cause.getMessage(), cause);
        this.status = cause.getStatus();
        this.extraErrorInfo = cause.getExtraErrorInfo();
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
