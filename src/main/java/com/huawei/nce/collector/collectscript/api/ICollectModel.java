package com.huawei.nce.collector.collectscript.api;

/**
 * 采集模型标记接口，采集脚本中使用的对象需要实现该接口
 */
public interface ICollectModel {

}
