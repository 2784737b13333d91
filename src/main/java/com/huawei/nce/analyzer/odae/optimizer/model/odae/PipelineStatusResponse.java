/*
 * Maps the answer of a query for the pipelines of one application. The outer object carries
 * retCode and retInfo, data wraps a StatusData, and StatusData holds the list of PipelineStatus
 * entries. All three classes ignore unknown keys. retCode reads as 0, the success code, when the
 * key is absent.
 */
package com.huawei.nce.analyzer.odae.optimizer.model.odae;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 应用下各流水线状态查询应答：retCode为0表示成功，data.pipelines为各流水线名称及状态.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PipelineStatusResponse {
    private int retCode;

    private String retInfo;

    /**
     * Null when the answer has no data object, so reaching pipelines needs a null check at each
     * level.
     */
    private StatusData data;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCodeIn) {
        this.retCode = retCodeIn;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public void setRetInfo(String retInfoIn) {
        this.retInfo = retInfoIn;
    }

    public StatusData getData() {
        return data;
    }

    public void setData(StatusData dataIn) {
        this.data = dataIn;
    }

    /**
     * 应用的流水线状态列表.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class StatusData {
        /**
         * Null rather than empty when the key is missing.
         */
        private List<PipelineStatus> pipelines;

        public List<PipelineStatus> getPipelines() {
            return pipelines;
        }

        public void setPipelines(List<PipelineStatus> pipelinesIn) {
            this.pipelines = pipelinesIn;
        }
    }

    /**
     * 一条流水线的名称及状态（如 running、stopped、init）.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PipelineStatus {
        private String pipelineName;

        /**
         * Free-text status such as running, stopped or init; no enum limits it, so unknown values
         * pass through unchanged.
         */
        private String status;

        public String getPipelineName() {
            return pipelineName;
        }

        public void setPipelineName(String pipelineNameIn) {
            this.pipelineName = pipelineNameIn;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String statusIn) {
            this.status = statusIn;
        }
    }
}
