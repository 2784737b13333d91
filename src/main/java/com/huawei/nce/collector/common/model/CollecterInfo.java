/*
 * Mutable carrier for one collection request: operation type, dataset, agent and device addresses,
 * an XPath, OIDs to sample, batch size, and collection and upload cycles, read and written through
 * its getters and setters.
 */
package com.huawei.nce.collector.common.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class CollecterInfo {
    /**
     * operation type
     */
    private String opsType;
    /**
     * dataset id
     */
    private String dateSetId;
    /**
     * agent ip
     */
    private String agentIp;
    /**
     * device ip
     */
    private String deviceIp;
    /**
     * xPath, 该字段对应json中的xPath字段
     */
    @JsonProperty("xPath")
    private String xPath;
    /**
     * OID列表
     */
    private List<String> sampleDataList = new ArrayList<>();
    /**
     * 每批查询OID的个数
     */
    private Integer resCnt;
    /**
     * 采集周期
     */
    private Integer collectCycle;
    /**
     * 上报周期
     */
    private Integer uploadCycle;

    @JsonProperty("xPath")
    public String getXPath() {
        return xPath;
    }

    public void setXPath(String xpath) {
        this.xPath = xpath;
    }

    public String getOpsType() {
        return opsType;
    }

    public String getDateSetId() {
        return dateSetId;
    }

    public String getAgentIp() {
        return agentIp;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    /**
     * Returns the held list itself, not a copy; it starts empty, but setSampleDataList can replace
     * it with null.
     */
    public List<String> getSampleDataList() {
        return sampleDataList;
    }

    /**
     * resCnt, collectCycle and uploadCycle are boxed with no default, so they are null until set
     * and unboxing them earlier throws.
     */
    public Integer getResCnt() {
        return resCnt;
    }

    public Integer getCollectCycle() {
        return collectCycle;
    }

    public Integer getUploadCycle() {
        return uploadCycle;
    }

    public void setOpsType(String opsType) {
        this.opsType = opsType;
    }

    public void setDateSetId(String dateSetId) {
        this.dateSetId = dateSetId;
    }

    public void setAgentIp(String agentIp) {
        this.agentIp = agentIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setSampleDataList(List<String> sampleDataList) {
        this.sampleDataList = sampleDataList;
    }

    public void setResCnt(Integer resCnt) {
        this.resCnt = resCnt;
    }

    public void setCollectCycle(Integer collectCycle) {
        this.collectCycle = collectCycle;
    }

    public void setUploadCycle(Integer uploadCycle) {
        this.uploadCycle = uploadCycle;
    }

}
