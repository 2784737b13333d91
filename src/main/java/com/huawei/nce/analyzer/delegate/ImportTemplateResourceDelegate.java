package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.InvResp;

/**
 * importFile returns only a String. The job status is looked up by importUri plus provuuid.
 * exportData takes the target uri and a content type and returns InvResp.
 */
public interface ImportTemplateResourceDelegate {
    /**
     * getAllLinks
     * @param contextV contextV
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getAllLinks(HttpContext contextV) throws ServiceException;

    /**
     * exportData
     * @param contextV contextV
     * @param meDetailUri meDetailUri
     * @param contentType contentType
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp exportData(HttpContext contextV, String meDetailUri, String contentType) throws ServiceException;

    /**
     * importFile
     * @param contextV contextV
     * @param importUri importUri
     * @return String
     * @throws ServiceException ServiceException
     */
    String importFile(HttpContext contextV, String importUri) throws ServiceException;

    /**
     * getJobStatus
     * @param contextV contextV
     * @param importUri importUri
     * @param provuuid provuuid
     * @return String
     * @throws ServiceException ServiceException
     */
    String getJobStatus(HttpContext contextV, String importUri, String provuuid)
            throws ServiceException;
}
