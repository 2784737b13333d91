/*
 * Keeps a process-wide count of running requests and registers a JVM shutdown hook that polls it.
 * Callers raise and lower the count in matched pairs. On shutdown, the hook thread checks the
 * count about once per second and returns when it is zero or below, or after 45 checks, letting
 * shutdown continue. All reads and writes of the count go through a single lock object.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.hook;

import com.puer.framework.base.thread.SQMThread;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class HookListener {

    /**
     * Guarded by LOCK. The hook treats any value at or below zero as idle, so an unmatched
     * decrement still lets shutdown proceed at once.
     */
    private static int taskNum = 0;
    private static final Logger LOGGER = LoggerFactory.getLogger(HookListener.class);
    private static final Object LOCK = new Object();

    /**
     * Each call registers another hook thread, so it is meant to be called once at startup.
     */
    public static void initHook() {
        LOGGER.info("begin init hook!");
        Runtime.getRuntime().addShutdownHook(
                new SQMThread(new Runnable() {
                    @Override
                    public void run() {
                        LOGGER.info("shut down check begin!");
                        // wait up to 45 seconds for running requests to finish before shutting down
                        for (int i = 0; i < 45; i++) {
                            LOGGER.info("thread has sleep for {} seconds", i);
                            int taskNum = getTaskNum();
                            if (taskNum <= 0) {
                                break;
                            }
                            try {
                                TimeUnit.MILLISECONDS.sleep(1000);
                            } catch (InterruptedException e) {
                                LOGGER.error("sleep exception! {}", e);
                            }
                        }
                        LOGGER.info("begin shut down!");

                    }
                }, "Hook Task")
        );

        LOGGER.info("init hook end!");
    }

    public static void addTaskNum() {
        synchronized (LOCK) {
            taskNum++;
            LOGGER.info("task num ++ !, num is {}", taskNum);
        }
    }

    public static void delTaskNum() {
        synchronized (LOCK) {
            taskNum--;
            LOGGER.info("task num -- !, num is {}", taskNum);
        }
    }

    public static int getTaskNum() {
        synchronized (LOCK) {
            return taskNum;
        }
    }

}
