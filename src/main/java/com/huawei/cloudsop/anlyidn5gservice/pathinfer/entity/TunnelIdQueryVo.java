package com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity;

/**
 * Condition of a tunnel id query by node and interface.
 */
public class TunnelIdQueryVo {
}
