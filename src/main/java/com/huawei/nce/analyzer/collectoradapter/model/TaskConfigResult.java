/*
 * Reports the outcome of a configuration task, with error details and the config status of each
 * element.
 */
package com.huawei.nce.analyzer.collectoradapter.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.ArrayList;
import java.util.List;

@Getter
@Setter
@ToString
public class TaskConfigResult {
    /**
     * Starts false, so a result counts as failed until a caller sets it to true.
     */
    private boolean status = false;
    private String taskId = null;
    private String errorCode = null;
    private String errorMsg = null;
    private String configurationType = null;
    private String configInstanceId = null;
    private List<NeConfigItemModel> neConfigItemStatus = new ArrayList<>();
}
