package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleClusters;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleDetectionResults;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleExchangeLocations;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleKpiData;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSamples;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleSeasonalComponent;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels.HandleTrendComponent;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterInterfaceType;
import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.register.parameterregister.ParameterType;

import org.springframework.stereotype.Component;

/**
 * HandleConstants
 *
 */
@Component
@ParameterInterfaceType
public class HandleConstants {

    /**
     * KPI_DATA
     */
    @ParameterType(classType = HandleKpiData.class)
    public static final String KPI_DATA = "kpi_data";

    /**
     * SAMPLES_FEATURE_DATA
     */
    @ParameterType(classType = HandleSamples.class)
    public static final String SAMPLES_FEATURE_DATA = "sample_feature_data";

    /**
     * SAMPLES_CLUSTERS
     */
    @ParameterType(classType = HandleClusters.class)
    public static final String SAMPLES_CLUSTERS = "sample_clusters";

    /**
     * DETECTION_RESULTS
     */
    @ParameterType(classType = HandleDetectionResults.class)
    public static final String DETECTION_RESULTS = "detection_results";

    /**
     * SEASONAL_COMPONENT
     */
    @ParameterType(classType = HandleSeasonalComponent.class)
    public static final String SEASONAL_COMPONENT = "seasonal_component";

    /**
     * TREND_COMPONENT
     */
    @ParameterType(classType = HandleTrendComponent.class)
    public static final String TREND_COMPONENT = "trend_component";

    /**
     * EXCHANGE_LOCATIONS
     */
    @ParameterType(classType = HandleExchangeLocations.class)
    public static final String EXCHANGE_LOCATIONS = "exchange_locations";

    /**
     * PERIOD
     */
    @ParameterType(classType = Integer.class)
    public static final String PERIOD = "period";

    /**
     * MAX_LAG
     */
    @ParameterType(classType = Integer.class)
    public static final String MAX_LAG = "max_lag";

    /**
     * MIN_PERIOD
     */
    @ParameterType(classType = Integer.class)
    public static final String MIN_PERIOD = "min_period";

    /**
     * MIN_VALUE_PERIOD
     */
    @ParameterType(classType = Integer.class)
    public static final String MIN_VALUE_PERIOD = "min_value_period";

    /**
     * DETECTION_PERCENT
     */
    @ParameterType(classType = Double.class)
    public static final String DETECTION_PERCENT = "detection_percent";

    /**
     * DETECTION_NUMBER
     */
    @ParameterType(classType = Integer.class)
    public static final String DETECTION_NUMBER = "detection_number";

    /**
     * CALCULATE_PEAK_OR_TROUGH
     */
    @ParameterType(classType = CalculateOrientation.class)
    public static final String CALCULATE_PEAK_OR_TROUGH = "calculate_peak_or_trough";

    /**
     * FORECASTING_NUMBER
     */
    @ParameterType(classType = Integer.class)
    public static final String FORECASTING_NUMBER = "forecasting_number";

    /**
     * FORECASTING_HOLTWINTERS_ALPHA
     */
    @ParameterType(classType = Double.class)
    public static final String FORECASTING_HOLTWINTERS_ALPHA = "forecasting_holtwinters_alpha";

    /**
     * FORECASTING_HOLTWINTERS_BETA
     */
    @ParameterType(classType = Double.class)
    public static final String FORECASTING_HOLTWINTERS_BETA = "forecasting_holtwinters_beta";

    /**
     * FORECASTING_HOLTWINTERS_GAMMA
     */
    @ParameterType(classType = Double.class)
    public static final String FORECASTING_HOLTWINTERS_GAMMA = "forecasting_holtwinters_gamma";

    /**
     * EXTREME_MIN_VALUE
     */
    @ParameterType(classType = Double.class)
    public static final String EXTREME_MIN_VALUE = "extreme_min_value";

    /**
     * DETECTION_WEIGHT
     */
    @ParameterType(classType = Double.class)
    public static final String DETECTION_WEIGHT = "detection_weight";

    /**
     * SUDDEN_EXCHANGE_RATIO_UPPER
     */
    @ParameterType(classType = Double.class)
    public static final String SUDDEN_EXCHANGE_RATIO_UPPER = "sudden_exchange_ratio_upper";

    /**
     * SUDDEN_EXCHANGE_RATIO_DOWN
     */
    @ParameterType(classType = Double.class)
    public static final String SUDDEN_EXCHANGE_RATIO_DOWN = "sudden_exchange_ratio_down";

    // ---------检测算法 params--------------

    /**
     * ISO_NUM_OF_SUBSAMPLES
     */
    @ParameterType(classType = Integer.class)
    public static final String ISO_NUM_OF_SUBSAMPLES = "iso_num_of_subsamples";

    /**
     * ISO_MAX_ITERATIONS
     */
    @ParameterType(classType = Integer.class)
    public static final String ISO_MAX_ITERATIONS = "iso_max_iterations";

    /**
     * ISO_NUM_OF_TREE
     */
    @ParameterType(classType = Integer.class)
    public static final String ISO_NUM_OF_TREE = "iso_num_of_tree";

    /**
     * KSIGMA_K
     */
    @ParameterType(classType = Double.class)
    public static final String KSIGMA_K = "ksigma_k";

    /**
     * BOXPLOT_SIGMA
     */
    @ParameterType(classType = Double.class)
    public static final String BOXPLOT_SIGMA = "boxplot_sigma";

    /**
     * FILTER_ES_ALPHA
     */
    @ParameterType(classType = Double.class)
    public static final String FILTER_ES_ALPHA = "filter_es_alpha";

    /**
     * FILTER_MF_WINDOW
     */
    @ParameterType(classType = Integer.class)
    public static final String FILTER_MF_WINDOW = "filter_mf_window";

    /**
     * FILTER_MA_WINDOW
     */
    @ParameterType(classType = Integer.class)
    public static final String FILTER_MA_WINDOW = "filter_ma_window";

    /**
     * FILTER_KSIGMA
     */
    @ParameterType(classType = Double.class)
    public static final String FILTER_KSIGMA = "filter_ksigma";

    /**
     * FILL_ES_ALPHA
     */
    @ParameterType(classType = Double.class)
    public static final String FILL_ES_ALPHA = "fill_es_alpha";

    /**
     * CYCLE_KSIGMA
     */
    @ParameterType(classType = Double.class)
    public static final String CYCLE_KSIGMA = "cycle_ksigma";

    /**
     * CYCLE_DELTA_RATIO
     */
    @ParameterType(classType = Double.class)
    public static final String CYCLE_DELTA_RATIO = "cycle_delta_ratio";

    /**
     * CYCLE_MIN_AUTOCORRELATION
     */
    @ParameterType(classType = Double.class)
    public static final String CYCLE_MIN_AUTOCORRELATION = "cycle_min_autocorrelation";

    /**
     * CYCLE_THRESHOLD_RATIO
     */
    @ParameterType(classType = Double.class)
    public static final String CYCLE_THRESHOLD_RATIO = "cycle_threshold_ratio";

    /**
     * DBSCAN_RADIUS
     */
    @ParameterType(classType = Double.class)
    public static final String DBSCAN_RADIUS = "dbscan_radius";

    /**
     * DBSCAN_MINPTS
     */
    @ParameterType(classType = Integer.class)
    public static final String DBSCAN_MINPTS = "dbscan_minpts";
}
