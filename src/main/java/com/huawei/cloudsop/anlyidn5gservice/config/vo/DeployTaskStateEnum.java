/*
 * Lists the states of a whole deploy task and classifies them. The public String checks parse the
 * string with valueOf and then test the constant with a private overload. Each one accepts only
 * constant names, so any other string throws IllegalArgumentException and null throws
 * NullPointerException.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;

public enum DeployTaskStateEnum {

    /**
     * 运行中
     */
    RUNNING("RUNNING"),

    /**
     * 部署成功
     */
    SUCCESS("SUCCESS"),

    /**
     * 部分成功
     */
    PARTIAL_SUCCESS("PARTIAL_SUCCESS"),

    /**
     * 下发失败
     */
    FAILURE("FAILURE"),

    /**
     * 删除中
     */
    DELETING("DELETING"),

    /**
     * 删除失败
     */
    DELETE_FAILURE("DELETE_FAILURE"),

    /**
     * 删除成功
     */
    DELETE_SUCCESS("DELETE_SUCCESS"),

    /**
     * 未知
     */
    TASK_UNKNOWN("UNKNOWN");

    private String value;

    /**
     * true selects SUCCESS after a deploy, false selects DELETE_SUCCESS after a delete.
     */
    public static DeployTaskStateEnum getTaskSuccState(boolean enable) {
        if (enable) {
            return SUCCESS;
        } else {
            return DELETE_SUCCESS;
        }
    }

    /**
     * "DELETING" maps to "DELETE_FAILURE" and "RUNNING" to "FAILURE"; every other value is
     * returned as given.
     */
    public static String convertRunningStateToFailedState(String state) {
        if (AnlyObjectUtils.equals(state, DELETING.getValue())) {
            return DELETE_FAILURE.getValue();
        } else if (AnlyObjectUtils.equals(state, RUNNING.getValue())) {
            return FAILURE.getValue();
        } else {
            return state;
        }
    }

    public static boolean isEnable(String stateStr) {
        DeployTaskStateEnum state = DeployTaskStateEnum.valueOf(stateStr);
        return isEnable(state);
    }

    /**
     * True for the deploy-side states RUNNING, SUCCESS, FAILURE and PARTIAL_SUCCESS; the delete
     * states and TASK_UNKNOWN give false.
     */
    private static boolean isEnable(DeployTaskStateEnum state) {
        return AnlyObjectUtils.equals(state, RUNNING)
            || AnlyObjectUtils.equals(state, SUCCESS)
            || AnlyObjectUtils.equals(state, FAILURE)
            || AnlyObjectUtils.equals(state, PARTIAL_SUCCESS);
    }

    public static boolean isDoing(String stateStr) {
        DeployTaskStateEnum state = DeployTaskStateEnum.valueOf(stateStr);
        return isDoing(state);
    }

    /**
     * Only the two in-progress states, RUNNING and DELETING, count as doing.
     */
    private static boolean isDoing(DeployTaskStateEnum state) {
        return AnlyObjectUtils.equals(state, RUNNING) || AnlyObjectUtils.equals(state, DELETING);
    }

    DeployTaskStateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
