/*
 * Operations of a situation: attach an event, score an event, report maturity, and claim itself
 * once matured.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;

/**
 * Situation
 * situation base service
 */
public interface SituationService {
    boolean associate(NetworkEvent event);

    boolean isMatured();

    double associateConfidence(NetworkEvent event);

    boolean pick();
}
