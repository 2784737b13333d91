/*
 * Stand-in for the service framework's thread-pool Task: a named unit of work run by ThreadPool.
 */
package com.puer.framework.base.threadpool;

public abstract class Task implements Runnable {
    public abstract void doTask();

    public abstract String getTaskName();

    @Override
    public void run() {
        doTask();
    }
}
