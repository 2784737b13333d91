/*
 * Links a diagnosed issue without fault information to an existing cluster by applying the
 * inherited no-fault relation rule to each page of center relations. Each page becomes center
 * features through the inherited prepareCurrentIssueCenter. A match is resolved in
 * processRelationResults, which picks the surviving center ID by occur time and queues updates and
 * inserts in the inherited lists. Paging stops once the inherited common-path flag is set. If
 * nothing was matched, the diagnosed issue's first relation is inserted under its own ID. The
 * update and insert lists are then written through the DAO bean.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.executor;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.iterator.IssueCenterIterator;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueRelationFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.List;
import java.util.Optional;

import org.springframework.util.CollectionUtils;

/**
 * 无故障issue的关联执行器
 */
public class IssueRelationHasNoFaultTaskExecutor extends AbstractIssueRelationTaskExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueRelationHasNoFaultTaskExecutor.class);

    public IssueRelationHasNoFaultTaskExecutor(IssueDto diagnosedIssue, long analysisTime) {
        super(diagnosedIssue, analysisTime);
    }

    /**
     * Only the diagnosed center's first relation takes part; an empty result from the rule leaves
     * this page without any queued change.
     */
    private void executorIssueRelation(List<IssueCenterFeature> currentIssueCenters,
                                       IssueCenterFeature diagnoseIssueCenter) {
        Optional<IssueRelationFeature> issueCenterRelationInfo =
                getIssueRelationHasNoFault(currentIssueCenters, diagnoseIssueCenter);
        issueCenterRelationInfo.ifPresent(
                issueRelationFeature -> processRelationResults(currentIssueCenters, issueRelationFeature,
                        diagnoseIssueCenter.getIssueCenterRelations().get(0)));
    }

    /**
     * Example: diagnosed time 500 against matched time 300 moves every relation of the matched
     * cluster to the diagnosed ID. Diagnosed time 300 against 500, or equal times, makes the
     * diagnosed relation adopt the matched cluster's ID. Either way the diagnosed relation is
     * queued for insert.
     */
    private void processRelationResults(List<IssueCenterFeature> issueCenterFeatures,
                                        IssueRelationFeature issueRelationFeature,
                                        IssueRelationFeature diagnoseIssueRelationInfo) {
        if (diagnoseIssueRelationInfo.getOccurTime() > issueRelationFeature.getOccurTime()) {
            Optional<IssueCenterFeature> issueCenterInfo = issueCenterFeatures.stream()
                    .filter(issueCenter ->
                            issueCenter.getIssueCenterId().equals(issueRelationFeature.getIssueCenterId()))
                    .findFirst();
            // If the matched ID belongs to no center in this page, no update is queued, but the
            // diagnosed relation is still inserted under its own ID.
            issueCenterInfo.ifPresent(
                    centerInfo -> centerInfo.getIssueCenterRelations().forEach(issueCenterRelation -> {
                        issueCenterRelation.setIssueCenterId(diagnoseIssueRelationInfo.getIssueCenterId());
                        updateCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(issueCenterRelation));
                    }));
        } else {
            diagnoseIssueRelationInfo.setIssueCenterId(issueRelationFeature.getIssueCenterId());
        }
        addCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(diagnoseIssueRelationInfo));
    }

    @Override
    protected void executorIssueRelationByCenterIterator(IssueCenterIterator issueCenterIterator,
                                                         IssueCenterFeature diagnoseIssueCenter) {
        LOGGER.info("Executor no fault issue = {} relation", diagnoseIssueCenter.getIssueCenterId());
        while (issueCenterIterator.hasNext()) {
            List<IssueCenterRelationEntity>
                    issueCenterRelationEntities = issueCenterIterator.next();
            List<IssueCenterFeature> currentIssueCenters =
                    prepareCurrentIssueCenter(diagnoseIssueCenter, issueCenterRelationEntities);
            if (AnlyCollectionUtils.isEmpty(currentIssueCenters)) {
                continue;
            }
            executorIssueRelation(currentIssueCenters, diagnoseIssueCenter);
            // Stops paging as soon as a match has set the inherited flag, so later pages are
            // neither read nor matched.
            if (finishedCommonPathRelationFlag) {
                break;
            }
        }
        // The fallback insert happens only when the flag is false and no page queued an insert;
        // any earlier match suppresses it and avoids a second insert for the diagnosed issue.
        if (!finishedCommonPathRelationFlag && CollectionUtils.isEmpty(addCenterRelations)) {
            LOGGER.info("Executor no fault issue = {} relation but has no same path",
                    diagnoseIssueCenter.getIssueCenterId());
            addCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(
                    diagnoseIssueCenter.getIssueCenterRelations().get(0)));
        }
        IssueCenterRelationDao issueCenterRelationDao = SpringBeanHelper.getBean(IssueCenterRelationDao.class);
        issueCenterRelationDao.updateIssueCenterRelation(updateCenterRelations);
        issueCenterRelationDao.insertIssueCenterRelation(addCenterRelations);
        LOGGER.info("End executor no fault issue = {} relation", diagnoseIssueCenter.getIssueCenterId());
    }
}
