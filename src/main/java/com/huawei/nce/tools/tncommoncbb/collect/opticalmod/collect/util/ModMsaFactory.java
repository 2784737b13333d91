/*
 * Chooses the ModuleMsa implementation for a module from its MSA type. Each constructor receives
 * the module and NE info, and each supported type maps to its own subclass.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsa168PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsa300PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsaC96Edfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsaC96Raman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsaEdfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsaRaman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa.ModuleMsaWss8862;

/**
 * ModMsa 工厂类，负责构建创建所有子类对象
 */
public final class ModMsaFactory {
    private ModMsaFactory() {
    }

    /**
     * 根据光模块的MSA类型构建对应的ModuleMsa对象
     *
     * @param moduleInfo 光模块信息
     * @param neInfo     网元信息
     * @return ModuleMsa，不支持的类型返回null
     */
    public static ModuleMsa buildModMsa(ModuleInfo moduleInfo, NeInfo neInfo) {
        // Types not listed here return null. checkParams in ModCommonUtil maps a null instance to
        // "NA", so callers must handle null rather than assume an object.
        switch (moduleInfo.getModMsaType()) {
            case COH_MOD_300PIN:
                return new ModuleMsa300PinCoh(moduleInfo, neInfo);
            case COH_MOD_168PIN:
                return new ModuleMsa168PinCoh(moduleInfo, neInfo);
            case OA_MOD_EDFA:
                return new ModuleMsaEdfa(moduleInfo, neInfo);
            case OA_MOD_RAMAN:
                return new ModuleMsaRaman(moduleInfo, neInfo);
            case OA_MOD_C96EDFA:
                return new ModuleMsaC96Edfa(moduleInfo, neInfo);
            case OA_MOD_C96RAMAN:
                return new ModuleMsaC96Raman(moduleInfo, neInfo);
            case WSS_MOD_8862:
                return new ModuleMsaWss8862(moduleInfo, neInfo);
            default:
                return null;
        }
    }
}
