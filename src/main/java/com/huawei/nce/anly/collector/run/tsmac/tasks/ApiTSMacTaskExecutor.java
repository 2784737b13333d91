/*
 * Runs one queued collection task as a thread-pool container: it marks the task running, logs its
 * model list, hands the task's ID, unit, models and params to an NE interface config task, then
 * marks it terminated. The config task's result map and the last entry of its progress list are
 * kept in fields and read back through the getters once doTask has returned; before that both are
 * null.
 */
package com.huawei.nce.anly.collector.run.tsmac.tasks;

import com.huawei.nce.anly.collector.accschdr.entity.ColInvRange;
import com.huawei.nce.anly.collector.accschdr.entity.ColProgress;
import com.huawei.nce.anly.collector.accschdr.entity.ErrInfoReturn;
import com.huawei.nce.anly.collector.run.coltasks.ne.NeInterfaceConfigTask;
import com.huawei.nce.anly.collector.run.threadPool.TaskContainer;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApiTSMacTaskExecutor extends TaskContainer {
    private static final Logger LOGGER = LoggerFactory.getLogger(ApiTSMacTaskExecutor.class);
    private final TSMacTask tsmacTask;
    private Map<String, List<Object>> result;
    private ErrInfoReturn errInfo;

    public ApiTSMacTaskExecutor(TSMacTask tsmacTask) {
        this.tsmacTask = tsmacTask;
    }

    @Override
    public void doTask() {
        tsmacTask.setTaskStatus(TSMacTaskStatus.TASK_RUNNING);
        StringBuilder sb = new StringBuilder();
        for (ColInvRange colModel : tsmacTask.getColTask().getColModels()) {
            sb.append(colModel.toString()).append(", ");
        }
        // The model list is joined as "a, b, " with a trailing separator after each model's
        // toString.
        LOGGER.error("Task neUuid={}, taskId={}, col models is={}", tsmacTask.getColUnitID(), tsmacTask.getColTask().getTaskId(), sb.toString());
        doTask(tsmacTask);
        tsmacTask.setTaskStatus(TSMacTaskStatus.TASK_TERMINATION);
        LOGGER.error("Task: {} @ {} taskStatus: {} is termination....",
                tsmacTask.getColUnitID(), tsmacTask.getColTask().getTaskId(), tsmacTask.getTaskStatus());
    }

    private void doTask(final TSMacTask task) {
        NeInterfaceConfigTask neInfConfigTask = new NeInterfaceConfigTask(task.getColTask().getTaskId(),
                task.getColUnitID(), task.getColTask().getColModels());
        neInfConfigTask.setParams(task.getParams());
        ColProgress colProgress = neInfConfigTask.execute();

        List<ErrInfoReturn> colResult = colProgress.getColResult();
        // Only the final progress entry becomes errInfo, so the list must hold at least one entry;
        // with three entries, index 2 is taken.
        int lastResultIndex = colResult.size()-1;
        errInfo = colResult.get(lastResultIndex);
        result = neInfConfigTask.getResult();
    }

    @Override
    public String getTaskName() {
        // Uses the collection unit ID as the container name.
        return tsmacTask.getColUnitID();
    }

    public Map<String, List<Object>> getResult() {
        return result;
    }

    public ErrInfoReturn getErrInfo() {
        return errInfo;
    }
}
