/*
 * Turns diagnosis results for a set of issues into KPI tagging records and hands them to the Kafka
 * producer. deployKpiTag calls buildTagAlgorithmInput. That method loads each issue's incident and
 * its diagnosis rows and drops rows that fail validDiagnoseInfo. It maps each remaining row
 * through setTaggingInput into one record per faulty network element, holding the incident's time
 * window in seconds. mergeDataInputs then joins overlapping windows for each element before the
 * list is sent; an empty result is only logged and nothing is sent.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.deploy;

import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.kafka.producer.KpiTagProducer;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.kpitag.model.SetTaggingDataInput;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueIncidentPojo;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class DeployTagService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DeployTagService.class);

    private static final int MILLI_TO_SECOND = 1000;
    /**
     * Tagging type written on every record this class builds, both the raw records and the merged
     * ones.
     */
    private static final int BLACK_TYPE_TAG = 0;

    @Autowired
    EntityAppService entityAppService;

    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;

    @Autowired
    private IssueInfoDao issueInfoDao;

    /**
     * 将问题关联网元的打标信息下发给算法
     *
     * @param issueIds 问题id列表
     */
    public void deployKpiTag(List<String> issueIds) {
        // 构造需要下发的打标数据
        List<SetTaggingDataInput> setTaggingDataInputs = buildTagAlgorithmInput(issueIds);

        // Reached when no diagnosis passed the filters or every fault location failed to parse, so
        // the producer is not called from here with an empty list.
        if (CollectionUtils.isEmpty(setTaggingDataInputs)) {
            LOGGER.warn("Do not find aim device.");
            return;
        }

        // 通过Kafka下发打标数据
        KpiTagProducer.getInstance().send(setTaggingDataInputs);

        LOGGER.info("Current deploy kpi tag finished.");
    }

    private List<SetTaggingDataInput> buildTagAlgorithmInput(List<String> issueIds) {
        // 查询问题对应的事件信息
        List<IssueIncidentPojo> issueIncidentPojos =
            issueInfoDao.queryIncidentIssuesByIds(issueIds, 0,
                issueIds.size());
        // Incidents keyed by issue id, used by both the validity check and the time window.
        // Collectors.toMap throws IllegalStateException if the query returns two incidents with
        // the same issue id.
        Map<String, IssueIncidentPojo> issueId2Pojo =
            issueIncidentPojos.stream().collect(Collectors.toMap(IssueIncidentPojo::getIssueId, pojo -> pojo));
        // 查询诊断信息
        List<DiagnoseInfo> diagnoseInfos = diagnoseInfoDao.queryDiagInfoByIssueIds(issueIds);

        List<SetTaggingDataInput> setTaggingDataInputs = new ArrayList<>(10);

        // 过滤无效诊断信息后构造打标数据
        diagnoseInfos.stream().filter(diagnoseInfo -> {
            return validDiagnoseInfo(issueId2Pojo, diagnoseInfo);
        }).forEach(diagnoseInfo -> {
            // Only rows accepted by validDiagnoseInfo reach this point, so the incident lookups
            // inside setTaggingInput find an entry.
            setTaggingInput(issueId2Pojo, setTaggingDataInputs, diagnoseInfo);
        });
        // 合并同一网元重叠的时间段
        return mergeDataInputs(setTaggingDataInputs);
    }

    private void setTaggingInput(Map<String, IssueIncidentPojo> issueId2Pojo,
        List<SetTaggingDataInput> setTaggingDataInputs, DiagnoseInfo diagnoseInfo) {
        try {
            // The fault location is stored as JSON, and only its node id is kept, as the network
            // element id.
            FaultLocationInfo faultLocationInfo =
                JsonUtil.fromJson(diagnoseInfo.getFaultLocation(), FaultLocationInfo.class);
            SetTaggingDataInput setTaggingDataInput = new SetTaggingDataInput();
            setTaggingDataInput.setNeId(faultLocationInfo.getNodeId());
            // Millisecond timestamps become seconds by integer division, which truncates: 1500 ms
            // becomes 1 and 999 ms becomes 0.
            setTaggingDataInput.setStartTime(issueId2Pojo.get(diagnoseInfo.getIssueId()).getStartTime()
                / MILLI_TO_SECOND);
            setTaggingDataInput.setEndTime(issueId2Pojo.get(diagnoseInfo.getIssueId()).getServiceResumeTime()
                / MILLI_TO_SECOND);
            setTaggingDataInput.setTaggingType(BLACK_TYPE_TAG);
            setTaggingDataInputs.add(setTaggingDataInput);
        } catch (IllegalArgumentException exception) {
            // A location whose parsing throws IllegalArgumentException is logged and skipped, and
            // the remaining diagnoses are still tagged.
            LOGGER.error("Parse fault location failed, and location {}",
                diagnoseInfo.getFaultLocation());
        }
    }

    /**
     * Accepts a diagnosis only if three checks pass: its fault appearance does not contain
     * NETWORK, its issue has a loaded incident, and that incident's start is not after its service
     * resume time. Equal times pass and give a zero-length window. The containsKey test must run
     * before the time comparison, which reads the map entry.
     */
    private boolean validDiagnoseInfo(Map<String, IssueIncidentPojo> issueId2Pojo, DiagnoseInfo diagnoseInfo) {
        // 网络侧诊断信息不参与打标
        if (diagnoseInfo.getFaultAppearance().contains("NETWORK")) {
            return false;
        }

        // 诊断问题关联的事件信息不存在，不处理
        if (!issueId2Pojo.containsKey(diagnoseInfo.getIssueId())) {
            LOGGER.warn("Loss issue info, issueId: {}", diagnoseInfo.getIssueId());
            return false;
        }

        // 事件开始时间晚于恢复时间，不处理
        if (issueId2Pojo.get(diagnoseInfo.getIssueId()).getStartTime() > issueId2Pojo.get(diagnoseInfo.getIssueId())
            .getServiceResumeTime()) {
            LOGGER.warn("Start time > end time, drop issueId: {}", diagnoseInfo.getIssueId());
            return false;
        }

        return true;
    }

    /**
     * 给同一个网元的开始时间和结束时间取并集
     *
     * @param setTaggingDataInputs 所有网元的打标数据
     * @return 经过合并后的网元列表信息
     */
    protected List<SetTaggingDataInput> mergeDataInputs(List<SetTaggingDataInput> setTaggingDataInputs) {
        // 按网元分组处理
        Map<String, List<SetTaggingDataInput>> neId2TagInput =
            setTaggingDataInputs.stream().collect(Collectors.groupingBy(SetTaggingDataInput::getNeId));

        // 保存最终结果
        List<SetTaggingDataInput> allMergedInputs = new ArrayList<>();

        // 按照网元合并时间段
        neId2TagInput.forEach((neId, inputs) -> {
            // 首先按照开始时间排序
            List<SetTaggingDataInput> sortedInputs =
                inputs.stream().sorted(
                    Comparator.comparing(SetTaggingDataInput::getStartTime).thenComparing(SetTaggingDataInput::getEndTime))
                    .collect(Collectors.toList());
            // Merges intervals on the list sorted by start time. For one element with windows
            // 100-200, 150-300 and 400-500, the first two overlap and become 100-300, while
            // 400-500 stays separate, giving two records.
            List<SetTaggingDataInput> mergedInputs = new ArrayList<>();

            // 缓存首个元素
            long start = sortedInputs.get(0).getStartTime();
            // Each group built by groupingBy has at least one entry, so reading index 0 cannot
            // fail.
            long end = sortedInputs.get(0).getEndTime();

            // 对于后面的节点，与前节点结束时间比较，若节点开始时间小于等于前节点结束时间，则需要合并时间
            for (int i = 1; i < sortedInputs.size(); i++) {
                // Windows that only touch also merge: 200-300 followed by 300-350 passes the <=
                // test and gives 200-350.
                if (sortedInputs.get(i).getStartTime() <= end) {
                    // Math.max stops a window lying inside the current one, such as 120-150 within
                    // 100-300, from pulling the end back.
                    end = Math.max(end, sortedInputs.get(i).getEndTime());
                } else {
                    mergedInputs.add(createMergeInput(start, end, neId));
                    start = sortedInputs.get(i).getStartTime();
                    end = sortedInputs.get(i).getEndTime();
                }
            }

            // Flushes the last open window after the loop, which also covers a group with a single
            // entry.
            mergedInputs.add(createMergeInput(start, end, neId));
            allMergedInputs.addAll(mergedInputs);
        });

        // Within each element the records are ordered by start time; across elements the order is
        // whatever the grouping map iterates in.
        return allMergedInputs;
    }

    /**
     * 生成合并后的输入数据
     *
     * @param startTime 网元开始时间
     * @param endTime 网元结束时间
     * @param neId 网元id
     * @return 新的输入数据
     */
    public SetTaggingDataInput createMergeInput(long startTime, long endTime, String neId) {
        // Builds a new record, so a merged record carries only the element id, the tag type and
        // the joined window.
        SetTaggingDataInput input = new SetTaggingDataInput();
        input.setNeId(neId);
        input.setTaggingType(BLACK_TYPE_TAG);
        input.setStartTime(startTime);
        input.setEndTime(endTime);
        return input;
    }

}
