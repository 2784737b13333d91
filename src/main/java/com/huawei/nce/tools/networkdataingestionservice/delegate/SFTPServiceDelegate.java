package com.huawei.nce.tools.networkdataingestionservice.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPConfigParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SFTPUploadParam;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpOperResult;
import com.huawei.nce.tools.networkdataingestionservice.model.SftpQueryObjectResult;

/**
 * This is an service delegate for SFTPService
 */
public interface SFTPServiceDelegate {
   
/**
 * API function for addSftpConfig
 */
    SftpOperResult addSftpConfig(HttpContext context, SFTPConfigParam paramBody) throws ServiceException;

/**
 * API function for getDefaultSftpConfigInfo
 */
    SftpQueryObjectResult getDefaultSftpConfigInfo(HttpContext context) throws ServiceException;

/**
 * API function for testSftpConfig
 */
    SftpOperResult testSftpConfig(HttpContext context, SFTPConfigParam paramBody) throws ServiceException;

/**
 * API function for uploadFileToSftp
 */
    SftpOperResult uploadFileToSftp(HttpContext context, SFTPUploadParam paramBody) throws ServiceException;
}
