/*
 * Fills missing samples in an evenly spaced KPI series by forecasting each gap from both
 * directions with triple exponential smoothing and averaging the two forecasts. calculate pairs
 * times with values in a time-sorted map. findMissLocation inserts -1.0 placeholders for absent
 * slots into that map and returns their slot numbers. fillAveData runs fillData once on the series
 * and once on its reverse, and fillData asks preprocessByES and predictData for a quadratic
 * forecast per run of consecutive gaps, clamped to the series range. kpi_data is republished only
 * when at least one gap was filled.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.signalprocess;

import com.google.common.collect.Lists;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common.CommonAlgorithms;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.AnalysisDataCarrier;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.exception.AlgorithmHandlerException;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algoline.handler.AlgorithmHandler;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.handlerregister.HandlerType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 预处理-填补空缺数据
 */
@Component
@HandlerType(name = "fill_vacancy", inputs = {"kpi_data", "fill_es_alpha"}, outputs = "kpi_data")
public class FillVacancyHandler implements AlgorithmHandler {
    // Placeholder written into empty slots; it stays in the value list while the forecasts are
    // computed.
    private static final double DEFAULT_VALUE = -1.0;
    // Largest share of missing slots that still gets filled; see the check in findMissLocation.
    private static final double FILL_PERCENT = 0.25;

    @Override
    public void calculate(AnalysisDataCarrier dataCarrier) throws AlgorithmHandlerException {
        HandleKpiData handleKpiData = dataCarrier.getObj(HandleKpiData.class, "kpi_data", "fill_vacancy");
        double alpha = dataCarrier.getObj(Double.class, "fill_es_alpha", "fill_vacancy");
        List<Long> times = handleKpiData.getTimes();
        List<Double> values = handleKpiData.getValues();
        long interval = handleKpiData.getInterval();
        // Empty or mismatched lists leave kpi_data as it is and publish nothing.
        if (CollectionUtils.isEmpty(times) || CollectionUtils.isEmpty(values) || times.size() != values.size()) {
            return;
        }
        TreeMap<Long, Double> timeAndValue = new TreeMap<>();
        // Duplicate timestamps collapse into one entry, and the later value wins.
        for (int i = 0; i < times.size(); i++) {
            timeAndValue.put(times.get(i), values.get(i));
        }
        // This call also changes timeAndValue by adding a placeholder for every returned slot, and
        // fillAveData depends on that.
        List<Integer> locations = findMissLocation(timeAndValue, interval);
        if (CollectionUtils.isEmpty(locations)) {
            return;
        }
        TreeMap<Long, Double> result = fillAveData(locations, timeAndValue, interval, alpha);
        handleKpiData.setTimes(new ArrayList<>(result.keySet()));
        handleKpiData.setValues(new ArrayList<>(result.values()));
        dataCarrier.getDataMap().put("kpi_data", handleKpiData);
    }

    private static TreeMap<Long, Double> fillAveData(List<Integer> locations, TreeMap<Long, Double> sortedMap,
            long interval, double es) {
        if (CollectionUtils.isEmpty(locations) || CollectionUtils.isEmpty(sortedMap)) {
            return new TreeMap<>();
        }
        // The map now holds the placeholders, so list positions match slot numbers and each
        // location indexes its own slot.
        List<Double> positiveValues = new ArrayList<>(sortedMap.values());
        fillData(locations, positiveValues, es);
        List<Double> negativeValues = new ArrayList<>(sortedMap.values());
        Collections.reverse(negativeValues);
        List<Integer> negativeLocation = new ArrayList<>();
        // Mirrors each slot into the reversed list; walking the locations backwards keeps the
        // mirrored list ascending, which fillData needs to group runs. Example with 6 entries and
        // locations [2, 3]: the reversed locations are [2, 3].
        for (int i = locations.size() - 1; i >= 0; i--) {
            negativeLocation.add(negativeValues.size() - locations.get(i) - 1);
        }
        fillData(negativeLocation, negativeValues, es);
        Collections.reverse(negativeValues);
        TreeMap<Long, Double> filledMap = new TreeMap<>(sortedMap);
        // Each filled value is the mean of the forward and backward forecasts for that slot; the
        // timestamp is rebuilt from the first key plus the slot number times the interval.
        for (Integer location : locations) {
            filledMap.put(location * interval + sortedMap.firstKey(),
                    (positiveValues.get(location) + negativeValues.get(location)) / 2);
        }
        return filledMap;
    }

    private static void fillData(List<Integer> locations, List<Double> values, double es) {
        if (CollectionUtils.isEmpty(locations) || CollectionUtils.isEmpty(values)) {
            return;
        }
        // The bounds come from the list as passed, placeholders included, and every forecast is
        // clamped into them.
        double minValue = Collections.min(values);
        double maxValue = Collections.max(values);
        int beginLocation = 0;
        // Groups consecutive locations into runs and forecasts each run in one call; i == size
        // closes the last run. Example with [2, 3, 7]: one run starts at 2 with length 2, and
        // another starts at 7 with length 1.
        for (int i = 1; i <= locations.size(); i++) {
            if (i != locations.size() && locations.get(i) - locations.get(i - 1) == 1) {
                continue;
            }
            List<Double> toFilled = preprocessByES(values, locations.get(beginLocation), i - beginLocation, es);
            int offset = locations.get(beginLocation);
            Stream.iterate(0, j -> j + 1)
                    .limit(toFilled.size())
                    .forEach(j -> {
                        double e = toFilled.get(j);
                        // Example with a range of 5 to 100: a forecast of 120 becomes 100, and a
                        // forecast of 3 becomes 5.
                        double temp = e < minValue ? minValue : Math.min(e, maxValue);
                        values.set(offset + j, temp);
                    });
            beginLocation = i;
        }
    }

    private static List<Integer> findMissLocation(TreeMap<Long, Double> map, long interval) {
        if (CollectionUtils.isEmpty(map) || map.lastKey() - map.firstKey() <= interval) {
            return Lists.newArrayList();
        }
        List<Long> sortTimes = new ArrayList<>(map.keySet());
        List<Integer> locations = new ArrayList<>();
        // num is the number of intervals between the first and last time, so a complete series has
        // num + 1 points.
        int num = (int) ((sortTimes.get(sortTimes.size() - 1) - sortTimes.get(0)) / interval);
        // Skips the fill when nothing is missing or when too much is. Example: num 8 (9 slots)
        // with 6 points gives 6 >= 6 and no fill, while 7 points go ahead.
        if (num + 1 <= sortTimes.size() || num * (1 - FILL_PERCENT) >= sortTimes.size()) {
            return locations;
        }
        int index = 1;
        // index is the slot expected at sortTimes[i]; on a mismatch a placeholder is inserted and
        // i is decremented, so the same time is compared with the next slot. Example with interval
        // 10 and times 0, 10, 30, 40: slot 2 is missing, so time 20 gets -1.0 and locations
        // becomes [2]. The loop stops when index reaches num.
        for (int i = 1; i < sortTimes.size(); i++) {
            if ((sortTimes.get(i) - sortTimes.get(0)) / interval != index) {
                map.put(sortTimes.get(0) + index * interval, DEFAULT_VALUE);
                locations.add(index);
                i--;
            }
            if (num == ++index) {
                break;
            }
        }
        return locations;
    }

    /**
     * 先对原序列平滑三次，再拿三次平滑序列对当前序列进行预测， 作为已知数据序列中的缺失数值
     *
     * @param values 待处理的序列
     * @param t 初始时刻
     * @param predictLength 预测长度
     * @param alpha 可调参数
     * @return 预测后序列
     */
    private static List<Double> preprocessByES(List<Double> values, int t, int predictLength, double alpha) {
        // A t below 1 leaves no point before the gap to forecast from, so an empty list is
        // returned and fillData writes nothing for that run.
        if (CollectionUtils.isEmpty(values) || t < 1 || predictLength < 1) {
            return Lists.newArrayList();
        }
        List<List<Double>> smoothingData = new ArrayList<>();
        List<Double> firstES = CommonAlgorithms.smoothingStep(values, alpha);
        List<Double> secondES = CommonAlgorithms.smoothingStep(firstES, alpha);
        List<Double> thirdRS = CommonAlgorithms.smoothingStep(secondES, alpha);
        if (CollectionUtils.isEmpty(firstES) || CollectionUtils.isEmpty(secondES) || CollectionUtils
                .isEmpty(thirdRS) || firstES.size() < t) {
            return Lists.newArrayList();
        }
        smoothingData.add(firstES);
        smoothingData.add(secondES);
        smoothingData.add(thirdRS);
        return predictData(smoothingData, t, predictLength, alpha);
    }

    // 三次指数平滑预测
    private static List<Double> predictData(List<List<Double>> smoothingData, int t, int predictLength, double alpha) {
        if (CollectionUtils.isEmpty(smoothingData)) {
            return Lists.newArrayList();
        }
        // The three smoothed values at t - 1, the point just before the gap, form the base of the
        // forecast.
        double st1 = smoothingData.get(0).get(t - 1);
        double st2 = smoothingData.get(1).get(t - 1);
        double st3 = smoothingData.get(2).get(t - 1);
        // at, bt and ct are the level, linear and quadratic coefficients of the triple exponential
        // smoothing forecast at + bt·i + ct·i² for i steps ahead.
        double at = 3 * st1 - 3 * st2 + st3;
        double bt = (alpha / (2 * (1 - alpha) * (1 - alpha))) *
                ((6 - 5 * alpha) * st1 - 2 * (5 - 4 * alpha) * st2 + (4 - 3 * alpha) * st3);
        double ct = (alpha * alpha / (2 * (1 - alpha) * (1 - alpha))) * (st1 - 2 * st2 + st3);
        List<Double> predictions = new ArrayList<>();
        for (int i = 1; i <= predictLength; i++) {
            predictions.add(at + bt * i + ct * i * i);
        }
        return predictions;
    }
}
