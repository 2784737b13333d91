/*
 * Runs the ageing scan of a UDPMessageKeyCache on one background thread: start schedules the scan
 * first after UDPConstants.INITIAL_DELAY and then every UDPConstants.AGEING_TIME milliseconds, and
 * stop shuts the scheduler down. The scan period equals the ageing time, so an entry can stay
 * cached for up to about twice that time before a scan removes it.
 */
package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.input.udpreceiver.util.UDPConstants;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Clean up expired data
 *
 */
public final class ExpiredDataHandler {

    /**
     * Obtain the log object
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ExpiredDataHandler.class);

    /**
     * scheduling program
     */
    private final ScheduledExecutorService ageingScheduler = Executors.newSingleThreadScheduledExecutor();

    /**
     * Cleaning thread
     *
     */
    private final Runnable expiredDataThread = new Runnable() {

        @Override
        public void run() {
            // An exception escaping run would cancel all later runs of a fixed-rate task, so it is
            // caught and logged here to keep the scans going.
            try {
                LOGGER.info("Start scan...");
                clearExpiredData();
                LOGGER.info("Finish scan...");
            } catch (Exception e) {
                LOGGER.error("unknown exception", e);
            }

        }
    };

    /**
     * The cache of the subscript ID is associated with the subscript ID
     *
     */
    private final UDPMessageKeyCache udpMessageKeyCache;
    private boolean isStart;

    public ExpiredDataHandler(UDPMessageKeyCache udpMessageKeyCache) {
        this.udpMessageKeyCache = udpMessageKeyCache;
    }

    private void clearExpiredData() {
        udpMessageKeyCache.clearExpiredData();
    }

    public void start() {
        // A second call does nothing, so only one repeating scan is scheduled; isStart is never
        // cleared, so start after stop schedules nothing.
        if (isStart) {
            return;
        }
        isStart = true;

        LOGGER.info("Start expired data handler");
        ageingScheduler.scheduleAtFixedRate(expiredDataThread,
            UDPConstants.INITIAL_DELAY,
            UDPConstants.AGEING_TIME
            , TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (isStart) {
            ageingScheduler.shutdown();
        }
    }

}
