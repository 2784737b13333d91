/*
 * Runnable that polls a link-detection task's status every PERIOD_MILLS milliseconds while its
 * job's Future is not done. It stops quietly on FINISHED or once the job is done. It cancels the
 * job, with interruption, when the status is missing, unreadable, or in any state other than
 * RUNNING. A ServiceException while reading the status counts as a missing status.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.IDiscoveryStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 链路检测状态监控线程。<br/> 每隔PERIOD_MILLS毫秒轮询一次任务状态。<br/> <br/>
 * 
 * 每次查询的结果为任务状态枚举。<br/>
 * 查询到如下任何一种状态结束监控线程并返回。<br/>
 * <ul>
 * <li>FINISHED 表示所有设备下发完成</li>
 * <li>其他状态 此为异常结束状态，同时取消任务</li>
 * </ul>
 * 
 * @param <P> 任务创建参数
 * @param <S> 任务状态
 * @param <R> 任务执行结果
 */
public class StatusMonitorThread<P, S extends IDiscoveryStatus, R>
        implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(StatusMonitorThread.class);
    /** 轮询时间间隔(ms) */
    private static final int PERIOD_MILLS = 3000;
    
    private final LLCTask<P, S, R> TASK;
    private final Future<?> JOB;

    /**
     * 构造函数。
     * 
     * @param job 任务
     * @param task 任务对象
     */
    public StatusMonitorThread(Future<?> job, LLCTask<P, S, R> task) {
        this.JOB = job;
        this.TASK = task;
    }

    /**
     * 实现链路检测状态监控逻辑
     * 
     * @see Runnable#run()
     */
    @Override
    public void run() {
        LOGGER.warn("Start monitor task {}", TASK.getTaskId());
        try {
            while (true) {
                // The sleep comes first, so the earliest check happens 3000 ms after start.
                TimeUnit.MILLISECONDS.sleep(PERIOD_MILLS);
                // A done Future, whether completed, failed or cancelled, ends monitoring without
                // reading the status.
                if (JOB.isDone()) {
                    break;
                }
                //获取任务状态，判断链路检测状态，决定是否停止任务
                S status = null;
                // A ServiceException here is logged and leaves status null, so the check below
                // cancels the job instead of monitoring ending quietly.
                try {
                    status = TASK.getStatus();
                } catch (ServiceException e) {
                    LOGGER.error("Get Status error");
                }
                if (status == null) {
                    stopJob("null");
                    break;
                }
                String stat = status.getStatus();
                // FINISHED ends monitoring and leaves the job alone.
                if (StringUtils.equals(stat, TaskStatusEnum.FINISHED.getValue())) {
                    break;
                }
                // break if status is NOT running
                if (!StringUtils.equals(stat, TaskStatusEnum.RUNNING.getValue())) {
                    stopJob(stat);
                    break;
                }
            }
        } catch (InterruptedException | LLCException e) {
            if (LOGGER.isErrorEnabled()) {
                LOGGER.error("Error occurred when monitor task " + TASK.getTaskId(), e);
            }
            // break on error.
        }
        LOGGER.warn("End monitor task {}",TASK.getTaskId());
    }

    /**
     * 停止job任务
     * @param stat status
     */
    private void stopJob(String stat) {
        // cancel(true) asks the Future to interrupt the job's thread if it has started; the job
        // must honour interruption to stop.
        JOB.cancel(true);
        LOGGER.warn("Interrupt task {}, status {}.", TASK.getTaskId(), stat);
    }
}
