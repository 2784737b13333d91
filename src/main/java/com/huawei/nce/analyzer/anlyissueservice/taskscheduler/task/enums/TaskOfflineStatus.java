/*
 * Enumerates the offline-execution states init, execute, success and failed, each carrying the
 * lowercase string that getValue returns.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums;

/**
 * @className 任务离线状态枚举类
 */
public enum TaskOfflineStatus {

    INIT("init"),//初始化

    EXECUTE("execute"), //正在执行

    SUCCESS("success"), //执行成功

    FAILED("failed") //执行失败
    ;

    private String value;

    TaskOfflineStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
