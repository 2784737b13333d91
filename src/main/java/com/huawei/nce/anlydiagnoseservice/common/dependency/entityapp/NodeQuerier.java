/*
 * Looks up inventory entities (regions and devices) through the injected EntityAppService, which
 * every public method calls, building a filter, an optional page and a type descriptor for each
 * request. Region lookups walk the region tree one level per service call until only leaf ids
 * remain. Device lookups exclude entities whose deviceType equals BASE_STATION and gather
 * everything by pages or slices of 500. The class keeps no state between calls besides its
 * constants and the service.
 */
package com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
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
import com.huawei.nce.anlymodelcbb.model.core.application.dto.query.Pageable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Measurable;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Region;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * NodeQuerier.
 *
 * Class used to query the node and region info
 */
@Component
public class NodeQuerier {
    private static final Logger LOGGER = OssLogFactory.getLogger(NodeQuerier.class);
    /**
     * APP and SOLUTION go into every type descriptor built below, so region and node queries all
     * target the same application and solution scope.
     */
    private static final String APP = "5GService";
    private static final String SOLUTION = "MobileCarrier";
    private static final String PROPERTY_FDN_ID = "FDNID";
    /**
     * Used both as the page size for paged queries and as the largest slice of ids passed to one
     * findByIds call.
     */
    private static final int MAX_NUM_PRE_PAGE = 500;
    @Autowired
    private EntityAppService entityAppService;

    /**
     * breadth first search to find leaf regions.
     *
     * @param regionId region id
     * @return list of leaf region.
     */
    public List<String> getLeafRegionIds(String regionId) {
        // A null or empty id returns an empty list without calling the service.
        if (StringUtils.isEmpty(regionId)) {
            return Collections.emptyList();
        }
        List<String> leafRegionIds = new ArrayList<>(10);
        try {
            // Only the root region is fetched here; its descendants are fetched level by level in
            // bfsFindLeafRegion.
            List<Region> regions = entityAppService.findByIds(Collections.singletonList(regionId),
                    buildEntityRegionType());
            if (!CollectionUtils.isEmpty(regions)) {
                bfsFindLeafRegion(regions, leafRegionIds);
            }
        } catch (ServiceException e) {
            // On failure the error is only logged, so the caller gets whatever leaf ids were
            // collected before the failing call, possibly none.
            LOGGER.error("Get region info failed", e);
        }
        return leafRegionIds;
    }

    /**
     * Regions with no sub-regions are leaves and their ids are added; the ids of the children of
     * every other region are gathered and fetched in one call, and the method recurses on that
     * next level. It stops at the first level where no region has children. Example: root R with
     * children A (leaf) and B, where B has leaf children C and D: the first pass queues A and B,
     * the second adds A and queues C and D, and the third adds C and D, giving [A, C, D].
     */
    private void bfsFindLeafRegion(List<Region> regions, List<String> leafRegionIds) throws ServiceException {
        List<String> parentRegions = new ArrayList<>(10);
        for (Region region : regions) {
            List<Region> subRegions = region.getSubRegions();
            if (CollectionUtils.isEmpty(subRegions)) {
                leafRegionIds.add(region.getId());
            } else {
                for (Region subRegion : subRegions) {
                    parentRegions.add(subRegion.getId());
                }
            }
        }
        if (!CollectionUtils.isEmpty(parentRegions)) {
            LOGGER.info("bfsFindLeafRegion = {} ", parentRegions.toString());
            List<Region> subRegions = entityAppService.findByIds(parentRegions, buildEntityRegionType());
            bfsFindLeafRegion(subRegions, leafRegionIds);
        }
    }

    /**
     * get meDnId by fakeMeDN from EntityApp
     * @param fdn fdnID
     * @return Optional  meDnId
     */
    public Optional<String> getMeDnByFakeMeDn(String fdn) {
        Optional<Node> node = getNodeByFakeMedn(fdn);
        return node.map(Measurable::getRssUuid);
    }

    private Optional<Node> getNodeByFakeMedn(String fdn) {
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        // Exact match on the FDNID property; when several nodes match, only the first returned
        // entity is used.
        entityInvFilter.addSingleQueryExpression(new EntityFilterExpression(PROPERTY_FDN_ID,
                fdn, EnumExpressionOp.EQUAL));

        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
                .entityInvFilter(entityInvFilter).build();
        EntityTypeDto entityTypeDto = buildEntityNodeType();

        EntityDataDto<Node> nodeDatas;
        try {
            nodeDatas = entityAppService.findByQueryCondition(entityQueryCondition, entityTypeDto);
        } catch (AnlyServiceException e) {
            LOGGER.error("[NodeQuerier] findByQueryCondition failed, fdn = {}, e = {}", fdn, e);
            return Optional.empty();
        }

        List<Node> nodes = nodeDatas.getEntities();
        if (CollectionUtils.isEmpty(nodes)) {
            LOGGER.info("[NodeQuerier] getNodeByFakeMedn nodes is empty");
            return Optional.empty();
        }

        LOGGER.info("[NodeQuerier] getNodeByFakeMedn fdn = {}, nodes[0] = {}", fdn,
                nodeDatas.getEntities().get(0).toString());
        return Optional.of(nodeDatas.getEntities().get(0));
    }

    /**
     * query ids of all devices
     *
     * @return list of device ids.
     */
    public List<String> queryDeviceIds() {
        try {
            EntityDataDto<Node> deviceData = queryAllDeviceData(1, MAX_NUM_PRE_PAGE, Collections.emptyList());
            Long deviceNum = deviceData.getTotalNum();
            List<String> deviceIds = deviceData.getEntities().stream().map(Measurable::getId)
                    .filter(deviceId -> !org.springframework.util.StringUtils.isEmpty(deviceId))
                    .collect(Collectors.toList());
            if (deviceNum < MAX_NUM_PRE_PAGE) {
                return deviceIds;
            }
            int maxPageIndex = Math.toIntExact(deviceNum / MAX_NUM_PRE_PAGE + 1);
            while (maxPageIndex > 1) {
                deviceIds.addAll(queryAllDeviceData(maxPageIndex--, MAX_NUM_PRE_PAGE, Collections.emptyList())
                        .getEntities()
                        .stream()
                        .map(Measurable::getId)
                        .filter(deviceId -> !org.springframework.util.StringUtils.isEmpty(deviceId))
                        .collect(Collectors.toList()));
            }
            return deviceIds;
        } catch (AnlyServiceException e) {
            LOGGER.warn("failed to queryDevicesIds and exception = {}", e.getMessage());
            return Collections.emptyList();
        }
    }

    /**
     * find node by resId
     *
     * @param deviceId deviceId
     * @return node
     */
    public Node queryNodeByDeviceId(String deviceId) throws AnlyServiceException {
        LOGGER.info("Begin get ne info, id:{}.", deviceId);
        List<Node> nodes =
                entityAppService.findByIds(Collections.singletonList(deviceId), buildEntityNodeType());
        if (CollectionUtils.isEmpty(nodes)) {
            LOGGER.error("Get ne info error, id:{}.", deviceId);
            throw new AnlyServiceException(ErrorCode.GET_NE_INFO_FAIL.getValue());
        }
        LOGGER.info("Get ne info success, id:{}.", deviceId);
        return nodes.get(0);
    }

    /**
     * get the nodes num
     *
     * @return nodesNum
     */
    public long queryDevicesNum() throws AnlyServiceException {
        // Page 1 is requested only to read the total count the service reports for the filtered
        // query.
        return queryAllDeviceData(1, MAX_NUM_PRE_PAGE, Collections.emptyList()).getTotalNum();
    }

    /**
     * get the nodes
     *
     * @return EntityDataDto<Node>
     */

    public EntityDataDto<Node> queryAllDeviceData(int pageIndex, int pageSize,
                                                  List<CapId> objectCapIds)
            throws AnlyServiceException {
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        EntityFilterExpression entityFilterExpression = new EntityFilterExpression("deviceType", "BASE_STATION",
                EnumExpressionOp.NEQUAL);
        entityInvFilter.addSingleQueryExpression(entityFilterExpression);
        EntityQueryCondition entityQueryCondition = EntityQueryCondition
                .builder()
                .pageable(new Pageable(pageIndex, pageSize))
                .entityInvFilter(entityInvFilter)
                .build();
        return entityAppService.findByQueryCondition(entityQueryCondition, buildEntityNodeType(objectCapIds));
    }

    /**
     * get nodes informations by device resource IDs.
     *
     * @param deviceIds ids of devices
     * @return nodes informations
     * @throws AnlyServiceException biz exception
     */
    public List<Node> queryNodesByDeviceResIds(List<String> deviceIds) throws AnlyServiceException {
        LOGGER.info("Begin get ne info, the size of deviceIds :{}.", deviceIds == null ? 0 : deviceIds.size());
        if (CollectionUtils.isEmpty(deviceIds)) {
            return Collections.emptyList();
        }
        List<Node> nodes = new ArrayList<>(deviceIds.size());
        for (int sliceCount = 0; sliceCount <= deviceIds.size() / MAX_NUM_PRE_PAGE; sliceCount++) {
            List<String> subDeviceIds =
                    deviceIds.subList(sliceCount * MAX_NUM_PRE_PAGE,
                            Math.min(sliceCount * MAX_NUM_PRE_PAGE + MAX_NUM_PRE_PAGE, deviceIds.size()));
            nodes.addAll(entityAppService.findByIds(subDeviceIds, buildEntityNodeType()));
        }
        if (CollectionUtils.isEmpty(nodes)) {
            LOGGER.error("Get ne info error");
            throw new AnlyServiceException(ErrorCode.GET_NE_INFO_FAIL.getValue());
        }
        LOGGER.info("Get ne info success, the size of deviceIds :{}.", deviceIds.size());
        return nodes;
    }

    /**
     * get all nodes informations.
     *
     * @return nodes informations
     * @throws AnlyServiceException biz exception
     */
    public List<Node> queryAllNodes() throws AnlyServiceException {
        LOGGER.info("Begin to get all ne infos.");
        List<Node> nodes = new ArrayList<>();
        int pageIndex = 1;
        while (true) {
            // Keeps requesting pages of 500 until a page comes back shorter than that. With
            // exactly 1000 nodes, a third request returns an empty page and ends the loop.
            EntityDataDto<Node> nodeDatas = getNodeEntityByPage(pageIndex, MAX_NUM_PRE_PAGE);
            nodes.addAll(nodeDatas.getEntities());
            if (nodeDatas.getEntities().size() < MAX_NUM_PRE_PAGE) {
                LOGGER.info("Get ne info success, total num is:{}", nodes.size());
                return nodes;
            }
            pageIndex++;
        }
    }

    /**
     * get node information by page.
     *
     * @param pageIndex page index
     * @param pageSize  page size
     * @return node information
     * @throws AnlyServiceException biz exception
     */
    public EntityDataDto<Node> getNodeEntityByPage(int pageIndex, int pageSize) throws AnlyServiceException {
        Pageable pageable = new Pageable(pageIndex, pageSize);
        EntityInvFilter entityInvFilter = new EntityInvFilter();
        entityInvFilter.addSingleQueryExpression(new EntityFilterExpression("deviceType", "BASE_STATION",
                EnumExpressionOp.NEQUAL));

        EntityQueryCondition entityQueryCondition = EntityQueryCondition.builder()
                .entityInvFilter(entityInvFilter).pageable(pageable).build();
        EntityTypeDto entityTypeDto = buildEntityNodeType();
        return entityAppService.findByQueryCondition(entityQueryCondition, entityTypeDto);
    }

    /**
     * get list of node by invQueryCondition
     *
     * @param invQueryCondition invQueryCondition
     * @return invDataDto
     */
    public InvDataDto getNodeEntityByCondition(InvQueryCondition invQueryCondition) throws AnlyServiceException {
        // The caller's condition is passed through unchanged; only the type is fixed, with Node's
        // simple name used for both of the last two constructor arguments.
        InvTypeDto invTypeDto = new InvTypeDto(APP, SOLUTION, Node.class.getSimpleName(),
                Node.class.getSimpleName());
        return entityAppService.findInvByQueryCondition(invQueryCondition, invTypeDto);
    }

    private EntityTypeDto buildEntityRegionType() {
        // Unlike the node descriptors, this one also lists Region as a member object class.
        return EntityTypeDto.builder().app(APP).solution(SOLUTION).objectClazz(Region.class)
                .resourceType(Region.class.getSimpleName())
                .memberObjectClazzs(Collections.singletonList(Region.class))
                .build();
    }

    /**
     * A null or empty capability list delegates to the no-argument overload, so both produce the
     * same descriptor in that case.
     */
    private EntityTypeDto buildEntityNodeType(List<CapId> objectCapIds) {
        if (CollectionUtil.isEmpty(objectCapIds)) {
            return this.buildEntityNodeType();
        } else {
            return EntityTypeDto.builder()
                    .app(APP)
                    .solution(SOLUTION)
                    .objectClazz(Node.class)
                    .resourceType(Node.class.getSimpleName())
                    .objectCapIds(objectCapIds)
                    .build();
        }
    }

    private EntityTypeDto buildEntityNodeType() {
        return EntityTypeDto.builder().app(APP).solution(SOLUTION).objectClazz(Node.class)
                .resourceType(Node.class.getSimpleName())
                .build();
    }
}
