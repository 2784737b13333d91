/*
 * Reports an instance's status on the network element given by neUuid, read from JSON with unknown
 * fields ignored.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.Data;

/**
 * 采集实例在一个网元上的状态
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class UniQueryRespContent {
    /**
     * 采集实例状态
     */
    public enum StatusEnum {
        WAITING,
        RUNNING,
        FINISHED,
        FAILED;

        /**
         * 实例已结束（完成或失败）
         *
         * @return 已结束时为true
         */
        public boolean isDone() {
            // WAITING and RUNNING give false; only FINISHED and FAILED count as ended.
            return this == FINISHED || this == FAILED;
        }
    }

    private String neUuid;

    private StatusEnum status;
}
