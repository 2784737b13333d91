/*
 * Builds the KPI portrait records for a diagnosis task after collection and replaces the records
 * stored for its issue. executeDiagnoseRule takes the collected device ids from the task's collect
 * result and loads the task's device tasks. kpiPortrait keeps only kpi-type tasks whose device was
 * collected and fills one new entity per task from the task and its parsed KPI.
 * updateKpiPortraitInfo then deletes the issue's old records and saves the new ones in one
 * transaction.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.DeviceKpi;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseRuleExecute;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.KpiPortraitInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiPortraitInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.CategoryConfigMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;

/**
 * <br/>Description [KPI画像]
 */
@Component
public class KpiPortraitExecute implements DiagnoseRuleExecute {

    private static final Logger LOGGER = LoggerFactory.getLogger(KpiPortraitExecute.class);

    /**
     * Must give the same domain_module_indicator key format as the category config lookup expects.
     */
    private static final String SEPARATOR = "_";

    @Autowired
    private PortraitDeviceTaskDao deviceTaskDao;

    @Autowired
    private KpiPortraitInfoDao kpiPortraitInfoDao;

    @Autowired
    private TransactionTemplate transactionTemplate;

    /**
     * A device counts as collected only if it is a key of the task's collect result map; ruleName
     * is not read.
     */
    @Override
    public void executeDiagnoseRule(String ruleName, DiagnoseInfo diagnoseInfo) {
        DiagnoseTaskEntity diagnoseTaskEntity = diagnoseInfo.getDiagnoseTask();
        LOGGER.info("execute kpi portrait, portrait task id: {}", diagnoseTaskEntity.getId());

        // 查询当前诊断任务所有设备诊断
        Set<String> deviceIds = diagnoseInfo.getDiagnoseTask().getCollectResult().keySet();
        List<PortraitDeviceTaskEntity> deviceTaskEntities = deviceTaskDao.findByTaskId(diagnoseTaskEntity.getId());
        kpiPortrait(deviceIds, diagnoseTaskEntity, deviceTaskEntities);
    }

    /**
     * Each skipped task is logged and left out; each kept one gets a fresh random UUID id. The
     * update runs even when every task is skipped, which clears the issue's stored records.
     */
    private void kpiPortrait(Set<String> deviceIds, DiagnoseTaskEntity diagnoseTaskEntity,
                             List<PortraitDeviceTaskEntity> deviceTaskEntities) {
        List<KpiPortraitInfoEntity> entities = new ArrayList<>(deviceTaskEntities.size());
        for (PortraitDeviceTaskEntity deviceTaskEntity : deviceTaskEntities) {
            // Comparing from the literal makes a null event type a plain mismatch instead of an
            // exception.
            if (!"kpi".equals(deviceTaskEntity.getEventType())) {
                LOGGER.error("it should be kpi event type for device task {}", deviceTaskEntity.getId());
                continue;
            }
            if (!deviceIds.contains(deviceTaskEntity.getDeviceId())) {
                LOGGER.error("failed to collect kpi for device {}", deviceTaskEntity.getDeviceId());
                continue;
            }
            KpiPortraitInfoEntity entity = new KpiPortraitInfoEntity();
            entity.setId(UUID.randomUUID().toString());
            entity.setIssueId(diagnoseTaskEntity.getIssueId());
            entity.setTaskId(diagnoseTaskEntity.getId());
            entity.setDeviceId(deviceTaskEntity.getDeviceId());
            entity.setDeviceName(deviceTaskEntity.getDeviceName());
            entity.setEventId(deviceTaskEntity.getEventId());
            entity.setOccurUtc(deviceTaskEntity.getOccurUtc());
            String eventDetail = deviceTaskEntity.getEventDetail();
            DeviceKpi deviceKpi = PortraitUtil.parseKpi(eventDetail);
            propagateKpiInfo(entity, deviceKpi);
            entities.add(entity);
        }
        updateKpiPortraitInfo(diagnoseTaskEntity.getIssueId(), entities);
    }

    /**
     * Deleting and saving in one transaction means a runtime failure while saving rolls back the
     * delete, so the old records stay. An empty list commits only the delete.
     */
    private void updateKpiPortraitInfo(long issueId, List<KpiPortraitInfoEntity> entities) {
        transactionTemplate.execute(status -> {
            // Deletes by issue id, not task id, so records left by any earlier task of the same
            // issue are removed too.
            kpiPortraitInfoDao.deleteByIssueIds(Collections.singletonList(issueId));
            if (CollectionUtils.isEmpty(entities)) {
                return Boolean.TRUE;
            }
            kpiPortraitInfoDao.saveKpiPortraitInfos(entities);
            return Boolean.TRUE;
        });
    }

    /**
     * Copies the location and indicator fields from the parsed KPI; the KPI name comes from the
     * category config found by the same joined key used during collection.
     */
    private void propagateKpiInfo(KpiPortraitInfoEntity entity, DeviceKpi deviceKpi) {
        entity.setChassisId(deviceKpi.getChassisId());
        entity.setSlotId(deviceKpi.getSlotId());
        entity.setModuleId(deviceKpi.getModuleId());
        entity.setObjectId(deviceKpi.getObjectId());
        entity.setIndicatorId(deviceKpi.getIndicatorId());
        entity.setObjectName(deviceKpi.getObjectName());
        EventCategoryInfo record = CategoryConfigMapUtil.getInstance().getKpiEventCategoryConfig(
            StringUtils.joinWith(SEPARATOR, deviceKpi.getDomainType().getLowerDomainName(), deviceKpi.getModuleId(), deviceKpi.getIndicatorId()));
        entity.setKpiName(record.getKpiName());
    }
}
