/*
 * Synchronizes the links between service issues and network issues. For each incoming message it
 * loads the stored relations of that service issue, builds the wanted relations from the network
 * issue csns in the message, and diffs the two. Removals and additions from all messages are then
 * applied with one delete, one save and one affected-service-count update over the touched network
 * issues. Afterwards the resulting relations, grouped by network issue csn, are passed to the AIFM
 * sync service.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.ServiceIssueRelation;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueRelationMessage;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.IssueRelationProcessService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.SyncInfoToAIFMService;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

@Component
public class IssueRelationProcessServiceImpl implements IssueRelationProcessService {
    private static final Logger LOGGER = LoggerFactory.getLogger(IssueRelationProcessServiceImpl.class);

    @Autowired
    private ServiceIssueRelationDao issueRelationDao;

    @Autowired
    private NetworkIssueInfoDao networkIssueInfoDao;

    @Autowired
    private SyncInfoToAIFMService syncInfoToAIFMService;

    @Override
    public void syncIssueRelations(List<IssueRelationMessage> issueRelationMessages) throws DataAccessException {
        if (CollectionUtils.isEmpty(issueRelationMessages)) {
            LOGGER.error("issueRelationMessages is null, nothing todo.");
            return;
        }
        List<ServiceIssueRelation> issueRelationsToAdd = Lists.newArrayList();
        List<ServiceIssueRelation> issueRelationsToDel = Lists.newArrayList();
        // Holds the csns of network issues that gained or lost a relation; these drive the count
        // update and get an entry in the sync map.
        Set<Long> changedIssueCsnSet = Sets.newHashSet();
        // Starts as the stored relations of every valid service issue in the batch and is later
        // adjusted to match the state after the writes.
        Set<ServiceIssueRelation> serviceRelationAllInDb = Sets.newHashSet();
        issueRelationMessages.forEach(issueRelationMessage -> {
            if (checkIssueRelationMessageIsInvalid(issueRelationMessage)) {
                LOGGER.error("issueRelationMessage is invalid, detail info is {}.", issueRelationMessage);
                // Returning from the lambda skips only this message; the others are still
                // processed.
                return;
            }

            List<ServiceIssueRelation> issueRelationsInDb =
                    issueRelationDao.selectRelationsByServiceIssueId(issueRelationMessage.getServiceIssueId());
            List<ServiceIssueRelation> issueNewRelations = transferToServiceIssueRelation(issueRelationMessage);
            if (CollectionUtils.isNotEmpty(issueRelationsInDb)) {
                issueRelationsInDb.forEach(issueRelation -> {
                    // Relations are matched with ServiceIssueRelation equals. Example: stored {A,
                    // B} and wanted {B, C} queue A for deletion and C for addition, record the
                    // csns of A and C, and leave B untouched.
                    if (!issueNewRelations.contains(issueRelation)) {
                        issueRelationsToDel.add(issueRelation);
                        changedIssueCsnSet.add(issueRelation.getIssueCsn());
                    }
                });
            }

            issueNewRelations.forEach(issueRelation -> {
                if (!issueRelationsInDb.contains(issueRelation)) {
                    issueRelationsToAdd.add(issueRelation);
                    changedIssueCsnSet.add(issueRelation.getIssueCsn());
                }
            });
            serviceRelationAllInDb.addAll(issueRelationsInDb);
        });

        LOGGER.debug("[syncIssueRelations] issueRelationsToAdd : {}.", issueRelationsToAdd);
        LOGGER.debug("[syncIssueRelations] issueRelationsToDel : {}.", issueRelationsToDel);
        LOGGER.debug("[syncIssueRelations] changedIssueCsnSet : {}.", changedIssueCsnSet);

        // Writes happen only after the loop, so every DAO read inside the loop sees the state from
        // before this call.
        issueRelationDao.deleteRelations(issueRelationsToDel);
        issueRelationDao.save(issueRelationsToAdd);
        networkIssueInfoDao.updateAffectedServiceNum(changedIssueCsnSet);

        // Adding the new relations and removing the deleted ones turns the pre-call snapshot into
        // the stored state after the writes.
        serviceRelationAllInDb.addAll(issueRelationsToAdd);
        serviceRelationAllInDb.removeAll(issueRelationsToDel);
        LOGGER.debug("[syncIssueRelations] needSyncIssueRelationsSet : {}.", serviceRelationAllInDb);
        // A network issue whose last relation was deleted is given an empty list in this map.
        Map<Long, List<ServiceIssueRelation>> serviceIssueRelationNeedSync =
                serviceRelationAllInDb.stream().collect(Collectors.groupingBy(ServiceIssueRelation::getIssueCsn));
        changedIssueCsnSet.forEach(csn -> serviceIssueRelationNeedSync.putIfAbsent(csn, Collections.emptyList()));

        // The map holds only relations of service issues in this batch, including unchanged ones,
        // plus empty lists for network issues that lost their last relation here.
        syncInfoToAIFMService.updateIncidentAffectedService(serviceIssueRelationNeedSync);
    }

    /**
     * Returns true when the message is invalid. A missing service issue code only triggers a
     * warning; only a missing service issue id makes the message invalid.
     */
    private boolean checkIssueRelationMessageIsInvalid(IssueRelationMessage issueRelationMessage) {
        if (StringUtils.isEmpty(issueRelationMessage.getServiceIssueCode())) {
            LOGGER.warn("serviceIssueCode is invalid, detail info is {}.", issueRelationMessage);
        }
        return StringUtils.isEmpty(issueRelationMessage.getServiceIssueId());
    }

    private List<ServiceIssueRelation> transferToServiceIssueRelation(IssueRelationMessage issueRelationMessage) {
        List<NetworkIssueInfo> networkIssueInfos =
                networkIssueInfoDao.batchQueryIssueByCsns(issueRelationMessage.getNetworkIssueCsns());
        // When none of the csns exist, the wanted list is empty, so every stored relation of this
        // service issue is queued for deletion.
        if (CollectionUtils.isEmpty(networkIssueInfos)) {
            return Collections.emptyList();
        }

        Map<Long, String> hashKeyMap = networkIssueInfos.stream().collect(Collectors.toMap(NetworkIssueInfo::getCsn, NetworkIssueInfo::getHashKey));
        List<ServiceIssueRelation> issueRelations = Lists.newArrayList();
        for (Long networkIssueCsn : issueRelationMessage.getNetworkIssueCsns()) {
            // Csns not found in the database are skipped with a warning rather than failing the
            // message.
            if (!hashKeyMap.containsKey(networkIssueCsn)) {
                LOGGER.warn("The network issue {} not exist in database.", networkIssueCsn);
                continue;
            }
            ServiceIssueRelation serviceIssueRelation = new ServiceIssueRelation();
            serviceIssueRelation.setIssueCsn(networkIssueCsn);
            serviceIssueRelation.setHashKey(hashKeyMap.get(networkIssueCsn));
            serviceIssueRelation.setServiceIssueId(issueRelationMessage.getServiceIssueId());
            serviceIssueRelation.setServiceIssueCode(issueRelationMessage.getServiceIssueCode());
            // Every relation built from one message gets the same count, the number of affected
            // service ids in the message, or 0 when that list is null or empty.
            serviceIssueRelation.setAffectedServiceNum(
                    !CollectionUtils.isEmpty(issueRelationMessage.getAffectedServiceIds())
                            ? issueRelationMessage.getAffectedServiceIds().size() : 0);
            issueRelations.add(serviceIssueRelation);
        }
        return issueRelations;
    }
}
