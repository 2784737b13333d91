/*
 * Sole traffic limit type, used as TrafficLimitConf's default.
 */
package com.huawei.nce.collector.trafficlimit;

public enum TrafficLimitType {

    DISCARD_PACKET;
}
