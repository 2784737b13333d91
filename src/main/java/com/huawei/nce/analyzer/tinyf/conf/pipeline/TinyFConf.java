package com.huawei.nce.analyzer.tinyf.conf.pipeline;

/**
 * The pipeline configuration that a raw TinyF metric is bound to. The metric only holds it; it
 * carries nothing of its own yet.
 */
public class TinyFConf {
}
