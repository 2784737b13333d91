/*
 * Resolves region hierarchies and network resource counts through the EntityAppService bean
 * fetched from SpringBeanHelper. All region lookups share the entity type from buildRegionType.
 * They either walk a fetched Region's sub-region tree recursively, to collect leaf ids or build a
 * RegionRsp tree of named children, or query the service by parentId one level at a time.
 * fillStaticResourceStatistic takes caller-supplied leaf region ids and runs three count queries
 * (base stations, other nodes, point-to-point links), each asking for one row so that only the
 * totals matter. Region query failures are logged and become empty lists or Optional.empty, while
 * the statistics method lets ServiceException propagate.
 */
package com.huawei.cloudsop.anlyidn5gservice.business.aiops.utils;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.cloudsop.anlyidn5gservice.business.cache.SpringBeanHelper;
import com.huawei.cloudsop.anlyidn5gservice.model.DashboardOverviewInfo;
import com.huawei.cloudsop.anlyidn5gservice.model.ResourceStatics;
import com.huawei.cloudsop.anlyidn5gwebsite.model.RegionRsp;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvDataDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvQueryCondition;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.InvTypeDto;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityFilterExpression;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EntityInvFilter;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumExpressionOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.EnumFilterOp;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Order;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;
import com.huawei.nce.anlymodellib.support.query.EnumOrderType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Tool of Region.
 * 
 */
public class RegionUtils {
    private static final Logger LOGGER = OssLogFactory.getLogger(RegionUtils.class);

    /**
     * One of the two parentId values that queryChildRegionWhenTop treats as marking a top-level
     * region.
     */
    private static final String TOP = "top";

    /**
     * The parentId used as the root, both by queryWholeNetworkLeafIds and as the other top marker
     * in queryChildRegionWhenTop.
     */
    private static final String DEFAULT_REGION_IP = "1";

    private static final String BASE_STATION = "BASE_STATION";

    /**
     * Property path on the Node model whose value separates base stations from all other nodes in
     * the count queries.
     */
    private static final String NODE_DEVICETYPE = "Node.deviceType";

    /**
     * Holds the literal text "null". Region names equal to it are skipped in dfsFindChildRegion,
     * and the whole-network link count excludes links whose name equals it.
     */
    private static final String VALID_INV = "null";

    private static final String NODE_MODEL_NAME = "Node";

    /**
     * 获取指定域的所有子域
     * 
     * @param regionId 域ID
     * @return 返回需要的域
     */
    public static List<String> getLeafRegionId(String regionId) {
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        List<String> leafRegionIds = new ArrayList<>();
        try {
            EntityTypeDto regionType = buildRegionType();
            // The lookup is by a single id. If nothing comes back, the loop below does nothing and
            // an empty list is returned.
            List<Region> regionList = entityAppService.findByIds(
                    Collections.singletonList(regionId), regionType);
            for (Region everyRegion : regionList) {
                // 找到所有的叶子节点
                dfsFindLeafRegion(everyRegion, leafRegionIds);
            }
        } catch (ServiceException e) {
            // The failure is only logged. The caller gets an empty list, which looks the same as a
            // lookup that found nothing.
            LOGGER.error("Get region info failed, exception {}", e.getMessage());
        }
        return leafRegionIds;
    }

    /**
     * 深度优先遍历进行递归查询所有子域
     *
     * @param everyRegion 每个域对象
     * @param leafRegionIds 每个域ID
     */
    public static void dfsFindLeafRegion(Region everyRegion, List<String> leafRegionIds) {
        // 结束递归的条件：SubRegion为空并将所有找到的RegionID加入到regionIds
        // 递归调用：Region域的SubRegion不为空，获取SubRegion的RegionID
        List<Region> allSubRegions = everyRegion.getSubRegions();
        // A region whose sub-region list is null or empty is a leaf and records its own id.
        // Regions that have children are never added themselves.
        if (CollectionUtils.isEmpty(allSubRegions)) {
            leafRegionIds.add(everyRegion.getId());
            return;
        }
        // Children are visited in list order, so leaves come out depth first. Example: A has B and
        // C, and C has D; starting at A yields [B, D].
        for (Region region : allSubRegions) {
            dfsFindLeafRegion(region, leafRegionIds);
        }
    }

    /**
     * 深度优先遍历进行递归查询所有子域
     * 
     * @param regionRsp regionRsp
     * @param region region
     */
    public static void dfsFindChildRegion(RegionRsp regionRsp, Region region) {
        // Mirrors the Region tree into nested RegionRsp objects, copying only id and name at each
        // level.
        List<Region> subRegions = region.getSubRegions();
        // 结束递归的条件：SubRegion为空
        // 递归调用：Region域的SubRegion不为空，获取SubRegion的RegionName
        if (CollectionUtils.isEmpty(subRegions)) {
            // At a leaf, the child list on regionRsp is left untouched rather than set to an empty
            // list.
            return;
        }
        List<RegionRsp> regionRspList = new ArrayList<>();
        for (Region childRegion : subRegions) {
            RegionRsp regionRspTmp = new RegionRsp();
            String regionName = childRegion.getName();
            // The check runs before recursing, so a child whose name is empty or the text "null"
            // is dropped together with its whole subtree.
            if (StringUtils.isEmpty(regionName) || VALID_INV.equals(regionName)) {
                LOGGER.error("regionName is null,regionId:{}", childRegion.getId());
                continue;
            }
            regionRspTmp.setRegionId(childRegion.getId());
            regionRspTmp.setRegionName(regionName);
            // Recursing before the add means each child is fully built, with its own descendants,
            // by the time it joins the list.
            dfsFindChildRegion(regionRspTmp, childRegion);
            regionRspList.add(regionRspTmp);
        }
        // Replaces whatever child list regionRsp had. If every child was skipped, the list set
        // here is empty.
        regionRsp.setChildRegion(regionRspList);
    }

    /**
     * query Region Nodes by parent's region id, then get all it's children
     * 
     * @param parentid parentid
     * @return collection of regions
     */
    public static Optional<EntityDataDto<Region>> queryRegionsByParentId(String parentid) {
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        EntityTypeDto regionType = buildRegionType();
        EntityInvFilter invFilter = new EntityInvFilter();
        // An exact match on parentId returns only the direct children of one region, not deeper
        // descendants.
        invFilter.addSingleQueryExpression(new EntityFilterExpression("parentId",
                parentid, EnumExpressionOp.EQUAL));
        EntityQueryCondition queryCondition = EntityQueryCondition.builder()
                .entityInvFilter(invFilter)
                .build();
        try {
            EntityDataDto<Region> regionDatas = entityAppService.findByQueryCondition(
                    queryCondition, regionType);
            LOGGER.warn("query {} regions by parentId:{}", regionDatas.getTotalNum(), parentid);
            return Optional.of(regionDatas);
        } catch (AnlyServiceException e) {
            LOGGER.error("query root region failed. error:{}", e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * queryChildRegionWhenTop
     * 
     * @return collection of regions
     */
    public static Optional<EntityDataDto<Region>> queryChildRegionWhenTop() {
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        EntityTypeDto regionType = buildRegionType();
        EntityInvFilter invFilter = new EntityInvFilter();
        List<EntityFilterExpression> entityFilterExpressionsBs = new ArrayList<>();
        // The two parentId conditions are joined with OR below, so regions whose parent is either
        // "1" or "top" are returned.
        entityFilterExpressionsBs.add(
                new EntityFilterExpression("parentId", DEFAULT_REGION_IP, EnumExpressionOp.EQUAL));
        entityFilterExpressionsBs.add(
                new EntityFilterExpression("parentId", TOP, EnumExpressionOp.EQUAL));
        invFilter.addMoreQueryExpressions(entityFilterExpressionsBs,
                EnumFilterOp.OR);
        EntityQueryCondition queryCondition = EntityQueryCondition.builder()
                .entityInvFilter(invFilter)
                .build();
        try {
            EntityDataDto<Region> regionDatas = entityAppService.findByQueryCondition(
                    queryCondition, regionType);
            LOGGER.warn("queryChildRegionWhenTop,query {} regions ", regionDatas.getTotalNum());
            return Optional.of(regionDatas);
        } catch (AnlyServiceException e) {
            LOGGER.error("query root region failed. error:{}", e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * queryRegionByRegionid
     * 
     * @param regionId regionId
     * @return region
     */
    public static Optional<Region> queryRegionByRegionid(String regionId) {
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        EntityTypeDto regionType = buildRegionType();
        EntityInvFilter invFilter = new EntityInvFilter();
        invFilter.addSingleQueryExpression(new EntityFilterExpression("id", regionId, EnumExpressionOp.EQUAL));
        EntityQueryCondition queryCondition = EntityQueryCondition.builder()
                .entityInvFilter(invFilter)
                .build();
        // If the query throws, this fresh instance is what the check below inspects.
        EntityDataDto<Region> regionDatas = new EntityDataDto<Region>();
        try {
            regionDatas = entityAppService.findByQueryCondition(queryCondition, regionType);
        } catch (AnlyServiceException e) {
            LOGGER.error("query region failed by regionId:{}. error:{}", regionId, e.getMessage());
        }
        // A null or zero total yields empty. Otherwise the first entity is returned, even if
        // several matched the id.
        if (regionDatas.getTotalNum() == null || regionDatas.getTotalNum() < 1) {
            return Optional.empty();
        }
        return Optional.of(regionDatas.getEntities().get(0));
    }

    /**
     * query Region Nodes by parent's region ids, then get all it's children
     * 
     * @param parentids parentIds
     * @return collection of regions
     */
    public static Optional<EntityDataDto<Region>> queryRegionsByParentIds(List<String> parentids) {
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        EntityTypeDto regionType = buildRegionType();
        EntityInvFilter invFilter = new EntityInvFilter();
        // IN matches any id in the list, so all children of a whole level come back in one query.
        invFilter.addSingleQueryExpression(new EntityFilterExpression("parentId",
                parentids, EnumExpressionOp.IN));
        EntityQueryCondition queryCondition = EntityQueryCondition.builder()
                .entityInvFilter(invFilter)
                .build();
        try {
            EntityDataDto<Region> regionDatas = entityAppService.findByQueryCondition(
                    queryCondition, regionType);
            LOGGER.warn("query {} regions by parentId:{}", regionDatas.getTotalNum(), parentids);
            return Optional.of(regionDatas);
        } catch (AnlyServiceException e) {
            LOGGER.error("query root region failed. error:{}", e.getMessage());
            return Optional.empty();
        }
    }

    /**
     * query all leaf regions in current region
     * step1. query top region,
     * step2. query by top-regions' ids, and get the children
     * step3. query by previous query children's ids, and get the children
     * step4. query by previous query children's ids, and get the children
     * .....
     * @return leafRegionIds
     */
    public static List<String> queryWholeNetworkLeafIds() {
        // Ids from every level are appended here in breadth order: first the children of "1", then
        // their children, and so on.
        List<String> leafRegionIds = new ArrayList<>();
        Optional<EntityDataDto<Region>> regionDatas = queryRegionsByParentId(DEFAULT_REGION_IP);
        while (regionDatas.isPresent()
                && regionDatas.get().getTotalNum() >= 1) {
            List<String> regionIds = regionDatas.get().getEntities()
                    .stream().map(Measurable::getId)
                    .collect(Collectors.toList());
            leafRegionIds.addAll(regionIds);
            // Each round queries only the ids found in the previous round. Example: "1" has [a, b]
            // and a has [c]. The list becomes [a, b, c]; the query for [c] then returns a total of
            // 0 and the loop ends.
            regionDatas = queryRegionsByParentIds(regionIds);
        }
        return leafRegionIds;
    }

    /**
     * Fixes the app, solution and Region classes that every region query in this class uses.
     */
    private static EntityTypeDto buildRegionType() {
        return EntityTypeDto.builder()
                .app("5GService").solution("MobileCarrier")
                .objectClazz(Region.class).resourceType("Region")
                .memberObjectClazzs(Collections.singletonList(Region.class)).build();
    }

    /**
     * 填充网络资源信息
     * 
     * @param overviewInfo 概览信息
     * @param leafRegionIds 域ID
     * @param regionId 目标域ID
     * @throws ServiceException ServiceException
     */
    public static void fillStaticResourceStatistic(DashboardOverviewInfo overviewInfo,
                                                   List<String> leafRegionIds, String regionId) throws ServiceException {
        // 统计资源数量
        EntityAppService entityAppService = SpringBeanHelper.getBean(EntityAppService.class);
        // 创建类ResourceStatics
        ResourceStatics resourceStatics = new ResourceStatics();

        // 查询条件 排除link,查询物理设备的对象，并使用deviceType筛选,区分基站和网元
        EntityInvFilter entityInvFilterBs = new EntityInvFilter();
        // 总览不需要加regionId过滤条件
        if (StringUtils.isEmpty(regionId)) {
            // With no target region, all base stations are counted regardless of where they are
            // placed.
            entityInvFilterBs.addSingleQueryExpression(new EntityFilterExpression(
                    NODE_DEVICETYPE, BASE_STATION, EnumExpressionOp.EQUAL));
        } else {
            List<EntityFilterExpression> entityFilterExpressionsBs = new ArrayList<>();
            entityFilterExpressionsBs.add(
                    new EntityFilterExpression(NODE_DEVICETYPE, BASE_STATION, EnumExpressionOp.EQUAL));
            entityFilterExpressionsBs.add(
                    new EntityFilterExpression("Node.regionId", leafRegionIds, EnumExpressionOp.IN));
            // AND restricts the count to base stations whose regionId is one of the given leaf
            // regions.
            entityInvFilterBs.addMoreQueryExpressions(entityFilterExpressionsBs, EnumFilterOp.AND);
        }
        InvQueryCondition invQueryConditionBs = getInvQueryCondition(entityInvFilterBs);
        InvTypeDto invTypeDtoBs = new InvTypeDto("5GService", "MobileCarrier", NODE_MODEL_NAME,
                NODE_MODEL_NAME);
        InvDataDto invDataDtoBs = entityAppService
                .findInvByQueryCondition(invQueryConditionBs, invTypeDtoBs);
        // Math.toIntExact throws ArithmeticException if the total exceeds the int range. The other
        // two totals are stored without this conversion.
        resourceStatics.setBaseStationNum(Math.toIntExact(invDataDtoBs.getTotalNum()));

        // 不是基站，查总览
        EntityInvFilter entityInvFilterNoBs = new EntityInvFilter();
        // 总览不需要加regionId过滤条件
        if (StringUtils.isEmpty(regionId)) {
            // NEQUAL counts every node that is not a base station, as the complement of the first
            // query.
            entityInvFilterNoBs.addSingleQueryExpression(new EntityFilterExpression(
                    NODE_DEVICETYPE, BASE_STATION, EnumExpressionOp.NEQUAL));
        } else {
            List<EntityFilterExpression> entityFilterExpressionsNoBs = new ArrayList<>();
            entityFilterExpressionsNoBs.add(new EntityFilterExpression(
                    NODE_DEVICETYPE, BASE_STATION, EnumExpressionOp.NEQUAL));
            entityFilterExpressionsNoBs.add(
                    new EntityFilterExpression("Node.regionId", leafRegionIds, EnumExpressionOp.IN));
            entityInvFilterNoBs.addMoreQueryExpressions(entityFilterExpressionsNoBs, EnumFilterOp.AND);
        }
        InvQueryCondition invQueryConditionNoBs = getInvQueryCondition(entityInvFilterNoBs);
        InvTypeDto invTypeDtoNoBs = new InvTypeDto("5GService", "MobileCarrier", NODE_MODEL_NAME,
                NODE_MODEL_NAME);
        InvDataDto invDataDtoNoBs = entityAppService
                .findInvByQueryCondition(invQueryConditionNoBs, invTypeDtoNoBs);
        resourceStatics.setNeNum(invDataDtoNoBs.getTotalNum());

        // 查询条件link
        EntityInvFilter entityInvFilterLink = new EntityInvFilter();
        // 总览不需要加regionId过滤条件
        if (StringUtils.isNotEmpty(regionId)) {
            // A link is attributed to a region only through its A-end region id, so a link is
            // counted when its A end lies in one of the leaf regions.
            entityInvFilterLink.addSingleQueryExpression(new EntityFilterExpression(
                    "Link.aRegionId", leafRegionIds, EnumExpressionOp.IN));
        } else {
            // For the whole network, links are counted unless their name is the text "null".
            entityInvFilterLink.addSingleQueryExpression(new EntityFilterExpression(
                    "Link.name", VALID_INV, EnumExpressionOp.NEQUAL));
        }
        InvQueryCondition invQueryConditionLink = getInvQueryCondition(entityInvFilterLink);
        InvTypeDto invTypeDtoLink = new InvTypeDto("5GService", "MobileCarrier", "POINT2POINTLink",
                "POINT2POINTLink");
        InvDataDto invDataDtoLink = entityAppService.findInvByQueryCondition(
                invQueryConditionLink, invTypeDtoLink);
        resourceStatics.setLinkNum(invDataDtoLink.getTotalNum());
        // The statistics are attached only after all three queries succeed. If any query throws,
        // overviewInfo is left without new statistics.
        overviewInfo.setResourceStatics(resourceStatics);
    }

    private static InvQueryCondition getInvQueryCondition(EntityInvFilter entityInvFilter) {
        // Each query asks for a one-row page carrying only RES_INS_ID. The rows are never read;
        // callers use only getTotalNum.
        Pageable pageable = new Pageable(1, 1);
        // A fixed ascending order on the same single property keeps the one-row page well defined.
        Order order = new Order("RES_INS_ID", EnumOrderType.ASC);
        return InvQueryCondition.builder()
                .pageable(pageable)
                .orders(Collections.singletonList(order))
                .queryPropertyNames(Collections.singletonList("RES_INS_ID"))
                .entityInvFilter(entityInvFilter).build();
    }
}
