/*
 * Coherent-module collector for the SD8017 that declares no collection items of its own; it only
 * passes its module, NE and agent details to CohModBaseItemCollect, so any item it offers comes
 * from that base class.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

public class CohModSd8017Collect extends CohModBaseItemCollect {
    /**
     * 相干模块-SD8017
     *
     * @param moduleInfo 子卡信息
     * @param neInfo 网元信息
     * @param iNeAgent 网元代理
     */
    public CohModSd8017Collect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }
}
