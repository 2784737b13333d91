/*
 * Abstract base for data loaders; it adds nothing beyond implementing IDataLoader.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.dataservice.datataskservice.dataloader;

public abstract class BaseDataLoader implements IDataLoader {
}
