package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.vo.InvResp;

/**
 * Calls keyed by deviceId return InvResp, so deletion success must be read from the response.
 * getSshNes is keyed by keyId, not deviceId. getValueByKey returns a plain String.
 */
public interface InvMeResouceDelegate {
    /**
     * getInv
     * @param ctx context
     * @param deviceId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getInv(HttpContext ctx, String deviceId) throws ServiceException;

    /**
     * delInv
     * @param ctx context
     * @param deviceId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp delInv(HttpContext ctx, String deviceId) throws ServiceException;

    /**
     * getMe
     * @param ctx context
     * @param deviceId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getMe(HttpContext ctx, String deviceId) throws ServiceException;

    /**
     * getValueByKey
     * @param ctx context
     * @param key String
     * @return String
     * @throws ServiceException ServiceException
     */
    String getValueByKey(HttpContext ctx, String key) throws ServiceException;

    /**
     * getSshKeys
     * @param ctx context
     * @param deviceId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getSshKeys(HttpContext ctx, String deviceId) throws ServiceException;

    /**
     * getSshNes
     * @param ctx context
     * @param keyId String
     * @return InvResp
     * @throws ServiceException ServiceException
     */
    InvResp getSshNes(HttpContext ctx, String keyId) throws ServiceException;
}
