package com.huawei.nce.analyzer.inventory.sync.model;

/**
 * SKELETON
 */
public class DataSetSchema {
}
