/*
 * Looks up network element records in the "NE" inventory through PerfInvService and turns each
 * returned row into an NeInfo or a raw column map. The two display lookups request the same fixed
 * column list sorted by uuid, build a map through buildNewNeInfo, then pick the requested id from
 * it: the commonuuid path keys that map by the commonuuid column and the res_ins_id path by the
 * inventory row key. A failed inventory call or an empty result is logged and becomes an empty
 * Optional or an empty map, never an exception. getDistrictRegionId instead fetches a Node through
 * the EntityAppService bean from the Spring context.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.device;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlydiagnoseservice.business.neservice.nehealth.model.NeInfo;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.query.NewModelEntityBuild;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlymodelcbb.model.core.application.EntityAppService;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.springframework.util.CollectionUtils;
import org.springframework.util.ObjectUtils;

public final class NeInfoUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(NeInfoUtil.class);

    /**
     * Column names requested from the inventory and read back from each row by buildNewNeInfo;
     * both display queries pass this same list.
     */
    private static final String KEY_IP_ADDRESS = "ipAddress";

    private static final String KEY_DEVICE_NAME = "showName";

    private static final String KEY_AREA_1 = "area1";

    private static final String KEY_AREA_2 = "area2";

    private static final String KEY_AREA_3 = "area3";

    private static final String RES_INS_ID = "res_ins_id";

    private static final String COMMON_UUID = "commonuuid";

    private static final String MANUFACTURER = "manufacturer";

    private static final String PRODUCT_NAME = "productName";

    private static final String PRODUCT_VERSION = "productVersion";

    private static final String DOMAIN_TYPE = "domainType";

    /**
     * Only static members, so instances are not allowed.
     */
    private NeInfoUtil() {
    }

    /**
     * get NE related info
     *
     * @param deviceId deviceId
     * @return NE info of the device, empty if not found
     */
    public static Optional<NeInfo> queryNeDisplayInfo(String deviceId) {
        // Filters on the commonuuid column with a one-element list, so at most the rows of that
        // one device are returned.
        Map<String, Object> filterMap = new HashMap<>(16);
        filterMap.put(COMMON_UUID, Collections.singletonList(deviceId));

        PerfInvDatas nes;
        try {
            // Queries the "NE" inventory for the listed columns, ordered by uuid ascending; a
            // ServiceException ends the lookup with an empty Optional.
            nes = PerfInvService.queryInventory("NE", filterMap, Arrays
                    .asList(KEY_DEVICE_NAME, KEY_IP_ADDRESS, RES_INS_ID, KEY_AREA_1, KEY_AREA_2, KEY_AREA_3,
                            MANUFACTURER, PRODUCT_NAME, PRODUCT_VERSION, COMMON_UUID, DOMAIN_TYPE), Collections
                    .singletonList("uuid"), "asc");
        } catch (ServiceException e) {
            LOGGER.error("query device basic info failed ", e);
            return Optional.empty();
        }
        if (CollectionUtils.isEmpty(nes.getDatas())) {
            LOGGER.error("nes info not exist");
            return Optional.empty();
        }
        LOGGER.debug("nes info:{}", nes.getDatas());
        // The map is keyed by each row's commonuuid value, so deviceId is found only if it matches
        // that column; a row whose commonuuid is missing or not a String lands under "" and is not
        // returned, and rows sharing a commonuuid overwrite each other, the last one iterated
        // winning.
        Map<String, NeInfo> neInfoMap = buildNesInfoByUid(nes.getDatas());
        return Optional.ofNullable(neInfoMap.get(deviceId));
    }

    /**
     * Looks the device up by id in the entity model; an empty result or an AnlyServiceException
     * both give an empty Optional.
     */
    public static Optional<Node> getDistrictRegionId(String deviceId) {
        try {
            List<Node> deviceInfos = SpringBeanHelper.getBean(EntityAppService.class)
                    .findByIds(Collections.singletonList(deviceId), NewModelEntityBuild.buildNodeType());
            if (deviceInfos.isEmpty()) {
                LOGGER.error("Could not find device district region info");
                return Optional.empty();
            }
            // Only the first Node is used if the lookup returns several.
            return Optional.of(deviceInfos.get(0));
        } catch (AnlyServiceException e) {
            LOGGER.error("Get device district region info failed", e);
            return Optional.empty();
        }
    }

    /**
     * query ne device info by res_ins_id list
     *
     * @param deviceIds deviceIds
     */
    public static Map<String, NeInfo> queryNeDisplayInfoByResIds(List<String> deviceIds) {
        Map<String, Object> filterMap = new HashMap<>(16);
        // The whole id list goes into one filter, so all devices are fetched in a single inventory
        // call.
        filterMap.put(RES_INS_ID, deviceIds);

        PerfInvDatas nes;
        try {
            nes = PerfInvService.queryInventory("NE", filterMap, Arrays
                    .asList(KEY_DEVICE_NAME, KEY_IP_ADDRESS, RES_INS_ID, KEY_AREA_1, KEY_AREA_2, KEY_AREA_3,
                            MANUFACTURER, PRODUCT_NAME, PRODUCT_VERSION, COMMON_UUID, DOMAIN_TYPE), Collections
                    .singletonList("uuid"), "asc");
        } catch (ServiceException e) {
            LOGGER.error("query device basic info failed ", e);
            return Collections.emptyMap();
        }
        if (ObjectUtils.isEmpty(nes) || CollectionUtils.isEmpty(nes.getDatas())) {
            LOGGER.error("nes info not exist");
            return Collections.emptyMap();
        }
        // Keys the result by inventory row key (stored as resId), not by the res_ins_id column.
        return buildNesInfoByResId(nes.getDatas());
    }

    /**
     * query ne device info by columns and res_ins_ids
     *
     * @param resInsIds resInsIds
     * @param columns columns not empty
     */
    public static Map<String, Map<String, Object>> queryInvInfoByResInsIds(
            List<String> resInsIds, List<String> columns) {
        Map<String, Object> filterMap = new HashMap<>(16);
        // Filters on the "uuid" column; the caller's columns are passed unchanged and no sort
        // column or order is given.
        filterMap.put("uuid", resInsIds);
        PerfInvDatas nes;
        try {
            nes = PerfInvService.queryInventory("NE", filterMap, columns, null, null);
        } catch (ServiceException e) {
            LOGGER.error("query device basic info failed ", e);
            return Collections.emptyMap();
        }
        if (ObjectUtils.isEmpty(nes) || CollectionUtils.isEmpty(nes.getDatas())) {
            LOGGER.error("nes info not exist");
            return Collections.emptyMap();
        }
        // Returns the inventory's own map of row key to column-value map, without conversion to
        // NeInfo.
        return nes.getDatas();
    }

    /**
     * query ne device info by res_ins_id
     *
     * @param deviceId deviceId
     */
    public static Optional<NeInfo> queryNeDisplayInfoByResId(String deviceId) {
        // Reuses the list query with one id; the device is found only if its inventory row key
        // equals deviceId, since that map is keyed by row key.
        Map<String, NeInfo> neInfoMap = queryNeDisplayInfoByResIds(Collections.singletonList(deviceId));

        return Optional.ofNullable(neInfoMap.get(deviceId));
    }

    /**
     * Later rows with the same commonuuid replace earlier ones in the map.
     */
    private static Map<String, NeInfo> buildNesInfoByUid(Map<String, Map<String, Object>> invData) {
        Map<String, NeInfo> neInfoMap = new HashMap<>(16);
        NeInfo neInfo;
        for (Map.Entry<String, Map<String, Object>> info : invData.entrySet()) {
            neInfo = buildNewNeInfo(info);
            neInfoMap.put(neInfo.getUuid(), neInfo);
        }
        return neInfoMap;
    }

    private static Map<String, NeInfo> buildNesInfoByResId(Map<String, Map<String, Object>> invData) {
        Map<String, NeInfo> neInfoMap = new HashMap<>(16);
        NeInfo neInfo;
        for (Map.Entry<String, Map<String, Object>> info : invData.entrySet()) {
            neInfo = buildNewNeInfo(info);
            neInfoMap.put(neInfo.getResId(), neInfo);
        }
        return neInfoMap;
    }

    /**
     * Builds one NeInfo from an inventory row: the entry key becomes resId and every column goes
     * through changeInstance, so missing or non-String values become "".
     */
    private static NeInfo buildNewNeInfo(Map.Entry<String, Map<String, Object>> info) {
        NeInfo neInfo = new NeInfo();
        neInfo.setResId(info.getKey());
        neInfo.setIpAddress(changeInstance(info.getValue().get(KEY_IP_ADDRESS)));
        neInfo.setShowName(changeInstance(info.getValue().get(KEY_DEVICE_NAME)));
        neInfo.setArea1(changeInstance(info.getValue().get(KEY_AREA_1)));
        neInfo.setArea2(changeInstance(info.getValue().get(KEY_AREA_2)));
        neInfo.setArea3(changeInstance(info.getValue().get(KEY_AREA_3)));
        neInfo.setManufacturer(changeInstance(info.getValue().get(MANUFACTURER)));
        neInfo.setProductName(changeInstance(info.getValue().get(PRODUCT_NAME)));
        neInfo.setProductVersion(changeInstance(info.getValue().get(PRODUCT_VERSION)));
        neInfo.setUuid(changeInstance(info.getValue().get(COMMON_UUID)));
        // domainType is passed through toString first, so any non-null type becomes text and a
        // null value becomes "".
        neInfo.setDomainType(changeInstance(Objects.toString(info.getValue().get(DOMAIN_TYPE), "")));
        return neInfo;
    }

    /**
     * Keeps a String value as it is and turns anything else into "", e.g. null or an Integer 5
     * both give "".
     */
    private static String changeInstance(Object object) {
        if (object instanceof String) {
            return String.valueOf(object);
        } else {
            return "";
        }
    }
}
