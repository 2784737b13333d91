/*
 * Decides whether a newly diagnosed issue joins an existing issue center by comparing the devices
 * and interfaces on its topology path with those of stored issues using DBSCAN. run() turns the
 * diagnosed issue into a one-relation center feature and loads per-center counts into a paging
 * iterator. When no centers are stored, the issue is saved as its own new center; otherwise the
 * iterator goes to the subclass's executorIssueRelationByCenterIterator. Subclasses build features
 * for stored relations with prepareCurrentIssueCenter and pick a match with
 * getIssueRelationHasNoFault, recording results in the shared addCenterRelations and
 * updateCenterRelations lists, which run() sends as an NBI notification at the end. Each feature
 * is built in a fixed order: group relations into centers, then read paths from each issue's
 * common topology, then load fault locations only when asked.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.executor;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlycommon.l2topo.service.SubTopoEdge;
import com.huawei.nce.analyzer.anlycommon.utils.JsonUtil;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.api.model.FaultLocationInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.cluster.DBScanHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.config.IssueConfig;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.IssueFlowPath;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils.CastUtils;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterConvergenceBatchDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.dao.IssueCenterRelationDao;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.iterator.IssueCenterIterator;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterCountInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueCenterRelationEntity;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueFaultDevice;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueFaultIfc;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueconvergence.model.IssueRelationFeature;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.handler.IssueDataHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.diagnose.IssueDto;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.DiagnoseInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue.IssuePojo;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.sqm.cbb.common.util.MapUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.util.CollectionUtils;

/**
 * Each instance holds one diagnosed issue with its occurrence time and collects the relation
 * entities that one run produces.
 */
public abstract class AbstractIssueRelationTaskExecutor implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractIssueRelationTaskExecutor.class);
    /**
     * The numeric and string defaults are kept equal: setAlgParam uses the string when the config
     * key is absent and the number when the configured text does not parse.
     */
    private static final int DEFAULT_DBSCAN_MINPTS_VALUE = 2;
    private static final String DEFAULT_DBSCAN_MINPTS_VALUE_STR = "2";
    private static final double DEFAULT_DBSCAN_RADIUS_VALUE = 0.8;
    private static final String DEFAULT_DBSCAN_RADIUS_VALUE_STR = "0.8";
    /**
     * Cluster label that checkThisRelatedRes ignores; members under this key do not count as a
     * relation.
     */
    private static final int SINGLE_BIZ_SITUATION = 0;
    private final IssueDto diagnosedIssue;
    private final long occurTime;

    /**
     * Relations newly created during a run; run() adds to it only when no centers exist,
     * subclasses add otherwise, and the list is passed to sendNbiNotification.
     */
    protected List<IssueCenterRelationEntity> addCenterRelations;
    /**
     * Relations changed during a run; this class never adds to it, so it holds only what
     * subclasses put in before the notification is sent.
     */
    protected List<IssueCenterRelationEntity> updateCenterRelations;

    /**
     * Set to true by getIssueRelationHasNoFault when a match is found; nothing in this class
     * resets it.
     */
    protected boolean finishedCommonPathRelationFlag;

    /**
     * construction
     *
     * @param diagnosedIssue diagnosed issue
     * @param occurTime occur time
     */
    public AbstractIssueRelationTaskExecutor(IssueDto diagnosedIssue, long occurTime) {
        // Both output lists start empty, so the notification in run() always gets non-null lists
        // even when nothing matched.
        this.diagnosedIssue = diagnosedIssue;
        this.occurTime = occurTime;
        this.addCenterRelations = new LinkedList<>();
        this.updateCenterRelations = new LinkedList<>();
    }

    /**
     * Called by run() only when the iterator holds at least one center; implementations walk the
     * paged relations and fill addCenterRelations and updateCenterRelations.
     */
    protected abstract void executorIssueRelationByCenterIterator(IssueCenterIterator iterator,
        IssueCenterFeature diagnoseIssueCenter);

    /**
     * Relates the diagnosed issue to the existing issue centers and sends the notification.
     */
    @Override
    public void run() {
        LOGGER.info("Begin to run issue relation");
        long currentTime = System.currentTimeMillis();

        // 1.decorate feature to issue center info
        IssueCenterFeature diagnoseIssueCenter = prepareDiagnoseIssueCenter();

        // 2.query all issue cluster from issue center
        IssueCenterIterator issueCenterIterator = prepareIssueCenterIter();

        // 3.in empty condition , no need to check relation,
        //   or use issue center plugin to execute relation
        if (issueCenterIterator.isEmptyIter()) {
            // With no stored centers the diagnosed issue becomes its own center: its relation
            // carries cluster id equal to its issue id. The feature was built from a single
            // entity, so it has exactly one center with one relation at index 0.
            IssueCenterRelationDao issueCenterRelationDao = SpringBeanHelper.getBean(IssueCenterRelationDao.class);
            issueCenterRelationDao.insertIssueCenterRelation(
                Collections.singletonList(
                    toIssueCenterRelationEntityByRelationFeature(
                        diagnoseIssueCenter.getIssueCenterRelations().get(0))));
            // A second entity with the same fields is built from the same relation for the
            // notification list.
            addCenterRelations.add(toIssueCenterRelationEntityByRelationFeature(
                diagnoseIssueCenter.getIssueCenterRelations().get(0)));
        } else {
            executorIssueRelationByCenterIterator(issueCenterIterator, diagnoseIssueCenter);
        }

        // Both readings come from System.currentTimeMillis, so the difference is in milliseconds.
        long costTime = System.currentTimeMillis() - currentTime;
        LOGGER.info("End to run issue relation use {} us", costTime);

        // send nbi notification
        IssueDataHandler issueDataHandler = SpringBeanHelper.getBean(IssueDataHandler.class);
        // Sent whether or not a relation was found; with no match both lists may be empty.
        issueDataHandler.sendNbiNotification(diagnosedIssue.getIssueId(), addCenterRelations, updateCenterRelations);
    }

    /**
     * Loads one count entry per stored center and wraps it in an iterator that reads relations
     * through the relation DAO 500 at a time.
     */
    private IssueCenterIterator prepareIssueCenterIter() {
        IssueCenterConvergenceBatchDao issueCenterConvergenceBatchDao = SpringBeanHelper.getBean(
            IssueCenterConvergenceBatchDao.class);
        List<IssueCenterCountInfo> issueCenterCountInfo = issueCenterConvergenceBatchDao.queryEachIssueCenterCountInfo();

        // set page size is 500
        return new IssueCenterIterator(issueCenterCountInfo,
            SpringBeanHelper.getBean(IssueCenterRelationDao.class), 500);
    }

    /**
     * set relations to entity
     *
     * @param issueRelationFeature relations features
     * @return result
     */
    protected IssueCenterRelationEntity toIssueCenterRelationEntityByRelationFeature(
        IssueRelationFeature issueRelationFeature) {
        // Maps a feature back to a stored row: center id becomes cluster id, relation issue id
        // becomes issue id and occur time becomes start time, the reverse of
        // buildIssueCenterBasicInfo.
        IssueCenterRelationEntity issueCenterRelationEntity = new IssueCenterRelationEntity();
        issueCenterRelationEntity.setIssueHasFault(issueRelationFeature.getHasFault());
        issueCenterRelationEntity.setStartTime(issueRelationFeature.getOccurTime());
        issueCenterRelationEntity.setIssueClusterId(issueRelationFeature.getIssueCenterId());
        issueCenterRelationEntity.setIssueId(issueRelationFeature.getRelationIssueId());
        return issueCenterRelationEntity;
    }

    /**
     * Flattens the relations of all given centers, sorts them newest first and returns the first
     * whose DBSCAN run with the diagnosed relation reports a cluster. Relations at a different
     * access level yield no carrier and are skipped. The diagnosed center is expected to hold its
     * relation at index 0.
     */
    protected Optional<IssueRelationFeature> getIssueRelationHasNoFault(List<IssueCenterFeature> issueCenterFeatures,
        IssueCenterFeature diagnoseIssueCenterFeature) {
        List<IssueRelationFeature> issueRelationFeatures = new LinkedList<>();
        issueCenterFeatures.forEach(issueCenterFeature -> issueRelationFeatures.addAll(
            issueCenterFeature.getIssueCenterRelations()));

        // sort with occur time, latest first
        issueRelationFeatures.sort(Comparator.comparing(IssueRelationFeature::getOccurTime).reversed());
        // The try encloses the whole loop, so one AlgorithmHandlerException ends the search and
        // the method returns empty instead of trying the next relation.
        try {
            for (IssueRelationFeature issueRelationFeature : issueRelationFeatures) {
                Optional<AnalysisDataCarrier> dataCarrier = buildDbScanDataCarrierByPaths(issueRelationFeature,
                    diagnoseIssueCenterFeature.getIssueCenterRelations().get(0));
                if (!dataCarrier.isPresent()) {
                    continue;
                }

                // Each candidate gets its own two-sample carrier, so one run never sees samples
                // from another pair.
                boolean isRelation = executorDbScan(dataCarrier.get());
                if (isRelation) {
                    LOGGER.info("Executor dbscan issue = {} diagnose issue = {} is relation",
                        issueRelationFeature.getRelationIssueId(),
                        diagnoseIssueCenterFeature.getIssueCenterRelations().get(0).getRelationIssueId());

                    // in one execute, only found on cause relation is enough
                    finishedCommonPathRelationFlag = true;
                    // The first match wins; because of the sort this is the most recent related
                    // issue.
                    return Optional.of(issueRelationFeature);
                }
            }
        } catch (AlgorithmHandlerException e) {
            LOGGER.error("Execute dbscan has exception = {}", e);
        }

        return Optional.empty();
    }

    /**
     * Pushes radius and minPts into the carrier that already holds the samples, runs the handler
     * on it, then reads the handler's output back from that same carrier.
     */
    private boolean executorDbScan(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        DBScanHandler handler = SpringBeanHelper.getBean(DBScanHandler.class);
        setAlgParam(dataCarrier);

        // execute dbscan
        handler.calculate(dataCarrier);

        return checkThisRelatedRes(dataCarrier);
    }

    /**
     * Reads "sample_clusters" as a map from cluster label to issue ids. A missing or empty map, or
     * one whose only non-empty entry is label 0, means unrelated. Example: {0:[a,b]} gives false,
     * {1:[a,b]} gives true, {0:[a], 2:[]} gives false.
     */
    private boolean checkThisRelatedRes(AnalysisDataCarrier dataCarrier) {
        Map<?, ?> clusterResMap = dataCarrier.getObj(Map.class, "sample_clusters");
        if (MapUtils.isEmpty(clusterResMap)) {
            LOGGER.error("Get issue relation result failed : {}", clusterResMap);
            return false;
        }

        // An empty result after casting is treated the same as a missing result.
        Map<Integer, List<String>> clusterMap = CastUtils.castClusterMap(clusterResMap);
        if (MapUtils.isEmpty(clusterMap)) {
            LOGGER.error("Get issue relation result failed : {}", clusterMap);
            return false;
        }

        // keep only non-empty clusters other than cluster 0
        Map<Integer, List<String>> multiClusterIssueIds = clusterMap.entrySet()
            .stream()
            .filter(entry -> entry.getKey() != SINGLE_BIZ_SITUATION)
            .filter(entry -> !CollectionUtils.isEmpty(entry.getValue()))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue));

        // Only clusters other than label 0 that have members survive the filter; if none survive,
        // the pair is not related.
        if (MapUtils.isEmpty(multiClusterIssueIds)) {
            return false;
        }

        LOGGER.info("Issue relation success, and multiClusterIssueIds : {}", multiClusterIssueIds);
        return true;
    }

    /**
     * Reads both DBSCAN parameters from config with fallback. Example: radius "1.5" gives 1.5,
     * "abc" gives 0.8, an absent key parses "0.8" to 0.8; minPts "3" gives 3, "x" gives 2.
     */
    private void setAlgParam(AnalysisDataCarrier dbscanCarrier) {
        // dbscan radius from config, falls back to the default on missing or invalid value
        String dbscanRadius = IssueConfig.getProperty("issue.convergence.dbscan.radius")
            .orElse(DEFAULT_DBSCAN_RADIUS_VALUE_STR);

        double radiusValue;
        try {
            // Only NumberFormatException is caught, so any text that fails to parse falls back to
            // the default.
            radiusValue = Double.parseDouble(dbscanRadius);
        } catch (NumberFormatException exception) {
            radiusValue = DEFAULT_DBSCAN_RADIUS_VALUE;
        }

        dbscanCarrier.push("dbscan_radius", radiusValue);

        // dbscan minPts from config, default value is 2
        String dbscanMinpts = IssueConfig.getProperty("issue.convergence.dbscan.minpts")
            .orElse(DEFAULT_DBSCAN_MINPTS_VALUE_STR);

        int minptsValue;
        try {
            minptsValue = Integer.parseInt(dbscanMinpts);
        } catch (NumberFormatException exception) {
            minptsValue = DEFAULT_DBSCAN_MINPTS_VALUE;
        }

        dbscanCarrier.push("dbscan_minpts", minptsValue);
    }

    /**
     * Both relations must carry the same access-level flag, else the result is empty. Otherwise
     * each becomes a 0/1 vector over the union of their device ids, plus interface ids when not at
     * access level. Example: diagnosed devices {A,B}, stored {B,C}, union iterated as A,B,C gives
     * stored [0,1,1] and diagnosed [1,1,0].
     */
    private Optional<AnalysisDataCarrier> buildDbScanDataCarrierByPaths(IssueRelationFeature relationInfo,
        IssueRelationFeature diagnosedRelationInfo) {
        // Called on the diagnosed relation's flag, so that relation must have had its path built
        // from a non-empty topology.
        if (!diagnosedRelationInfo.getRelationByAccessLevel().equals(relationInfo.getRelationByAccessLevel())) {
            LOGGER.warn("relation issue = {} diagnosed issue = {} not by same level",
                relationInfo.getRelationIssueId(), diagnosedRelationInfo.getRelationIssueId());
            return Optional.empty();
        }

        // get merge path set
        Set<String> devicePaths = new HashSet<>(16);
        devicePaths.addAll(diagnosedRelationInfo.getDeviceIds());
        devicePaths.addAll(relationInfo.getDeviceIds());

        Set<String> ifcPaths = new HashSet<>(16);
        // Interface ids are filled only by the role-order -2 branch of
        // buildIssueCenterPathByCommonTopo, so they join the vectors only for relations not at
        // access level.
        if (!diagnosedRelationInfo.getRelationByAccessLevel()) {
            ifcPaths.addAll(diagnosedRelationInfo.getIfcIds());
            ifcPaths.addAll(relationInfo.getIfcIds());
        }

        // build path vectors
        Map<String, List<Double>> finnalVectors = new HashMap<>(16);
        List<Double> relationVector = new LinkedList<>();
        List<Double> diagnosedVector = new LinkedList<>();
        // Both vectors are appended in the same pass over the same set, so position i in each
        // refers to the same id and the two vectors have equal length.
        devicePaths.forEach(
            devicePath -> {
                relationVector.add(relationInfo.getDeviceIds().contains(devicePath)
                    ? 1.0 : 0.0);
                diagnosedVector.add(diagnosedRelationInfo.getDeviceIds().contains(devicePath)
                    ? 1.0 : 0.0);
            }
        );

        ifcPaths.forEach(
            ifcPath -> {
                relationVector.add(relationInfo.getIfcIds().contains(ifcPath)
                    ? 1.0 : 0.0);
                diagnosedVector.add(diagnosedRelationInfo.getIfcIds().contains(ifcPath)
                    ? 1.0 : 0.0);
            }
        );

        // caculate vector map
        finnalVectors.put(relationInfo.getRelationIssueId(), relationVector);
        // Samples are keyed by issue id; if the two ids were equal, this put would replace the
        // first entry and leave a single sample.
        finnalVectors.put(diagnosedRelationInfo.getRelationIssueId(), diagnosedVector);

        LOGGER.debug("Get final Vectors size : {}", finnalVectors.size());

        HandleSamples handleSamples = new HandleSamples();
        // Each map entry becomes one sample named by its issue id.
        finnalVectors.forEach(handleSamples::addSample);

        // A new carrier on a fresh map is built per pair; the samples and the convergence flag are
        // the only entries before setAlgParam adds the parameters.
        AnalysisDataCarrier dataCarrier = AnalysisDataCarrier.builder().dataMap(Maps.newHashMap()).build();
        dataCarrier.push("sample_feature_data", handleSamples);
        dataCarrier.push("issueRelationConvergence", true);
        return Optional.of(dataCarrier);
    }

    /**
     * Builds the diagnosed issue as one entity and turns it into a feature. Fault info is loaded
     * only when the issue has diagnose infos, and the single entity always yields a single center
     * at index 0.
     */
    private IssueCenterFeature prepareDiagnoseIssueCenter() {
        // set issue entity
        IssueCenterRelationEntity diagnosedIssueCenterRelationEntity = toIssueCenterRelationEntity();

        // convert issue entity to featrues
        return buildIssueCenterInfos(Collections.singletonList(diagnosedIssueCenterRelationEntity),
            diagnosedIssueCenterRelationEntity.isIssueHasFault()).get(0);
    }

    /**
     * Groups stored relation rows into center features. An empty input returns an empty list
     * without any database query. Fault locations are loaded only when the diagnosed issue itself
     * has faults.
     */
    protected List<IssueCenterFeature> prepareCurrentIssueCenter(IssueCenterFeature diagnoseIssueCenter,
        List<IssueCenterRelationEntity> issueCenterRelationEntities) {
        if (AnlyCollectionUtils.isEmpty(issueCenterRelationEntities)) {
            return Collections.emptyList();
        }
        return buildIssueCenterInfos(issueCenterRelationEntities, diagnoseIssueCenter.getHasFault());
    }

    /**
     * Cluster id equals issue id, which marks the diagnosed issue as the center issue of its own
     * center, so buildIssueCenterBasicInfo takes the center occur time from it.
     */
    private IssueCenterRelationEntity toIssueCenterRelationEntity() {
        IssueCenterRelationEntity diagnosedIssueCenterRelationEntity = new IssueCenterRelationEntity();
        diagnosedIssueCenterRelationEntity.setIssueClusterId(diagnosedIssue.getIssueId());
        diagnosedIssueCenterRelationEntity.setIssueId(diagnosedIssue.getIssueId());
        diagnosedIssueCenterRelationEntity.setStartTime(occurTime);
        // The issue counts as faulty exactly when it has at least one diagnose info.
        diagnosedIssueCenterRelationEntity.setIssueHasFault(!AnlyCollectionUtils.isEmpty(diagnosedIssue.getDiagnoseInfos()));
        return diagnosedIssueCenterRelationEntity;
    }

    /**
     * Order matters: paths and faults are attached to the features and relations created by the
     * basic step, so it must run first.
     */
    private List<IssueCenterFeature> buildIssueCenterInfos(List<IssueCenterRelationEntity> issueCenterRelationEntities,
        boolean hasLoadFaults) {
        List<IssueCenterFeature> issueCenterFeatures = buildIssueCenterBasicInfo(issueCenterRelationEntities);
        LOGGER.info("buildIssueCenterInfos size = {}", issueCenterFeatures.size());
        buildIssueCenterPaths(issueCenterFeatures);

        // load fault infos only when requested
        if (hasLoadFaults) {
            buildIssueCenterFaultInfos(issueCenterFeatures);
        }

        return issueCenterFeatures;
    }

    /**
     * Groups entities by cluster id into one feature per center, in the grouping map's iteration
     * order. A center is faulty if any member is faulty, and its occur time comes from the member
     * whose issue id equals the center id; without such a member it stays unset. Example:
     * (C1,I1,no fault,t=10) and (C1,C1,fault,t=5) give center C1, faulty, time 5, two relations.
     */
    private List<IssueCenterFeature> buildIssueCenterBasicInfo(
        List<IssueCenterRelationEntity> issueCenterRelationEntities) {
        //  centerId - entityInfos
        Map<String, List<IssueCenterRelationEntity>> issueCenterIdToEntries = issueCenterRelationEntities.stream()
            .collect(Collectors.groupingBy(IssueCenterRelationEntity::getIssueClusterId));

        // build center-relationinfos
        List<IssueCenterFeature> issueCenterFeatures = new ArrayList<>(issueCenterIdToEntries.size());

        Set<Map.Entry<String, List<IssueCenterRelationEntity>>> issueCenterIdToEntityEntries
            = issueCenterIdToEntries.entrySet();
        for (Map.Entry<String, List<IssueCenterRelationEntity>> issueCenterIdToEntityEntry
            : issueCenterIdToEntityEntries) {
            IssueCenterFeature issueCenterFeature = new IssueCenterFeature();
            issueCenterFeature.setIssueCenterId(issueCenterIdToEntityEntry.getKey());

            // a center occur fault or not
            if (issueCenterIdToEntityEntry.getValue().stream().anyMatch(IssueCenterRelationEntity::isIssueHasFault)) {
                issueCenterFeature.setHasFault(Boolean.TRUE);
            } else {
                issueCenterFeature.setHasFault(Boolean.FALSE);
            }

            // build relations
            for (IssueCenterRelationEntity issueCenterRelationEntity : issueCenterIdToEntityEntry.getValue()) {
                IssueRelationFeature issueRelationFeature = new IssueRelationFeature();
                issueRelationFeature.setIssueCenterId(issueCenterRelationEntity.getIssueClusterId());
                issueRelationFeature.setRelationIssueId(issueCenterRelationEntity.getIssueId());
                issueRelationFeature.setHasFault(issueCenterRelationEntity.isIssueHasFault());
                issueRelationFeature.setOccurTime(issueCenterRelationEntity.getStartTime());

                issueCenterFeature.getIssueCenterRelations().add(issueRelationFeature);

                // set center occur time from center issue
                if (issueCenterRelationEntity.getIssueId().equals(issueCenterIdToEntityEntry.getKey())) {
                    issueCenterFeature.setOccurTime(issueCenterRelationEntity.getStartTime());
                }
            }
            issueCenterFeatures.add(issueCenterFeature);
        }

        return issueCenterFeatures;
    }

    /**
     * Collects the issue ids of every relation into one batch query, then finds each relation's
     * record by a linear scan taking the first id match. Relations with no record or an empty
     * common topology keep empty paths and no access-level flag.
     */
    private void buildIssueCenterPaths(List<IssueCenterFeature> issueCenterFeatures) {
        // query issue db to get issue common paths
        List<String> relationIssuesIds = new LinkedList<>();
        issueCenterFeatures.forEach(
            issueCenterFeature -> issueCenterFeature.getIssueCenterRelations().forEach(
                issueRelationFeature -> relationIssuesIds.add(issueRelationFeature.getRelationIssueId())));

        IssueCenterConvergenceBatchDao issueCenterConvergenceBatchDao = SpringBeanHelper.getBean(
            IssueCenterConvergenceBatchDao.class);
        List<IssuePojo> issuePojos = issueCenterConvergenceBatchDao.queryIssueInfoByIssueIds(relationIssuesIds);

        // build paths
        issueCenterFeatures.forEach(issueCenterFeature -> {
            issueCenterFeature.getIssueCenterRelations().forEach(issueRelationFeature -> {
                Optional<IssuePojo> relationIssuePojo = issuePojos.stream()
                    .filter(issuePojo -> issuePojo.getIssueId().equals(issueRelationFeature.getRelationIssueId()))
                    .findFirst();

                if (relationIssuePojo.isPresent() && !AnlyStringUtils.isEmpty(relationIssuePojo.get()
                    .getIssueCommonTopo())) {
                    // The stored topology text is JSON parsed into the flow path whose
                    // sub-topology edges give the device and interface ids.
                    IssueFlowPath issueCommonTopo = JsonUtil.fromJson(relationIssuePojo.get().getIssueCommonTopo(),
                        IssueFlowPath.class);

                    // according to role order to get paths
                    buildIssueCenterPathByCommonTopo(issueRelationFeature, issueCommonTopo);
                }
            });
        });
    }

    /**
     * The presence of any edge whose from-node has role order 0 decides the mode. Example: edge
     * X(role 0) to Y(role 1) gives access level true and devices {X}. Edge P(role -2, ifc p1) to
     * Q(role 3) gives access level false, devices {P} and interfaces {p1}. Ids are added to the
     * relation's existing sets, so repeated calls accumulate.
     */
    private void buildIssueCenterPathByCommonTopo(IssueRelationFeature issueRelationFeature,
        IssueFlowPath issueCommonTopo) {
        Set<SubTopoEdge> subTopEdges = issueCommonTopo.getSubTopoEdges();
        if (AnlyCollectionUtils.isEmpty(subTopEdges)) {
            LOGGER.debug("Issue subtopo is empty = {}", issueRelationFeature.getRelationIssueId());
            return;
        }

        // check if any edge starts from a node of role order 0
        if (subTopEdges.stream().anyMatch(subTopoEdge -> subTopoEdge.getFromNodeRoleOrder()
            == 0)) {
            // In this mode only devices are collected, and to-nodes count too when their own role
            // order is 0.
            issueRelationFeature.setRelationByAccessLevel(Boolean.TRUE);

            // collect the devices of role order 0
            subTopEdges.forEach(subTopoEdge -> {
                // Empty node ids are skipped so they never become vector positions.
                if (!AnlyStringUtils.isEmpty(subTopoEdge.getFromNodeId())
                    && subTopoEdge.getFromNodeRoleOrder() == 0) {
                    issueRelationFeature.getDeviceIds().add(subTopoEdge.getFromNodeId());
                }

                if (!AnlyStringUtils.isEmpty(subTopoEdge.getToNodeId())
                    && subTopoEdge.getToNodeRoleOrder() == 0) {
                    issueRelationFeature.getDeviceIds().add(subTopoEdge.getToNodeId());
                }
            });
        } else {
            // otherwise collect devices and interfaces of role order -2
            issueRelationFeature.setRelationByAccessLevel(Boolean.FALSE);
            // From and to ends are checked separately; an edge adds ids only for the ends whose
            // role order is -2.
            subTopEdges.forEach(subTopoEdge -> {
                if (subTopoEdge.getFromNodeRoleOrder() == -2) {
                    if (!AnlyStringUtils.isEmpty(subTopoEdge.getFromNodeId())) {
                        issueRelationFeature.getDeviceIds().add(subTopoEdge.getFromNodeId());
                    }

                    if (!AnlyStringUtils.isEmpty(subTopoEdge.getFromIfcId())) {
                        issueRelationFeature.getIfcIds().add(subTopoEdge.getFromIfcId());
                    }
                }

                if (subTopoEdge.getToNodeRoleOrder() == -2) {
                    if (!AnlyStringUtils.isEmpty(subTopoEdge.getToNodeId())) {
                        issueRelationFeature.getDeviceIds().add(subTopoEdge.getToNodeId());
                    }

                    if (!AnlyStringUtils.isEmpty(subTopoEdge.getToIfcId())) {
                        issueRelationFeature.getIfcIds().add(subTopoEdge.getToIfcId());
                    }
                }
            });
        }
    }

    /**
     * Only centers flagged faulty are considered, and only their faulty relations' ids go into one
     * batch query. Each returned diagnose info is then attached to every such center that contains
     * its issue id: with no interface id it is a device fault merged by root-cause coefficient,
     * otherwise an interface fault is added directly.
     */
    private void buildIssueCenterFaultInfos(List<IssueCenterFeature> issueCenterFeatures) {
        // get all fault issue ids from center
        List<String> hashFaultIssueIds = new LinkedList<>();
        List<IssueCenterFeature> withFaultIssueCenters = issueCenterFeatures.stream()
            .filter(IssueCenterFeature::getHasFault).collect(Collectors.toList());
        withFaultIssueCenters.forEach(
            issueCenterFeature -> issueCenterFeature.getIssueCenterRelations().forEach(issueRelationFeature -> {
            if (issueRelationFeature.getHasFault()) {
                hashFaultIssueIds.add(issueRelationFeature.getRelationIssueId());
            }
        }));

        // get all diagnose fault infos
        IssueCenterConvergenceBatchDao issueCenterConvergenceBatchDao = SpringBeanHelper.getBean(
            IssueCenterConvergenceBatchDao.class);
        // With an empty id list the DAO call still runs; the loop below then has nothing to
        // attach.
        List<DiagnoseInfo> diagnoseInfos = issueCenterConvergenceBatchDao.queryValidDiagnoseInfoByIssueIds(
            hashFaultIssueIds);

        // build fault and device
        withFaultIssueCenters.forEach(
            issueCenterFeature -> {
                List<String> relationIssueIds = new LinkedList<>();
                issueCenterFeature.getIssueCenterRelations().forEach(
                    issueRelationFeature -> relationIssueIds.add(issueRelationFeature.getRelationIssueId()));

                diagnoseInfos.forEach(diagnoseInfo -> {
                    // The check uses all of the center's relation ids, but only faulty relations
                    // had diagnose infos fetched.
                    if (relationIssueIds.contains(diagnoseInfo.getIssueId())) {
                        FaultLocationInfo faultLocationInfo = JsonUtil.fromJson(diagnoseInfo.getFaultLocation(),
                            FaultLocationInfo.class);
                        // An empty interface id means the fault sits on the node itself.
                        if (AnlyStringUtils.isEmpty(faultLocationInfo.getInterfaceId())) {
                            IssueFaultDevice issueFaultDevice = new IssueFaultDevice(faultLocationInfo.getNodeId(),
                                diagnoseInfo.getFaultAppearance(), faultLocationInfo.getRootCauseCoefficient());
                            addDeviceFaultByCompareRootCase(issueCenterFeature.getIssueFaultDevices(),
                                issueFaultDevice);
                        } else {
                            IssueFaultIfc issueFaultIfc = new IssueFaultIfc(faultLocationInfo.getNodeId(),
                                faultLocationInfo.getInterfaceId());

                            issueCenterFeature.getIssueFaultIfcs().add(issueFaultIfc);
                        }
                    }
                });
            }
        );
    }

    /**
     * Keeps only the device faults with the highest root-cause coefficient. An empty set takes the
     * new device directly. Otherwise the new coefficient is compared with the first element of a
     * copy: equal adds it, greater clears and adds, smaller drops it. Example: {D1 0.6} plus D2
     * 0.8 gives {D2}; plus D3 0.8 gives {D2,D3}; plus D4 0.5 leaves it unchanged.
     */
    private void addDeviceFaultByCompareRootCase(Set<IssueFaultDevice> issueFaultDevices,
        IssueFaultDevice newIssueFaultDevice) {
        if (AnlyCollectionUtils.isEmpty(issueFaultDevices)) {
            issueFaultDevices.add(newIssueFaultDevice);
            return;
        }

        // keep only the devices with the highest root cause coefficient
        boolean hasAdd = false;
        boolean hasClear = false;
        List<IssueFaultDevice> faultDevices = new ArrayList<>(issueFaultDevices);
        IssueFaultDevice issueFaultDevice = faultDevices.get(0);

        // Both coefficients become BigDecimal from their double values, so identical doubles
        // compare as 0 and land in the equal branch.
        BigDecimal rootCause = new BigDecimal(issueFaultDevice.getRootCauseCoefficient().doubleValue());
        BigDecimal newRootCause = new BigDecimal(newIssueFaultDevice.getRootCauseCoefficient().doubleValue());

        if (newRootCause.compareTo(rootCause) == 0) {
            hasAdd = true;
        } else if (newRootCause.compareTo(rootCause) > 0) {
            hasAdd = true;
            hasClear = true;
        } else {
            LOGGER.debug("No more important device root case, and no need update");
        }

        if (hasClear) {
            issueFaultDevices.clear();
        }

        if (hasAdd) {
            issueFaultDevices.add(newIssueFaultDevice);
        }
    }
}
