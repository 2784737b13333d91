/*
 * Passes a base station detail lookup by id to BasestationDetailInfoService and returns its result
 * unchanged; the HTTP context is not used.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.delegate.BasestationDetailServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.BasestationDetailInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.service.BasestationDetailInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 基站详情查询
 *
 */
@Component
public class BasestationDetailServiceDelegateImpl implements BasestationDetailServiceDelegate{
    private final static OssLog LOGGER = OssLogFactory.getLogger(BasestationDetailServiceDelegateImpl.class);

    @Autowired
    private BasestationDetailInfoService basestationDetailInfoService;

    @Override
    public BasestationDetailInfo getBasestationDetail(HttpContext context, String id) {
        // The id is logged before the call, so it is recorded even if the service throws; this
        // method does not check the id.
        LOGGER.error("start getFlowTopo, id:{}", id);
        return basestationDetailInfoService.getBasestationDetail(id);
    }

}
