/*
 * Mutable settings holder, built empty or from a type and data pair; Lombok generates getters and
 * setters for every field.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class DispatchAdditionCondition {
    private String type;
    private String data;
    private String ifitAutoMonitor;
    private String flowRange;
    private int overThresholdTime;
    private String recoverStrategy;
    private int hopbyhopReoverTime;
    private int e2eRecoverTime = 0;
    private boolean readFileSuccess = false;

    /**
     * Sets only type and data; every other field keeps null, 0 or false.
     */
    public DispatchAdditionCondition(String type, String data) {
        this.type = type;
        this.data = data;
    }
}
