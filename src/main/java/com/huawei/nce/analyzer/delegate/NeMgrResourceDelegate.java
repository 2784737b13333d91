package com.huawei.nce.analyzer.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.model.TerminalAccessProtocolParam;

/**
 * NeMgrResourceDelegate
 * 
 */
public interface NeMgrResourceDelegate {

    /**
     * view
     * 
     * @param ctx Context
     * @param id String
     * @param type String
     * @return TerminalAccessProtocolParam
     * @throws ServiceException ServiceException
     */
    TerminalAccessProtocolParam view(HttpContext ctx, String id, String type)
            throws ServiceException;

    /**
     * update
     * 
     * @param ctx Context
     * @param param TerminalAccessProtocolParam
     * @return String
     * @throws ServiceException ServiceException
     */
    String update(HttpContext ctx, TerminalAccessProtocolParam param)
            throws ServiceException;

    /**
     * getDefaultPortForLoginType
     * 
     * @param ctx Context
     * @param loginType String
     * @return Integer
     * @throws ServiceException ServiceException
     */
    Integer getDefaultPortForLoginType(HttpContext ctx, String loginType) throws ServiceException;

}
