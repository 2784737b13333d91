/*
 * Runs a task instance repeatedly on its own single-thread scheduler. startSNMPTask schedules run
 * at a fixed rate starting at once, and each run calls dispatchTask. stopSNMPTask shuts the
 * scheduler down and interrupts any dispatch in progress, and the scheduler cannot be restarted
 * afterwards.
 */
package com.huawei.nce.collector.snmp.service.task;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DefaultPeriodicSnmpTask extends AbstractSnmpTask implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(DefaultPeriodicSnmpTask.class);

    /**
     * Default period in milliseconds, replaced by the constructor argument.
     */
    private static final long PERIOD = 5L;

    private final ScheduledExecutorService scheduledExecutorService = Executors
            .newSingleThreadScheduledExecutor(
                    new ThreadFactoryBuilder().setNameFormat("DefaultPeriodicSnmpTask-%d").build());

    private long period = PERIOD;

    public DefaultPeriodicSnmpTask(long period, SnmpTaskInstance snmpTaskInstance,
            DataParserPoolConnector connector) {
        this.period = period;
        this.snmpTaskInstance = snmpTaskInstance;
        this.dataParserPoolConnector = connector;
    }

    @Override
    public void startSNMPTask() {
        // The period is in milliseconds. If a dispatch takes longer than the period, the next run
        // starts late rather than overlapping.
        scheduledExecutorService.scheduleAtFixedRate(this, 0, period, TimeUnit.MILLISECONDS);
    }

    public void stopSNMPTask() {
        scheduledExecutorService.shutdownNow();
    }

    @Override
    public boolean isPeriodicTask() {
        return true;
    }

    /**
     * Takes effect only if called before startSNMPTask; returns this for chaining.
     */
    public DefaultPeriodicSnmpTask setPeriod(long timeDelays) {
        this.period = timeDelays;
        return this;
    }

    @Override
    public void run() {
        LOGGER.info("DefaultPeriodicSnmpTask start");
        dispatchTask(snmpTaskInstance);
        LOGGER.info("DefaultPeriodicSnmpTask end");
    }
}
