package com.huawei.nce.analyzer.common.model.base.component;

/**
 * SKELETON
 */
public class Component {
}
