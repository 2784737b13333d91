package com.huawei.cloudsop.anlymodelservice.model.req;

/**
 * SKELETON
 */
public class SetFlowMeasureInput {
}
