package com.huawei.nce.analyzer.app.sbi.service.inf;

import com.puer.framework.base.service.IService;

/**
 * 网络设备终端
 */

public interface ITerminationPointService extends IService {
}
