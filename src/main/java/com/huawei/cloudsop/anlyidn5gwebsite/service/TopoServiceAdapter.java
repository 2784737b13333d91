/*
 * Base Spring component for topology services that combine flow paths with port and iFIT
 * performance data; subclasses supply getFlowTopo and buildResponse. After injection, init fills
 * two static maps from resourceTypes.properties: per domain, which history resources to query and
 * which indicators carry thresholds. getPerfData then looks up port info, queries each configured
 * resource for the path's ports, and reads iFIT flow data at the end time. It turns both into
 * over-threshold flags and per-flow metrics. The maps are static, so every subclass shares them,
 * and they are rewritten each time a subclass bean runs init.
 */
package com.huawei.cloudsop.anlyidn5gwebsite.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathResp;
import com.huawei.cloudsop.anlyidn5gservice.model.FlowPathTimeRangeDto;
import com.huawei.cloudsop.anlyidn5gservice.model.HopRespDto;
import com.huawei.cloudsop.anlyidn5gservice.model.Metrc;
import com.huawei.cloudsop.anlyidn5gservice.model.MultiFlowPathReq;
import com.huawei.cloudsop.anlyidn5gservice.model.ResultsSet;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.TopoPerfData;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortManager;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortsInfo;
import com.huawei.cloudsop.anlyidn5gservice.threshold.util.IfitThresholdUtil;
import com.huawei.cloudsop.anlyidn5gservice.util.DomainUtil;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.anlyidn5gwebsite.model.path.MultiFlowPathResp;
import com.huawei.cloudsop.anlyidn5gwebsite.util.HistoryPerfDataReqUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.util.IDNThreshodUtils;
import com.huawei.cloudsop.anlyidn5gwebsite.util.QueryUtil;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.misara.cbb.common.api.RestSender;
import com.misara.cbb.dataquery.history.req.Request;
import com.misara.cbb.dataquery.history.resp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Topo业务适配器
 *
 */
@Component
public abstract class TopoServiceAdapter<S, T> {

    public static final String PTN = "ptn";
    public static final String IPRAN = "ipran";

    /**
     * 日志
     */
    static final OssLog LOGGER = OssLogFactory.getLogger(TopoServiceAdapter.class);

    /**
     * 空响应
     **/
    static final String EMPTY_RESULT = "{}";

    /**
     * 查询链路路径URL
     **/
    static final String QUERY_NODEB_FLOW_PATHS_URL = "/rest/anlymodelservice/v1/flows/paths";

    /**
     * 查询历史性能URL
     **/

    static final String QUERY_HISTORY_PERF_DATA_URL_V1 = "/rest/misara/svc-history/v1/datas/olap";

    static final String QUERY_HISTORY_PERF_DATA_URL_V2 = "/rest/misara/svc-history/v2/datas/olap";

    static final String GTP_TABLE_NAME = "TINYF_OLAP_MOBILECARRIER_GTPFLOW_MIN1";
    static final String SCTP_TABLE_NAME = "TINYF_OLAP_MOBILECARRIER_SCTPFLOW_MIN1";
    static final String BASESTATION_TABLE = "TINYF_OLAP_MOBILECARRIER_BASESTATION_MIN1";

    /**
     * 用于序列化与反序列化
     */
    static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * Maps a domain (ptn or ipran) to resource key to the fields id, indicators, properties and
     * portKey parsed from the properties file; getPerfData reads it to decide which history
     * queries to send.
     */
    static final Map<String, Map<String, Map<String, String>>> DOMAIN_RES_MAP = new HashMap<>();

    /**
     * Maps a domain to a key to the indicator names used when fetching thresholds; it holds
     * resource ids from the properties file plus GtpFlow and SctpFlow entries for the iFIT
     * end-to-end indicators.
     */
    static final Map<String, Map<String, List<String>>> DOMAIN_THRESHOLD_MAP = new HashMap<>();

    /**
     * Thirty minutes in milliseconds (30 × 60 × 1000 = 1,800,000), the look-back window used by
     * getPerfData(flowTopoInfo, time, domainType).
     */
    private static final int PER_TIME = 30 * 60 * 1000;

    private static final List<String> IFIT_E2E_INDICATORS =
            Arrays.asList("MAX_DELAY", "MAX_PKT_COUNT_LOSS", "MAX_PKT_LOSS_RATE");

    @Autowired
    private PerfPortManager perfPortManager;

    public static Map<String, Map<String, Map<String, String>>> getDomainResMap() {
        return DOMAIN_RES_MAP;
    }

    @PostConstruct
    void init() {
        DOMAIN_RES_MAP.put(PTN, constructResMap(PTN));
        DOMAIN_RES_MAP.put(IPRAN, constructResMap(IPRAN));
        // These entries must be added after constructResMap, because it replaces the whole domain
        // threshold map with put; computeIfAbsent also covers a domain whose property was missing,
        // which then holds only the GtpFlow and SctpFlow entries.
        DOMAIN_THRESHOLD_MAP.computeIfAbsent(PTN, type -> new HashMap<>())
                .put("GtpFlow", IFIT_E2E_INDICATORS);
        DOMAIN_THRESHOLD_MAP.computeIfAbsent(PTN, type -> new HashMap<>())
                .put("SctpFlow", IFIT_E2E_INDICATORS);
        DOMAIN_THRESHOLD_MAP.computeIfAbsent(IPRAN, type -> new HashMap<>())
                .put("GtpFlow", IFIT_E2E_INDICATORS);
        DOMAIN_THRESHOLD_MAP.computeIfAbsent(IPRAN, type -> new HashMap<>())
                .put("SctpFlow", IFIT_E2E_INDICATORS);
    }

    /**
     * 获取拓扑，topo service需要不同的实现
     *
     * @param domainType 域类型
     * @param time     时间戳
     * @param flowId   gtp 流或者sctp流id
     * @param flowType gtp等链路类型或者Basestation等节点类型
     * @return 拓扑+性能数据
     */
    public abstract S getFlowTopo(String domainType, long time, String flowId, String flowType);

    public abstract T buildResponse(MultiFlowPathResp flowPaths, String domainType);

    /**
     * Parses the property named domainType + "_res": items are split on | and each item on colons
     * into key, id, indicators, properties and portKey. For an item k:r:i1,i2:p1:pk, k maps to
     * {id=r, indicators=i1,i2, properties=p1, portKey=pk} and the threshold map gets r -> [i1,
     * i2]. Each item needs at least five colon fields.
     */
    private Map<String, Map<String, String>> constructResMap(String domainType) {
        LOGGER.debug("domainType is {}", domainType);
        Properties prop = new Properties();
        String value = null;
        try (InputStream inputStream = TopoServiceAdapter.class.getResourceAsStream("/resourceTypes.properties")) {
            prop.load(inputStream);
            value = prop.getProperty(domainType + "_res");
        } catch (IOException e) {
            // On a read failure value stays null, so an empty map is returned and
            // DOMAIN_THRESHOLD_MAP is left as it was for this domain.
            LOGGER.error("read service-configure.properties Exception");
        }
        HashMap<String, Map<String, String>> resMap = new HashMap<>();
        Map<String, List<String>> thresholdMap = new HashMap<>();
        if (!StringUtils.isEmpty(value)) {
            String[] resource = value.split("\\|");
            if (resource.length > 0) {
                for (String resItem : resource) {
                    String[] resInfos = resItem.split(":");
                    HashMap<String, String> res = new HashMap<>();
                    // Fields 1 to 4 fill the resource description first; index is then reset to
                    // read the key at field 0 and reuse fields 1 and 2 for the threshold entry.
                    int index = 1;
                    res.put("id", resInfos[index++]);
                    res.put("indicators", resInfos[index++]);
                    res.put("properties", resInfos[index++]);
                    res.put("portKey", resInfos[index]);
                    index = 0;
                    resMap.put(resInfos[index++], res);
                    thresholdMap.put(resInfos[index++], Arrays.asList(resInfos[index].split(",")));
                }
            }
            DOMAIN_THRESHOLD_MAP.put(domainType, thresholdMap);
        }
        return resMap;
    }

    /**
     * 构造链路拓扑查询Reqeust
     *
     * @param id       gtp 流或者sctp流id,或者基站ftef的nodeId
     * @param time     时间戳
     * @param flowtype gtp等链路类型
     * @return 建好的request
     */
    MultiFlowPathReq constructFlowPathRequest(String id, long time, String flowtype) {
        // Start and end are both set to time, so the path service is asked about a single instant.
        MultiFlowPathReq request = new MultiFlowPathReq();
        request.setSolution("MobileCarrier");
        request.setApp("5GIDN");
        request.setStartTime(time);
        request.setEndTime(time);

        String queryType = flowtype;
        // A base station is looked up as a node with the raw id as filter; any other type is a
        // flow filtered by an expression, e.g. flowtype GtpFlow and id f1 give q(GtpFlow.id ==
        // "f1").
        if ("BaseStation".equals(flowtype)) {
            request.setMeasurableType("Node");
            request.setFilter(id);
        } else {
            request.setMeasurableType("Flow");
            request.setFilter(String.format(Locale.ENGLISH, "q(%s.id == \"%s\")", queryType, id));
        }
        request.setResourceType(flowtype);
        return request;
    }

    /**
     * 获取是否越门限
     */
    Map<String, Boolean> getOverThreshodResult(Map<String, Response> respMap,
                                               Map<String, Map<String, String>> resMap, String domainType,
                                               PerfPortsInfo perfPortsInfo,
                                               Map<String, Map<String, Double>> ljThreshods) {
        // Every branch writes into this one map, so flags from all resource types end up together
        // in the result.
        Map<String, Boolean> overThreshodResult = new HashMap<>();
        for (Map.Entry<String, Response> entry : respMap.entrySet()) {
            String key = entry.getKey();
            Response response = entry.getValue();
            // A null response adds nothing for that resource type.
            if (response == null) {
                continue;
            }
            String resId = resMap.get(key).get("id");
            // Only the optical resource in the ipran domain goes through get1060OverResult; every
            // other case is judged against the fetched thresholds and port info, using the
            // resource id from resMap.
            if ("optical".equalsIgnoreCase(key) && IPRAN.equalsIgnoreCase(domainType)) {
                IDNThreshodUtils.get1060OverResult(respMap.get(key), overThreshodResult);
            } else {
                IDNThreshodUtils.calcOverResult(resId,
                        respMap.get(key), ljThreshods, overThreshodResult, perfPortsInfo);
            }
        }
        return overThreshodResult;
    }

    /**
     * 转化限路拓扑
     */
    protected void convertFlowPaths(String domainType, Map<String, List<List<HopRespDto>>> result,
                                    Set<String> ifcIds, FlowPathTimeRangeDto flow) {
        // result is keyed by flow id and may already hold paths from earlier calls; ifcIds
        // collects interface ids only for ptn, and being a set it keeps each id once.
        for (FlowPathResp flowPathResp: flow.getFlowPathsTimeRange()) {
            // 收集路径中的入/出接口
            if (TopoServiceAdapter.PTN.equals(domainType)) {
                flowPathResp.getFlowPath().forEach(flowPath
                        -> ifcIds.addAll(flowPath.getSubFlowPath().stream()
                        .flatMap(hopRespDto -> Stream.of(hopRespDto.getInIfcId(), hopRespDto.getOutIfcId()))
                        .collect(Collectors.toSet())));
            }
            List<List<HopRespDto>> paths = result.computeIfAbsent(flow.getFlowId(), k -> new ArrayList<>());
            // Each time range adds to this flow's entry, so the map keeps the paths of all ranges.
            flowPathResp.getFlowPath().forEach(flowPath -> paths.add(flowPath.getSubFlowPath()));
        }
    }

    /**
     * Fetches iFIT data for every flow in the topology at one time point from the v2 history API
     * and drops empty rows. It converts the rows into per-flow ResultsSet lists, then marks those
     * lists with over-threshold state derived from the thresholds and the collected MAX_DELAY
     * values.
     */
    Map<String, List<ResultsSet>> getIfitFlowData(TopoInfo flowTopoInfo, long time, String ifitTable,
                                                  String domainType, Map<String, Map<String, Double>> ljThreshods) {
        List<String> ifitProperties = DomainUtil.getIfitProperties(domainType);
        List<String> ifitIndicators = DomainUtil.getIfitJitterIndicators(domainType);

        NewModelResponse ifitResp = QueryUtil.getQueryResult(
                QUERY_HISTORY_PERF_DATA_URL_V2, time, flowTopoInfo.getFlowIdList(),
                null, ifitTable, ifitProperties, ifitIndicators, true, false);
        // 去掉指标全为空的行
        if (ifitResp.getTotal() != null && ifitResp.getResultSet().size() > 0) {
            // Rows are removed in place inside each result, so setIfitFlowData only sees rows with
            // at least one non-null value; a result can be left with no rows.
            ifitResp.getResultSet().forEach(result -> result.getRows().removeIf(row ->
                    row.getData().values().stream().allMatch(Objects::isNull)));
            LOGGER.warn("getIfitFlowData ifitResp size is {}", ifitResp.getResultSet().size());
        }
        Map<String, List<Double>> flowId2MaxDelay = new HashMap<>();
        Map<String, List<ResultsSet>> ifitFlowData = new HashMap<>();
        // Built from the thresholds and flow id list alone, before conversion;
        // setIfitOverThreshold combines it with flowId2MaxDelay.
        Map<String, Set<String>> ifitE2EOverThresholdMap
                = IfitThresholdUtil.getIfitE2EOverThresholdMap(ljThreshods, time, flowTopoInfo.getFlowIdList());
        // 指标值转换
        setIfitFlowData(ifitResp, ifitFlowData, flowId2MaxDelay, domainType);
        IfitThresholdUtil.setIfitOverThreshold(ifitFlowData, flowId2MaxDelay, ifitE2EOverThresholdMap);
        return ifitFlowData;
    }

    /**
     * 指标值转换
     */
    private void setIfitFlowData(NewModelResponse ifitResp,
                                                 Map<String, List<ResultsSet>> ifitFlowData,
                                                 Map<String, List<Double>> flowId2MaxDelay,
                                                 String domainType) {
        // Starts just below Long.MAX_VALUE, and a result's rows are converted only when its time
        // is lower than every earlier result's time. For times 100, 200, 50, the slots at 100 and
        // 50 are converted and 200 is skipped; with ascending times only the first slot is used.
        Long minTimeStamp = 9223372036854775806L;
        for (NewModelResult result : ifitResp.getResultSet()) {
            if (minTimeStamp > result.getTime()) {
                minTimeStamp = result.getTime();
                List<NewModelRow> rows = result.getRows();
                for (NewModelRow row : rows) {
                    ResultsSet set = new ResultsSet();
                    // Rows are grouped by inventory id, so rows of one flow from several slots
                    // land in the same list and feed the same maxDelays list.
                    String id = row.getInventory()
                            .get("id");
                    List<Double> maxDelays = flowId2MaxDelay.computeIfAbsent(id, k -> new ArrayList<>());
                    // The column names for source and destination interfaces and nodes differ by
                    // domain and come from DomainUtil.
                    set.setInIfcId(row.getInventory().get(DomainUtil.getSrcIfIndexColumnName(domainType)));
                    set.setOutIfcId(row.getInventory().get(DomainUtil.getDstIfIndexColumnName(domainType)));
                    set.setNeId(row.getInventory().get(DomainUtil.getSrcNodeColumnName(domainType)));
                    set.setDstNeId(row.getInventory().get(DomainUtil.getDstNodeColumnName(domainType)));
                    Metrc metrc = converMetrc(row, maxDelays);
                    set.setMetrc(metrc);
                    List<ResultsSet> resultsSetList =
                            ifitFlowData.computeIfAbsent(id, k -> new ArrayList<>());
                    resultsSetList.add(set);
                }
            }
        }
    }

    /**
     * Copies each present indicator as a String (1.5 becomes "1.5"), and missing keys leave the
     * field unset. MAX_DELAY is also appended to maxDelays, which setIfitOverThreshold uses later.
     */
    private Metrc converMetrc(NewModelRow row, List<Double> maxDelays) {
        Metrc metrc = new Metrc();
        Object mdelay = row.getData().get("MAX_DELAY");
        if (mdelay != null) {
            double maxDelay = (Double) mdelay;
            maxDelays.add(maxDelay);
            metrc.setMaxDelay(String.valueOf(maxDelay));
        }
        if (row.getData().get("AVG_DELAY") != null) {
            metrc.setAvgDelay(String.valueOf(row.getData().get("AVG_DELAY")));
        }
        if (row.getData().get("MAX_PKT_LOSS") != null) {
            metrc.setMaxPktLoss(String.valueOf(row.getData().get("MAX_PKT_LOSS")));
        }
        if (row.getData().get("MAX_PKT_LOSS_RATE") != null) {
            metrc.setMaxPktLossRate(String.valueOf(row.getData().get("MAX_PKT_LOSS_RATE")));
        }
        if (row.getData().get("AVG_DELAY_JITTER") != null) {
            metrc.setAvgDelayJitter(String.valueOf(row.getData().get("AVG_DELAY_JITTER")));
        }
        if (row.getData().get("MAX_DELAY_JITTER") != null) {
            metrc.setMaxDelayJitter(String.valueOf(row.getData().get("MAX_DELAY_JITTER")));
        }
        return metrc;
    }

    /**
     * Uses the 30-minute window ending at time, e.g. time 3,600,000 queries ports from 1,800,000
     * to 3,600,000.
     */
    public TopoPerfData getPerfData(TopoInfo flowTopoInfo, long time, String domainType) {
        long startTime = time - PER_TIME;
        return getPerfData(flowTopoInfo, startTime, time, domainType);
    }

    /**
     * Port performance covers startTime to endTime, while iFIT data is read only at endTime;
     * thresholds are fetched once and shared by both checks.
     */
    public TopoPerfData getPerfData(TopoInfo flowTopoInfo, long startTime, long endTime, String domainType) {
        List<String> ifIdList = flowTopoInfo.getPortList();
        PerfPortsInfo perfPortsInfo = perfPortManager.getPerfPortsInfo(domainType, ifIdList, true);
        Map<String, Map<String, String>> resMap = DOMAIN_RES_MAP.get(domainType);
        Map<String, Response> respMap = getPortPerfDatas(startTime, endTime, ifIdList, resMap);
        Map<String, Map<String, Double>> ljThreshods =
                IDNThreshodUtils.getLJthreshods(DOMAIN_THRESHOLD_MAP.get(domainType));
        String ifitTable = DomainUtil.getIfitTable(domainType);

        TopoPerfData topoPerfData = new TopoPerfData();
        topoPerfData.setFlowIfitData(getIfitFlowData(flowTopoInfo, endTime, ifitTable, domainType, ljThreshods));
        topoPerfData.setOverThreshodResult(getOverThreshodResult(
                respMap, resMap, domainType, perfPortsInfo, ljThreshods));
        return topoPerfData;
    }

    /**
     * Sends one v1 history query per resource type configured for the domain and returns the
     * responses keyed by that type.
     */
    private Map<String, Response> getPortPerfDatas(long startTime, long endTime,
                                                   List<String> ifIdList,
                                                   Map<String, Map<String, String>> resMap) {
        Map<String, Response> respMap = new HashMap<>();
        long lastStartTime = System.currentTimeMillis();
        for (Map.Entry<String, Map<String, String>> entry : resMap.entrySet()) {
            try {
                String key = entry.getKey();
                // With no ports, an empty Response is stored without querying, so the key still
                // reaches getOverThreshodResult.
                if (AnlyCollectionUtils.isEmpty(ifIdList)) {
                    respMap.put(key, new Response());
                    continue;
                }
                Map<String, String> subMap = entry.getValue();
                // Indicators and properties are comma lists from the properties file, split here
                // into the request's lists.
                Request req = HistoryPerfDataReqUtils.constrcutReq(new HistoryPerfDataReqUtils.ConstrcutReqParm(
                        subMap.get("id"), subMap.get("portKey"), endTime),
                    Arrays.asList(subMap.get("indicators")
                            .split(",")), ifIdList,
                    Arrays.asList(subMap.get("properties")
                            .split(",")), startTime);
                LOGGER.warn("resMap key = {}, req = {}", key, MAPPER.writeValueAsString(req));
                respMap.put(key, RestSender.get(QUERY_HISTORY_PERF_DATA_URL_V1, req, Response.class));
            } catch (ServiceException | JsonProcessingException e) {
                LOGGER.error("get port data error ");
            }
            // The logged cost is the time since the previous logged point; the empty-port path
            // skips this, so its time counts toward the next query.
            long queryEndTime = System.currentTimeMillis();
            long cost = queryEndTime - lastStartTime;
            LOGGER.warn("ifc perf cost:{}", cost);
            lastStartTime = queryEndTime;
        }
        return respMap;
    }
}
