/*
 * Collects the outcome of scoring one candidate event against many situations. Each update call
 * scores one situation. A situation at or above the threshold either joins the child list, when
 * the candidate is closer to the root cause than that situation's root, or competes for the single
 * root slot by confidence. getChildEvents flattens the events of the child situations.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.select;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.ArrayList;
import java.util.List;

/**
 * ResultHolder
 * Encapsulates the task execution result
 */
public class ResultHolder<T> {
    /**
     * Inclusive lower bound: a situation scoring exactly 0.80 still takes part.
     */
    private static final double ASSOCIATE_RATE_THRESHOLD = 0.80D;

    NetworkEvent candidateEvent;

    /**
     * candidateEvent比其根因事件更靠近根因的situation集合
     */
    private final List<Situation> childSituations;

    /**
     * 记录当前root situation，即关联度最高的situation
     */
    private final List<Situation> rootSituation;

    /**
     * 记录根因situation的最大关联度，主要用在关联度大于最大关联度时更新rootSituation
     */
    private double maxConfidence;

    /**
     * maxConfidence starts at 0, so the first qualifying non-child situation always takes the root
     * slot.
     */
    public ResultHolder(NetworkEvent candidateEvent) {
        this.candidateEvent = candidateEvent;
        this.maxConfidence = 0.0D;
        this.childSituations = new ArrayList<>();
        this.rootSituation = new ArrayList<>();
    }

    /**
     * The list holds at most one element: the first winner is added, and later winners overwrite
     * index 0.
     */
    private void updateRootSituation(Situation situation, double confidence) {
        if (rootSituation.isEmpty()) {
            rootSituation.add(situation);
        } else {
            rootSituation.set(0, situation);
        }
        maxConfidence = confidence;
    }

    /**
     * Builds a new list on each call by concatenating the associated events in child order; events
     * shared by several situations appear more than once.
     */
    public List<NetworkEvent> getChildEvents() {
        List<NetworkEvent> childEvents = new ArrayList<>();

        for (Situation situation : childSituations) {
            childEvents.addAll(situation.getAssociatedEvents());
        }

        return childEvents;
    }

    private void addChildSituation(Situation situation) {
        this.childSituations.add(situation);
    }

    /**
     * Example: with maxConfidence 0.85, a non-child situation scoring 0.90 replaces the root, one
     * scoring 0.85 does not because the test is strict, and one scoring 0.70 is ignored. Child
     * situations are added whatever maxConfidence is.
     */
    public void update(Situation situation) {
        double confidence = situation.associateConfidence(candidateEvent);

        // 关联度达到阈值的situation才参与选择
        if (confidence >= ASSOCIATE_RATE_THRESHOLD) {
            if (situation.isCandidateCloserToRoot(candidateEvent)) {
                addChildSituation(situation);
            } else if (confidence > maxConfidence) {
                updateRootSituation(situation, confidence);
            }
        }
    }

    public NetworkEvent getCandidateEvent() {
        return candidateEvent;
    }

    public List<Situation> getChildSituations() {
        return childSituations;
    }

    public List<Situation> getRootSituation() {
        return rootSituation;
    }

    public double getMaxConfidence() {
        return maxConfidence;
    }

}
