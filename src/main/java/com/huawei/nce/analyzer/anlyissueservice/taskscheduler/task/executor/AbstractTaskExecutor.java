/*
 * Base for task executors: execute submits the given executor to the shared analysis thread pool,
 * keeps the returned Future and registers this executor with TaskScheduleManager under its
 * sub-task context, while stop only drops the registered handle. The sub-task context must be set
 * through setTaskInfo before execute or stop, since both read it.
 */
package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager.TaskScheduleManager;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.thread.AnalysisThreadPool;

import java.util.concurrent.Future;

/**
 * @className 抽象任务执行器，所有任务执行器继承该类
 */
public abstract class AbstractTaskExecutor implements TaskExecutor {

    protected static final Logger LOGGER  = OssLogFactory.getLogger(AbstractTaskExecutor.class);

    /**
     * Null until execute or the setter stores a handle.
     */
    protected Future<?> currentTaskFuture;  //任务执行句柄

    protected SubTaskInfo taskInfo;  //该任务所属子任务上下文

    @Override
    public boolean execute(TaskExecutor executor) {
        // Returns false if either submission or registration throws; a Future already stored by a
        // successful submit is kept even when registration then fails.
        boolean startResult = true;
        try {
            //通过线程池启动该任务
            this.setCurrentTaskFuture(AnalysisThreadPool.getInstance().submit(executor));
            //将任务句柄注册到调度器管理服务中
            TaskScheduleManager.registerTaskFuture(this, taskInfo);
        } catch (Exception ignore) {
            startResult = false;
            LOGGER.error("[Failed]->failed to start task....");
        }

        return startResult;
    }

    @Override
    public boolean stop() {
        //该接口只需将任务所对应的任务句柄从任务句柄缓存表中移除即可，任务停止流程由调度器中枢管理服务TaskScheduleManager完成
        TaskScheduleManager.removeTaskFuture(taskInfo.getTaskId());
        return true;
    }

    public Future<?> getCurrentTaskFuture() {
        return currentTaskFuture;
    }

    public SubTaskInfo getTaskInfo() {
        return taskInfo;
    }

    public void setCurrentTaskFuture(Future<?> currentTaskFuture) {
        this.currentTaskFuture = currentTaskFuture;
    }

    public void setTaskInfo(SubTaskInfo taskInfo) {
        this.taskInfo = taskInfo;
    }

}
