/*
 * Starts the service's two monitoring schedules once when the Spring context creates this bean.
 * After field injection, initialize() puts both injected schedule services into one list, runs
 * init on each, then schedule on each. The DependsOn annotation makes Spring create the named
 * helper beans before this one, so they exist before the schedules start.
 */
package com.huawei.nce.tools.networkdataingestionservice.update.monitor;

import com.huawei.nce.tools.networkdataingestionservice.task.scheduler.IScheduleService;
import com.huawei.nce.tools.networkdataingestionservice.update.schedule.ResetMonitoringSchedule;
import com.huawei.nce.tools.networkdataingestionservice.update.schedule.UpdateMonitoringSchedule;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

@Component("dataServiceUpdateMonitor")
@DependsOn({"springBeanUtil","dataserviceDaoHelper"})
public final class UpdateMonitor {
    private static final Logger LOGGER = NICLogFactory.getLogger(UpdateMonitor.class);

    // List order sets call order: the update schedule is initialised and scheduled before the
    // reset schedule.
    private final List<IScheduleService> importDriverPkgSchedule = new ArrayList<>();

    @Autowired
    private UpdateMonitoringSchedule updateMonitoringSchedule;

    @Autowired
    private ResetMonitoringSchedule resetMonitoringSchedule;

    // Spring can still create this bean through reflection despite the private constructor.
    private UpdateMonitor() {
    }

    @PostConstruct
    public void initialize() {
        LOGGER.info("initialize UpdateMonitor start");
        importDriverPkgSchedule.add(updateMonitoringSchedule);
        importDriverPkgSchedule.add(resetMonitoringSchedule);

        // All init calls must finish before any schedule call, because schedule does nothing while
        // its executor is still null.
        importDriverPkgSchedule.forEach(IScheduleService::init);
        importDriverPkgSchedule.forEach(IScheduleService::schedule);

        LOGGER.info("initialize UpdateMonitor end");
    }

}
