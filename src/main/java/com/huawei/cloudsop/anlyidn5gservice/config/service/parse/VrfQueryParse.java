/*
 * Answers object queries for VRF entities. Validation covers the common fields, config filters and
 * relation config filters. queryObjects then builds an EntityTypeDto bound to Vrf.class and an
 * EntityTinyfQueryCondition, and runs entityAppService.findByTinyfQueryCondition. Unlike the node
 * parser, the filter string has no domain-type part, and the condition also carries a relation
 * config filter converted by the inherited toRelationConfig. Results become items through the
 * inherited response mapping, and toObjectItems accepts only Vrf entities.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.service.parse;

import com.huawei.cloudsop.anlyidn5gservice.config.support.TinyfFilter;
import com.huawei.cloudsop.anlyidn5gservice.model.ItemResMap;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryReq;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryResp;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTinyfQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Vrf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class VrfQueryParse extends AbstractObjectQueryParse implements ObjectQueryParse {
    @Override
    public void checkQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException {
        checkCommonQueryReqValid(queryReq);
        checkQueryReqConfigFiltersValid(queryReq.getConfigFilters());
        // Relation config filters are validated here because toEntityTinyfQueryCondition passes
        // them into the condition.
        checkQueryReqRelationConfigFiltersValid(queryReq.getRelationConfigFilter());
    }

    @Override
    public ObjectQueryResp queryObjects(ObjectQueryReq objectQueryReq) throws AnlyServiceException {
        // A null request is rejected before the try block, so its message is not replaced by the
        // generic one below.
        if (Objects.isNull(objectQueryReq)) {
            throw new AnlyServiceException("objectQueryReq is null");
        }
        try {
            final EntityTypeDto entityType = toEntityTypeDto(objectQueryReq.getApp(), objectQueryReq.getSolution(),
                objectQueryReq.getQueryObj());
            final EntityTinyfQueryCondition invQueryCondition = toEntityTinyfQueryCondition(objectQueryReq);
            final EntityDataDto<? extends Measurable> entityDatas = entityAppService.findByTinyfQueryCondition(
                invQueryCondition, entityType);
            return toObjectQueryResp(entityDatas, objectQueryReq.getPropertyNames());
        } catch (AnlyServiceException e) {
            logger.error("[queryEntityDataByQueryReq] entityAppService.findByInvQueryCondition exception = ", e);
            throw new AnlyServiceException("entityAppService.findByInvQueryCondition exception");
        }
    }

    @Override
    public String supportQueryObjectName() {
        // Matches the literal that toEntityTypeDto accepts.
        return "Vrf";
    }

    @Override
    protected List<ItemResMap> toObjectItems(List<? extends Measurable> entities, List<String> propertyNames)
        throws AnlyServiceException {
        // Null or empty input yields an empty list, and a single non-Vrf entity aborts the
        // conversion.
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        final List<ItemResMap> vrfItems = new ArrayList<>(entities.size());
        for (Measurable entity : entities) {
            if (entity instanceof Vrf) {
                final Vrf vrf = (Vrf) entity;
                vrfItems.add(toItemResp(vrf, propertyNames));
            } else {
                throw new AnlyServiceException("Entity is not instanceof Vrf");
            }
        }
        return vrfItems;
    }

    @Override
    protected String toTinyfFilter(ObjectQueryReq objectQueryRequest) throws AnlyServiceException {
        // 设备类型功能过滤
        final TinyfFilter tinyfDeviceTypeFilterBuilder = toDeviceTypeTinyfFilter(objectQueryRequest);
        // inventory查询过滤
        String tinyfInvFilter = null;
        // Inventory filtering is applied only when the filter exists and has at least one
        // expression.
        if (Objects.nonNull(objectQueryRequest.getInventoryFilter()) && !CollectionUtils.isEmpty(
            objectQueryRequest.getInventoryFilter().getFilterExpressions())) {
            tinyfInvFilter = toInvTinyfFilter(objectQueryRequest.getInventoryFilter(), objectQueryRequest.getQueryObj());
        }
        // 不存在inv查询条件
        if (Objects.isNull(tinyfInvFilter)) {
            // Without inventory expressions, the device-type filter string is returned as it is,
            // not wrapped in an AND.
            return tinyfDeviceTypeFilterBuilder.toString();
        }
        // With inventory expressions the result is AND(inventory, device type).
        final List<String> tinyfFilter = Arrays.asList(tinyfInvFilter, tinyfDeviceTypeFilterBuilder.toString());
        final TinyfFilter filterBuilder = new TinyfFilter();
        return filterBuilder.and(tinyfFilter).toString();
    }

    private EntityTypeDto toEntityTypeDto(String app, String solution, String queryObject) throws AnlyServiceException {
        // Only the exact, case-sensitive "Vrf" is accepted, and null fails.
        if (!Objects.equals(queryObject, "Vrf")) {
            throw new AnlyServiceException("objectQueryRequest queryObject vrf is inValid");
        }
        return EntityTypeDto.builder().app(app).solution(solution).objectClazz(Vrf.class).resourceType(queryObject)
            .build();
    }

    private EntityTinyfQueryCondition toEntityTinyfQueryCondition(ObjectQueryReq objectQueryRequest)
        throws AnlyServiceException {
        final String tinyfFilter = toTinyfFilter(objectQueryRequest);
        final Pageable pageable = toPageable(objectQueryRequest.getPage());
        final List<Order> orders = toOrders(objectQueryRequest.getOrders());
        // Besides the filter string, paging, ordering and config filters, this condition carries
        // the converted relation config filter, which the Node and Interface conditions do not
        // set.
        return EntityTinyfQueryCondition.builder().pageable(pageable).orders(orders)
            .tinyfFilter(tinyfFilter)
            .configFilters(toEntityConfigFilter(objectQueryRequest.getConfigFilters()))
            .relationConfigFilter(toRelationConfig(objectQueryRequest.getRelationConfigFilter()))
            .build();
    }
}
