/*
 * Base for adaptors that turn a node's flow query into a NewModelRequest, and its NewModelResponse
 * into a FlowDataInfo. Subclasses supply the table, the indicators and the parsing, and share
 * constructFilter for the node filter. The flowType field is only stored and returned here.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.huawei.cloudsop.anlyidn5gservice.model.FlowDataInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 数据转换类
 *
 */
public abstract class FlowDataAdaptor {
    // Logger Object
    protected static final Logger LOGGER = LoggerFactory.getLogger(FlowDataAdaptor.class);

    private String flowType;

    public abstract NewModelRequest createRequest(long starttime, long endtime, String nodeId);

    public abstract FlowDataInfo parseResponse(NewModelResponse response);

    /**
     * 获取过滤条件
     *
     * @param nodeId  nodeId
     * @return 过滤条件
     */
    protected Filter constructFilter(String nodeId) {
        // 过滤条件
        Condition invCondition = new Condition();
        // The criteria is the same string as the expression id set below, which links the
        // condition to that expression.
        invCondition.setCriteria("100");

        // 过滤条件表达
        Expression invExpression = new Expression();
        invExpression.setId("100");
        invExpression.setName("id");
        invExpression.setOperator("in");
        // For node id "N1" the value is "('N1')", an in-list with a single quoted entry.
        String value = String.format("('%s')", nodeId);
        invExpression.setValue(value);

        List<Expression> invExpressionList = new ArrayList<>();
        invExpressionList.add(invExpression);
        invCondition.setCondList(invExpressionList);

        // 过滤条件
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);

        return filter;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }
}
