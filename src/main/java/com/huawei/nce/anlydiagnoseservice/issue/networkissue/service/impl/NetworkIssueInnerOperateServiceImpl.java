/*
 * Spring component that writes network issues and their related records through injected DAOs, and
 * passes slower work to thread pools. Creating an issue inserts it, recounts repeat times and
 * affected-service numbers for its hash key, and saves its event relations. Diagnosis marks the
 * issue as processing, then runs the scheduler on a pool thread. Following sets a rank type, then
 * syncs it to AIFM on another pool. Confirming gives each issue a new hash key and recounts the
 * figures under both the old and the new keys.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.scheduler.DiagnoseJobScheduler;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkEventIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RankTypeEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerOperateService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.IncidentSyncTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.NetworkIssueDiagnoseThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class NetworkIssueInnerOperateServiceImpl implements NetworkIssueInnerOperateService {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkIssueInnerOperateServiceImpl.class);

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkEventIssueRelationDao eventIssueRelationDao;

    @Autowired
    private ServiceIssueRelationDao serviceIssueRelationDao;

    @Autowired
    private DiagnoseJobScheduler diagnoseJobScheduler;

    @Autowired
    private SyncInfoToAIFMService syncInfoToAIFMService;

    @Autowired
    private IncidentSyncTaskThreadPool incidentSyncTaskThreadPool;

    @Autowired
    private NetworkIssueDiagnoseThreadPool networkIssueDiagnoseThreadPool;

    @Override
    public void createNetworkIssue(NetworkIssueInfo issueInfo) throws ServiceException {
        List<NetworkIssueInfo> issueInfos = Lists.newArrayList(issueInfo);
        List<NetworkEventIssueRelation> eventIssueRelations = issueInfo.getEventIssueRelations();
        try {
            // 插入网络问题信息
            this.issueInfoDao.insertIssueInfo(issueInfos);
            // 更新重复次数
            this.issueInfoDao.updateRepeatTimesByHashKeys(Lists.newArrayList(issueInfo.getHashKey()));
            // 更新受影响客户数
            this.issueInfoDao.updateAffectedServiceNumByHashKeys(Lists.newArrayList(issueInfo.getHashKey()));
            if (!CollectionUtils.isEmpty(eventIssueRelations)) {
                this.eventIssueRelationDao.save(eventIssueRelations);
            } else {
                LOGGER.error("[createNetworkIssue] parameter eventIssueRelations empty.");
            }
        } catch (DataAccessException e) {
            LOGGER.error("[createNetworkIssue] createNetworkIssue Failed, exception = {}.", e.getMessage());
            ServiceException ex = new ServiceException(null, "create network issue failed", e);
            ex.setHttpCode(500);
            throw ex;
        }
    }

    @Override
    public void diagnoseNetworkIssue(NetworkIssueParam issueParam, boolean reDiagnose) {
        // A null parameter or an empty event list only logs and returns, so no status is written
        // and no job is queued.
        if (Objects.isNull(issueParam) || CollectionUtils.isEmpty(issueParam.getDiagnoseEvents())) {
            LOGGER.error("issueInfo is null or diagnoseEvents is empty issueInfo is {}", JsonUtil.toJson(issueParam));
            return;
        }
        //更新网络问题诊断状态为诊断中
        NetworkIssueInfo issueInfo = new NetworkIssueInfo();
        issueInfo.setCsn(issueParam.getCsn());
        issueInfo.setDiagStartTime(System.currentTimeMillis());
        issueInfo.setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING.getLowerStr());
        this.issueInfoDao.updateDiagnoseStatus(Collections.singletonList(issueInfo));

        LOGGER.info("issueInfo is {}", JsonUtil.toJson(issueParam));

        // The scheduler runs on the pool thread, so this method returns without waiting, and
        // errors in the diagnosis do not reach the caller.
        networkIssueDiagnoseThreadPool.execute(() -> this.diagnoseJobScheduler.handleNetworkIssue(issueParam, reDiagnose));
    }

    @Override
    public void followedNetworkIssue(List<Long> issueCsns, boolean unFollowed) throws ServiceException {
        // A null or empty list is rejected with HTTP code 400 before anything is written.
        if (CollectionUtils.isEmpty(issueCsns)) {
            LOGGER.error("issueCsns is empty.");
            ServiceException ex = new ServiceException("issueIds is null");
            ex.setHttpCode(400);
            throw ex;
        }
        RankTypeEnum ranType = unFollowed ? RankTypeEnum.UNFOLLOWED : RankTypeEnum.FOLLOWED;
        // update rank type
        this.issueInfoDao.updateRankType(issueCsns, ranType.getName());
        // Example: issueCsns [7, 9] with unFollowed false gives rank FOLLOWED in the database and
        // the map {7: FOLLOWED, 9: FOLLOWED}. Duplicate csns collapse into one map entry.
        Map<Long, RankTypeEnum> rankTypeMap = Maps.newHashMap();
        for (Long issueCsn : issueCsns) {
            rankTypeMap.put(issueCsn, ranType);
        }
        // The database update above runs on the calling thread; the AIFM sync runs later on the
        // pool, and its result is not awaited.
        this.incidentSyncTaskThreadPool.execute(() -> this.syncInfoToAIFMService.updateIncidentRankType(rankTypeMap));
    }

    @Override
    public void confirmNetworkIssue(List<Long> issueCsns) throws ServiceException {
        // If none of the given csns match an issue, the method fails with HTTP code 400 and
        // changes nothing.
        List<NetworkIssueInfo> networkIssues = this.issueInfoDao.batchQueryIssueByCsns(issueCsns);
        if (CollectionUtils.isEmpty(networkIssues)) {
            LOGGER.warn("networkIssues not exist, do nothing.");
            ServiceException ex = new ServiceException("Issue not exist");
            ex.setHttpCode(400);
            throw ex;
        }
        // Build this map before the loop below: its keys are the old hash keys, and its values are
        // the same objects whose hash key the loop replaces. If queried issues share a hash
        // key, the first of them is kept as the value.
        Map<String, NetworkIssueInfo> oldHashKeyIssueInfoMap = networkIssues.stream().collect(Collectors.toMap(NetworkIssueInfo::getHashKey, Function.identity(), (first, second) -> first));
        // These csns are used only in the final log line.
        List<Long> csns = Lists.newArrayList();
        networkIssues.forEach(networkIssueInfo -> {
            csns.add(networkIssueInfo.getCsn());
            // Confirmed is set before genHashKey is called, so the helper sees the issue as
            // confirmed when it builds the new key.
            networkIssueInfo.setConfirmed(true);
            networkIssueInfo.setHashKey(NetworkIssueHelper.genHashKey(networkIssueInfo));
        });

        // 更新为确认之后的hashkey
        Map<String, String> hashKeyMap = Maps.newHashMap();
        for (Map.Entry<String, NetworkIssueInfo> entry : oldHashKeyIssueInfoMap.entrySet()) {
            hashKeyMap.put(entry.getKey(), entry.getValue().getHashKey());
        }

        // 将网络问题置为确认状态
        this.issueInfoDao.confirmNetworkIssues(hashKeyMap);
        // 更新业务问题关联的hashkey
        this.serviceIssueRelationDao.updateHashKeys(hashKeyMap);
        // 更新新旧hashkey下的『影响客户数』和『重复次数』
        LOGGER.info("issueConfirms : update issue repeatTimes and affectedServiceNum, hashKeys: {}.", hashKeyMap);
        // Old and new keys are both recounted: the old group has lost the confirmed issues, and
        // the new group has gained them.
        issueInfoDao.updateAffectedServiceNumByHashKeys(hashKeyMap.keySet());
        issueInfoDao.updateAffectedServiceNumByHashKeys(hashKeyMap.values());
        issueInfoDao.updateRepeatTimesByHashKeys(hashKeyMap.keySet());
        issueInfoDao.updateRepeatTimesByHashKeys(hashKeyMap.values());

        LOGGER.info("issueConfirms info : csns are {}, hashkeyMap is {}.", csns, hashKeyMap);
    }
}
