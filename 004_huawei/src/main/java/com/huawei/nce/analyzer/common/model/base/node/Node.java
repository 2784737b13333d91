package com.huawei.nce.analyzer.common.model.base.node;

/**
 * SKELETON
 */
public class Node {
}
