package com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit;

import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;

import java.util.List;

/**
 * 子任务拆分接口
 *
 */
public interface SubTaskSplitter {
    /**
     * 实体拆分接口
     *
     * @param collectSubTaskInfo 任务实体
     * @return 拆分的子任务实体
     */
    List<CollectSubTaskInfo> splitExecutedSubTask(CollectSubTaskInfo collectSubTaskInfo);
}
