package com.huawei.nce.collector.plugin.spi;

import com.huawei.nce.collector.plugin.api.CommandPlugin;

/**
 * Tagging Interface, this command used to transparent proxy snmp Collection algorithm. Collection
 * method, conversion, operation and other operations are need user to be transcoded.
 *
 */
public interface SnmpCommandPlugin extends CommandPlugin {
}
