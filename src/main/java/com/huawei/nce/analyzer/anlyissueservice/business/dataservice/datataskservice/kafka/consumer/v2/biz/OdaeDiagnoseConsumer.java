/*
 * Handles diagnose batches from ODAE. It parses the records into issue DTOs, loads the matching
 * issues, and updates their diagnosis. It then replaces each issue's stored diagnose rows by
 * deleting them first and inserting the new ones. Next it publishes relation messages that link
 * each issue to base-station IPs and network-issue numbers. When configured, it reports diagnose
 * alarms on a pool built for this batch. Finally it converges related issue data from the parsed
 * DTOs. Instances are created with new in the starter, and consume fetches its DAOs and handlers
 * through SpringBeanHelper on every batch.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.biz;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.dao.AnlyIssueServiceConfigDao;
import com.huawei.nce.analyzer.anlycommon.nbi.service.IssueNorthBoundEnableService;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action.AlaramSendThread;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action.AlarmThreadFactory;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueNodebRelation;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.EventDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.IssueDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.consumer.v2.OdaeKafkaConsumer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.producer.v2.IssueRelationProducer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.Issue;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueInner;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueRelationMessage;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.KafkaRawIssueRelationDto;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;

public class OdaeDiagnoseConsumer extends OdaeKafkaConsumer{
    private static final Logger LOGGER = OssLogFactory.getLogger(OdaeDiagnoseConsumer.class);

    @Autowired
    IssueNorthBoundEnableService issueNorthBoundEnableService;

    public OdaeDiagnoseConsumer(String dataSet, String policyName) {
        super(dataSet, policyName);
    }

    /**
     * A null policy makes the manager open the connection without a policy name.
     */
    public OdaeDiagnoseConsumer(String dataSet) {
        super(dataSet, null);
    }

    @Override
    protected void consume(List<StreamEvent<String, String>> records) {
        LOGGER.warn("start to consumer diagnose msg. msg size: {}", records.size());
        EventDataHandler eventDataHandler = SpringBeanHelper.getBean(EventDataHandler.class);
        IssueDataHandler issueDataHandler = SpringBeanHelper.getBean(IssueDataHandler.class);
        DiagnoseInfoDao diagnoseInfoDao = SpringBeanHelper.getBean(DiagnoseInfoDao.class);
        // 设置eventTaskId
        eventDataHandler.setEventTaskId();
        List<IssueDto> issueDtos = issueDataHandler.parseKafkaDiagInfo(records);
        List<IssueInner> issueInfos = issueDataHandler.getOdaeIssueData(issueDtos);
        issueDataHandler.updateIssueDiag(issueInfos);
        // issueIds keeps the order of issueInfos. It feeds both the delete of old diagnose rows
        // and the base-station query used for relation messages.
        List<String> issueIds = issueInfos.stream().map(Issue::getIssueId).collect(Collectors.toList());
        // 删除issue 对应的diagnoseinfo, 接收到diag数据先第一时间进行数据库删除，然后插入；
        diagnoseInfoDao.deleteByIssueId(issueIds);
        // 入库issue 对应的diagnoseinfo
        List<DiagnoseInfo> diagnoseInfos = getDiagnoseInfo(issueInfos);
        // Inserts every diagnose entry of every issue in the batch, as gathered by
        // getDiagnoseInfo.
        eventDataHandler.insertDiagnose(diagnoseInfos);
        beginToSendRealtionNetwork(issueInfos, issueIds);

        AnlyIssueServiceConfigDao anlyIssueServiceConfigDao =
                SpringBeanHelper.getBean(AnlyIssueServiceConfigDao.class);
        // Only a stored value of "1", in any case, turns alarm reporting on. "0" is passed as the
        // second argument of the lookup.
        if ("1".equalsIgnoreCase(anlyIssueServiceConfigDao.queryConfigByName("IS_REPORT_DIAGNOSE_ALARM", "0"))) {
            // Only issues whose first diagnose entry has a non-empty fault location are reported.
            // An issue with a null or empty diagnose list is filtered out.
            List<IssueInner> issueInners = issueInfos.stream()
                    .filter(issueInner -> !CollectionUtils.isEmpty(issueInner.getDiagnoseInfos())
                            && StringUtils.isNotEmpty(issueInner.getDiagnoseInfos().get(0).getFaultLocation()))
                    .collect(Collectors.toList());
            // 上报诊断告警
            AlaramSendThread alaramSendThread = new AlaramSendThread(issueInners, null,false);
            // 创建告警发送线程池
            final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(10,10, 300,
                    TimeUnit.SECONDS,new LinkedBlockingDeque<>(10),new AlarmThreadFactory());
            // A 10-thread pool with a 10-slot queue is built for this single task. Calling
            // shutdown straight after execute still lets the task run, and the pool's threads end
            // once it finishes, so consume does not wait for alarms.
            threadPoolExecutor.execute(alaramSendThread);
            threadPoolExecutor.shutdown();
        }
        // 根据诊断结果进行关系网数据转储
        issueDataHandler.convergenceRelatedIssueData(issueDtos);
    }

    /**
     * 发送issue关系网数据进行转储
     *
     * @param issueInfos issue数据
     * @param issueIds   issueid列表
     */
    private void beginToSendRealtionNetwork(List<IssueInner> issueInfos, List<String> issueIds) {
        LOGGER.info("Begin to send relation network message.");
        List<KafkaRawIssueRelationDto> issueRelationMessages = getIssueRelationMessage(issueInfos, issueIds);
        // Nothing is sent when no issue has both a base-station relation and at least one
        // network-issue diagnose.
        if (CollectionUtils.isEmpty(issueRelationMessages)) {
            LOGGER.info("Query relation network is empty");
            return;
        }
        IssueRelationProducer.getInstance().send(issueRelationMessages);
        LOGGER.info("End to send relation network message.");
    }

    /**
     * 获取诊断-故障关系数据
     *
     * @param issueInfos issueInfos
     * @param issueIds issueIds
     * @return 诊断-故障关系数据
     */
    private List<KafkaRawIssueRelationDto> getIssueRelationMessage(List<IssueInner> issueInfos, List<String> issueIds) {
        LOGGER.info("Begin to generate issue relation info.");
        IssueNodebRelationDao issueNodebRelationDao = SpringBeanHelper.getBean(IssueNodebRelationDao.class);
        // One query covers all issues. Rows are grouped by issue id, so each issue finds its base
        // stations by a map lookup, and issues with no rows produce no message.
        List<IssueNodebRelation> issueNodebRelations = issueNodebRelationDao.queryBastationByIssueIds(issueIds);
        Map<String, List<IssueNodebRelation>> issueId2NodeRelations = issueNodebRelations.stream()
                .collect(Collectors.groupingBy(IssueNodebRelation::getIssueId));
        List<KafkaRawIssueRelationDto> kafkaRawIssueRelations = new ArrayList<>(10);
        issueInfos.forEach(issue -> {
            if (issueId2NodeRelations.containsKey(issue.getIssueId())) {
                Optional<KafkaRawIssueRelationDto> issueRelation = buildIssueRelationMessage(issueId2NodeRelations,
                        issue);
                issueRelation.ifPresent(kafkaRawIssueRelations::add);
            }
        });
        LOGGER.info("End to generate issue relation info.");
        return kafkaRawIssueRelations;
    }

    private Optional<KafkaRawIssueRelationDto> buildIssueRelationMessage(
            Map<String, List<IssueNodebRelation>> issueId2NodeRelations,
            IssueInner issue) {
        IssueRelationMessage issueRelation = new IssueRelationMessage();
        issueRelation.setServiceIssueId(issue.getIssueId());
        // Affected service ids are the base-station IPs of the issue's relation rows, with
        // duplicates kept.
        issueRelation.setAffectedServiceIds(issueId2NodeRelations.get(issue.getIssueId()).stream()
                .map(IssueNodebRelation::getBasestationIp).collect(Collectors.toList()));
        List<Long> networkIssueCsns = new LinkedList<>();
        // An entry counts when its fault appearance lacks the text Fault.Appearance and its source
        // parses as a long. For example, source "1024" with appearance "X" adds 1024, while source
        // "abc" is skipped.
        issue.getDiagnoseInfos().forEach(diagnoseInfo -> {
            if (checkNetworkIssueFault(diagnoseInfo.getFaultAppearance())
                    && checkValidLong(diagnoseInfo.getDiagnoseSource())) {
                networkIssueCsns.add(Long.parseLong(diagnoseInfo.getDiagnoseSource()));
            }
        });
        // An issue with no network-issue number yields no message, so getIssueRelationMessage adds
        // nothing for it.
        if (CollectionUtils.isEmpty(networkIssueCsns)) {
            return Optional.empty();
        }
        issueRelation.setNetworkIssueCsns(networkIssueCsns);
        issueRelation.setServiceIssueCode(issue.getIssueAppearance());
        KafkaRawIssueRelationDto rawDto = new KafkaRawIssueRelationDto();
        // The relation is serialised to JSON and carried as the record data of the DTO that the
        // producer sends.
        rawDto.setRecordData(JsonUtil.toJson(issueRelation));
        return Optional.of(rawDto);
    }

    /**
     * 获取关联IssueId 对应的诊断详情数据
     *
     * @param issueInfos issue接口数据
     * @return 诊断详情数据
     */
    private List<DiagnoseInfo> getDiagnoseInfo(List<IssueInner> issueInfos) {
        List<DiagnoseInfo> diagnoseInfoList = new ArrayList<>();
        // A null or empty input returns an empty list, and insertDiagnose then receives nothing.
        if (CollectionUtils.isEmpty(issueInfos)) {
            LOGGER.warn("issueInfos is empty when get diagnoseinfo");
            return diagnoseInfoList;
        }
        // addAll throws if an issue's diagnose list is null.
        issueInfos.forEach(issueInner -> diagnoseInfoList.addAll(issueInner.getDiagnoseInfos()));
        return diagnoseInfoList;
    }

    /**
     * Accepts whatever Long.parseLong accepts: for example "-5" passes, while "" and null fail.
     * The caller parses the string again to get its value.
     */
    private static boolean checkValidLong(String value) {
        try {
            Long.parseLong(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Case-sensitive substring test. A null faultAppearance throws NullPointerException, which
     * reaches the poll loop's catch.
     */
    private static boolean checkNetworkIssueFault(String faultAppearance) {
        return !faultAppearance.contains("Fault.Appearance");
    }
}
