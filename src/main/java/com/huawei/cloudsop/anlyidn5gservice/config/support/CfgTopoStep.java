package com.huawei.cloudsop.anlyidn5gservice.config.support;

/**
 * One step of a configuration topology.
 */
public class CfgTopoStep {
}
