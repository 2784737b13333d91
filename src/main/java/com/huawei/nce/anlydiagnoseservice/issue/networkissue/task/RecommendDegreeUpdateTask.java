/*
 * A scheduled Quartz job that recomputes a recommendation degree for every stored network issue
 * and writes all results back in one batch update. When the bean is created, init registers this
 * class with the Quartz scheduler under a cron read from issue config. Each run, execute calls
 * doUpdateTask, which calls buildIssuesNeedUpdate: it reassigns all instance state, then
 * calculateFeature builds raw features for the newest issue of each hash-key group and feeds the
 * shared max and min features. Only after all groups are done does calculateRecommendDegree
 * min-max normalize the eight features and weight them into a score; older issues in each group
 * are set to zero.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.task;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.model.QuartzJobParam;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.QuartzManager;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.ServiceIssueRelationDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkIssueInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.FeatureWeightEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.IssueStatusEnum;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.RecommendDegreeFeature;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.IssueConfig;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang3.StringUtils;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 故障推荐度更新定时任务
 */
@Component
public final class RecommendDegreeUpdateTask implements Job {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecommendDegreeUpdateTask.class);

    /**
     * Used as all four fields of QuartzJobParam, so the job and trigger share one name.
     */
    private static final String TASK_NAME = "updateIssueRecommendDegree";

    private static final int STANDARDIZE_SCALE = 4; // 标准化运算保留四位小数

    private static final int RECOMMEND_DEGREE_SCALE = 2; // 推荐度结果保留两位小数

    private static final String CRON_CONFIG_PARAM_KEY = "task.update.recommend.degree.cron";

    /**
     * Quartz cron: fires at second 0, minute 0 of every second hour, starting at midnight.
     */
    private static final String DEFAULT_CRON_CONFIG = "0 0 0/2 * * ?";

    /**
     * Looked up from the Spring context at the start of each run, not injected.
     */
    private NetworkIssueInfoDao networkIssueInfoDao;

    private ServiceIssueRelationDao serviceIssueRelationDao;

    /**
     * Maps a source object category to a device role level; a category missing from the map gives
     * role 0.
     */
    private Map<String, Integer> devAllRoleLevelMap;

    /**
     * Holds raw feature values until calculateRecommendDegree overwrites them in place with
     * normalized values and the final degree.
     */
    private List<RecommendDegreeFeature> recommendDegreeFeatureList; // 每组相似故障中最新故障的特征集，计算推荐度

    /**
     * Entries carry only csn and a degree of 0, and are appended after scoring, so they never
     * affect the normalization.
     */
    private List<RecommendDegreeFeature> otherRecommendDegreeNeedResetList; // 根据hashKey分类后由其他故障构成的, 推荐度皆零

    /**
     * Recreated from the factory at the start of each run, so extremes from an earlier run do not
     * leak into this one.
     */
    private RecommendDegreeFeature maxRecommendDegreeFeature; // 特征集内最大的特征值，为标准化特征权重提供参考

    private RecommendDegreeFeature minRecommendDegreeFeature; // 特征集内最小的特征值，为标准化特征权重提供参考

    /**
     * 在后台服务启动时添加故障推荐度更新定时任务到quartz调度器
     */
    @PostConstruct
    public void init() {
        Map<String, Object> dataMap = Maps.newHashMap();
        // Job data carries only an empty taskInfo entry; execute never reads it.
        dataMap.put("taskInfo", "");
        // A missing config property falls back to the two-hourly default.
        final String cronConfig =
                IssueConfig.getProperty(CRON_CONFIG_PARAM_KEY).orElse(DEFAULT_CRON_CONFIG);
        final QuartzManager quartzManager = QuartzManager.getInstance();
        quartzManager.addJob(new QuartzJobParam(TASK_NAME, TASK_NAME, TASK_NAME, TASK_NAME),
                RecommendDegreeUpdateTask.class, cronConfig, dataMap);
    }

    /**
     * 入口
     *
     * @param jobExecutionContext context
     */
    @Override
    public void execute(JobExecutionContext jobExecutionContext) throws JobExecutionException {
        // A null context is only logged and the run still proceeds, since the context is not read.
        if (jobExecutionContext == null) {
            LOGGER.error("context is null.");
        }
        LOGGER.info("[RecommendDegreeUpdateTask] loop to update recommend degree of network issues...");
        doUpdateTask();
        LOGGER.info("[RecommendDegreeUpdateTask] update recommend degree of network issues end.");
    }

    /**
     * 刷新服务中心故障推荐度
     */
    private void doUpdateTask() {
        // Only DataAccessException is caught here; any other runtime exception leaves execute
        // uncaught.
        try {
            long startTime = System.currentTimeMillis();
            buildIssuesNeedUpdate();
            // Appended only after buildIssuesNeedUpdate has scored the newest issues, so the 1/n
            // fallback in standardizeFeature counts newest issues only.
            recommendDegreeFeatureList.addAll(otherRecommendDegreeNeedResetList);
            // Newest issues with their computed degrees and older issues with degree 0 go to the
            // DAO in a single call.
            networkIssueInfoDao.updateNetworkIssueRecommendDegree(recommendDegreeFeatureList);
            long costTime = new Date().getTime() - startTime;
            LOGGER.info("[RecommendDegreeUpdateTask] calculate and update task success, cost time={} ms", costTime);
            LOGGER.debug("[RecommendDegreeUpdateTask]updateNetworkIssueRecommendDegree recommendDegreeFeatureList={}",
                    JsonUtil.toJson(recommendDegreeFeatureList));
        } catch (DataAccessException e) {
            LOGGER.error("[RecommendDegreeUpdateTask] calculate and update IssueRecommendDegree error.", e);
        }
    }

    /**
     * 获取所有故障的推荐度
     */
    private void buildIssuesNeedUpdate() throws DataAccessException {
        // 初始化中间变量
        networkIssueInfoDao = SpringBeanHelper.getBean(NetworkIssueInfoDao.class);
        // Reassigning every shared field here makes each run start from empty lists and fresh
        // bounds.
        serviceIssueRelationDao = SpringBeanHelper.getBean(ServiceIssueRelationDao.class);
        devAllRoleLevelMap = DevRoleQueryUtil.getDevAllRoleLevelMap();
        recommendDegreeFeatureList = Lists.newArrayList();
        otherRecommendDegreeNeedResetList = Lists.newArrayList();
        maxRecommendDegreeFeature = RecommendDegreeFeature.getMaxRecommendDegreeFeature();
        minRecommendDegreeFeature = RecommendDegreeFeature.getMinRecommendDegreeFeature();
        List<String> allHashKeys = networkIssueInfoDao.queryAllIssueHashKeys();
        LOGGER.info("[RecommendDegreeUpdateTask]buildIssuesNeedUpdate allHashKeys size={}", allHashKeys.size());
        LOGGER.debug("[RecommendDegreeUpdateTask] allHashKeys={}", JsonUtil.toJson(allHashKeys));
        // One similar-issue query per hash key; each group updates the shared lists and bounds.
        for (String hashKey : allHashKeys) {
            List<NetworkIssueInfo> issueInfos = networkIssueInfoDao.querySimilarIssues(hashKey);
            calculateFeature(issueInfos, hashKey);
        }
        // Must come after the loop, because normalization needs max and min taken over every
        // group.
        calculateRecommendDegree();
    }

    /**
     * 计算相似故障组内特征集,其中recommendDegree只有最新故障一条
     */
    private void calculateFeature(List<NetworkIssueInfo> issueInfos, String hashKey) {
        // Taken once so every open issue in the group is measured up to the same instant.
        long currentTime = System.currentTimeMillis();
        // Group size is the repeat count; the group is assumed non-empty, as the max and min
        // lookups below call get().
        int repeatTimes = issueInfos.size();
        RecommendDegreeFeature lastIssueFeature = new RecommendDegreeFeature();
        // Traffic level and import area are set to their fixed weight values, the same constant
        // for every group.
        lastIssueFeature.setFaultyObjectTrafficLevel(FeatureWeightEnum.FAULTY_OBJECT_TEAFFIC_LEVEL
                .getWeightValue());
        lastIssueFeature.setImportArea(FeatureWeightEnum.IMPORT_AERA.getWeightValue());
        // A null result from the relation DAO becomes 0.
        lastIssueFeature.setServiceIncidentPriority(Optional.ofNullable(queryMaxAffectedServiceNumByHashKey(hashKey))
                .orElse(0));

        lastIssueFeature.setRepeatTimes(repeatTimes);
        // Sums each issue's lifetime: clearTime minus createTime when closed, otherwise now minus
        // createTime. Example: one closed issue created at 1000 and cleared at 4000, plus one open
        // issue created at 9000 with now at 10000, gives 3000 + 1000 = 4000.
        lastIssueFeature.setDurations(
                issueInfos.stream().mapToDouble(issueInfo ->
                        StringUtils.equals(IssueStatusEnum.CLOSED.getStrStatus(), issueInfo.getStatus())
                                ? issueInfo.getClearTime() - issueInfo.getCreateTime()
                                : currentTime - issueInfo.getCreateTime()
                ).sum());

        // Newest and first issue are chosen by highest and lowest csn, not by create time.
        NetworkIssueInfo lastIssueInfo = issueInfos.stream().max(Comparator.comparing(NetworkIssueInfo::getCsn)).get(); //最新故障
        NetworkIssueInfo firstIssueInfo = issueInfos.stream().min(Comparator.comparing(NetworkIssueInfo::getCsn)).get(); //首次故障
        lastIssueFeature.setDeviceRole(Optional
                .ofNullable(devAllRoleLevelMap.get(lastIssueInfo.getSourceObjCategory())).orElse(0));
        lastIssueFeature.setFaultType(Optional.ofNullable(lastIssueInfo.getRootCauseCoefficient()).orElse(0.0));
        // Mean gap between repeats: 4 issues whose first and last were created at 1000 and 7000
        // give 6000 / 3 = 2000; a single issue gives 0.0.
        lastIssueFeature.setFaultsMeanTime(repeatTimes > 1
                ? (double) (lastIssueInfo.getCreateTime() - firstIssueInfo.getCreateTime()) / (repeatTimes - 1) : 0.0);
        // The csn ties this feature set to the database row it updates.
        lastIssueFeature.setCsn(lastIssueInfo.getCsn());
        recommendDegreeFeatureList.add(lastIssueFeature);
        // Passes this group's raw features together with the shared max and min features that
        // later serve as normalization bounds.
        RecommendDegreeFeature.featureCompare(lastIssueFeature, maxRecommendDegreeFeature, minRecommendDegreeFeature);
        LOGGER.debug("calculateFeature complete, List size={}, maxRecommendDegreeFeature={}, minRecommendDegreeFeature={}",
                recommendDegreeFeatureList.size(), JsonUtil.toJson(maxRecommendDegreeFeature),
                JsonUtil.toJson(minRecommendDegreeFeature));

        // 推荐度置0计算集合
        List<RecommendDegreeFeature> otherIssuesNeedReset = issueInfos.stream()
                .filter(issueinfo -> !issueinfo.getCsn().equals(lastIssueInfo.getCsn()))
                .map(issueinfo ->
                        new RecommendDegreeFeature().setCsn(issueinfo.getCsn()).setRecommendDegree(0.00)
                ).collect(Collectors.toList());
        otherRecommendDegreeNeedResetList.addAll(otherIssuesNeedReset);
    }

    /**
     * 计算最新相似故障组的推荐度
     */
    private void calculateRecommendDegree() {
        // Each feature is replaced by its normalized value in place; the max and min objects are
        // separate and stay unchanged during the loop.
        for (RecommendDegreeFeature feature : recommendDegreeFeatureList) {
            // 计算并赋值8个特征标准化值
            feature.setDeviceRole(standardizeFeature(feature.getDeviceRole(),
                    maxRecommendDegreeFeature.getDeviceRole(), minRecommendDegreeFeature.getDeviceRole()))
                    .setFaultType(standardizeFeature(feature.getFaultType(),
                            maxRecommendDegreeFeature.getFaultType(), minRecommendDegreeFeature.getFaultType()))
                    .setDurations(standardizeFeature(feature.getDurations(),
                            maxRecommendDegreeFeature.getDurations(), minRecommendDegreeFeature.getDurations()))
                    .setRepeatTimes(standardizeFeature(feature.getRepeatTimes(),
                            maxRecommendDegreeFeature.getRepeatTimes(), minRecommendDegreeFeature.getRepeatTimes()))
                    .setFaultsMeanTime(standardizeFeature(feature.getFaultsMeanTime(),
                            maxRecommendDegreeFeature.getFaultsMeanTime(),
                            minRecommendDegreeFeature.getFaultsMeanTime()))
                    .setFaultyObjectTrafficLevel(standardizeFeature(feature.getFaultyObjectTrafficLevel(),
                            maxRecommendDegreeFeature.getFaultyObjectTrafficLevel(),
                            minRecommendDegreeFeature.getFaultyObjectTrafficLevel()))
                    .setImportArea(standardizeFeature(feature.getImportArea(),
                            maxRecommendDegreeFeature.getImportArea(), minRecommendDegreeFeature.getImportArea()))
                    .setServiceIncidentPriority(standardizeFeature(feature.getServiceIncidentPriority(),
                            maxRecommendDegreeFeature.getServiceIncidentPriority(),
                            minRecommendDegreeFeature.getServiceIncidentPriority()));

            // 计算并赋值推荐度
            double degreeSum =
                    feature.getDeviceRole() * FeatureWeightEnum.DEVICE_ROLE.getWeightValue()
                            + feature.getFaultType() * FeatureWeightEnum.FAULT_TYPE.getWeightValue()
                            + feature.getDurations() * FeatureWeightEnum.DURATIONS.getWeightValue()
                            + feature.getRepeatTimes() * FeatureWeightEnum.REPEAT_TIMES.getWeightValue()
                            + feature.getFaultsMeanTime() * FeatureWeightEnum.FAULTS_MEAN_TIME.getWeightValue()
                            + feature.getFaultyObjectTrafficLevel()
                            * FeatureWeightEnum.FAULTY_OBJECT_TEAFFIC_LEVEL.getWeightValue()
                            + feature.getImportArea() * FeatureWeightEnum.IMPORT_AERA.getWeightValue()
                            + feature.getServiceIncidentPriority()
                            * FeatureWeightEnum.SERVICE_INCIDENT_PRIORITY.getWeightValue();
            // Converting via the string keeps the printed decimal, then HALF_UP rounds to two
            // places, e.g. 0.345 becomes 0.35.
            feature.setRecommendDegree(new BigDecimal(String.valueOf(degreeSum))
                    .setScale(RECOMMEND_DEGREE_SCALE, RoundingMode.HALF_UP).doubleValue());
        }

        LOGGER.info("calculateRecommendDegree complete, recommendDegreeFeatureList size={}", recommendDegreeFeatureList.size());
    }

    /**
     * 故障特征的标准化公式，Xf = (x -Xmin)/(Xmax -Xmin)
     *
     * @param thisFeature    当前故障特征值
     * @param maxFeature     本次计算同类最大值
     * @param minFeature     本次计算同类最小值
     * @return 标准化后数值
     */
    private Double standardizeFeature(Double thisFeature, Double maxFeature, Double minFeature) {
        BigDecimal maxDecimal = new BigDecimal(String.valueOf(maxFeature));
        BigDecimal minDecimal = new BigDecimal(String.valueOf(minFeature));
        // 当最大值与最小值相同时，返回 1/特征集数量
        if (maxDecimal.compareTo(minDecimal) == 0) {
            // For example, with 4 newest-issue features this returns 0.25 and with 3 returns
            // 0.3333. The list is non-empty here, since this is only called from the loop over it.
            return BigDecimal.ONE
                    .divide(new BigDecimal(recommendDegreeFeatureList.size()), STANDARDIZE_SCALE, RoundingMode.HALF_UP)
                    .doubleValue();
        }
        BigDecimal thisDecimal = new BigDecimal(String.valueOf(thisFeature));
        // Example: x = 5, min = 2, max = 8 gives 3 / 6 = 0.5000, rounded HALF_UP to four places. A
        // value inside the bounds lands in [0, 1].
        return thisDecimal.subtract(minDecimal).divide(maxDecimal.subtract(minDecimal), STANDARDIZE_SCALE, RoundingMode.HALF_UP)
                .doubleValue();
    }

    /**
     * 根据hashKey查询相似故障影响业务数最大值
     *
     * @param hashKey 相似故障hashKey
     * @return 最大影响业务数
     */
    private Integer queryMaxAffectedServiceNumByHashKey(String hashKey) {
        // May return null for a hash key; calculateFeature maps that to 0.
        return serviceIssueRelationDao.queryMaxAffectedServiceNumByHashKey(hashKey);
    }

    /**
     * The package-private getters and setters below expose the run state to same-package code, for
     * example to read or preset the DAOs, lists and bounds.
     */
    NetworkIssueInfoDao getNetworkIssueInfoDao() {
        return networkIssueInfoDao;
    }

    ServiceIssueRelationDao getServiceIssueRelationDao() {
        return serviceIssueRelationDao;
    }

    Map<String, Integer> getDevAllRoleLevelMap() {
        return devAllRoleLevelMap;
    }

    List<RecommendDegreeFeature> getRecommendDegreeFeatureList() {
        return recommendDegreeFeatureList;
    }

    List<RecommendDegreeFeature> getOtherRecommendDegreeNeedResetList() {
        return otherRecommendDegreeNeedResetList;
    }

    RecommendDegreeFeature getMaxRecommendDegreeFeature() {
        return maxRecommendDegreeFeature;
    }

    RecommendDegreeFeature getMinRecommendDegreeFeature() {
        return minRecommendDegreeFeature;
    }

    /**
     * A DAO set here is replaced on the next run, because buildIssuesNeedUpdate looks both DAOs up
     * from Spring again.
     */
    void setNetworkIssueInfoDao(NetworkIssueInfoDao networkIssueInfoDao) {
        this.networkIssueInfoDao = networkIssueInfoDao;
    }

    void setServiceIssueRelationDao(ServiceIssueRelationDao serviceIssueRelationDao) {
        this.serviceIssueRelationDao = serviceIssueRelationDao;
    }

    void setDevAllRoleLevelMap(Map<String, Integer> devAllRoleLevelMap) {
        this.devAllRoleLevelMap = devAllRoleLevelMap;
    }

    void setRecommendDegreeFeatureList(List<RecommendDegreeFeature> recommendDegreeFeatureList) {
        this.recommendDegreeFeatureList = recommendDegreeFeatureList;
    }

    void setOtherRecommendDegreeNeedResetList(List<RecommendDegreeFeature> otherRecommendDegreeNeedResetList) {
        this.otherRecommendDegreeNeedResetList = otherRecommendDegreeNeedResetList;
    }

    void setMaxRecommendDegreeFeature(RecommendDegreeFeature maxRecommendDegreeFeature) {
        this.maxRecommendDegreeFeature = maxRecommendDegreeFeature;
    }

    void setMinRecommendDegreeFeature(RecommendDegreeFeature minRecommendDegreeFeature) {
        this.minRecommendDegreeFeature = minRecommendDegreeFeature;
    }
}
