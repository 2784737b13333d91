/*
 * Builds an OLAP query for a single flow at one point in time, posts it over REST to fetch that
 * flow's source and destination node IPs, and writes an operation-log entry that includes those
 * IPs. constructFilter feeds createRequest, and getInventory sends the request that createRequest
 * builds. The map that getInventory returns is what writeOperLog expects as its inventory
 * argument. No instance state is kept, so one instance can serve any number of calls.
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 封装操作日志信息
 *
 */
public class OperLogOperations {
    private static final Logger LOGGER = OssLogFactory.getLogger(OperLogOperations.class);

    /**
     * Relative REST path that getInventory posts the query body to.
     */
    private static final String URL_FOR_DRUID = "/rest/misara/svc-history/v2/datas/olap";

    /**
     * Wraps the node id in an "id in" expression under the inventory filter, so nodeId "f1"
     * becomes the one-element value ('f1'). The condition's criteria and the expression's id are
     * the same string, "startMonitorLog".
     */
    private Filter constructFilter(String nodeId) {
        Condition invCondition = new Condition();
        invCondition.setCriteria("startMonitorLog");
        Expression invExpression = new Expression();
        invExpression.setId("startMonitorLog");
        invExpression.setName("id");
        invExpression.setOperator("in");

        String value = String.format(Locale.ENGLISH, "('%s')", nodeId);
        invExpression.setValue(value);
        List<Expression> invExpressionList = new ArrayList<Expression>();
        invExpressionList.add(invExpression);
        invCondition.setCondList(invExpressionList);
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }

    /**
     * Picks the table by a substring test: any flowType containing "Gtp", such as "GtpFlow",
     * selects the GTP table, and every other value, such as "SctpFlow", selects the SCTP table.
     * flowType must not be null. Only srcNodeIp and dstNodeIp are requested, and start and end
     * time are both startTime.
     */
    private NewModelRequest createRequest(String flowType, long startTime, String flowId) {
        NewModelRequest requestEntity = new NewModelRequest();
        if (flowType.contains("Gtp")) {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1");
        } else {
            requestEntity.setType("TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1");
        }
        List<String> properties = new ArrayList<String>();
        properties.add("srcNodeIp");
        properties.add("dstNodeIp");
        requestEntity.setProperties(properties);
        requestEntity.setStartTime(startTime);
        requestEntity.setEndTime(startTime);
        requestEntity.setFilter(constructFilter(flowId));
        return requestEntity;
    }

    /**
     * flowType为GtpFlow或SCTP
     */
    public Map<String, String> getInventory(String flowType, long startTime, String flowId) {
        // Starts empty so that a failed call or an empty result set still returns a usable map
        // rather than null.
        Map<String, String> inventory = new HashMap<String, String>();
        try {
            NewModelRequest requestEntity = createRequest(flowType, startTime, flowId);
            NewModelResponse response = RestSender.postParamWithBody(URL_FOR_DRUID, requestEntity, NewModelResponse.class);
            List<NewModelResult> resultSet = response.getResultSet();

            // Only the first result of a non-empty result set is read.
            if (CollectionUtils.isNotEmpty(resultSet)) {
                // Each row's inventory replaces the one before it, so with several rows the last
                // row's map is returned.
                for (NewModelRow rows : resultSet.get(0).getRows()) {
                    inventory = rows.getInventory();
                }
            }
        } catch (ServiceException e) {
            // On ServiceException only this message, without the exception, is logged and the
            // empty map is returned; other runtime exceptions propagate to the caller.
            LOGGER.error("getInventory fail");
        }
        return inventory;
    }

    /**
     * 封装写操作日志 flowType为GtpFlow或SctpFlow
     */
    public void writeOperLog(HttpContext context, boolean successed, String flowType, Map<String, String> inventory) {
        // The same localized message, keyed by flowType, fills the first two text arguments and
        // heads the detail text, which reads like "<flow>,<source>:A--<destination>:B". A key
        // absent from inventory appears as the text null, and inventory itself must not be null.
        OperLogUtils.writeLog(context,
                successed,
                ResourceUtil.getMessage("com.sqm.app.idn5g.start.monitor." + flowType),
                ResourceUtil.getMessage("com.sqm.app.idn5g.start.monitor." + flowType),
                ResourceUtil.getMessage("com.sqm.app.idn5g.start.monitor." + flowType) + ","
                        + ResourceUtil.getMessage("com.sqm.app.idn5g.start.monitor.source")
                        + ":" + inventory.get("srcNodeIp") + "--" + ResourceUtil.getMessage("com.sqm.app.idn5g.start.monitor." +
                        "destination") + ":" + inventory.get("dstNodeIp"));
    }
}
