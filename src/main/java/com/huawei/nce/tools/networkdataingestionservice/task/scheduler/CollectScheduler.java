package com.huawei.nce.tools.networkdataingestionservice.task.scheduler;

import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * Spring creates this bean after "springBeanUtil", starts six schedule services in a fixed order
 * and shuts them down when the context closes. initialize first calls init on every service and
 * then schedule on every service, so no task is submitted before all executors exist. The list is
 * the only state, and initialize and destroy share it.
 */
@Component("dataCollectScheduler")
@DependsOn("springBeanUtil")
public class CollectScheduler {
    private static final Logger LOGGER = NICLogFactory.getLogger(CollectScheduler.class);

    /**
     * Filled only by initialize; destroy walks the same list, so services shut down in the order
     * they were started.
     */
    private final List<IScheduleService> scheduleServices = new ArrayList<>();

    /**
     * initialize
     */
    @PostConstruct
    public void initialize() {
        LOGGER.info("init schedule service start");
        scheduleServices.add(new StatusMonitoringScheduleService());
        scheduleServices.add(new PeriodicScanScheduleService());
        scheduleServices.add(new RoundExecuteScheduleService());
        scheduleServices.add(new PostItemScanScheduleService());
        scheduleServices.add(new CleanGarbageFileSchedule());
        scheduleServices.add(new PeriodicHFSCheckService());

        // If any init or schedule throws, the loop stops, later services stay unstarted and the
        // exception leaves the PostConstruct method.
        scheduleServices.forEach(IScheduleService::init);
        scheduleServices.forEach(IScheduleService::schedule);
        LOGGER.info("init schedule service end");
    }

    /**
     * destroy
     */
    @PreDestroy
    public void destroy() {
        LOGGER.info("destroy schedule service start");
        // Each service only calls shutdown on its own executor, and none of them waits for its
        // task to end.
        scheduleServices.forEach(IScheduleService::destroy);
        LOGGER.info("destroy schedule service end");
    }
}
