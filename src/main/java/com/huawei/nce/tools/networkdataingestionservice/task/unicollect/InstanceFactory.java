/*
 * Chooses which subtask splitter handles a collect subtask: one eagerly created factory returns a
 * new splitter on each call, trying the post-priority splitter first, then the continuation
 * splitter, and otherwise the all-items splitter, and logs the choice with the task id and
 * priority.
 */
package com.huawei.nce.tools.networkdataingestionservice.task.unicollect;

import com.huawei.nce.tools.networkdataingestionservice.entity.EnumPriority;
import com.huawei.nce.tools.networkdataingestionservice.task.CollectSubTaskInfo;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit.AllItemsTaskSplitter;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit.ContinueTaskSplitter;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit.PostTaskSplitter;
import com.huawei.nce.tools.networkdataingestionservice.task.unicollect.instancesplit.SubTaskSplitter;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

public final class InstanceFactory {
    /**
     * Created when the class loads; getInstance always hands back this same object.
     */
    private static InstanceFactory instance = new InstanceFactory();

    /**
     * The checks run in order, so a POST-priority task gets PostTaskSplitter even when
     * isContinues() is true. Only tasks that are neither POST nor continuing fall through to
     * AllItemsTaskSplitter. Each call builds a new splitter object rather than reusing one.
     */
    public SubTaskSplitter getSplitter(CollectSubTaskInfo collectSubTaskInfo) {
        if (collectSubTaskInfo.getItemPriority() == EnumPriority.POST) {
            LOGGER.info("PostTaskSplitter split subtasks, collect taskId:{},priority:{}", collectSubTaskInfo.getTaskId(),
                    collectSubTaskInfo.getItemPriority());
            return new PostTaskSplitter();
        } else if (collectSubTaskInfo.isContinues()) {
            LOGGER.info("ContinueTaskSplitter split subtasks, collect taskId:{},priority:{}", collectSubTaskInfo.getTaskId(),
                    collectSubTaskInfo.getItemPriority());
            return new ContinueTaskSplitter();
        }
        LOGGER.info("AllItemsTaskSplitter split subtasks, collect taskId:{},priority:{}", collectSubTaskInfo.getTaskId(),
                collectSubTaskInfo.getItemPriority());
        return new AllItemsTaskSplitter();
    }

    public static InstanceFactory getInstance() {
        return instance;
    }

    private static final Logger LOGGER = NICLogFactory.getLogger(InstanceFactory.class);
}
