/*
 * Base class for parsers that turn an object query request into query inputs and turn query
 * results back into a response. Subclasses supply toTinyfFilter and toObjectItems. The base class
 * supplies request validation, conversion of page and order conditions, filter strings built from
 * inventory filters, device capabilities and domain type, conversion of config filters, and
 * response assembly. Some helpers depend on earlier validation. toInvTinyfFilter needs at least
 * one expression, and it needs an op whenever there are several. checkQueryReqInvFiltersValid and
 * checkCommonQueryReqValid enforce these conditions. toObjectQueryResp calls back into the
 * subclass's toObjectItems to build the response items.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.service.parse;

import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.APP;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.DOMAINTYPE_IP;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.DOMAINTYPE_PTN;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.MAX_PAGE_SIZE;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.MEASURABLE_TYPE_NODE;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.MEASURABLE_TYPE_VRF;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.MIN_PAGE_INDEX;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.PROPERTY_DOMAIN_TYPE;
import static com.huawei.cloudsop.anlyidn5gservice.config.service.impl.ConfigConstants.SOLUTION;

import com.huawei.cloudsop.anlyidn5gservice.config.feature.IfitFeatureCapFactory;
import com.huawei.cloudsop.anlyidn5gservice.config.support.TinyfFilter;
import com.huawei.cloudsop.anlyidn5gservice.model.FilterExpression;
import com.huawei.cloudsop.anlyidn5gservice.model.InventoryFilter;
import com.huawei.cloudsop.anlyidn5gservice.model.ItemResMap;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectConfigFilter;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryReq;
import com.huawei.cloudsop.anlyidn5gservice.model.ObjectQueryResp;
import com.huawei.cloudsop.anlyidn5gwebsite.model.OrderCondition;
import com.huawei.cloudsop.anlyidn5gservice.model.PageCondition;
import com.huawei.cloudsop.anlyidn5gservice.model.RelationConfigFilter;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyObjectUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityConfigProFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityRelationConfigFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodellib.support.query.EnumOrderType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * 画像数据查询请求解析基类
 */
public abstract class AbstractObjectQueryParse {
    /**
     * logger 日志
     */
    protected Logger logger = LoggerFactory.getLogger(getClass());
    /**
     * DEVICETYEP_INDEX
     */
    private static final int DEVICETYEP_INDEX = 0;
    /**
     * PRODUCTVERSION_INDEX
     */
    private static final int PRODUCTVERSION_INDEX = 1;
    /**
     * SINGLE_FILTER_EXPRESSION
     */
    protected static final int SINGLE_FILTER_EXPRESSION = 1;
    /**
     * entityAppService基础监控使用的appservice
     */
    @Autowired
    protected EntityAppService entityAppService;
    /**
     * ifitFeatureCapFactory
     */
    @Autowired
    protected IfitFeatureCapFactory ifitFeatureCapFactory;
    /**
     * deviceTypePropertyName
     */
    private static Map<String, String> deviceTypePropertyName;

    /**
     * productVersionPropertyName
     */
    private static Map<String, String> productVersionPropertyName;

    static {
        // Maps each measurable type to the property that holds the device subtype. Only Node and
        // Vrf have keys, so a lookup for any other query object returns null.
        deviceTypePropertyName = new HashMap<>();
        deviceTypePropertyName.put(MEASURABLE_TYPE_NODE, "detailDeviceSubType");
        deviceTypePropertyName.put(MEASURABLE_TYPE_VRF, "detailDeviceSubType");
    }

    static {
        // Node and Vrf store the product version under different property names:
        // detailProductVersion and deviceProductVersion.
        productVersionPropertyName = new HashMap<>();
        productVersionPropertyName.put(MEASURABLE_TYPE_NODE, "detailProductVersion");
        productVersionPropertyName.put(MEASURABLE_TYPE_VRF, "deviceProductVersion");
    }

    /**
     * @param queryReq 画像数据查询请求条件
     * @return String 转换后的基础监控查询能力
     * @throws AnlyServiceException 执行错误
     */
    protected abstract String toTinyfFilter(ObjectQueryReq queryReq) throws AnlyServiceException;

    /**
     * 源端数据按选择的属性转换为响应条目
     *
     * @param content  源端数据
     * @param propertyNames 选择的属性
     * @return List ItemResMap
     * @throws AnlyServiceException 执行错误
     */
    protected abstract List<ItemResMap> toObjectItems(List<? extends Measurable> content,
        List<String> propertyNames) throws AnlyServiceException;

    /**
     * 校验画像数据查询请求的公共参数
     *
     * @param queryReq 画像数据查询请求条件
     * @throws AnlyServiceException 执行错误
     */
    protected void checkCommonQueryReqValid(ObjectQueryReq queryReq) throws AnlyServiceException {
        // The checks run in this order, and the first one that fails throws, so only that message
        // is reported.
        if (StringUtils.isEmpty(queryReq.getQueryObj())) {
            throw new AnlyServiceException("objectQueryRequest queryObject is inValid");
        }
        // App and solution must equal the constants exactly. A null value fails, because
        // Objects.equals(null, "5GIDN") is false.
        if (!Objects.equals(queryReq.getApp(), APP)) {
            throw new AnlyServiceException("objectQueryRequest app is inValid");
        }
        if (!Objects.equals(queryReq.getSolution(), SOLUTION)) {
            throw new AnlyServiceException("objectQueryRequest solution is inValid");
        }
        // The domain type must be exactly "ip" or "ptn". The comparison is case-sensitive, so "IP"
        // is rejected.
        if (!Objects.equals(queryReq.getDomainType(), DOMAINTYPE_IP)
            && !Objects.equals(queryReq.getDomainType(), DOMAINTYPE_PTN)) {
            throw new AnlyServiceException("objectQueryRequest domainType is inValid");
        }
        if (CollectionUtils.isEmpty(queryReq.getPropertyNames())) {
            throw new AnlyServiceException("objectQueryRequest propertyName is inValid");
        }
        // An op is required only when there are two or more expressions. A filter with one
        // expression, or none, may leave op null. This guarantee is what lets toInvTinyfFilter
        // call getOp() when it combines expressions.
        if (Objects.nonNull(queryReq.getInventoryFilter())
                && !CollectionUtils.isEmpty(queryReq.getInventoryFilter().getFilterExpressions())
                && queryReq.getInventoryFilter().getFilterExpressions().size() > SINGLE_FILTER_EXPRESSION
                && Objects.isNull(queryReq.getInventoryFilter().getOp())) {
            throw new AnlyServiceException("objectQueryRequest inventoryFilter op is empty");

        }
        logger.warn("[ObjectQueryParse] checkQueryReqValid success");
    }

    protected void checkQueryReqConfigFiltersValid(List<ObjectConfigFilter> configFilters)
        throws AnlyServiceException {
        // A null list and an empty list are both rejected.
        if (CollectionUtils.isEmpty(configFilters)) {
            throw new AnlyServiceException("objectQueryRequest configFilter is inValid");
        }
    }

    protected void checkQueryReqRelationConfigFiltersValid(RelationConfigFilter relationConfigFilter)
        throws AnlyServiceException {
        if (Objects.isNull(relationConfigFilter)) {
            throw new AnlyServiceException("objectQueryRequest relationConfigFilter is inValid");
        }
    }

    protected void checkQueryReqInvFiltersValid(InventoryFilter invFilter)
        throws AnlyServiceException {
        // Requires a non-null filter with at least one expression. toInvTinyfFilter takes the
        // first element directly when only one expression exists and cannot handle an empty list.
        if (Objects.isNull(invFilter) || CollectionUtils.isEmpty(invFilter.getFilterExpressions())) {
            throw new AnlyServiceException("objectQueryRequest inventoryFilter is inValid");
        }
    }

    /**
     * 分页条件转换为分页
     *
     * @param pageCondition 画像数据查询分页条件
     * @return Pageable 分页
     * @throws AnlyServiceException 执行错误
     */
    protected Pageable toPageable(PageCondition pageCondition) throws AnlyServiceException {
        // Size is checked before index, so a request that breaks both limits reports the size
        // error. For example, index 1 with size 500 passes, while size 501, or index 0, throws.
        if (pageCondition.getSize() > MAX_PAGE_SIZE) {
            throw new AnlyServiceException("objectQueryRequest pageCondition size is inValid");
        }
        if (pageCondition.getIndex() < MIN_PAGE_INDEX) {
            throw new AnlyServiceException("objectQueryRequest pageCondition index is inValid");
        }
        return new Pageable(pageCondition.getIndex(), pageCondition.getSize());
    }

    /**
     * 排序条件转换为排序
     *
     * @param orderConditions 画像数据查询排序条件
     * @return List Order 排序条件
     */
    protected List<Order> toOrders(List<OrderCondition> orderConditions) {
        // Null or empty input returns the shared immutable empty list, so callers must not add to
        // the result.
        if (AnlyCollectionUtils.isEmpty(orderConditions)) {
            return Collections.emptyList();
        }
        List<Order> orders = new ArrayList<>();
        // Builds one Order per condition, keeping the input order.
        for (OrderCondition orderCondition : orderConditions) {

            Order order =
                new Order(orderCondition.getPropertyName(), EnumOrderType.fromString(orderCondition.getOrderType()));
            orders.add(order);
        }
        return orders;
    }

    /**
     * inventoryFilter 转换为tinyf类型的filter表达式字符串
     *
     * @param inventoryFilter 逻辑拓扑查询过滤条件
     * @param queryObject inventory，接口，vrf，lsp，pw，trunkpw
     * @return String tinyf的filter表达式字符串
     */
    protected String toInvTinyfFilter(InventoryFilter inventoryFilter, String queryObject) {
        List<String> expressions = new ArrayList<>();
        // Each expression becomes its own filter on queryObject. An op other than LIKE, EQUAL or
        // NEQUAL adds no condition, but the builder's string is still appended.
        for (FilterExpression filterExpression : inventoryFilter.getFilterExpressions()) {
            TinyfFilter filterBuilder = new TinyfFilter(queryObject);
            FilterExpression.ExpressionOpEnum enumExpressionOp = filterExpression.getExpressionOp();
            if (Objects.equals(enumExpressionOp, FilterExpression.ExpressionOpEnum.LIKE)) {
                filterBuilder.like(filterExpression.getPropertyName(), filterExpression.getValue());
            } else if (Objects.equals(enumExpressionOp, FilterExpression.ExpressionOpEnum.EQUAL)) {
                filterBuilder.equal(filterExpression.getPropertyName(), filterExpression.getValue());
            } else if (Objects.equals(enumExpressionOp, FilterExpression.ExpressionOpEnum.NEQUAL)) {
                filterBuilder.notEqual(filterExpression.getPropertyName(), filterExpression.getValue());
            }
            expressions.add(filterBuilder.toString());
        }
        // Two or more expressions are joined with the filter's AND or OR op into one filter. For
        // example, expressions a and b with AND yield a single combined filter string.
        if (expressions.size() > SINGLE_FILTER_EXPRESSION) {
            TinyfFilter filterBuilder = new TinyfFilter();
            if (inventoryFilter.getOp().equals(InventoryFilter.OpEnum.AND)) {
                filterBuilder.and(expressions);
            } else if (inventoryFilter.getOp().equals(InventoryFilter.OpEnum.OR)) {
                filterBuilder.or(expressions);
            }
            return filterBuilder.toString();
        } else {
            // A single expression is returned as is. An empty list would make next() throw
            // NoSuchElementException, which is why checkQueryReqInvFiltersValid rejects empty
            // filters.
            return expressions.iterator().next();
        }
    }

    /**
     * toDeviceTypeTinyfFilter Node表达式配置
     *
     * @param objectQueryRequest 画像数据查询请求
     * @return TinyfFilter tinyf表达式
     * @throws AnlyServiceException 执行错误
     */
    protected TinyfFilter toDeviceTypeTinyfFilter(ObjectQueryReq objectQueryRequest)
        throws AnlyServiceException {
        // Capabilities are always looked up for the Node measurable type, together with the
        // request's domain type, solution and feature, whatever queryObj is.
        List<String> capDeviceTypes = ifitFeatureCapFactory.getIfitFeatureSupportType(objectQueryRequest.getDomainType(),
            objectQueryRequest.getSolution(), MEASURABLE_TYPE_NODE, objectQueryRequest.getFeature());
        if (CollectionUtils.isEmpty(capDeviceTypes)) {
            // The exception message names the domain type, solution and feature that have no
            // supported device.
            throw new AnlyServiceException(objectQueryRequest.getDomainType() + " " + objectQueryRequest.getSolution()
                + " has no device support " + objectQueryRequest.getFeature());
        }

        List<String> filterExpressions = new ArrayList<>(10);
        for (String capDeviceType : capDeviceTypes) {
            List<String> deviceTypefilterExpressions = new ArrayList<>();
            // Each capability entry must contain a '/', with the device type before it and the
            // product version after it. For example, "X/Y" gives a like condition on the device
            // type property with "X" AND a like condition on the version property with "Y". An
            // entry without '/' splits into one element, and reading index 1 would throw
            // ArrayIndexOutOfBoundsException.
            String[] deviceTypes = capDeviceType.split("/");
            TinyfFilter deviceTypefilter = new TinyfFilter(objectQueryRequest.getQueryObj());
            // The property names come from the static maps keyed by queryObj, so Node and Vrf
            // requests use different version properties.
            deviceTypefilter.like(deviceTypePropertyName.get(objectQueryRequest.getQueryObj()),
                deviceTypes[DEVICETYEP_INDEX]);
            deviceTypefilterExpressions.add(deviceTypefilter.toString());
            TinyfFilter productVersionfilter = new TinyfFilter(objectQueryRequest.getQueryObj());
            productVersionfilter.like(productVersionPropertyName.get(objectQueryRequest.getQueryObj()),
                deviceTypes[PRODUCTVERSION_INDEX]);
            deviceTypefilterExpressions.add(productVersionfilter.toString());
            TinyfFilter filterBuilder = new TinyfFilter(objectQueryRequest.getQueryObj());
            filterBuilder.and(deviceTypefilterExpressions);
            filterExpressions.add(filterBuilder.toString());
        }
        // The per-entry AND filters are joined with OR, so an object passes if it matches any
        // supported type and version pair.
        TinyfFilter filterBuilder = new TinyfFilter();
        return filterBuilder.or(filterExpressions);
    }

    /**
     * toRelationConfig 子查询配置
     *
     * @param relationConfigFilter 子查询配置表达式
     * @return EntityRelationConfigFilter 子查询配置表达式
     */
    protected EntityRelationConfigFilter toRelationConfig(RelationConfigFilter relationConfigFilter) {
        // Copies configName, relationKey, measurableType and configured into the constructor in
        // that order.
        return new EntityRelationConfigFilter(relationConfigFilter.getConfigName(),
            relationConfigFilter.getRelationKey(), relationConfigFilter.getMeasurableType(),
            relationConfigFilter.getConfigured());
    }

    /**
     * toEntityConfigFilter 参数P配置表达式
     *
     * @param objectConfigFilter 配置表达式
     * @return List EntityConfigFilter 配置表达式
     */
    protected List<EntityConfigFilter> toEntityConfigFilter(List<ObjectConfigFilter> objectConfigFilter) {
        // Null input returns null rather than an empty list, while an empty input list returns an
        // empty list.
        if (Objects.isNull(objectConfigFilter)) {
            return null;
        }
        List<EntityConfigFilter> entityConfigFilters = new ArrayList<>(objectConfigFilter.size());
        objectConfigFilter.forEach(objConfigFilter -> {
            List<EntityConfigProFilter> entityConfigProFilters =
                new ArrayList<>(objConfigFilter.getPropertyFilters().size());
            objConfigFilter.getPropertyFilters().forEach(propertyFilter -> {
                // kvRelation is mapped by enum constant name. EnumExpressionOp.valueOf throws
                // IllegalArgumentException if it has no constant with that name.
                EntityConfigProFilter entityConfigProFilter =
                    new EntityConfigProFilter(propertyFilter.getName(), propertyFilter.getValue(),
                        EnumExpressionOp.valueOf(propertyFilter.getKvRelation().name()));
                entityConfigProFilters.add(entityConfigProFilter);
            });
            // Each result keeps its input's config name, its configured flag and its property
            // filters in input order.
            EntityConfigFilter entityConfigFilter = new EntityConfigFilter(objConfigFilter.getConfigName(),
                objConfigFilter.getConfigured(), entityConfigProFilters);
            entityConfigFilters.add(entityConfigFilter);
        });
        return entityConfigFilters;
    }

    /**
     * toDomainTypeTinyFilter 域类型表达式配置
     *
     * @param objectQueryRequest 画像数据查询请求
     * @return TinyfFilter tinyf表达式
     */
    protected TinyfFilter toDomainTypeTinyFilter(ObjectQueryReq objectQueryRequest) {
        TinyfFilter deviceTypefilter = new TinyfFilter(objectQueryRequest.getQueryObj());
        // Matches the domainType property with a like condition against the request's domain type.
        // After validation, that value is "ip" or "ptn".
        deviceTypefilter.like(PROPERTY_DOMAIN_TYPE, objectQueryRequest.getDomainType());
        return deviceTypefilter;
    }

    /**
     * toItemResp 属性item转换
     *
     * @param object Measurable或者InventoryItem
     * @param propertyNames 转换属性名字
     * @return ItemResMap 按照属性转换
     * @throws AnlyServiceException 执行错误
     */
    protected ItemResMap toItemResp(Object object, List<String> propertyNames)
        throws AnlyServiceException {
        ItemResMap item = new ItemResMap();
        // Each requested property is read by name through AnlyObjectUtils.getPropertyValue and
        // stored under that same name, in the requested order.
        for (String propertyName : propertyNames) {
            final Object value = AnlyObjectUtils.getPropertyValue(object, propertyName);
            item.put(propertyName, value);
        }
        return item;
    }

    /**
     * toObjectQueryResp 画像查询响应消息转换
     *
     * @param entityDataDto 标准查询响应
     * @param propertyNames 转换属性名字
     * @return ObjectQueryResp 画像标准响应消息
     * @throws AnlyServiceException 执行错误
     */
    protected ObjectQueryResp toObjectQueryResp(EntityDataDto<? extends Measurable> entityDataDto,
        List<String> propertyNames) throws AnlyServiceException {
        ObjectQueryResp objectQueryRes = new ObjectQueryResp();
        // Item conversion is delegated to the subclass's toObjectItems. If it throws, no response
        // is built.
        List<ItemResMap> items = toObjectItems(entityDataDto.getEntities(), propertyNames);
        objectQueryRes.setItems(items);
        // Status is always SUCCESS here. The result type and total count are copied from the DTO
        // so paging information reaches the caller.
        objectQueryRes.setStatus(ObjectQueryResp.StatusEnum.SUCCESS);
        objectQueryRes.setResultType(entityDataDto.getResultType());
        objectQueryRes.setTotalNum(entityDataDto.getTotalNum());
        return objectQueryRes;
    }
}
