/*
 * Pairs the loaded collect item configs with the collect atom configs. Both lists are null until
 * set and are stored and returned as given. The fields are package-private, so code in the same
 * package can reach them without the getters.
 */
package com.huawei.nce.tools.tncommoncbb.collect.model;

import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectAtomCfg;
import com.huawei.nce.tools.tncommoncbb.collect.model.configfile.CollectItemCfg;

import java.util.List;

/**
 * 采集项配置数据
 *
 */
public class CollectItemCfgData {
    List<CollectItemCfg> collectItemCfgs;

    List<CollectAtomCfg> collectAtomCfgs;

    public List<CollectItemCfg> getCollectItemCfgs() {
        return collectItemCfgs;
    }

    public List<CollectAtomCfg> getCollectAtomCfgs() {
        return collectAtomCfgs;
    }

    public void setCollectItemCfgs(List<CollectItemCfg> collectItemCfgs) {
        this.collectItemCfgs = collectItemCfgs;
    }

    public void setCollectAtomCfgs(List<CollectAtomCfg> collectAtomCfgs) {
        this.collectAtomCfgs = collectAtomCfgs;
    }
}
