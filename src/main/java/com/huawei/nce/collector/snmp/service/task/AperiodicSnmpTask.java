/*
 * Runs a task instance once: run dispatches it a single time and logs the instance id, and
 * SnmpTaskManager schedules it at once on its pool. startSNMPTask does nothing, so the work
 * happens only when run is called.
 */
package com.huawei.nce.collector.snmp.service.task;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.agenttask.SnmpTaskInstance;

public class AperiodicSnmpTask extends AbstractSnmpTask implements Runnable {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AperiodicSnmpTask.class);

    public AperiodicSnmpTask(SnmpTaskInstance snmpTaskInstance, DataParserPoolConnector connector) {
        this.snmpTaskInstance = snmpTaskInstance;
        this.dataParserPoolConnector = connector;
    }

    @Override
    public void startSNMPTask() {
    }

    @Override
    public void run() {
        LOGGER.info("AperiodicSnmpTask start");
        dispatchTask(snmpTaskInstance);
        LOGGER.info("snmp single instance finished, instance id = {}", snmpTaskInstance.getIntanceID());
        LOGGER.info("AperiodicSnmpTask end");
    }

    @Override
    public boolean isPeriodicTask() {
        // Makes SnmpTaskManager run the task on its pool instead of storing it.
        return false;
    }
}
