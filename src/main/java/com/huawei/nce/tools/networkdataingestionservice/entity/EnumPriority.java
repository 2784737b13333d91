/*
 * Three plugin task priority levels, declared in the order PRE, COMMON, POST.
 */
package com.huawei.nce.tools.networkdataingestionservice.entity;

/**
 * 调度插件任务的优先级
 */
public enum EnumPriority
{
    PRE,
    COMMON,
    POST
}
