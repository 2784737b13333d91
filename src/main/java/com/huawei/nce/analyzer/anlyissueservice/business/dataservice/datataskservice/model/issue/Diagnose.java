package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

/**
 * 诊断信息
 */
public class Diagnose
{
}
