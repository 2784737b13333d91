/*
 * Diagnoses KPI portraits: it reports the KPI portrait type and, when building device tasks, keeps
 * only events whose type is exactly "kpi", so other events never get one.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.handler;

import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitType;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseEvent;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

/**
 * kpi相关诊断
 *
 */
@Component
public class KpiPortraitDiagnoseHandler extends PortraitDiagnoseHandler {
    @Override
    protected List<PortraitDeviceTaskEntity> buildPortraitDeviceTaskEntities(List<DiagnoseEvent> diagnoseEvents,
        PortraitType portraitType, long issueId, String taskId) {
        // The match is case-sensitive and null-safe. If no event matches, the list is empty and
        // the parent marks the diagnosis SUCCESS without saving tasks.
        return diagnoseEvents.stream().filter(event -> "kpi".equals(event.getEventType()))
            .map(event -> buildPortraitDeviceTaskEntity(event, portraitType, issueId, taskId))
            .collect(Collectors.toList());
    }

    @Override
    protected PortraitType getPortraitType() {
        return PortraitType.KPI;
    }
}
