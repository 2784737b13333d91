package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.pojo.OperationResult;
import com.huawei.nce.analyzer.model.SSHKeyInput;
import com.huawei.nce.analyzer.model.SnmpProtocolPara;

/**
 * devId is a String here but a long in NeScanResourceDelegate.getSnmpPara for the same model.
 * update and updateSshKeys report their outcome in OperationResult.
 */
public interface SnmpParaResourceDelegate {
    /**
     * getSnmpProtocolParam
     * @param ctx context
     * @param devId String
     * @return SnmpProtocolPara
     * @throws ServiceException ServiceException
     */
    SnmpProtocolPara getSnmpProtocolParam(HttpContext ctx, String devId) throws ServiceException;

    /**
     * update
     * @param ctx context
     * @param para SnmpProtocolPara
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult update(HttpContext ctx, SnmpProtocolPara para) throws ServiceException;

    /**
     * updateSshKeys
     * @param ctx context
     * @param sshKeyInput SSHKeyInput
     * @return OperationResult
     * @throws ServiceException ServiceException
     */
    OperationResult updateSshKeys(HttpContext ctx, SSHKeyInput sshKeyInput) throws ServiceException;
}
