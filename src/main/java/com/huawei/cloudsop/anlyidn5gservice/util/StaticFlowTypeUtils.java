/*
 * Decides whether a flow was already a static basic or expansion flow by looking up the latest
 * flowType recorded for it before the monitor start time. diffStaticFlowType picks the GTP or SCTP
 * table and has getNewModelRequest build a one-row, newest-first query. It sends that query
 * through PerfDataUtils.queryDruidData and reads flowType from the first row. Both the request and
 * the response are logged as JSON at warn level.
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.PerfDataUtils;
import com.huawei.cloudsop.anlyidn5gservice.model.StartMonitorRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Order;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Range;
import com.huawei.nce.analyzer.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 判断静态保量流（基础流/拓展流）
 *
 */
public class StaticFlowTypeUtils {
    private static final OssLog LOGGER = OssLogFactory.getLogger(StaticFlowTypeUtils.class);

    /**
     * Initial capacity of the properties list; only one property is ever added to it.
     */
    private static final int SIZE = 10;
    private static final String GTP_TBL_NAME = "TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1";
    private static final String SCTP_TBL_NAME = "TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1";

    // 静态保量流
    private static final String STATIC_BASIC_FLOW = "1";
    /**
     * Together with "1" above, these are the only flowType values counted as static; any other
     * value, or no value at all, yields false.
     */
    private static final String STATIC_EXPANSION_FLOW = "2";

    public Boolean diffStaticFlowType(StartMonitorRequest request) {
        // 设置tableName
        String tableName;
        // Exact, case-sensitive match: only "GtpFlow" selects the GTP table, and any other value,
        // including null or "gtpflow", selects the SCTP table.
        if ("GtpFlow".equals(request.getFlowType())) {
            tableName = GTP_TBL_NAME;
        } else {
            tableName = SCTP_TBL_NAME;
        }
        // 1.构造入参信息体
        NewModelRequest newModelRequest = getNewModelRequest(request, tableName);
        // 2.获取返回结果：总数 + flowType
        NewModelResponse newModelResponse = PerfDataUtils.queryDruidData(tableName, newModelRequest);
        LOGGER.warn("newModelResponse:{}", JsonUtils.toJson(newModelResponse));
        // A null or zero total means no row exists before the start time, so false is returned
        // without reading the result set.
        if (newModelResponse.getTotal() == null || newModelResponse.getTotal() < 1) {
            return false;
        }

        // Guards the first-result and first-row accesses below; an empty result list or an empty
        // row list also yields false.
        if (CollectionUtils.isEmpty(newModelResponse.getResultSet()) ||
                CollectionUtils.isEmpty(newModelResponse.getResultSet().get(0).getRows())) {
            return false;
        }
        // The request asks for one row in descending time order, so this first row is the newest
        // record before the start time.
        NewModelRow newModelRow = newModelResponse.getResultSet().get(0).getRows().get(0);
        // 判断（基础流，拓展流）
        if (newModelRow.getInventory() != null && newModelRow.getInventory().get("flowType") != null) {
            String staticFlowType = newModelRow.getInventory().get("flowType");
            // True only for exactly "1" or "2": for example "2" gives true and "3" gives false.
            return STATIC_BASIC_FLOW.equals(staticFlowType) || STATIC_EXPANSION_FLOW.equals(staticFlowType);
        }

        return false;
    }

    /**
     * Builds a query for at most one row, newest first, covering everything from time 0 up to the
     * request's start time and returning only flowType for the given flow id.
     */
    private NewModelRequest getNewModelRequest(StartMonitorRequest request, String tableName) {
        NewModelRequest newModelRequest = new NewModelRequest();
        newModelRequest.setType(tableName);

        // 查询当前启动时间前的数据
        newModelRequest.setStartTime(0L);
        newModelRequest.setEndTime(request.getStartTime());

        // 统一返回1条
        Range range = new Range();
        // Start and end of 1 limit the reply to a single row.
        range.setStart(1);
        range.setEnd(1);
        newModelRequest.setRange(range);

        // 按照时间，进行倒排序
        Order reportOrder = PerfDataUtils.getReportOrder("__time", "desc");
        // Sorting newest first makes that single row the latest one in the window.
        newModelRequest.setOrder(reportOrder);

        // properties参数
        List<String> properties = new ArrayList<String>(SIZE);
        properties.add("flowType");

        // filter条件
        // expression
        Expression expression = new Expression();
        expression.setId("id_filter");
        expression.setName("id");
        expression.setOperator("in");
        // For flowId "f1" the value is ('f1'); a null flowId becomes ('null').
        expression.setValue("('" + request.getFlowId() + "')");

        // condition
        Condition condition = new Condition();
        condition.setCriteria("id_filter");
        // Adding works without a setter because Condition creates condList as an empty list when
        // it is constructed.
        condition.getCondList().add(expression);

        // filter
        Filter filter = new Filter();
        // The condition's criteria "id_filter" matches the expression id set above.
        filter.setInvFilter(condition);

        newModelRequest.setProperties(properties);
        newModelRequest.setFilter(filter);
        LOGGER.warn("tableName:{},newModelRequest:{}", tableName, JsonUtils.toJson(newModelRequest));
        return newModelRequest;
    }
}
