/*
 * Collects algorithm handler names from algorithm parameter entities by splitting each entity's
 * comma-separated algorithms string and merging the pieces into one set. The class also holds a
 * single shared instance, but the collecting method is static and needs none.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.algorithm;

import com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algolinemanage.entity.AlgorithmParamEntity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 算法线工具类
 *
 */
public final class AlgolineUtils {

    private static final AlgolineUtils INSTANCE = new AlgolineUtils();

    public static AlgolineUtils getInstance() {
        return INSTANCE;
    }

    private AlgolineUtils() {
    }

    /**
     * Duplicates across entities collapse in the HashSet, and order is lost: entities with "a,b"
     * and "b,c" yield {a, b, c}. A null params list throws NullPointerException in the loop.
     */
    public static Set<String> genHandleNamesWithParams(List<AlgorithmParamEntity> params) {
        Set<String> handlerNamesSet = new HashSet<>();
        for (AlgorithmParamEntity algorithmParamEntity : params) {
            String algorithms = algorithmParamEntity.getAlgorithms();
            if (StringUtils.isEmpty(algorithms)) {
                continue;
            }
            String[] strings = algorithms.split(",");
            // split drops trailing empty strings, so a value such as "," gives an empty array and
            // adds nothing.
            if (strings.length == 0) {
                continue;
            }
            handlerNamesSet.addAll(Arrays.asList(strings));
        }
        return handlerNamesSet;
    }
}
