/*
 * Fetches one-minute iFIT hop and end-to-end flow performance records for a fixed 15-minute window
 * after a start time, then narrows them to the hops or flows that show packet loss or the largest
 * delay. The query methods fill a FlowDto, which queryData turns into a PerfQueryCondition through
 * constructCondition and sends to PerfQueryService. IFIT_HOPBYHOP results are rebuilt under the
 * key names the filter methods read (ne_id, dst_ne_id, MAX_DELAY, MAX_PKT_LOSS_RATE). The filters
 * split records into link hops and node hops by comparing ne_id with dst_ne_id, and the max-delay
 * filters keep every record tied at the top delay.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.FlowDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitConstant;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlymodellib.domainservice.query.EqualsExpression;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryCondition;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryResult;
import com.huawei.nce.anlymodellib.domainservice.query.PerfQueryService;
import com.huawei.nce.anlymodellib.domainservice.query.SingleExpressionFilter;
import com.huawei.nce.anlymodellib.model.base.Entity;
import com.huawei.nce.anlymodellib.model.base.EnumPeriod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class IfitDataServiceImpl implements IfitDataService {
    private static final Logger LOGGER = OssLogFactory.getLogger(IfitDataServiceImpl.class);

    /**
     * Length of the query window: 15 * 60 * 1000 = 900000 ms, added to the start time to form the
     * end time in constructCondition.
     */
    private static final int IFIT_QUERY_GAP_MILI = 15 * 60 * 1000;
    @Autowired
    PerfQueryService perfQueryService;

    @Override
    public List<PerfData> queryIfitData(String flowId, long startTime, String domainType) {
        LOGGER.info("Begin to query ifit data by flowId = {} startTime = {}, domainType: {}", flowId, startTime, domainType);
        FlowDto flowDto = new FlowDto();
        flowDto.setFlowId(flowId);
        flowDto.setStartTime(startTime);
        flowDto.setPeriod("MIN1");
        flowDto.setSolution("MobileCarrier");
        // Any domainType other than PTN in any letter case, including null, selects IFIT_HOPBYHOP,
        // whose results queryData rebuilds into the normalized keys.
        if ("PTN".equalsIgnoreCase(domainType)) {
            flowDto.setResourceType("iFitFlow");
        } else {
            flowDto.setResourceType("IFIT_HOPBYHOP");
        }
        flowDto.setObjectType("com.huawei.nce.anlymodellib.model.base.Flow");

        List<PerfData> ifitList = queryData(flowDto);
        LOGGER.info("End to query ifit data by flowId = {} startTime = {}", flowId, startTime);
        return ifitList;
    }

    @Override
    public List<PerfData> queryE2EData(String flowId, String flowType, long startTime) {
        LOGGER.info("Begin to query e2e data by flowId = {}, flowType = {},startTime = {}", flowId, flowType, startTime);
        FlowDto flowDto = new FlowDto();
        flowDto.setFlowId(flowId);
        flowDto.setStartTime(startTime);
        flowDto.setPeriod("MIN1");
        flowDto.setSolution("MobileCarrier");
        // flowType becomes the resource type; unless it matches iFitFlow or IFIT_HOPBYHOP,
        // constructCondition picks the E2E metric and property sets.
        flowDto.setResourceType(flowType);
        flowDto.setObjectType("com.huawei.nce.anlymodellib.model.base.Flow");

        List<PerfData> ifitList = queryData(flowDto);
        LOGGER.info("End to query e2e data by flowId = {},flowType = {},startTime = {}", flowId, flowType, startTime);
        return ifitList;
    }

    @Override
    public List<PerfData> filterLinkPacketLosses(List<PerfData> ifitDataList) {
        List<PerfData> effectiveDatas = filterEffectiveIfitDatas(ifitDataList, "MAX_PKT_LOSS_RATE");
        // Nulls for this metric are removed first, so the Double value unboxes safely. A link hop
        // is one whose ne_id differs from dst_ne_id. ne_id must be present because equals is
        // called on it.
        return effectiveDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get("MAX_PKT_LOSS_RATE") > 0 &&
                !perfData.getPropertyKeyValues().get("ne_id").equals(perfData.getPropertyKeyValues().get("dst_ne_id")))
                .collect(Collectors.toList());
    }

    @Override
    public List<PerfData> filterMaxLinkDelay(List<PerfData> ifitDataList) {
        List<PerfData> effectiveDatas = filterEffectiveIfitDatas(ifitDataList, "MAX_DELAY");
        // Only link hops with a positive delay reach the max step, which keeps every record tied
        // at the largest MAX_DELAY: delays 2.0, 5.0, 5.0 give the two 5.0 records. No positive
        // delay gives an empty list.
        List<PerfData> linkDelay = effectiveDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get("MAX_DELAY") > 0 &&
                !perfData.getPropertyKeyValues().get("ne_id").equals(perfData.getPropertyKeyValues().get("dst_ne_id")))
                .collect(Collectors.toList());
        return filterMaxDelayIfitDatas(linkDelay);
    }

    @Override
    public List<PerfData> filterMaxNodeDelay(List<PerfData> ifitDataList) {
        List<PerfData> effectiveDatas = filterEffectiveIfitDatas(ifitDataList, "MAX_DELAY");
        // Node hops are those whose ne_id equals dst_ne_id; ne_id must be non-null because equals
        // is called on it.
        List<PerfData> nodeDelay = effectiveDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get("MAX_DELAY") > 0 &&
                perfData.getPropertyKeyValues().get("ne_id").equals(perfData.getPropertyKeyValues().get("dst_ne_id")))
                .collect(Collectors.toList());
        return filterMaxDelayIfitDatas(nodeDelay);
    }

    @Override
    public List<PerfData> filterNodePacketLosses(List<PerfData> ifitDataList) {
        List<PerfData> effectiveDatas = filterEffectiveIfitDatas(ifitDataList, "MAX_PKT_LOSS_RATE");
        // Unlike the delay filters, every node hop with loss above zero is returned, with no
        // reduction to the maximum.
        return effectiveDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get("MAX_PKT_LOSS_RATE") > 0 &&
                perfData.getPropertyKeyValues().get("ne_id").equals(perfData.getPropertyKeyValues().get("dst_ne_id")))
                .collect(Collectors.toList());
    }

    /**
     * Filter effective max data every flow
     */
    @Override
    public List<PerfData> filterMaxDelayEveryFlow(List<IfitInfo> ifitInfos) {
        List<PerfData> maxDelayList = new ArrayList<>();
        // Records are grouped by flow id so the maximum is taken within each flow: flows peaking
        // at 3.0 and 7.0 both contribute their peak records. There is no ne_id split here, so link
        // and node hops compete for the same maximum.
        Map<String, List<PerfData>> ifitFlowMap = getIfitFlowMap(ifitInfos);
        for (Map.Entry<String, List<PerfData>> entry : ifitFlowMap.entrySet()) {
            List<PerfData> perfDatasPerFlow = entry.getValue();
            List<PerfData> effectiveDatas = filterEffectiveIfitDatas(perfDatasPerFlow, "MAX_DELAY");
            List<PerfData> delay = effectiveDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get("MAX_DELAY") > 0)
                    .collect(Collectors.toList());
            maxDelayList.addAll(filterMaxDelayIfitDatas(delay));
        }
        LOGGER.info("End to filter max delay, delay perfData size = {}", maxDelayList.size());
        return maxDelayList;
    }

    /**
     * Get same max delay ifit data
     */
    private List<PerfData> filterMaxDelayIfitDatas(List<PerfData> delayIfitDatas) {
        List<PerfData> maxDatas = new ArrayList<>(10);
        // Starting at zero relies on callers passing only delays above zero; the first loop finds
        // the largest value and the second collects every record equal to it.
        BigDecimal maxDelay = BigDecimal.valueOf(0.0);
        for (PerfData filterData : delayIfitDatas) {
            // new BigDecimal(double) keeps the exact binary value and compareTo ignores scale, so
            // records tie only when their Double values are identical.
            BigDecimal ifitDelay = new BigDecimal(filterData.getMetricKeyValues().get("MAX_DELAY"));
            if (ifitDelay.compareTo(maxDelay) > 0) {
                maxDelay = ifitDelay;
            }
        }
        for (PerfData filterData : delayIfitDatas) {
            BigDecimal ifitDelay = new BigDecimal(filterData.getMetricKeyValues().get("MAX_DELAY"));
            if (ifitDelay.compareTo(maxDelay) == 0) {
                maxDatas.add(filterData);
            }
        }
        return maxDatas;
    }

    /**
     * Filter out invalid packet loss data and delay data
     */
    private List<PerfData> filterEffectiveIfitDatas(List<PerfData> originalIfitDatas, String property) {
        // A key missing from the metric map counts the same as a null value, and both drop the
        // record.
        return originalIfitDatas.stream().filter(perfData -> perfData.getMetricKeyValues().get(property) != null)
                .collect(Collectors.toList());
    }

    /**
     * Construct a mapping table, flow id->PerfData
     */
    private Map<String, List<PerfData>> getIfitFlowMap(List<IfitInfo> ifitInfos) {
        Map<String, List<PerfData>> ifitFlowMap = new HashMap<>(16);
        for (IfitInfo ifitInfo : ifitInfos) {
            String flowId = ifitInfo.getFlowId();
            // For an unseen flow getOrDefault yields a fresh list that putIfAbsent then stores;
            // for a known flow the stored list is appended to in place and putIfAbsent leaves the
            // map unchanged. HashMap keeps no flow order.
            List<PerfData> perfDataPerFlow = ifitFlowMap.getOrDefault(flowId, new ArrayList<>());
            perfDataPerFlow.add(ifitInfo.getIfitData());
            ifitFlowMap.putIfAbsent(flowId, perfDataPerFlow);
        }
        return ifitFlowMap;
    }

    /**
     * Query ifit data or e2e data
     */
    private List<PerfData> queryData(FlowDto flowDto) {
        PerfQueryCondition condition = null;
        try {
            condition = constructCondition(flowDto);
        } catch (ClassNotFoundException e) {
            LOGGER.error("Fail query ifit data class not found e = ", e);
            return Collections.emptyList();
        } catch (ClassCastException e) {
            LOGGER.error("objectType is not a subclass of Entity. objectType: {}, exception: {} ", flowDto.getObjectType(), e);
            return Collections.emptyList();
        }
        PerfQueryResult result = perfQueryService.find(condition);
        List<PerfData> queryPerfData = result.getPerfDatas();
        // Only hop-by-hop IP results are rebuilt; iFitFlow and E2E records are returned as the
        // query service gave them.
        if (flowDto.getResourceType().equalsIgnoreCase("IFIT_HOPBYHOP")) {
            /*调用转换接口(修改返回值的****数据)*/
            return convertIpranIfitDataToNormalizedIfitData(queryPerfData);
        } else {
            return queryPerfData;
        }
    }

    private List<PerfData> convertIpranIfitDataToNormalizedIfitData(List<PerfData> ipranIfitDatas) {
        // Each record is rebuilt with its timestamp copied and both maps replaced, so any key not
        // listed in the two converters is dropped.
        List<PerfData> result = ipranIfitDatas.stream().map(ipranIfitData -> {
            PerfData perfData = new PerfData();
            perfData.setTimestamp(ipranIfitData.getTimestamp());
            perfData.setMetricKeyValues(convertIpranIfitPerfDataMetric(ipranIfitData.getMetricKeyValues()));
            perfData.setPropertyKeyValues(convertIpranIfitPerfDataProperty(ipranIfitData.getPropertyKeyValues()));
            return perfData;
        }).collect(Collectors.toList());

        // Both lists are serialized to JSON when this line runs, whatever the log level.
        LOGGER.debug("convert ipran query ifitdatas to ptn, ipran data: {}, ptn data: {}", JsonUtils.toJson(ipranIfitDatas),
            JsonUtils.toJson(result));
        return result;
    }

    private Map<String, Object> convertIpranIfitPerfDataProperty(Map<String, Object> ipranProperty) {
        Map<String, Object> result = new HashMap<>(16);
        // srcNeId and dstNeId become ne_id and dst_ne_id, the pair the link and node filters
        // compare; domainType is fixed to IP, and absent source keys become null values.
        result.put("id", ipranProperty.get("id"));
        result.put("ne_id", ipranProperty.get("srcNeId"));
        result.put("dst_ne_id", ipranProperty.get("dstNeId"));
        result.put("IFIT_INIF_INDEX", ipranProperty.get("srcIfIndex"));
        result.put("IFIT_OUTIF_INDEX",  ipranProperty.get("dstIfIndex"));
        result.put("domainType", "IP");
        return result;
    }

    private Map<String, Double> convertIpranIfitPerfDataMetric(Map<String, Double> ipranIfitPerfDataMetric) {
        Map<String, Double> result = new HashMap<>();
        result.put("MAX_PKT_LOSS_RATE", ipranIfitPerfDataMetric.get("MAX_PKT_LOSS_RATE"));
        result.put("MAX_PKT_LOSS", ipranIfitPerfDataMetric.get("MAX_PKT_LOSS"));
        // MAX_PKT_OCT_LOSS_RATE is always null here, so filterEffectiveIfitDatas on that key would
        // drop every converted record.
        result.put("MAX_PKT_OCT_LOSS_RATE", null);
        result.put("MAX_DELAY", ipranIfitPerfDataMetric.get("MAX_DELAY"));
        return result;
    }

    /**
     * Construct query conditions
     */
    private PerfQueryCondition constructCondition(FlowDto flowDto) throws ClassNotFoundException {
        Set<String> metricIdsSet;
        Set<String> propertyNamesSet;
        String resourceType = flowDto.getResourceType();
        // Resource types are matched case-insensitively and anything unmatched falls to the E2E
        // sets; resourceType must be non-null because equalsIgnoreCase is called on it.
        if (resourceType.equalsIgnoreCase("IFIT_HOPBYHOP")) {
            metricIdsSet = IfitConstant.IPRAN_IFIT_METRIC_ATTRIBUTE;
            propertyNamesSet = IfitConstant.IPRAN_IFIT_PROPERTY_ATTRIBUTE;
        } else if (resourceType.equalsIgnoreCase("iFitFlow")) {
            metricIdsSet = IfitConstant.PTN_IFIT_METRIC_ATTRIBUTE;
            propertyNamesSet = IfitConstant.PTN_IFIT_PROPERTY_ATTRIBUTE;
        } else {
            metricIdsSet = IfitConstant.E2E_METRIC_ATTRIBUTE;
            propertyNamesSet = IfitConstant.E2E_PROPERTY_ATTRIBUTE;
        }
        String period = flowDto.getPeriod();
        EnumPeriod enumPeriod = EnumPeriod.valueOf(period);
        String objectType = flowDto.getObjectType();
        Class<? extends Entity> clazz = Class.forName(objectType).asSubclass(Entity.class);

        // The condition selects records between start and start + 900000 ms whose id property
        // equals flowId, at the period parsed from the FlowDto.
        return PerfQueryCondition.builder().solution(flowDto.getSolution())
                .entityClazz(clazz)
                .resourceType(resourceType)
                .startTime(flowDto.getStartTime()).endTime(flowDto.getStartTime() + IFIT_QUERY_GAP_MILI)
                .period(enumPeriod).metricIds(metricIdsSet)
                .propertyNames(propertyNamesSet)
                .filter(new SingleExpressionFilter(new EqualsExpression("id", flowDto.getFlowId())))
                .build();
    }
}
