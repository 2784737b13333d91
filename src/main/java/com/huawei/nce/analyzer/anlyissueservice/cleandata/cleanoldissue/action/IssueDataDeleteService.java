/*
 * Deletes expired issue and event data and VPN-linked events, and tells downstream consumers to
 * drop the network relations of issues being removed. cleanIssue fetches the expired issue ids
 * once and passes that same list first to removeIssueNetworkRelation, then to deletes on the
 * diagnose, event-issue, NodeB-relation, issue-info and center-relation tables.
 * removeIssueNetworkRelation reads diagnose rows, so it has to run while they still exist.
 * Relation messages are built per chunk of at most 100 issue ids and handed to the shared
 * IssueRelationProducer instance. Apart from the injected DAOs and the query service, the class
 * keeps no state between calls.
 */
package com.huawei.nce.analyzer.anlyissueservice.cleandata.cleanoldissue.action;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.clouddragon.anlyissueservice.model.VpnEventCondition;
import com.huawei.clouddragon.anlyissueservice.model.VpnInfo;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.EventIssueRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.dao.IssueNodebRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.IssueDataQueryService;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.RestUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.DiagnoseInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.EventInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dao.IssueInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.kafka.producer.v2.IssueRelationProducer;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssueRelationMessage;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.KafkaRawIssueRelationDto;
import com.huawei.nce.analyzer.anlyissueservice.model.EventCondition;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.srv6.dao.HopInstanceDao;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 清除过期问题和事件数据
 */
@Component
public class IssueDataDeleteService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(IssueDataDeleteService.class);
    /**
     * Chunk size used twice: to page issue ids into the diagnose query, and to cap how many
     * records go into one send call to the producer.
     */
    private static final int BATCH_SEND_COUNT = 100;
    @Autowired
    private IssueInfoDao issueInfoDao;

    @Autowired
    private EventInfoDao eventInfoDao;

    @Autowired
    private EventIssueRelationDao eventIssueRelationDao;

    @Autowired
    private IssueNodebRelationDao issueNodebRelationDao;

    @Autowired
    private DiagnoseInfoDao diagnoseInfoDao;

    @Autowired
    private HopInstanceDao hopInstanceDao;

    @Autowired
    private IssueCenterRelationDao issueCenterRelationDao;

    @Autowired
    private IssueDataQueryService issueDataQueryService;

    /**
     * 清理过期数据 <p>
     *   Step 1 查询过期的Issue,并解除Issue的网络关联
     *   Step 2 删除Diagnose_info表的关联数据
     *   Step 3 删除Event_issue_relation表的关联数据
     *   Step 4 删除issue_nodeb_relation表的关联数据
     *   Step 5 删除Issue_Info表的过期数据
     *   Step 6 删除Issue与中心的关联数据
     * @return Response
     */
    public RestResponse cleanIssue() {
        LOGGER.info("Being execute cleanIssue.");
        // The cutoff comes from the "task.clean.issue.interval" setting, with "21" as the fallback
        // text when the setting is absent, and is handed to the DAO to pick out the expired issue
        // ids.
        long expireTime = CommonUtils.caculateExpireTime("task.clean.issue.interval",
            "21");
        List<String> issueIds = issueInfoDao.queryIssueIdByExpireTime(expireTime);
        // This must come before diagnoseInfoDao.deleteByIssueId, because it decides which issues
        // get a relation-removal message by reading their diagnose rows. After that delete, no
        // message would be sent.
        removeIssueNetworkRelation(issueIds);
        diagnoseInfoDao.deleteByIssueId(issueIds);
        eventIssueRelationDao.deleteEventIssuesReleationByIssueids(issueIds);
        issueNodebRelationDao.deleteIssuesNodebReleationByIssueids(issueIds);
        issueInfoDao.deleteIssuesByIssueids(issueIds);
        issueCenterRelationDao.deleteIssueCenterRelationByIssueId(issueIds);
        LOGGER.info("End execute cleanIssue.issueIds=[{}].", issueIds);
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "Execute clean issue task success.",
            null);
    }

    /**
     * 清理过期数据 <p>
     *   Step 1 清理所有过期的EventInfo
     * @return Response
     */
    public RestResponse cleanExpireEventData() {
        LOGGER.info("Being execute cleanEvent.");
        // Uses the same setting and fallback as cleanIssue, so events and issues share one
        // retention cutoff.
        long expireTime = CommonUtils.caculateExpireTime("task.clean.issue.interval",
            "21");
        List<String> eventIds = eventInfoDao.queryEventIdByExpireTime(expireTime);
        eventInfoDao.deleteEventById(eventIds);
        LOGGER.info("End execute cleanEvent.");
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "Execute clean event task success.",
            null);
    }

    /**
     * 删除VPN实例对应的事件和跳。<p>
     *   Step 1 根据VPN名称查询vpn事件和跳
     *   Step 2 删除事件和跳
     * @param vpnEventCondition 查询参数
     * @return Response
     */
    public RestResponse cleanEventsByVpnInfo(VpnEventCondition vpnEventCondition) {
        long currentTime = System.currentTimeMillis();
        // VPN entries without a name are dropped rather than passed into the query as null. If no
        // entry has a name, the condition carries an empty name list.
        List<String> vpnNames = vpnEventCondition.getVpnInfos().stream().filter(vpnInfo -> vpnInfo.getVpnName() != null)
                .map(VpnInfo::getVpnName).collect(Collectors.toList());
        // The condition combines the current time, the VPN names and the fixed event type "vll".
        // How the time limits the match is decided inside queryEventIdByCondition.
        EventCondition eventCondition = EventCondition.builder().eventTime(currentTime).vpnNames(vpnNames)
                .eventType("vll").build();
        List<String> eventIds = eventInfoDao.queryEventIdByCondition(eventCondition);
        LOGGER.warn("Delete events : [{}],", eventIds);
        // The id list was captured before this delete, so it still identifies the hop instances to
        // remove once the events are gone.
        eventInfoDao.deleteEventById(eventIds);
        hopInstanceDao.deleteHopInstanceByEventId(eventIds);
        LOGGER.warn("End delete events and hops.");
        return new RestResponse();
    }

    /**
     * 解除问题的网络关联。 <p>
     *   Step 1 故障现象包含 Fault.Appearance 的问题不解除关联
     *   Step 2 一次性最多发送 100 条消息
     * @param issueIds issueIds
     */
    public void removeIssueNetworkRelation(List<String> issueIds) {
        LOGGER.info("Begin to remove issue network relation");
        // Walks the ids in windows of 100. For 250 ids the windows are [0,100), [100,200) and
        // [200,250), with Math.min clamping the last end index to the list size.
        for (int i = 0; i < issueIds.size(); i += BATCH_SEND_COUNT) {
            List<String> subIssueIds = issueIds
                .subList(i, Math.min(i + BATCH_SEND_COUNT, issueIds.size()));
            // An issue with no diagnose row yields no message, since only the returned rows are
            // examined.
            List<DiagnoseInfo> diagnoseInfos = diagnoseInfoDao.queryDiagInfoByIssueIds(subIssueIds);
            Set<String> removeIssueIds = new HashSet<>();
            diagnoseInfos.forEach(diagnoseInfo -> {
                // Issues whose fault appearance contains "Fault.Appearance" keep their network
                // relation and all others are queued. The set collapses duplicates when one issue
                // has several diagnose rows.
                if (!diagnoseInfo.getFaultAppearance().contains("Fault.Appearance")) {
                    removeIssueIds.add(diagnoseInfo.getIssueId());
                }
            });
            batchSendRelationMsg(removeIssueIds);
        }
        LOGGER.info("End to remove issue network relation ");
    }

    private void batchSendRelationMsg(Set<String> removeIssueIds) {
        // Copies the set into a list so it can be sliced by index. The HashSet iteration order
        // decides which ids share a batch.
        List<String> removeList = new ArrayList<>(removeIssueIds);
        for (int j = 0; j < removeList.size(); j += BATCH_SEND_COUNT) {
            List<String> subRemoveList = removeList
                .subList(j, Math.min(j + BATCH_SEND_COUNT, removeList.size()));
            buildAndSendMsg(subRemoveList);
        }
    }

    private void buildAndSendMsg(List<String> removeIssueIds) {
        List<KafkaRawIssueRelationDto> issueRelationMessages = new ArrayList<>(10);
        if (!CollectionUtils.isEmpty(removeIssueIds)) {
            removeIssueIds.forEach(removeIssueId -> {
                // Each id becomes one record whose JSON carries only the issue id, an empty
                // affected-service list, an empty network-issue list and an empty code.
                IssueRelationMessage issueRelation = new IssueRelationMessage();
                issueRelation.setServiceIssueId(removeIssueId);
                issueRelation.setAffectedServiceIds(Collections.emptyList());
                issueRelation.setNetworkIssueCsns(Collections.emptyList());
                issueRelation.setServiceIssueCode("");
                KafkaRawIssueRelationDto rawDto = new KafkaRawIssueRelationDto();
                rawDto.setRecordData(JsonUtil.toJson(issueRelation));
                issueRelationMessages.add(rawDto);
            });
        }
        // One send call per chunk, carrying at most 100 records.
        IssueRelationProducer.getInstance().send(issueRelationMessages);
    }
}
