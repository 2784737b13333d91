/*
 * Builds inventory filters and DUB query requests, and sends one query through RestSender.
 * getQueryResult packs time, table, properties and indicators into ConResParams.
 * constructModelRequest turns them into a NewModelRequest with either a name filter or an id
 * filter. Both filter helpers delegate to the three-argument constructFilter, which produces a
 * filter with a single expression.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gwebsite.model.ConResParams;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryUtil {

    protected static final Logger LOGGER = LoggerFactory.getLogger(QueryUtil.class);

    /**
     * Added to the start time to form the end time of IFIT queries. At 0, IFIT and non-IFIT
     * requests carry the same end time.
     */
    static final int IFIT_DELAY_END_TIME = 0;

    /**
     * Empty ids are dropped, and the rest are quoted, joined with commas and wrapped in
     * parentheses: [a, "", b] gives ('a','b'). If none remain, the value is ().
     */
    public static Filter constructFilter(List<String> flowIdList) {
        return constructFilter("id", "in", String.format("(%s)",
            flowIdList.stream().filter(flowId -> !flowId.isEmpty()).map(flowId -> String.format("'%s'", flowId))
                .collect(Collectors.joining(","))));
    }

    /**
     * Matches the name field with = against the quoted value; node1 gives 'node1'.
     */
    public static Filter constructFilter(String likeName) {
        return constructFilter("name", "=", String.format("'%s'", likeName));
    }

    /**
     * 根据不同的value值来拼接filter
     *
     * @param value 拼接条件
     * @return filter
     */
    public static Filter constructFilter(String name, String operator, String value) {
        Condition invCondition = new Condition();
        // The criteria is just the id of the only expression, so the filter consists of that one
        // expression.
        invCondition.setCriteria("100");
        Expression invExpression = new Expression();
        invExpression.setId("100");
        invExpression.setName(name);
        invExpression.setOperator(operator);
        invExpression.setValue(value);
        List<Expression> invExpressionList = new ArrayList<>();
        invExpressionList.add(invExpression);
        invCondition.setCondList(invExpressionList);
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }

    /**
     * 根据流ID或节点名称查询数据
     *
     * @param queryUrl  api url
     * @param time      时间
     * @param flowIdList   流ID集合
     * @param nodeName  节点名称
     * @param tableName 表名
     * @param isIFIT    是否为IFIT查询
     * @return NewModelResponse DUB响应对象
     */
    public static NewModelResponse getQueryResult(String queryUrl, long time, List<String> flowIdList, String nodeName,
        String tableName, List<String> properties, List<String> indicaters, boolean isIFIT, boolean isNode) {
        NewModelResponse flowResp = null;
        try {
            flowResp = RestSender
                .postParamWithBody(queryUrl, constructModelRequest(flowIdList, nodeName,
                    new ConResParams(time, tableName, properties, indicaters), isIFIT, isNode),
                    NewModelResponse.class);
        } catch (ServiceException e) {
            LOGGER.error("query flow error !");
        }
        // Never returns null: a failed post or a null reply yields an empty NewModelResponse.
        return Optional.ofNullable(flowResp).orElseGet(NewModelResponse::new);
    }

    /**
     * 拼接DUB请求对象
     *
     * @param isIFIT    是否为IFIT查询
     * @return NewModelRequest DUB请求对象
     */
    public static NewModelRequest constructModelRequest(List<String> idList, String nodeName,
        ConResParams conResParams, boolean isIFIT, boolean isNode) {
        NewModelRequest modelRequest = new NewModelRequest();
        modelRequest.setType(conResParams.getTableName());
        modelRequest.setStartTime(conResParams.getTime());
        modelRequest.setEndTime(isIFIT ? conResParams.getTime() + IFIT_DELAY_END_TIME : conResParams.getTime());
        modelRequest.setProperties(conResParams.getProperties());
        modelRequest.setIndicators(conResParams.getIndicaters());
        // When isNode is true, only nodeName is used and idList is ignored. Otherwise idList is
        // streamed, so it must be non-null, and nodeName is ignored.
        modelRequest.setFilter(isNode ? constructFilter(nodeName) : constructFilter(idList));
        return modelRequest;
    }
}
