package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

/**
 * Schedule service interface.
 */
public interface IScheduleService {
    /**
     * init schedule service.
     */
    void init();

    /**
     * schedule.
     */
    void schedule();

    /**
     * destroy schedule service.
     */
    void destroy();
}
