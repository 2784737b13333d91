/*
 * Contract for the one entry point that handles periodic collection messages.
 */
package com.huawei.nce.anly.collector.run.tsmac.intf;

public interface ITSMacService {
    void handlePeriodicMsg();
}
