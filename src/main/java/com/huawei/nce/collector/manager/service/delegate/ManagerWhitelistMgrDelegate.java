package com.huawei.nce.collector.manager.service.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.manager.service.model.RestResponse;
import com.huawei.nce.collector.manager.service.model.WhitelistHash;
import com.huawei.nce.collector.manager.service.model.WhitelistHashCodeResponse;

/**
 * 采集白名单接口
 */
public interface ManagerWhitelistMgrDelegate {

    /**
     * /v3/nce-inventory-collector-manager-service/whitelist-mgr/check
     *
     * @param restContext           restContext
     * @param whitelistHash whitelistHash
     * @return RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse whitelistCheck(HttpContext restContext, WhitelistHash whitelistHash) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/whitelist-mgr/refresh
     *
     * @param restContext             restContext
     * @param componentName      componentName
     * @param isClean            isClean
     * @param componentType      componentType
     * @param startIndex startIndex
     * @return RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse whitelistRefresh(HttpContext restContext, String componentName, Boolean isClean, Integer componentType,
        String startIndex) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/whitelist-mgr/upgrade
     *
     * @param restContext              restContext
     * @param componentMetadataHash componentMetadataHash
     * @param componentName             componentName
     * @return RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse whitelistUpgrade(HttpContext restContext, String componentMetadataHash,
        String componentName) throws ServiceException;

    /**
     * /v3/nce-inventory-collector-manager-service/whitelist-mgr/metadata
     *
     * @param restContext              restContext
     * @param componentMetadataHash componentMetadataHash
     * @param isMds                 isMds
     * @param componentId           componentId
     * @return RestResponse
     * @throws ServiceException ServiceException
     */
    RestResponse whitelistDelete(HttpContext restContext, String componentMetadataHash,
        Boolean isMds, String componentId) throws ServiceException;

    /**
     * 获取白名单哈希值
     *
     * @param restContext restContext
     * @param componentMetadataHash componentMetadataHash
     * @param containID containID
     * @return com.huawei.nce.collector.manager.service.model.WhitelistHashCodeResponse
     * @throws ServiceException ServiceException
     */
    WhitelistHashCodeResponse getWhitelistHashCode(HttpContext restContext, String componentMetadataHash,
        String containID) throws ServiceException;
}
