package com.huawei.nce.analyzer.tinyf.conf.pipeline;

/**
 * SKELETON
 */
public class TinyFConf {
}
