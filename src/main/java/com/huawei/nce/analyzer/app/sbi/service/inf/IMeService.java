/*
 * Service contract for importing a batch of MeAndTP records at once, returning the collected
 * import errors as an ErrorDetail and signalling service failures through ServiceException.
 */
package com.huawei.nce.analyzer.app.sbi.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.sbi.model.ErrorDetail;
import com.huawei.nce.analyzer.app.sbi.model.MeAndTP;
import com.puer.framework.base.service.IService;

import java.util.List;

public interface IMeService extends IService {
  /**
   * 批量导入网元和终端点
   *
   * @param aendBtsEntityList 入参
   * @return ErrorDetail
   * @throws ServiceException 服务异常
   */
  ErrorDetail batchImportMeAndTP(List<MeAndTP> aendBtsEntityList) throws ServiceException;
}
