package com.huawei.nce.analyzer.common.model.type.parser;

/**
 * SKELETON
 */
public class TmplFileFilter {
}
