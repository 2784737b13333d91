/*
 * Drives one queued upload task by polling its status through UploadService until it leaves the
 * waiting and running states. A waiting task is started and re-checked after ten seconds, a
 * running one is re-checked every five seconds, and any other status, a null status, a failure or
 * an interrupt ends run. Example: waiting leads to startTask, ten seconds later the status reads
 * running, then five-second polls follow until some other status makes run return.
 */
package com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.upload;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.UploadStatus;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.service.impl.UploadService;

import java.util.concurrent.TimeUnit;

/**
 * UploadTask.
 */
public class UploadTask implements Runnable {
    /**
     * 睡眠十秒常量
     */
    private static final int SLEEP_TEN_SECONDS = 10 * 1000;

    /**
     * 睡眠五秒
     */
    private static final int SLEEP_FIVE_SECONDS = 5 * 1000;

    /**
     * 日志
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(UploadTask.class);

    /**
     * 任务id
     */
    private final String taskId;

    /**
     * 上报service类
     */
    private final UploadService uploadService;

    /**
     * 任务id
     *
     * @param taskId 任务id
     * @param uploadService   上报服务接口
     */
    public UploadTask(String taskId, UploadService uploadService) {
        this.taskId = taskId;
        this.uploadService = uploadService;
    }

    /**
     * 启动上报任务
     * <p>
     * 启动此任务,直到任务到达终态.
     */
    @Override
    public void run() {
        while (true) {
            try {
                // Each pass re-reads the status, so a task still waiting after ten seconds has
                // startTask called again.
                UploadStatus status = uploadService.getTaskStatus(taskId, "", false);
                if (status == null) {
                    LOGGER.error("start task {} failed, status is null", taskId);
                    return;
                }
                try {
                    switch (status.getStatus()) {
                        case "waiting":
                            uploadService.startTask(taskId);
                            LOGGER.warn("start task {} from queue", taskId);
                            TimeUnit.MILLISECONDS.sleep(SLEEP_TEN_SECONDS);
                            break;
                        case "running":
                            TimeUnit.MILLISECONDS.sleep(SLEEP_FIVE_SECONDS);
                            break;
                        // Any status other than waiting or running is final for this loop, so the
                        // worker thread is released.
                        default:
                            return;
                    }
                } catch (ServiceException e) {
                    LOGGER.error("start task {} failed", taskId);
                    return;
                } catch (InterruptedException e) {
                    LOGGER.error("task {} interrupted by system!", taskId);
                    return;
                }
            } catch (ServiceException e) {
                // A failed status read ends the loop without logging.
                return;
            }
        }
    }
}
