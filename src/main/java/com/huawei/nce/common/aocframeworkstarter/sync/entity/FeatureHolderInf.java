package com.huawei.nce.common.aocframeworkstarter.sync.entity;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.Collection;

/**
 * Implemented by DiffShowEntity and HistoryDiffShowEntity. Both build the id from a uuid that must
 * be set.
 */
public interface FeatureHolderInf {
    /**
     * 返回Id
     * @return 差异展示id
     */
    String getDiffShowId();

    /**
     * 刷新
     * @param helper 刷新的辅助类
     * @throws Exception 操作失败抛出此异常
     */
    void refreshHelper(ETLUtilFieldHelper helper) throws Exception;
    /**
     * @return 差异功能集合
     */
    Collection<DiffShowFeature> getDiffFeatures();
}
