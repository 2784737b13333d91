/*
 * Turns the device tasks of a portrait diagnosis into one KPI collection request and returns the
 * id of the collection task that request creates. configDiagnoseDataCollectInstance checks the
 * input type, then buildKpiCollectTaskParam maps each device task through buildKpiCollectTaskDto
 * and buildKpiInfoDto and merges tasks that share a device id into one entry. The request is
 * marked as a portrait request and gets the issue id and re-diagnose flag before it is sent to the
 * collect task service. A missing or ERROR response, or a ServiceException, becomes a
 * DiagnoseException.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.execute;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.DeviceKpi;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.PortraitDiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.api.DiagnoseDataCollectConfig;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.model.EventCategoryInfo;
import com.huawei.nce.anlydiagnoseservice.issue.networkissue.util.CategoryConfigMapUtil;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.CollectTaskCreateService;
import com.huawei.nce.anlydiagnoseservice.necollect.model.CollectTaskResponse;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskDto;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiCollectTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.KpiInfoDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * <br/>Description [数据采集]
 */
@Component
public class KpiPortraitDataCollectConfig implements DiagnoseDataCollectConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger(KpiPortraitDataCollectConfig.class);

    /**
     * Joins domain name, module id and indicator id into the category lookup key; for example
     * domain "a", module "m" and indicator "i" give "a_m_i".
     */
    private static final String SEPARATOR = "_";

    @Autowired
    private CollectTaskCreateService collectTaskService;

    /**
     * Returns a one-element list holding the new collect task id, or an empty list without calling
     * the collect service when there are no device tasks.
     */
    @Override
    public List<String> configDiagnoseDataCollectInstance(DiagnoseInfo diagnoseInfo) throws DiagnoseException {
        // 按设备任务创建KPI采集任务
        if (!(diagnoseInfo instanceof PortraitDiagnoseInfo)) {
            LOGGER.error("Unknown error & should be PortraitDiagnoseInfo. issueId: {}", diagnoseInfo.getIssueId());
            throw new DiagnoseException("it should be PortraitDiagnoseInfo");
        }
        PortraitDiagnoseInfo portraitDiagnoseInfo = (PortraitDiagnoseInfo) diagnoseInfo;
        List<PortraitDeviceTaskEntity> deviceTasks = portraitDiagnoseInfo.getDeviceTaskEntities();
        if (CollectionUtils.isEmpty(deviceTasks)) {
            return Collections.emptyList();
        }

        DiagnoseTaskEntity diagnoseTask = portraitDiagnoseInfo.getDiagnoseTask();
        try {
            // The re-diagnose flag and issue id are set here because buildKpiCollectTaskParam only
            // fills the tasks and the portrait flag.
            KpiCollectTaskParam kpiCollectTaskParam = buildKpiCollectTaskParam(deviceTasks);
            kpiCollectTaskParam.setReDiagnose(portraitDiagnoseInfo.getDiagnoseTask().isReDiagnose());
            kpiCollectTaskParam.setIssueId(diagnoseInfo.getIssueId());
            CollectTaskResponse response = collectTaskService.createKpiCollectTask(kpiCollectTaskParam);
            // A null response and an ERROR result both count as failure; for a null response the
            // exception message is empty. Any other result is taken as success.
            if (response == null || response.getResult() == CollectTaskResponse.ResultEnum.ERROR) {
                LOGGER.error("failed to create kpi collect task for diagnose task {}", diagnoseTask.getId());
                String message = response == null ? "" : response.getMessage();
                throw new DiagnoseException(message);
            }
            return Collections.singletonList(response.getTaskId());
        } catch (ServiceException se) {
            LOGGER.error("failed to create kpi collect task for diagnose task {}", diagnoseTask.getId(), se);
            throw new DiagnoseException(se.getMessage());
        }
    }

    /**
     * Collects the DTOs into a map keyed by device id, so several tasks for one device become one
     * entry. The merge keeps the earliest start, the latest end and both KPI lists: tasks for
     * device A over 100–200 and 150–300 give one task over 100–300 with two KPIs. The list order
     * follows the map's iteration, not the input order.
     */
    private KpiCollectTaskParam buildKpiCollectTaskParam(List<PortraitDeviceTaskEntity> deviceTasks) {
        Map<String, KpiCollectTaskDto> kpiCollectTaskDtoMap = deviceTasks.stream()
            .map(this::buildKpiCollectTaskDto)
            .collect(Collectors.toMap(KpiCollectTaskDto::getDeviceId, Function.identity(), (left, right) -> {
                left.setStartTime(Math.min(left.getStartTime(), right.getStartTime()));
                left.setEndTime(Math.max(left.getEndTime(), right.getEndTime()));
                // Copies into a new list because each DTO starts with an immutable singleton list,
                // and adding to it directly would throw UnsupportedOperationException.
                List<KpiInfoDto> kpiInfoDtos = new ArrayList<>(left.getKpiInfos());
                kpiInfoDtos.addAll(right.getKpiInfos());
                left.setKpiInfos(kpiInfoDtos);
                return left;
            }));
        List<KpiCollectTaskDto> kpiCollectTaskDtos = new ArrayList<>(kpiCollectTaskDtoMap.values());
        KpiCollectTaskParam kpiCollectTaskParam = new KpiCollectTaskParam();
        kpiCollectTaskParam.setKpiCollectTasks(kpiCollectTaskDtos);
        kpiCollectTaskParam.setPortrait(Boolean.TRUE);
        return kpiCollectTaskParam;
    }

    private KpiCollectTaskDto buildKpiCollectTaskDto(PortraitDeviceTaskEntity deviceTask) {
        KpiCollectTaskDto kpiCollectTaskDto = new KpiCollectTaskDto();
        kpiCollectTaskDto.setDeviceId(deviceTask.getDeviceId());
        // Offset is event time minus the UTC occur time minus the DST minutes in milliseconds; for
        // example a difference of 32,400,000 ms with occurDst 60 gives 32,400,000 − 3,600,000 =
        // 28,800,000. The L suffix keeps the product in long arithmetic.
        long rawOffset = deviceTask.getEventTime() - deviceTask.getOccurUtc() - deviceTask.getOccurDst() * 60000L;
        kpiCollectTaskDto.setOccurTimeRawOffset(rawOffset);
        kpiCollectTaskDto.setStartTime(deviceTask.getStartTime());
        kpiCollectTaskDto.setEndTime(deviceTask.getEndTime());
        // Each device task contributes exactly one KPI, parsed from its event detail text.
        DeviceKpi deviceKpi = PortraitUtil.parseKpi(deviceTask.getEventDetail());
        kpiCollectTaskDto.setKpiInfos(Collections.singletonList(buildKpiInfoDto(deviceKpi)));
        return kpiCollectTaskDto;
    }

    private KpiInfoDto buildKpiInfoDto(DeviceKpi deviceKpi) {
        KpiInfoDto kpiInfoDto = new KpiInfoDto();
        kpiInfoDto.setChassisId(deviceKpi.getChassisId());
        kpiInfoDto.setSlotId(deviceKpi.getSlotId());
        kpiInfoDto.setObjectId(deviceKpi.getObjectId());
        kpiInfoDto.setModuleId(deviceKpi.getModuleId());
        kpiInfoDto.setIndicatorId(deviceKpi.getIndicatorId());
        // The use type, base type and record mode come from the category config found by the
        // joined key, not from the event itself.
        EventCategoryInfo record = CategoryConfigMapUtil.getInstance().getKpiEventCategoryConfig(
            StringUtils.joinWith(SEPARATOR, deviceKpi.getDomainType().getLowerDomainName(), deviceKpi.getModuleId(), deviceKpi.getIndicatorId()));
        kpiInfoDto.setUseType(record.getKpiTypeEnum().getStrValue());
        kpiInfoDto.setBaseType(record.getKpiBaseType().getStrValue());
        kpiInfoDto.setRecordMode(record.getRecordMode().getStrValue());
        return kpiInfoDto;
    }
}
