/*
 * Answers inventory and metadata queries. Inventory requests go to an IInvQuery picked by
 * InvQueryFactory from the request, and the result is serialized to JSON; metadata requests are
 * passed straight to the injected MetadataQuery.
 */
package com.huawei.cloudsop.anlymodelservice.impl;

import com.alibaba.fastjson.JSON;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlymodelservice.delegate.AnlyModelInvServiceDelegate;
import com.huawei.cloudsop.anlymodelservice.factory.InvQueryFactory;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryReq;
import com.huawei.cloudsop.anlymodelservice.model.InvQueryResp;
import com.huawei.cloudsop.anlymodelservice.model.MetadataReqDto;
import com.huawei.cloudsop.anlymodelservice.service.invquerymgr.IInvQuery;
import com.huawei.cloudsop.anlymodelservice.service.invquerymgr.MetadataQuery;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 提供网管数据查询接口：查询库存数据和元数据详情
 */
@Component
public class AnlyModelInvServiceDelegateImpl implements AnlyModelInvServiceDelegate {
    /**
     * Spring-injected; only queryMetadataDetail uses it.
     */
    @Autowired
    private MetadataQuery metadataQuery;

    private static final Logger LOGGER = LoggerFactory.getLogger(AnlyModelInvServiceDelegateImpl.class);


    @Override
    public String queryInventoryData(HttpContext httpContext, InvQueryReq invReq) throws ServiceException {
        LOGGER.warn("Query inventory data start: req={}.", JsonUtils.toJson(invReq));

        InvQueryResp invResp = null;
        // The factory picks the query type from the whole request; null means no matching query,
        // and an empty response is serialized instead.
        IInvQuery invQuery = InvQueryFactory.createInvQueryFactory(invReq);
        if (invQuery != null) {
            invResp = invQuery.queryInvData(invReq);
        } else {
            invResp = new InvQueryResp();
        }

        return JSON.toJSONString(invResp);
    }

    @Override
    public String queryMetadataDetail(HttpContext httpContext, MetadataReqDto metadataReq) throws ServiceException {
        // Returns the metadata query's string as is, with no logging or wrapping.
        return metadataQuery.queryMetadataDetail(metadataReq);
    }
}
