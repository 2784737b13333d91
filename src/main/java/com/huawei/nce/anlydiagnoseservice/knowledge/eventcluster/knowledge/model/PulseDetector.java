/*
 * Finds pulse positions in a histogram of counts and turns a pulse count into a penalty factor.
 * The constructor copies the histogram and fixes a noise floor, lowerBound, from its maximum.
 * getPulses walks left to right: it climbs to the next peak, extends that peak across a plateau,
 * and keeps it if validPulse accepts it. The cursor and local-maximum fields are scratch state
 * shared by these helpers during the walk.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 脉冲检测器类
 *
 */
public class PulseDetector {
    private final long[] distribution;
    private final long globalMax;
    private final long lowerBound;
    private int prevPulseIndex = PulseDetectorParams.INIT_PREV_IDX;

    private long localMax;
    private int localPulseIdx;
    private int rightCursor;

    /**
     * 初始化脉冲检测类
     *
     * @param distribution 直方图
     */
    public PulseDetector(long[] distribution) {
        this.distribution = distribution.clone();
        this.globalMax = Arrays.stream(distribution).max().isPresent() ? Arrays.stream(distribution).max().getAsLong() : 0;
        double noiseBound = PulseDetectorParams.NOISE_LOWER_LIMIT;

        // 自适应噪声基线
        if (globalMax < PulseDetectorParams.FREQUENCY_THRESHOLD) {
            noiseBound = Math.min(PulseDetectorParams.NOISE_UPPER_LIMIT,
                noiseBound * (1 + globalMax * 1. / PulseDetectorParams.FREQUENCY_THRESHOLD));
        }
        // The floor is 40% of the maximum, raised for sparse histograms. With globalMax 250 the
        // factor is 0.4 × 1.5 = 0.6, giving lowerBound 150; globalMax 1000 keeps 0.4 and gives
        // 400.
        this.lowerBound = (long) (globalMax * noiseBound);
    }

    public List<Integer> getPulses() {
        List<Integer> pulseIndices = new ArrayList<>();
        if (globalMax == 0) {
            return pulseIndices;
        }

        // 检测首位是否为脉冲
        if (distribution[0] > distribution[1] && distribution[0] > lowerBound) {
            pulseIndices.add(0);
        }
        // Each pass resumes just past the right end of the previous plateau, so bins inside a
        // scanned plateau are never peak candidates again.
        for (int peakIdx = 1; peakIdx < distribution.length - 1; peakIdx = rightCursor + 1) {
            peakIdx = moveToNextPeak(distribution[peakIdx], peakIdx);
            localMax = distribution[peakIdx];

            // 检测脉冲合法性
            int leftCursor = peakIdx - 1;
            rightCursor = peakIdx;
            localPulseIdx = peakIdx;
            // The tolerance is fixed from the peak before the scan and never drops below 1. For a
            // peak of 20, only bins more than 8 below the running maximum count as shakes.
            int differenceLimit = (int) Math.max(localMax * PulseDetectorParams.NOISE_LOWER_LIMIT, 1);
            moveToEndOfPlateau(differenceLimit);
            if (validPulse(localPulseIdx, leftCursor, rightCursor)) {
                // 首脉冲延迟过大
                if (prevPulseIndex == PulseDetectorParams.INIT_PREV_IDX && localPulseIdx > PulseDetectorParams.PEAK_MAXIMUM_DELAY) {
                    return new ArrayList<>();
                }
                pulseIndices.add(localPulseIdx);
                prevPulseIndex = localPulseIdx;
            }
        }

        return pulseIndices;
    }

    /**
     * Moves right of the peak and adopts any higher bin as the new peak. It stops after at most 11
     * steps, or on the fourth shake bin, then steps back one so rightCursor marks the last
     * accepted bin.
     */
    private void moveToEndOfPlateau(long differenceLimit) {
        int plateauCnt = 0;
        int plateauShakeCount = 0;
        while (rightCursor < distribution.length - 1) {
            rightCursor++;
            if (localMax - distribution[rightCursor] > differenceLimit) {
                plateauShakeCount++;
            }
            if (plateauCnt > PulseDetectorParams.PLATEAU_ELAPSE_TIME_LIMIT
                || plateauShakeCount > PulseDetectorParams.PLATEAU_SHAKE_OCCURRENCE_LIMIT) {
                rightCursor--;
                break;
            }
            if (distribution[rightCursor] > localMax) {
                localMax = distribution[rightCursor];
                localPulseIdx = rightCursor;
            }
            plateauCnt++;
        }
    }

    private boolean smallPulse(int pulseIndex) {
        if (pulseIndex <= 1 || pulseIndex >= distribution.length - 1) {
            return false;
        }

        long prevLeftChange = Math.max(distribution[pulseIndex] - distribution[pulseIndex - 2], 0);
        long leftChange = distribution[pulseIndex] - distribution[pulseIndex - 1] + prevLeftChange;
        long rightChange = distribution[pulseIndex] - distribution[pulseIndex + 1];

        // A peak is treated as small when its right-side drop exceeds 1.5 times its left-side
        // rise, where the rise also adds any positive gain over the bin two back. Bins 10, 18, 20,
        // 2 give a rise of 2 + 10 = 12 and a drop of 18, a ratio of exactly 1.5, so the peak
        // stays. With 0 in place of 2, the ratio is 20 / 12 ≈ 1.67 and the peak is rejected.
        return Math.abs(rightChange / Math.max(PulseDetectorParams.INIT_RATE, leftChange)) > PulseDetectorParams.GRADIENT_DIFF_LIMIT;
    }

    private boolean validPulse(int pulseIndex, int left, int right) {
        if (smallPulse(pulseIndex)) {
            return false;
        }

        long curVal = distribution[pulseIndex];
        long leftVal = distribution[left];
        long rightVal = distribution[right];

        // The peak must reach the noise floor and be no lower than the bin left of where the climb
        // ended or the bin at the plateau's right end.
        return curVal >= lowerBound && curVal >= leftVal && curVal >= rightVal;
    }

    private int moveToNextPeak(long curVal, int idx) {
        if (idx >= distribution.length - 1 - PulseDetectorParams.STEP_SIZE) {
            return distribution.length - 1 - PulseDetectorParams.STEP_SIZE;
        }

        long nexVal = distribution[idx + PulseDetectorParams.STEP_SIZE];
        if (curVal >= lowerBound && nexVal < curVal) {
            return idx;
        }

        return moveToNextPeak(nexVal, idx + PulseDetectorParams.STEP_SIZE);
    }

    /**
     * 计算脉冲惩罚率
     *
     * @param pulses 脉冲个数
     * @return 惩罚率
     */
    public double getPenalty(int pulses) {
        double penalty = PulseDetectorParams.INIT_RATE;
        if (pulses == 0) {
            // Zero pulses give 1.0 − 0.9 = 0.1 and one or two give 1.0. Larger counts follow a
            // logistic curve: 3 pulses give about 0.95, 10 give 0.55, and the value tends toward
            // 0.1.
            return penalty - PulseDetectorParams.PENALTY_INTENSITY_LIMIT;
        }

        if (pulses <= PulseDetectorParams.PARDONED_PULSES) {
            return penalty;
        }

        return penalty - exponentialPenalty(pulses);
    }

    private double exponentialPenalty(int pulses) {
        return PulseDetectorParams.PENALTY_INTENSITY_LIMIT / (1 + Math.exp(-0.4 * (pulses - PulseDetectorParams.EXP_FUNC_MID_POINT)));
    }

    private static final class PulseDetectorParams {
        private static final int INIT_PREV_IDX = -2;
        private static final int STEP_SIZE = 1;
        private static final int PLATEAU_ELAPSE_TIME_LIMIT = 10;
        private static final int PLATEAU_SHAKE_OCCURRENCE_LIMIT = 3;
        private static final int PEAK_MAXIMUM_DELAY = 150;
        private static final int FREQUENCY_THRESHOLD = 500;
        private static final int EXP_FUNC_MID_POINT = 10;

        private static final double PENALTY_INTENSITY_LIMIT = 0.9;
        private static final double NOISE_LOWER_LIMIT = 0.4;
        private static final double NOISE_UPPER_LIMIT = 0.8;
        private static final double GRADIENT_DIFF_LIMIT = 1.5;
        private static final double INIT_RATE = 1.0;
        private static final double PARDONED_PULSES = 2.0;
    }
}
