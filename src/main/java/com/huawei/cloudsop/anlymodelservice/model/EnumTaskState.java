/*
 * The three states a task can report: waiting, running or finished.
 */
package com.huawei.cloudsop.anlymodelservice.model;

/**
 * 任务的状态信息
 */
public enum EnumTaskState {
    WAITING,
    RUNNING,
    FINISH
}
