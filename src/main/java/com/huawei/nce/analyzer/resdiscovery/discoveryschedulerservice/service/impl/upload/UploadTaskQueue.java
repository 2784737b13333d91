/*
 * Queues upload tasks onto one shared worker thread: addTask wraps the id in an UploadTask and
 * hands it to a static pool of one thread with room for 50 waiting tasks. Because each UploadTask
 * holds its thread until its task leaves waiting and running, queued tasks start one after
 * another. Core and maximum size are both one, so the keep-alive time never shrinks the pool.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * UploadTaskQueue.
 */
@Component
public class UploadTaskQueue {
    /**
     * 日志
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(UploadTaskQueue.class);

    /**
     * 线程池大小
     */
    private static final int POOL_SIZE = 1;

    /**
     * 队列大小
     */
    private static final int QUEUE_SIZE = 50;

    /**
     * 存活时间
     */
    private static final int ALIVE_TIME = 300;

    /**
     * 任务队列
     */
    private static ThreadPoolExecutor executor =
            new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, ALIVE_TIME, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(QUEUE_SIZE));

    /**
     * 上报service类
     */
    @Autowired
    private UploadService uploadService;

    /**
     * 添加任务到队列
     *
     * @param taskId 任务id
     */
    public void addTask(String taskId) throws ServiceException {
        UploadTask uploadTask = new UploadTask(taskId, uploadService);
        try {
            // At most 51 tasks fit at once, one running and 50 queued; the next one is rejected
            // and reported to the caller as a ServiceException.
            executor.execute(uploadTask);
            LOGGER.warn("add task {} to task queue success", taskId);
        } catch (RejectedExecutionException e) {
            LOGGER.error("Reach the maximum task limit, add task {} to queue failed! ", taskId);
            throw new ServiceException("add task {} to queue failed! ", taskId);
        }
    }
}
