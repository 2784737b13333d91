/*
 * Maps a collect item name to a log collector for one optical module kind. Each collector receives
 * the same agent, module list and NE info, so callers must handle the null result for names
 * outside the three kinds.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log.CohModLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log.OAModLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.log.WssModLogCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumCollectItemName;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Static factory. The private constructor prevents instances.
 */
public final class LogCollectFactory
{
    private LogCollectFactory()
    {

    }

    /**
     * Picks a collector by a case-insensitive substring of the item name, testing COH, then OA,
     * then WSS. The first match wins, and no match returns null.
     */
    public static ModuleLogCollect buildCollector(INeAgent neAgent, List<ModuleInfo> modules, NeInfo neInfo,
            EnumCollectItemName itemName)
    {
        ModuleLogCollect collector = null;
        // Matching runs on toString(), so the text tested is whatever the enum returns there; a
        // null itemName throws here before any test.
        String itemNameStr = itemName.toString();
        // A name holding more than one of the three tokens goes to the earliest branch, so
        // reordering these tests changes the result.
        if (StringUtils.containsIgnoreCase(itemNameStr, "COH_MODULE"))
        {
            // The module list is passed as given; nothing here filters it by module kind.
            collector = new CohModLogCollect(neAgent, modules, neInfo);
        }
        else if (StringUtils.containsIgnoreCase(itemNameStr, "OA_MODULE"))
        {
            collector = new OAModLogCollect(neAgent, modules, neInfo);
        }
        else if (StringUtils.containsIgnoreCase(itemNameStr, "WSS_MODULE"))
        {
            collector = new WssModLogCollect(neAgent, modules, neInfo);
        }
        return collector;
    }


}
