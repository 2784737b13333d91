package com.huawei.nce.analyzer.tinyf.util;

/**
 * SKELETON
 */
public class TinyFLogUtils {
}
