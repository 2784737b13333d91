/*
 * Builds query pieces for an OLAP history REST service and posts the requests. queryDruidData
 * clamps the request's row window and hands it to reqPerfData, which posts it with RestSender to a
 * relative URL. The other helpers build Order, Expression and Condition objects that callers put
 * into a NewModelRequest. likeBatchExpression joins several like expressions by their ids in a
 * criteria string.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Column;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Order;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Range;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

/**
 * Druid接口调用公共业务处理类
 *
 */
public final class PerfDataUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(PerfDataUtils.class);

    // 单次查询最多1000条
    private static final int MAX_QUERY_NUM = 1000;

    /**
     * 查询druid数据
     *
     * @param requestWrapperd 参数实体
     * @return 查询结果
     * @throws ServiceException 查询参数非法或查询异常
     */
    public static NewModelResponse reqPerfData(Optional<NewModelRequest> requestWrapperd, String reqUrl)
            throws ServiceException {
        // An empty Optional fails here before any request is sent. queryDruidData always wraps a
        // value, so that path never reaches this.
        NewModelRequest request = requestWrapperd.orElseThrow(() -> new ServiceException(
                "query params is illegal,please check"));
        return RestSender.postParamWithBody(reqUrl, request, NewModelResponse.class);
    }

    /**
     * druid查询
     *
     * @param tblName       指标表名
     * @param requestEntity 参数实体
     * @return response
     */
    public static NewModelResponse queryDruidData(String tblName, NewModelRequest requestEntity) {
        // 查询时数据开始结束序号
        try {
            // With no range given, the window defaults to rows 1 to 1000. The request is changed
            // in place, so the caller's object keeps this range.
            if (requestEntity.getRange() == null) {
                Range range = new Range();
                range.setStart(1);
                range.setEnd(MAX_QUERY_NUM);
                requestEntity.setRange(range);
            }
            // Only the end is capped; start is left as given. For example, 1..5000 becomes
            // 1..1000.
            if (requestEntity.getRange().getEnd() > MAX_QUERY_NUM) {
                requestEntity.getRange().setEnd(MAX_QUERY_NUM);
            }
            Optional<NewModelRequest> requestWrapperd = Optional.of(requestEntity);
            // Failures from the post arrive as ServiceException and are handled below.
            return reqPerfData(requestWrapperd, "/rest/misara/svc-history/v2/datas/olap");
        } catch (ServiceException e) {
            // tblName is used only in this log line.
            LOGGER.error("query failed: tableName: {},exception: {}", tblName, e.getMessage());
            // Callers get an empty NewModelResponse instead of an exception. Unchecked exceptions
            // are not caught.
            return new NewModelResponse();
        }
    }

    /**
     * 按某个字段排序
     *
     * @param orderBy key值
     * @param sort    asc: 升序 desc: 降序
     * @return
     */
    public static Order getReportOrder(String orderBy, String sort) {
        Order orderReport = new Order();
        // sort is stored as given, without checking for asc or desc.
        orderReport.setType(sort);
        Column column = new Column();
        column.setName(orderBy);
        column.setType("data");
        orderReport.setColumn(column);
        return orderReport;
    }

    /**
     * 模糊匹配关键字
     *
     * @param valueStr
     * @param name
     * @return
     */
    public static Expression likeExpression(String valueStr, String name) {
        Expression invExpression = new Expression();
        invExpression.setName(name);
        invExpression.setOperator("like");
        // The value is quoted and wrapped in wildcards, so abc becomes '%abc%'.
        invExpression.setValue("'%" + valueStr + "%'");
        return invExpression;
    }

    /**
     * 批量模糊匹配关键字
     *
     * @param strList
     * @param name
     * @return
     */
    public static Condition likeBatchExpression(List<String> strList, String name) {
        List<Expression> expressionList = new ArrayList<>();
        Condition condition = new Condition();
        // Each value gets the id name + "like" + index. Name ne with two values gives nelike0 and
        // nelike1 and the criteria "nelike0 or nelike1". An empty list leaves the criteria unset
        // and the list empty.
        for (int i = 0; i < strList.size(); i++) {
            Expression expression = likeExpression(strList.get(i), name);
            expression.setId(name + "like" + i);
            expressionList.add(expression);
            // The first expression starts the criteria so that no leading " or " appears.
            if (StringUtils.isEmpty(condition.getCriteria())) {
                condition.setCriteria(expression.getId());
            } else {
                condition.setCriteria(condition.getCriteria() + " or " + expression.getId());
            }
        }
        condition.setCondList(expressionList);
        return condition;
    }

    /**
     * 精确匹配关键字
     *
     * @param valueStr
     * @param name
     * @return
     */
    public static Expression equalExpression(String valueStr, String name) {
        Expression invExpression = new Expression();
        invExpression.setName(name);
        invExpression.setOperator("=");
        // Unlike likeExpression, the value is passed on without added quotes.
        invExpression.setValue(valueStr);
        return invExpression;
    }

    /**
     * in表达式
     *
     * @param valueStr
     * @param name
     * @return
     */
    public static Expression inExpression(String valueStr, String name) {
        Expression invExpression = new Expression();
        invExpression.setName(name);
        invExpression.setOperator("in");
        // The whole string goes inside a single pair of quotes, so abc becomes ('abc'). Several
        // values need the caller to supply the inner quotes, as in a','b.
        String value = String.format("('%s')", valueStr);
        invExpression.setValue(value);
        return invExpression;
    }
}
