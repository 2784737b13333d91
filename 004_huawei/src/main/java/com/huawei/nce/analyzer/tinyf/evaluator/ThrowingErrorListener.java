package com.huawei.nce.analyzer.tinyf.evaluator;

/**
 * SKELETON
 */
public class ThrowingErrorListener {
}
