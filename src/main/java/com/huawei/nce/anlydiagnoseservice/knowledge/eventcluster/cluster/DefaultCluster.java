/*
 * Places each network event into a situation in the context's pool while holding the shared lock.
 * Unknown events go straight out as situation messages. Other events seed the first situation when
 * the pool is empty, or go through the selector. The selector's result names situations to absorb
 * and delete, and says whether an existing root situation takes the events or a new situation is
 * created.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.cluster;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.MessageService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.SituationMessage;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.pool.SituationPool;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select.ResultHolder;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select.SelectService;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class DefaultCluster extends AbstractCluster {

    private final SelectService<Situation, NetworkEvent> defaultSelector;

    private final Lock lock;

    public DefaultCluster(MessageService<SituationMessage, EventMessage> messenger, Context context,
                          SelectService<Situation, NetworkEvent> defaultSelector, Lock lock) {
        super(messenger, context);
        this.defaultSelector = defaultSelector;
        this.lock = lock;
    }

    @Override
    public void doCluster(NetworkEvent event, boolean logFlag) {
        // This lock is shared with the picker and held across the whole decision and every pool
        // change. The finally block releases it even when clustering throws.
        lock.lock();
        try {
            if (context.isUnKnownEvent(event)) {
                clusterUnknownEvent(event, logFlag);
            } else {
                clusterCommonEvent(event, logFlag);
            }
        } finally {
            lock.unlock();
        }
    }

    private void clusterUnknownEvent(NetworkEvent event, boolean logFlag) {
        ClusterRecorder.debug(logFlag, "Cluster UNKNOWN network event={}",
                Stream.of(event.getIdentifier()).collect(Collectors.toList()));
        // Unknown events never enter the situation pool; they are only forwarded through the
        // messenger.
        messenger.send(SituationMessage.from(event));
    }

    private void clusterCommonEvent(NetworkEvent event, boolean logFlag) {
        final SituationPool situationPool = context.getSituationPool();
        // With an empty pool there is nothing to select from, so the event becomes its own
        // situation.
        if (situationPool.isEmpty()) {
            situationPool.add(new Situation(context, event));
            return;
        }

        final ResultHolder<Situation> resultHolder = defaultSelector.select(event);
        situationLevelCluster(resultHolder, event, logFlag);
    }

    public void situationLevelCluster(ResultHolder<Situation> resultHolder, NetworkEvent event, boolean logFlag) {
        // These are the situations the selector chose to merge and the events they carry. Those
        // situations are removed from the pool before their events are reattached.
        final List<Situation> childSituations = resultHolder.getChildSituations();
        final List<NetworkEvent> childEvents = resultHolder.getChildEvents();

        // child situations merged... then delete them
        childSituations.forEach(situation -> context.getSituationPool().delete(situation.getIdentifier()));

        // For example, merging 2 situations holding 5 events logs 2 and 5.
        ClusterRecorder.debug(logFlag, "[situationLevelCluster] event:{}. combined{delete}:{} "
                + " situations with {} events.",
            Stream.of(event.getIdentifier(), childSituations.size(), childEvents.size()).collect(Collectors.toList()));

        // Only the first root situation is used. It receives the holder's candidate event first,
        // then every child event.
        if (!resultHolder.getRootSituation().isEmpty()) {
            // merge child events to root situation:
            final Situation rootSituation = resultHolder.getRootSituation().get(0);
            rootSituation.associate(resultHolder.getCandidateEvent());
            childEvents.forEach(rootSituation::associate);
            ClusterRecorder.debug(logFlag, "[situationLevelCluster] found root: {}",
                Stream.of(rootSituation.getRootCauseEvent().getIdentifier()).collect(Collectors.toList()));
        } else {
            // create new situation
            final Situation situation = new Situation(context, event);
            // A new situation is built around the incoming event, absorbs the child events of the
            // deleted situations, and only then is added to the pool.
            childEvents.forEach(situation::associate);
            context.getSituationPool().add(situation);
        }
    }
}
