package com.huawei.nce.analyzer.collectoradapter.model;

/**
 * SKELETON
 */
public class Plugin {
}
