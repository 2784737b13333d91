/*
 * Holds one collect task: the requested history window, the scheduled start time, the instance id
 * it gets on submission, and the devices still pending. buildOneTask creates tasks unsubmitted,
 * with an empty id and a request end of 0. toCollectTaskInfo restores them from a stored entity,
 * and initAfterTaskSubmitted records the submission. The sync methods move each device that
 * reaches a new done state out of doingDevList and report it as succeeded or failed. A submitted
 * task whose list is empty counts as finished, and the static helpers filter and flatten task
 * lists on these states.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.DevCollectTaskMgr;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.KpiTrainCollectTaskEntity;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniQueryRespContent.StatusEnum;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NonNull;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;

@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder(access = AccessLevel.PRIVATE)
@ToString
public class CollectTask
{
    @Getter
    @NonNull
    private Long scheduledStartTimeMilli;
    @Getter
    @NonNull
    private Long collectReqStartTimeMilli;
    @Getter
    @NonNull
    private Long collectReqEndTimeMilli;
    @Getter
    @NonNull
    private String instanceId;

    /**
     * Shrinks as syncOneDev removes devices that reach a done state, so it holds only devices
     * still awaiting a final result.
     */
    @NonNull
    private List<DevCollectData> doingDevList;


   public void setScheduledStartTimeMilli(
       @NonNull
       Long scheduledStartTimeMilli)
   {
       this.scheduledStartTimeMilli = scheduledStartTimeMilli;
   }
   public void setCollectReqEndTimeMilli(
       @NonNull
       Long collectReqEndTimeMilli)
   {

       this.collectReqEndTimeMilli = collectReqEndTimeMilli;
   }

   public void setInstanceId(
       @NonNull
       String instanceId)
   {
       this.instanceId = instanceId;
   }




    /**
     * Combined with submitted() to tell finished tasks from unfinished ones in the filter methods.
     */
    public boolean hasDoingDevices()
    {
        return !CollectionUtil.isEmpty(this.doingDevList);
    }

    /**
     * A task from buildOneTask has an empty id and reads as unsubmitted until
     * initAfterTaskSubmitted sets a non-empty one.
     */
    public boolean submitted()
    {
        return StringUtils.isNotEmpty(this.instanceId);
    }

    public int getDoingDevListSize()
    {
        return this.doingDevList.size();
    }

    public List<String> getDoingDevResIdList()
    {
        return doingDevList.stream().map(DevCollectData::getNeInfo).map(NeInfo::getResId)
            .collect(Collectors.toList());
    }

    public List<NeInfo> getDoingDevNeInfo()
    {
        return doingDevList.stream().map(DevCollectData::getNeInfo).collect(Collectors.toList());
    }

    private void removeDev(DevCollectData devCollectData)
    {
        doingDevList.remove(devCollectData);
    }

    /**
     * Private per-task form used by the static flattener and by initAfterTaskSubmitted.
     */
    private List<String> expandDoingDevResIdList()
    {
        return this.doingDevList.stream()
            .map(DevCollectData::getNeInfo)
            .map(NeInfo::getResId)
            .collect(Collectors.toList());
    }

    public static List<String> expandDoingDevResIdList(List<CollectTask> collectTaskList)
    {
        return collectTaskList.stream()
            .flatMap(task -> task.expandDoingDevResIdList().stream())
            .collect(Collectors.toList());
    }

    /**
     * Keeps the order of devIdList. For example, ids [a, b, c] with a running task still doing [b]
     * give [a, c]. Each id is checked against the flattened list by a linear contains.
     */
    public static List<String> removeUnfinishedDevsIds(final List<String>devIdList,final List<CollectTask>runningTasks)
    {
        List<String> unfinishedDevIds = CollectTask.expandDoingDevResIdList(runningTasks);
        return devIdList.stream().filter(devId -> !unfinishedDevIds.contains(devId)).collect(Collectors.toList());
    }

    /**
     * Restores a task from storage. The scheduled start is not stored in the entity, so it is set
     * to 0.
     */
    public static CollectTask toCollectTaskInfo(KpiTrainCollectTaskEntity entity,
                                                List<DevCollectData> devCollectDataList)
    {
        return CollectTask.builder()
            .collectReqStartTimeMilli(entity.getStartCollectTimeMilli())
            .collectReqEndTimeMilli(entity.getEndCollectTimeMilli())
            .scheduledStartTimeMilli(0L)
            .instanceId(entity.getInstanceId())
            .doingDevList(devCollectDataList)
            .build();
    }

    /**
     * The end time of the stored history becomes the request start, so collection resumes where
     * earlier data stopped. The request end stays 0 until initAfterTaskSubmitted sets it.
     */
    public static CollectTask buildOneTask(List<NeInfo> neInfoList,
                                           long historyDataEndTimeMilli,
                                           long scheduledStartTimeMilli,
                                           String instanceId)
    {
        return CollectTask.builder()
            .doingDevList(DevCollectData.toNewDevCollectDataList(neInfoList))
            .scheduledStartTimeMilli(scheduledStartTimeMilli)
            .collectReqStartTimeMilli(historyDataEndTimeMilli)
            .collectReqEndTimeMilli(0L)
            .instanceId(instanceId)
            .build();
    }

    /**
     * Only the instance id and the request window are persisted; the scheduled start and the
     * device list are not.
     */
    public KpiTrainCollectTaskEntity toEntity()
    {
        return KpiTrainCollectTaskEntity.builder()
            .instanceId(instanceId)
            .startCollectTimeMilli(collectReqStartTimeMilli)
            .endCollectTimeMilli(collectReqEndTimeMilli)
            .build();
    }

    public static List<CollectTask> filterSubmittedFinishTasks(List<CollectTask> taskInfoList)
    {
        if (CollectionUtil.isEmpty(taskInfoList))
        {
            return Collections.emptyList();
        }
        return  taskInfoList.stream().filter(task -> task.submitted() && !task.hasDoingDevices())
            .collect(Collectors.toList());
    }

    public static List<CollectTask> filterSubmittedUnfinishTasks(List<CollectTask> taskInfoList)
    {
        if (CollectionUtil.isEmpty(taskInfoList))
        {
            return Collections.emptyList();
        }
        return  taskInfoList.stream().filter(task -> task.submitted() && task.hasDoingDevices())
            .collect(Collectors.toList());
    }

    /**
     * Only a change into a done state is recorded. Repeating the same status, or moving to a
     * non-done status, leaves the device pending.
     */
    private boolean needToRecordChange(StatusEnum oldStatus, StatusEnum newStatus)
    {
        return !Objects.equals(oldStatus, newStatus) && newStatus.isDone();
    }

    /**
     * Works in two passes. The first marks every pending device whose resId is absent from the
     * response as FINISHED. The second matches each response entry to a pending device by resId
     * equal to neUuid and applies that entry's status. Both passes can remove devices, so the
     * first iterates over a copy. A response entry whose device was already removed, including a
     * duplicate entry, finds no match and is ignored.
     */
    public FinishDevInfos syncDevByDevStatusList(List<UniQueryRespContent> respContents)
    {
        FinishDevInfos finishDevInfos = new FinishDevInfos();
        List<String> respDevIds = respContents.stream()
            .filter(resp1 -> !StringUtils.isEmpty(resp1.getNeUuid()))
            .map(UniQueryRespContent::getNeUuid)
            .collect(Collectors.toList());

        // devices missing from the response are treated as finished
        for (DevCollectData devCollectData : new LinkedList<>(doingDevList))
        {
            if (!respDevIds.contains(devCollectData.getNeInfo().getResId()))
            {
                syncOneDev(devCollectData, StatusEnum.FINISHED, finishDevInfos);
            }
        }

        for (UniQueryRespContent resp : respContents)
        {
            Optional<DevCollectData> optionalData =
                this.doingDevList.stream().filter(data -> Objects.equals(data.getNeInfo().getResId(),
                resp.getNeUuid())).findFirst();
            optionalData.ifPresent(devCollectData -> syncOneDev(devCollectData, resp.getStatus(), finishDevInfos));
        }
        
        return finishDevInfos;
    }

    /**
     * Applies one instance-level status to every pending device. It iterates over a copy because
     * syncOneDev removes entries from doingDevList.
     */
    public FinishDevInfos syncDevByInstanceStatus(StatusEnum status)
    {
        FinishDevInfos finishDevInfos = new FinishDevInfos();
        for (DevCollectData devCollectData : new LinkedList<>(this.doingDevList))
        {
            syncOneDev(devCollectData, status, finishDevInfos);
        }
        return finishDevInfos;
    }

    /**
     * Any done status other than FINISHED is reported as a failure. The device is removed only
     * when the change is recorded.
     */
    private void syncOneDev(DevCollectData devCollectData, StatusEnum status, FinishDevInfos finishDevInfos)
    {
        if (needToRecordChange(devCollectData.getCollectTaskStatus(), status))
        {
            devCollectData.setCollectTaskStatus(status);
            if (Objects.equals(status, StatusEnum.FINISHED))
            {
                finishDevInfos.addSuccDev(devCollectData.getNeInfo());
            }
            else
            {
                finishDevInfos.addFailedDev(devCollectData.getNeInfo());
            }
            removeDev(devCollectData);
        }
    }

    /**
     * Call this once the task has been submitted. It stamps the new id on the task and on each
     * pending device, then passes the pending resIds to devCollectTaskMgr so its records carry the
     * same id.
     */
    public void initAfterTaskSubmitted(String newInstanceId,
                                       long newCollectReqEndTimeMilli,
                                        long taskStartTimeMilli,
                                       DevCollectTaskMgr devCollectTaskMgr)
    {
        this.instanceId = newInstanceId;
        this.collectReqEndTimeMilli = newCollectReqEndTimeMilli;
        this.scheduledStartTimeMilli = taskStartTimeMilli;
        for (DevCollectData dev : this.doingDevList)
        {
            dev.setInstanceId(this.instanceId);
        }
        devCollectTaskMgr.updateInstanceId(expandDoingDevResIdList(), this.instanceId);
    }
}
