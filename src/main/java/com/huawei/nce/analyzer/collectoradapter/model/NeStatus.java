/*
 * Reports one network element's progress within a task, with its address, IDs, vendor details and
 * a status message.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class NeStatus {

    private String taskId;
    private String neIp;
    private StatusEnum status;
    private String statusMsg;
    private String instanceId;
    private String neId;
    private String neVendor;
    private String neType;
    private String neVersion;

    /**
     * Has only four states, fewer than TaskStatus.StatusEnum, so the two enums cannot be converted
     * by name for every value.
     */
    public enum StatusEnum {
        WAITING,
        RUNNING,
        FAILED,
        FINISHED
    }
}
