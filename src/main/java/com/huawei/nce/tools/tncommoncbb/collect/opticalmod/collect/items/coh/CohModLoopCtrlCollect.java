/*
 * Defines the collection item for the coherent module's closed-loop control unit; it adds no
 * collectors of its own and only passes module, NE and agent to the base.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

/**
 * 相干光模块闭环控制单元采集项
 *
 */
public class CohModLoopCtrlCollect extends CohModBaseItemCollect {

    public CohModLoopCtrlCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }
}
