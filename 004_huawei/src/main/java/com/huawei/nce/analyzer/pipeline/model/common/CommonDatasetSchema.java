package com.huawei.nce.analyzer.pipeline.model.common;

/**
 * SKELETON
 */
public class CommonDatasetSchema {
}
