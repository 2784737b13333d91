/*
 * Common type for data loaders; it declares no methods, so it only marks implementers.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dataloader;

public interface IDataLoader {
}
