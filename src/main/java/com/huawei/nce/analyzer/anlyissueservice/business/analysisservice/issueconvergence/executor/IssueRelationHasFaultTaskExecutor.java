/*
 * Links a diagnosed issue that carries fault information to existing issue clusters, one page of
 * center relations at a time, then saves the resulting mapping changes.
 * executorIssueRelationByCenterIterator turns each page into center features through the inherited
 * prepareCurrentIssueCenter. From each page it collects every fault center that shares an
 * interface or a device with the diagnosed issue. While the inherited common-path flag is false,
 * it also adds one no-fault center matched by the inherited rule. prepareUpdateRelation merges the
 * collected centers under one center ID. The inherited update and insert lists are then written
 * through the DAO bean taken from the Spring context.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.executor;

import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.iterator.IssueCenterIterator;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueFaultDevice;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueFaultIfc;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueRelationFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * 有故障issue的关联执行器
 */
public class IssueRelationHasFaultTaskExecutor extends AbstractIssueRelationTaskExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueRelationHasFaultTaskExecutor.class);

    public IssueRelationHasFaultTaskExecutor(IssueDto diagnosedIssue, long analysisTime) {
        super(diagnosedIssue, analysisTime);
    }

    /**
     * Keeps only the fault centers of this page and matches each one against the diagnosed center,
     * first by interface and then by device. A center joins the result on its first shared
     * element, so the result can be empty but holds no center from this page twice.
     */
    private List<IssueCenterFeature> queryRelationFaultIssueCenters(
            List<IssueCenterFeature> currentIssueCenters, IssueCenterFeature diagnoseIssueCenter) {
        List<IssueCenterFeature> faultIssueCenters = currentIssueCenters.stream()
                .filter(IssueCenterFeature::getHasFault).collect(Collectors.toList());

        List<IssueCenterFeature> relationFaultIssueCenters = new LinkedList<>();
        faultIssueCenters.forEach(faultIssueCenter -> {
            // Set on an interface match so the device check is skipped; without it a center
            // matching on both an interface and a device would be added twice.
            boolean hasRelation = false;
            for (IssueFaultIfc issueFaultIfc : faultIssueCenter.getIssueFaultIfcs()) {
                if (diagnoseIssueCenter.getIssueFaultIfcs().contains(issueFaultIfc)) {
                    LOGGER.info("diagnoseIssueCenter = {} contain ifc faultIssueCenter = {}",
                            diagnoseIssueCenter.getIssueCenterId(), faultIssueCenter.getIssueCenterId());
                    relationFaultIssueCenters.add(faultIssueCenter);
                    hasRelation = true;
                    break;
                }
            }
            if (!hasRelation) {
                for (IssueFaultDevice issueFaultDevice : faultIssueCenter.getIssueFaultDevices()) {
                    if (diagnoseIssueCenter.getIssueFaultDevices().contains(issueFaultDevice)) {
                        LOGGER.info("diagnoseIssueCenter = {} contain device faultIssueCenter = {}",
                                diagnoseIssueCenter.getIssueCenterId(), faultIssueCenter.getIssueCenterId());
                        relationFaultIssueCenters.add(faultIssueCenter);
                        break;
                    }
                }
            }
        });
        return relationFaultIssueCenters;
    }

    /**
     * Applies the inherited no-fault rule only to the page's centers without fault and maps the
     * returned relation back to its center feature by center ID.
     */
    private Optional<IssueCenterFeature> findIssueRelationHasNoFault(
            List<IssueCenterFeature> currentIssueCenters, IssueCenterFeature diagnoseIssueCenter) {
        LOGGER.info("Begin to executor issue relation by no fault rule");
        List<IssueCenterFeature> noFaultIssueCenterFeature = currentIssueCenters.stream()
                .filter(issueCenterInfo -> !issueCenterInfo.getHasFault()).collect(Collectors.toList());
        Optional<IssueRelationFeature> noFaultIssueRelation =
                getIssueRelationHasNoFault(noFaultIssueCenterFeature, diagnoseIssueCenter);
        if (noFaultIssueRelation.isPresent()) {
            LOGGER.info("executor issue relation by no fault rule has fault relation");
            Optional<IssueCenterFeature> issueCenterInfo = noFaultIssueCenterFeature.stream()
                    .filter(issueCenter ->
                            issueCenter.getIssueCenterId().equals(noFaultIssueRelation.get().getIssueCenterId()))
                    .findFirst();
            // When no no-fault center in the page carries the matched ID, the error is logged and
            // the empty Optional is returned, so the match is dropped rather than failing.
            if (!issueCenterInfo.isPresent()) {
                LOGGER.error(
                        "Find relation issue, but loss center feature info, center id : {}",
                        noFaultIssueRelation.get().getIssueCenterId());
            }
            return issueCenterInfo;
        } else {
            return Optional.empty();
        }
    }

    /**
     * Combines the per-page matches: all related fault centers plus at most one no-fault center,
     * and the no-fault rule runs only while finishedCommonPathRelationFlag is still false.
     */
    private List<IssueCenterFeature> executorIssueRelation(
            List<IssueCenterFeature> currentIssueCenters, IssueCenterFeature diagnoseIssueCenter) {
        List<IssueCenterFeature> relationFaultIssueCenters =
                queryRelationFaultIssueCenters(currentIssueCenters, diagnoseIssueCenter);
        if (!finishedCommonPathRelationFlag) {
            Optional<IssueCenterFeature> noFaultRelationCenter =
                    findIssueRelationHasNoFault(currentIssueCenters, diagnoseIssueCenter);
            noFaultRelationCenter.ifPresent(relationFaultIssueCenters::add);
        }
        return relationFaultIssueCenters;
    }

    @Override
    protected void executorIssueRelationByCenterIterator(IssueCenterIterator issueCenterIterator,
                                                         IssueCenterFeature diagnoseIssueCenter) {
        LOGGER.info("Begin to executor fault issue relation = {}", diagnoseIssueCenter.getIssueCenterId());
        List<IssueCenterFeature> toRelatedCenters = new LinkedList<>();
        while (issueCenterIterator.hasNext()) {
            List<IssueCenterRelationEntity>
                    issueCenterRelationEntities = issueCenterIterator.next();
            List<IssueCenterFeature> currentIssueCenters =
                    prepareCurrentIssueCenter(diagnoseIssueCenter, issueCenterRelationEntities);
            // Pages that yield no center features are skipped without matching.
            if (AnlyCollectionUtils.isEmpty(currentIssueCenters)) {
                continue;
            }
            toRelatedCenters.addAll(executorIssueRelation(currentIssueCenters, diagnoseIssueCenter));
        }
        // When no page produced a related center, the diagnosed issue's first relation is queued
        // for insert unchanged and keeps its own center ID.
        if (!AnlyCollectionUtils.isEmpty(toRelatedCenters)) {
            prepareUpdateRelation(diagnoseIssueCenter, toRelatedCenters);
        } else {
            addCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(diagnoseIssueCenter
                    .getIssueCenterRelations().get(0)));
        }
        IssueCenterRelationDao issueCenterRelationDao = SpringBeanHelper.getBean(IssueCenterRelationDao.class);
        issueCenterRelationDao.updateIssueCenterRelation(updateCenterRelations);
        issueCenterRelationDao.insertIssueCenterRelation(addCenterRelations);
        LOGGER.info("End to executor fault issue relation = {}", diagnoseIssueCenter.getIssueCenterId());
    }

    /**
     * Chooses the surviving center ID by occur time and rewrites every related relation to it. The
     * list is sorted newest first, so index 0 is the latest related center.
     */
    private void prepareUpdateRelation(IssueCenterFeature diagnoseIssueCenter,
                                       List<IssueCenterFeature> toRelatedCenters) {
        // 找到最新的issue检测的聚合结果
        toRelatedCenters.sort(Comparator.comparing(IssueCenterFeature::getOccurTime).reversed());
        IssueCenterFeature lastFaultIssueCenter = toRelatedCenters.get(0);
        IssueRelationFeature diagnoseRelationFeature = diagnoseIssueCenter.getIssueCenterRelations().get(0);
        // 如果诊断issue的时间早于最新的关联聚合结果，使用最新聚合结果的ID
        if (diagnoseIssueCenter.getOccurTime() < lastFaultIssueCenter.getOccurTime()) {
            diagnoseIssueCenter.setIssueCenterId(lastFaultIssueCenter.getIssueCenterId());
            diagnoseRelationFeature.setIssueCenterId(lastFaultIssueCenter.getIssueCenterId());
        }
        // 添加关联结果测映射
        addCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(diagnoseRelationFeature));
        // 更新聚合结果映射为最新时间的
        toRelatedCenters.forEach(relationFaultIssueCenterInfo -> {
            // Every related center, and each of its relations, is moved to the chosen ID and
            // queued for update. This includes the center whose ID was just adopted, for which the
            // rewrite leaves the ID unchanged.
            relationFaultIssueCenterInfo.setIssueCenterId(diagnoseIssueCenter.getIssueCenterId());
            relationFaultIssueCenterInfo.getIssueCenterRelations().forEach(issueCenterRelationInfo -> {
                // 更新
                issueCenterRelationInfo.setIssueCenterId(diagnoseIssueCenter.getIssueCenterId());
                updateCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(issueCenterRelationInfo));
            });
        });
    }
}
