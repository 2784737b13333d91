/*
 * Answers object queries for network nodes, following the same sequence as the other entity
 * parsers. Validation covers the common fields and config filters. queryObjects then builds an
 * EntityTypeDto bound to Node.class and an EntityTinyfQueryCondition, runs
 * entityAppService.findByTinyfQueryCondition and converts the entities through the inherited
 * response mapping. The filter string is an AND of a domain-type filter, an optional inventory
 * filter and a device-type filter, all built by inherited helpers. toObjectItems overrides the
 * inherited conversion hook and accepts only Node entities.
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
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class NodeQueryParse extends AbstractObjectQueryParse implements ObjectQueryParse {
    @Override
    public void checkQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException {
        // Inventory filters are not validated here, unlike in the interface parser, because
        // toTinyfFilter uses them only when they are present and have expressions.
        checkCommonQueryReqValid(queryReq);
        checkQueryReqConfigFiltersValid(queryReq.getConfigFilters());
    }

    @Override
    public ObjectQueryResp queryObjects(ObjectQueryReq objectQueryReq) throws AnlyServiceException {
        // Any AnlyServiceException below is logged with its cause and rethrown with a fixed
        // message. This includes a queryObj other than "Node".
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

    private EntityTypeDto toEntityTypeDto(String app, String solution, String queryObject) throws AnlyServiceException {
        // Only the exact, case-sensitive "Node" passes, and null is rejected.
        if (!Objects.equals(queryObject, "Node")) {
            throw new AnlyServiceException("objectQueryRequest queryObject node is inValid");
        }
        return EntityTypeDto.builder().app(app).solution(solution).objectClazz(Node.class).resourceType(queryObject)
            .build();
    }

    @Override
    public String supportQueryObjectName() {
        // Matches the literal that toEntityTypeDto accepts.
        return "Node";
    }


    @Override
    protected String toTinyfFilter(ObjectQueryReq objectQueryRequest) throws AnlyServiceException {
        // 设备类型功能过滤
        final TinyfFilter tinyfDeviceTypeFilterBuilder = toDeviceTypeTinyfFilter(objectQueryRequest);
        // Both type filters are built for every request, whether or not inventory expressions
        // exist.
        final TinyfFilter tinyfDomainTypeFilterBuilder = toDomainTypeTinyFilter(objectQueryRequest);
        // inventory查询过滤
        String tinyfInvFilter = null;
        // The inventory part is skipped when the filter is null or has no expressions, so an empty
        // filter adds nothing to the query.
        if (Objects.nonNull(objectQueryRequest.getInventoryFilter()) && !CollectionUtils.isEmpty(
            objectQueryRequest.getInventoryFilter().getFilterExpressions())) {
            tinyfInvFilter = toInvTinyfFilter(objectQueryRequest.getInventoryFilter(), objectQueryRequest.getQueryObj());
        }
        // 不存在inv查询条件
        final List<String> tinyfFilter;
        // The parts are ordered domain type, then inventory, then device type. Without inventory
        // expressions the result is AND(domain, device), and with them it is AND(domain,
        // inventory, device).
        if (Objects.isNull(tinyfInvFilter)) {
            tinyfFilter = Arrays.asList(tinyfDomainTypeFilterBuilder.toString(), tinyfDeviceTypeFilterBuilder.toString());
        } else {
            tinyfFilter = Arrays.asList(tinyfDomainTypeFilterBuilder.toString(), tinyfInvFilter,
                tinyfDeviceTypeFilterBuilder.toString());
        }
        final TinyfFilter filterBuilder = new TinyfFilter();
        return filterBuilder.and(tinyfFilter).toString();
    }

    @Override
    protected List<ItemResMap> toObjectItems(List<? extends Measurable> entities, List<String> propertyNames)
        throws AnlyServiceException {
        // Null or empty input gives an empty list, and a single non-Node entity aborts the
        // conversion with an exception.
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        final List<ItemResMap> nodeItems = new ArrayList<>(entities.size());
        for (Measurable entity : entities) {
            if (entity instanceof Node) {
                final Node node = (Node) entity;
                nodeItems.add(toItemResp(node, propertyNames));
            } else {
                throw new AnlyServiceException("Entity is not instanceof Node");
            }
        }
        return nodeItems;
    }

    private EntityTinyfQueryCondition toEntityTinyfQueryCondition(ObjectQueryReq objectQueryRequest)
        throws AnlyServiceException {
        // The filter string is built before paging, ordering and config filters. An exception from
        // any of them ends the query through queryObjects' catch.
        final String tinyfFilter = toTinyfFilter(objectQueryRequest);
        final Pageable pageable = toPageable(objectQueryRequest.getPage());
        final List<Order> orders = toOrders(objectQueryRequest.getOrders());
        return EntityTinyfQueryCondition.builder().pageable(pageable).orders(orders)
            .tinyfFilter(tinyfFilter).configFilters(toEntityConfigFilter(objectQueryRequest.getConfigFilters()))
            .build();
    }
}
