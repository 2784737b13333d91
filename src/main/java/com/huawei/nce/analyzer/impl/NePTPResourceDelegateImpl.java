/*
 * Forwards per-NE PTP queries to the service with the neId and the HTTP context, then turns each
 * service result into the API PTPResp through ModelUtils.transferObject. neId gets no check here.
 */
package com.huawei.nce.analyzer.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.app.service.inf.INePTPService;
import com.huawei.nce.analyzer.delegate.NePTPResourceDelegate;
import com.huawei.nce.analyzer.app.vo.PTPResp;
import com.huawei.nce.analyzer.resdiscovery.util.ModelUtils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NePTPResourceDelegateImpl implements NePTPResourceDelegate {
    @Autowired
    private INePTPService service;

    @Override
    public PTPResp getNePTPInfos(HttpContext context, String neId) throws ServiceException {
        return ModelUtils.transferObject(service.getNePTPInfos(neId, context), PTPResp.class);
    }
    
    @Override
    public PTPResp getPhyTp(HttpContext context, String neId) throws ServiceException {
        // This follows the same convert-on-return path as getNePTPInfos, but calls the service's
        // physical-TP query.
        return ModelUtils.transferObject(service.getPhyTp(neId, context), PTPResp.class);
    }
}
