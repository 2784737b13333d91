package com.huawei.nce.analyzer.collectoradapter.dao;

/**
 * SKELETON
 */
public class SQLPrinter {
}
