/*
 * Serves two performance queries against a history OLAP service over REST. doGetDatasByOlap sends
 * one v2 new-model request per flow and folds the rows into delay, packet-loss and loss-rate time
 * series keyed by flow id. getPortData first calls setProperties, which reads
 * resourceTypes.properties for the domain and rebuilds the shared typeQuatoMap and typeConditonMap
 * fields. getLoapDataByIfId then issues one v1 old-model request per resource type in
 * typeQuatoMap, using typeConditonMap for the returned properties and the interface filter column.
 * Rows are grouped by port label into TimeQuato series, with a per-priority grouping for
 * r5022_i10012 and single inventory values for type 1060; both entry points write an operation log
 * once the data is built.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.anlyidn5gservice.delegate.PerfOLAPhpServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.GetDatasByOlapResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.OlapRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;
import com.huawei.cloudsop.anlyidn5gservice.perf.subnet.SubnetManager;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortManager;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortsInfo;
import com.huawei.cloudsop.anlyidn5gservice.util.DomainUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Response;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Result;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RowUtil;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.sqm.uiframework.OperLogUtils;
import com.misara.cbb.dataquery.history.req.Condition;
import com.misara.cbb.dataquery.history.req.Expression;
import com.misara.cbb.dataquery.history.req.Filter;
import com.misara.cbb.dataquery.history.req.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PerfOLAPhpServiceDelegateImpl implements PerfOLAPhpServiceDelegate {

    private static final OssLog LOGGER = OssLogFactory.getLogger(PerfOLAPhpServiceDelegateImpl.class);

    /**
     * Initial capacity for the maps and lists built here; it caps nothing, since they grow past
     * it.
     */
    private static final int SIZE = 10;

    /**
     * Index into the condition array of type 1060 that is used as its filter column; with the
     * array set in setTypeConditonMap that element is "1004".
     */
    private static final int SIX = 6;

    /**
     * v1 endpoint, called with GET and a JSON request parameter for the old-model per-port
     * queries.
     */
    private static final String OLD_OLAP_URL = "/rest/misara/svc-history/v1/datas/olap";

    /**
     * v2 endpoint, called with POST for the new-model flow query in getNewIndex.
     */
    private static final String NEW_OLAP_URL = "/rest/misara/svc-history/v2/datas/olap";

    private static final String CONTENT_TYPE_HEADER = "Content-Type";

    private static final String MEDIA_TYPE_JSON = "application/json;charset=UTF-8";

    /**
     * Indicator names read from each v2 row; their order fixes the loop in getNewIFITdata, and
     * every name is put into each flow's map even when no data was found.
     */
    private static final String[] IFITDATAKEYS = {"MAX_DELAY", "MAX_PKT_LOSS", "MAX_PKT_LOSS_RATE"};

    /**
     * Period passed to the v1 query for 5-minute data; ipran ports try it first.
     */
    private static final int FIVE_MIN_PERIOD = 300;

    /**
     * Period for 15-minute data, the fallback for ipran and the only period queried for other
     * domains.
     */
    private static final int FIFTEEN_MIN_PERIOD = 900;

    private static final String ZONE = "";

    private static final String TPPEONE = "1060";

    /**
     * HTTP status treated as success; any other status is handled as a failed query.
     */
    private static final int STATUS = 200;

    private static final String STR_1002 = "1002";

    /**
     * Marker in a condition array meaning the port id is the row's resource instance id rather
     * than an inventory property; compared case-insensitively in getPortLabel.
     */
    private static final String RES_INS_ID = "res_ins_id";

    /**
     * Position of the port id column in each typeConditonMap array, and the column the v1 filter
     * uses by default.
     */
    private static final int IFID_INDEX_IN_CONDITION = 1;

    private static RestfulResponse rsp;

    /**
     * Resource type to property column ids, rebuilt by setTypeConditonMap; the arrays are also
     * sent as the v1 request properties. Stays null until setProperties has loaded a non-empty
     * entry.
     */
    private Map<String, String[]> typeConditonMap;

    /**
     * Resource type to indicator ids from the properties file; its keys decide which v1 queries
     * getLoapDataByIfId makes, so an empty map yields no queries at all.
     */
    private Map<String, List<String>> typeQuatoMap = new HashMap<>(SIZE);

    @Autowired
    private PerfPortManager perfPortManager;

    @Autowired
    private SubnetManager subnetManager;

    /**
     * Builds one response per flow; a later request with the same id replaces the earlier entry. A
     * ServiceException from the v2 call stops the loop, so no map is returned and no operation log
     * is written. Entries that are returned always carry status "success", even when all three
     * series are null.
     */
    public Map<String, GetDatasByOlapResponse> doGetDatasByOlap(HttpContext context,
                                                                List<OlapRequest> request) throws ServiceException {
        LOGGER.error("start doGetDatasByOlap, the reqest is {}", JsonUtils.toJson(request));
        Map<String, GetDatasByOlapResponse> result = new HashMap<>();
        for (OlapRequest oreq : request) {
            GetDatasByOlapResponse rspone = new GetDatasByOlapResponse();
            String flowId = oreq.getId();
            Map<String, TimeQuato> flowData = getNewIFITdata(oreq);
            rspone.setStatus("success");
            rspone.setFlowData(flowData);
            result.put(flowId, rspone);
        }
        // The operation log is written only after every flow has been queried.
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.queryIfitFlowPerfData", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.faultAnlysisSummary", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.queryIfitFlowPerfData", loc);
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
        LOGGER.warn("Exit PerfOLAPHpServiceDelegateImpl.doGetDatasByOlap");
        return result;
    }

    /**
     * 根据nodeid从druid获取端口相关性能信息
     *
     * @param context      接口内部参数
     * @param portRequests 前端请求
     * @return PortData 端口相关性能
     * @throws ServiceException 异常
     */
    @Override
    public synchronized Map<String, Map<String, List<TimeQuato>>> getPortData(HttpContext context,
                                                                 List<PortRequest> portRequests) throws ServiceException {
        // synchronized serializes calls on this instance, so the maps that setProperties rebuilds
        // for one call are not replaced by another getPortData call while this one reads them.
        Map<String, Map<String, List<TimeQuato>>> result = new HashMap<>();

        if (portRequests.isEmpty()) {
            LOGGER.error("Request param error for getPortData, portRequest list is empty");
            return result;
        }

        // The first request's domain type is used for the whole batch; a null or empty value loads
        // the ipran configuration.
        String domainType = portRequests.get(0).getDomainType();
        String cType = domainType;
        if (domainType == null || "".equals(cType)) {
            cType = "ipran";
        }
        LOGGER.warn("domainType is {}", cType);

        // Must run before the port lookup and the per-port loop, because getLoapDataByIfId and the
        // request builders read typeQuatoMap and typeConditonMap.
        setProperties(cType);
        // Port information for all interface ids is fetched once and shared by every per-port
        // query and label lookup.
        List<String> ifIds = portRequests.stream().map(PortRequest::getInfId).collect(Collectors.toList());
        PerfPortsInfo perfPortsInfo = perfPortManager.getPerfPortsInfo(cType, ifIds, false);

        LOGGER.warn("domainType:{}", domainType);
        for (PortRequest port : portRequests) {
            // 加载druid数据
            String infID = port.getInfId();
            // The raw domainType, not the defaulted cType, is passed on, so a null domain loads
            // ipran settings but takes the non-ipran 15-minute path in getRst.
            Map<String, List<TimeQuato>> infData = getLoapDataByIfId(port, perfPortsInfo, domainType);
            // 加载子接口名
            Optional<String> subIfNameOptional = subnetManager.getSubIfName(port.getSubIfIndex(), port.getNodeId());
            // The sub-interface name is stored as a label-only TimeQuato under "subIfName", and
            // only when the lookup returns a non-empty name.
            if (subIfNameOptional.isPresent() && StringUtils.isNotEmpty(subIfNameOptional.get())) {
                TimeQuato timeQuato = new TimeQuato();
                timeQuato.setLabel(subIfNameOptional.get());
                infData.put("subIfName", Collections.singletonList(timeQuato));
            }
            // Keyed by interface id, so two requests for the same interface keep only the later
            // result.
            result.put(infID, infData);
        }
        Locale loc = ResourceUtil.getRequestLocale();
        String operName = ResourceUtil.getMessage("com.sqm.app.idn5g.queryPortPerfData", loc);
        String sourceName = ResourceUtil.getMessage("com.sqm.app.idn5g.faultAnlysisSummary", loc);
        String detailmsg = ResourceUtil.getMessage("com.sqm.app.idn5g.queryPortPerfData", loc);
        OperLogUtils.writeLog(context, true, operName, sourceName, detailmsg);
        return result;
    }

    /**
     * Runs one v1 query per resource type in typeQuatoMap and turns it into entries keyed
     * "r<type>_i<indicator>", e.g. type 2080 with indicator 10001 gives "r2080_i10001". Every
     * indicator of a type shares that type's result set and period.
     */
    private Map<String, List<TimeQuato>> getLoapDataByIfId(PortRequest port, PerfPortsInfo perfPortsInfo,
                                                           String domainType) throws IllegalArgumentException, ServiceException {
        Map<String, List<TimeQuato>> data = new HashMap<>(SIZE);
        LOGGER.warn("typeQuatoMap:{}", typeQuatoMap);
        for (Map.Entry<String, List<String>> entry : typeQuatoMap.entrySet()) {
            Rst rst = getRst(port, perfPortsInfo, domainType, entry);
            String resType = entry.getKey();
            for (String quatoId : entry.getValue()) {
                String name = constructTypeQuatoName(resType, quatoId);

                // 格式化端口队列丢弃
                if ("r5022_i10012".equals(name)) {
                    // This indicator is replaced by the eight per-priority keys that
                    // constructQosPriDropPps fills, so no plain "r5022_i10012" key is stored.
                    constructQosPriDropPps(rst.resultSet, data, port.getInfName(), perfPortsInfo);
                    continue;
                }

                List<TimeQuato> timeQuatos = constructTimeQuato(rst.resultSet, quatoId, resType, perfPortsInfo,
                        port.getInfName());
                setPeriod(rst.period, timeQuatos);
                data.put(name, timeQuatos);
            }

            // For type 1060 each condition id except 1025 and 1002 also becomes a single inventory
            // value keyed "r1060_p<id>"; with the array from setTypeConditonMap that gives keys
            // for 1017, 1018, 1020, 1021 and 1004. When no row holds the id, constructInvTQ
            // returns null and the stored list holds that single null.
            if (TPPEONE.equals(resType)) {
                String[] propIDs = typeConditonMap.get("1060");
                for (String id : propIDs) {
                    if ("1025".equals(id) || STR_1002.equals(id)) {
                        continue;
                    }
                    String key = "r" + "1060_p" + id;
                    TimeQuato timeQuato = constructInvTQ(rst.resultSet, id);
                    if (timeQuato != null) {
                        timeQuato.setLabel(port.getInfName());
                        timeQuato.setPeriod(rst.period);
                    }
                    data.put(key, Collections.singletonList(timeQuato));
                }
            }
        }

        return data;
    }

    private Rst getRst(PortRequest port, PerfPortsInfo perfPortsInfo, String domainType,
                       Map.Entry<String, List<String>> entry) throws ServiceException {
        // request
        OlapRequest request = new OlapRequest();
        // The OlapRequest only carries node, time range and interface for the v1 builder;
        // relativePortIds, when non-empty, widens the filter from the single interface to a list
        // of ports.
        request.setNodeId(port.getNodeId());
        request.setStartTime(port.getStartTime());
        request.setEndTime(port.getEndTime());
        request.setPreIfId(port.getInfId());
        request.setPreIfName(port.getInfName());

        List<String> relativePortIds = PerfPortManager.getRelativePortIds(perfPortsInfo, port.getInfId(),
                entry.getKey());
        Rst rst = new Rst();

        // 不同压缩粒度的表单独查询粒度
        if (StringUtils.equals(domainType, "ipran")) {
            rst.resultSet = getLoapDataByIfIdAndType(request, entry.getKey(), relativePortIds, FIVE_MIN_PERIOD);
            rst.period = FIVE_MIN_PERIOD;
            // 当5分钟数据为空时尝试查询15分钟粒度
            if (CollectionUtils.isEmpty(rst.resultSet)) {
                // A failed v1 call also yields an empty or null set, which triggers this 15-minute
                // retry.
                rst.resultSet = getLoapDataByIfIdAndType(request, entry.getKey(), relativePortIds, FIFTEEN_MIN_PERIOD);
                rst.period = FIFTEEN_MIN_PERIOD;
            }
        } else {
            // Other domains query 15-minute data directly and leave period at the int default of
            // 0, which setPeriod then copies onto each series.
            rst.resultSet = getLoapDataByIfIdAndType(request, entry.getKey(), relativePortIds, FIFTEEN_MIN_PERIOD);
        }
        return rst;
    }

    private void setPeriod(int period, List<TimeQuato> timeQuatos) {
        timeQuatos.forEach(timeQuato -> timeQuato.setPeriod(period));
    }

    /**
     * Returns the first row, in result and row order, whose inventory holds propID, as a one-point
     * series of that result's time and the parsed value; a non-numeric value makes
     * Double.parseDouble throw NumberFormatException. Returns null when the set is empty or no row
     * has the id.
     */
    private TimeQuato constructInvTQ(List<Result> resultSet, String propID) {
        TimeQuato timeQuato = new TimeQuato();
        if (CollectionUtils.isNotEmpty(resultSet)) {
            for (Result result : resultSet) {
                for (RowUtil row : result.getRows()) {
                    if (null != row.getInventory().get(propID)) {
                        List<String> times = Collections.singletonList(String.valueOf(result.getTime()));
                        // String转double
                        List<Double> values = Collections.singletonList(Double.parseDouble(row.getInventory().get(propID)));
                        timeQuato.setTimes(times);
                        timeQuato.setValues(values);
                        return timeQuato;
                    }
                }
            }
        }
        return null;
    }

    private Map<String, TimeQuato> getNewIFITdata(OlapRequest request)
            throws IllegalArgumentException, ServiceException {
        // A null or empty result set leaves all three keys mapped to null.
        List<Result> resultSet = getNewIndex(request);
        Map<String, TimeQuato> data = new HashMap<>(SIZE);
        for (String key : IFITDATAKEYS) {
            Optional<TimeQuato> optional = constructIfitTimeQuato(resultSet, key);
            // 没有查询到数据，使用Null表示没有查询到数据
            data.put(key, optional.orElse(null));
        }
        return data;
    }

    /**
     * Pre-fills all eight "r5022_i10012_<priority>" keys with empty lists so callers see every
     * priority even without data; keys that have rows are later overwritten with one series per
     * port label.
     */
    private void constructQosPriDropPps(List<Result> resultSet, Map<String, List<TimeQuato>> data, String ifName,
                                        PerfPortsInfo perfPortsInfo) {
        // 默认值
        String prefixName = "r5022_i10012_";
        List<String> priorityList = Arrays.asList("BE", "AF1", "AF2", "AF3", "AF4", "EF", "CS6", "CS7");
        for (String string : priorityList) {
            data.put(prefixName + string, Collections.emptyList());
        }

        if (CollectionUtils.isEmpty(resultSet)) {
            LOGGER.error("ptn r5022_i10012 is empty");
            return;
        }

        String type = "5022";
        String quatoId = "10012";
        String druidPriority = "1008";
        String ifIdFieldId = getIfIdFieldId(type);
        // indicatorName -> portLabel -> TimeQuato
        Map<String, Map<String, TimeQuato>> tmpMap = new HashMap<>();
        // Rows are skipped when their 1008 inventory value is not one of the eight priorities or
        // when they lack indicator 10012. Points are appended in result-set order, not sorted by
        // time, and repeated times are kept.
        for (Result result : resultSet) {
            long time = result.getTime();
            for (RowUtil row : result.getRows()) {
                Map<String, String> rowInventory = row.getInventory();
                String priority = rowInventory.getOrDefault(druidPriority, "");
                if (!priorityList.contains(priority)) {
                    continue;
                }

                Map<String, Double> rowData = row.getData();
                Double curValue = rowData.get((quatoId));
                if (curValue == null) {
                    continue;
                }
                // The label comes from the port column of the 5022 condition array; with the ptn
                // array that is 1007, while for a domain without a 5022 array every point falls
                // under ifName.
                String portLabel = getPortLabel(ifIdFieldId, row, perfPortsInfo, ifName);

                String key = prefixName + priority;
                Map<String, TimeQuato> portMap = tmpMap.computeIfAbsent(key, k -> new HashMap<>());
                TimeQuato timeQuato = portMap.computeIfAbsent(portLabel, k -> new TimeQuato());
                timeQuato.getTimes().add(String.valueOf(time));
                timeQuato.getValues().add(curValue);
                timeQuato.setLabel(portLabel);
            }
        }
        // Replaces the pre-filled empty list only for priorities that had at least one row.
        tmpMap.forEach((indicatorName, portMap) -> data.put(indicatorName, new ArrayList<>(portMap.values())));
    }

    /**
     * The TreeMap keys by result time, so the series comes out in ascending time with one value
     * per time. MAX_PKT_LOSS sums rows at the same time and clamps the running sum at 0 after each
     * add: rows 3 and -5 give 3, then max(-2, 0) = 0. MAX_PKT_LOSS_RATE keeps the largest value at
     * that time, floored at 0: 0.2 and 0.5 give 0.5. For MAX_DELAY the last row at a time wins.
     */
    private Optional<TimeQuato> constructIfitTimeQuato(List<Result> resultSet, String indicatorName) {
        if (CollectionUtils.isEmpty(resultSet)) {
            return Optional.empty();
        }

        Map<Long, Double> resultMap = new TreeMap<>();

        boolean isPktLoss = "MAX_PKT_LOSS".equalsIgnoreCase(indicatorName);
        boolean isPktLossRate = "MAX_PKT_LOSS_RATE".equalsIgnoreCase(indicatorName);
        for (Result result : resultSet) {
            for (RowUtil row : result.getRows()) {
                if (null == row.getData().get(indicatorName)) {
                    continue;
                }
                Double curValue = row.getData().getOrDefault(indicatorName, 0.0D);
                if (isPktLoss) {
                    // 同一时间点的丢包数累加，结果不小于0
                    curValue = resultMap.getOrDefault(result.getTime(), 0.0D) + curValue;
                    curValue = Math.max(curValue, 0.0D);
                } else if (isPktLossRate) {
                    // 丢包率取同一时间点的最大值
                    curValue = Math.max(curValue, resultMap.getOrDefault(result.getTime(), 0.0D));
                }
                resultMap.put(result.getTime(), curValue);
            }
        }
        Set<Long> keySet = resultMap.keySet();
        if (CollectionUtils.isNotEmpty(keySet)) {
            List<String> times = new ArrayList<>(SIZE);
            List<Double> values = new ArrayList<>(SIZE);
            for (Map.Entry<Long, Double> entry : resultMap.entrySet()) {
                times.add(String.valueOf(entry.getKey()));
                values.add(entry.getValue());
            }
            TimeQuato timeQuato = new TimeQuato();
            timeQuato.setTimes(times);
            timeQuato.setValues(values);
            return Optional.of(timeQuato);
        }
        // Reached when no row carried the indicator, so callers get empty instead of a series with
        // no points.
        return Optional.empty();
    }

    // 按端口标签分组，每个端口生成一条指标时间序列
    private List<TimeQuato> constructTimeQuato(List<Result> resultSet, String typeQuatoName, String type,
                                               PerfPortsInfo perfPortsInfo, String ifName) {
        // An empty or null result set gives an empty list, so the caller stores an empty series
        // list for the indicator.
        if (CollectionUtils.isEmpty(resultSet)) {
            return new ArrayList<>(0);
        }
        Map<String, Map<Long, Double>> portResultMap = new HashMap<>();

        String ifIdFieldId = getIfIdFieldId(type);

        for (Result result : resultSet) {
            for (RowUtil row : result.getRows()) {
                if (null == row.getData().get(typeQuatoName)) {
                    continue;
                }
                Double curValue = row.getData().getOrDefault(typeQuatoName, 0.0D);
                String portLabel = getPortLabel(ifIdFieldId, row, perfPortsInfo, ifName);
                // Each label gets its own time-sorted map; a second row for the same label and
                // time replaces the first value.
                Map<Long, Double> resultMap = portResultMap.computeIfAbsent(portLabel, k -> new TreeMap<>());
                resultMap.put(result.getTime(), curValue);
            }
        }

        List<TimeQuato> timeQuatoes = new ArrayList<>();

        // Series order across labels follows HashMap iteration and is not sorted.
        portResultMap.forEach((portLabel, resultMap) -> {
            Set<Long> keySet = resultMap.keySet();
            if (CollectionUtils.isNotEmpty(keySet)) {
                List<String> times = new ArrayList<>(SIZE);
                List<Double> values = new ArrayList<>(SIZE);
                for (Map.Entry<Long, Double> entry : resultMap.entrySet()) {
                    times.add(String.valueOf(entry.getKey()));
                    values.add(entry.getValue());
                }
                TimeQuato timeQuato = new TimeQuato();
                timeQuato.setLabel(portLabel);
                timeQuato.setTimes(times);
                timeQuato.setValues(values);
                timeQuatoes.add(timeQuato);
            }
        });
        return timeQuatoes;
    }

    /**
     * Returns element 1 of the type's condition array, e.g. "res_ins_id" for 2080 and "1009" for
     * 2101 under ipran; null when the type has no array or fewer than two entries, which makes
     * getPortLabel fall back to the default name.
     */
    private String getIfIdFieldId(String type) {
        String[] typeConditionArray = typeConditonMap.get(type);
        if (typeConditionArray != null && typeConditionArray.length >= 2) {
            return typeConditionArray[IFID_INDEX_IN_CONDITION];
        }
        return null;
    }

    /**
     * Picks the row's port id, from the resource id or from the inventory column, and resolves it
     * to a name through PerfPortManager.getIfName, passing defaultName along.
     */
    private String getPortLabel(String ifIdFieldId, RowUtil row, PerfPortsInfo perfPortsInfo, String defaultName) {
        if (ifIdFieldId == null) {
            return defaultName;
        }
        String ifId;
        // res_ins_id 表示直接使用行的资源实例ID
        if (RES_INS_ID.equalsIgnoreCase(ifIdFieldId)) {
            ifId = row.getResId();
        } else {
            ifId = row.getInventory().get(ifIdFieldId);
        }
        return PerfPortManager.getIfName(perfPortsInfo, ifId, defaultName);
    }

    private String constructTypeQuatoName(String type, String quatoId) {
        return "r" + type + "_i" + quatoId;
    }

    /**
     * A non-200 status throws ServiceException; a 200 body that parses to null returns null, which
     * constructIfitTimeQuato treats as empty.
     */
    private List<Result> getNewIndex(OlapRequest request) throws ServiceException {
        Request newModelReq = mReq(request);

        RestfulResponse rspone = HttpRestClient.post(NEW_OLAP_URL, newModelReq);
        if (rspone.getStatus() != STATUS) {
            LOGGER.error("getNewModelDatasByIndex failed ,the restfulresponse status is {}", rspone.getStatus());
            throw new ServiceException("the dataolap v2 restfulresponse status is " + rspone.getStatus());
        } else {
            String rspJsonStr = rspone.getResponseContent();
            Response response = JsonUtils.fromJson(rspJsonStr, Response.class);
            if (null != response) {
                return response.getResultSet();
            }
        }
        return null;
    }

    /**
     * The three expressions are tied together by their ids in the criteria string, so an id change
     * must be made in both places. Every value is single-quoted after escapeLiteral, e.g. a'b
     * becomes 'a''b', and the flow id is sent as a one-item in list.
     */
    private Request mReq(OlapRequest request) {
        Request req = new Request();
        req.setType(DomainUtil.getIfitTable(request.getDomainType()));
        req.setStartTime(request.getStartTime());
        req.setEndTime(request.getEndTime());
        req.setProperties(DomainUtil.getIfitProperties(request.getDomainType()));
        req.setIndicators(Arrays.asList("MAX_DELAY", "MAX_PKT_LOSS", "MAX_PKT_LOSS_RATE"));

        Expression neExp = new Expression();
        neExp.setId("a200_a200");
        // 不同厂家，a200字段对应的字段名不同
        neExp.setName(DomainUtil.getSrcNodeColumnName(request.getDomainType()));
        neExp.setOperator("=");
        neExp.setValue("'" + escapeLiteral(request.getNeId()) + "'");

        Expression dstNeExp = new Expression();
        dstNeExp.setId("b300_b300");
        dstNeExp.setName(DomainUtil.getDstNodeColumnName(request.getDomainType()));
        dstNeExp.setOperator("=");
        dstNeExp.setValue("'" + escapeLiteral(request.getDstNeId()) + "'");

        Expression flow = new Expression();
        flow.setId("e600_e600");
        flow.setName("id");
        flow.setOperator("in");
        flow.setValue("('" + escapeLiteral(request.getId()) + "')");
        List<Expression> list = new ArrayList<>(SIZE);
        list.add(neExp);
        list.add(dstNeExp);
        list.add(flow);

        Condition invFilter = new Condition();
        invFilter.setCriteria("a200_a200 and b300_b300 and e600_e600");
        invFilter.setCondList(list);

        Filter filter = new Filter();
        filter.setInvFilter(invFilter);
        req.setFilter(filter);
        req.setNewModel(true);
        return req;
    }

    private List<Result> getLoapDataByIfIdAndType(OlapRequest request, String type, List<String> relativePortIds,
                                                  int period) throws ServiceException {
        // A non-200 status returns an empty list, while a null response or a body parsing to null
        // returns null; getRst treats both as empty when deciding on the 15-minute retry.
        String oldReqJson = constructOldDataOlapRequest(request, type, relativePortIds, period);
        LOGGER.warn("getLoapDataByIfIdAndType oldReqJson: {}", oldReqJson);
        RestfulParametes restparametes = new RestfulParametes();
        restparametes.putHttpContextHeader(CONTENT_TYPE_HEADER, MEDIA_TYPE_JSON);
        // The serialized request goes as the "request" parameter of the GET call, alongside the
        // JSON content-type header.
        restparametes.put("request", oldReqJson);

        RestfulResponse rsp = HttpRestClient.get(OLD_OLAP_URL, restparametes);
        if (null != rsp) {
            if (rsp.getStatus() != STATUS) {
                LOGGER.error("getLoapDataByIfIdAndType failed ,the restfulresponse status is {}", rsp.getStatus());
                return new ArrayList<>();
            }
            String rspJsonStr = rsp.getResponseContent();
            Response response = JsonUtils.fromJson(rspJsonStr, Response.class);
            if (null != response) {
                return response.getResultSet();
            }
        }
        return null;
    }

    // 构造旧模型（newModel=false）的OLAP查询请求
    private String constructOldDataOlapRequest(OlapRequest request, String type, List<String> relativePortIds,
                                               int period) {
        // Precondition: type must have entries in both typeQuatoMap and typeConditonMap, because
        // the condition array is used without a null check. The array is copied into the requested
        // properties, and its element 1 is the default filter column.
        Request req = new Request();
        req.setType(type);
        req.setStartTime(request.getStartTime());
        req.setEndTime(request.getEndTime());
        req.setPeriod(period);

        req.setIndicators(typeQuatoMap.get(type));
        String[] typeConditionArray = typeConditonMap.get(type);
        List<String> properties = new ArrayList<>(SIZE);
        properties.addAll(Arrays.asList(typeConditionArray));
        req.setProperties(properties);

        // bb300 表示端口ifid或者设备级resid
        Expression ifExp = new Expression();
        ifExp.setId("bb300_bb300");
        ifExp.setName(typeConditionArray[1]);

        String ifId = request.getPreIfId();

        // 设备级别
        if (TPPEONE.equals(type)) {
            // Type 1060 filters on element 6 of its array, "1004", matched against the interface
            // id from the request.
            ifExp.setName(typeConditionArray[SIX]);
            ifExp.setOperator("=");
            ifExp.setValue("'" + escapeLiteral(ifId) + "'");
        } else if (CollectionUtils.isNotEmpty(relativePortIds)) {
            // 端口级别
            String jointPortIds = relativePortIds.stream()
                    .map(PerfOLAPhpServiceDelegateImpl::escapeLiteral)
                    .collect(Collectors.joining("','"));
            // Ids are joined as ('p1','p2'); the "()" case is reached only when the list joins to
            // no text, i.e. it holds a single empty-string id.
            jointPortIds = jointPortIds.length() == 0 ? "()" : "('" + jointPortIds + "')";
            ifExp.setOperator("in");
            ifExp.setValue(jointPortIds);
        } else {
            // With no related ports, the filter matches the single requested interface id.
            ifExp.setOperator("=");
            ifExp.setValue("'" + escapeLiteral(ifId) + "'");
        }

        List<Expression> list = new ArrayList<>(SIZE);
        list.add(ifExp);

        Condition invFilter = new Condition();
        invFilter.setCriteria("bb300_bb300");
        invFilter.setCondList(list);

        Filter filter = new Filter();
        filter.setInvFilter(invFilter);
        req.setFilter(filter);
        req.setNewModel(false);
        return JsonUtils.toJson(req);
    }

    /**
     * Reads the '|'-separated entry for typeParam from resourceTypes.properties on the classpath
     * and rebuilds both maps. When the key is missing or reading fails with IOException, value
     * stays null and the maps keep whatever the previous call left.
     */
    @SuppressWarnings("squid:S1989")
    public void setProperties(String typeParam) {
        LOGGER.debug("domainType is", typeParam);
        List<String> list = new ArrayList<>(SIZE);
        Properties prop = new Properties();
        String value = null;
        try (InputStream inputStream =
                     PerfOLAPhpServiceDelegateImpl.class.getResourceAsStream("/resourceTypes.properties")) {
            prop.load(inputStream);
            value = prop.getProperty(typeParam);
        } catch (IOException e) {
            LOGGER.error("read service-configure.properties Exception");
        }

        if (!isEmpty(value)) {
            // An entry such as "r2080_i10001|r2101_i10002" splits into two items that
            // setTypeConditonMap parses.
            String[] resource = value.split("\\|");
            if (resource.length > 0) {
                for (String c : resource) {
                    list.add(c);
                    LOGGER.debug("List=", c);
                }
            }

            setTypeConditonMap(list, typeParam);
        }
    }

    /**
     * Compares with equals, so only null and the empty String count as empty; whitespace does not.
     */
    public boolean isEmpty(Object o) {
        return o == null || "".equals(o);
    }

    // 字符串字面量中的单引号转义为两个单引号
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    // 配置文件中资源类型和指标都通过设置typeConditonMap和typeQuatoMap来设置
    @SuppressWarnings("PMD.UnusedLocalVariable")
    private void setTypeConditonMap(List<String> listParam, String typeParam) {
        // Both maps are replaced, not merged, so only the current domain's types remain.
        typeConditonMap = new HashMap<>(SIZE);
        typeQuatoMap = new HashMap<>(SIZE);
        for (String s : listParam) {
            // Each item is split on '_' and the first character of both parts is dropped:
            // "r2080_i10001" gives resource 2080 and indicator 10001. An item without '_' yields
            // an empty resource and an empty indicator, stored under the "" key.
            String[] arr = s.split("_");
            String resources = "";
            String target = "";
            if (arr.length > 1) {
                resources = arr[0].substring(1);
                target = arr[1].substring(1);
            }
            // Repeated resources append to the same list, so a duplicate indicator is kept twice
            // and queried twice.
            if (null == typeQuatoMap.get(resources)) {
                typeQuatoMap.put(resources, null);
                List<String> listA = new ArrayList<>(SIZE);
                listA.add(target);
                typeQuatoMap.put(resources, listA);
                LOGGER.error("typeQuatoMap=resources", typeQuatoMap.get(resources));
            } else {
                List<String> listB = typeQuatoMap.get(resources);
                listB.add(target);
                typeQuatoMap.put(resources, listB);
                LOGGER.error("typeQuatoMap1=resources", typeQuatoMap.get(resources));
            }
        }
        // Type 1060 gets the same array for every domain; getLoapDataByIfId skips its first two
        // ids and constructOldDataOlapRequest filters on element 6.
        String[] typeCB = {"1025", STR_1002, "1017", "1018", "1020", "1021", "1004"};
        typeConditonMap.put(TPPEONE, typeCB);

        // Only ipran and ptn add port-level arrays; any other domain ends up with just the 1060
        // entry.
        if ("ipran".equals(typeParam)) {
            String[] typeCA = {"1015", RES_INS_ID};
            String[] typeCC = {"1008", "1009"};
            typeConditonMap.put("2080", typeCA);
            typeConditonMap.put("2101", typeCC);
        } else if ("ptn".equals(typeParam)) {
            String[] typeCK = {"1022", RES_INS_ID};
            String[] typeCF = {"1007", "1012"};
            String[] typeCG = {"1006", "1007", "1008"};
            String[] typeCH = {"1009", RES_INS_ID};
            typeConditonMap.put("5005", typeCK);
            typeConditonMap.put("5007", typeCF);
            typeConditonMap.put("5022", typeCG);
            typeConditonMap.put("5021", typeCH);
        }
    }

    /**
     * Holds one getRst result: the rows and the period they were queried at, which is copied onto
     * each series.
     */
    @Data
    private static class Rst {
        private int period;
        private List<Result> resultSet;
    }

}
