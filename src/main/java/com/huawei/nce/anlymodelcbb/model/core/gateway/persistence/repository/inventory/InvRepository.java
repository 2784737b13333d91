/*
 * Queries inventory resources from a REST service. Each lookup turns an InvQueryCondition and an
 * InvTypeDto into an InvQueryReq, posts it to the inventory URL, and maps the InvQueryRsp into an
 * InvDataDto. The two-argument findInv delegates to the timestamped one with 0. The request
 * builder passes the timestamp to the inherited buildInvQueryReqByTimestamp only after all other
 * request fields are set.
 */
package com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.inventory;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.repository.IInvRepository;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryReq;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.InvQueryRsp;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.pm.dto.Limit;
import com.huawei.nce.anlymodelcbb.model.core.gateway.persistence.repository.AbstractRepository;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 查询库存资源的RESTful请求
 */
@Component
public class InvRepository extends AbstractRepository implements IInvRepository {
    /**
     * 查询库存的URL
     */
    private static final String URL_QUERY_INVENTORY = "/rest/anlymodelservice/v1/res/inventory";

    @Override
    public <T extends Measurable> InvDataDto findInv(InvQueryCondition invQueryCondition,
                                                     InvTypeDto invTypeDto) throws AnlyServiceException {
        // Passes 0 as the timestamp. What 0 means for the request is decided by
        // buildInvQueryReqByTimestamp in the parent class.
        return this.findInv(0, invQueryCondition, invTypeDto);
    }

    @Override
    public InvDataDto findInv(long timestamp, InvQueryCondition invQueryCondition,
                              InvTypeDto invTypeDto) throws AnlyServiceException {
        // Only the condition is asserted. invTypeDto and the condition's pageable must also be
        // non-null, because both are dereferenced while the request is built.
        Assert.notNull(invQueryCondition, "invQueryCondition is null");
        InvQueryReq invQueryReq = buildInvQueryReqByInvQueryCondition(invTypeDto.getApp(), invTypeDto.getSolution(),
                timestamp, invQueryCondition,invTypeDto.getQueryObject());

        logger.info("direct query inv data by conditions req={}", JsonUtils.toJson(invQueryReq));
        InvQueryRsp invQueryRsp = sendInvQueryReq(invQueryReq);
        logger.info("direct query inv data by conditions rsp={}", JsonUtils.toJson(invQueryRsp));
        // With no items, only the result type is copied. Items and totalNum stay at the builder's
        // defaults, so any totalNum in the response is not passed on.
        if (CollectionUtils.isEmpty(invQueryRsp.getItems())) {
            return InvDataDto.builder().resultType(invQueryRsp.getResultType()).build();
        }
        return InvDataDto.builder().resultType(invQueryRsp.getResultType()).items(invQueryRsp.getItems()).totalNum(invQueryRsp.getTotalNum()).build();
    }

    /**
     * 根据库存查询条件构造库存查询请求
     *
     * @param app               application信息
     * @param solution          方案
     * @param timestamp         timestamp
     * @param invQueryCondition 库存查询条件
     * @param queryObject       查询对象
     * @return InvQueryReq
     */
    private InvQueryReq buildInvQueryReqByInvQueryCondition(String app, String solution, long timestamp, InvQueryCondition invQueryCondition,String queryObject) {
        InvQueryReq invQueryReq = InvQueryReq.builder()
                .app(app)
                .solution(solution)
                .queryObj(queryObject)
                .queryPropertyName(this.toInventoryPropertyName(invQueryCondition.getQueryPropertyNames()))
                .filter(this.toTinyfFilter(invQueryCondition.getEntityInvFilter(),queryObject,true))
                .limit(new Limit(invQueryCondition.getPageable().getPageIndex(),
                        invQueryCondition.getPageable().getPageSize()))
                .order(invQueryCondition.getOrders())
                .build();
        // Runs after build() so the timestamp handling can adjust the already filled request in
        // place.
        this.buildInvQueryReqByTimestamp(invQueryReq, timestamp);
        return invQueryReq;
    }

    private InvQueryRsp sendInvQueryReq(InvQueryReq invQueryReq) throws AnlyServiceException {
        // Posts the request as the body and binds the reply to InvQueryRsp. Any
        // AnlyServiceException propagates out to findInv's caller.
        return HttpRestClient.postParamWithBody(
                URL_QUERY_INVENTORY,
                invQueryReq,
                InvQueryRsp.class);
    }
}
