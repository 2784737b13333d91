/*
 * Converts raw co-occurrence counts from a StatisticCorrelation into normalized probabilities for
 * each event pair and each interval slot. The constructor eagerly builds one probability matrix
 * per identifier into its own arrays, so later changes to the statistic matrices do not affect it.
 * Lookups take a pre-event index, then a post-event index and an interval; any out-of-range index
 * is logged and answered with 0.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

/**
 * 网络事件知识内聚含属性成员包括：统计相关性{@link StatisticCorrelation}、概率相关性等
 */
public class ProbabilisticCorrelation implements Correlation {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProbabilisticCorrelation.class);
    private StatisticCorrelation statisticCorrelation;
    /**
     * Indexed by identifier index; null when the no-argument constructor is used.
     */
    private ProbabilisticCorrelationMatrix[] correlationMatrixHolder;

    /**
     * 构造函数，置空statisticCorrelation、correlationMatrixHolder
     */
    public ProbabilisticCorrelation() {
    }

    /**
     * 构造函数
     *
     * @param statisticCorrelation 事件统计相关性{@link StatisticCorrelation}
     */
    public ProbabilisticCorrelation(StatisticCorrelation statisticCorrelation) {
        int eventIdentifierCount = statisticCorrelation.getEventIdentifierCount();
        this.statisticCorrelation = statisticCorrelation;
        this.correlationMatrixHolder = new ProbabilisticCorrelationMatrix[eventIdentifierCount];
        for (int i = 0; i < eventIdentifierCount; i++) {
            this.correlationMatrixHolder[i] = new ProbabilisticCorrelationMatrix(statisticCorrelation
                    .getCorrelationMatrix(i));
        }
    }

    /**
     * 获取全局相关性系数
     *
     * @param iPreEvent 事件记录A
     * @param iPostEvent 事件记录B
     * @return 相关性系数
     */
    public double getGlobalCorrelation(int iPreEvent, int iPostEvent) {
        if (iPreEvent < 0 || iPreEvent >= this.correlationMatrixHolder.length) {
            LOGGER.error("iPreEvent={} is out of array index.", iPreEvent);
            return 0d;
        }
        ProbabilisticCorrelationMatrix correlationMatrix = this.correlationMatrixHolder[iPreEvent];
        // Interval 0 is the pair's overall share of the pre event's occurrences, not a time slot.
        return correlationMatrix.getCorrelation(iPostEvent, 0);
    }

    /**
     * 获取指定间隔的相关性系数
     *
     * @param iPreEvent 事件记录A
     * @param iPostEvent 事件记录B
     * @param interval 间隔
     * @return 相关性系数
     */
    public double getLocalCorrelation(int iPreEvent, int iPostEvent, int interval) {
        if (iPreEvent < 0 || iPreEvent >= this.correlationMatrixHolder.length) {
            LOGGER.error("iPreEvent={} is out of array index.", iPreEvent);
            return 0d;
        }
        ProbabilisticCorrelationMatrix correlationMatrix = this.correlationMatrixHolder[iPreEvent];
        // An out-of-range post index or interval is caught inside the matrix lookup and also
        // returns 0.
        return correlationMatrix.getCorrelation(iPostEvent, interval);
    }

    /**
     * 获取事件统计相关性
     *
     * @return {@link ProbabilisticCorrelation#statisticCorrelation}
     */
    public StatisticCorrelation getStatisticCorrelation() {
        // Returns null for instances built with the no-argument constructor.
        return this.statisticCorrelation;
    }

    /**
     * 概率相关性矩阵
     */
    public static class ProbabilisticCorrelationMatrix {
        /**
         * 事件ID
         */
        private int identifier;

        /**
         * 事件总发生次数
         */
        private long totalOccurredCount;
        /**
         * Rows are post-event indices and columns are interval slots 0..INTERVAL_SIZE-1; column 0
         * is divided by the pre event's total, and the other columns by the pair's overall count.
         */
        private final double[][] correlationHolder;

        ProbabilisticCorrelationMatrix(StatisticCorrelation.StatisticCorrelationMatrix statisticCorrelationMatrix) {
            this.identifier = statisticCorrelationMatrix.getIdentifier();
            this.totalOccurredCount = statisticCorrelationMatrix.getTotalOccurredCount();
            int identifierCount = statisticCorrelationMatrix.getEventIdentifierCount();
            this.correlationHolder = new double[identifierCount][Correlation.INTERVAL_SIZE];
            for (int i = 0; i < identifierCount; i++) {
                for (int j = 0; j < Correlation.INTERVAL_SIZE; j++) {
                    // Both counts must be positive, otherwise the whole row stays zero, which
                    // avoids dividing by zero.
                    boolean isCountValid = this.totalOccurredCount > 0 && statisticCorrelationMatrix
                            .getCorrelation(i, 0) > 0;
                    // With a pre total of 50, a pair count of 10 and 4 hits in slot 5, column 0
                    // gets 0.2 and column 5 gets 0.4; subtracting 0.0 makes the division
                    // floating-point.
                    this.correlationHolder[i][j] = isCountValid ? (statisticCorrelationMatrix.getCorrelation(i, j) - 0.0)
                            / (j == 0 ? this.totalOccurredCount : statisticCorrelationMatrix.getCorrelation(i, 0)) : 0;
                }
            }
        }

        /**
         * 获取相关性系数
         *
         * @param iEvent 事件id
         * @param interval 间隔
         * @return 相关性系数
         */
        double getCorrelation(int iEvent, int interval) {
            // Checks the two indices separately, so the log names whichever one was out of range.
            if (iEvent < 0 || iEvent >= this.correlationHolder.length) {
                LOGGER.error("iPostEvent={} is out of array index.", iEvent);
                return 0d;
            }
            if (interval < 0 || interval >= Correlation.INTERVAL_SIZE) {
                LOGGER.error("interval={} is out of array index.", interval);
                return 0d;
            }
            return this.correlationHolder[iEvent][interval];
        }

        /**
         * 获取唯一ID
         *
         * @return {@link ProbabilisticCorrelationMatrix#identifier}
         */
        public int getIdentifier() {
            return this.identifier;
        }

        /**
         * 获取总的发生次数
         *
         * @return {@link ProbabilisticCorrelationMatrix#totalOccurredCount}
         */
        public long getTotalOccurredCount() {
            return this.totalOccurredCount;
        }
    }
}
