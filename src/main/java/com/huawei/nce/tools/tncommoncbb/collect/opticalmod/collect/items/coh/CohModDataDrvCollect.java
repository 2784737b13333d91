/*
 * Reads driver readings, factory (manufactured) parameter tables, security DFX records and
 * algorithm control registers from a coherent optical module, and turns them into strings for an
 * inspection pipeline. Each public collector takes a pipe-separated parameter string, checks it
 * with ModCommonUtil.checkParams, and reads through the inherited moduleMsaInstance and iNeAgent.
 * Failures come back as the strings "Err" or "NA" rather than as exceptions. Report and
 * manufactured values are cached in the shared inspectModInfo map under keys built as loop + type
 * + "Report" or loop + type + "Manufactured". getDrvXYDiff and getDrvXYPeakDetDiffDrop only read
 * that map, so the matching collectors must run first in the same instance.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Module 相干数据采集项
 */
public class CohModDataDrvCollect extends CohModBaseItemCollect {
    /**
     * Log entries are recorded under the ModuleInfoCollect logger category, not under this class.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * CohModDataDrvCollect
     *
     * @param moduleInfo ModuleInfo
     * @param neInfo NeInfo
     * @param iNeAgent iNeAgent
     */
    public CohModDataDrvCollect(ModuleInfo moduleInfo, NeInfo neInfo,
                                INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * getDrvXYPeaktect
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYPeaktect(String params) throws PipelineTaskRunException {
        // The parameters are laid out as loop|type|..., with the remaining fields depending on
        // type. Any checkParams result other than OK (compared ignoring case) ends the call with
        // Err.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                3, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYPeaktect params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String cmdResult;
        // matches("AD") needs the whole upper-cased field to be AD. Any other value takes the log
        // path.
        String type = paraArr[1].toUpperCase(Locale.ENGLISH);
        if (type.matches("AD")) {
            String typeId = paraArr[2].toUpperCase(Locale.ENGLISH);
            cmdResult = getModuleAd(typeId);
        } else {
            // The log path forwards everything after "Log|". For example, "XI|Log|1A|02" gives an
            // indexT of 3 and a subParams of "1A|02". The search for "Log" is case-sensitive.
            int indexT = params.indexOf("Log");
            // 跳过 "Log|"
            String subParams = params.substring(indexT + 4);
            cmdResult = getModuleInfoWithIdFrmLog(subParams);
        }
        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);
        if (StringUtils.equals(cmdResult, "Err")) {
            // An Err is still cached under, for example, "XIPeaktectReport", so a later
            // getDrvXYDiff for that loop returns Err instead of using an older value.
            inspectModInfo.put(loop + "Peaktect" + "Report", "Err");
            return "Err";
        }
        // Every single space is removed by splitting and joining again, so "12 34" is stored as
        // "1234".
        String[] dataArr = cmdResult.split(" ");
        String data = StringUtils.join(dataArr, "");
        inspectModInfo.put(loop + "Peaktect" + "Report", data);
        return data;
    }

    /**
     * getModRateFromJasonFile
     *
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    private String getModRateFromJasonFile() throws PipelineTaskRunException {
        String rate;
        // Maps the module's raw rate code to the rate name used for parameter-table lookups.
        // Module types missing from the JSON rate map give NA without querying the module.
        EnumModType modType = moduleInfo.getModType();
        Map<EnumModType, Map<String, String>> map = JsonParserUtil.getModRateType();
        if (!map.containsKey(modType)) {
            return "NA";
        }
        rate = getModuleRateOrCodeType();
        if (StringUtils.equals(rate, "Err") || StringUtils.equals(rate, "NA")) {
            return rate;
        }
        // 100G_DQ is returned as it is, without a map lookup, so it does not need an entry in the
        // JSON map.
        if (StringUtils.equals(rate, "100G_DQ")) {
            return rate;
        }
        if (!map.get(modType).containsKey(rate)) {
            return "NA";
        }
        // The key is the decimal rate string from getModuleRateOrCodeType, for example "10".
        return map.get(modType).get(rate);
    }

    /**
     * getModuleRateOrCodeType 获取速率或调制方式
     *
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    private String getModuleRateOrCodeType() throws PipelineTaskRunException {
        String rate;
        EnumModType modType = moduleInfo.getModType();
        // Starts from "1", which is the result whenever checkModNeedQueryRate is false. For
        // OM8563V3/V8 it is also the value fed into the code-type check.
        rate = String.valueOf(1);

        if (checkModNeedQueryRate()) {
            // For OM8563V3 and OM8563V8 the rate register is not read. rate stays "1", so the
            // modulation code type is always checked for these types.
            if (!modType.toString().matches("OM8563V[38]")) {
                /* 获取模块的速率 */
                rate = this.getModuleRate("");
                rate = rate.replaceAll("0x|0X", "");
                if (StringUtils.equals(rate, "Err") || StringUtils.equals(rate, "NA")) {
                    return rate;
                }
            }
            // Only the low byte is kept and it is written back in decimal. For example, "10A"
            // becomes 0x10A & 0xFF = 10, which is returned as "10". Text that is not hex makes
            // parseInt throw NumberFormatException.
            int rateI = Integer.parseInt(rate, 16) & 0xFF;
            rate = Integer.toString(rateI);
            if (rateI == 1) {
                /* 读取模块的调制方式值 */
                String codeType = this.getModuleCodeType("");
                codeType = codeType.replaceAll("0x|0X", "");
                if (StringUtils.equals(codeType, "Err") || StringUtils.equals(codeType, "NA")) {
                    return codeType;
                }
                int codeTypeI = Integer.parseInt(codeType, 16) & 0xFF;
                // A rate of 1 combined with a code-type low byte of 9 is reported as "100G_DQ".
                // Any other code type leaves the result at "1".
                if (codeTypeI == 9) {
                    return "100G_DQ";
                }
            }
        }
        return rate;
    }

    /**
     * checkModNeedQueryRate
     *
     * @return boolean
     */
    private boolean checkModNeedQueryRate() {
        // Returns false for the 300-pin MSA type and for OM8561V1, OM8567V1, OM8563V1, OM8563V5
        // and OM8563V7. Every other type returns true. matches needs the whole type name to fit.
        boolean isNeedCheck = true;
        String modType = moduleInfo.getModType().toString();
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            isNeedCheck = false;
        }
        if (modType.matches("OM856[17]V1|OM8563V[157]")) {
            isNeedCheck = false;
        }
        return isNeedCheck;
    }

    /**
     * getDrvXYDiff
     *
     * @param params 参数
     * @return result
     */
    public String getDrvXYDiff(String params) {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                2, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYDiff params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        // Normalises the type to the casing used by the stored keys: any casing of Pdet becomes
        // Peaktect, and ICTIDD becomes IctIdd. Other types stay upper case, as getDrvXYVGX and
        // getDrvXYManufactured store them.
        String type = paraArr[1].toUpperCase(Locale.ENGLISH);
        if (StringUtils.equalsIgnoreCase(type, "Pdet")) {
            type = "Peaktect";
        }
        if (StringUtils.equals(type, "ICTIDD")) {
            type = "IctIdd";
        }
        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);

        String drvValKeyName = loop + type + "Report";
        // Peaktect readings are compared against the channel-less factory value. "XI|Pdet"
        // therefore pairs "XIPeaktectReport" with "XIManufactured", and "XI|IctIdd" pairs
        // "XIIctIddReport" with "XIIctIddManufactured".
        if (StringUtils.equals(type, "Peaktect")) {
            type = "";
        }
        String paratabValKeyName = loop + type + "Manufactured";

        // If either value has not been collected yet, the result is Err.
        if (!inspectModInfo.containsKey(drvValKeyName) || !inspectModInfo.containsKey(paratabValKeyName)) {
            return "Err";
        }

        String drvVal = inspectModInfo.get(drvValKeyName);
        String manufacturedVal = inspectModInfo.get(paratabValKeyName);

        return getDrvDiff(drvVal, manufacturedVal, String.valueOf(0));
    }

    /**
     * 计算偏差
     *
     * @param drvVal drive val
     * @param manufacturedVal Manufactured val
     * @param flag 是否 标准值减去实际值
     * @return format diff
     */
    private String getDrvDiff(String drvVal, String manufacturedVal, String flag) {
        // flag "0" computes (manufactured - drive) / manufactured. flag "1" computes the reverse.
        // Any other flag gives Err.
        if (!flag.matches("^[01]$")) {
            return "Err";
        }
        if (StringUtils.equals(drvVal, "Err") || StringUtils.equals(manufacturedVal, "Err")) {
            return "Err";
        }
        // The factory value is parsed as hex after removing a lower-case "0x".
        int manufacturedValInt = Integer.parseInt(manufacturedVal.replaceAll("0x", ""),
                16);
        // A factory value of zero gives NA, which avoids dividing by zero.
        if (manufacturedValInt == 0) {
            return "NA";
        }
        // The drive value goes through ExpressionCalcUtil.convertValueByParams, and the result is
        // parsed as a decimal integer.
        int drvValInt = Integer.parseInt(ExpressionCalcUtil.convertValueByParams(drvVal, ""));
        float diff;
        // Example: a manufactured value of 0x64 (100) and a drive value of 90 give (100 - 90) /
        // 100 * 100 = 10.0 with flag 0, or -10.0 with flag 1.
        if (StringUtils.equals(flag, String.valueOf(0))) {
            diff = (manufacturedValInt - drvValInt) / (float) manufacturedValInt
                    * 100.0F;
        } else {
            diff = (drvValInt - manufacturedValInt) / (float) manufacturedValInt
                    * 100.0F;
        }
        String format = "%.2f";

        // Locale.ENGLISH keeps '.' as the decimal separator. The result has two decimals and a
        // percent sign, for example "10.00%".
        return String.format(Locale.ENGLISH, format, diff) + "%";
    }

    /**
     * 计算实际偏差的极差
     *
     * @param params 参数
     * @return 极差
     */
    public String getDrvXYPeakDetDiffDrop(String params) {
        String type = "Peaktect";
        // The params argument is not read. The four loops are fixed, and each uses its Peaktect
        // report and its channel-less manufactured value.
        String[] loopList = {"XI", "XQ", "YI", "YQ"};
        List<Float> diffList = new ArrayList<>();
        for (String loop : loopList) {
            String drvValKeyName = loop + type + "Report";
            String paratabValKeyName = loop + "Manufactured";
            if (!inspectModInfo.containsKey(drvValKeyName) || !inspectModInfo.containsKey(paratabValKeyName)) {
                continue;
            }
            String drvVal = inspectModInfo.get(drvValKeyName);
            String manufacturedVal = inspectModInfo.get(paratabValKeyName);
            String drvDiff = getDrvDiff(drvVal, manufacturedVal, String.valueOf(0));
            // Loops that are missing, or whose deviation is Err or NA, are left out rather than
            // failing the whole result.
            if (StringUtils.equals(drvDiff, "Err") || StringUtils.equals(drvDiff, "NA")) {
                continue;
            }
            diffList.add(Float.parseFloat(drvDiff.replaceAll("%", "")));
        }
        if (diffList.isEmpty()) {
            return "NA";
        }
        // The spread is the largest deviation minus the smallest. For example, deviations of 1.50,
        // -2.25 and 0.75 give "3.75%". A single usable loop gives "0.00%".
        Collections.sort(diffList);
        Float diffDrop = diffList.get(diffList.size() - 1) - diffList.get(0);
        return String.format(Locale.ENGLISH, "%.2f", diffDrop) + "%";
    }

    /**
     * getDrvXYVGX
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYVGX(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                4, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYVGX params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String cmdResult;
        // The layout is loop|vgType|AD|id or loop|vgType|Log|id|subId. The non-AD path reads a
        // fifth field.
        String type = paraArr[2].toUpperCase(Locale.ENGLISH);
        String typeId = paraArr[3].toUpperCase(Locale.ENGLISH);
        if (type.matches("AD")) {
            cmdResult = this.getModuleAd(typeId);
        } else {
            String typeSubId = paraArr[4].toUpperCase(Locale.ENGLISH);
            cmdResult = this.getModuleInfoWithIdFrmLog(typeId + "|"
                    + typeSubId);
        }

        // On Err nothing is cached here, so getDrvXYDiff for this key returns Err only if no
        // earlier value exists.
        if (StringUtils.equalsIgnoreCase(cmdResult, "Err")) {
            return "Err";
        }
        String[] dataArr = cmdResult.split(" ");
        String data = StringUtils.join(dataArr, "");
        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);
        String typeVGX = paraArr[1].toUpperCase(Locale.ENGLISH);
        inspectModInfo.put(loop + typeVGX + "Report", data);
        return data;
    }

    /**
     * getDrvXYIctIdd
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYIctIdd(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance,
                params, 3, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYIctIdd params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String cmdResult;
        // The layout is loop|AD|id or loop|Log|id|subId. The result is cached as loop +
        // "IctIddReport".
        String type = paraArr[1].toUpperCase(Locale.ENGLISH);
        String typeId = paraArr[2].toUpperCase(Locale.ENGLISH);
        if (type.matches("AD")) {
            cmdResult = this.getModuleAd(typeId);
        } else {
            String typeSubId = paraArr[3].toUpperCase(Locale.ENGLISH);
            cmdResult = this.getModuleInfoWithIdFrmLog(typeId + "|"
                    + typeSubId);
        }

        if (StringUtils.equalsIgnoreCase(cmdResult, "Err")) {
            return "Err";
        }
        String[] dataArr = cmdResult.split(" ");
        String data = StringUtils.join(dataArr, "");
        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);
        inspectModInfo.put(loop + "IctIdd" + "Report", data);
        return data;
    }

    /**
     * getDrvXYIctIddManufactured
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYIctIddManufactured(String params) throws PipelineTaskRunException {
        // The single field is the loop name. It is used upper-cased to find the table address and
        // to build the cache key.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "^[XY]|P[XY]$");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYIctIddManufactured params error");
            return "Err";
        }
        // The rate is fixed at 100G_QP here instead of coming from getModRateFromJasonFile, so
        // every module type looks up IctIdd factory data under that rate.
        String modRate = "100G_QP";
        String cmdId;
        String loop = params.toUpperCase(Locale.ENGLISH);
        String type = "IctIdd";
        String manu = "Manufactured";
        String funName = "DrvXY" + type + manu;
        Map<String, String> tabAddr = ModCommonUtil.getParaAddr(moduleInfo, modRate, loop, funName);

        // 300-pin modules use command F1 and others use 21, both through the five-argument
        // getModuleParaTab.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            cmdId = "F1";
        } else {
            cmdId = "21";
        }
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, cmdId, tabAddr.get("tabId"),
                tabAddr.get("addr"), tabAddr.get("len"));
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }

        String data = cmdResult.getCmdOprData();
        // Stored as loop + "IctIddManufactured", the key that getDrvXYDiff pairs with IctIdd
        // reports.
        inspectModInfo.put(loop + type + manu, data);

        return data;
    }

    /**
     * getDrvXYManufactured
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYManufactured(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                1, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYManufactured params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String typeChn = "";
        // The layout is loop or loop|chn. Without a channel, typeChn stays empty, so "XI" builds
        // function name DrvXYManufactured and key "XIManufactured", while "XI|VG1" builds
        // DrvXYVG1Manufactured and key "XIVG1Manufactured".
        if (paraArr.length == 2) {
            typeChn = paraArr[1].toUpperCase(Locale.ENGLISH);
        }

        // Err and NA from the rate lookup are returned before anything is cached.
        String modRate = this.getModRateFromJasonFile();
        if (StringUtils.equals(modRate, "Err") || StringUtils.equals(modRate, "NA")) {
            return modRate;
        }
        String manu = "Manufactured";
        String funName = "DrvXY" + typeChn + manu;

        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);
        // getParaAddr resolves the module, rate, loop and function name to a map holding tabId,
        // addr and len. An empty map means no table is configured, which gives NA.
        Map<String, String> tabAddr = ModCommonUtil.getParaAddr(moduleInfo, modRate, loop, funName);
        if (MapUtils.isEmpty(tabAddr)) {
            return "NA";
        }

        String data = getDrvXYPar(tabAddr);
        // The value is cached even when the read gives Err, and getDrvDiff then turns it into Err.
        inspectModInfo.put(loop + typeChn + manu, data);

        return data;
    }

    private String getDrvXYPar(Map<String, String> tabAddr) throws PipelineTaskRunException {
        ModuleCmdResult cmdResult;
        // 300-pin modules are read with command F1. Other modules use the overload without a
        // command id.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            String cmdId = "F1";
            cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, cmdId, tabAddr.get("tabId"),
                    tabAddr.get("addr"), tabAddr.get("len"));
        } else {
            cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, tabAddr.get("tabId"), tabAddr.get("addr"),
                    tabAddr.get("len"));
        }
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * getDrvXYAllChn
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getDrvXYAllChn(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                4, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getDrvXYAllChn params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String cmdResult;
        String type = paraArr[2].toUpperCase(Locale.ENGLISH);
        // For LOG, the total field count must be 5 or 7, for example loop|chn|Log|id|subId. Other
        // non-AD types go to the log path without this check.
        if (type.matches("LOG")) {
            if (paraArr.length != 7 && paraArr.length != 5) {
                LOGGER.error("getDrvXYAllChn params type {} length {} error", type, paraArr.length);
                return "Err";
            }
        }
        if (type.matches("AD")) {
            String typeId = paraArr[3].toUpperCase(Locale.ENGLISH);
            cmdResult = getModuleAd(typeId);
        } else {
            // Example: "XI|C1|Log|1A|02" forwards "1A|02", and the result is cached as
            // "XIC1Report".
            int indexT = params.indexOf("Log");
            // 跳过 "Log|"
            String subParams = params.substring(indexT + 4);
            cmdResult = getModuleInfoWithIdFrmLog(subParams);
        }

        if (StringUtils.equals(cmdResult, "Err")) {
            return "Err";
        }

        String[] dataArr = cmdResult.split(" ");
        String data = StringUtils.join(dataArr, "");
        String loop = paraArr[0].toUpperCase(Locale.ENGLISH);
        String chn = paraArr[1].toUpperCase(Locale.ENGLISH);
        inspectModInfo.put(loop + chn + "Report", data);
        return data;
    }

    /**
     * getModuleCtrlReg2aAnd2b
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleCtrlReg2aAnd2b(String params) throws PipelineTaskRunException {
        // 处理参数：格式为 2a/ 2b
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                1, "2[abAB]");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleCtrlReg2aAnd2b params error");
            return "Err";
        }
        // "2A" and "2b" both map to keys in lower case, for example "AlgCtrlReg2a".
        String keyName = "AlgCtrlReg" + params.replace("0x", "").toLowerCase(Locale.ENGLISH);
        if (!inspectModInfo.containsKey(keyName)) {
            // A cache miss triggers getModule2JState, and the cache is checked again afterwards.
            // The value is only returned if that call stored it, otherwise the result is NA.
            getModule2JState("");
            if (!inspectModInfo.containsKey(keyName)) {
                return "NA";
            }
        }
        return inspectModInfo.get(keyName);
    }

    /**
     * getModuleSecDFX
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleSecDFX(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                1, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleSecDFX params error");
            return "Err";
        }
        String secDfx = "NA";
        String module2JState = this.getModule2JState("");
        // DFX data is only read when the 2J state is "Y" (ignoring case). Any other state returns
        // NA.
        if (module2JState.equalsIgnoreCase("Y")) {
            // 300-pin modules read a parameter table. Other modules read storage space, and params
            // chooses both the address and the decoder.
            if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
                secDfx = this.getModuleSecDFX300PinC();
            } else {
                secDfx = this.getModuleSecDFX168PinC(params);
            }
        }
        return secDfx;
    }

    private String getModuleSecDFX300PinC() throws PipelineTaskRunException {
        String tabNum = String.valueOf(0);
        String tabLen = String.valueOf(50);
        String tabAddr = "0xC06D2000";
        // Fixed command, table number, address and length. The returned hex is decoded by
        // convertModuleSecDFX.
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, "1A", tabNum, tabAddr, tabLen);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }

        return this.convertModuleSecDFX(cmdResult.getCmdOprData());
    }

    private String getModuleSecDFX168PinC(String type) throws PipelineTaskRunException {
        String memType = "00";
        String lenHex = String.valueOf(50);
        String addr;
        // Only "1" selects the first address and the convertModuleSecDFX format. Any other value
        // reads the second address and is decoded as CFP.
        if (StringUtils.equals(type, String.valueOf(1))) {
            addr = "c0E00000";
        } else {
            addr = "0E800470";
        }
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleStorageSpace(iNeAgent, memType, addr, lenHex);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }
        if (StringUtils.equals(type, String.valueOf(1))) {
            return convertModuleSecDFX(cmdResult.getCmdOprData());
        }
        return convertModuleSecDFXCfp(cmdResult.getCmdOprData());
    }

    private String convertModuleSecDFX(String data) {
        ArrayList<String> daListArr = new ArrayList<>();
        ArrayList<String> sumListArr = new ArrayList<>();

        String newData = data.replaceAll("0x|0X", "");
        // The data is decoded as ten 16-hex-digit records, so at least 160 hex digits must remain
        // after removing 0x. Shorter data makes parseInt fail on an empty substring.
        for (int i = 0; i < 160; i += 16) {
            String daHh = StringUtils.substring(newData, i + 4, i + 6);
            String daHm = StringUtils.substring(newData, i + 6, i + 8);
            String daLm = StringUtils.substring(newData, i, i + 2);
            String daLl = StringUtils.substring(newData, i + 2, i + 4);
            String sumHh = StringUtils.substring(newData, i + 12, i + 14);
            String sumHm = StringUtils.substring(newData, i + 14, i + 16);
            String sumLm = StringUtils.substring(newData, i + 8, i + 10);
            String sumLl = StringUtils.substring(newData, i + 10, i + 12);
            // Each 32-bit value is stored as its low 16-bit word first, with each word big-endian.
            // For example, the bytes 12 34 56 78 give 0x56781234. An int is used, so a top byte of
            // 0x80 or more prints as a negative decimal.
            String da = String.valueOf((Integer.parseInt(daHh, 16)
                    << 24)
                    + (Integer.parseInt(daHm, 16)
                    << 16)
                    + (Integer.parseInt(daLm, 16) << 8)
                    + Integer.parseInt(daLl, 16));
            String sum = String.valueOf((Integer.parseInt(sumHh, 16)
                    << 24)
                    + (Integer.parseInt(sumHm, 16)
                    << 16)
                    + (Integer.parseInt(sumLm, 16) << 8)
                    + Integer.parseInt(sumLl, 16));
            daListArr.add(da);
            sumListArr.add(sum);
        }
        // The record order 0..9 is rearranged to 1,2,0,3,4,6,7,5,8,9, which is the same per-half
        // order that convertModuleSecDFXCfp uses with mList.
        daListArr.add(3, daListArr.get(0));
        daListArr.remove(0);
        daListArr.add(8, daListArr.get(5));
        daListArr.remove(5);
        sumListArr.add(3, sumListArr.get(0));
        sumListArr.remove(0);
        sumListArr.add(8, sumListArr.get(5));
        sumListArr.remove(5);

        // The output is ten decimal da values followed by ten sum values, each followed by a
        // space.
        daListArr.addAll(sumListArr);

        StringBuilder sb = new StringBuilder();
        for (String s : daListArr) {
            sb.append(s).append(" ");
        }
        return sb.toString();
    }

    private String convertModuleSecDFXCfp(String data) {
        // kList only labels records in the log. Record cnt 0 is logged as k 2, cnt 1 as k 0, and
        // cnt 2 as k 1.
        String[] kList = {"2", "0", "1", "3", "4"};
        Map<Integer, String> mapX = new HashMap<>();
        Map<Integer, String> mapY = new HashMap<>();
        String newData = data.replaceAll("0x|0X", "");
        // The first 80 hex digits hold the five X records and the next 80 hold the five Y records.
        // Each record is 8 bytes.
        for (int j = 0; j < 160; j += 80) {
            int cnt = 0;
            for (int i = 0; i < 80; i += 16) {
                // da is a little-endian 16-bit value from bytes 0 and 1. Bytes 2 and 3 of each
                // record are not read.
                String daH = StringUtils.substring(newData, i + j + 2, i + j + 4);
                String daL = StringUtils.substring(newData, i + j, i + j + 2);
                String daValue = "0x" + Integer.toHexString((Integer.parseInt(daH, 16)
                        << 8)
                        + Integer.parseInt(daL, 16));
                // sum is little-endian over bytes 4 to 7, so the bytes 78 56 34 12 give
                // 0x12345678. toHexString adds no zero padding.
                String sumHh = StringUtils.substring(newData, i + j + 14, i + j + 16);
                String sumHm = StringUtils.substring(newData, i + j + 12, i + j + 14);
                String sumLm = StringUtils.substring(newData, i + j + 10, i + j + 12);
                String sumLl = StringUtils.substring(newData, i + j + 8, i + j + 10);
                String sumValue = "0x" + Integer.toHexString((Integer.parseInt(sumHh, 16)
                        << 24)
                        + (Integer.parseInt(sumHm, 16) << 16)
                        + (Integer.parseInt(sumLm, 16)
                        << 8)
                        + Integer.parseInt(sumLl, 16));
                String k = kList[cnt];
                String value = daValue + " " + sumValue;
                if (j == 0) {
                    LOGGER.info("X the k {} Da Value:{} , Sum Value:{}", k, daValue, sumValue);
                    mapX.put(cnt, value);
                } else {
                    LOGGER.info("Y the k {} Da Value:{} , Sum Value:{}", k, daValue, sumValue);
                    mapY.put(cnt, value);
                }
                cnt++;
            }
        }
        // Records are emitted in the order cnt 1,2,0,3,4, which is kList label order 0 to 4. Each
        // pair is written as "da sum ", X first and then Y.
        Integer[] mList = {1, 2, 0, 3, 4};
        StringBuilder secDFX = new StringBuilder();
        for (Integer i : mList) {
            secDFX.append(mapX.get(i)).append(" ");
        }
        for (Integer i : mList) {
            secDFX.append(mapY.get(i)).append(" ");
        }
        return secDFX.toString();
    }

    /**
     * getModuleTransistorTechnology
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleTransistorTechnology(String params) throws PipelineTaskRunException {
        String type;
        // The item takes no parameters. Any non-empty params gives Err, while null or "" is
        // accepted.
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getModuleTransistorTechnology params error");
            return "Err";
        }
        String regVal = getModCtrlAlgReg("TransistorTechnology");
        // Results that are not hex, such as NA or Err, are returned unchanged.
        if (!regVal.matches("(0x|0X)?[0-9a-fA-F]+")) {
            return regVal;
        }
        // Register value 0 maps to "256M" and 1 maps to "128M". Any other value gives NA.
        int val = Integer.parseUnsignedInt(regVal.replaceAll("0x|0X", ""), 16);
        if (val == 0) {
            type = "256M";
        } else if (val == 1) {
            type = "128M";
        } else {
            type = "NA";
        }
        return type;
    }

    /**
     * getModCtrlAlgReg 获取相干控制寄存器值
     *
     * @param funName 功能名，以此生成对应的项
     * @return 寄存器值或 NA Err
     * @throws PipelineTaskRunException 异常
     */
    private String getModCtrlAlgReg(String funName) throws PipelineTaskRunException {
        // Only an "N" from the version check leads to a register read. "Y" gives NA, and any other
        // answer (NA or Err) is returned as it is.
        String checkRet = checkIsSupportSpecFunWithVer(funName);
        if (StringUtils.equals(checkRet, "N")) {
            String addrInfo = getAlgCtrlRegAddr(funName);
            if (addrInfo.equalsIgnoreCase("NA") || addrInfo.equalsIgnoreCase("Err")) {
                return addrInfo;
            }
            return this.getModuleCtrlAlgReg(addrInfo);
        } else if (StringUtils.equals(checkRet, "Y")) {
            return "NA";
        }
        return checkRet;
    }

    /**
     * 检测对应版本是否支持该功能
     *
     * @param funName 功能名
     * @return Y or N or NA or Err
     */
    private String checkIsSupportSpecFunWithVer(String funName) throws PipelineTaskRunException {
        Map<String, Map<EnumModType, Map<String, String>>> map = JsonParserUtil.getModSpecVer();
        // A function missing from the version JSON gives Err, and a module type missing under that
        // function gives NA. Otherwise chkModSpecVer decides the answer using that type's limit
        // map.
        if (!map.containsKey(funName)) {
            return "Err";
        }
        if (!map.get(funName).containsKey(moduleInfo.getModType())) {
            return "NA";
        }
        Map<String, String> limitVerMap = map.get(funName).get(moduleInfo.getModType());
        return chkModSpecVer(limitVerMap);
    }

    /**
     * getModuleTxSetPwrObj
     *
     * @param params 参数
     * @return result
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleTxSetPwrObj(String params) throws PipelineTaskRunException {
        // params is passed to nothing. The result is whatever getModCtrlAlgReg returns for
        // TxSetPwrObj.
        return getModCtrlAlgReg("TxSetPwrObj");
    }

    /**
     * 获取算法控制寄存器地址
     *
     * @param funName 功能名
     * @return 地址
     */
    private String getAlgCtrlRegAddr(String funName) {
        Map<String, Map<EnumModType, Map<String, String>>> map = JsonParserUtil.getModAlgCtrlReg();
        if (!map.containsKey(funName)) {
            return "NA";
        }
        EnumModType modType = moduleInfo.getModType();
        if (!map.get(funName).containsKey(modType)) {
            return "NA";
        }
        Map<String, String> algCtrlRegSubMap = map.get(funName).get(modType);
        String algId = algCtrlRegSubMap.get("algId");
        String loopId = algCtrlRegSubMap.get("loopId");
        String regId = algCtrlRegSubMap.get("regId");
        // The address is returned as "algId|loopId|regId", the form that getModuleCtrlAlgReg
        // receives. A missing key turns into the text "null" and then fails the check below.
        String params = algId + "|" + loopId + "|" + regId;
        // checkParams gets a count of 3 and a pattern of one or two hex digits with an optional
        // 0x. Any result other than OK gives Err.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 3, "(0x|0X)?[0-9a-fA-F]{1,2}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            return "Err";
        }
        return params;
    }
}
