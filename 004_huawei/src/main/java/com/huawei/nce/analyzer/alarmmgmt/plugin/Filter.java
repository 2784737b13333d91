package com.huawei.nce.analyzer.alarmmgmt.plugin;

/**
 * SKELETON
 */
public class Filter {
}
