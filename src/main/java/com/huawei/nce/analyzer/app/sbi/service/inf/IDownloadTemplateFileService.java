/*
 * Service contract for exporting resource data chosen by resource type and result IDs, and for
 * fetching a task result by key.
 */
package com.huawei.nce.analyzer.app.sbi.service.inf;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.vo.InvResp;
import com.puer.framework.base.service.IService;

public interface IDownloadTemplateFileService extends IService {

  InvResp exportData(String resourceTypeStr, String resultIds) throws ServiceException;

  String getTaskResult(String keyGetResults) throws ServiceException;
}
