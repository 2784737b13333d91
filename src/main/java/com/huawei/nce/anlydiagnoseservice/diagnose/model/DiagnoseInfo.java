/*
 * Context object for diagnosing one issue, carrying the issue id and appearance, event time,
 * current diagnosis status, start time, domain type, the task entity and the next rule to run.
 * Instances are made only through a builder. DefaultDiagnoseInfoBuilder is the concrete one, and
 * the abstract builder uses a self-referencing type parameter so that chained setters return the
 * subclass type. The issue id, appearance and event time are fixed once the object is built. The
 * remaining fields have setters so the context can be updated as diagnosis proceeds.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DiagnoseTaskEntity;

/**
 * 故障诊断信息类，为故障诊断的上下文
 */
public class DiagnoseInfo {
    /**
     * Final, along with issueAppearance and eventTime: they can only be set through the builder
     * and cannot change afterwards.
     */
    private final long issueId;
    private final String issueAppearance;
    private final long eventTime;

    private DiagnoseStatusEnum diagnoseStatus;
    private long diagStartTime;
    private String domainType;
    /**
     * Held by reference. Changes made to the entity elsewhere are visible through this context.
     */
    private DiagnoseTaskEntity diagnoseTask;
    private String nextRuleName;

    /**
     * Copies the builder's package-private fields directly. Fields never set on the builder arrive
     * as 0 or null, and the builder can be reused or changed later without affecting this
     * instance.
     */
    public DiagnoseInfo(DiagnoseInfoBuilder<?> builder) {
        this.issueId = builder.issueId;
        this.issueAppearance = builder.issueAppearance;
        this.diagnoseStatus = builder.diagnoseStatus;
        this.eventTime = builder.eventTime;
        this.diagStartTime = builder.diagStartTime;
        this.domainType = builder.domainType;
        this.diagnoseTask = builder.diagnoseTask;
        this.nextRuleName = builder.nextRuleName;
    }

    public long getIssueId() {
        return this.issueId;
    }

    public String getIssueAppearance() {
        return this.issueAppearance;
    }

    public long getEventTime() {
        return eventTime;
    }

    public DiagnoseStatusEnum getDiagnoseStatus() {
        return diagnoseStatus;
    }

    public long getDiagStartTime() {
        return diagStartTime;
    }

    public String getDomainType() {
        return domainType;
    }

    public DiagnoseTaskEntity getDiagnoseTask() {
        return diagnoseTask;
    }

    public String getNextRuleName() {
        return nextRuleName;
    }

    public void setDiagnoseStatus(DiagnoseStatusEnum diagnoseStatus) {
        this.diagnoseStatus = diagnoseStatus;
    }

    public void setDiagStartTime(long diagStartTime) {
        this.diagStartTime = diagStartTime;
    }

    public void setDomainType(String domainType) {
        this.domainType = domainType;
    }

    public void setDiagnoseTask(DiagnoseTaskEntity diagnoseTask) {
        this.diagnoseTask = diagnoseTask;
    }

    public void setNextRuleName(String nextRuleName) {
        this.nextRuleName = nextRuleName;
    }

    /**
     * The self-type parameter T lets each setter return self(), so a subclass builder keeps its
     * own type across a chain such as setIssueId(1).setDomainType(x). Every setter overwrites any
     * earlier value.
     */
    public abstract static class DiagnoseInfoBuilder<T extends DiagnoseInfoBuilder<T>> {
        long issueId;
        String issueAppearance;
        DiagnoseStatusEnum diagnoseStatus;
        long eventTime;
        long diagStartTime;
        String domainType;
        DiagnoseTaskEntity diagnoseTask;
        String nextRuleName;

        public T setIssueId(long issueId) {
            this.issueId = issueId;
            return self();
        }

        public T setIssueAppearance(String issueAppearance) {
            this.issueAppearance = issueAppearance;
            return self();
        }

        public T setDiagnoseStatus(DiagnoseStatusEnum diagnoseStatus) {
            this.diagnoseStatus = diagnoseStatus;
            return self();
        }

        public T setEventTime(long eventTime) {
            this.eventTime = eventTime;
            return self();
        }

        public T setDiagStartTime(long diagStartTime) {
            this.diagStartTime = diagStartTime;
            return self();
        }

        public T setDomainType(String domainType) {
            this.domainType = domainType;
            return self();
        }

        public T setDiagnoseTask(DiagnoseTaskEntity diagnoseEntity) {
            this.diagnoseTask = diagnoseEntity;
            return self();
        }

        public T setNextRuleName(String nextRuleName) {
            this.nextRuleName = nextRuleName;
            return self();
        }

        /**
         * Subclasses decide which DiagnoseInfo to create. DefaultDiagnoseInfoBuilder creates a new
         * plain instance on each call.
         */
        public abstract DiagnoseInfo build();

        /**
         * Must return this builder cast to its own type. The chained setters depend on it to
         * return the concrete builder.
         */
        public abstract T self();
    }

    public static class DefaultDiagnoseInfoBuilder extends DiagnoseInfoBuilder<DefaultDiagnoseInfoBuilder> {
        @Override
        public DiagnoseInfo build() {
            return new DiagnoseInfo(this);
        }

        @Override
        public DefaultDiagnoseInfoBuilder self() {
            return this;
        }
    }
}
