/*
 * Builds a Druid query request for base-station service data from a ServiceQueryCondition.
 * constructDruidRequest sets the fixed property and indicator columns, a single-point time window
 * and an optional row range, and may switch to the minute table. It then passes the request
 * through the base-station, service-IP, region and order helpers in that order. Each filter helper
 * either creates the request's filter or appends to the one already set, so its criteria string
 * grows as a chain of expression ids joined by " and ".
 */
package com.huawei.cloudsop.anlyidn5gservice.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.druid.TableName;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.enums.TimePeriod;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ExportReportCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.ServiceQueryCondition;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.PerfDataUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Order;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Range;
import com.huawei.cloudsop.anlyidn5gwebsite.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public final class AiOpsBaseStationServiceUtils {
    private static final Logger LOGGER
            = OssLogFactory.getLogger(AiOpsBaseStationServiceUtils.class);

    /**
     * Property columns requested for every base station, filled once in the static block;
     * insertion order sets the column order.
     */
    private static final List<String> BASESTATION_SERVICE_PROPERTIES = new LinkedList<>();

    /**
     * Indicator columns requested with each row, also filled once in the static block.
     */
    private static final List<String> BASESTATION_SERVICE_INDICATORS = new LinkedList<>();

    /**
     * 表示查询的是实时数据
     */
    public static final String QUERY_TIME_CURRENT = "CURRENT";

    /**
     * 表示查询的是分钟粒度数据
     */
    public static final String QUERY_TIME_MIN1 = "MIN1";

    /**
     * 英文逗号分隔符，
     */
    public static final String AREA_SPLITER = ",";

    private static final String COMMA_SPLITER = ",";

    /**
     * Joining with this separator turns "a,b" into a','b, the value handed to the in-expression.
     */
    private static final String COMMA_APOSTROPHE_SPLITER = "','";

    /**
     * Connector used to chain expression ids into a criteria string.
     */
    private static final String AND_CONN = " and ";

    private static final String OR_CONN = " or ";

    private static final String OR_WITH_BRACKETS_CONN = " ) or ( ";

    static {
        BASESTATION_SERVICE_PROPERTIES.add("id"); // 基站id
        BASESTATION_SERVICE_PROPERTIES.add("name"); // 基站名称
        BASESTATION_SERVICE_PROPERTIES.add("ip"); // 基站ip
        BASESTATION_SERVICE_PROPERTIES.add("nodebAccessName");
        BASESTATION_SERVICE_PROPERTIES.add("area1"); // 区域1
        BASESTATION_SERVICE_PROPERTIES.add("area2"); // 区域2
        BASESTATION_SERVICE_PROPERTIES.add("area3"); // 区域3

        BASESTATION_SERVICE_INDICATORS.add("STATUS"); // 告警状态
        BASESTATION_SERVICE_INDICATORS.add("INT_COUNT"); // 告警数目
        BASESTATION_SERVICE_INDICATORS.add("APP_PACKET_LOSS_OVER_THRESHOLD_NUM"); // 上行应用报文丢包个数
        BASESTATION_SERVICE_INDICATORS.add("APP_DEALY_OVER_THRESHOLD_NUM");//上行应用报文时延个数
        BASESTATION_SERVICE_INDICATORS.add("SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM");
        BASESTATION_SERVICE_INDICATORS.add("SIGNAL_DEALY_OVER_THRESHOLD_NUM");
        BASESTATION_SERVICE_INDICATORS.add("APP_SD_RATE_MAX"); // 应用上行丢包率
        BASESTATION_SERVICE_INDICATORS.add("APP_DS_RATE_MAX"); // 应用下行丢包率
        BASESTATION_SERVICE_INDICATORS.add("SIGNAL_SD_RATE_MAX"); // 信令上行丢包率
        BASESTATION_SERVICE_INDICATORS.add("SIGNAL_DS_RATE_MAX"); // 信令下行丢包率
    }

    /**
     * Only static helpers; instances are not allowed.
     */
    private AiOpsBaseStationServiceUtils() {
    }

    /**
     * 构建Druid服务请求。
     *
     * @param tblName              表名
     * @param queryServiceCondition queryServiceCondition
     * @param regionIds            regionIds
     * @param userDefinedPeriod    userDefinedPeriod
     * @return NewModelRequest
     */
    public static NewModelRequest constructDruidRequest(String tblName,
        ServiceQueryCondition queryServiceCondition, List<String> regionIds, String userDefinedPeriod) {
        NewModelRequest requestEntity = new NewModelRequest();

        requestEntity.setProperties(BASESTATION_SERVICE_PROPERTIES);
        requestEntity.setIndicators(BASESTATION_SERVICE_INDICATORS);

        // Start and end both take the condition's end time, so the default query targets one point
        // in time; the MIN1 branch below may overwrite both.
        requestEntity.setStartTime(queryServiceCondition.getEndTime());
        requestEntity.setEndTime(queryServiceCondition.getEndTime());

        // Export conditions get no range. Other conditions get rows 1 to pageNum*pageSize: page 3
        // of size 20 gives rows 1..60, everything up to the end of the requested page.
        if (!(queryServiceCondition instanceof ExportReportCondition)) {
            Range range = new Range();
            range.setStart(1);
            range.setEnd(queryServiceCondition.getPageNum()
                * queryServiceCondition.getPageSize());
            requestEntity.setRange(range);
        }

        final String MIN1_TABLE_NAME = TableName.TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1.name();
        String tableName = tblName;
        // With a MIN1 period the passed table name is ignored and the minute table is used. The
        // time is the report time if one is given, otherwise the latest data time clamped to no
        // earlier than today's zero point. getLastestValidTime returns 0 on failure, so in that
        // case the clamp yields the start of the day.
        if (TimePeriod.MIN1.name().equals(userDefinedPeriod)) {
            long lastestValidTime = getLastestValidTime(MIN1_TABLE_NAME);
            tableName = MIN1_TABLE_NAME;
            lastestValidTime = Math.max(lastestValidTime, TimeUtil.getZeroPointOfDay());
            long requestTime = queryServiceCondition.getReportTime() != null
                ? queryServiceCondition.getReportTime() : lastestValidTime;
            requestEntity.setStartTime(requestTime);
            requestEntity.setEndTime(requestTime);
        }
        // The request type carries the table name chosen above.
        requestEntity.setType(tableName);

        // Order matters: the base-station filter may create the filter, and the later helpers only
        // append to it when it exists.
        constructBaseStationFilter(queryServiceCondition, requestEntity);
        constructAffectBaseStationFilter(queryServiceCondition, requestEntity);
        constructRegionFilter(regionIds, requestEntity);
        constructOrderCondition(queryServiceCondition, requestEntity);
        return requestEntity;
    }

    private static void constructBaseStationFilter(ServiceQueryCondition queryServiceCondition,
        NewModelRequest requestEntity) {
        // A filter is built when any one of IP, name, access device name, area or status is
        // present. Otherwise the request has no filter yet.
        boolean isBsEmpty = StringUtils.isEmpty(queryServiceCondition.getBsIp())
            && StringUtils.isEmpty(queryServiceCondition.getBsName());
        if (!isBsEmpty || !StringUtils.isEmpty(queryServiceCondition.getAccessDeviceName())
            || !StringUtils.isEmpty(queryServiceCondition.getArea()) || queryServiceCondition.getStatus() != null) {
            requestEntity.setFilter(
                constructFilter(queryServiceCondition.getBsIp(), queryServiceCondition.getBsName(),queryServiceCondition.getAccessDeviceName(),
                queryServiceCondition.getArea(), queryServiceCondition.getStatus()));
        }
    }

    private static void constructAffectBaseStationFilter(ServiceQueryCondition queryServiceCondition,
        NewModelRequest requestEntity) {
        // When a service IP list is given, it is ANDed onto an existing filter or becomes the only
        // filter.
        if (!StringUtils.isEmpty(queryServiceCondition.getServiceIpList())) {
            if (requestEntity.getFilter() != null) {
                addIssueServiceFilter(requestEntity.getFilter(),
                    queryServiceCondition.getServiceIpList());
            } else {
                requestEntity.setFilter(constructServiceFilter(queryServiceCondition.getServiceIpList()));
            }
        }
    }

    private static void constructRegionFilter(List<String> regionIds, NewModelRequest requestEntity) {
        // regionIds must not be null. An empty list adds no region restriction.
        if (!regionIds.isEmpty()) {
            if (requestEntity.getFilter() != null) {
                addRegionIdFilter(requestEntity.getFilter(), regionIds);
            } else {
                requestEntity.setFilter(constructRegionIdFilter(regionIds));
            }
        }
    }

    private static void constructOrderCondition(ServiceQueryCondition queryServiceCondition,
        NewModelRequest requestEntity) {
        // An order is set only when both the column and the direction are given.
        if (StringUtils.isEmpty(queryServiceCondition.getOrderBy()) || StringUtils.isEmpty(queryServiceCondition.getSort())) {
            return;
        }
        // 非ipran场景下，时延和丢包排序按应用与信令个数之和进行
        if (queryServiceCondition.getOrderBy().equals("APP_DEALY_OVER_THRESHOLD_NUM") && !(queryServiceCondition instanceof ExportReportCondition)) {
            queryServiceCondition.setOrderBy(StringUtils.equals(queryServiceCondition.getDomainType(), "ipran") ?
                "APP_DEALY_OVER_THRESHOLD_NUM" : "APP_DEALY_OVER_THRESHOLD_NUM+SIGNAL_DEALY_OVER_THRESHOLD_NUM");
        }

        // Same rewrite as above, for packet-loss ordering.
        if (queryServiceCondition.getOrderBy().equals("APP_PACKET_LOSS_OVER_THRESHOLD_NUM") && !(queryServiceCondition instanceof ExportReportCondition)) {
            queryServiceCondition.setOrderBy(StringUtils.equals(queryServiceCondition.getDomainType(), "ipran") ?
                "APP_PACKET_LOSS_OVER_THRESHOLD_NUM" : "APP_PACKET_LOSS_OVER_THRESHOLD_NUM+SIGNAL_PACKET_LOSS_OVER_THRESHOLD_NUM");
        }

        Order reportOrder = PerfDataUtils.getReportOrder(queryServiceCondition.getOrderBy(),
                queryServiceCondition.getSort());
        requestEntity.setOrder(reportOrder);
    }

    /**
     * 获取当前druid中最新时间
     *
     * @param tblName 表明
     * @return time
     */
    public static long getLastestValidTime(String tblName) {
        // 0 is returned when the lookup throws. A non-positive result is only logged and returned
        // as-is, so callers must handle 0 or negative times themselves.
        long lastestValidTime = 0;
        try {
            lastestValidTime = TimeUtil.getTimeOfLastestData(tblName);
            if (lastestValidTime <= 0) {
                LOGGER.error("lastesValidTime invalid:{},tablename:{}", lastestValidTime, tblName);
            }
        } catch (ServiceException e) {
            LOGGER.error("find lastestData of table:{} failed.err:{}", tblName, e.getMessage());
        }

        return lastestValidTime;
    }

    /**
     * serviceIpList filter.
     *
     * @param serviceIps serviceIps
     * @return Filter
     */
    private static Filter constructServiceFilter(String serviceIps) {
        List<String> ips = Arrays.asList(serviceIps.split(COMMA_SPLITER));
        String valueStr = String.join(COMMA_APOSTROPHE_SPLITER, ips);
        Expression expression = PerfDataUtils.inExpression(valueStr, "name");
        expression.setId("serviceIpListFilter");
        List<Expression> invExpressionList = new ArrayList<>();
        invExpressionList.add(expression);
        Condition invCondition = new Condition();
        invCondition.setCondList(invExpressionList);
        // The criteria is just this expression's id, so the condition evaluates this single
        // expression.
        invCondition.setCriteria(expression.getId());
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }

    private static void addIssueServiceFilter(Filter filter, String serviceIpList) {
        List<String> ips = Arrays.asList(serviceIpList.split(COMMA_SPLITER));
        String valueStr = String.join(COMMA_APOSTROPHE_SPLITER, ips);
        Expression expression = PerfDataUtils.inExpression(valueStr, "name");
        expression.setId("serviceIpListFilter");
        // Requires the filter to already hold an invFilter with a modifiable condition list.
        // Criteria "ipFilter" becomes "ipFilter and serviceIpListFilter".
        filter.getInvFilter().getCondList().add(expression);
        filter.getInvFilter().setCriteria(filter.getInvFilter().getCriteria() + AND_CONN + expression.getId());
    }

    /**
     * region filter.
     *
     * @param regionIds 地区id
     * @return Filter
     */
    private static Filter constructRegionIdFilter(List<String> regionIds) {
        Condition likeBatchCondtion = PerfDataUtils.likeBatchExpression(regionIds, "regionId");
        Filter filter = new Filter();
        // The batch condition from PerfDataUtils is used directly as the whole filter, including
        // its own criteria.
        filter.setInvFilter(likeBatchCondtion);
        return filter;
    }

    private static void addRegionIdFilter(Filter filter, List<String> regionIds) {
        Condition likeBatchCondtion = PerfDataUtils.likeBatchExpression(regionIds, "regionId");
        // The region expressions join the existing list. Their criteria is wrapped in parentheses,
        // so it is ANDed as one group: "ipFilter and (regionCriteria)".
        filter.getInvFilter().getCondList().addAll(likeBatchCondtion.getCondList());
        filter.getInvFilter().setCriteria(filter.getInvFilter().getCriteria()
                + AND_CONN + "(" + likeBatchCondtion.getCriteria() + ")");
    }

    /**
     * 基站属性过滤
     *
     * @param nodeIp nodeIp
     * @param nodeName 基站名字
     * @param accessDeviceName accessDeviceName
     * @param area area
     * @param status status
     * @return filter
     */
    private static Filter constructFilter(String nodeIp, String nodeName,String accessDeviceName, String area, Integer status) {
        // Each non-empty input adds a like expression, and status adds an equality on STATUS. IP
        // and status alone give the criteria "ipFilter and baseStationStatusFilter".
        List<Expression> invExpressionList = new ArrayList<>();
        if (!StringUtils.isEmpty(nodeIp)) {
            Expression expression = PerfDataUtils.likeExpression(nodeIp, "ip");
            expression.setId("ipFilter");
            invExpressionList.add(expression);
        }

        if (!StringUtils.isEmpty(nodeName)) {
            Expression expression = PerfDataUtils.likeExpression(nodeName, "name");
            expression.setId("baseStationNameFilter");
            invExpressionList.add(expression);
        }

        if (!StringUtils.isEmpty(accessDeviceName)) {
            Expression expression = PerfDataUtils.likeExpression(accessDeviceName, "nodebAccessName");
            expression.setId("accessDeviceNameFilter");
            invExpressionList.add(expression);
        }

        if (status != null) {
            Expression expression = PerfDataUtils.equalExpression(String.valueOf(status), "STATUS");
            expression.setId("baseStationStatusFilter");
            invExpressionList.add(expression);
        }

        Condition invCondition = new Condition();
        invCondition.setCondList(invExpressionList);
        invExpressionList.forEach(invExpress -> {
            // The first id starts the criteria without a connector. Later ids are prefixed with "
            // and ".
            if (StringUtils.isEmpty(invCondition.getCriteria())) {
                invCondition.setCriteria(invExpress.getId());
            } else {
                invCondition.setCriteria(invCondition.getCriteria() + AND_CONN + invExpress.getId());
            }
        });
        // Area expressions are added after the others, to invExpressionList, the list given to
        // setCondList. setAreaFilter checks for empty criteria, so an area-only query gets
        // criteria without a leading " and ".
        if (!StringUtils.isEmpty(area)) {
            AiOpsNodebReportUtil.setAreaFilter(invCondition, invExpressionList, area);
        }
        Filter filter = new Filter();
        filter.setInvFilter(invCondition);
        return filter;
    }
}
