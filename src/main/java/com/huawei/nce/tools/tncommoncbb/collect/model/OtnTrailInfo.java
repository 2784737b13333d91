/*
 * Holds one trail record: identifiers, name, service type, a referenced server-trail list kept as
 * one string, direction, and source and sink endpoint objects. Callers fill it through setters and
 * read it back through getters. Nothing is validated or defaulted, so any field left unset stays
 * null. toString flattens the record into one comma-separated line ending in CRLF, so consecutive
 * records can be written out as rows.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

/**
 * 服务层隧道数据信息类
 *
 */
public class OtnTrailInfo
{
    private String trailId;

    private String nativeId;

    private String name;

    private String serviceTypeName;

    /**
     * Kept as a single string rather than a collection, with any separators inside it left as
     * given, so a comma inside it adds extra columns to the toString line.
     */
    private String refServerTrailNativeIdList;

    private String direction;

    private OtnLtpInfo srcLtpInfo;

    private OtnLtpInfo snkLtpInfo;

    @Override
    public String toString()
    {
        // Null fields print as the text null, and both endpoints are rendered inline through their
        // own toString; for example, with only trailId set to T1 the result is
        // T1,null,null,null,null,null,null,null followed by CRLF.
        return trailId + "," + nativeId + "," + name + ","
               + serviceTypeName + "," + refServerTrailNativeIdList + "," + direction
               + "," + srcLtpInfo + "," + snkLtpInfo + "\r\n";
    }

    public void setTrailId(String trailId)
    {
        this.trailId = trailId;
    }

    public void setNativeId(String nativeId)
    {
        this.nativeId = nativeId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setServiceTypeName(String serviceTypeName)
    {
        this.serviceTypeName = serviceTypeName;
    }

    public void setRefServerTrailNativeIdList(String refServerTrailNativeIdList)
    {
        this.refServerTrailNativeIdList = refServerTrailNativeIdList;
    }

    public void setDirection(String direction)
    {
        this.direction = direction;
    }

    public void setSrcLtpInfo(OtnLtpInfo srcLtpInfo)
    {
        this.srcLtpInfo = srcLtpInfo;
    }

    public void setSnkLtpInfo(OtnLtpInfo snkLtpInfo)
    {
        this.snkLtpInfo = snkLtpInfo;
    }

    public String getTrailId()
    {
        return trailId;
    }

    public String getNativeId()
    {
        return nativeId;
    }

    public String getName()
    {
        return name;
    }

    public String getServiceTypeName()
    {
        return serviceTypeName;
    }

    public String getRefServerTrailNativeIdList()
    {
        return refServerTrailNativeIdList;
    }

    public String getDirection()
    {
        return direction;
    }

    public OtnLtpInfo getSrcLtpInfo()
    {
        return srcLtpInfo;
    }

    public OtnLtpInfo getSnkLtpInfo()
    {
        return snkLtpInfo;
    }
}
