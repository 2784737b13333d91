package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor;

import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskController;

/**
 * @className 任务执行器接口,所有的具体任务执行器需实现该接口
 */
public interface TaskExecutor extends TaskController {

    /**
     * 执行任务
     *
     * @param executor 任务执行器接口
     * @return true : 任务启动成功
     *         false : 任务启动失败
     */
    boolean execute(TaskExecutor executor);

}
