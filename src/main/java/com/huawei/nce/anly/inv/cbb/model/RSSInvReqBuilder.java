package com.huawei.nce.anly.inv.cbb.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * RSSInvReqBuilder
 */
public final class RSSInvReqBuilder {

    /**
     * OPERATION_IN
     */
    public static final String OPERATION_IN = "in";

    /**
     * OPERATION_AND
     */
    public static final String OPERATION_AND = "and";

    private static final String TUNNELHOP = "TunnelHop";

    private static final String REF_A_END_LTP = "refAEndLTP";

    private static final String REF_Z_END_LTP = "refZEndLTP";

    private static final String FIELD = "field";

    private static final String TRUE = "true";

    private static final String ASC = "asc";

    private static final Logger LOGGER = LoggerFactory.getLogger(RSSInvReqBuilder.class);

    private RSSInvReqBuilder() {

    }

    /**
     * RSS模型简单查询的场景
     *
     * @param resourceName     resource name
     * @param supportAttrList  attr list
     * @param simpleFilterMap  simpleFilterData
     * @param limit            limit
     * @param isRes            resource
     * @return return simple query request
     */
    public static RSSInvRequest constructSimpleRequest(String resourceName, List<String> supportAttrList,
            Map<String, Object> simpleFilterMap, int limit, boolean isRes) {
        // A null or empty filter map yields a null condition, so the request goes out with no
        // filter at all.
        Condition condition = constructSimpleCondition(simpleFilterMap);
        // isRes picks the sort: resources sort by resId (or by an end LTP for TunnelHop),
        // relations by source_Instance_Id.
        return isRes ? getInvReq(resourceName, supportAttrList, condition, limit)
            : getRelReq(supportAttrList, condition, limit);
    }

    /**
     * RSS模型gremlin查询
     *
     * @param queryText     data
     * @param supportAttrs  attr list
     * @param dstResType    destination resource type
     * @return return Gremlin query request
     */
    public static GremlinRequest constructGremlinRequest(String queryText, List<String> supportAttrs,
            String dstResType) {
        return new GremlinRequest(queryText, supportAttrs, dstResType);
    }

    /**
     * RSS模型复杂查询
     *
     * @param supportAttrList  attr list
     * @param complexFilterMap complexFilterMap
     * @param limit            limit
     * @param isRes            resource
     * @return return complex query request
     */
    public static RSSInvRequest constructComplexRequest(List<String> supportAttrList,
            Map<String, Map<String, Object>> complexFilterMap, int limit, boolean isRes) {
        Condition condition = constructComplexCondition(complexFilterMap);
        // An empty resource name never matches TunnelHop, so complex resource queries always sort
        // by resId.
        return isRes ? getInvReq("", supportAttrList, condition, limit)
            : getRelReq(supportAttrList, condition, limit);
    }

    /**
     * get getInvReq
     *
     * @param resourceName     name
     * @param supportAttrList  attr
     * @param condition        condition
     * @param limit            limit
     * @return return InvRequest
     */
    public static RSSInvRequest getInvReq(String resourceName, List<String> supportAttrList, Condition condition,
        int limit) {
        Map<String, Object> orderByMap = new HashMap<>();
        // resourceName must not be null, since equalsIgnoreCase is called on it directly.
        boolean isTunnelHop = resourceName.equalsIgnoreCase(TUNNELHOP);
        // A TunnelHop query with an "in" expression on the refAEndLTP field sorts by that field.
        // If both ends qualify, this branch wins.
        if (isTunnelHop && condition != null && condition.getFilter().getSimple().stream()
                .anyMatch(simple -> REF_A_END_LTP.equalsIgnoreCase(simple.getName())
                        && OPERATION_IN.equalsIgnoreCase(simple.getOperator()))) {
            orderByMap.put(FIELD, REF_A_END_LTP);
            orderByMap.put(ASC, TRUE);
        } else if (resourceName.equals(TUNNELHOP) && condition != null && condition.getFilter().getSimple().stream()
                .anyMatch(simple -> REF_Z_END_LTP.equalsIgnoreCase(simple.getName())
                        && OPERATION_IN.equalsIgnoreCase(simple.getOperator()))) {
            // Reached only when resourceName equals TunnelHop with exact case, unlike the
            // case-insensitive check above.
            orderByMap.put(FIELD, REF_Z_END_LTP);
            orderByMap.put(ASC, TRUE);
        } else {
            // Default sort key for every other query, including one with a null condition.
            orderByMap.put(FIELD, "resId");
            orderByMap.put(ASC, TRUE);
        }
        List<Map<String, Object>> orderBy = new ArrayList<>();
        orderBy.add(orderByMap);
        // The marker is null, so this always asks for the first page. The limit set next replaces
        // the default of 200.
        RSSInvRequest invReq = new RSSInvRequest(null, supportAttrList, orderBy);
        invReq.setLimit(limit);
        invReq.setCondition(condition);
        return invReq;
    }

    /**
     * get RSSInvRequest
     *
     * @param supportAttrList supportAttrList
     * @param condition condition
     * @param limit limit
     * @return return RSS Request
     */
    public static RSSInvRequest getRelReq(List<String> supportAttrList, Condition condition, int limit) {
        List<Map<String, Object>> orderBy = new ArrayList<>();
        Map<String, Object> orderByMap = new HashMap<>();
        orderByMap.put(ASC, TRUE);
        // Relation results are always ascending by source_Instance_Id, whatever the condition
        // holds.
        orderByMap.put(FIELD, "source_Instance_Id");
        orderBy.add(orderByMap);
        RSSInvRequest invReq = new RSSInvRequest(null, supportAttrList, orderBy);
        invReq.setLimit(limit);
        invReq.setCondition(condition);
        return invReq;
    }

    /**
     * 封装RSS模型复杂查询, 一个MAP对应一个LEAF节点
     *
     * @param complexFilterMap complexFilterMap
     * @return return condition
     */
    public static Condition constructComplexCondition(Map<String, Map<String, Object>> complexFilterMap) {
        // A null or empty map returns null rather than an empty AND filter.
        if (null == complexFilterMap || complexFilterMap.isEmpty()) {
            LOGGER.warn("complex filterMap is null");
            return null;
        }
        AttributeLogicalExpress attributeLogicalExpress = new AttributeLogicalExpress();
        List<AttributeExpress> simple = new ArrayList<>();
        complexFilterMap.forEach((k, v) -> {
            AttributeExpress attributeExpress = new AttributeExpress();
            // An empty inner map leaves this expression with a name but no value or operator.
            attributeExpress.setName(k);

            // inner map is operator -> value; only the last entry is kept
            v.forEach((key, value) -> {
                attributeExpress.setValue(value);
                attributeExpress.setOperator(key);
            });

            simple.add(attributeExpress);
        });
        attributeLogicalExpress.setSimple(simple);
        // One leaf per outer key, all joined with AND.
        attributeLogicalExpress.setLogOp(OPERATION_AND);
        Condition condition = new Condition();
        condition.setFilter(attributeLogicalExpress);
        return condition;
    }

    /**
     * 封装RSS模型简单查询
     *
     * @param simpleFilterMap simpleFilterMap
     * @return return condition
     */
    public static Condition constructSimpleCondition(Map<String, Object> simpleFilterMap) {
        // CollectionUtils.isEmpty treats null and empty maps alike.
        if (CollectionUtils.isEmpty(simpleFilterMap)) {
            LOGGER.warn("simple filterMap is null");
            return null;
        }
        AttributeLogicalExpress attributeLogicalExpress = new AttributeLogicalExpress();
        List<AttributeExpress> simple = new ArrayList<>();
        simpleFilterMap.forEach((k, v) -> {
            AttributeExpress attributeExpress = new AttributeExpress();
            attributeExpress.setName(k);
            // Only List and Set become "in". Arrays and scalar values leave the operator unset.
            if (v instanceof List || v instanceof Set) {
                attributeExpress.setOperator(OPERATION_IN);
            }
            // A collection is passed through as the value itself, e.g. key resId with [a, b] gives
            // resId in [a, b].
            attributeExpress.setValue(v);

            simple.add(attributeExpress);
        });
        attributeLogicalExpress.setSimple(simple);
        attributeLogicalExpress.setLogOp(OPERATION_AND);
        Condition condition = new Condition();
        condition.setFilter(attributeLogicalExpress);
        return condition;
    }
}
