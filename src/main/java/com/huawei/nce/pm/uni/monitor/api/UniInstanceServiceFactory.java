package com.huawei.nce.pm.uni.monitor.api;

/**
 * 实例工厂接口
 */
public interface UniInstanceServiceFactory {

  /**
   * 获取实例服务接口
   */
  UniInstanceService getInstanceService();
}
