/*
 * Runs a one-off timed sequence: it sleeps five minutes and then calls
 * InventorySyncMgrTask.INSTANCE.addResList with a new empty list. After a sixty-minute wait it
 * makes the same call a second time. A shared INSTANCE is exposed for whoever schedules it. An
 * interrupt during either sleep is only logged, and because the interrupted sleep clears the
 * thread's interrupt flag, the sequence moves straight on to its next step.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class InvSyncInitTask implements Runnable {
    public static final InvSyncInitTask INSTANCE = new InvSyncInitTask();

    private static final Logger LOGGER = OssLogFactory.getLogger(InvSyncInitTask.class);

    // 上传次数2次
    private static final int TRY_MAX = 2;

    /**
     * Minutes to wait between the two calls.
     */
    private static final int SLEEP_TIME = 60;

    // 初始延时5分钟
    private static final int SLEEP_MIN = 5;

    @Override
    public void run() {
        int tryTime = 0;
        // 首先延时5分钟
        try {
            TimeUnit.MINUTES.sleep(SLEEP_MIN);
        } catch (InterruptedException ie) {
            LOGGER.error("InterruptedException", ie);
        }
        
        do {
           tryTime++;
           // 上传一次
           InventorySyncMgrTask.INSTANCE.addResList(new ArrayList<>());
           LOGGER.warn("upload inventory to hdfs , upload times:{}", tryTime);
           // The wait is skipped after the last call, so the run ends right after the second call
           // instead of idling another hour.
           if (tryTime < TRY_MAX) {
               // 再延时60分钟
               try {
                   TimeUnit.MINUTES.sleep(SLEEP_TIME);
               } catch (InterruptedException ie) {
                   LOGGER.error("InterruptedException", ie);
               }
           }
           
           // 共上传2次，每次间隔60分钟
        } while (tryTime < TRY_MAX);
        LOGGER.warn("upload inventory to HDFS finished.");    
    }
}
