/*
 * Gives every situation a random UUID identifier and its creation instant, both set once in the
 * constructor; subclasses supply the SituationService behaviour.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation;

import java.time.Instant;
import java.util.UUID;

/**
 * Situation
 * abstract situation class
 */
public abstract class AbstractSituation implements SituationService {
    public String getIdentifier() {
        return identifier;
    }

    protected String identifier;

    protected Instant createdTimestamp;

    public Instant getCreatedTimestamp() {
        return createdTimestamp;
    }

    public AbstractSituation() {
        identifier = UUID.randomUUID().toString();
        createdTimestamp = Instant.now();
    }
}
