/*
 * Contract for the periodic and one-shot SNMP tasks that SnmpTaskManager starts.
 */
package com.huawei.nce.collector.snmp.service.task;

public interface ISnmpTask {

    void startSNMPTask();

    boolean isPeriodicTask();

}
