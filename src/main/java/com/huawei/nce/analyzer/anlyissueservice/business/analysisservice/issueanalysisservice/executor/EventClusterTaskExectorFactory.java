/*
 * Builds executors for event-cluster subtasks. For each subtask it decodes the JSON task detail
 * into a paging query and narrows that query to the subtask's own id. It then loads the matching
 * entities from the entity DAO and hands them to a new EventClusterTaskExecutor along with the
 * subtask info.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.executor;

import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.analyzer.anlycommon.SpringBeanHelper;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.dao.EntityInfoDao;
import com.huawei.nce.analyzer.anlyissueservice.business.entityservice.model.EntityInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.bean.SubTaskInfo;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.annotations.ExecutorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.calculator.JobSplit;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.enums.TaskTypeEnum;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.ITaskExecutorFactory;
import com.huawei.nce.analyzer.anlyissueservice.taskscheduler.task.executor.TaskExecutor;

import java.util.Collections;
import java.util.List;

@ExecutorFactory(taskType = TaskTypeEnum.EVENT_CLUSTER)
public final class EventClusterTaskExectorFactory implements ITaskExecutorFactory {

    private EventClusterTaskExectorFactory() {
    }

    /**
     * The detail's own task ids are replaced, so the page fetched covers only entities of this one
     * subtask. A null or unparsable detail fails here, before any query runs.
     */
    private List<EntityInfo> genTaskToExecute(SubTaskInfo task) {
        EntityInfoDao kpiEntityDao = SpringBeanHelper.getBean(EntityInfoDao.class);
        JobSplit jobSplit = JSONObject.parseObject(task.getTaskDetail(), JobSplit.class);
        jobSplit.setTaskIds(Collections.singletonList(task.getTaskId()));
        return kpiEntityDao.findWithPage(jobSplit);
    }

    @Override
    public TaskExecutor createExecutor(SubTaskInfo task, Object... additionalParams) {
        // additionalParams are not used; setTaskInfo runs after build so the executor carries the
        // subtask it came from.
        List<EntityInfo> entitiesToCalc = genTaskToExecute(task);
        EventClusterTaskExecutor executor = EventClusterTaskExecutor.builder()
                .entitiesToEffect(entitiesToCalc)
                .build();
        executor.setTaskInfo(task);
        return executor;
    }
}
