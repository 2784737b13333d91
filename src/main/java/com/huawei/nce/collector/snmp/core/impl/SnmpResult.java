/*
 * Hands an SnmpResponse from the producing thread to a waiting consumer through a semaphore that
 * starts with zero permits. getSnmpResponse blocks until setSnmpResponse stores the response and
 * releases a permit; each get uses up one permit, so a second get waits for another set. The
 * release/acquire pair also makes the stored field visible to the reader.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.ISnmpResponse;
import com.huawei.nce.collector.snmp.core.ISnmpResult;

import java.util.concurrent.Semaphore;

public class SnmpResult implements ISnmpResult {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpResult.class);

    private final Semaphore ready = new Semaphore(0);

    private SnmpResponse snmpResponse;


    @Override
    public ISnmpResponse getSnmpResponse() {
        try {
            this.ready.acquire();
        } catch (InterruptedException e) {
            LOGGER.error(Thread.currentThread().getName(), e);
            // The interrupt flag is restored, and the method returns the field as it stands, which
            // is null if no response was set.
            Thread.currentThread().interrupt();
        }
        return this.snmpResponse;
    }

    public void setSnmpResponse(SnmpResponse snmpResponse) {
        this.snmpResponse = snmpResponse;
        this.ready.release();
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SnmpResult[");
        sb.append("ready=").append(this.ready.availablePermits());
        sb.append(']');
        return sb.toString();
    }
}
