package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.model.issue;

/**
 * 操作
 */
public class Action
{
}
