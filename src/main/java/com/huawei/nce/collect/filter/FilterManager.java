/*
 * Holds one eagerly created filter per FilterEnum constant and hands them out by key, plus helpers
 * that classify sensor xpaths. The single manager is built at class load; callers get it through
 * getInstance and then look filters up with getFilter, so each filter object is shared by all
 * callers.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collect.filter.util.FilterConstants;
import com.huawei.nce.collector.filter.AbstractFilter;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 自定义filter管理类
 * 
 */
public final class FilterManager {
    private static FilterManager instance = new FilterManager();

    /**
     * Filled only in the constructor with an entry for every FilterEnum constant, so getFilter
     * returns null only for a null key.
     */
    private final Map<FilterEnum, AbstractFilter> filterInstanceMap = new HashMap<>();

    private FilterManager() {
        filterInstanceMap.put(FilterEnum.ASSEMBLY, new AssemblyFilter());
        filterInstanceMap.put(FilterEnum.COVERBODYBYHEADER, new CoverBodyByHeaderFilter());
        filterInstanceMap.put(FilterEnum.DERIVATIVE, new DerivativeFilter());
        filterInstanceMap.put(FilterEnum.KPIDATA, new KpiDataFilter());
        filterInstanceMap.put(FilterEnum.MAPPER, new MapperFilter());
        filterInstanceMap.put(FilterEnum.JSONSERIALIZE, new JsonSerializeFilter());
    }

    public static FilterManager getInstance() {
        return instance;
    }

    public AbstractFilter getFilter(FilterEnum filterEnum) {
        return filterInstanceMap.get(filterEnum);
    }

    /**
     * True only for an exact match with the KPI xpath; null gives false.
     */
    public boolean isKpiXPath(String xPath) {
        return FilterConstants.KPI_XPATH.equals(xPath);
    }

    /**
     * Matches either of the two ESQM xpaths or either of the two iFit flow statistic xpaths by
     * exact string equality.
     */
    public boolean isIFitAndEsqmXPath(String xPath) {
        return FilterConstants.ESQM_TCP_XPATH.equals(xPath) || FilterConstants.ESQM_GTP_XPATH.equals(xPath)
                || FilterConstants.FLOW_STATISTIC_XPATH.equals(xPath)
                || FilterConstants.FLOW_HOP_STATISTIC_XPATH.equals(xPath);
    }

}
