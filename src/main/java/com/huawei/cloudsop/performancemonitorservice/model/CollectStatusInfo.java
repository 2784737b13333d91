package com.huawei.cloudsop.performancemonitorservice.model;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The status of a collection instance or of one NE in it.
 */
@Data
@NoArgsConstructor
public class CollectStatusInfo {
    private StatusEnum status;

    private String errorCode;

    private String errorMsg;

    /**
     * Collection states.
     */
    public enum StatusEnum {
        WAITING,
        RUNNING,
        STOPPING,
        STOPPED,
        FINISHED,
        FAILED
    }
}
