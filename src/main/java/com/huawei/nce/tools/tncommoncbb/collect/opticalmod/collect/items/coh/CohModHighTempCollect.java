/*
 * Decides, for one coherent optical module, whether version upgrades, rollbacks, cooling or DGD
 * changes apply, and answers with short verdict strings such as "Y", "N", "NA" or "Err". The
 * public check methods validate their parameter string, then call inherited helpers for
 * version-spec comparison, barcode-list lookup and register reads, and usually record the verdict
 * through addModUpgradeMethod. chkModIsNeedUp runs the feature checks in a fixed order and then
 * reduces the recorded "UpgradeMethod" entry in the shared inspectModInfo map. The same map caches
 * per-feature results under "isUp" keys and passes values between calls: getModuleHighTemp stores
 * "TempWeighted" for chkIsUpCooling, and getModule2JState stores "MACOM" for chkModIsUpMACOM, so
 * readers get "Err" if the writer has not run.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * 高温采集类 相干模块高温保护检测
 * </p>
 */

public class CohModHighTempCollect extends CohModHighTempBaseCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * The checks below use the inherited moduleInfo, moduleMsaInstance, iNeAgent and
     * inspectModInfo.
     */
    public CohModHighTempCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * Accepts one word-character version key, for example "MACOM" or "CFPCool". Bad input records
     * and returns "Err". A "NA" from specFunChk ends the check early. Otherwise the spec versions
     * for the key are looked up and compared by chkModSpecVer, and that verdict is recorded.
     */
    @Override
    public String chkModVerIsNeedUp(String params) throws PipelineTaskRunException {
        if (!StringUtils
                .equalsIgnoreCase(ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "\\w+"), "OK")) {
            LOGGER.error("chkModVerIsNeedUp params error");
            String upMethod = "Err";
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        // 先进行是否匹配优化版本先行过滤
        String spec = specFunChk(params);
        // Any specFunChk result other than "NA" is dropped, and only the version comparison below
        // decides.
        if (StringUtils.equals(spec, "NA")) {
            addModUpgradeMethod("NA");
            return spec;
        }
        Map<String, String> verMap = ModCommonUtil.getModSpecVer(moduleInfo, params);
        String upMethod = chkModSpecVer(verMap);
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // 参数格式：版本类型|条码清单文件名
    public String chkModBarCodeAndVerIsNeedUp(String params) throws PipelineTaskRunException {
        if (!StringUtils
                .equalsIgnoreCase(ModCommonUtil.checkParams(moduleMsaInstance, params, 2, "\\w+"), "OK")) {
            LOGGER.error("chkModBarCodeAndVerIsNeedUp params error");
            String upMethod = "Err";
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        // For example "Ver|BarList" splits into the version key "Ver" and the list file "BarList".
        String[] paraArr = params.split("\\|");
        // 检测是否在光模块升级列表中
        String fileName = paraArr[1];
        String upMethod = chkModBarCodeIsInBarCodeList(fileName);
        // A barcode not in the list ("N") becomes "NA". Other non-"Y" results such as "Err" pass
        // through unchanged. Only "Y" goes on to the version check.
        if (!StringUtils.equals(upMethod, "Y")) {
            if (StringUtils.equals(upMethod, "N")) {
                upMethod = "NA";
            }
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        // 在插件中判断是否需要升级版本
        String verKey = paraArr[0];
        // chkModVerIsNeedUp records its own verdict, so no second addModUpgradeMethod call is made
        // here.
        upMethod = chkModVerIsNeedUp(verKey);
        return upMethod;
    }

    // MACOM是否升级
    public String chkModIsUpMACOM(String params) {
        // Any non-empty params returns "Err" without recording it as an upgrade method; the other
        // no-argument checks below do the same.
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        // Reads the MACOM verdict that getModule2JState stores; "Err" if it has not run.
        String upMethod = inspectModInfo.getOrDefault("MACOM", "Err");
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // 判断Jdsu是否升级
    public String chkModIsUpJdsu(String params) {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        String upMethod = chkModIsUpJdsu();
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // FocIcrIsUp 判断FOC版本以及导入ICR对模块降功率的影响
    public String chkModIsUpFocIcr(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        String upMethod = chkModIsUpFocIcr();
        // Any result other than "N" is final. Only "N" falls through to the FOC/ICR register
        // check.
        if (!StringUtils.equals(upMethod, "N")) {
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        upMethod = getFocIcr();
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // 判断冷板是否升级
    public String chkIsUpCfpCooling(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        // Board types starting with TNX4U401, TNX4U402, TNU4U401 or TNU4U402, in any case, are not
        // applicable.
        Pattern pPhyBd = Pattern.compile("^(tn[xu]4u40[12])", Pattern.CASE_INSENSITIVE);
        if (pPhyBd.matcher(moduleInfo.getBdType()).find()) {
            String upMethod = "NA";
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        return chkModVerIsNeedUp("CFPCool");
    }

    // 判断OM8351X1A是否需要回退版本
    public String chkIsUpOrRollbackOM8351X1A(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        // This prefix test is case-sensitive, unlike the board check in chkIsUpCfpCooling.
        if (moduleInfo.getBdType().startsWith("tn54huns3")) {
            String upMethod = "NA";
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        Map<String, String> verSpecMap = ModCommonUtil.getModSpecVer(moduleInfo, "RollBack");
        // A missing rollback spec returns "Err" without recording it.
        if (verSpecMap == null) {
            return "Err";
        }
        String tgtVer;
        // The target DSP version depends on the real board type and overwrites any "Dsp" entry
        // already in the spec map before chkVerIsNotTgt compares against it.
        if (StringUtils.containsIgnoreCase(moduleInfo.getRealBdType(), "tn56ns3")) {
            tgtVer = "V970T01";
        } else {
            tgtVer = "V980T04";
        }
        verSpecMap.put("Dsp", tgtVer);
        String upMethod = chkVerIsNotTgt(verSpecMap);
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // 判断dgd是否升级
    public String chkIsUpDgd(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        // Barcodes with this prefix return "NA" without recording it.
        if (StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "032SMB")) {
            return "NA";
        }
        // OM8563V2需先校验DGD版本
        if (moduleInfo.getModType() == EnumModType.OM8563V2) {
            Map<String, String> verMap = ModCommonUtil.getModSpecVer(moduleInfo, "DGD");
            String upMethod = chkModSpecVer(verMap);
            // For OM8563V2 only a "Y" from the DGD version spec lets the register read decide.
            // "N", "NA" or "Err" are recorded and returned.
            if (!StringUtils.equals(upMethod, "Y")) {
                addModUpgradeMethod(upMethod);
                return upMethod;
            }
        }
        String upMethod = getDgdReg();
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    // 获取dgd寄存器值
    private String getDgdReg() throws PipelineTaskRunException {
        String chkVal = "NA";
        switch (moduleInfo.getModType()) {
            case OM8563V2:
            case OM8563V3:
                String reg8f80 = getModuleReg("8f80|1");
                // A failed control-register read is returned at once, before any bit test.
                if (StringUtils.equals(reg8f80, "Err")) {
                    return reg8f80;
                }
                String bit8f45 = Common.getBit(reg8f80, 14);
                if (StringUtils.equals(bit8f45, String.valueOf(1))) {
                    chkVal = getModuleReg("8f45|1");
                }
                break;
            // 寄存器8f80的bit8为1时读取8fde寄存器
            case OM8563V5:
                reg8f80 = getModuleReg("8f80|1");
                if (StringUtils.equals(reg8f80, "Err")) {
                    return reg8f80;
                }
                String bit8fde = Common.getBit(reg8f80, 8);
                if (StringUtils.equals(bit8fde, String.valueOf(1))) {
                    chkVal = getModuleReg("8fde|1");
                }
                break;
            case OM8660V1:
            case OM8660V2:
                String reg8f81 = getModuleReg("8f81|1");
                if (StringUtils.equals(reg8f81, "Err")) {
                    return reg8f81;
                }
                String bit8f48 = Common.getBit(reg8f81, 4);
                if (StringUtils.equals(bit8f48, String.valueOf(1))) {
                    chkVal = getModuleReg("8f48|1");
                }
                break;
            default:
                return "NA";
        }
        // chkVal is still "NA" when the bit was not set. "Err" means the value-register read
        // failed.
        if (StringUtils.equals(chkVal, "NA") || StringUtils
                .equals(chkVal, "Err")) {
            return chkVal;
        }
        // An exact string match, so the value must come back in this exact formatting to count as
        // zero.
        if (StringUtils.equals(chkVal, "0x0000")) {
            return "Y";
        }
        return "N";
    }

    public String chkIsUpCooling(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            return "Err";
        }
        // 先校验OM8563V1特定版本，再适配高温相关功能
        String upMethod = chkSpecVerOM8563V1();
        // A result other than "NA" or "Y", such as "N" or "Err", is returned without being
        // recorded.
        if (!StringUtils.equals(upMethod, "NA") && !StringUtils
                .equals(upMethod, "Y")) {
            return upMethod;
        }
        // The temperatures come from inspectModInfo. "TempWeighted" is filled by
        // getModuleHighTemp, and each missing value is passed on as "Err".
        String modTemp = inspectModInfo.getOrDefault("modTemp", "Err");
        String modRealTemp = inspectModInfo.getOrDefault("RealTemp", "Err");
        String modTempWeighted = inspectModInfo
                .getOrDefault("TempWeighted", "Err");

        upMethod = chkSupCooling(modTemp, modRealTemp, modTempWeighted);
        // Any result from chkSupCooling other than "N" is final. Only "N" goes on to the
        // type-specific cooling decision.
        if (!StringUtils.equals(upMethod, "N")) {
            addModUpgradeMethod(upMethod);
            return upMethod;
        }
        // OM8350X1A和OM8351X1A使用Mini模块的判断
        if (moduleInfo.getModType() == EnumModType.OM8350X1A || moduleInfo.getModType() == EnumModType.OM8351X1A) {
            String sup = chkIsSupportRealTemp();
            upMethod = chkIsCoolingMiniBp(sup, modTemp, modRealTemp, modTempWeighted);
        } else {
            upMethod = chkIsCooling(modTemp, modRealTemp, modTempWeighted);
        }
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    /**
     * Apart from a params error, every path writes both "MACOM" and "2JState" into inspectModInfo.
     * The method returns "NA" unless the register path runs, in which case it returns the computed
     * 2J state.
     */
    @Override
    public String getModule2JState(String params) throws PipelineTaskRunException {
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getModule2JState params error");
            return "Err";
        }
        // 条码不在清单中时MACOM置为NA，出错时置为Err，为Y时需要后续判断
        String upMethod = chkModBarCodeIsInBarCodeList("SupportUp");
        if (!StringUtils.equals(upMethod, "Y")) {
            if (StringUtils.equals(upMethod, "N")) {
                inspectModInfo.put("MACOM", "NA");
            } else {
                inspectModInfo.put("MACOM", "Err");
            }
            inspectModInfo.put("2JState", "NA");
            return "NA";
        }
        // 先校验OM8563V1特定版本，再判断MACOM
        upMethod = chkSpecVerOM8563V1();
        // "Err" or "N" from the OM8563V1 check becomes the MACOM verdict, and the 2J state stays
        // "NA".
        if (StringUtils.equals(upMethod, "Err") || StringUtils
                .equals(upMethod, "N")) {
            inspectModInfo.put("MACOM", upMethod);
            inspectModInfo.put("2JState", "NA");
            return "NA";
        }
        // 确定是否是合适的MACOM版本
        upMethod = chkModVerIsNeedUp("MACOM");
        // A non-"N" result, such as "Y" or "Err", becomes the MACOM verdict directly.
        if (!StringUtils.equals(upMethod, "N")) {
            inspectModInfo.put("MACOM", upMethod);
            inspectModInfo.put("2JState", "NA");
            return "NA";
        }
        // 不进行升级，读取2J相关寄存器值
        removeModUpgradeMethod();
        String val2a = getModuleCtrlAlgReg("0|0|2a");
        String val2b = getModuleCtrlAlgReg("0|0|2b");
        // 传递2a,2b寄存器值
        Map<String, String> map = ModCommonUtil.getModMacom(upMethod, val2a, val2b);
        String macom = map.getOrDefault("MACOM", "Err");
        String state = map.getOrDefault("2JState", "Err");
        inspectModInfo.put("MACOM", macom);
        inspectModInfo.put("2JState", state);
        return state;
    }

    // 在采集收集的信息上，进一步判断需要升级的项目，是否需要升级
    public String chkRefModFun(String params) throws PipelineTaskRunException {
        if (!StringUtils
                .equalsIgnoreCase(ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "\\w+"), "OK")) {
            LOGGER.error("chkRefModFun params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        // 获取上次计算结果,避免重复计算
        String key = "isUp" + paraArr[0];
        if (inspectModInfo.containsKey(key)) {
            return inspectModInfo.get(key);
        }
        // 未升级之前禁止使用的配置项
        String funTypeList = "ESRAlm|RemainTDC|Ver";
        // The pattern is matched with find and no anchors, so any feature name that contains one
        // of these words, in any case, is gated.
        Pattern funP = Pattern.compile(funTypeList, Pattern.CASE_INSENSITIVE);

        // 先校验OM8563V1特定版本，再适配高温相关功能
        String upMethod = chkSpecVerOM8563V1();
        // Only an "N" from the OM8563V1 check blocks a gated feature, and that "N" is cached. "Y"
        // or "Err" fall through to the normal check.
        if (!StringUtils.equals(upMethod, "NA") && funP.matcher(paraArr[0]).find()) {
            if (StringUtils.equals(upMethod, "N")) {
                inspectModInfo.put(key, "N");
                return "N";
            }
        }
        // A bare "Ver" compares current against target versions. Any other single name is used as
        // a version-spec key.
        if (paraArr.length == 1) {
            if (StringUtils.equalsIgnoreCase(paraArr[0], "Ver")) {
                upMethod = chkIsUpModuleVer();
            } else {
                upMethod = chkModVerIsNeedUp(paraArr[0]);
            }
        } else {
            // For a "SupportUp" list on a type outside OM8560V6, OM8562V8, OM8563V1/V2/V5/V7 and
            // OM8563V220, only the version spec decides. Those listed types, and any other list
            // name, also need the barcode to be in the named list.
            Pattern pMod = Pattern.compile("^(OM8560V6|OM8562V8|OM8563V[1257]|OM8563V220)$", Pattern.CASE_INSENSITIVE);
            if (StringUtils.equalsIgnoreCase(paraArr[1], "SupportUp") && !pMod
                    .matcher(moduleInfo.getModType().toString())
                    .find()) {
                upMethod = chkModVerIsNeedUp(paraArr[0]);
            } else {
                upMethod = chkModBarCodeAndVerIsNeedUp(params);
            }
        }
        // Caching the result makes a repeated call from chkModIsNeedUp return the same value
        // without reading the module again.
        inspectModInfo.put(key, upMethod);
        return upMethod;
    }

    // 判断模块版本是否需要升级
    private String chkIsUpModuleVer() throws PipelineTaskRunException {
        Map<String, String> curVerMap = getModCurVerMap();
        Map<String, String> tarVerMap = getModuleTarVer();
        Map<String, String> verCmpMap = getChkCurAndTgtCmpVer(curVerMap, tarVerMap);
        String upMethod = chkModSpecVer(verCmpMap);
        addModUpgradeMethod(upMethod);
        return upMethod;
    }

    /**
     * The eight feature checks are called only for what they record, in this fixed order. The
     * combined "UpgradeMethod" entry is then reduced with priority Y over Err over N over NA.
     */
    public String chkModIsNeedUp(String params) throws PipelineTaskRunException {
        // 此处相当于main接口,无需传入参数
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("chkModIsNeedUp params error");
            return "Err";
        }
        // 确定模块ESRAlm功能是否需要升级
        chkRefModFun("ESRAlm|SupportUp");
        // 确定模块NELICRPD功能是否需要升级
        chkRefModFun("NELICRPD|NELICRPD");
        // 确定模块Ver版本是否需要升级
        chkRefModFun("Ver");
        // 确定模块Inphi功能是否需要升级
        chkRefModFun("Inphi|InphiOptimization");
        // 确定模块RemainTDC功能是否需要升级
        chkRefModFun("RemainTDC|SupportUp");
        // 确定模块升级不支持功能
        chkRefModFun("HardNoSupport");
        // 确定模块升级不支持功能
        chkRefModFun("NotBuild");
        // 确定模块Trunk功能
        chkRefModFun("Trunk");
        // If no check recorded anything, the result is "Err".
        if (!inspectModInfo.containsKey("UpgradeMethod")) {
            return "Err";
        }
        String upMethod = inspectModInfo.get("UpgradeMethod");
        // A plain substring test, so a "Y" anywhere in the combined entry wins.
        if (StringUtils.contains(upMethod, "Y")) {
            return "Y";
        }
        if (StringUtils.contains(upMethod, "Err")) {
            return "Err";
        }
        // Split on spaces: "NA N NA" gives "N", while "NA NA" gives "NA".
        String[] upMethodArr = upMethod.split(" ");
        for (String method : upMethodArr) {
            if (StringUtils.equals(method, "N")) {
                return "N";
            }
        }
        return "NA";
    }

    // 获取模块加权温度或可靠温度门限
    public String getModuleHighTemp(String params) throws PipelineTaskRunException {
        if (!StringUtils
                .equalsIgnoreCase(ModCommonUtil
                        .checkParams(moduleMsaInstance, params, 1, "^(TempWeighted|ReliableTempTh)$"), "OK")) {
            LOGGER.error("getModuleHighTemp params error");
            return "Err";
        }
        // An empty list means the address lookup failed. Otherwise it holds table id, address,
        // length and unit, in that order.
        List<String> addrList = getHighTempParAddr(params);
        if (addrList.isEmpty()) {
            return "Err";
        }
        String tabId = addrList.get(0);
        String addr = addrList.get(1);
        String len = addrList.get(2);
        ModuleCmdResult cmdResult;
        // 168-pin modules use the three-argument table read. All other MSA types pass "f1" in
        // front of the table id.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_168PIN) {
            cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, tabId, addr, len);
        } else {
            cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, "f1", tabId, addr, len);
        }
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }
        // The "0x" prefix is stripped so the value can be parsed as plain hex.
        String val = cmdResult.getCmdOprData().replaceAll("0x|0X", "");
        if (StringUtils.containsIgnoreCase(params, "TempWeighted")) {
            // OM8350X1A/OM8351X1A输出的温度为实际值的100倍
            if (moduleInfo.getModType() == EnumModType.OM8350X1A || moduleInfo.getModType() == EnumModType.OM8351X1A) {
                // These two types report 100 times the real temperature, and integer division
                // truncates. For example, raw 0x1194 (4500) becomes "45", and 4599 also becomes
                // "45".
                val = Integer.toString(Integer.parseUnsignedInt(val, 16) / 100);
            } else {
                val = Integer.toString(Integer.parseUnsignedInt(val, 16));
            }
            // Stored as a decimal string, which chkIsUpCooling later reads.
            inspectModInfo.put("TempWeighted", val);
        } else {
            // With an empty unit the stripped hex string is stored as is. Otherwise
            // ExpressionCalcUtil evaluates the raw value multiplied by the unit.
            if (!StringUtils.equals(addrList.get(3), "")) {
                String expr = "double(expr($value * " + addrList.get(3) + ") 2)";
                val = ExpressionCalcUtil.getCalculateValue("0x" + val, "", expr);
            }
            inspectModInfo.put("ReliableTempTh", val);
        }
        return val;
    }

    // 获取高温参数的表号、地址、长度和单位
    private List<String> getHighTempParAddr(String type) throws PipelineTaskRunException {
        List<String> list = new ArrayList<>();
        // The speed mode selects which address table ModCommonUtil searches.
        String modCodeType = getOxucnSpeedMode("");
        if (StringUtils.equals(modCodeType, "Err")) {
            return list;
        }
        Map<String, String> addrMap = ModCommonUtil.getParaAddr(moduleInfo, modCodeType, "loop", type);
        // The table id, address and length must all be present, and the unit is optional.
        if (addrMap.containsKey("tabId") && addrMap.containsKey("addr") && addrMap.containsKey("len")) {
            String tabId = addrMap.get("tabId").replaceAll("0x|0X", "");
            String addr = addrMap.get("addr").replaceAll("0x|0X", "");
            // OM8568UV100/OM8568MV100 根据ParData版本调整表号和地址
            if (moduleInfo.getModType() == EnumModType.OM8568UV100 || moduleInfo.getModType() == EnumModType.OM8568MV100) {
                // On a "Y" from the ParData comparison against V1.41, the table id drops by 22 and
                // the address by 3. For example, table "30" (48) becomes "1a", and address "10"
                // (16) becomes "d".
                String cmp = ModCommonUtil.chkSpecVer(getModuleVer("ParData"), "V1.41");
                if (StringUtils.equals(cmp, "Err")) {
                    return list;
                }
                if (StringUtils.equals(cmp, "Y")) {
                    tabId = Integer.toHexString(Integer.parseInt(tabId, 16) - 22);
                    addr = Integer.toHexString(Integer.parseInt(addr, 16) - 3);
                }
            }
            list.add(tabId);
            list.add(addr);
            String len = addrMap.get("len").replaceAll("0x|0X", "");
            list.add(len);
            // The unit defaults to "", so a successful lookup always yields four entries, which
            // getModuleHighTemp indexes up to position 3.
            String unit = "";
            if (addrMap.containsKey("unit")) {
                unit = addrMap.get("unit");
            }
            list.add(unit);
            return list;
        }
        return list;
    }
}
