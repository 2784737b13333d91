package com.huawei.nce.analyzer.anlyissueservice.taskscheduler.manager;

/**
 * general task controller to manage task control
 */
public interface TaskController extends Runnable {

    /**
     * start task
     */
    boolean start();

    /**
     * stop task
     */
    boolean stop();

}
