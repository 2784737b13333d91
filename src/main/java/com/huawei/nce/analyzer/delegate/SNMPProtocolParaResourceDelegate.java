package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.NWInvSNMPProtocolPara;

/**
 * add, update and delete return void, so failures show only as a ServiceException. delete and get
 * are keyed by a String devId. The javadoc lists the parameters out of order; ctx is first in
 * every signature.
 */
public interface SNMPProtocolParaResourceDelegate {
    /**
     * update
     * 
     * @param invSNMPPara NWInvSNMPProtocolPara
     * @param ctx Context
     * @throws ServiceException ServiceException
     */
    void update(HttpContext ctx, NWInvSNMPProtocolPara invSNMPPara) throws ServiceException;

    /**
     * add
     * 
     * @param invSNMPPara NWInvSNMPProtocolPara
     * @param ctx Context
     * @throws ServiceException ServiceException
     */
    void add(HttpContext ctx, NWInvSNMPProtocolPara invSNMPPara) throws ServiceException;

    /**
     * delete
     * 
     * @param devId String
     * @param ctx Context
     * @throws ServiceException ServiceException
     */
    void delete(HttpContext ctx, String devId) throws ServiceException;

    /**
     * get
     * 
     * @param devId String
     * @param ctx Context
     * @return NWInvSNMPProtocolPara
     * @throws ServiceException ServiceException
     */
    NWInvSNMPProtocolPara get(HttpContext ctx, String devId) throws ServiceException;
}
