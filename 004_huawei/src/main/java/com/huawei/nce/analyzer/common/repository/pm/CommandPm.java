package com.huawei.nce.analyzer.common.repository.pm;

/**
 * SKELETON
 */
public class CommandPm {
}
