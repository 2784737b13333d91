package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.HFSLocalFileQueryResult;
import com.huawei.nce.collector.manager.service.model.OperResult;

/**
 * 底层文件服务接口
 */
public interface HFSFileServiceDelegate {

    /**
     * DELETE /files/delete/hfs/remote/{*fileName}
     *
     * @param restContext     restContext
     * @param remoteFilePath remoteFilePath
     * @return com.huawei.nce.collector.manager.service.model.OperResult
     * @throws ServiceException ServiceException
     */
    OperResult deleteHFSLocalFile(HttpContext restContext, String remoteFilePath) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/file-mgr/query-file-status/hfs/remote/{*fileName}
     *
     * @param context      context
     * @param downLoadFilePath downLoadFilePath
     * @return HFSLocalFileQueryResult
     * @throws ServiceException ServiceException
     */
    HFSLocalFileQueryResult queryLocalFileStatus(HttpContext context, String downLoadFilePath) throws ServiceException;
}
