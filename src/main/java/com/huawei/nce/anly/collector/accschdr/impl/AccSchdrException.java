package com.huawei.nce.anly.collector.accschdr.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * A call to the access scheduler that was not answered with HTTP 200: the status code and the
 * answer's body, when it had one.
 */
public class AccSchdrException extends ServiceException {
    private static final long serialVersionUID = 1L;

    private String responseContent;

    public AccSchdrException() {
        super("access scheduler call failed");
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + ", http code " + getHttpCode()
            + (responseContent == null ? "" : ": " + responseContent);
    }
}
