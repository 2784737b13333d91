/*
 * Gives access to the ISnmpResponse an SNMP operation produced.
 */
package com.huawei.nce.collector.snmp.core;

public interface ISnmpResult {
    ISnmpResponse getSnmpResponse();
}
