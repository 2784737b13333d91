package com.huawei.nce.uniconnectorhwtransservice.collector.services.delegate;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.uniconnectorhwtransservice.collector.services.model.OperResult;

/**
 * SshFingerPrintService
 */
public interface SshFingerPrintServiceDelegate {
    /**
     * 根据网元的ip删除对应的的指纹信息
     *
     * @param context serive上下文
     * @param neIp 网元ip
     * @return OperResult response格式的结果
     * @throws ServiceException service 异常
     */
    OperResult deleteFingerPrintByNeIp(HttpContext context, String neIp) throws ServiceException;
}
