package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * Statistics helpers over lists of Double. The mean, mean/std and acf helpers remove null elements
 * from the caller's list in place.
 */
public class CommonAlgorithms {
    private static final int ES_TIMES = 3;
    private static final int ES_MIN_SIZE = 3;
    public static double calcMean(List<Double> values) {
        if (values == null || values.size() == 0) {
            return 0.0;
        }
        values.removeAll(Collections.singleton(null));
        if (values.isEmpty()) {
            return 0.0;
        }
        double mean = 0.0;
        for (Double value : values) {
            mean += value;
        }
        return mean / values.size();
    }
    /**
     * calc Mean and Std
     *
     * @param values input
     * @return 1-mean, 2-Std
     */
    public static double[] calcMeanAndStd(List<Double> values) {
        // An empty array means there are no usable values; callers check the length before reading
        // the mean and std.
        double[] returnValues = new double[0];
        if (values == null || values.size() == 0) {
            return returnValues;
        }
        values.removeAll(Collections.singleton(null));
        if (values.isEmpty()) {
            return returnValues;
        }
        // initiate variables
        returnValues = new double[] {0.0, 0.0};
        double mean = 0.0;
        double std = 0.0;
        int length = values.size();
        // calculate mean
        for (Double value : values) {
            mean += value;
        }
        mean = mean / length;

        // calculate std
        for (Double value : values) {
            std += (value - mean) * (value - mean);
        }
        // This is the population std, dividing by n. For example, [1, 3] gives mean 2 and std 1.
        std = std / length;
        std = Math.sqrt(std);

        // assign calculated value to output double[]
        returnValues[0] = mean;
        returnValues[1] = std;
        return returnValues;
    }
    public static double acf(List<Double> values, int lag) {
        if (lag < 1) { // lag should > 0
            return 0.0;
        }
        // This call removes nulls from values, so the indices used below refer to the compacted
        // list.
        double[] meanAndStd = calcMeanAndStd(values);
        // no usable values
        if (meanAndStd.length < 2) {
            return 0.0;
        }
        double mean = meanAndStd[0];
        double std = meanAndStd[1];
        // if the standard variance is ZERO, then return ZERO
        if (Math.abs(std) < Constants.MINIMUM_VALUE) {
            return 0.0;
        }

        double s1 = 0.0;
        for (int i = lag; i < values.size(); i++) {
            s1 += (values.get(i) - mean) * (values.get(i - lag) - mean);
        }

        // The sum of lagged products is divided by the variance only, not by n times the variance.
        // For example, [1,2,1,2] with lag 1 gives -0.75 / 0.25 = -3.
        return s1 / (std * std);
    }
    /**
     * normalize
     *
     * @param values input
     * @return normalize
     */
    public static List<Double> normalizeValues(List<Double> values) {
        if (CollectionUtils.isEmpty(values)) {
            return new ArrayList<>();
        }
        Double max = Collections.max(values);
        Double min = Collections.min(values);
        List<Double> normalizeValue = new ArrayList<>();
        for (Double value : values) {
            // A constant series maps to all zeros. For example, [2,4,6] maps to [0, 0.5, 1].
            normalizeValue
                    .add(max.equals(min) ? 0 : (value - min) / (max - min));
        }
        return normalizeValue;
    }
    /**
     *  Exponential smoothing is a rule of thumb technique for smoothing time series data using the exponential
     *  window function.
     *  Exponential smoothing is a easy forecast method that can be used in time series for a short time horizon
     * @param values input values
     * @param alpha alpha
     * @return ES
     */
    public static List<Double> exponentialSmoothing(List<Double> values, double alpha) {
        if (CollectionUtils.isEmpty(values)) {
            return Lists.newArrayList();
        }

        List<Double> result = new ArrayList<>(values);
        // Three passes are made. If the input has fewer than 3 values or alpha is outside (0,1),
        // the first pass returns an empty list, and that empty list is carried through.
        for (int i = 0; i < ES_TIMES; i++) {
            result = smoothingStep(result, alpha);
        }

        return result;
    }
    public static List<Double> smoothingStep(List<Double> values, double alpha) {
        if (CollectionUtils.isEmpty(values) || values.size() < ES_MIN_SIZE || alpha <= 0 || alpha >= 1) {
            return Lists.newArrayList();
        }
        List<Double> result = new ArrayList<>();
        // The loop runs to size inclusive because the seed at index 0 is dropped afterwards, so
        // the output has the same length as the input.
        for (int i = 0; i <= values.size(); i++) {
            if (i == 0) {
                // The seed is the mean of the first three values. For example, with alpha 0.5,
                // [3,6,9] has seed 6 and yields [4.5, 5.25, 7.125].
                result.add((values.get(0) + values.get(1) + values.get(2)) / 3);
            } else {
                result.add((alpha * values.get(i - 1) + (1 - alpha) * result.get(i - 1)));
            }
        }
        return result.subList(1,result.size());
    }

    /**
     * Median Filter, each point use median filter to remove bad value within a moving window
     * @param values input values in doubles
     * @param window input slide window
     * @return fixed data
     */
    public static List<Double> medianFilter(List<Double> values, int window) {
        // At least 2*window+1 values are needed. The first and last window values are copied
        // unchanged. For example, window 1 turns [5,100,6,7] into [5,6,7,7].
        if (CollectionUtils.isEmpty(values) || values.size() < window * 2 + 1) {
            return Lists.newArrayList();
        }
        List<Double> result = new ArrayList<>();
        for(int i=0;i< values.size();i++){
            if(i<window || i>values.size()-window-1){
                result.add(values.get(i));
            }else{
                result.add(getMedian(values.subList(i-window,i+window+1)));
            }
        }
        return result;
    }
    private static Double getMedian(List<Double> values) {
        if (null == values || values.size() == 0) {
            return 0.0;
        }
        List<Double> sortValues = new ArrayList<Double>(values);
        Collections.sort(sortValues);
        // For even sizes this picks the upper middle element; windows from medianFilter always
        // have an odd size.
        return sortValues.get(sortValues.size() / 2);
    }

    /**
     * This method performs moving average on input ordered list of doubles.
     * @param values input series (unlimited number of points)
     * @param window input window for average.  1 < window < length.
     * @return output series of the same length; the first window points are kept unchanged
     */
    public static List<Double> movingAverage(List<Double> values, int window) {
        // When the window is out of range, the input list itself is returned, not a copy. Each
        // later point averages itself and the window-1 points before it. For example, window 2
        // turns [1,2,3,4] into [1,2,2.5,3.5].
        if (CollectionUtils.isEmpty(values) || window <= 1 || window >= values.size()) {
            return values;
        }
        List<Double> result = new ArrayList<>();
        for (int i = 0; i < window; i++) {
            result.add(values.get(i));
        }
        for (int i = window; i < values.size(); i++) {
            double sum = 0;
            for (int j = 0; j < window; j++) {
                sum += values.get(i - j);
            }
            result.add(sum / window);
        }
        return result;
    }
}
