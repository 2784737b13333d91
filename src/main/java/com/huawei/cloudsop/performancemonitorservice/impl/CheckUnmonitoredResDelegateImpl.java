/*
 * Creates monitoring instances for unmonitored resources of every ResourceEnum type that has a
 * device property, one device page at a time. checkIsMonitoredAndCreateInstance takes a static
 * lock and reads normal-status devices ten at a time through getAllDeviceInfo. For each device
 * page, createInstanceProcessor pages through matching resources with getResourceByDevId.
 * parseResInfo turns them into MonitorResource objects using the page's device attributes, and the
 * result goes to AutoMonitorService. getAllDeviceInfo is public and also serves other callers.
 */
package com.huawei.cloudsop.performancemonitorservice.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.pm.auto.AutoMonitorService;
import com.huawei.nce.pm.auto.resource.MonitorResource;
import com.huawei.nce.pm.auto.resource.ResInfoConst;
import com.huawei.nce.pm.auto.resource.ResourceEnum;
import com.huawei.nce.pm.auto.resource.ResourceService;
import com.huawei.nce.pm.auto.strategy.StrategyTemplateService;
import com.huawei.nce.pm.exception.MonitorException;
import com.huawei.nce.analyzer.inv.service.model.Condition;
import com.huawei.nce.analyzer.inv.service.model.Order;
import com.huawei.nce.analyzer.inv.service.model.InvQueryRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.StringUtils;

@Component
public class CheckUnmonitoredResDelegateImpl {
    private static final Logger LOGGER = OssLogFactory.getLog(CheckUnmonitoredResDelegateImpl.class);

    /**
     * Inventory field id requested in every query. Its first value keys devices in parseDevInfo
     * and becomes the resource id in parseResInfo.
     */
    private static final String RES_UUID_NUM = "1004";

    /**
     * Resource property that getResourceByDevId requires to equal NUM_ZERO.
     */
    private static final String IS_MONITOR_PROPERTY_ID = "1005";

    private static final String NUM_ZERO = "0";

    /**
     * Devices per page. The page's device keys form the "in" list of every resource query, so this
     * also caps that list at ten entries.
     */
    private static final int DEV_SINGLE_PAGE_SIZE = 10;

    /**
     * Row limit of each resource query and also the loop threshold: a page with fewer rows is
     * taken as the last one.
     */
    private static final int RES_SINGLE_PAGE_SIZE = 1500;

    /**
     * Marks the first resource query of a type: no res_ins_id bound is added, and the loop is
     * entered unconditionally.
     */
    private static final String START_RES_INS_ID = "0";

    /**
     * This static lock is separate from the one in CheckNetConfAndCreateTelemtryDelegateImpl, so
     * the two scans can overlap.
     */
    private static final ReentrantLock REENTRANT_LOCK = new ReentrantLock();

    private static final long serialVersionUID = 541775786070057388L;

    @Autowired
    private AutoMonitorService autoMonitorService;

    @Autowired
    private StrategyTemplateService strategyTemplateService;

    public void checkIsMonitoredAndCreateInstance(HttpContext context) throws ServiceException {
        LOGGER.warn("[checkIsMonitoredAndCreateInstance] auto create instance start ");
        if (REENTRANT_LOCK.tryLock()) {
            try {
                Map<String, Map<String, String>> neMap = new HashMap<>();
                // curOffset is a row offset that advances by page size: 0, 10, 20 and so on. An
                // empty page ends the loop.
                for (int curOffset = 0; MapUtils.isNotEmpty(neMap) || curOffset == 0;) {
                    // The offset goes where getAllDeviceInfo expects pageNum. A ServiceException
                    // here leaves the method, and finally still releases the lock.
                    neMap = getAllDeviceInfo(curOffset, DEV_SINGLE_PAGE_SIZE);
                    if (MapUtils.isEmpty(neMap)) {
                        LOGGER.warn("[checkIsMonitoredAndCreateInstance] get ne map is empty ");
                        return;
                    }
                    createInstanceProcessor(neMap);
                    curOffset += DEV_SINGLE_PAGE_SIZE;
                }
            } finally {
                REENTRANT_LOCK.unlock();
            }
        } else {
            LOGGER.warn("ne instance creating task is running.");
        }
    }

    /**
     * Pages through each type's resources on these devices by descending res_ins_id, using the
     * smallest id of one page as the upper bound for the next. Example: 3200 matches give pages of
     * 1500, 1500 and 200 rows, and the 200-row page fails the size test and ends the loop. With
     * exactly 1500 matches, the second query returns empty and the break ends it.
     */
    private void createInstanceProcessor(Map<String, Map<String, String>> neMap) {
        Set<String> neUuidSet = neMap.keySet();
        ResourceEnum[] resourceEnums = ResourceEnum.values();
        for (ResourceEnum value : resourceEnums) {
            LOGGER.warn("{}", value);
            if (value.getDevPropertyNum() != null) {
                String lastResId = START_RES_INS_ID;
                Map<String, Map<String, List<String>>> resultMap = new HashMap<>();
                while (resultMap.size() >= RES_SINGLE_PAGE_SIZE ||
                    lastResId.equals(START_RES_INS_ID)) {
                    resultMap = getResourceByDevId(neUuidSet, value, lastResId);
                    if (resultMap.isEmpty()) {
                        break;
                    }
                    try {
                        LOGGER.warn("[getResource] get resource pack, size : {}",
                            resultMap.size());
                        autoMonitorService.createInstancesByResource(parseResInfo(resultMap,
                            neMap, value));
                    } catch (MonitorException e) {
                        LOGGER.error("[createInstanceProcessor] fail to create instances : ", e);
                    } finally {
                        // This runs even when instance creation failed, so that page is skipped,
                        // not retried. Keys are parsed as numbers and sorted ascending, so index 0
                        // is the smallest res_ins_id; a non-numeric key throws
                        // NumberFormatException.
                        List<Long> lastKey = resultMap.keySet().stream().map(Long::parseLong)
                            .sorted(Comparator.naturalOrder()).collect(Collectors.toList());
                        lastResId = String.valueOf(lastKey.get(0));
                    }
                }
            }
        }
    }

    /**
     * The query selects resources whose device property is in neUuidSet and whose
     * IS_MONITOR_PROPERTY_ID and status both equal "0". After the first page it also requires
     * res_ins_id below lastResId. Rows are capped at RES_SINGLE_PAGE_SIZE and sorted by res_ins_id
     * descending, which the paging in createInstanceProcessor relies on. A ServiceException yields
     * an empty map, which ends that type.
     */
    private Map<String, Map<String, List<String>>> getResourceByDevId(Set<String> neUuidSet,
        ResourceEnum resEnum, String lastResId) {
        List<String> neededFields = new ArrayList<>(Arrays.asList("update_time", RES_UUID_NUM,
            resEnum.getDevPropertyNum()));
        Condition resCondition1 = ResourceService.getResourceInvCondition("resInfo_filter1",
            resEnum.getResTypeId(), resEnum.getDevPropertyNum(), "in", new ArrayList<>(neUuidSet));
        Condition resCondition2 = ResourceService.getResourceInvCondition("resInfo_filter2",
            resEnum.getResTypeId(),
            IS_MONITOR_PROPERTY_ID, "=",
            Collections.singletonList(NUM_ZERO));
        Condition resCondition3 = ResourceService.getResourceInvCondition("resInfo_filter3",
            resEnum.getResTypeId(),
            "status", "=", Collections.singletonList("0"));
        Condition resCondition4 = ResourceService.getResourceInvCondition("resInfo_filter4",
            resEnum.getResTypeId(),
            "res_ins_id", "<", Collections.singletonList(lastResId));
        List<Condition> conditions;
        if (START_RES_INS_ID.equals(lastResId)) {
            conditions = new ArrayList<>(Arrays.asList(resCondition1, resCondition2, resCondition3));
        } else {
            conditions = new ArrayList<>(
                Arrays.asList(resCondition1, resCondition2, resCondition3, resCondition4));
        }

        InvQueryRequest invQueryRequest = ResourceService.buildInvQueryReqByMultiCond(
            conditions, neededFields, resEnum.getResTypeId(),
            RES_SINGLE_PAGE_SIZE);
        Order order = new Order();
        order.setInvProperty("res_ins_id");
        order.setSortOrder("desc");
        invQueryRequest.setOrder(Collections.singletonList(order));
        try {
            return ResourceService.queryDevOrResInfoFromInvByPage(invQueryRequest);
        } catch (ServiceException e) {
            LOGGER.error("[getResourceByDevId] can not get res inventory.");
            return new HashMap<>();
        }
    }

    /**
     * Entries with an empty uuid field or an empty device property are skipped. The device
     * property was filtered with an "in" condition over devInfoMap's keys, so neUuid is looked up
     * among those same keys, and its attribute map fills the NE fields and props.
     */
    private List<MonitorResource> parseResInfo(Map<String, Map<String, List<String>>> resultMap,
        Map<String, Map<String, String>> devInfoMap, ResourceEnum resEnum) {
        List<MonitorResource> retResourceList = new ArrayList<>();
        for (Map.Entry<String, Map<String, List<String>>> entry : resultMap.entrySet()) {
            Map<String, List<String>> instance = entry.getValue();
            MonitorResource tempRes = new MonitorResource();
            if (StringUtils.isEmpty(instance.get(RES_UUID_NUM).get(0))
                || StringUtils.isEmpty(instance.get(resEnum.getDevPropertyNum()).get(0))) {
                continue;
            }
            String resUuid = instance.get(RES_UUID_NUM).get(0);
            String neUuid = instance.get(resEnum.getDevPropertyNum()).get(0);
            Map<String, String> devInfo = devInfoMap.get(neUuid);
            tempRes.setId(resUuid);
            tempRes.setNeId(devInfo.get("uuid"));
            tempRes.setAddress(devInfo.get("ipAddress"));
            tempRes.setNeTypeId(devInfo.get("typeId"));
            tempRes.setNeVersion(devInfo.get("productVersion"));
            tempRes.setNeType(devInfo.get("productName"));
            tempRes.setTypeId(resEnum.getResTypeId());
            tempRes.setProps(devInfo);
            retResourceList.add(tempRes);
        }
        return retResourceList;
    }

    /**
     * 分页查询状态正常的网元设备信息
     *
     * @return Map<uuid, Map < 属性, 属性值>>
     */
    public Map<String, Map<String, String>> getAllDeviceInfo(int pageNum, int pageSize)
        throws ServiceException {
        // pageNum is handed to buildInvQueryReq unchanged; the callers in this document pass a row
        // offset. Only devices of type NE with status "0" are read, with the fields listed in
        // ResInfoConst's device field map.
        List<String> neededFields = new ArrayList<>(ResInfoConst.getDevInfoFieldsMap().values());
        Condition resCondition = ResourceService.getResourceInvCondition("devInfo_filter1",
            ResourceEnum.NE.getResTypeId(),
            "status", "=", Collections.singletonList("0"));
        InvQueryRequest invQueryReq = ResourceService.buildInvQueryReq(resCondition, neededFields,
            ResourceEnum.NE.getResTypeId(), pageNum, pageSize);
        Map<String, Map<String, List<String>>> resultMap = ResourceService.queryDevOrResInfoFromInvByPage(
            invQueryReq);
        return parseDevInfo(resultMap);
    }

    /**
     * Re-keys the inventory result by the first value of RES_UUID_NUM and drops entries where that
     * value is empty. If two entries share a value, the one iterated later replaces the earlier
     * one. The inventory key itself still goes to handleSingleDevInfo.
     */
    private Map<String, Map<String, String>> parseDevInfo(
        Map<String, Map<String, List<String>>> resultMap) {
        Map<String, Map<String, String>> devMap = new HashMap<>();
        for (Map.Entry<String, Map<String, List<String>>> entry : resultMap.entrySet()) {
            Map<String, List<String>> instance = entry.getValue();
            if (StringUtils.isEmpty(instance.get(RES_UUID_NUM).get(0))) {
                continue;
            }
            Map<String, String> tempMap = ResourceService.handleSingleDevInfo(entry.getKey(),
                instance);
            devMap.put(instance.get(RES_UUID_NUM).get(0), tempMap);
        }
        return devMap;
    }

}
