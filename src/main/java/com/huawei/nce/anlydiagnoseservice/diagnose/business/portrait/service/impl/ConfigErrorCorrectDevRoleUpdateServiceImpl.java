/*
 * Applies a device-role refresh to the stored configuration-error records; the refresh arrives as
 * a map from role name to device IDs. It loads every stored device/role pair and folds them into
 * one role per device. It then keeps only known devices whose notified role differs from the
 * stored one and writes them in a single batch update. Database errors are logged and rethrown as
 * ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DevRoleUpdateNotifyService;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DeviceConfigErrorInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Component;

/**
 * 配置错误纠错设备角色变换实现(接收设备角色刷新通知，并更新设备角色)
 */
@Component
public class ConfigErrorCorrectDevRoleUpdateServiceImpl implements DevRoleUpdateNotifyService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigErrorCorrectDevRoleUpdateServiceImpl.class);
    /**
     * Stands in for an empty stored role, or for a device whose rows disagree. Any notified role
     * other than this exact string then counts as a change.
     */
    private static final String NOT_A_ROLE_NAME = "NOT_A_ROLE_NAME";
    @Autowired
    private DeviceConfigErrorInfoDao deviceConfigErrorInfoDao;

    @Override
    public void deviceRoleUpdateNotify(Map<String, List<String>> roleDevMap) throws ServiceException {
        try {
            List<DeviceConfigErrorInfoEntity> oldEntities = deviceConfigErrorInfoDao.queryAllDeviceRole();
            // The merge keeps a role only while duplicate rows agree. Rows (d1, core) and (d1,
            // edge) give d1 the sentinel, so any notified role is then written for d1.
            Map<String, String> oldDevIdToRole = oldEntities.stream().collect(Collectors.toMap(
                    DeviceConfigErrorInfoEntity::getDeviceId,
                    entity -> StringUtils.isEmpty(entity.getDeviceRole()) ? NOT_A_ROLE_NAME : entity.getDeviceRole(),
                    (roleA, roleB) -> StringUtils.equals(roleA, roleB) ? roleA : NOT_A_ROLE_NAME));
            // Devices missing from the table are skipped. Example: notification {core: [d1, d2,
            // d3]} with stored d1=core, d2=edge and no d3 yields exactly one entity, (d2, core).
            List<DeviceConfigErrorInfoEntity> updatedEntities = roleDevMap.entrySet().stream().flatMap(
                    entry -> entry.getValue().stream().filter(oldDevIdToRole::containsKey)
                            .filter(devId -> !StringUtils.equals(oldDevIdToRole.get(devId), entry.getKey()))
                            .map(devId -> buildDeviceConfigErrorInfoEntity(devId, entry.getKey()))
            ).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(updatedEntities)) {
                LOGGER.info("no device role is need to update");
                return;
            }
            deviceConfigErrorInfoDao.updateDeviceRole(updatedEntities);
        } catch (DataAccessException e) {
            LOGGER.error("Update device role of deviceConfigErrorInfo failed.", e);
            throw new ServiceException(null, "update deviceConfigErrorInfo failed", e);
        }
        LOGGER.info("Update deviceConfigErrorInfo succeed.");
    }

    /**
     * Only the device ID and the new role are set; the entity's other fields keep their defaults.
     */
    private DeviceConfigErrorInfoEntity buildDeviceConfigErrorInfoEntity(String devId, String role) {
        DeviceConfigErrorInfoEntity entity = new DeviceConfigErrorInfoEntity();
        entity.setDeviceId(devId);
        entity.setDeviceRole(role);
        return entity;
    }
}
