package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 请求返回参数
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlowPathLinkDto {
    /**
     * 上一层节点编号
     */
    private String preNodeId;

    /**
     * 下一层节点编号
     */
    private String nextNodeId;

    /**
     * 源接口编号
     */
    private String srcIfcId;

    /**
     * 目标接口编号
     */
    private String dstIfcId;

    /**
     * 源设备类型
     */
    private String srcNodeType;

    /**
     * 目标设备类型
     */
    private String dstNodeType;

    /**
     * Get上一层节点编号
     *
     * @return 上一层节点编号
     */
    public String getPreNodeId() {
        // Jackson fills all six fields through setters and drops unknown JSON fields, so any field
        // absent from the JSON reads as null.
        return preNodeId;
    }

    /**
     * Get下一层点编号
     *
     * @return 下一层点编号
     */
    public String getNextNodeId() {
        return nextNodeId;
    }

    /**
     * Get源接口编号
     *
     * @return 源接口编号
     */
    public String getSrcIfcId() {
        // Each value is set independently. The class keeps no relation between node ids, interface
        // ids and node types.
        return srcIfcId;
    }

    /**
     * Get目标接口编号
     *
     * @return 目标接口编号
     */
    public String getDstIfcId() {
        return dstIfcId;
    }

    /**
     * Get源设备类型
     *
     * @return 源设备类型
     */
    public String getSrcNodeType() {
        return srcNodeType;
    }

    /**
     * Get目标设备类型
     *
     * @return 目标设备类型
     */
    public String getDstNodeType() {
        return dstNodeType;
    }

    /**
     * Set上一层节点编号
     *
     * @param preNodeId preNodeId
     */
    public void setPreNodeId(String preNodeId) {
        // The setters accept null and overwrite without checks, so a later call replaces a value
        // read from JSON.
        this.preNodeId = preNodeId;
    }

    /**
     * Set下一层节点编号
     *
     * @param nextNodeId nextNodeId
     */
    public void setNextNodeId(String nextNodeId) {
        this.nextNodeId = nextNodeId;
    }

    /**
     * Set源接口编号
     *
     * @param srcIfcId srcIfcId
     */
    public void setSrcIfcId(String srcIfcId) {
        this.srcIfcId = srcIfcId;
    }

    /**
     * Set目标接口编号
     *
     * @param dstIfcId dstIfcId
     */
    public void setDstIfcId(String dstIfcId) {
        this.dstIfcId = dstIfcId;
    }

    /**
     * Set源设备类型
     *
     * @param srcNodeType srcNodeType
     */
    public void setSrcNodeType(String srcNodeType) {
        this.srcNodeType = srcNodeType;
    }

    /**
     * Set目标设备类型
     *
     * @param dstNodeType dstNodeType
     */
    public void setDstNodeType(String dstNodeType) {
        this.dstNodeType = dstNodeType;
    }

}
