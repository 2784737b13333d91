/*
 * Starts SNMP tasks by kind. Periodic tasks are kept by instance id and start their own scheduler,
 * while one-shot tasks run on a shared pool of ten threads. Registering a new periodic task under
 * an existing id stops the one it replaces. stopTask shuts down the pool and every stored periodic
 * task.
 */
package com.huawei.nce.collector.snmp.service.task;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SnmpTaskManager {

    private static final int CORE_POOL_SIZE = 10;

    private final ConcurrentHashMap<String, ISnmpTask> taskMap = new ConcurrentHashMap<>();

    private final ScheduledExecutorService scheduledExecutorService = Executors
            .newScheduledThreadPool(CORE_POOL_SIZE,
                    new ThreadFactoryBuilder().setNameFormat("AperiodicSnmpTask-%d").build());

    public void excuteTask(String instanceID, ISnmpTask iSnmpTask) {
        if (iSnmpTask.isPeriodicTask()) {
            ISnmpTask previous = taskMap.put(instanceID, iSnmpTask);
            if (previous instanceof DefaultPeriodicSnmpTask && previous != iSnmpTask) {
                ((DefaultPeriodicSnmpTask) previous).stopSNMPTask();
            }
            iSnmpTask.startSNMPTask();
        } else if (iSnmpTask instanceof AperiodicSnmpTask) {
            scheduledExecutorService.schedule((AperiodicSnmpTask) iSnmpTask, 0, TimeUnit.MILLISECONDS);
        }
    }

    public void stopTask() {
        scheduledExecutorService.shutdownNow();
        for (Map.Entry<String, ISnmpTask> entry : taskMap.entrySet()) {
            if (entry.getValue() instanceof DefaultPeriodicSnmpTask) {
                DefaultPeriodicSnmpTask iSnmpTask = (DefaultPeriodicSnmpTask) entry.getValue();
                iSnmpTask.stopSNMPTask();
            }
        }
        // The pool stays shut down after this, so the executor rejects any later one-shot task.
        taskMap.clear();
    }

}
