/*
 * Groups network events around a current root-cause event. Members are kept in order by the
 * context's closer-to-root comparison, with the root first. associateConfidence scores a candidate
 * against the root or the members and caches negative results, and associate inserts the event
 * into that order. One AtomicBoolean locks both operations: associate releases it afterwards,
 * while pick keeps it, so a picked situation rejects further associations. Maturity compares the
 * seconds since the root's cluster time with the root's mature time.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation;

import com.google.common.collect.Lists;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.context.Context;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.management.util.ClusterRecorder;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Situation
 * single event situation
 */
public class Situation extends AbstractSituation {
    private static final Logger LOGGER = LoggerFactory.getLogger(Situation.class);

    /**
     * A score within 1E-6 of this value stops the member scan early.
     */
    private static final double DEFAULT_COEFFICIENT = 2D;

    private static final double MINIMUM_DOUBLE_VALUE = 1E-6;

    /**
     * Starts at 0 and is only read and written through its accessors here.
     */
    private int rootCauseIdentifierIndex;

    /**
     * Volatile so that isMatured and isCandidateCloserToRoot on other threads see a root replaced
     * by associate.
     */
    private volatile NetworkEvent rootCauseEvent;

    /**
     * Copy-on-write, so iterations in associateConfidence and ResultHolder.getChildEvents run over
     * a snapshot while associate inserts.
     */
    private List<NetworkEvent> associatedEvents;

    /**
     * true means free; a successful compareAndSet to false grants exclusive modification, through
     * either associate or pick.
     */
    private final AtomicBoolean associatable;

    private Context context;

    /**
     * Identifiers of events that scored negative; such events get 0 at once without new queries.
     */
    private Set<String> unrelatedEvents;

    /**
     * The founding event becomes both the root and the only member.
     */
    public Situation(Context context, NetworkEvent event) {
        super();
        this.context = context;
        this.rootCauseIdentifierIndex = 0;
        this.rootCauseEvent = event;
        this.associatedEvents = new CopyOnWriteArrayList<>();
        this.associatedEvents.add(event);
        this.associatable = new AtomicBoolean(true);
        this.unrelatedEvents = ConcurrentHashMap.newKeySet();
    }

    @Override
    public boolean associate(NetworkEvent event) {
        // If another thread holds the flag, or the situation has been picked, the event is
        // rejected rather than queued.
        if (!tryAssociate()) {
            return false;
        }

        // An event closer than the current root becomes the new root at index 0.
        if (context.isCloserToRootCause(event, rootCauseEvent)) {
            ClusterRecorder.debug("event{} is rooter than now root event{}",
                Stream.of(event.getOriginalData().getEventCsn(), rootCauseEvent.getOriginalData().getEventCsn()).collect(
                    Collectors.toList()));
            ClusterRecorder.debug("event mature time:{} cluster time:{}",
                Stream.of(event.getMatureTime(), event.getClusterTime()).collect(Collectors.toList()));
            ClusterRecorder.debug("now root event mature time:{} cluster time:{}",
                Stream.of(rootCauseEvent.getMatureTime(), rootCauseEvent.getClusterTime()).collect(Collectors.toList()));
            rootCauseEvent = event;
            associatedEvents.add(0, event);
            associatable.set(true);

            return true;
        } else {
            // Example: with members [A, B, C] and an event closer than C but not than A or B,
            // position becomes 2 and the list becomes [A, B, E, C]; if the event is closer than
            // none, it is appended.
            int position = 0;
            for (NetworkEvent e : associatedEvents) {
                if (context.isCloserToRootCause(event, e)) {
                    break;
                }

                position++;
            }

            associatedEvents.add(position, event);
            // Releases the lock taken by tryAssociate so that later associations and pick can
            // proceed.
            associatable.set(true);

            return true;
        }
    }

    /**
     * Situation修改加锁
     * 避免多个Event并发关联到Situation
     * @return 加锁状态
     */
    private boolean tryAssociate() {
        return associatable.compareAndSet(true, false);
    }

    public boolean isCandidateCloserToRoot(NetworkEvent candidateEvent) {
        return context.isCloserToRootCause(candidateEvent, rootCauseEvent);
    }

    @Override
    public boolean isMatured() {
        // Example: a root clustered 100 seconds ago with mature time 60 is matured; at exactly 60
        // seconds it is not yet.
        return this.getSurvivalTime() > this.getMatureTime();
    }

    /**
     * calculate an associate confidence between event and situation
     *
     * @param event current network event
     * @return associate confidence
     */
    @Override
    public double associateConfidence(NetworkEvent event) {
        String eventIdentifier = event.getIdentifier();
        // Cached negatives short-circuit to 0, which is below the ResultHolder threshold.
        if (unrelatedEvents.contains(eventIdentifier)) {
            ClusterRecorder.debug("event {} is in unrelated set, set is:{}",
                Stream.of(event.getOriginalData().getEventCsn(), unrelatedEvents).collect(Collectors.toList()));
            return 0.0D;
        }
        double candidateConfidence = 0.0D;

        // When the event would become the new root, only its link with the current root is scored,
        // taking the larger of the two directions.
        if (context.isCloserToRootCause(event, rootCauseEvent)) {
            candidateConfidence = Math.max(context.queryCorrelationCoefficient(event, rootCauseEvent, false),
                context.queryCorrelationCoefficient(rootCauseEvent, event, false));
            if (candidateConfidence < 0.0D) {
                unrelatedEvents.add(eventIdentifier);
            }
            ClusterRecorder.debug("event is rooter {} ,now root event {} ,Coefficient: {}",
                Stream.of(event.getOriginalData().getEventCsn(), rootCauseEvent.getOriginalData().getEventCsn(),
                    candidateConfidence).collect(Collectors.toList()));
            return candidateConfidence;
        }

        NetworkEvent maxEvent = null;
        // Keeps a running maximum over the members in list order, querying both directions for
        // each pair.
        for (NetworkEvent e : associatedEvents) {
            double correlation = Math.max(candidateConfidence,
                Math.max(context.queryCorrelationCoefficient(event, e, false),
                    context.queryCorrelationCoefficient(e, event, false)));
            if (candidateConfidence <= correlation) {
                candidateConfidence = correlation;
                maxEvent = e;

                // The larger the correlation coefficient is, the higher the correlation is, ignore other smaller
                // coefficients
                if (Math.abs(candidateConfidence - DEFAULT_COEFFICIENT) < MINIMUM_DOUBLE_VALUE) {
                    break;
                }
            }
        }

        if (candidateConfidence < 0.0D) {
            unrelatedEvents.add(eventIdentifier);
        }
        // The extra query with true only feeds the debug record; it does not change the returned
        // score.
        if (maxEvent != null && maxEvent.getOriginalData() != null) {
            ClusterRecorder.debug("event {} ,most related event {} ,Coefficient: {}",
                Stream.of(event.getOriginalData().getEventCsn(), maxEvent.getOriginalData().getEventCsn(),
                    context.queryCorrelationCoefficient(maxEvent, event, true)).collect(Collectors.toList()));
        }
        return candidateConfidence;
    }

    /**
     * 被认为成熟后，situation 才会被消费
     * @return 被消费状态
     */
    @Override
    public boolean pick() {
        // A situation that has not matured is never claimed.
        if (!this.isMatured()) {
            return false;
        }

        // if CAS failure, sleep 1 second and then retry
        while (!tryPick()) {
            try {
                TimeUnit.SECONDS.sleep(1);
            } catch (InterruptedException e) {
                LOGGER.error("Thread={} was interrupted abnormally when try to pick situation.",
                    new Object[] {Thread.currentThread().getName()});
            }
        }

        // The flag is left false, so every later associate call returns false.
        return true;
    }

    private boolean tryPick() {
        // Shares the flag with tryAssociate, so a pick waits until any association in progress has
        // released it.
        return associatable.compareAndSet(true, false);
    }

    private long getSurvivalTime() {
        // The cluster time is read as epoch milliseconds.
        Instant rootCauseEventOccurredTime = Instant.ofEpochMilli(rootCauseEvent.getClusterTime());
        return ChronoUnit.SECONDS.between(rootCauseEventOccurredTime, Instant.now());
    }

    private long getMatureTime() {
        // The root's mature time is compared in seconds by isMatured.
        return rootCauseEvent.getMatureTime();
    }

    @Override
    public String toString() {
        return "Situation{" + "rootCauseEvent=" + rootCauseEvent + ", associatedEvents=" + associatedEvents + '}';
    }

    public int getRootCauseIdentifierIndex() {
        return rootCauseIdentifierIndex;
    }

    public NetworkEvent getRootCauseEvent() {
        return rootCauseEvent;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<NetworkEvent> getAssociatedEvents() {
        return associatedEvents;
    }

    public AtomicBoolean getAssociatable() {
        // Exposes the live lock flag; setting it from outside affects both association and
        // picking.
        return associatable;
    }

    public Context getContext() {
        return context;
    }

    public Set<String> getUnrelatedEvents() {
        return unrelatedEvents;
    }

    public void setRootCauseIdentifierIndex(int rootCauseIdentifierIndex) {
        this.rootCauseIdentifierIndex = rootCauseIdentifierIndex;
    }
}
