/*
 * Diagnosis context for iFit flows, extending DiagnoseInfo with iFit samples, flow descriptors,
 * ping results and the values that later steps fill in. An instance is made only through
 * IfitDiagnoseBuilder.build(), which hands over ifitInfos, flowDtos and pingInfoDto. Sub-topology
 * edges, network issue objects, rule name, deployment flag and result parameters start as null or
 * false and are set afterwards through setters. flowDtos is final and has no setter, while both
 * the constructor and its setter keep pingInfoDto non-null.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model;

import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.model.PingInfoDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.issuerelation.model.NetworkIssueDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.anlymodellib.automonitor.ResultPara;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ifit诊断信息
 */
public class IfitDiagnoseInfo extends DiagnoseInfo {
    /**
     * iFit 数据
     */
    private List<IfitInfo> ifitInfos;

    /**
     * flow对象dto列表
     */
    private final List<FlowDto> flowDtos;

    /**
     * iFit数据对应的探测时间
     */
    private Map<String, Long> ifitTimestamp;

    /**
     * 子拓扑Link集合
     */
    private Set<SubTopoEdge> subTopoEdges;

    /**
     * network issue fault objects
     */
    private List<NetworkIssueDto> networkIssueFaultObjects;

    /**
     * 功能描述: 规则名称
     */
    private String droolsRuleName;

    /**
     * 功能描述: 是否有被部署ifit
     */
    private boolean ifitDeployed;

    /**
     * 功能描述:诊断结果参数
     */
    private List<ResultPara> resultPara;

    /**
     * 功能描述: ping信息
     * default empty
     */
    private List<PingInfoDto> pingInfoDto = new ArrayList<>();

    /**
     * Reads the builder's fields directly and keeps the same list references, so later changes to
     * a list passed to the builder show up here.
     */
    public IfitDiagnoseInfo(IfitDiagnoseBuilder ifitDiagnoseBuilder) {
        super(ifitDiagnoseBuilder);
        this.ifitInfos = ifitDiagnoseBuilder.ifitInfos;
        this.flowDtos = ifitDiagnoseBuilder.flowDtos;
        this.pingInfoDto = ifitDiagnoseBuilder.pingInfoDto == null ? new ArrayList<>() : ifitDiagnoseBuilder.pingInfoDto;
        // ifitTimestamp is not taken from the builder; every instance starts with its own empty
        // map of initial capacity 16.
        this.ifitTimestamp = new HashMap<>(16);
    }

    /**
     * Null becomes a fresh empty list, matching the constructor, so getPingInfoDto never returns
     * null.
     */
    public void setPingInfoDto(List<PingInfoDto> val) {
        this.pingInfoDto = val == null ? new ArrayList<>() : val;
    }

    public List<IfitInfo> getIfitInfos() {
        return ifitInfos;
    }

    public List<FlowDto> getFlowDtos() {
        return flowDtos;
    }

    /**
     * Returns the live map, so callers can record timestamps by putting into it directly;
     * setIfitTimestamp replaces it, null included.
     */
    public Map<String, Long> getIfitTimestamp() {
        return ifitTimestamp;
    }

    public Set<SubTopoEdge> getSubTopoEdges() {
        return subTopoEdges;
    }

    public List<NetworkIssueDto> getNetworkIssueFaultObjects() {
        return networkIssueFaultObjects;
    }

    public String getDroolsRuleName() {
        return droolsRuleName;
    }

    public boolean isIfitDeployed() {
        return ifitDeployed;
    }

    public List<ResultPara> getResultPara() {
        return resultPara;
    }

    public List<PingInfoDto> getPingInfoDto() {
        return pingInfoDto;
    }

    public void setIfitInfos(List<IfitInfo> ifitInfos) {
        this.ifitInfos = ifitInfos;
    }

    public void setIfitTimestamp(Map<String, Long> ifitTimestamp) {
        this.ifitTimestamp = ifitTimestamp;
    }

    public void setSubTopoEdges(Set<SubTopoEdge> subTopoEdges) {
        this.subTopoEdges = subTopoEdges;
    }

    public void setNetworkIssueFaultObjects(List<NetworkIssueDto> networkIssueFaultObjects) {
        this.networkIssueFaultObjects = networkIssueFaultObjects;
    }

    public void setDroolsRuleName(String droolsRuleName) {
        this.droolsRuleName = droolsRuleName;
    }

    public void setIfitDeployed(boolean ifitDeployed) {
        this.ifitDeployed = ifitDeployed;
    }

    public void setResultPara(List<ResultPara> resultPara) {
        this.resultPara = resultPara;
    }

    /**
     * Passes its own type to DiagnoseInfoBuilder and implements self() to return this, the usual
     * pattern that lets a parent builder hand back the subclass type.
     */
    public static class IfitDiagnoseBuilder
            extends DiagnoseInfo.DiagnoseInfoBuilder<IfitDiagnoseBuilder> {
        private List<IfitInfo> ifitInfos;
        private List<FlowDto> flowDtos;
        private List<PingInfoDto> pingInfoDto;

        public IfitDiagnoseBuilder setIfitInfos(List<IfitInfo> ifitInfos) {
            this.ifitInfos = ifitInfos;
            return this;
        }

        public IfitDiagnoseBuilder setFlowDtos(List<FlowDto> flowDtos) {
            this.flowDtos = flowDtos;
            return this;
        }

        /**
         * Each call creates a new IfitDiagnoseInfo that shares this builder's current lists, and a
         * null pingInfoDto becomes an empty list there.
         */
        @Override
        public IfitDiagnoseInfo build() {
            return new IfitDiagnoseInfo(this);
        }

        @Override
        public IfitDiagnoseBuilder self() {
            return this;
        }

        public IfitDiagnoseBuilder setPingInfoDto(List<PingInfoDto> pingInfoDto) {
            this.pingInfoDto = pingInfoDto;
            return this;
        }
    }
}
