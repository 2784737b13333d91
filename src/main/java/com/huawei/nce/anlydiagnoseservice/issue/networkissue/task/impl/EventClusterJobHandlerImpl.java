/*
 * Turns batches of network events into clustering work, and turns clustering results back into
 * stored network issues. handleNetworkEvents queues a task that gets the events and the Kafka
 * sender. handleEventClusterResult takes the raw stream records and reserves one sequence number
 * per record. For each record it builds an issue, saves it, and either requests root-cause
 * diagnosis or marks it as already diagnosed. After the loop it pushes the issues that need
 * syncing on a separate pool, then hands the closed issues to re-clustering, so both steps see the
 * whole batch.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.impl;

import com.google.common.collect.Lists;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.odaehelper.api.conn.stream.StreamEvent;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.csngen.CsnModuleNameEnum;
import com.huawei.nce.anlydiagnoseservice.common.csngen.ModuleCsnGenerator;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueRecommendDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.kafka.producer.EventClusterKafkaSender;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueBuilderService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.NetworkIssueInnerOperateService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.ReEventClusterService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.EventClusterJobHandler;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.EventClusterTask;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.EventClusterTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.task.IncidentSyncTaskThreadPool;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.NetworkIssueHelper;

import java.util.List;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class EventClusterJobHandlerImpl implements EventClusterJobHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventClusterJobHandlerImpl.class);

    /**
     * 同类告警事件处理阈值
     */
    private static final int ISSUE_PROCESSING_THRESHOLD = 10;

    /**
     * Runs each EventClusterTask off the caller's thread, so handleNetworkEvents returns without
     * waiting for the events to be handled.
     */
    @Autowired
    private EventClusterTaskThreadPool eventClusterTaskThreadPool;

    @Autowired
    private EventClusterKafkaSender eventClusterKafkaSender;

    @Autowired
    private NetworkIssueInnerOperateService networkIssueInnerOperateService;

    @Autowired
    private NetworkIssueBuilderService networkIssueBuilderService;

    @Autowired
    private NetworkIssueInfoDao issueInfoDao;

    @Autowired
    private NetworkIssueRecommendDao issueRecommendDao;

    /**
     * Separate pool for incident sync, so the two sync calls do not hold up result handling or
     * re-clustering.
     */
    @Autowired
    private IncidentSyncTaskThreadPool incidentSyncTaskThreadPool;

    @Autowired
    private SyncInfoToAIFMService syncInfoToAIFMService;

    @Autowired
    private ReEventClusterService reEventClusterService;

    /**
     * Hands out blocks of sequence numbers under the issue module name; one block is requested per
     * result batch.
     */
    @Autowired
    private ModuleCsnGenerator moduleCsnGenerator;

    /**
     * 提交事件聚类任务
     *
     * @param networkEvents list of event
     */
    @Override
    public void handleNetworkEvents(List<NetworkEventInfo> networkEvents) {
        // A null or empty list is logged and ignored, and no task is queued.
        if (CollectionUtils.isEmpty(networkEvents)) {
            LOGGER.error("networkEvents list is empty...");
            return;
        }

        // Submission only queues the task, so the log line below confirms the hand-off and not
        // that the events were processed.
        eventClusterTaskThreadPool.execute(new EventClusterTask(eventClusterKafkaSender, networkEvents));
        LOGGER.info("===>End to handleNetworkEvent eventSize = {}", networkEvents.size());
    }

    /**
     * 处理事件聚类结果
     *
     * @param clusterRawResults 事件聚类结果
     */
    @Override
    public void handleEventClusterResult(List<StreamEvent<String, String>> clusterRawResults)
            throws ServiceException {
        List<NetworkIssueInfo> syncNetworkIssues = Lists.newArrayList();
        List<Long> reClusterIssueCsns = Lists.newArrayList();
        // Read once per batch, and the same flag feeds every isNeedSync decision in the loop.
        boolean recommendConfigExist = issueRecommendDao.selectRecommendConfigsCount() > 0;

        int size = clusterRawResults.size();
        // Numbers are reserved for every record up front, including records that later produce no
        // issue, so a batch of 3 always uses 3 numbers even if only 2 issues are created.
        long[] csnArray = moduleCsnGenerator.applyModuleCsn(CsnModuleNameEnum.ISSUE.getModuleName(), size);
        // 遍历聚类数据结果 并处理
        int recordIndex = 0;
        for (StreamEvent<String, String> record : clusterRawResults) {
            String recordValue = record.getValue();
            LOGGER.debug("one record form event cluster result is {}", recordValue);
            try {
                LOGGER.info("start to transfer event cluster result");
                // recordIndex advances inside the argument before the Optional is checked, so
                // csnArray[i] stays paired with the i-th record even when a record is skipped.
                Optional<NetworkIssueInfo> issueInfoRet = networkIssueBuilderService
                        .buildNewNetworkIssue(recordValue, csnArray[recordIndex++]);
                // An empty result means this record yields no issue: nothing is saved, synced or
                // re-clustered for it.
                if (!issueInfoRet.isPresent()) {
                    LOGGER.warn("===>no need to create issue.");
                    continue;
                }

                NetworkIssueInfo networkIssueInfo = issueInfoRet.get();
                LOGGER.info("start to save network issue, csn is {}, type is {}.", networkIssueInfo.getCsn(),
                        networkIssueInfo.getIssueType());
                // 网络事件写入数据库并按需触发诊断
                createAndStartDiagnose(networkIssueInfo);

                // 事件已关闭时 需要重新进行分析聚类
                if (IssueStatusEnum.CLOSED.getStrStatus().equals(networkIssueInfo.getStatus())) {
                    // Only the csn is kept; re-clustering runs once for all collected issues after
                    // the loop.
                    reClusterIssueCsns.add(networkIssueInfo.getCsn());
                }

                // 判断Issue是否需要同步AIFM
                if (NetworkIssueHelper.isNeedSync(networkIssueInfo, recommendConfigExist)) {
                    syncNetworkIssues.add(networkIssueInfo);
                }
                LOGGER.info("===>End to handleEventClusterResult csn is {}", networkIssueInfo.getCsn());
            } catch (IllegalArgumentException e) {
                LOGGER.error("===>Fail to parse kafka message");
                // A parse failure aborts the rest of the batch. Issues saved for earlier records
                // stay saved, but the sync and re-clustering below are skipped for all of them.
                throw new ServiceException(null, "Fail to parse kafka message", e);
            }
        }

        // 异步同步AIFM
        incidentSyncTaskThreadPool.execute(() -> {
            // The lambda captures the list after the loop has filled it. On the pool thread,
            // incidents are created before their rank type is updated, and both calls run even
            // when the list is empty.
            syncInfoToAIFMService.createIncidents(syncNetworkIssues);
            syncInfoToAIFMService.updateIncidentRankType(syncNetworkIssues);
        });

        // 已关闭事件重新聚类
        reEventClusterService.doReCluster(reClusterIssueCsns);
    }

    /**
     * 创建问题并触发诊断
     *
     * @param issueInfo 当前issue
     */
    private void createAndStartDiagnose(NetworkIssueInfo issueInfo) throws ServiceException {
        // Taken before the branch so that, in the skip path, the start and end times are the same
        // value.
        long timeMillis = System.currentTimeMillis();
        if (isNeedDiagnose(issueInfo)) {
            LOGGER.info("start to diagnose network issue");
            // The issue is saved before diagnosis is requested; the request reuses the issue's
            // csn, name and adapted events.
            networkIssueInnerOperateService.createNetworkIssue(issueInfo);

            networkIssueInnerOperateService.diagnoseNetworkIssue(new NetworkIssueParam(
                    issueInfo.getCsn(), issueInfo.getName(),
                    NetworkIssueHelper.adapterDiagnoseEvent(issueInfo.getEvents())), false);
        } else {
            // 设置诊断开始时间、结束时间为当前时间
            issueInfo.setDiagStartTime(timeMillis);
            issueInfo.setDiagEndTime(timeMillis);
            // 设置诊断状态为成功，表示诊断已经完成
            issueInfo.setDiagnoseStatus(DiagnoseStatusEnum.SUCCESS.getLowerStr());
            // In the skip path the issue is stored already marked successful, with a zero-length
            // diagnosis window, and no diagnosis is requested.
            networkIssueInnerOperateService.createNetworkIssue(issueInfo);
        }
    }

    /**
     * 是否要触发告警自动化根因诊断
     *
     * @param issueInfo 当前issue
     * @return true/false
     */
    private boolean isNeedDiagnose(NetworkIssueInfo issueInfo) {
        //有根因事件，执行自动化诊断
        boolean hasRootEvent = issueInfo.getEventIssueRelations().stream()
                .anyMatch(NetworkEventIssueRelation::getRootEvent);
        // Any relation flagged as a root event forces diagnosis without looking up similar issues.
        if (hasRootEvent) {
            return true;
        }

        //相似issue中诊断中的数量超过阈值时，跳过本次诊断
        List<NetworkIssueInfo> issueInfos = issueInfoDao.querySimilarIssues(issueInfo.getHashKey());
        // With no similar issues, nothing can be in progress, so diagnosis runs.
        if (CollectionUtils.isEmpty(issueInfos)) {
            return true;
        }
        // Only similar issues whose status equals the lower-case processing string are counted;
        // issues in any other status do not block diagnosis.
        long processingCount = issueInfos.stream()
                .filter(issue -> DiagnoseStatusEnum.PROCESSING.getLowerStr()
                .equals(issue.getDiagnoseStatus())).count();

        // The limit is inclusive: with 10 similar issues still processing, diagnosis runs; with 11
        // it is skipped.
        return processingCount <= ISSUE_PROCESSING_THRESHOLD;
    }
}
