package com.huawei.nce.analyzer.tinyf.model;

/**
 * SKELETON
 */
public class TinyFContext {
}
