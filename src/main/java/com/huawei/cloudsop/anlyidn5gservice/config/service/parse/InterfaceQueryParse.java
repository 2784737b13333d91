/*
 * Answers object queries for interfaces. A request is first checked by checkQueryReqValid.
 * queryObjects then turns it into an entity type and a query condition, runs them through
 * entityAppService.findByTinyfQueryCondition and maps the returned entities into response items.
 * The condition's filter string is the AND of the inventory filter and an OR over the interface
 * types that ifitFeatureCapFactory reports as supported for the request's domain type, solution,
 * query object and feature. Paging, ordering and config filters come from inherited helpers, and
 * toObjectItems overrides the inherited hook that converts entities to items.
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
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Interface;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class InterfaceQueryParse extends AbstractObjectQueryParse implements ObjectQueryParse {
    @Override
    public void checkQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException {
        // The inventory filter is checked as well as the common fields and config filters, because
        // toTinyfFilter builds an inventory filter for every request, not only when one is given.
        checkCommonQueryReqValid(queryReq);
        checkQueryReqConfigFiltersValid(queryReq.getConfigFilters());
        checkQueryReqInvFiltersValid(queryReq.getInventoryFilter());
    }

    @Override
    public ObjectQueryResp queryObjects(ObjectQueryReq objectQueryReq) throws AnlyServiceException {
        // Any AnlyServiceException from the steps below is logged with its cause and replaced by
        // one with a fixed message, so callers see only that message. This includes a queryObj
        // other than "Interface".
        try {
            final EntityTypeDto entityType = toEntityTypeDto(objectQueryReq.getApp(), objectQueryReq.getSolution(),
                objectQueryReq.getQueryObj());
            // The condition is built before the lookup, and building it calls toTinyfFilter and
            // the feature capability lookup.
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
        // Same literal that toEntityTypeDto requires of queryObj.
        return "Interface";
    }


    @Override
    protected String toTinyfFilter(ObjectQueryReq objectQueryRequest) throws AnlyServiceException {
        // The inventory filter is built unconditionally, unlike the Node and Vrf parsers, which
        // skip it when no expressions are given.
        final String invFilter = toInvTinyfFilter(objectQueryRequest.getInventoryFilter(), objectQueryRequest.getQueryObj());

        final String supportTypeFilter = toSupportTypeTinyfFilter(objectQueryRequest);
        final TinyfFilter typeFilter = new TinyfFilter();
        // Both parts are joined with AND, so a result must match the inventory filter and also one
        // of the supported interface types.
        return typeFilter.and(Arrays.asList(invFilter, supportTypeFilter)).toString();
    }

    @Override
    protected List<ItemResMap> toObjectItems(List<? extends Measurable> entities, List<String> propertyNames)
        throws AnlyServiceException {
        // Null or empty input yields an empty list instead of an error.
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        final List<ItemResMap> ifcItems = new ArrayList<>(entities.size());
        for (Measurable entity : entities) {
            // One entity of another type aborts the whole conversion with an exception, and no
            // partial list is returned.
            if (entity instanceof Interface) {
                final Interface ifc = (Interface) entity;
                ifcItems.add(toItemResp(ifc, propertyNames));
            } else {
                throw new AnlyServiceException("Entity is not instanceof Interface");
            }
        }
        return ifcItems;
    }

    /**
     * Builds one ifcTypeName equality filter per supported type, each scoped to the query object,
     * and ORs them. For supported types A and B the result is the OR of ifcTypeName equal to A and
     * ifcTypeName equal to B.
     */
    private String toSupportTypeTinyfFilter(ObjectQueryReq objectQueryRequest) {
        final List<String> supportTypes = ifitFeatureCapFactory.getIfitFeatureSupportType(
            objectQueryRequest.getDomainType(), objectQueryRequest.getSolution(), objectQueryRequest.getQueryObj(),
            objectQueryRequest.getFeature());
        final List<String> supportTypeFilters = new ArrayList<>(supportTypes.size());
        supportTypes.forEach(supportType -> {
            final TinyfFilter supportTypeFilter = new TinyfFilter(objectQueryRequest.getQueryObj());
            supportTypeFilter.equal("ifcTypeName", supportType);
            supportTypeFilters.add(supportTypeFilter.toString());
        });
        final TinyfFilter typeFilter = new TinyfFilter();
        return typeFilter.or(supportTypeFilters).toString();
    }

    private EntityTypeDto toEntityTypeDto(String app, String solution, String queryObject) throws AnlyServiceException {
        // Only the exact, case-sensitive "Interface" passes, and null or any other value is
        // rejected. The DTO then uses Interface.class as its object class and the same string as
        // its resource type.
        if (!Objects.equals(queryObject, "Interface")) {
            throw new AnlyServiceException("objectQueryRequest queryObject interface is inValid");
        }
        return EntityTypeDto.builder().app(app).solution(solution).objectClazz(Interface.class).resourceType(queryObject)
            .build();
    }

    private EntityTinyfQueryCondition toEntityTinyfQueryCondition(ObjectQueryReq objectQueryRequest)
        throws AnlyServiceException {
        // The filter string is built first. Any exception from it or from the paging, order and
        // config filter helpers propagates to queryObjects, which wraps it.
        final String tinyfFilter = toTinyfFilter(objectQueryRequest);
        final Pageable pageable = toPageable(objectQueryRequest.getPage());
        final List<Order> orders = toOrders(objectQueryRequest.getOrders());
        return EntityTinyfQueryCondition.builder().pageable(pageable).orders(orders)
            .tinyfFilter(tinyfFilter).configFilters(toEntityConfigFilter(objectQueryRequest.getConfigFilters()))
            .build();
    }
}
