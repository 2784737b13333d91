/*
 * Runs one TSMac collection task for a single unit as a pooled container job. It marks the task
 * running, executes an NeTask over the task's collection models and reports the resulting progress
 * to the scheduler service. It then marks the task terminated and removes it from the manager's
 * queue. The scheduler service is one static value shared by all instances, set through
 * setColSchdrService before progress is reported.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.runtask;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.InvObjProgress;
import com.huawei.nce.analyzer.resdiscovery.schdr.service.inf.IColSchdrService;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.accschdr.entity.ColProgress;
import com.huawei.nce.anly.collector.run.collector.Collector;
import com.huawei.nce.anly.collector.run.coltasks.ne.NeTask;
import com.huawei.nce.anly.collector.run.threadPool.TaskContainer;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTask;
import com.huawei.nce.anly.collector.run.tsmac.tasks.TSMacTaskMgrt;
import com.misara.cbb.common.util.JsonUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FULLCollectTSMacTaskExecutor extends TaskContainer
{

    private static final Logger LOGGER = LoggerFactory
            .getLogger(FULLCollectTSMacTaskExecutor.class);

    private final TSMacTaskMgrt TSMAC_TASK_MGRT;

    private final TSMacTask TSMAC_TASK;

    private static IColSchdrService colSchdrService;

    public static void setColSchdrService(IColSchdrService colSchdrService)
    {
        FULLCollectTSMacTaskExecutor.colSchdrService = colSchdrService;
    }

    public FULLCollectTSMacTaskExecutor(TSMacTaskMgrt tsMacTaskMgrt,
            TSMacTask tsMacTask)
    {
        this.TSMAC_TASK_MGRT = tsMacTaskMgrt;
        this.TSMAC_TASK = tsMacTask;
    }

    public void doTask()
    {

        // 2: task running
        TSMAC_TASK.setTaskStatus(2);
        StringBuilder strBuilder = new StringBuilder();
        // The model list is built only for the log line below, so the trailing ", " separator is
        // left in place.
        for (ColInvRange colProperties : TSMAC_TASK.getColTask().getColModels())
        {
            strBuilder.append(colProperties.toString());
            strBuilder.append(", ");
        }

        LOGGER.error(
                "Task neUuid={}, taskId={} begin running, col models={}",
                TSMAC_TASK.getColUnitID(), TSMAC_TASK.getColTask()
                        .getTaskId(), strBuilder.toString());

        // Runs synchronously. The terminated status and queue removal below happen only after this
        // returns normally, so an exception here skips both.
        doTask(TSMAC_TASK);

        // 4: task terminated
        TSMAC_TASK.setTaskStatus(4);

        LOGGER.error("neuuid={}, taskid={}, taskStatus={} is termination....",
                TSMAC_TASK.getColUnitID(), TSMAC_TASK.getColTask().getTaskId(),
                TSMAC_TASK.getTaskStatus());

        if (TSMAC_TASK_MGRT != null)
        {
            // The queue key is taskId and unit ID joined by "_"; for example, task 17 on unit ne-3
            // gives "17_ne-3". The entry is found only if it was queued under a key built the same
            // way.
            TSMAC_TASK_MGRT.removeTaskFromQueue(TSMAC_TASK.getColTask()
                    .getTaskId() + "_" + TSMAC_TASK.getColUnitID());
        }

    }

    private void doTask(TSMacTask tsMacTask)
    {
        NeTask neTask = new NeTask(tsMacTask.getColTask().getTaskId(),
                tsMacTask.getColUnitID(), tsMacTask.getColTask()
                        .getColModels());

        ColProgress colProgress = neTask.execute();

        // With a null result nothing is reported, but the caller still marks the task terminated
        // and dequeues it.
        if (colProgress == null)
        {
            if (LOGGER.isErrorEnabled())
            {
                LOGGER.error("colProcess is null");
            }
            return;
        }

        reportColTaskProgress(colProgress);
    }

    public String getTaskName()
    {
        return TSMAC_TASK.getColUnitID();
    }

    /**
     * Converts by a JSON round trip, so only fields whose serialized names match InvObjProgress
     * carry over.
     */
    private InvObjProgress convert(ColProgress colProgress)
    {
        String strColProgress = JsonUtil.toJson(colProgress);

        return JsonUtil.fromJson(strColProgress, InvObjProgress.class);
    }

    private void reportColTaskProgress(ColProgress colProgress)

    {
        LOGGER.error("Task: {}@{} taskStatus:  taskReturn:{}",
                TSMAC_TASK.getColUnitID(), TSMAC_TASK.getColTask().getTaskId(),
                colProgress.getColResult());

        try
        {

            // Reports under the full collector's own ID rather than the unit ID, and always with
            // type NEC.
            colSchdrService.reportTaskProgress(TSMAC_TASK.getColTask()
                            .getTaskId(), Collector.fullCollector.getColID(), convert(colProgress),
                    ColType.NEC);
        }
        catch (ServiceException e)
        {
            // A failed report is only logged, so the task still finishes and is removed from the
            // queue.
            LOGGER.error("Exeception catched, e:{} ", e);
        }
    }

}
