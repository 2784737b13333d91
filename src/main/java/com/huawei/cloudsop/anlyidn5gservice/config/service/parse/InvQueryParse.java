/*
 * Answers inventory queries by a path separate from the filter-string path the entity parsers use.
 * queryObjects derives an InvTypeDto from the part of queryObj after "Inventory". It then builds
 * an InvQueryCondition holding paging, ordering, the requested property names and an
 * EntityInvFilter, and passes both to entityAppService.findInvByQueryCondition. The returned rows,
 * which are plain maps, are copied into ItemResMap items and wrapped in a response marked SUCCESS.
 * The toTinyfFilter and toObjectItems hooks are not supported here and throw.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.service.parse;

import com.huawei.cloudsop.anlyidn5gservice.model.InventoryFilter;
import com.huawei.cloudsop.anlyidn5gservice.model.ItemResMap;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryReq;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryResp;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumFilterOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.springframework.stereotype.Component;

@Component
public class InvQueryParse extends AbstractObjectQueryParse implements ObjectQueryParse {
    /**
     * Expression count that selects the single-expression form in toEntityInvFilter. Every other
     * count, zero included, goes to the combined form.
     */
    private static final int SIGNLE_FILTER_EXPRESSION = 1;

    @Override
    public void checkQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException {
        checkCommonQueryReqValid(queryReq);
        // An inventory filter is required here because toEntityInvFilter reads its expressions
        // with no null check of its own.
        if (Objects.isNull(queryReq.getInventoryFilter())) {
            throw new AnlyServiceException("InventoryFilter is null");
        }
    }

    @Override
    public String supportQueryObjectName() {
        return "Inventory";
    }

    @Override
    public ObjectQueryResp queryObjects(ObjectQueryReq objectQueryReq) throws AnlyServiceException {
        // There is no try block here, so exceptions from these steps reach the caller unchanged,
        // unlike in the entity parsers.
        final InvTypeDto invTypeDto = toInvTypeDto(objectQueryReq.getApp(), objectQueryReq.getSolution(),
            objectQueryReq.getQueryObj());
        final InvQueryCondition invQueryCondition = toInvQueryCondition(objectQueryReq);
        final InvDataDto invDatas = entityAppService.findInvByQueryCondition(invQueryCondition, invTypeDto);
        return toObjectQueryRespByInvDatas(invDatas);
    }

    @Override
    protected String toTinyfFilter(ObjectQueryReq objectQueryRequest) throws AnlyServiceException {
        // queryObjects goes through toInvQueryCondition, which does not call this hook, so calling
        // it only throws.
        throw new UnsupportedOperationException();
    }

    @Override
    protected List<ItemResMap> toObjectItems(List<? extends Measurable> entities, List<String> propertyNames)
        throws AnlyServiceException {
        throw new UnsupportedOperationException();
    }

    private InvTypeDto toInvTypeDto(String app, String solution, String queryObject) throws AnlyServiceException {
        // 取Inventory前缀及其后一个分隔符之后的部分作为类型名
        if (queryObject.contains("Inventory")) {
            // For "Inventory_Port", indexOf gives 0, and adding the 9 letters plus 1 moves to
            // index 10, leaving "Port". That value is used for both type names in the DTO. The
            // match may occur anywhere in the string and is case-sensitive.
            final String queryObjectTemp = queryObject.substring(queryObject.indexOf(
                "Inventory") + "Inventory".length() + 1);
            return new InvTypeDto(app, solution, queryObjectTemp, queryObjectTemp);
        } else {
            // A queryObj that does not contain "Inventory" is rejected before any condition is
            // built.
            throw new AnlyServiceException("queryObject is invalid");
        }
    }

    private InvQueryCondition toInvQueryCondition(ObjectQueryReq objectQueryRequest) throws AnlyServiceException {
        final Pageable pageable = toPageable(objectQueryRequest.getPage());
        final List<Order> orders = toOrders(objectQueryRequest.getOrders());
        // 构建过滤表达式
        final EntityInvFilter entityInvFilter = toEntityInvFilter(objectQueryRequest.getInventoryFilter());

        // The requested property names go into the condition, and toObjectQueryRespByInvDatas
        // later copies whatever keys each returned row has without filtering them again.
        return InvQueryCondition.builder().pageable(pageable).orders(orders)
            .queryPropertyNames(objectQueryRequest.getPropertyNames()).entityInvFilter(entityInvFilter).build();
    }

    /**
     * Maps each request expression to an EntityFilterExpression and converts the operator by enum
     * constant name. An operator with no same-named EnumExpressionOp constant therefore throws
     * IllegalArgumentException.
     */
    private EntityInvFilter toEntityInvFilter(InventoryFilter inventoryFilter) {
        final EntityInvFilter entityInvFilter = new EntityInvFilter();
        final List<EntityFilterExpression> entityFilterExpressions = new ArrayList<>(
            inventoryFilter.getFilterExpressions().size());
        inventoryFilter.getFilterExpressions().forEach(filterExpression -> {
            final EntityFilterExpression entityFilterExpression = new EntityFilterExpression(
                filterExpression.getPropertyName(), filterExpression.getValue(),
                EnumExpressionOp.valueOf(filterExpression.getExpressionOp().name()));
            entityFilterExpressions.add(entityFilterExpression);
        });

        // With one expression the filter's own op is never read. With zero or several, getOp()
        // must be non-null and have a same-named EnumFilterOp constant; for expressions a and b,
        // both go in together with that converted op.
        if (entityFilterExpressions.size() == SIGNLE_FILTER_EXPRESSION) {
            entityInvFilter.addSingleQueryExpression(entityFilterExpressions.iterator().next());
        } else {
            entityInvFilter.addMoreQueryExpressions(entityFilterExpressions,
                EnumFilterOp.valueOf(inventoryFilter.getOp().name()));
        }
        return entityInvFilter;
    }

    private ObjectQueryResp toObjectQueryRespByInvDatas(InvDataDto invDatas) {
        final ObjectQueryResp objectQueryRes = new ObjectQueryResp();
        // Each row map is copied entry by entry, keeping its keys and values. An empty item list
        // gives an empty response list.
        final List<Map<String, Object>> invItems = invDatas.getItems();
        final List<ItemResMap> resItems = new ArrayList<>(invItems.size());
        invItems.forEach(invItem -> {
            final Set<Map.Entry<String, Object>> entries = invItem.entrySet();
            final ItemResMap resItem = new ItemResMap();
            entries.forEach(entry -> resItem.put(entry.getKey(), entry.getValue()));
            resItems.add(resItem);
        });
        objectQueryRes.setItems(resItems);
        // Status is set to SUCCESS unconditionally, while the result type and total count are
        // passed through from the service result.
        objectQueryRes.setStatus(ObjectQueryResp.StatusEnum.SUCCESS);
        objectQueryRes.setResultType(invDatas.getResultType());
        objectQueryRes.setTotalNum(invDatas.getTotalNum());
        return objectQueryRes;
    }
}
