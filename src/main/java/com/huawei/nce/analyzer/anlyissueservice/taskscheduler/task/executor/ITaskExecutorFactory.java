package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;

/**
 * @className 任务执行器工厂接口,所有任务的执行器工厂都需实现该接口
 */
public interface ITaskExecutorFactory {

    /**
     * 获取对应类型的任务执行器接口
     *
     * @param subTaskInfo 子任务上下文
     * @param args 构造不同任务执行器所需的参数
     */
    TaskExecutor createExecutor(SubTaskInfo subTaskInfo, Object... args);


}
