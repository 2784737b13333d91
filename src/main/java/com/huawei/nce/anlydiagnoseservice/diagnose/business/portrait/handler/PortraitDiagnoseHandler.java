/*
 * Builds portrait diagnoses from a NetworkIssueParam: handleDiagnoseInput checks the input, then
 * buildPortraitDiagnoseInfo asks the subclass for its PortraitType and turns each diagnose event
 * into a PortraitDeviceTaskEntity through the overridable list and single-entity builders. If
 * tasks were built they are saved and the diagnosis stays PROCESSING; if none, it is marked
 * SUCCESS at once. The inherited output and exception callbacks delete the saved tasks by diagnose
 * task id. The diagnose task entity passed in is changed in place.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.handler;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.PortraitDeviceTaskDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseEvent;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseStatusEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.NetworkIssueParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 画像诊断操作处理器
 *
 */
@Component
public abstract class PortraitDiagnoseHandler extends DefaultPortraitDiagnoseHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(PortraitDiagnoseHandler.class);

    /**
     * Separate from the parent's private field of the same name, so this class holds its own
     * injected reference.
     */
    @Autowired
    private PortraitDeviceTaskDao portraitDeviceTaskDao;

    @Override
    public DiagnoseInfo handleDiagnoseInput(Object inputObject, DiagnoseTaskEntity diagnoseTask) {
        // Any other input type is logged and rejected with a DiagnoseException before the task is
        // touched.
        if (!(inputObject instanceof NetworkIssueParam)) {
            LOGGER.error("Unknown error, inputObject should be NetworkIssue, inputObject {}", inputObject);
            throw new DiagnoseException("Unknown error, inputObject should be NetworkIssue");
        }
        NetworkIssueParam issue = (NetworkIssueParam) inputObject;
        LOGGER.info("begin to collect for issue {}, PortraitType: {}, taskId: {}", issue.getCsn(), getPortraitType(),
            diagnoseTask.getId());
        // Building also sets the task's type, before anything is saved.
        PortraitDiagnoseInfo portraitDiagnoseInfo = buildPortraitDiagnoseInfo(issue, diagnoseTask);
        List<PortraitDeviceTaskEntity> deviceTasks = portraitDiagnoseInfo.getDeviceTaskEntities();
        // With no events, or none kept by a subclass filter, there is nothing to collect, so the
        // diagnosis finishes at once as SUCCESS.
        if (CollectionUtils.isEmpty(deviceTasks)) {
            portraitDiagnoseInfo.setDiagnoseStatus(DiagnoseStatusEnum.SUCCESS);
        } else {
            // Saved tasks are what the inherited output and exception callbacks later delete by
            // task id.
            portraitDeviceTaskDao.saveDeviceTasks(deviceTasks);
            portraitDiagnoseInfo.setDiagnoseStatus(DiagnoseStatusEnum.PROCESSING);
        }
        return portraitDiagnoseInfo;
    }

    /**
     * 构建画像诊断相关模型
     *
     * @param issue 事件信息
     * @param diagnoseTask diagnoseTask
     * @return PortraitDiagnoseInfo
     */
    protected PortraitDiagnoseInfo buildPortraitDiagnoseInfo(NetworkIssueParam issue,
        DiagnoseTaskEntity diagnoseTask) {
        PortraitType portraitType = getPortraitType();
        // The device tasks take their issue id from the diagnose task, while the info below takes
        // its issue id from issue.getCsn().
        List<PortraitDeviceTaskEntity> entities = buildPortraitDeviceTaskEntities(issue.getDiagnoseEvents(),
            portraitType, diagnoseTask.getIssueId(), diagnoseTask.getId());
        // Mutates the caller's task entity so its type matches the portrait type.
        diagnoseTask.setType(portraitType.getType());
        return new PortraitDiagnoseInfo.PortraitDiagnoseInfoBuilder()
            .setIssueId(issue.getCsn())
            .setIssueAppearance(portraitType.getIssueAppearance())
            .setDomainType("DEFAULT")
            .portraitTask(entities)
            .setDiagnoseTask(diagnoseTask)
            .build();
    }

    /**
     * 构建PortraitDeviceTaskEntity列表，可通过重写本方法对数据进行过滤或其他控制
     *
     * @param diagnoseEvents 事件列表
     * @param portraitType PortraitType
     * @param issueId issueId
     * @param taskId taskId
     * @return List<PortraitDeviceTaskEntity>
     */
    protected List<PortraitDeviceTaskEntity> buildPortraitDeviceTaskEntities(List<DiagnoseEvent> diagnoseEvents,
        PortraitType portraitType, long issueId, String taskId) {
        List<PortraitDeviceTaskEntity> deviceTaskEntities = new ArrayList<>();
        // One entity per event, kept in event order; the event list must not be null.
        for (DiagnoseEvent diagnoseEvent : diagnoseEvents) {
            deviceTaskEntities.add(buildPortraitDeviceTaskEntity(diagnoseEvent, portraitType, issueId, taskId));
        }
        return deviceTaskEntities;
    }

    /**
     * 构建PortraitDeviceTaskEntity
     *
     * @param diagnoseEvent diagnoseEvent
     * @param portraitType PortraitType
     * @param issueId issueId
     * @param taskId taskId
     * @return PortraitDeviceTaskEntity
     */
    protected PortraitDeviceTaskEntity buildPortraitDeviceTaskEntity(DiagnoseEvent diagnoseEvent,
        PortraitType portraitType, long issueId, String taskId) {
        PortraitDeviceTaskEntity entity = new PortraitDeviceTaskEntity();
        // A random UUID gives each device task its own id, so the same event built twice yields
        // two distinct entities.
        entity.setId(UUID.randomUUID().toString());
        entity.setIssueId(issueId);
        entity.setTaskId(taskId);
        // The display lookup uses the event's MeDn while the stored device id is the resource id;
        // an empty lookup names the device "unknown".
        Optional<NeInfo> deviceInfo = NeInfoUtil.queryNeDisplayInfoByMeDn(diagnoseEvent.getMeDn());
        entity.setDeviceId(diagnoseEvent.getResourceId());
        entity.setDeviceName(deviceInfo.map(NeInfo::getShowName).orElse("unknown"));
        entity.setDataType(portraitType.getDataType());
        entity.setDataParam(portraitType.getDataParam());
        // The window runs from dataDuration before the event up to its occurrence; for example
        // occurUtc 10000 with duration 3000 gives start 7000 and end 10000.
        entity.setStartTime(diagnoseEvent.getOccurUtc() - portraitType.getDataDuration());
        entity.setEndTime(diagnoseEvent.getOccurUtc());
        // The event CSN is stored as its decimal string.
        entity.setEventId(String.valueOf(diagnoseEvent.getEventCsn()));
        entity.setEventTime(diagnoseEvent.getEventTime());
        entity.setOccurUtc(diagnoseEvent.getOccurUtc());
        entity.setOccurDst(diagnoseEvent.getOccurDst());
        entity.setEventType(diagnoseEvent.getEventType());
        // Only KPI portraits carry the event's extend params as detail; other types leave it
        // unset.
        if (portraitType.equals(PortraitType.KPI)) {
            entity.setEventDetail(diagnoseEvent.getExtendParams());
        }
        return entity;
    }

    /**
     * Each subclass names its portrait type, which drives the task type, issue appearance, data
     * type, data parameter and time window.
     */
    protected abstract PortraitType getPortraitType();
}
