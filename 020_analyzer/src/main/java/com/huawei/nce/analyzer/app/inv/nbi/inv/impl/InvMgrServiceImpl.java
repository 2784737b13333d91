package com.huawei.nce.analyzer.app.inv.nbi.inv.impl;

/**
 * TODO
 */
public class InvMgrServiceImpl {
}
