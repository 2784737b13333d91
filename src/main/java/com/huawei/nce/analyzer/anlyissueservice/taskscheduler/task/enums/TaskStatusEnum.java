package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums;

/**
 * @className 任务状态枚举类
 */
public enum TaskStatusEnum {

    INIT("init"),//初始化

    READY("ready"),//准备

    SYNC("sync"),//同步

    RUNNING("running"), //运行中

    SUSPEND("suspend"),//暂停

    RESUME("resume"), //恢复

    SUCC("succ"), //任务主动完成

    FAILED("failed"), //任务主动失败

    DELETED("deleted"), //任务已经删除

    STOP("stop"), //终止

    ;

    /**
     * Each constant carries a lowercase string, and SUCC maps to "succ", so getValue can differ
     * from name() in spelling as well as case.
     */
    private String value;

    TaskStatusEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
