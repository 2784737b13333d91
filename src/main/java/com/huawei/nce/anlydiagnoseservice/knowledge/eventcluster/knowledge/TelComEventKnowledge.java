/*
 * Holds a learned model of how event identifiers correlate and answers the scoring queries that
 * event clustering makes. Identifier strings map to integer indices through identifierDictionary,
 * and those indices address the correlation matrices in probabilisticCorrelation, the cached score
 * map, mature times, the root-cause table and root-cause rates. loadCorrelationCache must run
 * after the dictionary and correlation are set, because queryCorrelationCoefficient reads the
 * table it builds. That score is the cached initial rate times a time penalty taken from the
 * interval distribution, times a topology factor.
 */
package com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge;

import com.google.common.collect.Maps;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.NetworkEvent;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.domain.util.NetworkEventUtil;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.knowledge.model.ModelTuner;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventCategoryJson;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.message.EventDo;
import com.huawei.nce.anlydiagnoseservice.knowledge.eventcluster.topo.TopoService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.StringUtils;

public class TelComEventKnowledge extends AbstractKnowledge {

    private static final Logger LOGGER = LoggerFactory.getLogger(TelComEventKnowledge.class);

    /**
     * Offset and slope of the sigmoid 1/(1+exp(2-4r)) in queryConfidenceThreshold: a rate r of 0
     * gives about 0.119, 0.5 gives 0.5 and 1 gives about 0.881.
     */
    private static final double THRESHOLD_COEFFICIENT_PARAM_1 = 2D;

    private static final int THRESHOLD_COEFFICIENT_PARAM_2 = 4;

    /**
     * Index used for identifiers missing from the dictionary, so root-cause lookups never use a
     * null key.
     */
    private static final int DEFAULT_INDEX = -1;

    /**
     * Share of the distribution at which the time penalty saturates: a window holding 20% or more
     * of the total scores the full 1.0.
     */
    private static final double PROPORTION_THRESHOLD = 0.2;

    /**
     * Half width of the time window, so each penalty sums 2*10+1 = 21 distribution slots.
     */
    private static final int INTERVAL_WINDOW_SIZE = 10;

    private static final int TIME_PENALTY_PARAM = 2;

    /**
     * Pairs of the same identifier score DEFAULT_COEFFICIENT only when at most this many time
     * units apart and topologically close.
     */
    private static final int DEFAULT_INTERVAL_TIME = 60;

    private static final double DEFAULT_COEFFICIENT = 2D;

    /**
     * Indices are expected to run densely from 0 to size-1, because generateEventDos writes each
     * event into an array slot at its index.
     */
    private volatile Map<String, Integer> identifierDictionary = Maps.newHashMap();

    private volatile ProbabilisticCorrelation probabilisticCorrelation = new ProbabilisticCorrelation();

    /**
     * Null until loadCorrelationCache runs; cell [prev][post] is true exactly when the initial
     * rate for that pair was positive.
     */
    private boolean[][] correlationClassifierTable;

    /**
     * Outer key is the earlier event index, inner key the later one; only positive initial rates
     * are stored.
     */
    private Map<Integer, Map<Integer, Double>> correlationScoreMap = Maps.newHashMap();

    private Map<Integer, Integer> matureTimeTable = Maps.newHashMap();

    /**
     * Rows are keyed by the earlier event index; a pair missing from an existing row counts as
     * closer to root cause.
     */
    private Map<Integer, Map<Integer, Boolean>> rootCauseTable = Maps.newHashMap();

    /**
     * Indexed by event index; indices past its end fall back to defaults in the confidence and
     * root-cause queries.
     */
    private double[] rootCauseRate;

    private HyperParameter hyperParameter = new HyperParameter();

    private NetworkHyperParameter networkHyperParameter = new NetworkHyperParameter();

    private List<EventCategoryJson> eventCategories = new ArrayList<>();

    /**
     * Both topology maps are passed unchanged to the inherited calcTopoFactor.
     */
    private Map<String, Map<String, Byte>> topoDistanceMatrix = new HashMap<>();

    private Map<String, Integer> hopLimitMap = new HashMap<>();

    public TelComEventKnowledge(TopoService topoService) {
        super(topoService);
    }

    public void setRootCauseRate(double[] rootCauseRate) {
        // The array is cloned so later changes by the caller do not alter the model; a null
        // argument throws.
        this.rootCauseRate = rootCauseRate.clone();
    }

    @Override
    public int queryIdentifierIndex(NetworkEvent networkEvent) throws AnlyServiceException {
        return queryIdentifierIndex(networkEvent.getIdentifier());
    }

    @Override
    public int queryIdentifierIndex(String identifier) throws AnlyServiceException {
        Integer identifierIndex = identifierDictionary.get(identifier);
        // An unknown identifier is an error here rather than a sentinel value, unlike
        // isCloserToRootCause.
        if (identifierIndex == null) {
            throw new AnlyServiceException("Invalid index.Please check model.Identifier is : " + identifier);
        }
        return identifierIndex;
    }

    /**
     * Combines the earlier event's matrix with the later event's total occurrence count and the
     * hyperparameter limits into a base rate.
     */
    private double queryInitRate(int iPrev, int iPost) {
        StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix = probabilisticCorrelation
            .getStatisticCorrelation().getCorrelationMatrix(iPrev);
        long postTotalCount = probabilisticCorrelation.getStatisticCorrelation().getCorrelationMatrix(iPost)
            .getTotalOccurredCount();
        return correlationMatrix.getRelateRateByEventId(iPost, hyperParameter.getMinOccurredCount(),
            hyperParameter.getDefaultMatureTime(), hyperParameter.getPeakMultiplier(), postTotalCount);
    }

    // build the correlation cache
    public void loadCorrelationCache() {
        // Size comes from the statistic correlation, not from the dictionary, so both must
        // describe the same events.
        int size = probabilisticCorrelation.getStatisticCorrelation().getEventIdentifierCount();
        // A fresh table replaces any earlier one, and each row of correlationScoreMap is
        // overwritten per earlier event.
        correlationClassifierTable = new boolean[size][size];
        for (int iPrev = 0; iPrev < size; iPrev++) {
           Map<Integer,Double> subMap = getSubMap(iPrev, size);
           correlationScoreMap.put(iPrev, subMap);
        }
    }

    private Map<Integer, Double> getSubMap(int iPrev, int size) {
        Map<Integer,Double> subMap = new HashMap<>();
        for (int iPost = 0; iPost < size; iPost++) {
            double rate = queryInitRate(iPrev, iPost);
            // Non-positive rates are left out of the sub-map, so a missing entry later means no
            // usable correlation.
            if (rate > 0) {
                correlationClassifierTable[iPrev][iPost] = true;
                subMap.put(iPost, queryInitRate(iPrev, iPost));
            } else {
                correlationClassifierTable[iPrev][iPost] = false;
            }
        }
        return subMap;
    }

    @Override
    public double queryCorrelationCoefficient(NetworkEvent preEvent, NetworkEvent postEvent, boolean logFlag) {
        int interval = NetworkEventUtil.getIntervalTime(preEvent, postEvent);

        // if time out of the range
        if (interval < 1 || interval > hyperParameter.defaultMatureTime) {
            // Out-of-range intervals return before any dictionary lookup; with the default mature
            // time of 0, every interval of 1 or more lands here.
            return hyperParameter.defaultCorrelationCoefficient;
        }

        // Unboxing a null lookup throws NullPointerException, so unknown events must be filtered
        // out before this point.
        int iPrev = identifierDictionary.get(preEvent.getIdentifier());
        int iPost = identifierDictionary.get(postEvent.getIdentifier());

        // Computed before the same-identifier branch because that branch also uses it.
        double topoFactor = calcTopoFactor(preEvent, postEvent, topoDistanceMatrix, hopLimitMap, logFlag);

        // 如果preEvent和postEvent是同一个告警(包括恢复告警)，给防振荡模型一个比较高的分值(DEFAULT_COEFFICIENT)
        if (iPrev == iPost) {
            // For example, an interval of 30 with topoFactor 1.0 scores 2.0, while an interval of
            // 90 scores 0.
            if (interval <= DEFAULT_INTERVAL_TIME && topoFactor >= 1D) {
                return DEFAULT_COEFFICIENT;
            } else {
                return 0D;
            }
        }

        // if hits zero
        if ((!correlationClassifierTable[iPrev][iPost]) || (!correlationScoreMap.containsKey(iPrev))
            || (!correlationScoreMap.get(iPrev).containsKey(iPost))) {
            // Minus one marks pairs with no learned correlation, distinct from the 0 given to
            // distant repeats of one event.
            return -1D;
        }

        // try to get score from pre-calculation
        StatisticCorrelation.StatisticCorrelationMatrix correlationMatrix = probabilisticCorrelation
            .getStatisticCorrelation().getCorrelationMatrix(iPrev);
        double initRate = correlationScoreMap.get(iPrev).get(iPost);
        // Row iPost of the earlier event's matrix is the count distribution over intervals;
        // getTimePenalty treats slot 0 as the total.
        long[] distribution = correlationMatrix.getCorrelationHolder()[iPost];
        // get the time penalty of current network events and return the final score.
        double timePenalty = getTimePenalty(distribution, interval);
        // For example, initRate 0.5, penalty 0.6 and topoFactor 1.0 give a score of 0.3.
        return initRate * timePenalty * topoFactor;
    }

    public List<EventDo> generateEventDos(StatisticCorrelation correlation) {
        // Each event is stored at its own index; a dictionary whose values are not exactly
        // 0..size-1 leaves null slots or overflows the array.
        EventDo[] eventDos = new EventDo[identifierDictionary.size()];
        for (Map.Entry<String, Integer> entry : identifierDictionary.entrySet()) {
            int eventId = entry.getValue();
            EventDo eventDo = new EventDo(correlation.getCorrelationMatrix(eventId));
            eventDo.setId(eventId);
            eventDo.setName(entry.getKey());
            EventCategoryJson eventCategoryJson = findAlarmCategoryAndCoeffs(entry.getKey());
            eventDo.setCategory(eventCategoryJson.getName());
            eventDo.setRootCauseCoefficient(eventCategoryJson.getRootCauseCoefficient());
            eventDos[eventId] = eventDo;
        }
        // The returned list is fixed-size and backed by the array.
        return Arrays.asList(eventDos);
    }

    @Override
    public EventCategoryJson findAlarmCategoryAndCoeffs(String eventIdentifier) {
        // first, check it's exact violate Category
        for (EventCategoryJson eventCategory : eventCategories) {
            for (String absoluteKey : eventCategory.getAbsoluteKeys()) {
                if (StringUtils.contains(eventIdentifier, absoluteKey)) {
                    return eventCategory;
                }
            }
        }

        // second, check it's looser violate Category
        for (EventCategoryJson eventCategory : eventCategories) {
            for (String relativeKey : eventCategory.getRelativeKeys()) {
                if (StringUtils.contains(eventIdentifier, relativeKey)) {
                    return eventCategory;
                }
            }
        }

        // third, set to default Category
        EventCategoryJson defaultEventCategory = new EventCategoryJson();
        defaultEventCategory.setName(hyperParameter.defaultCategory);
        defaultEventCategory.setRootCauseCoefficient(hyperParameter.defaultRootCauseCoefficient);
        return defaultEventCategory;
    }

    /**
     * return the time decay coefficient of this event
     *
     * @param targetDistribution 事件的时间分布
     * @param interval           时间间隔
     * @return 当interval所在的窗口所占分布的比例
     */
    private double getTimePenalty(final long[] targetDistribution, final int interval) {
        long[] distribution = ModelTuner.filterByGlobalMin(targetDistribution);
        // Slot 0 holds the total count; a non-positive total gives no penalty credit at all.
        long targetEventDoCount = distribution[0];
        if (targetEventDoCount <= 0) {
            return 0D;
        }
        // Index of the last usable slot, since slot 0 is not part of the interval range.
        final int distributionSize = distribution.length - 1;
        int startStamp = interval - INTERVAL_WINDOW_SIZE;
        int endStamp = interval + INTERVAL_WINDOW_SIZE;
        long currentCnt = 0;
        // Window fits inside the array: interval 30 sums slots 20 to 40.
        if (startStamp >= 1 && endStamp <= distributionSize) {
            for (int i = startStamp; i <= endStamp; i++) {
                currentCnt += distribution[i];
            }
        } else if (startStamp < 1) {
            for (int i = 1; i <= INTERVAL_WINDOW_SIZE * 2 + 1; i++) {
                currentCnt += distribution[i];
            }
        } else {
            for (int i = 0; i <= INTERVAL_WINDOW_SIZE * 2; i++) {
                currentCnt += distribution[distributionSize - i];
            }
        }
        // For example, a count of 10 out of 100 gives 0.1 and a penalty of 0.5, while 30 out of
        // 100 is capped at 0.2 and gives 1.0.
        double currentProportion = Math.min((double) currentCnt / targetEventDoCount, PROPORTION_THRESHOLD);
        return currentProportion / PROPORTION_THRESHOLD;
    }

    @Override
    public int queryMatureTime(NetworkEvent event) {
        Integer iEvent = identifierDictionary.get(event.getIdentifier());
        // An unknown identifier yields a null key, which falls back to the default mature time
        // unless the table maps null.
        return matureTimeTable.getOrDefault(iEvent, hyperParameter.defaultMatureTime);
    }

    @Override
    public boolean isCloserToRootCause(NetworkEvent preEvent, NetworkEvent postEvent) {
        return isCloserToRootCause(preEvent.getIdentifier(), postEvent.getIdentifier());
    }

    @Override
    public boolean isCloserToRootCause(String preIdentifier, String postIdentifier) {
        final Integer iPreEvent = identifierDictionary.getOrDefault(preIdentifier, DEFAULT_INDEX);
        if (!rootCauseTable.containsKey(iPreEvent)) {
            return false;
        }
        final Integer iPostEvent = identifierDictionary.getOrDefault(postIdentifier, DEFAULT_INDEX);
        // An event is never closer to root cause than itself.
        if (iPreEvent.equals(iPostEvent)) {
            return false;
        }
        return rootCauseTable.get(iPreEvent).getOrDefault(iPostEvent, true);
    }

    @Override
    public boolean isUnKnownEvent(NetworkEvent event) {
        return !identifierDictionary.containsKey(event.getIdentifier());
    }

    @Override
    public double queryConfidenceThreshold(NetworkEvent event) {
        Integer iEvent = identifierDictionary.get(event.getIdentifier());
        // Unboxing throws for unknown identifiers; indices past the rate array use the plain
        // threshold.
        if (iEvent >= rootCauseRate.length) return hyperParameter.getConfidenceThreshold();
        // The sigmoid scales the threshold by root-cause rate: a rate of 0.5 halves it.
        double thresholdCoefficient =
            1.0 / (1.0 + Math.exp(THRESHOLD_COEFFICIENT_PARAM_1 - THRESHOLD_COEFFICIENT_PARAM_2 * rootCauseRate[iEvent]));
        return thresholdCoefficient * hyperParameter.getConfidenceThreshold();
    }

    @Override
    public double queryAbsoluteRootCauseCoefficient(NetworkEvent event) {
        return queryAbsoluteRootCauseCoefficient(event.getIdentifier());
    }

    @Override
    public double queryAbsoluteRootCauseCoefficient(String rootEventIdentifier) {
        Integer iEvent = identifierDictionary.get(rootEventIdentifier);
        // Out-of-range indices are logged and give a coefficient of 0 rather than an array
        // exception.
        if (iEvent >= rootCauseRate.length) {
            LOGGER.error("Network Event index oversteps!");
            return 0D;
        }
        return rootCauseRate[iEvent];
    }

    @Override
    public HyperParameter queryHyperParameters() {
        return hyperParameter;
    }

    @Override
    public int getEventIdentifierCount() {
        return identifierDictionary.size();
    }

    @Override
    public Map<String, Integer> getIdentifierDictionaryCopy() {
        // Only the mappings are copied, so changes to the copy do not affect the dictionary.
        return new HashMap<>(identifierDictionary);
    }

    @Override
    public Map<Integer, Map<Integer, Boolean>> getAlarmRootCauseMatrixCopy() {
        // The outer map is copied but its inner rows are shared with the live table.
        return new HashMap<>(rootCauseTable);
    }

    public void setIdentifierDictionary(Map<String, Integer> identifierDictionary) {
        // Setters store the given references without copying, so callers share the collections
        // with the model.
        this.identifierDictionary = identifierDictionary;
    }

    public void setProbabilisticCorrelation(ProbabilisticCorrelation probabilisticCorrelation) {
        this.probabilisticCorrelation = probabilisticCorrelation;
    }

    public Map<Integer, Map<Integer, Double>> getCorrelationScoreMap() {
        return correlationScoreMap;
    }

    public void setCorrelationScoreMap(Map<Integer, Map<Integer, Double>> correlationScoreMap) {
        this.correlationScoreMap = correlationScoreMap;
    }

    public void setMatureTimeTable(Map<Integer, Integer> matureTimeTable) {
        this.matureTimeTable = matureTimeTable;
    }

    public void setRootCauseTable(Map<Integer, Map<Integer, Boolean>> rootCauseTable) {
        this.rootCauseTable = rootCauseTable;
    }

    public HyperParameter getHyperParameter() {
        return hyperParameter;
    }

    public void setHyperParameter(HyperParameter hyperParameter) {
        this.hyperParameter = hyperParameter;
    }

    public NetworkHyperParameter getNetworkHyperParameter() {
        return networkHyperParameter;
    }

    public void setNetworkHyperParameter(NetworkHyperParameter networkHyperParameter) {
        this.networkHyperParameter = networkHyperParameter;
    }

    public List<EventCategoryJson> getEventCategories() {
        return eventCategories;
    }

    public void setEventCategories(List<EventCategoryJson> eventCategories) {
        this.eventCategories = eventCategories;
    }

    public Map<String, Map<String, Byte>> getTopoDistanceMatrix() {
        return topoDistanceMatrix;
    }

    public void setTopoDistanceMatrix(Map<String, Map<String, Byte>> topoDistanceMatrix) {
        this.topoDistanceMatrix = topoDistanceMatrix;
    }

    public Map<String, Integer> getHopLimitMap() {
        return hopLimitMap;
    }

    public void setHopLimitMap(Map<String, Integer> hopLimitMap) {
        this.hopLimitMap = hopLimitMap;
    }

    @Data
    public static class HyperParameter {
        double globalCoefficient = 0D;

        double localCoefficient = 0D;

        int intervalTimeRegion = 0;

        double defaultCorrelationCoefficient = 0D;

        /**
         * Serves both as the upper bound on intervals in queryCorrelationCoefficient and as the
         * fallback in queryMatureTime.
         */
        int defaultMatureTime = 0;

        double defaultTopoDistance = 0D;

        String faultCausePattern = "";

        double confidenceThreshold = 0.0;

        int peakMultiplier = 0;

        int minOccurredCount = 0;

        int maxRootCauseCoefficientDifference = 0;

        /**
         * Copied into default categories when no category key matches an identifier.
         */
        int defaultRootCauseCoefficient = 0;

        String defaultCategory = "";

        HyperParameter() {
        }
    }

    @Getter
    @Setter
    public static class NetworkHyperParameter {
        private List<List<Double>> firstLayerParameters = new ArrayList<>();

        private List<List<Double>> secondLayerParameters = new ArrayList<>();

        private List<List<Double>> featureParameters = new ArrayList<>();
    }
}
