package com.huawei.nce.collector.collectscript.api;

/**
 * 资源实体基类：资源采集脚本返回、上下文按资源类型提供的资源信息都继承此类
 */
public abstract class AbsResourceEntity implements ICollectModel {
}
