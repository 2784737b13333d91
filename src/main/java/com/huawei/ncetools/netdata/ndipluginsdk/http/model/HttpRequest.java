/*
 * JAXB model of one HTTP request element from a command definition. Attributes give the method, a
 * repeat limit and an interval; child elements give parameters, context entries, a body and
 * headers. The map helpers turn the bound lists into trimmed name-to-value lookups, and the body
 * helper turns a missing element into an empty string. The collectTimes counter is plain mutable
 * state kept beside the parsed definition.
 */
package com.huawei.ncetools.netdata.ndipluginsdk.http.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HttpRequest")
public class HttpRequest extends AbstractCmdItem {

    @XmlAttribute(name = "method")
    private String method;

    /**
     * A primitive, so a missing maxTimes attribute reads as 0 rather than null; intervalMilliSecs
     * likewise defaults to 0.
     */
    @XmlAttribute(name = "maxTimes")
    private int maxTimes;

    @XmlAttribute(name = "intervalMilliSecs")
    private long intervalMilliSecs;

    @XmlElement(name = "Param")
    private List<Param> params;

    @XmlElement(name = "Context")
    private List<Context> context;

    @XmlElement(name = "RequestBody")
    private RequestBody requestBody;

    @XmlElement(name = "Header")
    private List<RequestHeader> headers;

    /**
     * Carries no annotation, but under FIELD access JAXB still binds every non-static,
     * non-transient field, so it is mapped as a collectTimes child element.
     */
    private int collectTimes;

    /**
     * Builds a new map on each call from the Param list, trimming both sides. For example, name "
     * id " with value " 7 " becomes "id" -> "7". A later Param with the same trimmed name replaces
     * an earlier one. A null list gives an empty map, and a null name or value throws
     * NullPointerException from trim().
     */
    public Map<String, String> getParamMap() {
        Map<String, String> paramMap = new HashMap<>();
        if (params != null) {
            for (Param param : params) {
                paramMap.put(param.getName().trim(), param.getValue().trim());
            }
        }

        return paramMap;
    }

    /**
     * Same rules as getParamMap, applied to the Header elements.
     */
    public Map<String, String> getHeaderMap() {
        Map<String, String> headerMap = new HashMap<>();
        if (headers != null) {
            for (RequestHeader header : headers) {
                headerMap.put(header.getName().trim(), header.getValue().trim());
            }
        }
        return headerMap;
    }

    /**
     * Returns "" when no RequestBody element was bound; the body's value is returned untrimmed,
     * unlike params and headers.
     */
    public String getRequestBody() {
        if (requestBody == null) {
            return "";
        }

        return requestBody.getValue();
    }

    public String getMethod() {
        return method;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public long getIntervalMilliSecs() {
        return intervalMilliSecs;
    }

    public List<Param> getParams() {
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
