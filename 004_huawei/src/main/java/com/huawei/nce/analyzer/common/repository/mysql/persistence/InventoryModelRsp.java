package com.huawei.nce.analyzer.common.repository.mysql.persistence;

/**
 * SKELETON
 */
public class InventoryModelRsp {
}
