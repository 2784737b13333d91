package com.huawei.nce.analyzer.app.sbi.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.TopologyLink;
import com.puer.framework.base.service.IService;

import java.util.List;

/**
 * 拓扑链路
 */

public interface ITopologyLinkService extends IService {
  /**
   * 批量导入拓扑链路
   *
   * @param aendNodeEntityList 入参
   * @return ErrorDetail
   * @throws ServiceException 服务异常
   */
  ErrorDetail batchImportTL(List<TopologyLink> aendNodeEntityList) throws ServiceException;
}
