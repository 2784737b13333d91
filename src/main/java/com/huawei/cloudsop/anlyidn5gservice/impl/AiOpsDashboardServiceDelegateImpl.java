/*
 * Builds the base-station quality dashboard: it turns the requested region into leaf region ids,
 * queries an OLAP history service over REST, and folds the returned rows into an overview object.
 * getOverviewInfo runs the steps in order: resource statistics, then the hourly poor-plus-shutdown
 * trend (missing hours padded and points sorted by time), then station totals from one latest
 * sample, then the five regions with the highest poor proportion. Both queries share one request
 * builder that filters rows by region id with OR-joined like-expressions. getAllRegions separately
 * returns the region tree below the root region.
 */
package com.huawei.cloudsop.anlyidn5gservice.impl;

import com.google.common.collect.Maps;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.enums.TimePeriod;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.model.TimeRange;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.CommonUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.PerfDataUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.RegionUtils;
import com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils.RestUtils;
import com.huawei.cloudsop.anlyidn5gservice.delegate.AiOpsDashboardServiceDelegate;
import com.huawei.cloudsop.anlyidn5gservice.model.BizStatistic;
import com.huawei.cloudsop.anlyidn5gservice.model.DashboardOverviewInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.vo.RestResponse;
import com.huawei.cloudsop.anlyidn5gservice.model.TopnRegion;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.rest.RestfulAction;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Condition;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Expression;
import com.huawei.cloudsop.anlyidn5gwebsite.model.Filter;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRequest;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResponse;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelResult;
import com.huawei.cloudsop.anlyidn5gwebsite.model.NewModelRow;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RegionBaseStationInfo;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RegionRsp;
import com.huawei.cloudsop.anlyidn5gwebsite.util.TimeUtil;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.sqm.cbb.common.api.RestSender;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 描述: Dashboard功能
 */
@SuppressWarnings("PMD")
@Component
public class AiOpsDashboardServiceDelegateImpl implements AiOpsDashboardServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(AiOpsDashboardServiceDelegateImpl.class);

    /**
     * Separator of the region id list held in a row's inventory id value; calRegionInfos credits
     * the row's counts to each id it splits out.
     */
    private static final String REGION_SPLIT = ",";
    /**
     * Indicators requested in every query built by createQueryRequest; of these, only the three
     * NUM entries are read back from row data.
     */
    private static final List<String> DASHBORAD_OVERVIEW_INDICATORS = new LinkedList<>();
    /**
     * Inventory properties requested with each query; calRegionInfos reads the id and name entries
     * from a row's inventory.
     */
    private static final List<String> DASHBORAD_OVERVIEW_PROPERTIES = new LinkedList<>();
    private static final String SHUTDOWN_BASESTATION_NUM = "SHUTDOWN_BASESTATION_NUM";
    private static final String POOR_QUALITY_BASESTATION_NUM = "POOR_QUALITY_BASESTATION_NUM";
    /**
     * Maps a period name to the suffix getOlapTableName appends to the table prefix; the lookups
     * in this class only use MIN1, HOUR and DAY.
     */
    private static final Map<String, String> PERIOD_TBL_NAME_MAPPING = Maps.newHashMap();
    private static final Map<String, Long> PERIOD_MILLIS_MAPPING = Maps.newHashMap();
    /**
     * Scale passed to CommonUtils.getValueByScale for every proportion before findTop5PoorRegion
     * ranks it.
     */
    private static final int TOPN_SCALE = 4;
    /**
     * Upper bound on how many regions getTopNPoorRegion returns.
     */
    private static final int DEFAULT_POOR_PROPORTION_TOPN = 5;

    /**
     * Id treated as the whole-network root: it is added to the leaf list when no region is given,
     * used as the parent in getAllRegions, and matched in findTop5PoorRegion so that no leaf
     * search is made for it.
     */
    private static final String DEFAULT_REGION_IP = "1";

    /**
     * Label for a region whose lookup yields no name, so every ranked entry carries a label.
     */
    private static final String DEFAULT_REGION_NAME = "--";

    @Autowired
    private RestfulAction restfulAction;

    static {
        DASHBORAD_OVERVIEW_INDICATORS.add("POOR_QUALITY_BASESTATION_PERCENT");
        DASHBORAD_OVERVIEW_INDICATORS.add("SHUTDOWN_BASESTATION_PERCENT");
        DASHBORAD_OVERVIEW_INDICATORS.add("GOOD_QUALITY_BASESTATION_NUM");
        DASHBORAD_OVERVIEW_INDICATORS.add("SHUTDOWN_BASESTATION_NUM");
        DASHBORAD_OVERVIEW_INDICATORS.add("POOR_QUALITY_BASESTATION_NUM");

        DASHBORAD_OVERVIEW_PROPERTIES.add("name");
        DASHBORAD_OVERVIEW_PROPERTIES.add("id");

        PERIOD_TBL_NAME_MAPPING.put("MIN1", TimePeriod.MIN1.name());
        PERIOD_TBL_NAME_MAPPING.put("HOUR", TimePeriod.HOUR.name());
        PERIOD_TBL_NAME_MAPPING.put("DAY", TimePeriod.DAY.name());
        PERIOD_TBL_NAME_MAPPING.put("WEEK", TimePeriod.WEEK.name());
        PERIOD_TBL_NAME_MAPPING.put("MONTH", TimePeriod.MONTH.name());
        PERIOD_TBL_NAME_MAPPING.put("YEAR", TimePeriod.YEAR.name());

        PERIOD_MILLIS_MAPPING.put(TimePeriod.MIN1.name(), TimePeriod.MIN1.getMillisecond());
        PERIOD_MILLIS_MAPPING.put(TimePeriod.HOUR.name(), TimePeriod.HOUR.getMillisecond());
        PERIOD_MILLIS_MAPPING.put(TimePeriod.DAY.name(), TimePeriod.DAY.getMillisecond());
        PERIOD_MILLIS_MAPPING.put(TimePeriod.WEEK.name(), TimePeriod.WEEK.getMillisecond());
        PERIOD_MILLIS_MAPPING.put(TimePeriod.MONTH.name(), TimePeriod.DAY.getMillisecond());
    }

    /**
     * 获取overview参数
     *
     * @param context 上下文
     * @param timestamp 起止时间戳
     * @param userDefinedPeriod 时间粒度
     * @param regionId 区域
     * @return 结果
     * @throws ServiceException 异常
     */
    @Override
    public DashboardOverviewInfo getOverviewInfo(HttpContext context, long timestamp, String userDefinedPeriod,
            String regionId) throws ServiceException {
        LOGGER.warn("getOverviewInfo begin， regionId：{}，timestamp：{},userDefinedPeriod:{}", regionId,
                timestamp, userDefinedPeriod);
        // 封装返回参数
        DashboardOverviewInfo overviewInfo = new DashboardOverviewInfo();
        // The leaf ids collected here restrict both OLAP queries through constructAreaFilter and
        // are also passed to fillStaticResourceStatistic.
        List<String> leafRegionIds = new ArrayList<>();
        if (StringUtils.isEmpty(regionId)) {
            // 全网的根节点
            leafRegionIds.addAll(RegionUtils.queryWholeNetworkLeafIds());
            // With no region given, the root id is queried alongside the whole-network leaves, and
            // findTop5PoorRegion later ranks the top-level children.
            leafRegionIds.add(DEFAULT_REGION_IP);
        } else {
            // 根据区域ip查找区域对象
            Optional<Region> regionOptional = RegionUtils.queryRegionByRegionid(regionId);
            if (regionOptional.isPresent()) {
                // 根据区域对象查找包括子区域在内的所有区域ID
                RegionUtils.dfsFindLeafRegion(regionOptional.get(), leafRegionIds);
            } else {
                LOGGER.error("can not find region info by regionId:{}", regionId);
                // An unknown id is still queried as given, so the dashboard shows whatever rows
                // match it instead of failing.
                leafRegionIds.add(regionId);
            }
        }
        LOGGER.warn("leafRegionIds:{}", leafRegionIds);
        // The raw regionId, which may be empty, is passed on alongside the expanded leaf list.
        RegionUtils.fillStaticResourceStatistic(overviewInfo, leafRegionIds, regionId);
        // 查询历史数据作为趋势折线图
        List<NewModelResult> nodebProportionTendencyResList = fetchNodebProportionTendency(timestamp,
                userDefinedPeriod, leafRegionIds);
        // 填充基站质量比分布
        fillQualityProportionTendency(overviewInfo, nodebProportionTendencyResList, userDefinedPeriod, timestamp);
        // 1 填充基站业务统计信息 2 Top5区域差基站占比
        // 查询最近一分钟的实时输入
        List<NewModelResult> baseStationData = fetchBsData(timestamp, userDefinedPeriod, leafRegionIds);
        // This always sets a BizStatistic, zeroed when no data arrived, so the getBizStatistic
        // call below never sees null.
        fillNodebBizStatistic(overviewInfo, baseStationData);
        // 更新基站数量
        BizStatistic bizStatistic = overviewInfo.getBizStatistic();
        // The count becomes the sum over the latest sample; for example, 80 normal, 15 poor and 5
        // shutdown give 100, replacing any value set earlier.
        overviewInfo.getResourceStatics()
                .setBaseStationNum(bizStatistic.getNormalBizNum() + bizStatistic.getPoorQualityBizNum() + bizStatistic
                        .getShutdownBizNum());
        // 计算top5
        fillTop5PoorRegion(overviewInfo, baseStationData, regionId);
        LOGGER.warn("getOverviewInfo end.");
        return overviewInfo;
    }

    /**
     * 请求所有区域信息
     *
     * @param context 上下文
     * @return restResult
     * @throws ServiceException 异常
     */
    @Override
    public RestResponse getAllRegions(HttpContext context) throws ServiceException {
        LOGGER.warn("begin to getAllRegions");
        List<RegionRsp> regionRspList = new ArrayList<>(30);
        // 查找ip=1的顶层区域下的子区域
        Optional<EntityDataDto<Region>> regionDatas = RegionUtils.queryRegionsByParentId(DEFAULT_REGION_IP);
        // When the root has no children, the response is still OK, with an empty list and a
        // failure message.
        if (!regionDatas.isPresent()) {
            return RestUtils
                    .newResponse(RestResponse.ResultEnum.OK, "query all region failed, no region.", regionRspList);
        }
        for (Region region : regionDatas.get().getEntities()) {
            String regionName = region.getName();
            // Regions with an empty name or the literal text null are left out, together with
            // their whole subtree.
            if (StringUtils.isEmpty(regionName) || "null".equals(regionName)) {
                LOGGER.error("regionName is null,regionId:{}", region.getId());
                continue;
            }
            // Each kept top-level region becomes a node, and dfsFindChildRegion fills its children
            // recursively.
            RegionRsp regionRspTmp = new RegionRsp();
            regionRspTmp.setRegionName(regionName);
            regionRspTmp.setRegionId(region.getId());
            // 递归填充子区域
            RegionUtils.dfsFindChildRegion(regionRspTmp, region);
            regionRspList.add(regionRspTmp);
        }
        LOGGER.warn("end getAllRegions.");
        return RestUtils.newResponse(RestResponse.ResultEnum.OK, "query all region success.", regionRspList);
    }

    /**
     * Ranks regions by poor proportion using only the last result of the latest-sample query; any
     * early return leaves the overview's top-five list unset.
     */
    private void fillTop5PoorRegion(DashboardOverviewInfo overviewInfo, List<NewModelResult> onePeriodData,
            String queryRegionId) {
        if (CollectionUtils.isEmpty(onePeriodData)) {
            LOGGER.error("last one period data is null, fillTop5PoorRegion failed.");
            return;
        }
        // 取出最后一条记录
        NewModelResult resOfLastestPeriod = onePeriodData.get(onePeriodData.size() - 1);
        // Only the final NewModelResult is used; any earlier results in the list are ignored.
        List<NewModelRow> rows = resOfLastestPeriod.getRows();
        if (CollectionUtils.isEmpty(rows)) {
            LOGGER.error("row is empty...return..");
            return;
        }
        // 基站质量差占比指
        List<RegionBaseStationInfo> regionInfos = new ArrayList<>(rows.size());
        // Each row adds its counts to every region id it lists, building one accumulated entry per
        // id.
        for (NewModelRow row : rows) {
            calRegionInfos(regionInfos, row);
        }
        // 查找页面查询的childRegion
        Optional<EntityDataDto<Region>> childRegionDatas = getRegionEntityDataDto(queryRegionId);
        // The ranking covers the children of the queried region, or the top level when no region
        // was given; if that lookup finds nothing, no ranking is made.
        if (!childRegionDatas.isPresent()) {
            LOGGER.error("query childRegion failed by regionId:{}", queryRegionId);
            return;
        }
        LOGGER.warn("childRegionDatas size:{}", childRegionDatas.get().getTotalNum());
        // 求Top5
        List<TopnRegion> top5RegionPoorProportion = findTop5PoorRegion(regionInfos, childRegionDatas.get(),
                queryRegionId);
        overviewInfo.setTop5RegionPoorProportion(top5RegionPoorProportion);
    }

    /**
     * 计算每条数据对应的各个子区域的基站数量以及质差占比
     *
     * @param regionInfos regionInfos
     * @param row 参数
     */
    private void calRegionInfos(List<RegionBaseStationInfo> regionInfos, NewModelRow row) {
        Map<String, Double> rowData = row.getData();
        Map<String, String> rowInventory = row.getInventory();
        // 优质，关机，质差基站数量
        long goodQualityBasestationNum = Optional
                .ofNullable(rowData.getOrDefault("GOOD_QUALITY_BASESTATION_NUM", 0.0)).orElse(0.0).longValue();
        // Like the line above, ofNullable also maps a key that is present with a null value to 0,
        // which getOrDefault alone would return as null.
        long shutdownBasestationNum = Optional
                .ofNullable(rowData.getOrDefault(SHUTDOWN_BASESTATION_NUM, 0.0)).orElse(0.0).longValue();
        long poorQualityBasestationNum = Optional
                .ofNullable(rowData.getOrDefault(POOR_QUALITY_BASESTATION_NUM, 0.0)).orElse(0.0).longValue();
        double poorProportion = 0;
        // Shutdown stations count as poor: 6 good, 3 poor and 1 shutdown give a total of 10 and a
        // proportion of (3 + 1) / 10 = 0.4. A zero total keeps 0 instead of dividing by zero.
        long bsTotalNum = shutdownBasestationNum + poorQualityBasestationNum + goodQualityBasestationNum;
        if (bsTotalNum != 0) {
            poorProportion = (double) (shutdownBasestationNum + poorQualityBasestationNum) / bsTotalNum;
        }
        // 每条记录的区域id（数组）
        String regionId = rowInventory.getOrDefault("id", "");
        String regionName = rowInventory.getOrDefault("name", "");
        LOGGER.warn("regionid:{},regionName:{}", regionId, regionName);
        // A row without an id cannot be credited to any region and is dropped.
        if (StringUtils.isEmpty(regionId)) {
            return;
        }
        // The id value may list several regions separated by commas, and the same counts go to
        // each one; for example, id a,b adds the row to both a and b.
        String[] regionIdArr = regionId.split(REGION_SPLIT);
        // 封装一个普通的基站数量统计
        RegionBaseStationInfo oneBasicRegion = new RegionBaseStationInfo();
        // One entry carries this row's counts; findSubRegions only reads from it and stores any
        // new entry as a separate object.
        oneBasicRegion.setGoodQualityBasestationNum(goodQualityBasestationNum);
        oneBasicRegion.setShutdownBasestationNum(shutdownBasestationNum);
        oneBasicRegion.setPoorQualityBasestationNum(poorQualityBasestationNum);
        oneBasicRegion.setPoorProportion(poorProportion);
        for (String subRegionid : regionIdArr) {
            // Names are looked up once per listed id, so a row with n ids costs n region queries.
            Optional<Region> region = RegionUtils.queryRegionByRegionid(subRegionid);
            String subRegionName = "";
            if (region.isPresent()) {
                subRegionName = region.get().getName();
            }
            // An unknown id and a region with an empty name both end up labelled
            // DEFAULT_REGION_NAME.
            if (StringUtils.isEmpty(subRegionName)) {
                subRegionName = DEFAULT_REGION_NAME;
            }
            LOGGER.warn("subRegionid:{},subRegionName:{}", subRegionid, subRegionName);
            // 收集每个子区域的质差情况
            findSubRegions(regionInfos, oneBasicRegion, subRegionid, subRegionName);
        }
    }

    /**
     * Chooses the regions to rank: the top-level children when no region id is given, otherwise
     * the direct children of that region.
     */
    private Optional<EntityDataDto<Region>> getRegionEntityDataDto(String queryRegionId) {
        Optional<EntityDataDto<Region>> childRegionDatas;
        if (StringUtils.isEmpty(queryRegionId)) {
            childRegionDatas = RegionUtils.queryChildRegionWhenTop();
        } else {
            childRegionDatas = RegionUtils.queryRegionsByParentId(queryRegionId);
        }
        return childRegionDatas;
    }

    /**
     * 将基站数量累加到对应regionId的统计中，不存在则新增一条
     *
     * @param regionInfos regionInfos
     * @param oneBasicRegion oneBasicRegion
     * @param subRegionid subRegionid
     * @param subRegionName subRegionName
     */
    private void findSubRegions(List<RegionBaseStationInfo> regionInfos, RegionBaseStationInfo oneBasicRegion,
            String subRegionid, String subRegionName) {
        // Adds the row's counts to the entry with the same region id, or appends a new entry when
        // none exists, so each id accumulates in a single entry.
        boolean existRegionFlag = false;
        long poor = oneBasicRegion.getPoorQualityBasestationNum();
        long good = oneBasicRegion.getGoodQualityBasestationNum();
        long shutdown = oneBasicRegion.getShutdownBasestationNum();
        double proportion = oneBasicRegion.getPoorProportion();
        // 累加各子区域的质差基站数量
        for (RegionBaseStationInfo existRegion : regionInfos) {
            if (!existRegion.getRegionId().equals(subRegionid)) {
                continue;
            }
            existRegionFlag = true;
            existRegion.setGoodQualityBasestationNum(existRegion.getGoodQualityBasestationNum() + good);
            existRegion.setPoorQualityBasestationNum(existRegion.getPoorQualityBasestationNum() + poor);
            existRegion.setShutdownBasestationNum(existRegion.getShutdownBasestationNum() + shutdown);
            // The proportion is recomputed from the merged counts, not averaged. An entry at 6
            // good, 3 poor and 1 shutdown plus a row of 2, 1 and 1 becomes 8, 4 and 2, giving (4 +
            // 2) / 14 ≈ 0.4286.
            long existTotal = existRegion.getShutdownBasestationNum()
                    + existRegion.getPoorQualityBasestationNum() + existRegion.getGoodQualityBasestationNum();
            double poorProportion = existTotal == 0 ? 0.0 : (double) (existRegion.getShutdownBasestationNum()
                    + existRegion.getPoorQualityBasestationNum()) / existTotal;
            existRegion.setPoorProportion(poorProportion);
            // The loop stops at the first match, so only one entry per id is ever updated.
            break;
        }

        // A new entry reuses the row's own proportion, since its counts are exactly the row's
        // counts.
        if (!existRegionFlag) {
            RegionBaseStationInfo regionInfo = new RegionBaseStationInfo()
                    .setRegionId(subRegionid)
                    .setRegionName(subRegionName)
                    .setGoodQualityBasestationNum(good)
                    .setPoorQualityBasestationNum(poor)
                    .setShutdownBasestationNum(shutdown)
                    .setPoorProportion(proportion);
            regionInfos.add(regionInfo);
        }
    }

    /**
     * Produces up to five ranked entries in one of three ways: the queried region's own entry when
     * it has no children, all accumulated entries when no child has a name, or otherwise one
     * aggregate per child.
     */
    private List<TopnRegion> findTop5PoorRegion(List<RegionBaseStationInfo> regionInfos,
            EntityDataDto<Region> childRegionDatas, String queryRegionId) {
        List<TopnRegion> top5RegionPoorProportion = new ArrayList<>();
        List<Region> regionList = childRegionDatas.getEntities();
        int size = regionList.size();
        // 没有子区域时，只取查询区域本身的统计
        if (size == 0) {
            LOGGER.warn("child region size is zero.");
            // Only the entry whose id equals the queried region survives, so the result has at
            // most one element.
            List<RegionBaseStationInfo> calRegionInfos = regionInfos.stream()
                    .filter(regionBaseStationInfo -> queryRegionId.equals(regionBaseStationInfo.getRegionId()))
                    .collect(Collectors.toList());
            // Proportions are reduced to TOPN_SCALE in place on the accumulated entries before
            // ranking.
            calRegionInfos.forEach(u -> u.setPoorProportion(
                    CommonUtils.getValueByScale(TOPN_SCALE, u.getPoorProportion())));
            return getTopNPoorRegion(calRegionInfos, top5RegionPoorProportion);
        }

        // allMatch is true only when the non-empty child list has no named region; the ranking
        // then uses the per-id entries directly.
        if (regionList.stream().allMatch(
                region -> StringUtils.isEmpty(region.getName()))) {
            LOGGER.warn("all child region name is null, have no region.");
            regionInfos.forEach(
                    u -> u.setPoorProportion(CommonUtils.getValueByScale(TOPN_SCALE, u.getPoorProportion())));
            return getTopNPoorRegion(regionInfos, top5RegionPoorProportion);
        }
        // 接口得到的regionInfos中所有的基站数量。
        long bsSum = regionInfos.stream()
                .mapToLong(u -> u.getShutdownBasestationNum() + u.getPoorQualityBasestationNum()
                        + u.getGoodQualityBasestationNum()).sum();
        // 用于计算各个父区域的质差基站数量
        List<RegionBaseStationInfo> parentRegionList = new ArrayList<>(size);
        // bsSum is the shared denominator for every child. It adds up all accumulated entries, so
        // a row listed under several ids counts once per id, and each child's share is measured
        // against this overall sum rather than against its own stations.
        LOGGER.warn("regionInfos:{}", regionInfos);
        for (Region childRegion : childRegionDatas.getEntities()) {
            List<String> leafRegionIds = new ArrayList<>();
            // 为首region,视为全网区域
            if (DEFAULT_REGION_IP.equals(childRegion.getId())) {
                leafRegionIds.add(DEFAULT_REGION_IP);
            } else {
                // 具体区域，递归到底
                RegionUtils.dfsFindLeafRegion(childRegion, leafRegionIds);
            }
            LOGGER.warn("regionName:{},regionId:{},leafRegionIds:{}", childRegion.getName(),
                    childRegion.getId(), leafRegionIds);
            // 查询父区域下属区域的质差+关机总数
            long poorBsNum = regionInfos.stream()
                    .filter(regionBaseStationInfo -> leafRegionIds.contains(regionBaseStationInfo.getRegionId()))
                    .mapToLong(u -> u.getPoorQualityBasestationNum() + u.getShutdownBasestationNum())
                    .sum();
            // Example: with bsSum at 200 and entries under this child's leaves holding 12 poor and
            // 8 shutdown, the proportion is 20 / 200 = 0.1. A zero bsSum leaves it at 0.
            double poorProportion = 0;
            if (bsSum != 0) {
                poorProportion = (double) poorBsNum / bsSum;
            }
            String regionName = childRegion.getName();
            // Only id, name and proportion are set, because the ranking uses the proportion alone.
            RegionBaseStationInfo everyParentRegion = new RegionBaseStationInfo()
                    .setRegionId(childRegion.getId())
                    .setRegionName(StringUtils.isEmpty(regionName) ? DEFAULT_REGION_NAME : regionName)
                    .setPoorProportion(CommonUtils.getValueByScale(TOPN_SCALE, poorProportion));
            parentRegionList.add(everyParentRegion);
        }

        // Children whose leaves match no entry still appear, with proportion 0, and can take
        // places in the top five.
        return getTopNPoorRegion(parentRegionList, top5RegionPoorProportion);
    }

    /**
     * Sorts the entries by descending poor proportion without reordering the input, keeps the
     * first DEFAULT_POOR_PROPORTION_TOPN, and appends each as area name and value to the given
     * list, which is also returned.
     */
    private List<TopnRegion> getTopNPoorRegion(List<RegionBaseStationInfo> regionInfos,
            List<TopnRegion> top5RegionPoorProportion) {
        // Stream sorting is stable here, so regions with equal proportions keep their input order.
        List<RegionBaseStationInfo> top5PoorRegion = regionInfos.stream()
                .sorted(Comparator.comparingDouble(RegionBaseStationInfo::getPoorProportion).reversed())
                .limit(DEFAULT_POOR_PROPORTION_TOPN)
                .collect(Collectors.toList());
        top5PoorRegion.forEach(regionBaseStationInfo -> {
            TopnRegion topnRegion = new TopnRegion();
            topnRegion.setArea(regionBaseStationInfo.getRegionName());
            topnRegion.setValue(regionBaseStationInfo.getPoorProportion());
            top5RegionPoorProportion.add(topnRegion);
        });
        return top5RegionPoorProportion;
    }

    /**
     * Fetches a snapshot of station counts at a single instant; every failure path returns an
     * empty list instead of throwing.
     */
    private List<NewModelResult> fetchBsData(long timestamp, String userDefinedPeriod,
            List<String> leafRegionIds) {
        long queryTime = timestamp;
        // For WEEK the snapshot is taken at the current time, and the timestamp passed in is
        // ignored.
        if (TimePeriod.WEEK.name().equals(userDefinedPeriod)) {
            // 起止均使用当前系统时间
            queryTime = System.currentTimeMillis();
        }
        // 实时查询（当前、当天零点、最近7天）使用分钟表，其余使用天表
        String tableName = getOlapTableName(TimePeriod.DAY.name());
        // By default the day table is read at exactly queryTime, for example at a past day's zero
        // point in a historical DAY view.
        TimeRange timeRange = new TimeRange().setStartTime(queryTime).setEndTime(queryTime);
        // CURRENT, an exact match with today's zero point, and WEEK all switch to the minute
        // table, read at its newest data time.
        if (TimePeriod.CURRENT.name().equals(userDefinedPeriod) || TimeUtil.getZeroPointOfDay() == queryTime
                || TimePeriod.WEEK.name().equals(userDefinedPeriod)) {
            // 查询分钟表最近有效数据时间
            long lastestValidTime = queryTime / TimePeriod.SECOND.getMillisecond() * TimePeriod.SECOND.getMillisecond();
            tableName = getOlapTableName(TimePeriod.MIN1.name());
            try {
                lastestValidTime = TimeUtil.getTimeOfLastestData(tableName);
                // A newest time that is not positive means the minute table has nothing usable, so
                // no data is returned.
                if (lastestValidTime <= 0) {
                    LOGGER.error("lastesValidTime invalid:{}", lastestValidTime);
                    return new ArrayList<>(0);
                }
                // In today's DAY view, minute data older than today's zero point lies before the
                // requested day, so an empty list is returned.
                if (TimeUtil.getZeroPointOfDay() == queryTime && TimePeriod.DAY.name().equals(userDefinedPeriod)
                        && lastestValidTime < TimeUtil.getZeroPointOfDay()) {
                    // 当天还没有数据，返回空
                    LOGGER.error("lastesValidTime is not in current day:{}", lastestValidTime);
                    return new ArrayList<>(0);
                }
            } catch (ServiceException e) {
                // The lookup error is only logged, and the query goes on with the rounded fallback
                // time.
                LOGGER.error("find lastestData of table:{} failed.err:{}", tableName, e.getMessage());
            }
            // Start and end are equal, so the request asks for a single sample time.
            timeRange.setStartTime(lastestValidTime).setEndTime(lastestValidTime);
        }

        try {
            Optional<NewModelRequest> requestWrapperd = createQueryRequest(
                    timeRange, tableName, leafRegionIds);
            // createQueryRequest is empty only for an empty table name; the exception thrown here
            // is caught below and becomes an empty list.
            NewModelRequest request = requestWrapperd
                    .orElseThrow(() -> new ServiceException("query params is illegal,please check"));
            NewModelResponse response = RestSender.postParamWithBody(
                    "/rest/misara/svc-history/v2/datas/olap", request, NewModelResponse.class);
            return response.getResultSet();
        } catch (ServiceException e) {
            LOGGER.error("error while request lastest time of table: {},err:{}", tableName, e.getMessage());
            return new ArrayList<>(0);
        }
    }

    /**
     * Fetches the hourly trend over the window from getTblNameAndQueryTimeWindow. Unlike
     * fetchBsData, an empty request throws out to getOverviewInfo, while a failed REST call yields
     * an empty list.
     */
    private List<NewModelResult> fetchNodebProportionTendency(long timestamp, String userDefinedPeriod,
            List<String> leafRegionIds) throws ServiceException {
        Pair<String, TimeRange> tblNameAndQueryTimeWindow = getTblNameAndQueryTimeWindow(
                userDefinedPeriod,
                timestamp);
        String tblName = tblNameAndQueryTimeWindow.getLeft();
        // getValue returns the right element of the commons Pair, which is the time window.
        TimeRange timeRange = tblNameAndQueryTimeWindow.getValue();
        Optional<NewModelRequest> requestWrapperd = createQueryRequest(timeRange, tblName, leafRegionIds);
        NewModelRequest request = requestWrapperd
                .orElseThrow(() -> new ServiceException("query params is illegal,please check"));
        NewModelResponse response;
        try {
            // 调用olap查询接口
            response = RestSender.postParamWithBody("/rest/misara/svc-history/v2/datas/olap",
                    request, NewModelResponse.class);
        } catch (ServiceException e) {
            // 日志记录后端错误，异常对用户透明，给用户返回空
            LOGGER.error("query perfolapservice error,e:{}", e.getMessage());
            return new ArrayList<>();
        }
        return response.getResultSet();
    }

    /**
     * Sums good, shutdown and poor counts over all rows of the last result into a new
     * BizStatistic, which is set on the overview on every path.
     */
    private void fillNodebBizStatistic(DashboardOverviewInfo overviewInfo,
            List<NewModelResult> baseStationData) {
        BizStatistic bizStatistic = new BizStatistic();
        if (CollectionUtils.isEmpty(baseStationData)) {
            LOGGER.error("last one period data is null.");
            overviewInfo.setBizStatistic(bizStatistic);
            return;
        } else {
            // 取出最后一条记录
            NewModelResult resOfLastestPeriod = baseStationData.get(baseStationData.size() - 1);
            List<NewModelRow> rows = resOfLastestPeriod.getRows();
            if (CollectionUtils.isEmpty(rows)) {
                LOGGER.error("row is empty...return..");
                overviewInfo.setBizStatistic(bizStatistic);
                return;
            }

            // The sums are ints and each value is cut down with intValue, so 2.9 counts as 2.
            int goodQualityBasestationNumSum = 0;
            int shutdownBasestationNumSum = 0;
            int poorQualityBasestationNumSum = 0;
            // 遍历行，汇总出每个区域的基站数
            for (NewModelRow newModelRow : rows) {
                // 取当前行每条数据
                Map<String, Double> rowData = newModelRow.getData();
                int goodQualityBasestationNum = Optional
                        .ofNullable(rowData.getOrDefault("GOOD_QUALITY_BASESTATION_NUM", 0.0)).orElse(0.0).intValue();
                goodQualityBasestationNumSum += goodQualityBasestationNum;
                int shutdownBasestationNum = Optional
                        .ofNullable(rowData.getOrDefault(SHUTDOWN_BASESTATION_NUM, 0.0)).orElse(0.0).intValue();
                shutdownBasestationNumSum += shutdownBasestationNum;
                int poorQualityBasestationNum = Optional
                        .ofNullable(rowData.getOrDefault(POOR_QUALITY_BASESTATION_NUM, 0.0)).orElse(0.0).intValue();
                poorQualityBasestationNumSum += poorQualityBasestationNum;
            }
            bizStatistic.setNormalBizNum(goodQualityBasestationNumSum);
            bizStatistic.setShutdownBizNum(shutdownBasestationNumSum);
            bizStatistic.setPoorQualityBizNum(poorQualityBasestationNumSum);
            overviewInfo.setBizStatistic(bizStatistic);
        }
    }

    /**
     * Turns each hourly result into a time point whose value is the absolute count of poor plus
     * shutdown stations across its rows, not a ratio.
     */
    private void fillQualityProportionTendency(DashboardOverviewInfo overviewInfo,
            List<NewModelResult> resultSet, String userDefinedPeriod, long timestamp) {
        // 构建结构及封装结果
        List<com.huawei.cloudsop.anlyidn5gservice.model.Pair> poorAndShutDownProportionTendency = new LinkedList<>();
        if (CollectionUtils.isEmpty(resultSet)) {
            LOGGER.error("resultSet is empty.");
            overviewInfo.setPoorQualityAndShutDownProportionTendency(poorAndShutDownProportionTendency);
            return;
        } else {
            TimeRange timeRange = new TimeRange();
            // The window is recomputed with the same rules used for the query, so the padding
            // covers the queried hours.
            getTimeRangeByPeriod(userDefinedPeriod, timestamp, timeRange);
            Set<Long> existTimeList = new HashSet<>();
            // 构建质差基站占比
            for (NewModelResult newModelResult : resultSet) {
                Long timeId = newModelResult.getTime();
                com.huawei.cloudsop.anlyidn5gservice.model.Pair poorShutDownPair =
                        new com.huawei.cloudsop.anlyidn5gservice.model.Pair();
                poorShutDownPair.setTimeId(timeId);
                List<NewModelRow> newModelRows = newModelResult.getRows();
                // A result without rows is not recorded in existTimeList, so fillZeroTendency pads
                // its hour.
                if (CollectionUtils.isEmpty(newModelRows)) {
                    continue;
                }
                // 小时的各个区域的总和
                double poorAndShutDownNum = 0;
                for (NewModelRow row : newModelRows) {
                    // 质差总个数
                    Double poor = row.getData().getOrDefault(POOR_QUALITY_BASESTATION_NUM, 0.0);
                    // The data map may hold null values, which count as 0.
                    Double poorValue = poor == null ? 0 : poor;
                    Double shutDown = row.getData().getOrDefault(SHUTDOWN_BASESTATION_NUM, 0.0);
                    Double shutDownValue = shutDown == null ? 0 : shutDown;
                    // Example: rows with 3 poor and 1 shutdown, and 2 poor and 0 shutdown, give a
                    // value of 6 for that hour.
                    poorAndShutDownNum = poorAndShutDownNum + poorValue + shutDownValue;
                }
                existTimeList.add(timeId);
                poorShutDownPair.setValue(poorAndShutDownNum);
                poorAndShutDownProportionTendency.add(poorShutDownPair);
            }
            // 对于一些空的时间点，补0处理
            fillZeroTendency(poorAndShutDownProportionTendency,
                    existTimeList, timeRange, userDefinedPeriod, timestamp);
            // 按时间升序排序
            poorAndShutDownProportionTendency
                    .sort(Comparator.comparing(com.huawei.cloudsop.anlyidn5gservice.model.Pair::getTimeId));
            overviewInfo.setPoorQualityAndShutDownProportionTendency(poorAndShutDownProportionTendency);
        }
    }

    /**
     * Appends a pair with only its time set for each hourly step of the window that has no data
     * point; the caller sorts afterwards because these pairs land at the end.
     */
    private void fillZeroTendency(List<com.huawei.cloudsop.anlyidn5gservice.model.Pair> poorAndShutDownProportionTendency,
            Set<Long> existTimeList, TimeRange timeRange, String userDefinedPeriod, long timestamp) {
        long endTime = timeRange.getEndTime();
        // For the live views (CURRENT, today's DAY and WEEK), the loop stops one hour early when
        // the last hour has no data, so a missing newest hour is left out instead of padded.
        if ((TimePeriod.CURRENT.name().equals(userDefinedPeriod) || (TimePeriod.DAY.name().equals(userDefinedPeriod)
                && TimeUtil.getZeroPointOfDay() == timestamp) || TimePeriod.WEEK.name().equals(userDefinedPeriod))
                && !existTimeList.contains(timeRange.getEndTime())) {
            endTime -= TimePeriod.HOUR.getMillisecond();
        }
        // Steps are whole hours from the start. For example, a start of 00:00 and an end of 03:00
        // with data at 00:00 and 02:00 pads 01:00 and 03:00, unless the live-view rule above
        // dropped 03:00.
        for (long start = timeRange.getStartTime(); start <= endTime;
                start += TimePeriod.HOUR.getMillisecond()) {
            if (!existTimeList.contains(start)) {
                com.huawei.cloudsop.anlyidn5gservice.model.Pair zeroPair =
                        new com.huawei.cloudsop.anlyidn5gservice.model.Pair();
                zeroPair.setTimeId(start);
                poorAndShutDownProportionTendency.add(zeroPair);
            }
        }
    }

    /**
     * 创建查询请求体
     *
     * @param timeRange 查询时间窗口
     * @param tableName 表名
     * @param leafRegionIds 区域id列表
     * @return 请求体，表名为空时为空
     */
    private Optional<NewModelRequest> createQueryRequest(TimeRange timeRange, String tableName,
            List<String> leafRegionIds) {
        // An empty table name is the only case that yields an empty Optional.
        if (StringUtils.isEmpty(tableName)) {
            LOGGER.warn("input params is illegal., tableName: {}", tableName);
            return Optional.empty();
        }

        NewModelRequest requestEntity = new NewModelRequest();
        requestEntity.setType(tableName);
        requestEntity.setIndicators(DASHBORAD_OVERVIEW_INDICATORS);
        requestEntity.setProperties(DASHBORAD_OVERVIEW_PROPERTIES);
        requestEntity.setStartTime(timeRange.getStartTime());
        requestEntity.setEndTime(timeRange.getEndTime());
        // 区域筛选条件
        Condition cond = constructAreaFilter(leafRegionIds);
        // The region condition goes into the inventory filter, so it is matched against inventory
        // properties such as id.
        Filter filter = new Filter();
        filter.setInvFilter(cond);
        requestEntity.setFilter(filter);
        return Optional.of(requestEntity);
    }

    /**
     * 构建区域筛选条件
     *
     * @param leafRegionIds 区域id列表
     * @return 区域筛选条件
     */
    private Condition constructAreaFilter(List<String> leafRegionIds) {
        // 区域筛选数据
        Condition cond = new Condition();
        // With no ids, an empty Condition is returned, with neither criteria nor expressions set.
        if (CollectionUtils.isEmpty(leafRegionIds)) {
            return cond;
        }
        List<Expression> filterCondList = new ArrayList<>();
        // 每个表达式带id，criteria 通过这些id以 or 组合
        String prefix = "areaFilter";
        StringBuilder criteria = new StringBuilder();
        criteria.append("(");
        // Each id gets a like-expression on the id property with a numbered id, and the criteria
        // OR those ids together; for ids a and b it reads (areaFilter0 or areaFilter1).
        for (int i = 0; i < leafRegionIds.size(); i++) {
            // 查询子区域就用like
            Expression regionFilterExp = PerfDataUtils.likeExpression(leafRegionIds.get(i), "id");
            regionFilterExp.setId(prefix + i);
            filterCondList.add(regionFilterExp);
            if (i != 0) {
                criteria.append(" or ");
            }
            criteria.append(prefix + i);
        }
        criteria.append(")");
        cond.setCriteria(criteria.toString());
        cond.setCondList(filterCondList);
        return cond;
    }

    /**
     * 根据页面参数获取查询表名及时间窗口
     *
     * @param userDefinedPeriod 时间粒度
     * @param timestamp 起止时间
     * @return 表名及时间窗口
     */
    private Pair<String, TimeRange> getTblNameAndQueryTimeWindow(String userDefinedPeriod,
            long timestamp) throws ServiceException {
        // The trend always reads the hourly table whatever the period; only the window depends on
        // userDefinedPeriod.
        TimeRange timeRange = new TimeRange();
        String tableName = getOlapTableName(TimePeriod.HOUR.name());
        getTimeRangeByPeriod(userDefinedPeriod, timestamp, timeRange);
        return Pair.of(tableName, timeRange);
    }

    /**
     * Fills the window in place; any period other than CURRENT, DAY or WEEK leaves timeRange
     * untouched.
     */
    private void getTimeRangeByPeriod(String userDefinedPeriod, long timestamp, TimeRange timeRange) {
        if (TimePeriod.CURRENT.name().equals(userDefinedPeriod)) {
            // 按当日查找，则是从0点到当日系统时间，不超过当日当前时间
            long startTime = TimeUtil.getZeroPointOfDay();
            // 结束时间防止不到整点的问题
            long endTime = timestamp / TimePeriod.HOUR.getMillisecond()
                    * TimePeriod.HOUR.getMillisecond() - TimePeriod.HOUR.getMillisecond();
            // Example: a timestamp of 10:25 gives an end of 09:00, one hour before its hour, and
            // the window starts at today's 00:00.
            timeRange.setStartTime(startTime).setEndTime(endTime);
        }

        if (TimePeriod.DAY.name().equals(userDefinedPeriod)) {
            // When timestamp is a past day's zero point, adding one day and taking off one hour
            // gives that day's 23:00 sample.
            long endTime = timestamp + TimePeriod.DAY.getMillisecond() - TimePeriod.HOUR.getMillisecond();
            long currentTime = System.currentTimeMillis();
            // Only an exact match with today's zero point moves the end to one hour before the
            // current hour.
            if (TimeUtil.getZeroPointOfDay() == timestamp) {
                // 按当日查找，则是从0点到当日系统时间
                endTime = currentTime / TimePeriod.HOUR.getMillisecond()
                        * TimePeriod.HOUR.getMillisecond() - TimePeriod.HOUR.getMillisecond();
            }
            // 查询用结束时间取当天最后一小时样本
            timeRange.setStartTime(timestamp).setEndTime(endTime);
        }

        if (TimePeriod.WEEK.name().equals(userDefinedPeriod)) {
            // 按最近7天查找，从6天前的零点取到当前时间的上一个整点
            long endTime = System.currentTimeMillis() / TimePeriod.HOUR.getMillisecond()
                    * TimePeriod.HOUR.getMillisecond() - TimePeriod.HOUR.getMillisecond();
            // Today's zero point minus seven days plus one day is the zero point six days ago, so
            // the window spans today and the six days before it.
            long startTime =
                    TimeUtil.getZeroPointOfDay() - TimePeriod.WEEK.getMillisecond() + TimePeriod.DAY.getMillisecond();
            timeRange.setStartTime(startTime).setEndTime(endTime);
        }
    }

    /**
     * Appends the mapped suffix for the given period name to a fixed table prefix; the callers
     * here pass only MIN1, HOUR and DAY, and all three are mapped.
     */
    private String getOlapTableName(String period) {
        String tblPeriodSuffix = PERIOD_TBL_NAME_MAPPING.get(period);
        return "TINYF_OLAP_MOBILECARRIER_REGION_" + tblPeriodSuffix;
    }
}
