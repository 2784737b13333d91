/*
 * Reconciles the role stored for each device with a new role-to-devices mapping. The input is
 * inverted into a device-to-role map and compared with every device role read from the issue DAO.
 * Only devices whose role differs are written, in one batch update. A data access failure is
 * logged and rethrown as a ServiceException.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.roledetect.DevRoleUpdateNotifyService;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.dao.NetworkIssueInfoDao;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.DevCategoryParam;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.stereotype.Service;

@Service
public class DevRoleUpdateNotifyServiceImpl implements DevRoleUpdateNotifyService {
    private static final OssLog LOGGER = OssLogFactory.getLogger(DevRoleUpdateNotifyServiceImpl.class);

    @Autowired
    private NetworkIssueInfoDao networkIssueInfoDao;

    @Override
    public void deviceRoleUpdateNotify(Map<String, List<String>> roleDevMap) throws ServiceException {
        try {
            // The stored map is read before the empty-input check, so a failed read is still
            // reported as a ServiceException when the input is empty.
            Map<String, String> devRoleMapInDB = networkIssueInfoDao.queryAllDevRoleMap();
            Map<String, String> devRoleMapInput = buildNewDevRoleMap(roleDevMap);
            if (MapUtils.isEmpty(roleDevMap)) {
                return;
            }

            List<DevCategoryParam> devRoleInfoNeedUpdate = Lists.newArrayList();
            // Only devices already in the stored map are compared, so input devices absent from it
            // are ignored. A stored device missing from the input is compared against null and is
            // queued with a null role unless its stored role is also null. Example: stored {d1:
            // core, d2: edge} and input {core: [d1]} queue one entry, d2 with null.
            devRoleMapInDB.forEach((key, value) -> {
                if (!StringUtils.equals(value, devRoleMapInput.get(key))) {
                    devRoleInfoNeedUpdate.add(
                            new DevCategoryParam(key, devRoleMapInput.get(key)));
                }
            });
            if (CollectionUtils.isEmpty(devRoleInfoNeedUpdate)) {
                LOGGER.info("devRoleInfoNeedUpdate is empty, no need to update and return.");
                return;
            }
            LOGGER.info("devRoleInfoNeedUpdate size is {}, detail info are {}.", devRoleInfoNeedUpdate.size(),
                    devRoleInfoNeedUpdate);
            // Every change found is written in this single DAO call.
            networkIssueInfoDao.updateDevCategories(devRoleInfoNeedUpdate);
        } catch (DataAccessException e) {
            LOGGER.error("Update device category of issue failed.", e);
            throw new ServiceException(null, "update device role failed", e);
        }
        // Logged only after an update runs, since both early returns skip this line.
        LOGGER.info("Update devRoleInfo succeed.");
    }

    /**
     * Inverts role-to-device-ids into device-id-to-role. If one device is listed under two roles,
     * the role visited last while iterating the input map wins.
     */
    private Map<String, String> buildNewDevRoleMap(Map<String, List<String>> roleDevMap) {
        Map<String, String> devRoleMapInput = Maps.newHashMap();
        // A null or empty input gives an empty map, and the caller then updates nothing.
        if (MapUtils.isEmpty(roleDevMap)) {
            LOGGER.warn("Input roleDevMap is empty, do nothing and return.");
            return devRoleMapInput;
        }
        roleDevMap.forEach(
                (role, devIds) -> devIds.forEach(devId -> devRoleMapInput.put(devId, role)));
        return devRoleMapInput;
    }
}
