/*
 * Holds the single thread pool for result-clean jobs and builds the job objects that callers run
 * on it. The pool is created only in the @PostConstruct hook, so getResultCleanExecutor returns
 * null until Spring has initialised the bean. createTask keeps no state and simply wraps its three
 * arguments in a CollectResultCleanTask.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.async.deleteresult;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.tools.networkdataingestionservice.dao.SystemTaskDao;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.CollectTaskPO;
import com.huawei.nce.tools.networkdataingestionservice.model.system.SystemTaskDO;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.springframework.stereotype.Component;

/**
 * 采集结果清除任务
 *
 */
@Component("CollectResultCleanService")
public class CollectResultCleanService {
    private static final int CORE_POOL_SIZE = 10;

    private static final int MAX_POOL_SIZE = 20;

    /**
     * With 20 threads busy and 30 jobs queued, the 51st concurrent submission is refused. No
     * rejection handler is passed, so ThreadPoolExecutor's default throws
     * RejectedExecutionException.
     */
    private static final int WORKING_QUEUE_CAPACITY = 30;

    /**
     * Seconds an idle thread above the 10 core threads lives before it ends; core threads do not
     * time out.
     */
    private static final long KEEP_ALIVE = 60L;

    private ExecutorService resultCleanExecutor;

    @PostConstruct
    public void initialize() {
        initializeResultCleanExecutor();
    }

    /**
     * 创建采集结果清除线程池，线程池的特点：
     * 如果当前运行的线程少于corePoolSize，则创建新线程来执行任务；
     * 如果正在运行的线程等于或多于corePoolSize，则线程池会将任务Runnable加入到BlockingQueue；
     * 如果无法将任务加入BlockingQueue（队列已满），则创建新的线程来处理任务；
     * 如果创建新线程将使当前运行的线程数超出maximumPoolSize，任务将被拒绝；
     */
    public void initializeResultCleanExecutor() {
        resultCleanExecutor =
                new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                        new ArrayBlockingQueue<>(WORKING_QUEUE_CAPACITY),
                        new ThreadFactoryBuilder().setNameFormat("ResultCleanTask-%d").build());
    }

    /**
     * 根据线程池创建新的任务
     *
     * @param systemTask 定时清除任务主数据
     * @param collectTaskPO 采集任务主数据
     * @param systemTaskDao 定时清除任务数据库管理对象
     * @return 返回任务
     */
    public Runnable createTask(SystemTaskDO systemTask, CollectTaskPO collectTaskPO, SystemTaskDao systemTaskDao) {
        return new CollectResultCleanTask(systemTask, collectTaskPO, systemTaskDao);
    }

    public ExecutorService getResultCleanExecutor() {
        return resultCleanExecutor;
    }

}
