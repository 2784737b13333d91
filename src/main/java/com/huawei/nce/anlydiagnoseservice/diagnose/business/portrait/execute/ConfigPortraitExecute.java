/*
 * Builds the configuration portrait of a diagnose task. It loads the task's device entries and
 * runs anomaly prediction over the devices that have a collect result. Each reported anomaly item
 * becomes a portrait record with linked function and value anomaly details. The issue's records
 * are then replaced in one transaction, so old rows are removed before new ones are stored and a
 * runtime failure rolls both back.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyItem;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.FuncAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ValueAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigPortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.api.ConfigAnomalyAnly;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.ConfigAnomalyAnlyResult;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.DeviceConfigAnomalyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;

@Component
public class ConfigPortraitExecute implements DiagnoseRuleExecute {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigPortraitExecute.class);

    @Autowired
    private PortraitDeviceTaskDao deviceTaskDao;

    @Autowired
    private ConfigPortraitInfoDao configPortraitInfoDao;

    @Autowired
    private ConfigAnomalyAnly configAnomalyAnly;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Autowired
    private FuncAnomalyDetailsDao funcAnomalyDetailsDao;

    @Autowired
    private ValueAnomalyDetailsDao valueAnomalyDetailsDao;

    /**
     * 配置画像诊断任务执行器
     *
     * @param ruleName 规则名称
     * @param diagnoseInfo 诊断信息
     */
    @Override
    public void executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        DiagnoseTaskEntity diagnoseTaskEntity = diagnoseInfo.getDiagnoseTask();
        LOGGER.info("execute config portrait, portrait task id: {}", diagnoseTaskEntity.getId());
        List<PortraitDeviceTaskEntity> deviceTaskEntities = deviceTaskDao.findByTaskId(diagnoseTaskEntity.getId());
        configPortrait(diagnoseTaskEntity, deviceTaskEntities);
    }

    /**
     * Splits the task's devices into those with a collect result and those without, then passes
     * the prediction result on for storage.
     */
    private void configPortrait(DiagnoseTaskEntity diagnoseTaskEntity,
        List<PortraitDeviceTaskEntity> deviceTaskEntities) {
        // Devices without a collect result are only logged; they get no portrait and do not stop
        // the run.
        Set<String> deviceIds
            = deviceTaskEntities.stream().map(PortraitDeviceTaskEntity::getDeviceId).collect(Collectors.toSet());
        // Prediction runs over every key of the collect result, which may include devices that
        // have no device entry in this task.
        List<String> readyDeviceIds = new ArrayList<>(diagnoseTaskEntity.getCollectResult().keySet());
        deviceIds.removeAll(readyDeviceIds);
        if (!deviceIds.isEmpty()) {
            LOGGER.info("execute config portrait failed for devices: {}, portrait task id: {}",
                deviceIds, diagnoseTaskEntity.getId());
        }
        ConfigAnomalyAnlyResult configAnomalyAnlyResult = configAnomalyAnly.predict(readyDeviceIds);
        handleAnlyResult(diagnoseTaskEntity, configAnomalyAnlyResult, deviceTaskEntities);

    }

    private void updateConfigPortraitInfo(long issueId, List<ConfigPortraitInfoEntity> entities,
        List<FuncAnomalyDetailsEntity> funcDetailsEntities, List<ValueAnomalyDetailsEntity> valueDetailsEntities) {
        transactionTemplate.execute(status -> {
            // 旧数据全部删除即可
            List<ConfigPortraitInfoEntity> configPortraitInfoEntities = configPortraitInfoDao.queryByIssueId(issueId);
            configPortraitInfoDao.deleteByIssueIds(Collections.singletonList(issueId));
            List<String> configIds = configPortraitInfoEntities.stream()
                .map(ConfigPortraitInfoEntity::getId)
                .collect(Collectors.toList());
            funcAnomalyDetailsDao.deleteByConfigIds(configIds);
            valueAnomalyDetailsDao.deleteByConfigIds(configIds);

            // An empty result leaves the issue with no portrait rows; detail lists are saved only
            // alongside records.
            if (!CollectionUtils.isEmpty(entities)) {
                configPortraitInfoDao.saveInfos(entities);
                funcAnomalyDetailsDao.saveInfos(funcDetailsEntities);
                valueAnomalyDetailsDao.saveInfos(valueDetailsEntities);
            }
            return Boolean.TRUE;
        });
    }

    /**
     * Converts the prediction into three entity lists stamped with the task's issue id and task
     * id, taking each device's occurUtc from the device entries passed in.
     */
    private void handleAnlyResult(DiagnoseTaskEntity diagnoseTaskEntity,
        ConfigAnomalyAnlyResult configAnomalyAnlyResult, List<PortraitDeviceTaskEntity> deviceTaskEntities) {
        List<ConfigPortraitInfoEntity> entities = new ArrayList<>();
        List<FuncAnomalyDetailsEntity> funcDetailsEntities = new ArrayList<>();
        List<ValueAnomalyDetailsEntity> valueDetailsEntities = new ArrayList<>();
        // Entities for all devices are built first, so the database is touched only once, at the
        // end.
        for (DeviceConfigAnomalyInfo deviceConfigAnomalyInfo : configAnomalyAnlyResult.getDeviceConfigAnomalyInfos()) {
            String deviceId = deviceConfigAnomalyInfo.getDeviceId();
            String deviceName = deviceConfigAnomalyInfo.getDeviceName();

            List<ConfigAnomalyItem> configAnomalyItems
                = PortraitUtil.convertToConfigAnomalyResults(deviceConfigAnomalyInfo.getConfigAnomalyItems());
            // Each reported device must match a device entry to supply its occurrence time. A
            // device without one throws DiagnoseException before anything is saved. With several
            // matching entries, findAny may pick any of them.
            long occurUtc = deviceTaskEntities.stream()
                .filter(portraitTaskEntity -> deviceId.equals(portraitTaskEntity.getDeviceId()))
                .map(PortraitDeviceTaskEntity::getOccurUtc)
                .findAny().orElseThrow(
                    () -> new DiagnoseException("portrait task data has no occur time for device " + deviceId));

            for (ConfigAnomalyItem item : configAnomalyItems) {
                // A fresh random id per anomaly item links the portrait record to its function and
                // value details, so reruns never reuse earlier ids.
                String configId = UUID.randomUUID().toString();
                ConfigPortraitInfoEntity entity = new ConfigPortraitInfoEntity();
                entity.setId(configId);
                entity.setDeviceId(deviceId);
                entity.setDeviceName(deviceName);
                // The record stores the escaped block, while the function details take the raw
                // anomalous block.
                entity.setErrorConfig(item.getEscapedConfigBlock());
                entity.setIssueId(diagnoseTaskEntity.getIssueId());
                entity.setTaskId(diagnoseTaskEntity.getId());
                entity.setOccurUtc(occurUtc);
                entities.add(entity);
                funcDetailsEntities.addAll(PortraitUtil.convertToAnomalyDetails(configId, item.getFuncAnomalyContent(),
                    item.getAnomalousConfigBlock()));
                valueDetailsEntities.addAll(
                    PortraitUtil.convertToAnomalyDetails(configId, item.getValueAnomalyContent()));
            }
        }

        // Called even when no anomalies were found, which clears the issue's portrait.
        updateConfigPortraitInfo(diagnoseTaskEntity.getIssueId(), entities, funcDetailsEntities, valueDetailsEntities);
    }
}
