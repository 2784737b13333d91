/*
 * Wraps one event's correlation matrix together with its id, name, category and coefficient. Every
 * pairwise query reads this event's matrix at target.getId(), so ids must be set before querying
 * and must match the indexes the matrices use; an unset id is 0. The matrix is fixed at
 * construction, while the other fields are filled in afterward through setters.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.StatisticCorrelation;

/**
 * 知识生成时的一种事件：事件标识（名称）及其序号、类别、根因系数，以及它作为前事件的统计矩阵。
 * 与其他事件的关系量都从该统计矩阵中以对方的序号读出。
 */
public class EventDo {
    private final StatisticCorrelation.StatisticCorrelationMatrix matrix;

    private int id;

    private String name;

    private String category;

    private int rootCauseCoefficient;

    public EventDo(StatisticCorrelation.StatisticCorrelationMatrix matrix) {
        this.matrix = matrix;
    }

    /**
     * 本事件之后发生target事件的次数
     *
     * @param target 后事件
     * @return 次数
     */
    public long occurredCountOf(EventDo target) {
        // Depends only on this event's matrix; the target contributes nothing but its id, passed
        // with 0 as the second argument.
        return matrix.getCorrelation(target.getId(), 0);
    }

    /**
     * 本事件与target事件的关联度，不可用时为-1
     *
     * @param target 后事件
     * @param minOccurredCount 事件发生的最小次数
     * @param totalTime 时间窗总长
     * @param peakMultiplier 峰值倍数
     * @param allEventCount 所有事件的发生总次数
     * @return 关联度
     */
    public double relateRateOf(EventDo target, int minOccurredCount, int totalTime, int peakMultiplier,
        long allEventCount) {
        // Stores allEventCount on this event's matrix before the lookup, and the value stays there
        // after the call, so calls with different totals overwrite one another.
        matrix.setAllEventCount(allEventCount);
        // The target supplies its own total occurred count from its matrix, so both events'
        // matrices take part in the rate.
        return matrix.getRelateRateByEventId(target.getId(), minOccurredCount, totalTime, peakMultiplier,
            target.getMatrix().getTotalOccurredCount());
    }

    /**
     * target事件在本事件之后最集中出现的时间
     *
     * @param target 后事件
     * @return 时间
     */
    public int maxCountTimeOf(EventDo target) {
        // Like occurredCountOf, only the target's id reaches this event's matrix.
        return matrix.getMaxCountTimeByEventId(target.getId());
    }

    public StatisticCorrelation.StatisticCorrelationMatrix getMatrix() {
        return matrix;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getRootCauseCoefficient() {
        return rootCauseCoefficient;
    }

    public void setRootCauseCoefficient(int rootCauseCoefficient) {
        this.rootCauseCoefficient = rootCauseCoefficient;
    }
}
