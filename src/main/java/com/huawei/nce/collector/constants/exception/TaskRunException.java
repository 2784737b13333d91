package com.huawei.nce.collector.constants.exception;

/**
 * 采集任务运行异常: thrown by the collector's inputs, interceptors, parsers and outputs when a
 * component cannot initialise, start, stop, update or process an event.
 */
public class TaskRunException extends Exception {
    private static final long serialVersionUID = 2406624913516329378L;

    /**
     * 构造函数
     *
     * @param msg 异常信息
     */
    public TaskRunException(String msg) {
        super(msg);
    }
}
