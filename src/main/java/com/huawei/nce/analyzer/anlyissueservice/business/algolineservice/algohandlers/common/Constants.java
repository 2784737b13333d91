/*
 * Shared constants for handlers: a near-zero tolerance, a large default bound, a cache name.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.algolineservice.algohandlers.common;

public interface Constants {

    double MINIMUM_VALUE = 1e-10;

    double MAX_DEFAULT_VALUE = Math.pow(10, 37);

    String ALGOLINE_PARAMS_CACHE = "algolineParamsCache";
}
