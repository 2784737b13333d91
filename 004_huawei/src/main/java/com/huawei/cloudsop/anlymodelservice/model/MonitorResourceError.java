package com.huawei.cloudsop.anlymodelservice.model;

/**
 * SKELETON
 */
public class MonitorResourceError {
}
