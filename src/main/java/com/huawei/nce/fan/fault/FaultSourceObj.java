package com.huawei.nce.fan.fault;

/**
 * 告警源对象
 */
public class FaultSourceObj {
}
