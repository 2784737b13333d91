/*
 * Pairs the parameters of a NETCONF request with its request object in one mutable holder; both
 * references start null and are stored as given, without copying.
 */
package com.huawei.nce.collector.common.netconf.entity;

/**
 * Description: netconf模型类
 * Class Name: NetconfModel
 */
public class NetconfModel
{
    private NetconfReqParam reqParam;
    private NetconfRequest request;

    public NetconfReqParam getReqParam()
    {
        return reqParam;
    }

    public NetconfRequest getRequest()
    {
        return request;
    }

    public void setReqParam(NetconfReqParam reqParam)
    {
        this.reqParam = reqParam;
    }

    public void setRequest(NetconfRequest request)
    {
        this.request = request;
    }
}
