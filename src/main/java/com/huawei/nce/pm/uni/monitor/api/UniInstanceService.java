package com.huawei.nce.pm.uni.monitor.api;

import com.huawei.nce.pm.model.UniMonitorInstance;
import com.huawei.nce.pm.model.UniMonitorResultDetail;

import java.util.List;

/**
 * 实例服务接口
 */
public interface UniInstanceService {

  /**
   * 创建指定资源类型的实例
   * @param instances 待创建的实例
   * @return 创建结果
   */
  List<UniMonitorResultDetail> createInstances(List<UniMonitorInstance> instances);
}
