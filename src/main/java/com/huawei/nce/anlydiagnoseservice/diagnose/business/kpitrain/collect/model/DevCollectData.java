/*
 * Per-device collect state: the device, the instance id of its collect task, its training status
 * and the last status seen from the collect job. Lists are built either fresh for a newly
 * scheduled task or by joining stored result rows to devices, and CollectTask updates the instance
 * id and job status as submission and syncing proceed.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainDevCollectResultEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent.StatusEnum;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class DevCollectData
{
    private static final Logger LOGGER = LoggerFactory.getLogger(DevCollectData.class);
    private NeInfo neInfo;
    private String instanceId;
    private KpiTrainDevStatus status;
    private StatusEnum collectTaskStatus;

    /**
     * Output follows the order of neInfoList and includes only devices that have a stored row
     * whose deviceId equals their resId. Devices without a row are dropped, rows without a device
     * are ignored, and duplicate rows resolve to whichever one findAny returns. The job status
     * restarts at WAITING whatever was stored. Each device scans all entities, so the cost is
     * devices times rows.
     */
    public static List<DevCollectData> toDevCollectDataList(List<KpiTrainDevCollectResultEntity> entities,
                                                            List<NeInfo> neInfoList)
    {
        List<DevCollectData> result = new LinkedList<>();
        for (NeInfo neInfo : neInfoList)
        {
            Optional<KpiTrainDevCollectResultEntity> optionalEntity =
                entities.stream().filter(resultEntity -> Objects.equals(resultEntity.getDeviceId(), neInfo.getResId()))
                    .findAny();
            if (optionalEntity.isPresent())
            {
                KpiTrainDevCollectResultEntity entity = optionalEntity.get();
                DevCollectData data =
                    new DevCollectData(neInfo, entity.getInstanceId(), KpiTrainDevStatus.fromInteger(entity.getStatus()), StatusEnum.WAITING);
                result.add(data);
            }
        }
        return result;
    }

    private static List<DevCollectData> toDevCollectDataList(List<NeInfo> neInfoList,
                                                            String instanceId,
                                                             KpiTrainDevStatus kpiTrainDevStatus, StatusEnum collectStatus)
    {
        List<DevCollectData> result = new LinkedList<>();
        for (NeInfo neInfo : neInfoList)
        {
            result.add(new DevCollectData(neInfo, instanceId, kpiTrainDevStatus, collectStatus));
        }
        return result;
    }

    /**
     * New devices start with an empty instance id, COLLECTING and WAITING.
     * CollectTask.initAfterTaskSubmitted later replaces the empty id.
     */
    static List<DevCollectData> toNewDevCollectDataList(List<NeInfo> neInfoList)
    {
        return toDevCollectDataList(neInfoList, "", KpiTrainDevStatus.COLLECTING, StatusEnum.WAITING);
    }
    
    /**
     * The job status is not included in this text.
     */
    @Override
    public String toString()
    {
        return "ResInsId: " + neInfo.getResId() + " instanceId: " + instanceId + " status:" + status;
    }

    public NeInfo getNeInfo()
    {
        return neInfo;
    }

    public String getInstanceId()
    {
        return instanceId;
    }

    public KpiTrainDevStatus getStatus()
    {
        return status;
    }

    public StatusEnum getCollectTaskStatus()
    {
        return collectTaskStatus;
    }

    public DevCollectData(NeInfo neInfo, String instanceId, KpiTrainDevStatus status, StatusEnum collectTaskStatus)
    {
        this.neInfo = neInfo;
        this.instanceId = instanceId;
        this.status = status;
        this.collectTaskStatus = collectTaskStatus;
    }

    public void setInstanceId(String instanceId)
    {
        this.instanceId = instanceId;
    }

    public void setStatus(KpiTrainDevStatus status)
    {
        this.status = status;
    }

    /**
     * CollectTask.syncOneDev calls this only when it records a change into a done state.
     */
    public void setCollectTaskStatus(StatusEnum collectTaskStatus)
    {
        this.collectTaskStatus = collectTaskStatus;
    }
}
