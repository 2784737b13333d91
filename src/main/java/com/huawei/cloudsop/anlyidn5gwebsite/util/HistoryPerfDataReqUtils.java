/*
 * Builds history performance-data query Requests that use a fixed 900-second period. The caller
 * gives the table, the filter key and the end time in a ConstrcutReqParm, plus the indicators,
 * properties and start time. constrcutReq sets those fields and attaches a filter from
 * constructFilter, which limits the filter key to the given values through a single "in"
 * expression.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;

import java.util.ArrayList;
import java.util.List;

public final class HistoryPerfDataReqUtils {


    /**
     * Query period in seconds, the same as 15 minutes.
     */
    private static final int RES_PERIOD = 900;
    private static final int PER_TIME = 1000 * RES_PERIOD;

    private HistoryPerfDataReqUtils() {

    }

    // 根据入参生成查询性能数据请求
    public static Request constrcutReq(
            ConstrcutReqParm constrcutReqParm, List<String> indicators, List<String> values,
            List<String> properties,long startTime) {

        // The start time is moved one unit past startTime, so the boundary point is left out,
        // while the end time from the parameter object is kept as given.
        Request modelRequest = new Request();

        // 查询周期
        modelRequest.setPeriod(RES_PERIOD);

        // 数据类型
        modelRequest.setType(constrcutReqParm.getTableName());
        // 查询开始时间
        modelRequest.setStartTime(startTime + 1);
        // 查询结束时间
        modelRequest.setEndTime(constrcutReqParm.getTime());
        // 设置查询显示属性
        modelRequest.setProperties(properties);
        // 设置查询的指标
        modelRequest.setIndicators(indicators);
        // 设置查询过滤器
        modelRequest.setFilter(constructFilter(values, constrcutReqParm.getKey()));

        return modelRequest;
    }

    /**
     * 根据值列表和键构造 in 条件的过滤器
     * @param values 值列表
     * @param key   键
     * @return 返回过滤对象
     */
    private static Filter constructFilter (List<String> values, String key) {
        // 构造条件
        Condition invCondition = new Condition();
        // The criteria string and the expression id below both use "100", so change them together.
        invCondition.setCriteria("100");

        // 构造表达式
        Expression invExpression = new Expression();
        invExpression.setId("100");
        invExpression.setName(key);
        invExpression.setOperator("in");
        // Example: values ["13","14"] give "('13','14')". An empty list gives "()".
        String value = String.format("(%s)", listToValueString(values));
        invExpression.setValue(value);

        // 构造过滤器
        List<Expression> invExpressionList = new ArrayList<>();
        invExpressionList.add(invExpression);
        invCondition.setCondList(invExpressionList);

        Filter filter = new Filter();
        filter.setInvFilter(invCondition);

        return filter;
    }

    /**
     * 将一个列表中的对象转化为类似'1000000000000001300','1000000000000001400'格式的字符串
     *
     * @param flowIdList 流id列表
     * @return 返回字符串
     */
    private static String listToValueString(List<String> flowIdList) {
        StringBuilder valueString = new StringBuilder();
        // A comma goes before each element except the first, and each id is wrapped in single
        // quotes without escaping.
        boolean isFirst = true;
        for (String flowId : flowIdList) {
            if (isFirst) {
                isFirst = false;
            } else {
                valueString.append(',');
            }
            valueString.append(String.format("'%s'", flowId));
        }
        return valueString.toString();
    }

    /**
     * Immutable holder for the table name, filter key and query end time that constrcutReq reads.
     */
    public static class ConstrcutReqParm {
        private final String tableName;
        private final String key;
        private final long time;

        public ConstrcutReqParm(String tableName, String key, long time) {
            this.tableName = tableName;
            this.key = key;
            this.time = time;
        }

        public String getTableName() {
            return tableName;
        }

        public String getKey() {
            return key;
        }

        public long getTime() {
            return time;
        }
    }
}
