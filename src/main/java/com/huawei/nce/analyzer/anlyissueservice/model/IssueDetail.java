package com.huawei.nce.analyzer.anlyissueservice.model;

import java.util.List;

/**
 * 事件详情
 */
public class IssueDetail {
    /**
     * 事件定位信息对象
     */
    private IssueFaultInfo issueFaultInfo;

    /**
     * 关联问题流信息
     */
    private List<IssuTopNflowResp> issuTopNflowRespList;

    /**
     * Set issue fault info
     *
     * @param issueFaultInfo Issue fault info
     */
    public void setIssueFaultInfo(IssueFaultInfo issueFaultInfo) {
        // Null is stored as is, so readers of getIssueFaultInfo must allow for it.
        this.issueFaultInfo = issueFaultInfo;
    }

    /**
     * Set issue top nflow
     *
     * @param issuTopNflowRespList Issue top nflow
     */
    public void setIssuTopNflowRespList(List<IssuTopNflowResp> issuTopNflowRespList) {
        // The list is kept by reference and may be null. getIssuTopNflowRespList returns the same
        // instance, so changes made through either side are shared.
        this.issuTopNflowRespList = issuTopNflowRespList;
    }

    /**
     * 获取事件定位信息
     *
     * @return issueFaultInfo 事件定位信息
     */
    public IssueFaultInfo getIssueFaultInfo() {
        return issueFaultInfo;
    }

    /**
     * 获取关联问题流信息
     *
     * @return issuTopNflowRespList 关联问题流信息
     */
    public List<IssuTopNflowResp> getIssuTopNflowRespList() {
        return issuTopNflowRespList;
    }
}
