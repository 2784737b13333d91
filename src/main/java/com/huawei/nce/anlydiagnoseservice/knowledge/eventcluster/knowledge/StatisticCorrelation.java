/*
 * Accumulates, per event, counts of which events followed it and at which interval, then turns
 * them into a relation score. StatisticCorrelation keeps one StatisticCorrelationMatrix per event
 * index. Each matrix holds one 201-column row per following event: column 0 totals the row and
 * columns 1 to 200 count occurrences per interval. Counts come in through
 * incrementTotalOccurredCount and incrementCorrelation, which route by the preceding event's index
 * to its matrix; grow, addCorrelationMatrix and combine widen the existing matrices together with
 * the holder. getRelateRateByEventId multiplies penalties from occurrence counts, peak height and
 * pulses into a score, or returns -1 when the pair is rejected.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model.ModelTuner;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model.PulseDetector;

import java.util.Arrays;
import java.util.List;

/**
 * 功能描述: StatisticCorrelation<br/>
 * 定义statisticCorrelation指标模型。
 */
public class StatisticCorrelation implements Correlation {
    private static final Logger LOGGER = LoggerFactory.getLogger(StatisticCorrelation.class);

    /**
     * Indexed by event identifier; element i records what followed event i, and matrices built
     * here or by grow carry identifier i.
     */
    private StatisticCorrelationMatrix[] correlationMatrixHolder;

    /**
     * Leaves correlationMatrixHolder null; the other instance methods all read it, so only
     * instances from the count constructor can be used.
     */
    public StatisticCorrelation() {
    }

    /**
     * 功能描述: 构造函数
     *
     * @param eventIdentifierCount 要存储的事件种类计数总数
     */
    public StatisticCorrelation(int eventIdentifierCount) {
        correlationMatrixHolder = new StatisticCorrelationMatrix[eventIdentifierCount];
        for (int i = 0; i < eventIdentifierCount; i++) {
            // Each matrix gets one row per event type, so index i covers pairs from event i to
            // every event, itself included; its total starts at 0.
            correlationMatrixHolder[i] = new StatisticCorrelationMatrix(i, 0, eventIdentifierCount);
        }
    }

    /**
     * Constants that getRelateRateByEventId uses to reject, cap or scale the relation score.
     */
    static final class PenaltyParameter {
        /**
         * 发生次数下限，低于该下限，进行惩罚。
         */
        public static final int OCCURRENCE_LOWER_LIMIT = 200;
        /**
         * lift的上限。
         */
        public static final double RATE_LIMIT = 2.0;

        /**
         * The upper limit is returned outright once the product of penalties reaches
         * RELATE_RATE_THRESHOLD; scores at or below the lower limit become -1.
         */
        public static final double RELATE_RATE_UPPER_LIMIT = 2.0;
        public static final double RELATE_RATE_LOWER_LIMIT = 0.3;

        /**
         * 关系力度因子达到该值时直接返回上限。
         */
        public static final double RELATE_RATE_THRESHOLD = 1.0;

        private PenaltyParameter() {
            // 私有化参数常量
        }
    }

    /**
     * 功能描述: 获取累计事件总个数
     *
     * @return int 累计事件总个数
     */
    public int getEventIdentifierCount() {
        return correlationMatrixHolder.length;
    }

    /**
     * 功能描述: 获取事件的统计信息
     *
     * @param iEvent 事件索引
     * @return StatisticCorrelationMatrix 事件的统计信息
     */
    public StatisticCorrelationMatrix getCorrelationMatrix(int iEvent) {
        // Out-of-range indexes are logged and give null instead of throwing, so callers must check
        // the result.
        if (0 <= iEvent && iEvent < correlationMatrixHolder.length) {
            return correlationMatrixHolder[iEvent];
        } else {
            LOGGER.error("iEvent={} is out of array index.", iEvent);
            return null;
        }
    }

    /**
     * 功能描述: 增加事件的统计信息
     *
     * @param correlationMatrix 事件的统计信息
     */
    public void addCorrelationMatrix(StatisticCorrelationMatrix correlationMatrix) {
        // The matrix's own identifier picks its slot, and any matrix already in that slot is
        // replaced.
        int iEvent = correlationMatrix.getIdentifier();
        if (iEvent < 0) {
            LOGGER.error("iEvent={} is out of array index.", iEvent);
            return;
        }

        int originalIdentifierCount = correlationMatrixHolder.length;
        // An identifier past the end grows the holder to identifier + 1 slots. For example, length
        // 3 and identifier 5 gives 6 slots: slots 3 to 5 get fresh empty matrices, then slot 5 is
        // overwritten.
        if (iEvent >= originalIdentifierCount) {
            int expectIdentifierCount = iEvent + 1;
            grow(expectIdentifierCount);
        }

        correlationMatrixHolder[iEvent] = correlationMatrix;
    }

    /**
     * 功能描述: grow
     *
     * @param expectIdentifierCount 扩容后的事件种类总数
     */
    private void grow(int expectIdentifierCount) {
        // Expects a count at least the current length; a smaller one would truncate both the
        // holder and each matrix's rows through Arrays.copyOf.
        int originalIdentifierCount = correlationMatrixHolder.length;

        // correlation matrix扩容
        for (StatisticCorrelationMatrix originalCorrelationMatrix : correlationMatrixHolder) {
            // Existing matrices are widened first so they gain rows for the new event types; the
            // copied holder's new slots are null until the loop below fills them.
            originalCorrelationMatrix.grow(expectIdentifierCount);
        }
        correlationMatrixHolder = Arrays.copyOf(correlationMatrixHolder,
                expectIdentifierCount);

        // 为新增事件创建相关性矩阵
        for (int i = originalIdentifierCount; i < expectIdentifierCount; i++) {
            correlationMatrixHolder[i] = new StatisticCorrelationMatrix(i, 0, expectIdentifierCount);
        }
    }

    /**
     * 功能描述: 增加事件的总个数
     *
     * @param iEvent 事件索引
     */
    public void incrementTotalOccurredCount(int iEvent) {
        // Routes to the event's own matrix, which bumps both its total and column 0 of its own
        // row; bad indexes are only logged.
        if (0 <= iEvent && iEvent < correlationMatrixHolder.length) {
            StatisticCorrelationMatrix correlationMatrix = correlationMatrixHolder[iEvent];
            correlationMatrix.incrementTotalOccurredCount();
        } else {
            LOGGER.error("iPreEvent={} is out of array index.", iEvent);
        }
    }

    /**
     * 功能描述: increment correlation
     *
     * @param iPreEvent  前事件索引
     * @param iPostEvent 后事件索引
     * @param interval   间隔
     */
    public void incrementCorrelation(int iPreEvent, int iPostEvent, int interval) {
        // The preceding event selects the matrix; the following event and the interval are
        // range-checked again inside the matrix.
        if (0 <= iPreEvent && iPreEvent < correlationMatrixHolder.length) {
            StatisticCorrelationMatrix correlationMatrix = correlationMatrixHolder[iPreEvent];
            correlationMatrix.incrementCorrelation(iPostEvent, interval);
        } else {
            LOGGER.error("iPreEvent={} is out of array index.", iPreEvent);
        }
    }

    /**
     * 功能描述: 合并统计事件信息
     *
     * @param rightCorrelation rightCorrelation
     * @return StatisticCorrelation statisticCorrelation
     */
    public StatisticCorrelation combine(StatisticCorrelation rightCorrelation) {
        // Adds the right-hand counts into this instance in place and returns this; the right-hand
        // side is only read.
        int rightEventIdentifierCount = rightCorrelation.getEventIdentifierCount();

        // 适配扩容
        if (this.getEventIdentifierCount() < rightEventIdentifierCount) {
            grow(rightEventIdentifierCount);
        }

        for (int i = 0; i < rightEventIdentifierCount; i++) {
            correlationMatrixHolder[i]
                    .combine(rightCorrelation.getCorrelationMatrix(i));
        }

        return this;
    }

    // 每个事件的相关性矩阵
    public static class StatisticCorrelationMatrix {
        private static final int SQUARE_NUM = 2;
        /**
         * Column offsets into the event's own row, each stored one column higher: level sits in
         * column 2, repeatability in 3, category in 4 and the lower-than-coefficient count in 6.
         */
        private static final int LEVEL_INDEX = 1;
        private static final int REPEATABILITY_INDEX = 2;
        private static final int CATEGORY_INDEX = 3;
        private static final int COUNTS_LOWER_THAN_COEFFICIENT_INDEX = 5;
        private static final int MIN_DISTRIBUTION_LEN = 2;

        /**
         * Index of this matrix's own event, which also selects the row that holds its total and
         * its attribute slots.
         */
        private final int identifier;
        /**
         * setTotalOccurredCount changes only this field, not the own-row column 0 that
         * incrementTotalOccurredCount also bumps.
         */
        private long totalOccurredCount;

        /**
         * Scales lift in getRelateRateByEventId; it stays 0 until setAllEventCount is called, and
         * while it is 0 every score below the threshold comes out as -1.
         */
        private long allEventCount;

        // [0, 200] 用来记录指定分区的时间窗口数(0)到时刻次数(1-200)的映射关系
        private long[][] correlationHolder;

        /**
         * 功能描述: 构造函数
         *
         * @param identifier      标识符
         * @param totalOccurredCount 该事件发生的总次数
         * @param identifierCount 事件种类总数
         */
        public StatisticCorrelationMatrix(int identifier, long totalOccurredCount, int identifierCount) {
            this.identifier = identifier;
            this.totalOccurredCount = totalOccurredCount;
            // 201 columns: column 0 totals the row, and columns 1 to 200 count per interval.
            this.correlationHolder = new long[identifierCount][201];
        }

        public long[][] getCorrelationHolder() {
            // Array clone is shallow: the outer array is new, but its rows are the live rows, so
            // writing into them changes this matrix.
            return correlationHolder.clone();
        }

        /**
         * 功能描述: 对矩阵进行扩容
         *
         * @param expectIdentifierCount 扩容后的事件种类总数
         */
        public void grow(int expectIdentifierCount) {
            int originalIdentifierCount = correlationHolder.length;
            // Keeps the existing row references and appends new zeroed 201-column rows, so the
            // counts already gathered survive.
            correlationHolder = Arrays.copyOf(correlationHolder, expectIdentifierCount);
            for (int i = originalIdentifierCount; i < expectIdentifierCount; i++) {
                correlationHolder[i] = new long[201];
            }
        }

        public int getEventIdentifierCount() {
            return correlationHolder.length;
        }

        /**
         * 功能描述: 获取分区iPostEvent在interval时刻发生次数
         *
         * @param iPostEvent 分区iPostEvent索引
         * @param interval   时刻索引
         * @return long 事件发生的次数
         */
        public long getCorrelation(int iPostEvent, int interval) {
            // Invalid indexes are logged and read as 0, so they cannot be told apart from an empty
            // cell.
            if (0 <= iPostEvent && iPostEvent < correlationHolder.length) {
                if (0 <= interval && interval < 201) {
                    return correlationHolder[iPostEvent][interval];
                } else {
                    LOGGER.error("interval={} is out of array index.", interval);
                    return 0;
                }
            } else {
                LOGGER.error("iPostEvent={} is out of array index.", iPostEvent);
                return 0;
            }
        }

        /**
         * Out-of-range writes are logged and dropped.
         */
        public void setCorrelation(int iEvent, int interval, long correlation) {
            if (0 <= iEvent && iEvent < correlationHolder.length) {
                if (0 <= interval && interval < 201) {
                    correlationHolder[iEvent][interval] = correlation;
                } else {
                    LOGGER.error("interval={} is out of array index.", interval);
                }
            } else {
                LOGGER.error("iPostEvent={} is out of array index.", iEvent);
            }
        }

        /**
         * 功能描述: 将该事件的总个数加1
         */
        public void incrementTotalOccurredCount() {
            totalOccurredCount++;
            // Column 0 of the own row therefore counts both occurrences of the event and the
            // correlations recorded from the event to itself.
            correlationHolder[identifier][0]++;
        }

        /**
         * 功能描述: 将事件iPostEvent对事件identifier在interval的关联个数加1
         *
         * @param iPostEvent 后事件索引
         * @param interval   时间片段
         */
        public void incrementCorrelation(int iPostEvent,
                                         int interval) {
            if (0 <= iPostEvent && iPostEvent < correlationHolder.length) {
                if (0 <= interval && interval < 201) {
                    // Column 0 keeps the row total across intervals. For example, increments at
                    // intervals 4, 4 and 9 leave column 0 at 3, column 4 at 2 and column 9 at 1.
                    correlationHolder[iPostEvent][0]++;
                    correlationHolder[iPostEvent][interval]++;
                } else {
                    LOGGER.error("interval={} is out of array index.", interval);
                }
            } else {
                LOGGER.error("iPostEvent={} is out of array index.", iPostEvent);
            }
        }

        /**
         * 功能描述: 一个事件的StatisticCorrelationMatrix与另一个右边的相关性矩阵进行合并
         *
         * @param rightCorrelationMatrix 统计的相关性矩阵　StatisticCorrelationMatrix
         */
        public void combine(StatisticCorrelationMatrix rightCorrelationMatrix) {
            // Field totals and every cell, own-row attribute slots included, are summed. This
            // matrix needs at least as many rows as the right one, or the indexing throws.
            totalOccurredCount += rightCorrelationMatrix.getTotalOccurredCount();

            int rightEventIdentifierCount = rightCorrelationMatrix.getEventIdentifierCount();
            for (int i = 0; i < rightEventIdentifierCount; i++) {
                for (int j = 0; j < 201; j++) {
                    correlationHolder[i][j] += rightCorrelationMatrix.getCorrelation(i, j);
                }
            }
        }

        /**
         * 功能描述: 学习用例集对该事件的惩罚，当小于设定的次数就惩罚该事件。
         *
         * @param minOccurredCount 该事件的最小发生次数
         * @return double 学习集对该事件惩罚的值
         */
        public double getTrainingPenalty(int minOccurredCount) {
            // Linear penalty below the minimum: 50 occurrences against a minimum of 200 gives
            // 0.25. At or above the minimum the factor is 1.
            if (totalOccurredCount < minOccurredCount) {
                return ((double) totalOccurredCount) / minOccurredCount;
            } else {
                return 1.0;
            }
        }

        /**
         * 功能描述: 根据学习的脉冲个数，对该事件进行惩罚。
         *
         * @param eventId 事件id
         * @return double 对该事件惩罚的值
         */
        public double getPulsePenalty(int eventId) {
            int n = correlationHolder[eventId].length;
            // Drops column 0 so the detector sees only the 200 per-interval counts; the penalty
            // depends on how many pulses it reports.
            long[] distribution = Arrays.copyOfRange(correlationHolder[eventId], 1, n);
            PulseDetector pulseDetector = new PulseDetector(distribution);
            List<Integer> pulseIndices = pulseDetector.getPulses();
            int pulses = pulseIndices.size();
            return pulseDetector.getPenalty(pulses);
        }

        /**
         * 功能描述: 获取前后两个事件的关联度
         *
         * @param eventId           事件id
         * @param minOccurredCount  事件发生的最小次数
         * @param totalTime         事件发生的时间之和
         * @param peakMultiplier    关注事件峰值时的峰值倍数
         * @param totalOccurredCount 目标事件发生的总次数
         * @return double 事件的关联度
         */
        public double getRelateRateByEventId(int eventId, int minOccurredCount, int totalTime, int peakMultiplier,
                                             long totalOccurredCount) {
            if (isRelateRateParamValid(eventId, minOccurredCount, totalTime)) {
                return -1;
            }
            long[] targetDistribution = correlationHolder[eventId];
            // Later steps read the filtered copy, while getPulsePenalty below still reads the
            // unfiltered row.
            targetDistribution = ModelTuner.filterByGlobalMin(targetDistribution);
            long targetEventDoCount = targetDistribution[0];
            // Pairs counted fewer than 200 times after filtering are rejected with -1.
            if (targetEventDoCount < PenaltyParameter.OCCURRENCE_LOWER_LIMIT) {
                return -1;
            }
            double rate = 1;
            rate *= getTrainingPenalty(minOccurredCount);

            // Peak test example: 400 pairs over a totalTime of 100 give an average of 4. With
            // peakMultiplier 5 the bar is 20, so a highest interval count of 10 halves the rate.
            double average = targetEventDoCount / (double) totalTime;
            // 归一化考虑
            if (average <= 0 || peakMultiplier <= 0) {
                return -1;
            }
            rate = getRateByMaxPenalty(peakMultiplier, targetDistribution, rate, average);

            rate *= getPulsePenalty(eventId);
            // At 1.0 or more, 2.0 is returned without computing lift.
            if (rate >= PenaltyParameter.RELATE_RATE_THRESHOLD) {
                return PenaltyParameter.RELATE_RATE_UPPER_LIMIT;
            } else {
                // Lift compares the pair count with the product of both totals:
                // this.totalOccurredCount is the own event's total and the parameter is the
                // target's. Example: 400 pairs, allEventCount 10000 and totals 1000 and 2000 give
                // 2.0, capped at RATE_LIMIT; a rate of 0.5 then scores 1.0, above the 0.3 floor.
                double lift = Math.min(PenaltyParameter.RATE_LIMIT,
                        targetEventDoCount * (double) (this.allEventCount) / (this.totalOccurredCount
                                * totalOccurredCount));
                double result = rate * lift;
                return result > PenaltyParameter.RELATE_RATE_LOWER_LIMIT ? result : -1;
            }
        }

        /**
         * Returns true for rejection: an index outside the rows, or a non-positive own total,
         * minimum or time span. Only the index case is logged.
         */
        private boolean isRelateRateParamValid(int eventId, int minOccurredCount, int totalTime) {
            // 校验
            if (eventId < 0 || eventId >= correlationHolder.length) {
                LOGGER.error("EventId={} is out of array index.", eventId);
                return true;
            }
            return totalOccurredCount <= 0 || minOccurredCount <= 0
                    || totalTime <= 0;
        }

        /**
         * 功能描述: get max count time by event id
         *
         * @param eventId event id
         * @return int
         */
        public int getMaxCountTimeByEventId(int eventId) {
            // eventId must be a valid row index; there is no range check here.
            long[] targetDistribution = correlationHolder[eventId];
            // 若数组小于等于2，则直接退出。
            if (targetDistribution.length <= MIN_DISTRIBUTION_LEN) {
                return Math.max(targetDistribution.length - 1, 0);
            }
            int maxCountTime = 1;
            // Yields the last column, up to 199, whose count exceeds the column before it, or 1 if
            // counts never rise. For example, counts 3, 5, 4, 6 and then no further rise give 4.
            // Column 200 is never compared.
            for (int i = 1; i < targetDistribution.length - 2; i++) {
                if (targetDistribution[i] < targetDistribution[i + 1]) {
                    maxCountTime = i + 1;
                }
            }
            return maxCountTime;
        }

        /**
         * get derivation alarm
         *
         * @return derivation alarm numbers
         */
        long getDerivationAlarm() {
            // Own-row column 1 serves as this attribute slot; it is the same cell that
            // correlations from the event to itself at interval 1 count into.
            return correlationHolder[identifier][1];
        }

        public long getRepeatability() {
            return correlationHolder[identifier][REPEATABILITY_INDEX + 1];
        }

        /**
         * Stored as long, so a level set here comes back as a whole number widened to double.
         */
        public double getLevel() {
            return correlationHolder[identifier][LEVEL_INDEX + 1];
        }

        public void setLevel(int level) {
            correlationHolder[identifier][LEVEL_INDEX + 1] = level;
        }

        public double getAlarmCategory() {
            return correlationHolder[identifier][CATEGORY_INDEX + 1];
        }

        public void setAlarmCategory(int coefficient) {
            correlationHolder[identifier][CATEGORY_INDEX + 1] = coefficient;
        }

        public double getCountsLowerThanCoefficient() {
            return correlationHolder[identifier][COUNTS_LOWER_THAN_COEFFICIENT_INDEX + 1];
        }

        public void setCountsLowerThanCoefficient(int counts) {
            correlationHolder[identifier][COUNTS_LOWER_THAN_COEFFICIENT_INDEX + 1] = counts;
        }

        /**
         * get distribution stability
         *
         * @param index index
         * @return stable value
         */
        public double getDistributionStability(int index) {
            // Takes the mean of columns 1 to 200 and returns the squared ratio of standard
            // deviation to mean. For example, 100 zeros and 100 twos give mean 1, deviation 1 and
            // a result of 1.0. An all-zero row gives 0.
            double averageNum = Arrays.stream(correlationHolder[index]).skip(1L).average().orElse(0);
            if (averageNum > 0) {
                double stDev = getStandardDeviation(index, averageNum);
                return Math.pow(stDev / averageNum, 2.0);
            }
            return 0.0;
        }

        /**
         * get distribution Kurtosis
         *
         * @param index index
         * @return double
         */
        public double getDistributionKurtosis(int index) {
            double averageNum = Arrays.stream(correlationHolder[index]).skip(1L).average().orElse(0);
            if (averageNum > 0) {
                // Ratio of the highest interval count to the mean: one column of 200 with the rest
                // 0 gives mean 1 and 200.0.
                double max = Arrays.stream(correlationHolder[index]).skip(1L).max().orElse(0L);
                return max / averageNum;
            }
            return 0.0;
        }

        /**
         * get standard deviation
         *
         * @param index index
         * @param average average
         * @return double
         */
        private double getStandardDeviation(int index, double average) {
            double dVar = 0;
            // Population deviation over the fixed 200 interval columns, so it assumes 201-column
            // rows.
            for (int i = 1; i < 201; i++) {
                dVar += Math.pow((correlationHolder[index][i] - average), SQUARE_NUM);
            }
            int len = 200;
            return Math.sqrt(dVar / len);
        }

        /**
         * get max index
         *
         * @param index index
         * @return max index index
         */
        public int getMaxIndex(int index) {
            long[] tempArray = correlationHolder[index];
            long tempMax = tempArray[1];
            int maxIndex = 1;
            // The strict comparison keeps the first column among ties, and subtracting 1 turns the
            // column into a zero-based interval: a peak in column 5 returns 4.
            for (int i = 1; i < tempArray.length; i++) {
                if (tempArray[i] > tempMax) {
                    tempMax = tempArray[i];
                    maxIndex = i;
                }
            }
            return maxIndex - 1;
        }

        public int getIdentifier() {
            return identifier;
        }

        public long getTotalOccurredCount() {
            return totalOccurredCount;
        }

        public void setTotalOccurredCount(long totalOccurredCount) {
            this.totalOccurredCount = totalOccurredCount;
        }

        public void setAllEventCount(long allEventCount) {
            this.allEventCount = allEventCount;
        }
    }

    /**
     * Scales the rate by max / (average * peakMultiplier) only when the highest interval count
     * falls short of that bar; otherwise the rate is unchanged.
     */
    private static double getRateByMaxPenalty(int peakMultiplier, long[] targetDistribution, double rate,
                                       double average) {
        double result = rate;
        long max = getMaxCount(targetDistribution);
        if (max < average * peakMultiplier) {
            result *= max / (average * peakMultiplier);
        }
        return result;
    }

    /**
     * 功能描述: 获取本次要求过滤后的最大值。
     *
     * @param targetDistribution targetDistribution
     * @return long
     */
    private static long getMaxCount(long[] targetDistribution) {
        //存储过滤后的序列最大值
        long max = 0;
        // Starts at 0 and skips column 0, so negative cells never win and a one-element array
        // yields 0.
        for (int i = 1; i < targetDistribution.length; i++) {
            max = Math.max(max, targetDistribution[i]);
        }
        return max;
    }

    public StatisticCorrelationMatrix[] getCorrelationMatrixHolder() {
        // Shallow copy: the matrices themselves are shared with this instance.
        return correlationMatrixHolder.clone();
    }
}
