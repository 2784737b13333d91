/*
 * Base for the background startup tasks. run wraps the subclass's doTask in begin and end log
 * lines, and sleepInterval gives subclasses a pause between retry attempts.
 */
package com.huawei.cloudsop.anlyidn5gservice.mrb;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 任务类<br>
 *
 */
public abstract class Task implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(Task.class);

    /**
     * Seconds between attempts. getInterval is read on every sleep, so a change takes effect at
     * the next pause.
     */
    private int interval = 3;

    @Override
    public void run() {
        String taskName = getTaskName();
        LOGGER.info("doTask begin : taskName {} ", taskName);
        doTask();
        LOGGER.info("doTask end : taskName {}", taskName);
    }

    /**
     * 休眠指定时间
     */
    public void sleepInterval() {
        try {
            TimeUnit.SECONDS.sleep(getInterval());
        } catch (InterruptedException e) {
            // An interrupt only cuts the current pause short; it is logged, and the calling loop
            // carries on.
            LOGGER.error("InterruptedException while sleeping ", e);
        }
    }

    /**
     * 执行任务
     */
    public abstract void doTask();

    /**
     * 获取任务名称
     *
     * @return 任务名称
     */
    public abstract String getTaskName();

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
