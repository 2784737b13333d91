/*
 * Stand-in for the service framework's SQMThread: a named thread that logs what its task throws.
 */
package com.puer.framework.base.thread;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SQMThread extends Thread {
    private static final Logger LOGGER = LoggerFactory.getLogger(SQMThread.class);

    public SQMThread(Runnable target, String name) {
        super(target, name);
        setUncaughtExceptionHandler((t, e) -> LOGGER.error("thread {} failed", t.getName(), e));
    }
}
