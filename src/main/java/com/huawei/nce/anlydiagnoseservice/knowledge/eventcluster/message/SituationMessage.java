/*
 * Turns a clustering Situation, or a single NetworkEvent, into a message that carries the original
 * data of its root-cause event and its associated events, plus an identifier index and a
 * root-cause coefficient. Both factory methods start from a fresh instance whose lists are already
 * empty, and fill those lists in place through the getters. The identifier index is read and
 * written under the JSON name issueGraphIdentifier. equals, hashCode and toString each cover all
 * four fields in the same order.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.situation.Situation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 应用视角的上下文信息
 */
public class SituationMessage implements Message {
    /**
     * 异常聚类的Situation存放在INGO的编号
     */
    @JsonProperty("issueGraphIdentifier")
    private String rootCauseIdentifierIndex;

    /**
     * 根告警系数，用于标识根告警的有效性
     */
    private double rootCauseCoefficient;

    /**
     * 以Situation中的最顶层事件作为数组内容
     */
    private List<EventMessage> rootCauseEvents = new ArrayList<>();

    /**
     * 该Situation中其余的关联原始事件
     */
    private List<EventMessage> associatedEvents = new ArrayList<>();

    /**
     * 生成一个新的SituationMessage的静态工厂方法
     *
     * @param situation 异常聚类模块产生的Situation对象
     * @return 返回一个新的SituationMessage
     */
    public static SituationMessage from(final Situation situation) {
        SituationMessage situationMessage = new SituationMessage();
        // The index is stored as text, so an index of 7 becomes "7".
        situationMessage.setRootCauseIdentifierIndex(String.valueOf(situation.getRootCauseIdentifierIndex()));
        // Only the one top-level event goes into rootCauseEvents, and only as its original data,
        // not as the NetworkEvent wrapper.
        situationMessage.getRootCauseEvents().add(situation.getRootCauseEvent().getOriginalData());
        // Each associated NetworkEvent is mapped to its original data in stream order, so the
        // message keeps the Situation's order.
        situationMessage.getAssociatedEvents().addAll(situation.getAssociatedEvents()
            .stream()
            .map(NetworkEvent::getOriginalData)
            .collect(Collectors.toList()));
        // The coefficient is looked up in the Situation's context for the root-cause event, so it
        // reflects the context's state at the moment the message is built.
        situationMessage.setRootCauseCoefficient(situation.getContext()
            .queryAbsoluteRootCauseCoefficient(situation.getRootCauseEvent()));
        return situationMessage;
    }

    /**
     * 生成一个新的SituationMessage的静态工厂方法
     *
     * @param networkEvent 异常聚类模块中的NetworkEvent对象
     * @return 返回一个新的SituationMessage
     */
    public static SituationMessage from(final NetworkEvent networkEvent) {
        SituationMessage situationMessage = new SituationMessage();
        // A lone event has no root cause: the coefficient is fixed at 0.0, rootCauseEvents stays
        // empty, and the identifier stays null.
        situationMessage.setRootCauseCoefficient(0.0);
        // The event is placed among the associated events, not among the root-cause events.
        situationMessage.getAssociatedEvents().add(networkEvent.getOriginalData());
        return situationMessage;
    }

    public String getRootCauseIdentifierIndex() {
        return rootCauseIdentifierIndex;
    }

    public double getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    public List<EventMessage> getRootCauseEvents() {
        return rootCauseEvents;
    }

    public List<EventMessage> getAssociatedEvents() {
        return associatedEvents;
    }

    /**
     * The setter carries the same JSON name as the field, so deserialization fills this field from
     * issueGraphIdentifier.
     */
    @JsonProperty("issueGraphIdentifier")
    public void setRootCauseIdentifierIndex(final String rootCauseIdentifierIndex) {
        this.rootCauseIdentifierIndex = rootCauseIdentifierIndex;
    }

    public void setRootCauseCoefficient(final double rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }

    /**
     * These setters replace the list reference itself and accept null; equals and hashCode treat a
     * null list as a value of its own.
     */
    public void setRootCauseEvents(final List<EventMessage> rootCauseEvents) {
        this.rootCauseEvents = rootCauseEvents;
    }

    public void setAssociatedEvents(final List<EventMessage> associatedEvents) {
        this.associatedEvents = associatedEvents;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SituationMessage)) {
            return false;
        }
        SituationMessage other = (SituationMessage) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain
        // SituationMessage, which keeps equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisRootCauseIdentifierIndex = this.getRootCauseIdentifierIndex();
        Object otherRootCauseIdentifierIndex = other.getRootCauseIdentifierIndex();
        if (thisRootCauseIdentifierIndex == null ? otherRootCauseIdentifierIndex != null
            : !thisRootCauseIdentifierIndex.equals(otherRootCauseIdentifierIndex)) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // hashCode, which uses the bit pattern.
        if (Double.compare(this.getRootCauseCoefficient(), other.getRootCauseCoefficient()) != 0) {
            return false;
        }
        Object thisRootCauseEvents = this.getRootCauseEvents();
        Object otherRootCauseEvents = other.getRootCauseEvents();
        if (thisRootCauseEvents == null ? otherRootCauseEvents != null
            : !thisRootCauseEvents.equals(otherRootCauseEvents)) {
            return false;
        }
        Object thisAssociatedEvents = this.getAssociatedEvents();
        Object otherAssociatedEvents = other.getAssociatedEvents();
        if (thisAssociatedEvents == null ? otherAssociatedEvents != null
            : !thisAssociatedEvents.equals(otherAssociatedEvents)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof SituationMessage;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with multiplier 59, and 43 stands for a null field, in the same
        // order that equals checks the fields.
        int PRIME = 59;
        int result = 1;
        Object identifierIndex = this.getRootCauseIdentifierIndex();
        result = result * PRIME + (identifierIndex == null ? 43 : identifierIndex.hashCode());
        long coefficientBits = Double.doubleToLongBits(this.getRootCauseCoefficient());
        // The 64-bit pattern is folded to 32 bits by XOR-ing the high half into the low half, the
        // same result as Double.hashCode.
        result = result * PRIME + (int) (coefficientBits >>> 32 ^ coefficientBits);
        Object rootEvents = this.getRootCauseEvents();
        result = result * PRIME + (rootEvents == null ? 43 : rootEvents.hashCode());
        Object associated = this.getAssociatedEvents();
        result = result * PRIME + (associated == null ? 43 : associated.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The lists print through their own toString, so every EventMessage appears in full.
        return "SituationMessage(rootCauseIdentifierIndex=" + this.getRootCauseIdentifierIndex() +
            ", rootCauseCoefficient=" + this.getRootCauseCoefficient() +
            ", rootCauseEvents=" + this.getRootCauseEvents() +
            ", associatedEvents=" + this.getAssociatedEvents() + ")";
    }
}
