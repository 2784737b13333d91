/*
 * Gathers iFIT performance data for a diagnosis once enough time has passed since collection
 * started, then stores it on the diagnose info. collectDiagnoseData checks the diagnose info type
 * and the waiting interval, then queryIfitDatas asks IfitDataService for each flow's data.
 * filterIfitData keeps only the timestamps that also have end-to-end data and picks one timestamp
 * group per flow. buildIfitInfos flattens those selections into IfitInfo objects. The steps share
 * two maps keyed by flow id, and the collect info is marked finished and succeeded only when at
 * least one flow yielded data.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.execute;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.FlowDto;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitDiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.model.IfitInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.ifit.service.IfitDataService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.DiagnoseDataCollect;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.DiagnoseInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.collect.model.DiagnoseDataCollectInfo;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.CommonUtils;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodellib.domainservice.query.PerfData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CollectIfitData implements DiagnoseDataCollect {
    /**
     * logger
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CollectIfitData.class);

    @Autowired
    IfitDataService ifitDataService;

    @Override
    public void collectDiagnoseData(DiagnoseDataCollectInfo collectInfo) {
        DiagnoseInfo diagnoseInfo = collectInfo.getDiagnoseInfo();
        // instanceof is also false for null, so a missing diagnose info takes this path too and
        // the collect info is left unchanged.
        if (!(diagnoseInfo instanceof IfitDiagnoseInfo)) {
            LOGGER.error("diagnoseInfo is not a valid IfitDiagnoseInfo instance, return. collectInfo: {}",
                JsonUtils.toJson(collectInfo));
            return;
        }

        IfitDiagnoseInfo ifitDiagnoseInfo = (IfitDiagnoseInfo)diagnoseInfo;
        // Elapsed milliseconds since collection started; for example, if the interval is 60000 and
        // only 30000 have passed, the method returns without setting finished, so collection is
        // not yet marked done.
        long queryTime = System.currentTimeMillis() - collectInfo.getStartTime();
        if (queryTime < CommonUtils.calculateIfitIntervalMill()) {
            LOGGER.warn("===> Wait ifit data. issueId = {}, startTime = {}, currentTime = {}",
                ifitDiagnoseInfo.getIssueId(), collectInfo.getStartTime(), System.currentTimeMillis());
            return;
        }

        // 查询各条流的ifit数据
        LOGGER.info("===>Begin to collect ifit data input by issueId = {}", ifitDiagnoseInfo.getIssueId());
        // The first map holds the selected data per flow id; the second holds the one timestamp
        // that selection was taken at.
        Map<String, List<PerfData>> ifitDatasPerFlow = new HashMap<>(16);
        Map<String, Long> ifitTimestamp = new HashMap<>(16);
        String domainType =  collectInfo.getDiagnoseInfo().getDomainType();
        queryIfitDatas(ifitDiagnoseInfo.getFlowDtos(), ifitDatasPerFlow, ifitTimestamp,
            domainType, ifitDiagnoseInfo.getEventTime());
        // Empty means every flow either returned no data or had no timestamp matching end-to-end
        // data; finished and succeed stay unset in that case.
        if (ifitDatasPerFlow.isEmpty()) {
            LOGGER.error("Fail to collect ifitData, timeout. issueId = {}", ifitDiagnoseInfo.getIssueId());
        } else {
            collectInfo.setFinished(true);
            collectInfo.setSucceed(true);
            List<IfitInfo> allIfitInfos = buildIfitInfos(ifitDatasPerFlow);
            ifitDiagnoseInfo.setIfitInfos(allIfitInfos);
            ifitDiagnoseInfo.setIfitTimestamp(ifitTimestamp);
            LOGGER.info("Success to collect ifitData. issueId = {}", ifitDiagnoseInfo.getIssueId());
        }
    }

    private void queryIfitDatas(List<FlowDto> flowDtos, Map<String, List<PerfData>> ifitDatasPerFlow,
        Map<String, Long> ifitTimestamp, String domainType, long eventTime) {
        // An empty flow list leaves both maps empty, which the caller then logs as a failure.
        for (FlowDto flowDto : flowDtos) {
            String flowId = flowDto.getFlowId();
            List<PerfData> ifitDatas = ifitDataService.queryIfitData(flowId, flowDto.getStartTime(), domainType);
            if (CollectionUtil.isEmpty(ifitDatas)) {
                LOGGER.error("===>Fail to get ifit data by flowId = {} startTime = {}",
                    flowId, flowDto.getStartTime());
                continue;
            }
            LOGGER.info("===>Success to get ifit data size = {} by flowId = {} startTime = {}",
                ifitDatas.size(), flowId, flowDto.getStartTime());

            // 优先选取事件时间点的数据，否则选取数据最多的时间点
            List<PerfData> selectedIfitDatas = filterIfitData(flowDto, ifitDatas, eventTime);
            // filterIfitData returns an empty list when no iFIT timestamp also has end-to-end
            // data; such flows are skipped, not stored with empty lists.
            if (!selectedIfitDatas.isEmpty()) {
                ifitDatasPerFlow.put(flowId, selectedIfitDatas);
                // Every element of a selection shares one timestamp because the data was grouped
                // by it, so the first element stands for all.
                ifitTimestamp.put(flowId, selectedIfitDatas.get(0).getTimestamp());
            }
        }
    }

    private List<IfitInfo> buildIfitInfos(Map<String, List<PerfData>> ifitDatasPerFlow) {
        List<IfitInfo> allIfitInfos = new ArrayList<>(10);
        // Output order follows HashMap iteration, not the order of the flows in the diagnose info.
        for (Entry<String, List<PerfData>> entry: ifitDatasPerFlow.entrySet()) {
            for (PerfData perfData : entry.getValue()) {
                allIfitInfos.add(new IfitInfo(perfData, entry.getKey()));
            }
        }
        return allIfitInfos;
    }

    private List<PerfData> filterIfitData(FlowDto flowDto, List<PerfData> ifitDatas, long eventTime) {
        LOGGER.info("Start to filter effective ifit data for flowId = {}, eventTime: {}",
            flowDto.getFlowId(), eventTime);

        List<PerfData> e2eDatasPerFlow = ifitDataService.queryE2EData(flowDto.getFlowId(),
            flowDto.getResourceType(), flowDto.getStartTime());
        // Only the key set of this grouping is used, as a filter for the iFIT timestamps.
        Map<Long, List<PerfData>> e2eGroupByTime = e2eDatasPerFlow.stream()
            .collect(Collectors.groupingBy(perfData -> perfData.getTimestamp()));

        Map<Long, List<PerfData>> ifitGroupByTime = ifitDatas.stream()
            .collect(Collectors.groupingBy(perfData -> perfData.getTimestamp()));

        // Drops iFIT timestamps with no end-to-end data; for example, iFIT groups at t1 and t2
        // with end-to-end data only at t2 leave just t2.
        ifitGroupByTime.entrySet().removeIf(e -> !e2eGroupByTime.containsKey(e.getKey()));

        List<PerfData> selectedData = new ArrayList<>();
        // The event time must equal a grouped timestamp exactly; a nearby timestamp does not
        // match.
        if (ifitGroupByTime.containsKey(eventTime)) {
            LOGGER.info("Use the ifit data at the event time for diagnose.");
            selectedData = ifitGroupByTime.get(eventTime);
        } else {
            LOGGER.info("Use the ifit data with more perf data for diagnose.");
            // The strict greater-than keeps the first largest group met in map iteration order on
            // ties; for example, groups of sizes 3, 5 and 5 yield the first group of 5. If no
            // group survived the filter, the empty list is returned.
            for (Entry<Long, List<PerfData>> entry : ifitGroupByTime.entrySet()) {
                if (entry.getValue().size() > selectedData.size()) {
                    selectedData = entry.getValue();
                }
            }
        }

        LOGGER.info("End to filter effective ifit data for flowId = {}, size = {}",
            flowDto.getFlowId(), selectedData.size());
        return selectedData;
    }
}
