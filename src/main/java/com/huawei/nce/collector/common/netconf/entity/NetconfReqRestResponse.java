/*
 * Wraps the per-device NetConfResp results of a NETCONF request together with an overall status
 * code, error code and message.
 */
package com.huawei.nce.collector.common.netconf.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Netconf通信请求响应类
 * Class Name: NetconfReqRestResponse
 */
public class NetconfReqRestResponse
{
    private static final int SUCCESS_STATUS_CODE = 200;
    private int errorCode;

    private int statusCode;

    private String errorMsg;

    private List<NetConfResp> resps;

    /**
     * A new response reports success: status 200, message "Successful.", error code 0 and an empty
     * ArrayList that results can be added to through getResps; a caller must set these fields to
     * report a failure.
     */
    public NetconfReqRestResponse()
    {
        statusCode = SUCCESS_STATUS_CODE;
        errorMsg = "Successful.";
        resps = new ArrayList<>();
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    public int getStatusCode()
    {
        return statusCode;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public List<NetConfResp> getResps()
    {
        return resps;
    }

    public void setErrorCode(int errorCode)
    {
        this.errorCode = errorCode;
    }

    public void setStatusCode(int statusCode)
    {
        this.statusCode = statusCode;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }

    public void setResps(List<NetConfResp> resps)
    {
        this.resps = resps;
    }
}
