/*
 * Concrete 168-pin coherent module type that adds nothing to its parent; the constructor only
 * forwards module and NE info.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;

public class ModuleMsa168PinCoh extends ModuleMsa168PinAux
{
    public ModuleMsa168PinCoh(ModuleInfo moduleInfo, NeInfo neInfo)
    {
        super(moduleInfo, neInfo);

    }
}
