/*
 * Builds the list of ModuleInfo records for the host boards of an NE. For each board whose type is
 * not excluded, getHostModInfo fills a template with the decimal and hex board id and the NE's
 * command type. Boards matching the EDFA or RAMAN patterns get one record without a port. The
 * method then reads per-port lines from the device, and each line becomes a record once its MSA
 * type, command support and part or serial number resolve to a known EnumModType. A failed step
 * drops that record instead of aborting, but PipelineTaskRunException from device calls
 * propagates.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.BdCommonCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd.HostCmd;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.OAModuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.PhyBdInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The type Module type info.
 */
public final class ModuleTypeInfo {
    private ModuleTypeInfo() {
    }
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleTypeInfo.class);

    /**
     * Get host mod info list.
     *
     * @param iNeAgent      the ne agent
     * @param phyBdInfoList the phy bd info list
     * @param neInfo        the ne info
     * @return the list
     * @throws PipelineTaskRunException the pipeline task run exception
     */
    public static List<ModuleInfo> getHostModInfo(INeAgent iNeAgent, List<PhyBdInfo> phyBdInfoList,
        NeInfo neInfo) throws PipelineTaskRunException {
        List<ModuleInfo> moduleInfoList = new ArrayList<>();

        for (PhyBdInfo bdInfo : phyBdInfoList) {
            String bdType = bdInfo.getBdType();
            // A board is skipped when its lowercased type contains any listed token anywhere,
            // since \w* allows any prefix or suffix. For example, "TN12SCC" never yields a module.
            if (bdType.toLowerCase(Locale.ENGLISH).matches(
                "\\w*(scc|ate|fan|piu|afb|efi|stg|aux|xch|xcm|ctu|xcs|olp|rmu|wsd|psu|cxp|xct|n1cu)\\w*")) {
                continue;
            }
            String decBid = bdInfo.getDecBid();
            // Each record built for this board copies both ids from this template.
            String hexBid = Common.covertToHexBid(decBid);
            ModuleInfo moduleInfo = new ModuleInfo();
            moduleInfo.setDecBid(decBid);
            moduleInfo.setHexBid(hexBid);
            // Every module on the board inherits the command format already stored for the whole
            // NE.
            moduleInfo.setModCmdType(neInfo.getModCmdType());
            // EDFA and RAMAN boards get this extra record, and the per-port query below still runs
            // for them as well.
            if (OAModuleCfg.CHECK_OA_BD_TYPE_EDFA.matcher(bdType).find() || OAModuleCfg.CHECK_OA_BD_TYPE_RAMAN.matcher(
                bdType).find()) {
                List<ModuleInfo> modWithoutPort = getModInfoWithoutPort(iNeAgent, moduleInfo, neInfo, bdType);
                if (CollectionUtils.isNotEmpty(modWithoutPort)) {
                    moduleInfoList.addAll(modWithoutPort);
                }
            }
            // Each returned string is one comma-separated port line, which getModInfoWithPort
            // parses.
            List<String> lstModInfo = BdCommonCmd.getBdInfo(iNeAgent,decBid, bdType);
            List<ModuleInfo> modWithPort = getModInfoWithPort(iNeAgent, moduleInfo, neInfo, bdType, lstModInfo);
            if (CollectionUtils.isNotEmpty(modWithPort)) {
                moduleInfoList.addAll(modWithPort);
            }
        }
        return moduleInfoList;
    }

    /**
     * Returns modType unchanged unless its MSA value is unknown or it contains one of the listed
     * OM codes. In those cases it asks the device for the type, and keeps the original string if
     * the query fails.
     */
    private static String getSpecModType(INeAgent iNeAgent, String modType, ModuleInfo modInfo,
        NeInfo neInfo) throws PipelineTaskRunException {
        String newModtype = modType;
        EnumModMsaType modMsaType = EnumModMsaType.getModMsaTypeByValue(modType);
        Pattern modTypeRegexp = Pattern.compile(
            "(OM8568)|(OM8583)|(OM8678)|(OM8870)|(OM8860)|(OM8668)|(OM8669)|(OM8960)|(OM8769)");
        Matcher modTypeMatch = modTypeRegexp.matcher(modType);
        if (modMsaType == EnumModMsaType.UNKNOW || modTypeMatch.find()) {
            ModuleCmdResult cmdRst = HostCmd.getModType(iNeAgent, modInfo, neInfo);
            if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                return newModtype;
            } else {
                newModtype = cmdRst.getCmdOprData();
            }
        }
        return newModtype;
    }

    /**
     * Builds at most one record with empty hex and decimal ports, typed EDFA or, if the RAMAN
     * pattern matches, RAMAN. The part number read from the module decides its EnumModType. A
     * failed read or an unknown bar code yields an empty list rather than an error.
     */
    private static List<ModuleInfo> getModInfoWithoutPort(INeAgent iNeAgent, ModuleInfo modInfo, NeInfo neInfo,
        String bdType) throws PipelineTaskRunException {
        ModuleInfo mod = new ModuleInfo();
        mod.setDecBid(modInfo.getDecBid());
        mod.setHexBid(modInfo.getHexBid());
        mod.setPort("");
        mod.setDecPort("");
        mod.setModCmdType(modInfo.getModCmdType());
        mod.setModMsaType(EnumModMsaType.OA_MOD_EDFA);
        if (OAModuleCfg.CHECK_OA_BD_TYPE_RAMAN.matcher(bdType).find()) {
            mod.setModMsaType(EnumModMsaType.OA_MOD_RAMAN);
        }
        ModuleInfoCollect modinfo = new ModuleInfoCollect(mod, neInfo, iNeAgent);
        ModuleCmdResult cmdResult = modinfo.getModulePartNum();

        List<ModuleInfo> modList = new ArrayList<>();
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return modList;
        }
        // 解析type
        EnumModType modType = EnumModType.getModTypeByBarCode(cmdResult.getCmdOprData());
        if (modType == EnumModType.UNKNOW) {
            return modList;
        }
        mod.setModType(modType);
        mod.setBdType(bdType);
        modList.add(mod);
        return modList;
    }

    /**
     * A port line is dropped silently when its MSA type is unknown, when the NE does not support
     * commands for that MSA type, when no number can be read, or when the number maps to no
     * EnumModType.
     */
    private static List<ModuleInfo> getModInfoWithPort(INeAgent iNeAgent, ModuleInfo modInfo, NeInfo neInfo,
        String bdType, List<String> portInfoList) throws PipelineTaskRunException {
        List<ModuleInfo> modList = new ArrayList<>();
        for (String portInfo : portInfoList) {
            ModuleInfo mod = new ModuleInfo();
            mod.setDecBid(modInfo.getDecBid());
            mod.setHexBid(modInfo.getHexBid());
            mod.setBdType(bdType);
            mod.setModCmdType(modInfo.getModCmdType());
            LOGGER.info("module info:{}", portInfo);
            // Needs at least four fields in this order: real board type, board bar code, decimal
            // port and board info type. Fewer fields throw ArrayIndexOutOfBoundsException, which
            // ends collection for the whole NE.
            String[] modInfoList = portInfo.split(",");
            mod.setRealBdType(modInfoList[0]);
            mod.setPort(Common.covertToHexBid(modInfoList[2]));
            mod.setDecPort(modInfoList[2]);
            mod.setBdBarCode(modInfoList[1]);
            mod.setModBdInfoType(modInfoList[3]);
            EnumModMsaType modMsaType;
            // Boards matching the fixed-port WSS pattern skip the device lookup and are always
            // treated as WSS_MOD_8862.
            if (OAModuleCfg.CHECK_WSS_BD_TYPE_FIXED_PORT.matcher(bdType).find()) {
                modMsaType = EnumModMsaType.WSS_MOD_8862;
            } else {
                modMsaType = getModuleMsaType(iNeAgent, mod, neInfo);
                if (modMsaType == EnumModMsaType.UNKNOW) {
                    LOGGER.error("get module {} msa failed", modMsaType);
                    continue;
                }
            }
            mod.setModMsaType(modMsaType);
            if (!ModuleCmdType.isSupportModCmdForMsa(neInfo, modMsaType)) {
                continue;
            }
            String mod030Barcode = getModuleNum(iNeAgent, mod, neInfo);
            if (StringUtils.isEmpty(mod030Barcode)) {
                continue;
            }
            // This condition must match the one in getModuleNum. For these cases the value is a
            // serial number: it is kept whole as the module bar code and cut to its first six
            // characters for the type lookup, so "ABCDEF1234" looks up "ABCDEF". getModuleNum has
            // already rejected anything shorter than six characters.
            if (modMsaType == EnumModMsaType.COH_MOD_168PIN
                    || modMsaType == EnumModMsaType.COH_MOD_300PIN
                    || modMsaType == EnumModMsaType.WSS_MOD_8862
                    || mod.getModBdInfoType().matches("^(TN52OACE10[15678](C?)|TNG3OACE10[15678]|TNG2WRPC)$")) {
                mod.setModBarCode(mod030Barcode);
                mod030Barcode = mod030Barcode.substring(0, 6);
            }
            EnumModType modRealType = EnumModType.getModTypeByBarCode(mod030Barcode);
            if (modRealType == EnumModType.UNKNOW) {
                LOGGER.error("get module {} type failed", mod030Barcode);
                continue;
            }
            mod.setModType(modRealType);
            modList.add(mod);
        }
        return modList;
    }

    /**
     * Reads the number that identifies the module type. COH 168/300-pin modules, 8862 WSS modules
     * and the listed board info types use the serial number, which must be at least six
     * characters. C96 EDFA and RAMAN modules use the part number. Every other MSA type returns an
     * empty string, which makes the caller drop the port.
     */
    @SuppressWarnings("PMD.NPathComplexity")
    private static String getModuleNum(INeAgent iNeAgent, ModuleInfo modInfo, NeInfo neInfo)
        throws PipelineTaskRunException {
        ModuleInfoCollect modinfo = new ModuleInfoCollect(modInfo, neInfo, iNeAgent);
        EnumModMsaType modMsaType = modInfo.getModMsaType();
        String modNum = "";
        if (modMsaType == EnumModMsaType.COH_MOD_168PIN
                || modMsaType == EnumModMsaType.COH_MOD_300PIN
                || modMsaType == EnumModMsaType.WSS_MOD_8862
                || modInfo.getModBdInfoType().matches("^(TN52OACE10[15678](C?)|TNG3OACE10[15678]|TNG2WRPC)$")) {
            ModuleCmdResult cmdResult = modinfo.getModuleSerialNum();
            if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                return modNum;
            }
            String modParBarcode = cmdResult.getCmdOprData();
            if (StringUtils.length(modParBarcode) < 6) {
                return modNum;
            }
            modNum = modParBarcode;
        } else if (modMsaType == EnumModMsaType.OA_MOD_C96EDFA
            || modMsaType == EnumModMsaType.OA_MOD_C96RAMAN) {
            ModuleCmdResult cmdResult = modinfo.getModulePartNum();
            if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                return modNum;
            }
            modNum = cmdResult.getCmdOprData();
        }
        return modNum;
    }

    /**
     * Matches the board info type against the three fixed patterns in order, so C96 EDFA wins when
     * several match. Anything else goes through getSpecModType and then the enum lookup by value,
     * which can return UNKNOW.
     */
    private static EnumModMsaType getModuleMsaType(INeAgent iNeAgent, ModuleInfo modInfo, NeInfo neInfo)
        throws PipelineTaskRunException {
        String modType = modInfo.getModBdInfoType();
        EnumModMsaType modMsaType;
        if (OAModuleCfg.CHECK_OA_MOD_TYPE_BDINFO_C96_EDFA.matcher(modType).find()) {
            modMsaType = EnumModMsaType.OA_MOD_C96EDFA;
        } else if (OAModuleCfg.CHECK_OA_MOD_TYPE_BDINFO_C96_RAMAN.matcher(modType).find()) {
            modMsaType = EnumModMsaType.OA_MOD_C96RAMAN;
        } else if (OAModuleCfg.CHECK_WSS_MOD_TYPE_BDINFO_8862.matcher(modType).find()) {
            modMsaType = EnumModMsaType.WSS_MOD_8862;
        } else {
            String newModType = ModuleTypeInfo.getSpecModType(iNeAgent, modType, modInfo, neInfo);
            modMsaType = EnumModMsaType.getModMsaTypeByValue(newModType);
        }
        return modMsaType;
    }
}
