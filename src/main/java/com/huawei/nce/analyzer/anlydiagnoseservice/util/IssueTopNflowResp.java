/*
 * Carries one flow record's measurements as boxed values, so each metric can be absent (null)
 * rather than zero. Setters store values as given and getters return them unchanged, except the
 * id, which is checked against a pattern on every read. The topology and performance fields are
 * typed Object, so any structure a caller sets is handed back without conversion.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.util;

import java.util.regex.Pattern;

public class IssueTopNflowResp {
    /**
     * Matches one or more characters drawn only from CJK unified ideographs U+4E00 to U+9FA5,
     * ASCII letters, digits and underscore; the anchors make the whole id match, not a substring.
     */
    private static final Pattern PATTEN = Pattern.compile("^[\\u4E00-\\u9FA5A-Za-z0-9_]+$");

    private String id;

    private Long eventTime;

    private String flowtype;

    private String nodebIp;

    private Double e2eDelay;

    private Double e2eLossRate;

    private Double retryRate;

    private Long e2epktLoss;

    private Integer status;

    /**
     * Held as Object, so whatever is set here is returned by reference without conversion.
     */
    private Object flowTopo;

    private Object topoPerfData;

    /**
     * The raw id is kept as set and filtered on each read, so "flow_01" comes back as is, while
     * "flow-01" (hyphen) or a null id yields an empty string, never null.
     */
    public String getId() {
        // 做正则校验，不通过时返回空串
        return id != null && PATTEN.matcher(id).matches() ? id : "";
    }

    public Long getEventTime() {
        return eventTime;
    }

    public String getFlowtype() {
        return flowtype;
    }

    public String getNodebIp() {
        return nodebIp;
    }

    public Double getE2eDelay() {
        return e2eDelay;
    }

    public Double getE2eLossRate() {
        return e2eLossRate;
    }

    public Double getRetryRate() {
        return retryRate;
    }

    public Long getE2epktLoss() {
        return e2epktLoss;
    }

    public Integer getStatus() {
        return status;
    }

    public Object getFlowTopo() {
        return flowTopo;
    }

    public Object getTopoPerfData() {
        return topoPerfData;
    }

    public void setFlowtype(String flowtype) {
        this.flowtype = flowtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNodebIp(String nodebIp) {
        this.nodebIp = nodebIp;
    }

    public void setE2eDelay(Double e2eDelay) {
        this.e2eDelay = e2eDelay;
    }

    public void setE2eLossRate(Double e2eLossRate) {
        this.e2eLossRate = e2eLossRate;
    }

    public void setRetryRate(Double retryRate) {
        this.retryRate = retryRate;
    }

    public void setE2epktLoss(Long e2epktLoss) {
        this.e2epktLoss = e2epktLoss;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    public void setFlowTopo(Object flowTopo) {
        this.flowTopo = flowTopo;
    }

    public void setTopoPerfData(Object topoPerfData) {
        this.topoPerfData = topoPerfData;
    }
}
