/*
 * Creates named threads for alarm sending, numbered from Alarm-send-1 up to Alarm-send-500; once
 * the counter passes 500 it restarts at 1, so names repeat after that many threads.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Description: 告警推送线程工厂
 *
 */
public class AlarmThreadFactory implements ThreadFactory {

    private static final String THREAD_NAME_PREFIX = "Alarm-send-";

    private static final int MAX_THREAD_SERIAL_NUMBER = 500;

    private AtomicInteger id = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        if (id.get() > MAX_THREAD_SERIAL_NUMBER) {
            id = new AtomicInteger(1);
        }
        return new Thread(runnable, THREAD_NAME_PREFIX + id.getAndIncrement());
    }
}
