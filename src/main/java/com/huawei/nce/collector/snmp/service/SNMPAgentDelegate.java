/*
 * Declares one entry point that takes the HTTP context and a list of SNMP operation parameters,
 * and returns one combined response or throws ServiceException.
 */
package com.huawei.nce.collector.snmp.service;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;

import java.util.List;

public interface SNMPAgentDelegate {
    /**
     * 提交SNMP任务.
     * 
     * @param ctx HTTP上下文
     * @param taskOperParams 任务参数
     * @return 返回结果
     * @throws ServiceException 服务异常
     */
    SnmpCommonOperRestResponse submitSnmpOperTask(final HttpContext ctx, final List<SnmpCommonOperParam> taskOperParams)
            throws ServiceException;
    
}
