/*
 * Starts a periodic inventory sync after init is called: every three hours a timer passes an empty
 * resource list to InventorySyncMgrTask. The first run happens three hours after init, not at
 * once.
 */
package com.huawei.nce.analyzer.inv.odae;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SchedulerTask
{
    /**
     * 日志类
     */
    private static final Logger LOGGER = OssLogFactory.getLogger(SchedulerTask.class);

    /**
     * Three hours in milliseconds: 3 * 60 * 60 * 1000 = 10,800,000, which fits in an int.
     */
    private static final int PERIOD = 3 * 60 * 60 * 1000;

    public void init()
    {
        // Each call to init creates its own Timer and thread, so calling it twice schedules the
        // task twice.
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                LOGGER.warn("Schduler odae task is ready start.");
                InventorySyncMgrTask.INSTANCE.addResList(new ArrayList<>());
            }
        }, PERIOD, PERIOD);
    }
}
