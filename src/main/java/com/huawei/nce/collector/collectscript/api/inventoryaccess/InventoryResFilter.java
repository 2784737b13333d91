package com.huawei.nce.collector.collectscript.api.inventoryaccess;

/**
 * 按条件查询网元的各级资源时，接口方法所需的过滤条件
 */
public interface InventoryResFilter {

}
