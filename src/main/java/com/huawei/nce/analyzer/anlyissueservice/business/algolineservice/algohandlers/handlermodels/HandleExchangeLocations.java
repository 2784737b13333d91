/*
 * Records change points in a series as a map from index to direction, where the first direction
 * stored for an index is kept and later ones are ignored. The map is concurrent, so a null index
 * or direction is rejected with an exception.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.handlermodels;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.constants.ExchangeOrientation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 突变点对象
 */
public class HandleExchangeLocations {
    /**
     * 如果是UPPER，则表明发现向上突变
     * 如果是DOWN，则表明发现向下突变
     */
    private Map<Integer, ExchangeOrientation> exchangeLocations = new ConcurrentHashMap<>();

    /**
     * 添加，索引已存在时保留原有方向
     *
     * @param location            索引
     * @param exchangeOrientation 突变方向
     */
    public void addExchangeLocations(Integer location, ExchangeOrientation exchangeOrientation) {
        if (!exchangeLocations.containsKey(location)) {
            exchangeLocations.put(location, exchangeOrientation);
        }
    }

    /**
     * getter 突变索引
     *
     * @return map 该map，key为索引，value是突变方向
     */
    public Map<Integer, ExchangeOrientation> getExchangeLocations() {
        // Callers get the live map, so entries they put directly bypass the keep-first rule.
        return exchangeLocations;
    }
}
