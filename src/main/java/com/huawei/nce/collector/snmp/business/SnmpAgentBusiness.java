/*
 * Passes an SNMP operation request to the SnmpServiceImpl singleton, unwrapping the operation
 * parameters from the task wrapper and returning the service's response unchanged.
 */
package com.huawei.nce.collector.snmp.business;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.collector.snmp.core.SnmpServiceImpl;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperRestResponse;
import com.huawei.nce.collector.snmp.model.SnmpCommonTaskOperParam;

/**
 * snmp agent服务类，主要是业务函数处理.
 *
 */
public class SnmpAgentBusiness {
    /**
     * 执行snmp相关操作。
     *
     * @param operParams 接口参数
     * @return 返回操作的结果
     * @throws ServiceException 服务异常
     */
    public SnmpCommonOperRestResponse submitSnmpOperTask(SnmpCommonTaskOperParam operParams) throws ServiceException {
        // A null operParams throws NullPointerException here before the service is reached; a
        // ServiceException from the service reaches the caller as is.
        return SnmpServiceImpl.getInstance().doSnmpOperTask(operParams.getOperParam());
    }
}
