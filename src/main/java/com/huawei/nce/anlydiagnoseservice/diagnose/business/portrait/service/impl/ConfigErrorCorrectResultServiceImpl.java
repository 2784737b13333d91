/*
 * Reconciles a new configuration anomaly analysis result with the stored anomaly records and keeps
 * per-device summary rows in step. handleAnalyzeResult first deletes all data for checked devices
 * that have no anomaly this round. It then splits each device's items into consistency items and
 * function/value items and diffs each group against stored rows by config block text: rows that
 * vanished are deleted, rows that reappear are updated, and new ones are saved. Summary rows for
 * devices with no stored row are collected in two lists and saved at the end: function/value rows
 * first, then consistency rows, which are merged into them. handleOutlineDevices separately purges
 * the details and summaries of devices the summary DAO reports as outline.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.common.util.DevRoleQueryUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyItem;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.service.ConfigErrorCorrectResultService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigErrorCorrectInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConsistencyAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DeviceConfigErrorInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.FuncAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ValueAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigErrorCorrectInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigAnomalyAnlyResult;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConsistencyAnomalyContent;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 配置纠错实现类
 */
@Component
public class ConfigErrorCorrectResultServiceImpl implements ConfigErrorCorrectResultService {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigErrorCorrectResultServiceImpl.class);

    /**
     * Number of device ids handed to deleteDetailsByDeviceIds per slice when purging outline
     * devices.
     */
    private static final int CLEAN_DEVIDE_GROUP_SIZE = 500;

    /**
     * Seven days in milliseconds (1000 * 60 * 60 * 24 * 7 = 604,800,000), which still fits in an
     * int before widening to long; passed with the current time to the outline query and delete.
     */
    private static final long DEFAULT_OUTLINE_TIME = 1000 * 60 * 60 * 24 * 7;

    @Autowired
    private ConfigErrorCorrectInfoDao configErrorCorrectInfoDao;

    @Autowired
    private DeviceConfigErrorInfoDao deviceConfigErrorInfoDao;

    @Autowired
    private FuncAnomalyDetailsDao funcAnomalyDetailsDao;

    @Autowired
    private ValueAnomalyDetailsDao valueAnomalyDetailsDao;

    @Autowired
    private ConsistencyAnomalyDetailsDao consistencyAnomalyDetailsDao;

    @Override
    public void handleAnalyzeResult(List<String> checkedDeviceIds, ConfigAnomalyAnlyResult configAnomalyAnlyResult,
        AtomicInteger errorConfigCount, AtomicInteger errorDeviceCount) {
        // The device counter adds the raw number of per-device results, not the distinct count,
        // and includes devices later skipped for lacking NE info.
        LOGGER.info("begin to handle config analyze result, {} device error",
            configAnomalyAnlyResult.getDeviceConfigAnomalyInfos().size());
        errorDeviceCount.addAndGet(configAnomalyAnlyResult.getDeviceConfigAnomalyInfos().size());
        List<DeviceConfigAnomalyInfo> deviceConfigAnomalyInfos = configAnomalyAnlyResult.getDeviceConfigAnomalyInfos();
        List<String> configErrorDeviceIds = deviceConfigAnomalyInfos.stream()
            .map(DeviceConfigAnomalyInfo::getDeviceId)
            .distinct()
            .collect(Collectors.toList());
        // Display info is looked up only for anomalous devices; it supplies names here and IP,
        // areas, type and version when fresh summary rows are saved.
        Map<String, NeInfo> neInfoMap = NeInfoUtil.queryNeDisplayInfoByResIds(configErrorDeviceIds);

        LOGGER.info("distinct device size is {}", configErrorDeviceIds.size());
        // 删除无异常的配置与无异常的设备信息
        deleteNormalDeviceInfo(checkedDeviceIds, configErrorDeviceIds);
        // 需要新增的异常设备数据
        List<DeviceConfigErrorInfoEntity> freshDeviceConfigErrorInfoData = new ArrayList<>();
        List<DeviceConfigErrorInfoEntity> freshConsistencyDeviceConfigErrorInfo = new ArrayList<>();
        for (DeviceConfigAnomalyInfo deviceConfigAnomalyInfo : deviceConfigAnomalyInfos) {
            String deviceId = deviceConfigAnomalyInfo.getDeviceId();
            NeInfo neInfo = neInfoMap.get(deviceId);
            // A device missing from the NE map is skipped entirely: its stored rows stay untouched
            // and its items are not added to the config counter.
            if (neInfo == null) {
                LOGGER.error("not exist device, device id is {}", deviceId);
                continue;
            }
            // 当前设备所有的配置异常项
            List<DeviceConfigAnomalyItem> funValueAnomalyItems = new ArrayList<>();
            List<DeviceConfigAnomalyItem> consistencyAnomalyItems = new ArrayList<>();
            List<DeviceConfigAnomalyItem> allDeviceConfigAnomalyItems = deviceConfigAnomalyInfo.getConfigAnomalyItems();

            // 区分一致性检测结果和其他结果
            allDeviceConfigAnomalyItems.forEach(
                item -> {
                    // Only the CONSISTENCY type goes to the consistency branch; every other type,
                    // including null, is treated as a function/value anomaly.
                    if (ConfigAnomalyType.CONSISTENCY.equals(item.getType())) {
                        consistencyAnomalyItems.add(item);
                    } else {
                        funValueAnomalyItems.add(item);
                    }
                });
            LOGGER.info("consistency result size is {}, fun and value result size is {}",
                consistencyAnomalyItems.size(), funValueAnomalyItems.size());
            errorConfigCount.addAndGet(allDeviceConfigAnomalyItems.size());

            String deviceName = neInfo.getShowName();
            // With no function/value items left, the device's function/value records and all its
            // summary rows are wiped; the consistency step below can then recreate a summary row
            // from scratch.
            if (CollectionUtils.isEmpty(funValueAnomalyItems)) {
                deleteNormalFunValueDeviceInfo(deviceId);
            } else {
                handleFunValueAnomalyResult(freshDeviceConfigErrorInfoData, deviceId, funValueAnomalyItems, deviceName);
            }

            // Runs after the function/value step for the same device, so it sees the summary rows
            // that step has already updated or deleted in the database.
            handleConsistencyAnomalyResult(consistencyAnomalyItems, deviceId, deviceName,
                freshConsistencyDeviceConfigErrorInfo);
        }

        // 需要新增的异常设备数据
        handleFreshDeviceConfigErrorInfoData(freshDeviceConfigErrorInfoData, neInfoMap);
        // 存量异常设备与新增异常设备合并
        handleFreshConsistencyDeviceConfigErrorInfoData(freshConsistencyDeviceConfigErrorInfo, neInfoMap);

        LOGGER.info("end to handle config analyze result");
    }

    /**
     * Diffs one device's function/value anomalies against its stored config rows and then
     * refreshes its summary; queries with a null error type to get the device's stored rows
     * regardless of type.
     */
    private void handleFunValueAnomalyResult(List<DeviceConfigErrorInfoEntity> freshDeviceConfigErrorInfoData,
        String deviceId, List<DeviceConfigAnomalyItem> funValueAnomalyItems, String deviceName) {
        List<ConfigAnomalyItem> newAnomalyConfigs = PortraitUtil.convertToConfigAnomalyResults(funValueAnomalyItems);
        // The converted list is mutated by the diff below: matched items are removed, and only the
        // rest are saved as new configs.
        List<ConfigErrorCorrectInfoEntity> existAnomalyConfigs = configErrorCorrectInfoDao.queryInfosByDeviceIdAndErrorType(
            deviceId, null);

        // 两次结果进行比对，删除已消失的异常，更新仍存在的异常并保存新异常
        List<ConfigErrorCorrectInfoEntity> totalAnomalyConfigs = handleConfigErrorCorrectInfoData(deviceId, deviceName,
            newAnomalyConfigs, existAnomalyConfigs);
        // An empty total means every stored config vanished and nothing new arrived, so the
        // summary rows are left as they are.
        if (!CollectionUtils.isEmpty(totalAnomalyConfigs)) {
            // 更新设备信息
            updateDeviceConfigErrorInfoDataIfNeeded(deviceId, deviceName, totalAnomalyConfigs,
                freshDeviceConfigErrorInfoData);
        }
    }

    /**
     * Diffs one device's consistency items against its stored consistency detail rows by exact
     * config block text; it removes matched items from the caller's list, so the items left over
     * are the new anomalies.
     */
    private void handleConsistencyAnomalyResult(List<DeviceConfigAnomalyItem> consistencyAnomalyItems, String deviceId,
        String deviceName, List<DeviceConfigErrorInfoEntity> freshConsistencyConfigErrorInfo) {
        List<ConsistencyCheckAnomalyDetailsEntity> consistencyDetailsEntities = consistencyAnomalyDetailsDao.queryByDeviceIds(
            Collections.singletonList(deviceId));

        List<ConsistencyCheckAnomalyDetailsEntity> toBeUpdateEntities = new ArrayList<>();
        List<String> toBeDeleteIds = new ArrayList<>();
        for (ConsistencyCheckAnomalyDetailsEntity entity : consistencyDetailsEntities) {
            // Only the first item with an equal block matches; if two items share a block, the
            // second is left in the list and saved as a new row.
            Optional<DeviceConfigAnomalyItem> sameItem = consistencyAnomalyItems.stream()
                .filter(item -> StringUtils.equals(item.getAnomalousConfigBlock(), entity.getAnomalyConfig()))
                .findFirst();
            if (sameItem.isPresent()) {
                ConsistencyCheckAnomalyDetailsEntity toBeUpdateEntity = genNeedUpdateConsistencyDetails(
                    sameItem.get(), entity);
                toBeUpdateEntities.add(toBeUpdateEntity);
                // Removing the matched item keeps it from matching another stored row and from
                // being saved again as new.
                consistencyAnomalyItems.remove(sameItem.get());
            } else {
                // 历史异常配置，本次没有，需要删除
                toBeDeleteIds.add(entity.getId());
            }
        }
        // Deletes, updates and saves run even with empty lists; whether an empty call is a no-op
        // is up to the DAO.
        consistencyAnomalyDetailsDao.deleteByIds(toBeDeleteIds);
        consistencyAnomalyDetailsDao.update(toBeUpdateEntities);

        List<ConsistencyCheckAnomalyDetailsEntity> newConsistencyEntities = consistencyAnomalyItems.stream()
            .map(item -> genNewConsistencyDetails(item, deviceId, deviceName))
            .collect(Collectors.toList());
        consistencyAnomalyDetailsDao.save(newConsistencyEntities);

        if (!CollectionUtils.isEmpty(newConsistencyEntities) || !CollectionUtils.isEmpty(toBeUpdateEntities)) {
            LOGGER.info("consistency anomaly device info need update, device id is {}", deviceId);
            // 更新设备信息
            int consistencyErrorEntitiesCount = toBeUpdateEntities.size() + newConsistencyEntities.size();
            updateFreshConsistencyDeviceConfigErrorInfo(deviceId, deviceName, freshConsistencyConfigErrorInfo,
                consistencyErrorEntitiesCount);
        }
    }

    /**
     * Adds consistency anomalies onto the device's stored FUNC_ERROR summary row if one exists;
     * otherwise it queues a new row for the final batch save.
     */
    private void updateFreshConsistencyDeviceConfigErrorInfo(String deviceId, String deviceName,
        List<DeviceConfigErrorInfoEntity> freshConsistencyConfigErrorInfo, int consistencyErrorEntitiesCount) {
        List<DeviceConfigErrorInfoEntity> existEntities = deviceConfigErrorInfoDao.queryByDeviceIdsAndErrorTypes(
            Collections.singletonList(deviceId), Collections.singletonList(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue()));

        DeviceConfigErrorInfoEntity consistencyErrorInfo = genConsistencyDeviceConfigErrorInfo(deviceId, deviceName,
            consistencyErrorEntitiesCount);
        if (CollectionUtils.isEmpty(existEntities)) {
            freshConsistencyConfigErrorInfo.add(consistencyErrorInfo);
        } else {
            DeviceConfigErrorInfoEntity existEntity = existEntities.get(0);
            // E.g. a stored row with 4 items and a consistency count of 3 becomes 7; the latest
            // time keeps the larger of the stored value and now.
            existEntity.setErrorItemNumber(existEntity.getErrorItemNumber() + consistencyErrorEntitiesCount);
            existEntity.setLatestTime(Math.max(existEntity.getLatestTime(), consistencyErrorInfo.getLatestTime()));
            deviceConfigErrorInfoDao.updateInfo(existEntity);
        }
    }

    /**
     * Consistency anomalies are summarised under the FUNC_ERROR type, with an occur time of 0 and
     * the current time as latest time.
     */
    private DeviceConfigErrorInfoEntity genConsistencyDeviceConfigErrorInfo(String deviceId, String deviceName,
        int consistencyErrorEntitiesCount) {
        DeviceConfigErrorInfoEntity errorInfoEntity = new DeviceConfigErrorInfoEntity(deviceId, deviceName, 0L,
            System.currentTimeMillis());
        errorInfoEntity.setDeviceErrorType(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue());
        errorInfoEntity.setErrorItemNumber(consistencyErrorEntitiesCount);
        return errorInfoEntity;
    }

    /**
     * Builds a partial entity for the update that keeps the stored id and refreshes content and
     * latest time; device id, name and occur time are left unset.
     */
    private ConsistencyCheckAnomalyDetailsEntity genNeedUpdateConsistencyDetails(DeviceConfigAnomalyItem item,
        ConsistencyCheckAnomalyDetailsEntity oldEntity) {
        ConsistencyAnomalyContent content = item.getConsistencyAnomalyContent();
        ConsistencyCheckAnomalyDetailsEntity entity = new ConsistencyCheckAnomalyDetailsEntity();
        entity.setId(oldEntity.getId());
        entity.setConsistencyCheckValue(content.getConsistencyCheckValue());
        entity.setAnomalyConfig(item.getAnomalousConfigBlock());
        entity.setAnomalyConfigColorIntervals(content.getAnomalyConfigColorIntervals());
        entity.setTemplateConfig(content.getTemplateConfig());
        entity.setTemplateConfigColorIntervals(content.getTemplateConfigColorIntervals());
        entity.setLatestTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * New consistency rows get a random UUID id, and occur and latest time are both set to now.
     */
    private ConsistencyCheckAnomalyDetailsEntity genNewConsistencyDetails(DeviceConfigAnomalyItem item, String deviceId,
        String deviceName) {
        ConsistencyAnomalyContent content = item.getConsistencyAnomalyContent();
        ConsistencyCheckAnomalyDetailsEntity entity = new ConsistencyCheckAnomalyDetailsEntity();
        entity.setId(UUID.randomUUID().toString());
        entity.setDeviceId(deviceId);
        entity.setDeviceName(deviceName);
        entity.setConsistencyCheckValue(content.getConsistencyCheckValue());
        entity.setAnomalyConfig(item.getAnomalousConfigBlock());
        entity.setAnomalyConfigColorIntervals(content.getAnomalyConfigColorIntervals());
        entity.setTemplateConfig(content.getTemplateConfig());
        entity.setTemplateConfigColorIntervals(content.getTemplateConfigColorIntervals());
        entity.setOccurTime(System.currentTimeMillis());
        entity.setLatestTime(System.currentTimeMillis());
        return entity;
    }

    /**
     * Config ids are read before the config rows are deleted because the function and value detail
     * rows are keyed by config id and could not be found afterwards; consistency details are not
     * touched here.
     */
    private void deleteNormalFunValueDeviceInfo(String deviceId) {
        List<String> normalConfigIds = configErrorCorrectInfoDao.queryInfosByDeviceIds(
                Collections.singletonList(deviceId)).stream()
            .map(ConfigErrorCorrectInfoEntity::getId)
            .collect(Collectors.toList());
        configErrorCorrectInfoDao.deleteInfosByDeviceIds(Collections.singletonList(deviceId));
        funcAnomalyDetailsDao.deleteByConfigIds(normalConfigIds);
        valueAnomalyDetailsDao.deleteByConfigIds(normalConfigIds);
        deviceConfigErrorInfoDao.deleteInfosByDeviceIds(Collections.singletonList(deviceId));
        LOGGER.info("end to delete normal fun and value  device data, the device id is {}", deviceId);
    }

    /**
     * Normal devices are the checked ids minus the anomalous ones; e.g. checked {A, B, C} with
     * anomalies on {B} deletes every stored record for A and C.
     */
    private void deleteNormalDeviceInfo(List<String> checkedDeviceIds, List<String> configErrorDeviceIds) {
        Set<String> totalDeviceIds = new HashSet<>(checkedDeviceIds);
        totalDeviceIds.removeAll(configErrorDeviceIds);
        List<String> normalDeviceIds = new ArrayList<>(totalDeviceIds);
        // As in the per-device delete, config ids are collected before the config rows go, so
        // their function and value details can still be deleted by id.
        List<String> normalConfigIds = configErrorCorrectInfoDao.queryInfosByDeviceIds(normalDeviceIds).stream()
            .map(ConfigErrorCorrectInfoEntity::getId)
            .collect(Collectors.toList());
        configErrorCorrectInfoDao.deleteInfosByDeviceIds(normalDeviceIds);
        consistencyAnomalyDetailsDao.deleteByDeviceIds(normalDeviceIds);
        funcAnomalyDetailsDao.deleteByConfigIds(normalConfigIds);
        valueAnomalyDetailsDao.deleteByConfigIds(normalConfigIds);
        deviceConfigErrorInfoDao.deleteInfosByDeviceIds(normalDeviceIds);
        LOGGER.info("end to delete normal device data, the size of devices is {}", normalDeviceIds.size());
    }

    /**
     * Matches each stored config to a new item by escaped config block and returns the updated
     * plus newly saved configs, which feed the summary counts. Stored configs with no match are
     * deleted together with their function and value details. Matched items are removed from
     * newConfigAnomalyItems, so the caller's list is changed.
     */
    private List<ConfigErrorCorrectInfoEntity> handleConfigErrorCorrectInfoData(String deviceId, String deviceName,
            List<ConfigAnomalyItem> newConfigAnomalyItems, List<ConfigErrorCorrectInfoEntity> existAnomalyConfigs) {
        List<String> toBeDeletedIds = new ArrayList<>();
        List<String> toBeDeletedConfigIds = new ArrayList<>();
        List<ConfigErrorCorrectInfoEntity> toBeUpdatedEntities = new ArrayList<>();
        for (ConfigErrorCorrectInfoEntity entity : existAnomalyConfigs) {
            int sameEntityIndex = getSameErrorConfigEntityIndex(entity, newConfigAnomalyItems);
            if (sameEntityIndex > -1) {
                // A matched config keeps its id and occur time; its details are re-diffed and its
                // error type is recomputed from the new item.
                saveAnomalyDetails(newConfigAnomalyItems.get(sameEntityIndex), entity.getId());
                entity.setLatestTime(System.currentTimeMillis());
                entity.setErrorType(PortraitUtil.getErrorType(newConfigAnomalyItems.get(sameEntityIndex)));
                toBeUpdatedEntities.add(entity);
                // Removal by index is needed so the same item is not matched to a second stored
                // config and is not saved again as new below.
                newConfigAnomalyItems.remove(sameEntityIndex);
            } else {
                String configId = entity.getId();
                toBeDeletedConfigIds.add(configId);
                // 需要删除的
                toBeDeletedIds.add(configId);
            }
        }

        // 数据库删除旧数据
        configErrorCorrectInfoDao.deleteInfosByIds(toBeDeletedIds);
        funcAnomalyDetailsDao.deleteByConfigIds(toBeDeletedConfigIds);
        valueAnomalyDetailsDao.deleteByConfigIds(toBeDeletedConfigIds);
        configErrorCorrectInfoDao.updateInfos(toBeUpdatedEntities);

        // 保存新增异常数据
        List<ConfigErrorCorrectInfoEntity> newAnomalyConfigs = saveConfigAnomalyItems(newConfigAnomalyItems, deviceId,
            deviceName);
        List<ConfigErrorCorrectInfoEntity> totalEntities = new ArrayList<>(toBeUpdatedEntities);
        totalEntities.addAll(newAnomalyConfigs);
        return totalEntities;
    }

    // 保存新的配置异常详情
    private List<ConfigErrorCorrectInfoEntity> saveConfigAnomalyItems(List<ConfigAnomalyItem> configAnomalyItems,
            String deviceId, String deviceName) {
        List<ConfigErrorCorrectInfoEntity> entities = new ArrayList<>();
        configAnomalyItems.forEach(item -> {
            ConfigErrorCorrectInfoEntity entity = new ConfigErrorCorrectInfoEntity();
            String configId = UUID.randomUUID().toString();
            entity.setId(configId);
            entity.setDeviceId(deviceId);
            entity.setDeviceName(deviceName);
            entity.setErrorConfig(item.getEscapedConfigBlock());
            entity.setOccurTime(System.currentTimeMillis());
            entity.setLatestTime(System.currentTimeMillis());
            entity.setErrorType(PortraitUtil.getErrorType(item));
            entities.add(entity);

            saveAnomalyDetails(item, configId);
        });

        configErrorCorrectInfoDao.saveInfos(entities);
        return entities;
    }

    /**
     * Diffs the detail rows of one config against freshly converted details, relying on equals of
     * the detail entity classes: stored rows absent from the new list are deleted by id, and only
     * new rows not already stored are saved.
     */
    private void saveAnomalyDetails(ConfigAnomalyItem configAnomalyItem, String configId) {
        List<FuncAnomalyDetailsEntity> newFuncDetails = PortraitUtil.convertToAnomalyDetails(configId,
            configAnomalyItem.getFuncAnomalyContent(), configAnomalyItem.getAnomalousConfigBlock());
        List<ValueAnomalyDetailsEntity> newValueDetails = PortraitUtil.convertToAnomalyDetails(configId,
            configAnomalyItem.getValueAnomalyContent());

        List<FuncAnomalyDetailsEntity> existFuncDetails = funcAnomalyDetailsDao.queryDetailsByConfigId(configId);
        List<ValueAnomalyDetailsEntity> existValueDetails = valueAnomalyDetailsDao.queryDetailsByConfigId(configId);

        // 删除旧的没命中的新算法的异常
        List<String> toBeDeletedFuncIds = existFuncDetails.stream()
                .filter(details -> !newFuncDetails.contains(details))
                .map(FuncAnomalyDetailsEntity::getId)
                .collect(Collectors.toList());
        funcAnomalyDetailsDao.deleteByIds(toBeDeletedFuncIds);
        List<String> toBeDeletedValueIds = existValueDetails.stream()
                .filter(entity -> !newValueDetails.contains(entity))
                .map(ValueAnomalyDetailsEntity::getId)
                .collect(Collectors.toList());
        valueAnomalyDetailsDao.deleteByIds(toBeDeletedValueIds);

        // 新旧异常一致，不用再存储
        newFuncDetails.removeAll(existFuncDetails);
        newValueDetails.removeAll(existValueDetails);
        funcAnomalyDetailsDao.saveInfos(newFuncDetails);
        valueAnomalyDetailsDao.saveInfos(newValueDetails);
    }

    /**
     * Reconciles the device's stored summary rows, at most one per error type, with the rows
     * computed from the current configs. New rows for a device with no stored summary are queued
     * for the batch save instead of being written here.
     */
    private void updateDeviceConfigErrorInfoDataIfNeeded(String deviceId, String deviceName,
            List<ConfigErrorCorrectInfoEntity> totalEntities,
            List<DeviceConfigErrorInfoEntity> freshDeviceConfigErrorInfoData) {
        LOGGER.info("handle device config entities, the size is: {}", totalEntities.size());
        List<DeviceConfigErrorInfoEntity> entities = genDeviceConfigErrorInfos(deviceId, deviceName, totalEntities);
        List<DeviceConfigErrorInfoEntity> existEntities = deviceConfigErrorInfoDao.queryByDeviceIdsAndErrorTypes(
            Collections.singletonList(deviceId), Collections.emptyList());

        if (CollectionUtils.isEmpty(existEntities)) {
            // 旧的未发生过异常的设备
            freshDeviceConfigErrorInfoData.addAll(entities);
            return;
        }

        // 旧的仅发生了一种异常的设备
        if (existEntities.size() == 1) {
            // One stored type that matches the first computed row updates it, and a second
            // computed type is queued as new. If it does not match, the first computed row is
            // queued; a second computed row then updates the stored type, otherwise the stored
            // type no longer occurs and is deleted.
            if (existEntities.get(0).getDeviceErrorType().equals(entities.get(0).getDeviceErrorType())) {
                // 命中了同一种异常，直接更新就好
                deviceConfigErrorInfoDao.updateInfo(entities.get(0));
                if (entities.size() > 1) {
                    freshDeviceConfigErrorInfoData.add(entities.get(1));
                }
            } else {
                freshDeviceConfigErrorInfoData.add(entities.get(0));
                if (entities.size() > 1) {
                    deviceConfigErrorInfoDao.updateInfo(entities.get(1));
                } else {
                    deviceConfigErrorInfoDao.deleteByDeviceIdAndErrorType(existEntities.get(0).getDeviceId(),
                        existEntities.get(0).getDeviceErrorType());
                }
            }
        } else {
            // Two stored types but one computed type: the stored row whose type differs from the
            // computed one is deleted, then the computed rows are written as updates.
            if (entities.size() == 1) {
                if (existEntities.get(0).getDeviceErrorType().equals(entities.get(0).getDeviceErrorType())) {
                    deviceConfigErrorInfoDao.deleteByDeviceIdAndErrorType(existEntities.get(1).getDeviceId(),
                        existEntities.get(1).getDeviceErrorType());
                } else {
                    deviceConfigErrorInfoDao.deleteByDeviceIdAndErrorType(existEntities.get(0).getDeviceId(),
                        existEntities.get(0).getDeviceErrorType());
                }
            }
            // 更新本次命中的异常
            for (DeviceConfigErrorInfoEntity entity : entities) {
                deviceConfigErrorInfoDao.updateInfo(entity);
            }
        }
    }

    /**
     * Builds up to two summary rows, FUNC_ERROR first then PARAM_ERROR, each holding the count of
     * configs whose error type contains that value; a config holding both counts twice, so configs
     * A(func), B(param), C(both) give 2 and 2. Types with a zero count get no row.
     */
    private List<DeviceConfigErrorInfoEntity> genDeviceConfigErrorInfos(String deviceId, String deviceName,
        List<ConfigErrorCorrectInfoEntity> totalEntities) {
        int funcErrorEntitiesCount = (int) totalEntities.stream()
            .filter(entity -> entity.getErrorType().contains(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue()))
            .count();
        int paramErrorEntitiesCount = (int) totalEntities.stream()
            .filter(entity -> entity.getErrorType().contains(ConfigAnomalyTypeEnum.PARAM_ERROR.getValue()))
            .count();
        long latestTime = System.currentTimeMillis();
        List<DeviceConfigErrorInfoEntity> entities = new ArrayList<>();
        if (funcErrorEntitiesCount != 0) {
            DeviceConfigErrorInfoEntity entity = new DeviceConfigErrorInfoEntity(deviceId, deviceName, 0L, latestTime);
            entity.setDeviceErrorType(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue());
            entity.setErrorItemNumber(funcErrorEntitiesCount);
            entities.add(entity);
        }
        if (paramErrorEntitiesCount != 0) {
            DeviceConfigErrorInfoEntity entity = new DeviceConfigErrorInfoEntity(deviceId, deviceName, 0L, latestTime);
            entity.setDeviceErrorType(ConfigAnomalyTypeEnum.PARAM_ERROR.getValue());
            entity.setErrorItemNumber(paramErrorEntitiesCount);
            entities.add(entity);
        }
        return entities;
    }

    /**
     * Linear search by escaped config block against the stored error config; returns the first
     * matching index or -1, with Objects.equals letting two nulls match.
     */
    private int getSameErrorConfigEntityIndex(ConfigErrorCorrectInfoEntity entity,
        List<ConfigAnomalyItem> entities) {
        for (int index = 0; index < entities.size(); index++) {
            if (Objects.equals(entities.get(index).getEscapedConfigBlock(), entity.getErrorConfig())) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Merges queued consistency summaries into stored FUNC_ERROR rows of the same device by adding
     * item counts, and passes the rest to the batch save; this relies on at most one stored
     * FUNC_ERROR row per device, since Collectors.toMap rejects duplicate keys.
     */
    private void handleFreshConsistencyDeviceConfigErrorInfoData(List<DeviceConfigErrorInfoEntity> entities,
        Map<String, NeInfo> neInfoMap) {
        if (entities.isEmpty()) {
            LOGGER.info("no fresh device found");
            return;
        }

        // An empty device id list is passed here so that FUNC_ERROR rows of all devices are
        // loaded, and the matching happens in memory.
        List<DeviceConfigErrorInfoEntity> existEntities = deviceConfigErrorInfoDao.queryByDeviceIdsAndErrorTypes(
            Collections.emptyList(), Collections.singletonList(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue()));
        List<DeviceConfigErrorInfoEntity> newEntities = new ArrayList<>();
        if (!CollectionUtils.isEmpty(existEntities)) {
            Map<String, DeviceConfigErrorInfoEntity> existEntitiesMap = existEntities.stream()
                .collect(Collectors.toMap(DeviceConfigErrorInfoEntity::getDeviceId, Function.identity()));
            entities.forEach(entity -> {
                if (existEntitiesMap.containsKey(entity.getDeviceId())) {
                    DeviceConfigErrorInfoEntity existEntity = existEntitiesMap.get(entity.getDeviceId());
                    existEntity.setErrorItemNumber(existEntity.getErrorItemNumber() + entity.getErrorItemNumber());
                    deviceConfigErrorInfoDao.updateInfo(existEntity);
                } else {
                    newEntities.add(entity);
                }
            });
        } else {
            newEntities.addAll(entities);
        }

        handleFreshDeviceConfigErrorInfoData(newEntities, neInfoMap);
    }

    /**
     * Fills the location and product fields from the NE map before the batch save; the device role
     * is looked up for every row, even when NE info is missing.
     */
    private void handleFreshDeviceConfigErrorInfoData(List<DeviceConfigErrorInfoEntity> entities,
            Map<String, NeInfo> neInfoMap) {
        if (entities.isEmpty()) {
            LOGGER.info("no fresh device found");
            return;
        }

        entities.forEach(entity -> {
            NeInfo neInfo = neInfoMap.get(entity.getDeviceId());
            if (neInfo != null) {
                entity.setDeviceIp(neInfo.getIpAddress());
                entity.setArea1(neInfo.getArea1());
                entity.setArea2(neInfo.getArea2());
                entity.setArea3(neInfo.getArea3());
                entity.setDeviceType(neInfo.getProductName());
                entity.setProductVersion(neInfo.getProductVersion());
            }
            entity.setDeviceRole(DevRoleQueryUtil.getDevRole(entity.getDeviceId()));
        });
        deviceConfigErrorInfoDao.saveInfos(entities);
    }

    @Override
    public void handleOutlineDevices() {
        long currentTime = System.currentTimeMillis();
        List<String> outlineDeviceIds = deviceConfigErrorInfoDao.queryOutlineDeviceIds(currentTime,
            DEFAULT_OUTLINE_TIME);
        // The loop runs size / 500 + 1 times, so 1200 ids give slices [0,500), [500,1000) and
        // [1000,1200); an exact multiple such as 1000 yields a final empty slice, which
        // deleteDetailsByDeviceIds ignores.
        for (int sliceCount = 0; sliceCount <= (outlineDeviceIds.size() / CLEAN_DEVIDE_GROUP_SIZE); sliceCount++) {
            List<String> subDeviceIds = outlineDeviceIds.subList(sliceCount * CLEAN_DEVIDE_GROUP_SIZE,
                Math.min((sliceCount * CLEAN_DEVIDE_GROUP_SIZE + CLEAN_DEVIDE_GROUP_SIZE),
                    outlineDeviceIds.size()));
            deleteDetailsByDeviceIds(subDeviceIds);
        }

        // Summary rows are deleted only after the details, because they are what the outline query
        // reads; deleting them first would leave no ids to clean up.
        deviceConfigErrorInfoDao.deleteOutlineDevices(currentTime, DEFAULT_OUTLINE_TIME);
    }

    /**
     * For each device, config ids are collected first so that function and value details can be
     * deleted by id; the configs and consistency details are then deleted once for the whole
     * slice.
     */
    private void deleteDetailsByDeviceIds(List<String> deviceIds) {
        if (CollectionUtils.isEmpty(deviceIds)) {
            return;
        }

        for (String deviceId : deviceIds) {
            List<String> configIds = configErrorCorrectInfoDao.queryInfosByDeviceIdAndErrorType(deviceId, null)
                    .stream()
                    .map(ConfigErrorCorrectInfoEntity::getId)
                    .collect(Collectors.toList());
            funcAnomalyDetailsDao.deleteByConfigIds(configIds);
            valueAnomalyDetailsDao.deleteByConfigIds(configIds);
        }
        configErrorCorrectInfoDao.deleteInfosByDeviceIds(deviceIds);
        consistencyAnomalyDetailsDao.deleteByDeviceIds(deviceIds);
    }
}
