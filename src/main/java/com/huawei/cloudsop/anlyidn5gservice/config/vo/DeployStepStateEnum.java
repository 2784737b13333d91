/*
 * Lists the deploy-step states and maps between them. Each constant's value matches its name, so
 * the String overloads can read a stored value back with valueOf. The boolean "enable" parameter
 * picks the deploy family (RUNNING, SUCCESS, FAILURE) when true and the delete family (DELETING,
 * DELETE_SUCCESS, DELETE_FAILURE) when false. Callers use these helpers to pick the state to write
 * and to classify the state they read.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.vo;

import com.huawei.nce.analyzer.util.AnlyObjectUtils;

import org.apache.commons.lang3.StringUtils;

public enum DeployStepStateEnum {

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
     * 未部署
     */
    UNDEPLOYED("UNDEPLOYED"),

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
    UNKNOWN("UNKNOWN");

    /**
     * String form written to and read from storage; equal to the constant name for every constant
     * here.
     */
    private String value;

    /**
     * True for FAILURE, UNDEPLOYED, DELETE_SUCCESS and DELETE_FAILURE; RUNNING, SUCCESS,
     * PARTIAL_SUCCESS, DELETING and UNKNOWN give false.
     */
    public static boolean isUnconfigured(DeployStepStateEnum state) {
        return AnlyObjectUtils.equals(state, FAILURE)
            || AnlyObjectUtils.equals(state, UNDEPLOYED)
            || AnlyObjectUtils.equals(state, DELETE_SUCCESS)
            || AnlyObjectUtils.equals(state, DELETE_FAILURE);
    }

    /**
     * valueOf accepts only exact constant names, so an unknown or differently cased string throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static boolean isUnconfigured(String stateStr) {
        DeployStepStateEnum state = DeployStepStateEnum.valueOf(stateStr);
        return isUnconfigured(state);
    }

    /**
     * True for FAILURE, SUCCESS and DELETE_FAILURE; FAILURE and DELETE_FAILURE also count as
     * unconfigured above.
     */
    public static boolean isTryConfigured(DeployStepStateEnum state) {
        return AnlyObjectUtils.equals(state, FAILURE)
            || AnlyObjectUtils.equals(state, SUCCESS)
            || AnlyObjectUtils.equals(state, DELETE_FAILURE);
    }

    public static boolean isTryConfigured(String stateStr) {
        DeployStepStateEnum state = DeployStepStateEnum.valueOf(stateStr);
        return isTryConfigured(state);
    }

    public static DeployStepStateEnum getRunningState(boolean enable) {
        if (enable) {
            return RUNNING;
        } else {
            return DELETING;
        }
    }

    public static DeployStepStateEnum getStepFailState(boolean enable) {
        if (enable) {
            return FAILURE;
        } else {
            return DELETE_FAILURE;
        }
    }

    public static DeployStepStateEnum getStepSuccState(boolean enable) {
        if (enable) {
            return SUCCESS;
        } else {
            return DELETE_SUCCESS;
        }
    }

    /**
     * StringUtils.isEmpty makes null or "" return false; otherwise true only for "SUCCESS" or
     * "DELETE_SUCCESS".
     */
    public static boolean isSucc(String state) {
        return !StringUtils.isEmpty(state)
            && (AnlyObjectUtils.equals(SUCCESS.getValue(), state)
                || AnlyObjectUtils.equals(DELETE_SUCCESS.getValue(), state));
    }

    /**
     * Turns an in-progress state into its failed state, for example "DELETING" becomes
     * "DELETE_FAILURE" and "RUNNING" becomes "FAILURE"; any other string, such as "SUCCESS", comes
     * back unchanged.
     */
    public static String convertRunningToFailedState(String state) {
        if (AnlyObjectUtils.equals(state, DELETING.getValue())) {
            return DELETE_FAILURE.getValue();
        } else if (AnlyObjectUtils.equals(state, RUNNING.getValue())) {
            return FAILURE.getValue();
        } else {
            return state;
        }
    }

    DeployStepStateEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
