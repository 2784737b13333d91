package com.huawei.nce.analyzer.common.model.base.interfaces;

/**
 * SKELETON
 */
public class AggregateInterface {
}
