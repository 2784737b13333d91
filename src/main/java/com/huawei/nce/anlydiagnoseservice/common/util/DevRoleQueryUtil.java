/*
 * Talks to the role-detection REST service and keeps a process-wide cache of device ID to role
 * entry. queryDeviceRoleInfos fetches the full list, refreshDevRoleMap swaps the cache for a new
 * map built from such a list, and getDevRole and getDevLevel read from the cache, so they only
 * return data after a refresh has run. The two map getters call a second endpoint by type on each
 * call and are not cached.
 */
package com.huawei.nce.anlydiagnoseservice.common.util;

import com.google.common.collect.Maps;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.analyzer.util.restful.HttpRestClient;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DeviceRoleInfo;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DeviceRoleInfoRsp;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DeviceRoleReq;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.RolesInfoResponse;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.RolesInfoTypeEnum;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.compress.utils.Lists;

/**
 * 设备角色工具类
 */
public final class DevRoleQueryUtil {
    /**
     * 日志
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(DevRoleQueryUtil.class);

    private static final String QUERY_ALL_NE_ROLE_MAP_URL = "/rest/ringservice/v1/roledetect/query-ne-role";

    private static final String QUERY_NE_ROLE_INFO_URL = "/rest/ringservice/v1/roledetect/query-all-roles";

    /**
     * Replaced as a whole by refreshDevRoleMap rather than edited in place, so readers see either
     * the old or the new snapshot.
     */
    private static Map<String, DeviceRoleInfo> devRoleMap = Maps.newConcurrentMap();

    private DevRoleQueryUtil() {}

    /**
     * 查询网元角色信息
     *
     * @return 网元角色信息列表
     * @throws ServiceException 服务异常
     */
    public static List<DeviceRoleInfo> queryDeviceRoleInfos() throws ServiceException {
        LOGGER.info("Begin to query all device roles.");
        DeviceRoleReq deviceRoleReq = new DeviceRoleReq();
        deviceRoleReq.setDeviceIds(Lists.newArrayList());
        DeviceRoleInfoRsp deviceRoleInfoRsp;
        try {
            deviceRoleInfoRsp = HttpRestClient.postParamWithBody(QUERY_ALL_NE_ROLE_MAP_URL, deviceRoleReq,
                    DeviceRoleInfoRsp.class);
        } catch (AnlyServiceException e) {
            LOGGER.error("Fail to query device roles", e);
            // The failure is logged here and the same exception is rethrown to the caller.
            throw e;
        }
        // A null body or empty data list becomes a ServiceException, so callers never get an empty
        // list back and the sync job's retry loop treats it as a failed attempt.
        if (Objects.isNull(deviceRoleInfoRsp) || CollectionUtils.isEmpty(deviceRoleInfoRsp.getData())) {
            LOGGER.error("Fail to query device roles, response empty.");
            throw new ServiceException("get empty device roles response");
        }
        LOGGER.debug("End to query device roles, result are {}.", JsonUtil.toJson(deviceRoleInfoRsp));
        return deviceRoleInfoRsp.getData();
    }

    /**
     * 查询角色类型信息
     *
     * @param rolesInfoTypeEnum 角色信息枚举对象
     * @return 角色类型列表
     */
    private static Map<String, Integer> queryRoleInfos(RolesInfoTypeEnum rolesInfoTypeEnum) {
        LOGGER.info("Begin to query roles info by type {}.", rolesInfoTypeEnum.getType());
        Map<String, String> queryParams = Maps.newHashMap();
        queryParams.put("type", rolesInfoTypeEnum.getType());
        RestfulResponse resp;
        // Created before the call so every failure path (exception, missing response, non-200
        // status, empty body) returns an empty map instead of null.
        Map<String, Integer> allRolesInfoMap = Maps.newHashMap();
        try {
            resp = HttpRestClient.get(QUERY_NE_ROLE_INFO_URL, queryParams);
        } catch (AnlyServiceException e) {
            LOGGER.error("query role infos response exception, query type: {}", rolesInfoTypeEnum.getType());
            return allRolesInfoMap;
        }

        // Only status 200 is accepted; the body is then parsed as JSON.
        if (resp == null || resp.getStatus() != 200) {
            LOGGER.error("query role infos response fail, query type: {}.", rolesInfoTypeEnum.getType());
            return allRolesInfoMap;
        }
        RolesInfoResponse response = JsonUtil.fromJson(resp.getResponseContent(), RolesInfoResponse.class);
        if (Objects.isNull(response) || CollectionUtils.isEmpty(response.getAllRoleInfos())) {
            LOGGER.error("Fail to query roles info, response empty.");
            return allRolesInfoMap;
        }
        response.getAllRoleInfos()
            .forEach(entry -> allRolesInfoMap.put(entry.getRoleName(), entry.getRoleValue()));
        LOGGER.info("End to query roles info, result are {}.", JsonUtil.toJson(allRolesInfoMap));
        return allRolesInfoMap;
    }

    /**
     * 刷新网元与其角色的关联信息
     *
     * @param devRoleInfos 网元角色信息列表
     */
    public static synchronized void refreshDevRoleMap(List<DeviceRoleInfo> devRoleInfos) {
        if (CollectionUtils.isNotEmpty(devRoleInfos)) {
            long currentTimestamp = System.currentTimeMillis();
            // Stamps every entry with one shared time and keys it by resInsId. The entries are the
            // caller's own objects, so their timestamps change too. A repeated resInsId makes
            // toConcurrentMap throw IllegalStateException, leaving the old map in place.
            Map<String, DeviceRoleInfo> newDevRoleMap = devRoleInfos
                    .stream()
                    .peek(deviceRoleInfo -> deviceRoleInfo.setUpdateTimestamp(currentTimestamp))
                    .collect(Collectors.toConcurrentMap(DeviceRoleInfo::getResInsId, Function.identity()));
            LOGGER.info("[refreshDevRoleMap] new devRoleMap size {}.", newDevRoleMap.size());
            devRoleMap = newDevRoleMap;
        } else {
            // An empty input keeps the previous cache instead of clearing it.
            LOGGER.error("[refreshDevRoleMap] input devRoleInfos empty.");
        }
    }

    /**
     * 获取网元角色信息
     *
     * @param neId 网元id
     * @return 设备角色名称
     */
    public static String getDevRole(String neId) {
        // An unknown ID falls back to a fresh DeviceRoleInfo, so the result is whatever role that
        // default object holds rather than an exception.
        String devRoleName = devRoleMap.getOrDefault(neId, new DeviceRoleInfo()).getRole();
        LOGGER.debug("[getDevRole] neInfo id is {}, device role is {}.", neId, devRoleName);
        return devRoleName;
    }

    /**
     * 获取网元角色等级信息
     *
     * @param neId 网元id
     * @return 设备等级
     */
    public static int getDevLevel(String neId){
        Integer devRoleLevel = devRoleMap.getOrDefault(neId, new DeviceRoleInfo()).getLevel();
        LOGGER.info("[getDevLevel] neInfo id is {}, device role level is {}.", neId, devRoleLevel);
        // A missing entry or an entry with no level yields -1.
        return devRoleLevel == null ? -1 : devRoleLevel;
    }

    /**
     * 获取网元角色等级信息
     *
     * @return 设备角色等级map
     */
    public static Map<String, Integer> getDevAllRoleLevelMap(){
        return queryRoleInfos(RolesInfoTypeEnum.LEVEL);
    }

    /**
     * 获取网元角色和对应网元数量信息
     *
     * @return 网元角色和对应网元数量信息
     */
    public static Map<String, Integer> getAllDevRoleNumMap(){
        return queryRoleInfos(RolesInfoTypeEnum.NUM);
    }
}
