/*
 * Matches one network event against the context's situation pool by wrapping a spliterator of that
 * pool in a SituationSelectTask and running it through the inherited single-worker pool. The
 * context is fixed at construction and read again on every call.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

/**
 * DefaultSituationSelector
 * default situation select
 */
public class DefaultSituationSelector extends AbstractSelector<Situation, NetworkEvent> {
    private static final String DEFAULT_SELECT_TASK_NAME_PREFIX = "Select task for event: ";

    private final Context context;

    public DefaultSituationSelector(Context context) {
        this.context = context;
    }

    @Override
    public ResultHolder<Situation> select(NetworkEvent event) {
        // A new spliterator is taken on every call, so each selection starts its own traversal of
        // the pool.
        return submit(new SituationSelectTask(context.getSituationPool().spliterator(), getSelectTaskName(event), event));
    }

    private String getSelectTaskName(NetworkEvent event) {
        // The label relies on the event's toString.
        return DEFAULT_SELECT_TASK_NAME_PREFIX + event;
    }
}
