/*
 * Builds a root-cause decision for every ordered pair of event identifiers from per-event
 * statistics held in StatisticCorrelation. The constructor turns the network hyperparameters into
 * arrays and copies each EventDo's root-cause coefficient into the matching statistic matrix, so
 * the EventDo list must be index-aligned with the identifiers. generateRootCauseTable fills a
 * square matrix of feature objects and picks the root by alarm category, falling back to a
 * two-layer sigmoid network when the categories tie. As a side effect it increments a per-event
 * counter in the shared statistic matrices, and generateRootCauseRateArray reads that counter, so
 * it reflects only pairs decided by earlier generateRootCauseTable calls.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model.AlarmRootCauseMatrix;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventDo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 根因系数实体
 */
public class AlarmRootCauseCorrelation implements Correlation {
    /**
     * Root-cause codes stored in each pair's matrix: 1 means the row (pre) event is the root, 2
     * means the column (post) event is.
     */
    private static final int PRE_EVENT = 1;
    private static final int POST_EVENT = 2;
    /**
     * Hidden-layer sums beyond plus or minus this value are clamped to 1 or 0 instead of passing
     * through the sigmoid.
     */
    private static final int FEATURE_THRESHOLD = 100;
    private final int peakMultiplier;
    private final int minOccurredCount;
    private final int totalTime;
    /**
     * One row per hidden node; column 0 holds the bias weight and columns 1..n hold the weights
     * for n features. The second layer has the same shape, with one row per output node over the
     * hidden outputs.
     */
    private final double[][] firstLayerPara;
    private final double[][] secondLayerPara;
    /**
     * Per-feature mean and standard deviation used to standardize the network input, taken from
     * the first and second feature-parameter lists.
     */
    private final double[] meanFeaturePara;
    private final double[] stdDevFeaturePara;
    /**
     * Replaced on every generateMatrix call and null until generateRootCauseTable first runs.
     */
    private AlarmRootCauseMatrix[][] alarmRootCauseMatrixHolder;
    private final StatisticCorrelation statisticCorrelation;

    /**
     * 构造函数
     *
     * @param statisticCorrelation 事件统计相关性 {@link StatisticCorrelation}
     * @param hyperParameter 超参数 {@link TelComEventKnowledge.HyperParameter}
     * @param networkHyperParameter 超参数 {@link TelComEventKnowledge.NetworkHyperParameter}
     * @param eventDoList 事件Do对象
     */
    public AlarmRootCauseCorrelation(StatisticCorrelation statisticCorrelation,
            TelComEventKnowledge.HyperParameter hyperParameter,
            TelComEventKnowledge.NetworkHyperParameter networkHyperParameter, List<EventDo> eventDoList) {
        this.statisticCorrelation = statisticCorrelation;
        this.minOccurredCount = hyperParameter.getMinOccurredCount();
        this.totalTime = hyperParameter.getDefaultMatureTime();
        this.peakMultiplier = hyperParameter.getPeakMultiplier();
        this.firstLayerPara = networkHyperParameter.getFirstLayerParameters().stream()
                .map(list -> list.stream().mapToDouble(i -> i).toArray()).toArray(double[][]::new);
        this.secondLayerPara = networkHyperParameter.getSecondLayerParameters().stream()
                .map(list -> list.stream().mapToDouble(i -> i).toArray()).toArray(double[][]::new);
        this.meanFeaturePara = networkHyperParameter.getFeatureParameters().get(0).stream().mapToDouble(i -> i)
                .toArray();
        this.stdDevFeaturePara = networkHyperParameter.getFeatureParameters().get(1).stream().mapToDouble(i -> i)
                .toArray();
        // Must run after statisticCorrelation is assigned, because it writes into the statistic
        // matrices; it reads eventDoList by identifier index, so the list needs at least as many
        // entries as there are identifiers.
        readAlarmDict(eventDoList);
    }

    /**
     * 生成根因系数列表
     *
     * @return 根因数据表
     */
    public Map<Integer, Map<Integer, Boolean>> generateRootCauseTable() {
        // Rebuilds all pair matrices first, so each call recomputes every decision and adds again
        // to the counters read by generateRootCauseRateArray.
        generateMatrix();
        Map<Integer, Map<Integer, Boolean>> map = new HashMap<>();
        for (int i = 0; i < this.alarmRootCauseMatrixHolder.length; i++) {
            Map<Integer, Boolean> subMap = new HashMap<>();
            for (int j = 0; j < this.alarmRootCauseMatrixHolder[i].length; j++) {
                // True only when row event i is judged the root of pair (i, j); the diagonal pair
                // (i, i) is decided like any other pair.
                subMap.put(j, this.alarmRootCauseMatrixHolder[i][j].getRootCause() == PRE_EVENT);
            }
            map.put(i, subMap);
        }
        return map;
    }

    /**
     * 生成根因系数初始值列表
     *
     * @return 根因系数初始值列表
     */
    public double[] generateRootCauseRateArray() {
        int totalIdentifierCount = this.statisticCorrelation.getEventIdentifierCount();
        double[] rootCauseRate = new double[totalIdentifierCount];
        for (int i = 0; i < totalIdentifierCount; i++) {
            StatisticCorrelation.StatisticCorrelationMatrix preMatrix = this.statisticCorrelation
                    .getCorrelationMatrix(i);
            // Divides event i's root-win counter, which generateMatrix fills, by the identifier
            // count; before any generateRootCauseTable call the counter holds whatever the
            // statistic matrix started with.
            rootCauseRate[i] = preMatrix.getCountsLowerThanCoefficient() / totalIdentifierCount;
        }
        return rootCauseRate;
    }

    private void generateMatrix() {
        int eventIdentifierCount = this.statisticCorrelation.getEventIdentifierCount();
        this.alarmRootCauseMatrixHolder = new AlarmRootCauseMatrix[eventIdentifierCount][eventIdentifierCount];
        // Sum of the occurrence totals of all events, computed once and set on every pre and post
        // matrix before the relate-rate calls.
        long allEventCount = getAllEventCount();
        for (int i = 0; i < eventIdentifierCount; i++) {
            StatisticCorrelation.StatisticCorrelationMatrix preMatrix = this.statisticCorrelation
                    .getCorrelationMatrix(i);
            double preEventOccurredCount = preMatrix.getTotalOccurredCount();
            preMatrix.setAllEventCount(allEventCount);
            for (int j = 0; j < eventIdentifierCount; j++) {
                StatisticCorrelation.StatisticCorrelationMatrix postMatrix = this.statisticCorrelation
                        .getCorrelationMatrix(j);
                double postEventOccurredCount = postMatrix.getTotalOccurredCount();
                // 构造告警根因系数
                AlarmRootCauseMatrix matrix = new AlarmRootCauseMatrix();
                // Ratio of occurrence counts: A seen 20 times and B seen 10 times gives 2.0. Each
                // per-event feature below is likewise divided by that event's own total.
                matrix.setFreqAToB(preEventOccurredCount / postEventOccurredCount);
                // Column 0 of a statistic row holds the pair's overall count, so this is that
                // count as a share of A's occurrences.
                matrix.setProbBAfterA(preMatrix.getCorrelation(j, 0) / preEventOccurredCount);
                // 暂时填0
                matrix.setProbBBeforeA(0);
                matrix.setProbAAfterB(postMatrix.getCorrelation(i, 0) / postEventOccurredCount);
                // 暂时填0
                matrix.setProbABeforeB(0);
                matrix.setOtherAlarmsCountAfterA(preMatrix.getDerivationAlarm() / preEventOccurredCount);
                matrix.setRepeatabilityOfA(preMatrix.getRepeatability() / preEventOccurredCount);
                matrix.setOtherAlarmsCountAfterB(postMatrix.getDerivationAlarm() / postEventOccurredCount);
                matrix.setRepeatabilityOfB(postMatrix.getRepeatability() / postEventOccurredCount);
                matrix.setDistributionStabilityBAfterA(preMatrix.getDistributionStability(j));
                matrix.setDistributionStabilityAAfterB(postMatrix.getDistributionStability(i));
                matrix.setDistributionKurtosisBAfterA(preMatrix.getDistributionKurtosis(j));
                matrix.setDistributionKurtosisAAfterB(postMatrix.getDistributionKurtosis(i));
                postMatrix.setAllEventCount(allEventCount);
                // Each direction passes the opposite event's occurrence total, so the AB and BA
                // coefficients come from their own row statistics.
                matrix.setCorrelationCoefficientOfAB(preMatrix
                        .getRelateRateByEventId(j, minOccurredCount, totalTime, peakMultiplier,
                                postMatrix.getTotalOccurredCount()));
                matrix.setCorrelationCoefficientOfBA(postMatrix
                        .getRelateRateByEventId(i, minOccurredCount, totalTime, peakMultiplier,
                                preMatrix.getTotalOccurredCount()));
                matrix.setLevelOfA(preMatrix.getLevel());
                matrix.setLevelOfB(postMatrix.getLevel());
                matrix.setLevelCompare(getLevelCompare(matrix.getLevelOfA(), matrix.getLevelOfB()));
                matrix.setAlarmCategoryOfA(preMatrix.getAlarmCategory());
                matrix.setAlarmCategoryOfB(postMatrix.getAlarmCategory());
                // 分类级别处填相关性中最大值index
                matrix.setHighestProbSecondBAfterA(preMatrix.getMaxIndex(j));
                // Uses the feature vector built from the values set above, so every setter must
                // run before this call.
                matrix.setRootCause(
                        getRootCause(matrix.getAlarmCategoryOfA(), matrix.getAlarmCategoryOfB(),
                                matrix.getFeaturesArray()));

                // 更新数目小于置信系数个数
                if (matrix.getRootCause() == PRE_EVENT) {
                    preMatrix.setCountsLowerThanCoefficient(
                            (int) (preMatrix.getCountsLowerThanCoefficient() + 1));
                }
                this.alarmRootCauseMatrixHolder[i][j] = matrix;
            }
        }
    }

    /**
     * Uses a long to hold the sum across all events; the result is zero when there are no
     * identifiers.
     */
    private long getAllEventCount() {
        StatisticCorrelation.StatisticCorrelationMatrix[] correlationMatrixHolder = this.statisticCorrelation
                .getCorrelationMatrixHolder();
        long allEventCount = 0L;
        for (StatisticCorrelation.StatisticCorrelationMatrix statisticCorrelationMatrix : correlationMatrixHolder) {
            allEventCount += statisticCorrelationMatrix.getTotalOccurredCount();
        }
        return allEventCount;
    }

    /**
     * The higher category value wins outright, so A=3 and B=2 gives PRE_EVENT; equal categories
     * defer to the neural network on the pair's features.
     */
    private int getRootCause(double alarmCategoryOfA, double alarmCategoryOfB, double[] featuresArray) {
        int rootCause;
        if (alarmCategoryOfA > alarmCategoryOfB) {
            rootCause = PRE_EVENT;
        } else if (alarmCategoryOfA < alarmCategoryOfB) {
            rootCause = POST_EVENT;
        } else {
            rootCause = getRootAlarmByNN(featuresArray);
        }
        return rootCause;
    }

    private String getLevelCompare(double levelOfA, double levelOfB) {
        String levelCompare;
        if (levelOfA > levelOfB) {
            levelCompare = ">";
        } else if (levelOfA < levelOfB) {
            levelCompare = "<";
        } else {
            levelCompare = "=";
        }
        return levelCompare;
    }

    /**
     * 神经网络推理实现
     *
     * @param featuresArray 特征矩阵
     * @return 根因项，1表示前项，2表示后项
     */
    private int getRootAlarmByNN(double[] featuresArray) {
        // The input size is the first-layer row width minus the bias column, so featuresArray must
        // hold at least that many entries; slot 0 of the input vector is reserved for the bias
        // input of 1.0.
        int numOfFeature = this.firstLayerPara[0].length - 1;
        int firstLayerNodeCount = this.firstLayerPara.length;
        double[] inputFeature = new double[numOfFeature + 1];
        for (int i = 1; i <= numOfFeature; i++) {
            // Standardizes each feature as (x - mean) / std: x=5, mean=3 and std=2 gives 1.0.
            inputFeature[i] = (featuresArray[i - 1] - this.meanFeaturePara[i - 1]) / this.stdDevFeaturePara[i - 1];
        }
        inputFeature[0] = 1.0;

        double tempDouble = 0.0;
        double[] h1 = new double[firstLayerNodeCount + 1];
        // 使用隐藏层神经元的sigmoid活化函数推演
        for (int i = 1; i <= firstLayerNodeCount; i++) {
            for (int j = 1; j <= numOfFeature + 1; j++) {
                // Dot product of the bias-extended input with hidden node i's weights, including
                // the bias weight at column 0.
                tempDouble += inputFeature[j - 1] * this.firstLayerPara[i - 1][j - 1];
            }
            // 限制范围
            if (tempDouble > FEATURE_THRESHOLD) {
                h1[i] = 1.0;
            } else if (tempDouble < -FEATURE_THRESHOLD) {
                h1[i] = 0.0;
            } else {
                h1[i] = sigmoid(tempDouble);
            }
            // 清空temp
            tempDouble = 0.0;
        }

        tempDouble = 0.0;
        // Bias input for the output layer, set after the hidden loop because that loop writes only
        // indices 1..n.
        h1[0] = 1.0;
        int outputNodeCount = this.secondLayerPara.length;
        double[] h2 = new double[outputNodeCount + 1];
        // 使用输出层神经元的sigmoid活化函数推演
        for (int i = 1; i <= outputNodeCount; i++) {
            for (int j = 1; j <= firstLayerNodeCount + 1; j++) {
                tempDouble += h1[j - 1] * this.secondLayerPara[i - 1][j - 1];
            }
            // Output nodes use the plain sigmoid with no clamping; for very large magnitudes
            // Math.exp gives 0 or infinity, and the sigmoid then yields 1 or 0.
            h2[i] = sigmoid(tempDouble);
            // 清空temp
            tempDouble = 0.0;
        }
        // Needs at least two output nodes; a tie favors the pre event and returns 1.
        return h2[1] >= h2[2] ? 1 : 2;
    }

    private double sigmoid(double src) {
        return 1 / (1 + Math.exp(-src));
    }

    /**
     * Identifier index i takes its values from eventDoList element i, and both category and level
     * come from that element's root-cause coefficient.
     */
    private void readAlarmDict(List<EventDo> eventDoList) {
        int eventIdentifierCount = this.statisticCorrelation.getEventIdentifierCount();
        for (int index = 0; index < eventIdentifierCount; index++) {
            this.statisticCorrelation.getCorrelationMatrix(index)
                    .setAlarmCategory(eventDoList.get(index).getRootCauseCoefficient());
            this.statisticCorrelation.getCorrelationMatrix(index)
                    .setLevel(eventDoList.get(index).getRootCauseCoefficient());
        }
    }
}
