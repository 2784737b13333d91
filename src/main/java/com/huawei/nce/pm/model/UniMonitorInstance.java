package com.huawei.nce.pm.model;

/**
 * 监控实例
 */
public class UniMonitorInstance extends MonitorInstance {

}
