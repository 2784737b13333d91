/*
 * JAXB-mapped HttpRequest element with the method, retry count and interval as attributes and
 * Param, Context, Header and RequestBody child elements, plus the attributes inherited from
 * AbstractCmdItem. getParamMap and getHeaderMap flatten the Param and Header lists into fresh maps
 * of trimmed names and values, while the plain getters hand out the bound lists themselves.
 */
package com.huawei.nce.ingestion.http.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 请求实体类
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HttpRequest")
public class HttpRequest extends AbstractCmdItem {
    /**
     * 请求方式
     */
    @XmlAttribute(name = "method")
    private String method;

    /**
     * 请求循环max尝试次数
     */
    @XmlAttribute(name = "maxTimes")
    private int maxTimes;

    /**
     * 尝试间隔时间
     */
    @XmlAttribute(name = "intervalMilliSecs")
    private long intervalMilliSecs;

    /**
     * 请求参数
     */
    @XmlElement(name = "Param")
    private List<Param> params;

    /**
     * 上下文
     */
    @XmlElement(name = "Context")
    private List<Context> context;

    /**
     * 请求体
     */
    @XmlElement(name = "RequestBody")
    private RequestBody requestBody;

    /**
     * 消息头
     */
    @XmlElement(name = "Header")
    private List<RequestHeader> headers;

    /**
     * 已采集次数
     */
    private int collectTimes;

    /**
     * 获取 http 请求的所有参数
     * @return http请求的所有参数和请求参数值
     */
    public Map<String, String> getParamMap() {
        Map<String, String> paramMap = new HashMap<>();
        // No Param elements leave params null and give an empty map.
        if (params != null) {
            for (Param param : params) {
                // Each Param needs a non-null name and value, since both are trimmed; a repeated
                // name keeps the last value, e.g. a=1 then a=2 gives {a=2}.
                paramMap.put(param.getName().trim(), param.getValue().trim());
            }
        }
        return paramMap;
    }

    /**
     * 获取 http 请求的所有请求头
     * @return http 请求的所有请求头
     */
    public Map<String, String> getHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null) {
            for (RequestHeader header : headers) {
                // Same rules as getParamMap: names and values are trimmed, the last duplicate
                // wins, and there is an empty map when no Header elements exist.
                headerMap.put(header.getName().trim(), header.getValue().trim());
            }
        }
        return headerMap;
    }

    /**
     * 获取请求体
     * @return http 请求的请求体，未配置时为空字符串
     */
    public String getRequestBody() {
        if (null == requestBody) {
            return "";
        }
        // The body value is returned untrimmed, unlike params and headers.
        return requestBody.getValue();
    }

    public String getMethod() {
        return method;
    }

    public int getMaxTimes() {
        // This is 0 when the maxTimes attribute is absent; intervalMilliSecs likewise defaults to
        // 0.
        return maxTimes;
    }

    public long getIntervalMilliSecs() {
        return intervalMilliSecs;
    }

    public List<Param> getParams() {
        // Returns the bound list itself, so changes made through it show in getParamMap; it is
        // null when no Param element was present.
        return params;
    }

    public List<Context> getContext() {
        return context;
    }

    public List<RequestHeader> getHeaders() {
        return headers;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setMaxTimes(int maxTimes) {
        this.maxTimes = maxTimes;
    }

    public void setIntervalMilliSecs(long intervalMilliSecs) {
        this.intervalMilliSecs = intervalMilliSecs;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    public void setContext(List<Context> context) {
        this.context = context;
    }

    public void setRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public void setHeaders(List<RequestHeader> headers) {
        this.headers = headers;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }
}
