/*
 * Receives periodic cron triggers, logs the measured interval and its drift from 30 seconds, then
 * forwards each trigger to the task service, which must be set through the setter before the first
 * call.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice;

import com.huawei.nce.anly.collector.run.tsmac.intf.ITSMacService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegcronService {
    private static final Logger LOGGER = LoggerFactory.getLogger(RegcronService.class);

    private ITSMacService taskMacService;

    /**
     * Zero means no trigger has been seen yet, so the first call only records its time and logs
     * nothing.
     */
    private long lastMsgTimeMilis = 0;

    public void doRegistCron() {

        long msgTimeMilis = System.currentTimeMillis();
        if (0 != lastMsgTimeMilis) {
            long timeInt = msgTimeMilis - lastMsgTimeMilis;
            // Drift from a 30000 ms period; triggers 31500 ms apart log 1500, and early triggers
            // give a negative value.
            long timeDelt = (msgTimeMilis - lastMsgTimeMilis) - 30000;
            LOGGER.info("periodic msg from cron, System time in milis:{}, "
                    + "Periodic time in milis:{} , Deviation time in milis:{} ", msgTimeMilis, timeInt,
                    timeDelt);
        }

        lastMsgTimeMilis = msgTimeMilis;
        taskMacService.handlePeriodicMsg();

    }

    public void setTaskMacService(ITSMacService taskMacService) {
        this.taskMacService = taskMacService;
    }
}
