package com.huawei.nce.analyzer.common.model.base.path;

/**
 * SKELETON
 */
public class StraightChannel {
}
