/*
 * Collects receiver-side readings from a coherent optical module for the four axes Xi, Xq, Yi and
 * Yq. It reads RMS values, PD currents and ICR hard thresholds, derives a PD drop percentage from
 * them, and also reads TIA lot, wafer and die identifiers and raw NEL registers. Each public
 * method checks its pipe-separated argument and returns "Err" on bad input. Most results are
 * cached in the inherited inspectModInfo map, so a later call for the same key does not read the
 * module again. getModulePDDiff reads only that cache, so it returns "NA" until getModulePD and
 * both HardBad and HardErr getModuleICRPDCurrent calls have run for the same axis.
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
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class CohModReceiverCollect extends CohModBaseItemCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * 相干模块-接收
     *
     * @param moduleInfo 子卡信息
     * @param neInfo 网元信息
     * @param iNeAgent 网元代理
     */
    public CohModReceiverCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 获取模块Rms信息
     *
     * @param params 模块PD号，XI/XQ/YI/YQ
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleRms(String params) throws PipelineTaskRunException {
        // Processing continues only when ModCommonUtil.checkParams returns "OK", compared without
        // case; the expected field count of 1 and the anchored pattern limit params to exactly Xi,
        // Xq, Yi or Yq.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "^(Xi|Xq|Yi|Yq)$");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleRms params error");
            return "Err";
        }
        // One module read fills all four axis keys, so a later call for a different axis is
        // answered from the cache without a new read.
        if (inspectModInfo.containsKey("RmsOa" + params)) {
            return inspectModInfo.get("RmsOa" + params);
        }
        String rms;
        // The module model picks the source: the OM8661 models use the MSA RMS command and the
        // OM8568 models use the log lookup with "A3|47"; any other model returns "NA" and caches
        // nothing.
        switch (moduleInfo.getModType()) {
            case OM8661V1:
            case OM8661V1C10:
            case OM8661V2:
            case OM8661V3:
                ModuleCmdResult cmdResult = moduleMsaInstance.getModuleRms(iNeAgent);
                // A failed command returns "Err" before anything is cached, so the next call tries
                // the read again.
                if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                    return "Err";
                } else {
                    rms = cmdResult.getCmdOprData();
                }
                break;
            case OM8568UV100:
            case OM8568MV100:
            case OM8568LV100:
                rms = getModuleInfoWithIdFrmLog("A3|47");
                break;
            default:
                return "NA";
        }
        // The same raw value is split with the Common word and byte helpers: Xi and Xq come from
        // the high word, Yi and Yq from the low word, and each is stored with a "0x" prefix.
        inspectModInfo.put("RmsOaXi", "0x"
                + Common.getHiByte(Common.getHiWord(rms)));
        inspectModInfo.put("RmsOaXq", "0x"
                + Common.getLoByte(Common.getHiWord(rms)));
        inspectModInfo.put("RmsOaYi", "0x"
                + Common.getHiByte(Common.getLoWord(rms)));
        inspectModInfo.put("RmsOaYq", "0x"
                + Common.getLoByte(Common.getLoWord(rms)));
        return inspectModInfo.getOrDefault("RmsOa" + params,
                "Err");
    }

    /**
     * 根据两个芯片寄存器ID计算各轴Rms值
     *
     * @param params 轴号(Xi/Xq/Yi/Yq)|X偏振寄存器ID|Y偏振寄存器ID
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String calculateModuleRms(String params) throws PipelineTaskRunException {
        // Three fields are expected, the axis name and two register IDs, each made of word
        // characters only.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 3, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("calculateModuleRms params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String loopId = paraArr[0];
        // The axis must be the first field; the two register IDs get no check beyond the \w+
        // pattern.
        if (!loopId.matches("^(Xi|Xq|Yi|Yq)$")) {
            LOGGER.error("getModuleRms params error");
            return "Err";
        }
        String idH = paraArr[1];
        String idL = paraArr[2];
        // The "A3|" prefix builds the same kind of log lookup argument that getModuleRms uses for
        // the OM8568 models.
        String paraH = "A3|" + idH;
        String paraL = "A3|" + idL;
        // Unlike getModuleRms, this path has no cache check: every call reads both registers again
        // and overwrites all four axis keys.
        calculateModuleRms(paraH, paraL);
        return inspectModInfo.getOrDefault("RmsOa" + loopId,
                "Err");
    }

    /**
     * The X-polarization register supplies Xi and Xq, and the Y-polarization register supplies Yi
     * and Yq.
     */
    private void calculateModuleRms(String paraH, String paraL) throws PipelineTaskRunException {
        String rmsX = getModuleInfoWithIdFrmLog(paraH);
        String rmsY = getModuleInfoWithIdFrmLog(paraL);
        // exprI keeps the larger of byte 3 (bits 31-24) and byte 2 (bits 23-16), and exprQ keeps
        // the larger of byte 1 and byte 0, each passed through hex(). For example, $value
        // 0x1A2B0C05 gives I = max(0x1A, 0x2B) = 0x2B and Q = max(0x0C, 0x05) = 0x0C.
        final String exprI =
            "hex(expr( ( $value >> 24 & 0xff ) > ( $value >> 16 & 0xff ) ? $value >> 24 & 0xff : $value >> 16 & 0xff"
                + "))";
        final String exprQ =
            "hex(expr( ( $value >> 8 & 0xff ) > ( $value & 0xff ) ? $value >> 8 & 0xff : $value & 0xff))";
        String rmsOaXi = ExpressionCalcUtil.getCalculateValue(rmsX, "", exprI);
        String rmsOaXq = ExpressionCalcUtil.getCalculateValue(rmsX, "", exprQ);
        String rmsOaYi = ExpressionCalcUtil.getCalculateValue(rmsY, "", exprI);
        String rmsOaYq = ExpressionCalcUtil.getCalculateValue(rmsY, "", exprQ);
        inspectModInfo.put("RmsOaXi",
                rmsOaXi);
        inspectModInfo.put("RmsOaXq",
                rmsOaXq);
        inspectModInfo.put("RmsOaYi",
                rmsOaYi);
        inspectModInfo.put("RmsOaYq",
                rmsOaYq);
    }

    /**
     * 获取模块各轴PD电流值
     *
     * @param params 参数
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getModulePD(String params) throws PipelineTaskRunException {
        // Two fields are expected: an axis name and a selector for the read method.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 2, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModulePD params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String loopId = paraArr[0];
        if (!loopId.matches("^(Xi|Xq|Yi|Yq)$")) {
            LOGGER.error("getModulePd params error");
            return "Err";
        }
        // The key "Pd" plus the axis is the same key that getModulePDDiff reads later.
        String key = "Pd" + loopId;
        if (this.inspectModInfo.containsKey(key)) {
            return this.inspectModInfo.get(key);
        }
        String fun = paraArr[1];
        String pd = getModulePD(fun, loopId);
        // The result is cached even when it is "Err", so a failed read is not retried for that
        // axis.
        this.inspectModInfo.put(key, pd);
        return pd;
    }

    private String getModulePD(String fun, String loopId) throws PipelineTaskRunException {
        // The channel ID is looked up by "PD", then by module type, then by axis; if any level is
        // missing the result is "Err" and the module is not read.
        Map<String, Map<EnumModType, Map<String, String>>> map = JsonParserUtil.getModChnId();
        String pd;
        if (map.containsKey("PD") && map.get("PD").containsKey(moduleInfo.getModType())
            && map.get("PD").get(moduleInfo.getModType()).containsKey(loopId)) {
            String chnId = map.get("PD").get(moduleInfo.getModType()).get(loopId);
            // The selector "Ad" reads the channel through getModuleAd, "12" uses the log lookup
            // "12|chn||PER", and any other value uses "7f|chn" and passes the result through
            // hex(expr($value)).
            if (StringUtils.equalsIgnoreCase(fun, "Ad")) {
                pd = getModuleAd(chnId);
            } else if (StringUtils.equalsIgnoreCase(fun, "12")) {
                pd = getModuleInfoWithIdFrmLog("12|" + chnId + "||PER");
            } else {
                pd = getModuleInfoWithIdFrmLog("7f|" + chnId);
                pd = ExpressionCalcUtil.getCalculateValue(pd, "", "hex(expr($value))");
            }
        } else {
            pd = "Err";
        }
        return pd;
    }

    /**
     * 获取ICR的HardXX值，XX用参数填入
     *
     * @param params 参数
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleICRPDCurrent(String params) throws PipelineTaskRunException {
        // The single field must be HardBad or HardErr followed by an axis name, for example
        // "HardBadXq".
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1,
            "^(Hard(Bad|Err)(Xi|Xq|Yi|Yq))$");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleICRPDCurrent params error");
            return "Err";
        }
        // Keys such as "IcrPdHardBadXq" are the entries that getModulePDDiff later reads.
        String key = "IcrPd" + params;
        if (inspectModInfo.containsKey(key)) {
            return inspectModInfo.get(key);
        }
        String modCodeType;
        // OM8860V1 uses the fixed code type "200G_QP"; every other model asks getOxucnSpeedMode
        // and, if that returns "Err", stops without caching anything.
        if (moduleInfo.getModType() == EnumModType.OM8860V1) {
            modCodeType = "200G_QP";
        } else {
            modCodeType = getOxucnSpeedMode("");
            if (StringUtils.equals(modCodeType, "Err")) {
                return "Err";
            }
        }
        String pdCurrent = getModuleICRPDCurrent(params, modCodeType);
        // An "Err" from the table read is cached too, so it is not retried.
        inspectModInfo.put(key, pdCurrent);
        return pdCurrent;
    }

    private String getModuleICRPDCurrent(String type, String modCodeType) throws PipelineTaskRunException {
        String funName = "ICRPDHardBad";
        if (type.contains("HardErr")) {
            funName = "ICRPDHardErr";
        }
        // "HardBad" and "HardErr" are both seven characters long, so characters 7-8 are the axis;
        // for example "HardErrYi" gives "Yi".
        String loop = StringUtils.substring(type, 7, 9);
        Map<String, String> tabAddr = ModCommonUtil.getParaAddr(moduleInfo, modCodeType, loop, funName);
        // ModCommonUtil.getParaAddr must supply all three of tabId, addr and len; if any is
        // missing the result is "Err" and the module is not read.
        if (!tabAddr.containsKey("tabId") || !tabAddr.containsKey("addr") || !tabAddr.containsKey("len")) {
            return "Err";
        }
        // Any 0x or 0X prefix is removed from the table location values before they are passed to
        // getModuleParaTab.
        String tabId = tabAddr.get("tabId").replaceAll("0x|0X", "");
        String addr = tabAddr.get("addr").replaceAll("0x|0X", "");
        String len = tabAddr.get("len").replaceAll("0x|0X", "");
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, tabId, addr, len);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }
        return cmdResult.getCmdOprData();
    }

    /**
     * 获取PD ICR下降量
     *
     * @param params 参数
     * @return 结果
     */
    public String getModulePDDiff(String params) {
        // This method does no module read and skips checkParams; params must not be null, because
        // matches is called on it directly.
        if (!params.matches("^(Xi|Xq|Yi|Yq)$")) {
            LOGGER.error("getModulePDDiff params error");
            return "Err";
        }
        // If any of the three cached inputs for this axis is missing, the result is "NA".
        if (!inspectModInfo.containsKey("IcrPd"
            + "HardBad" + params)
                || !inspectModInfo.containsKey("IcrPd"
                + "HardErr" + params)
                || !inspectModInfo.containsKey("Pd" + params)) {
            return "NA";
        }
        // An "Err" cached in any of the three inputs is returned as "Err".
        if (StringUtils.equals(inspectModInfo.get("IcrPd"
                + "HardBad" + params), "Err")
                || StringUtils.equals(inspectModInfo.get("IcrPd"
                + "HardErr" + params), "Err")
                || StringUtils.equals(inspectModInfo.get("Pd"
                + params), "Err")) {
            return "Err";
        }
        // The cached values are parsed as hex after any 0x prefix is removed; text that is not hex
        // makes Integer.parseInt throw NumberFormatException.
        int hardBad = Integer.parseInt(
                inspectModInfo.get("IcrPd"
                        + "HardBad" + params).replaceAll("0x|0X", ""), 16);
        int hardErr = Integer.parseInt(
                inspectModInfo.get("IcrPd"
                        + "HardErr" + params).replaceAll("0x|0X", ""), 16);
        // ad2 - ad1 simplifies to 5 * (hardErr - hardBad). For example, hardBad 100 and hardErr 80
        // give ad1 = (500 - 240) / 2 = 130.0 and ad2 = (560 - 500) / 2 = 30.0, so ad2 - ad1 =
        // -100.
        double ad1 = (5 * hardBad - 3 * hardErr) / 2.0;
        double ad2 = (7 * hardErr - 5 * hardBad) / 2.0;
        String strAd1 = String.format(Locale.ENGLISH, "%.2f", ad1);
        String strAd2 = String.format(Locale.ENGLISH, "%.2f", ad2);
        // Because ad2 - ad1 is 5 * (hardErr - hardBad), the two strings are equal only when
        // hardBad equals hardErr; returning "NA" in that case avoids dividing by zero below.
        if (StringUtils.equals(strAd1, strAd2)) {
            return "NA";
        }
        String pd = inspectModInfo.get("Pd" + params);
        int pdVal = Integer.parseInt(pd.replaceAll("0x|0X", ""), 16);
        // The result is (pd - ad2) / (ad2 - ad1) * 100, with two decimals and a "%" sign.
        // Continuing the example, pd 0x50 (80) gives (80 - 30) / -100 * 100 = "-50.00%".
        return String.format(Locale.ENGLISH, "%.2f", (pdVal - ad2) / (ad2 - ad1) * 100.0) + "%";
    }

    /**
     * 获取TIA批次、晶圆、管芯信息
     *
     * @param params 获取TIA批次、晶圆、管芯信息，批次、晶圆、管芯
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleTiaInfo(String params) throws PipelineTaskRunException {
        // The pattern is anchored and ignores case, so only the three field names are accepted, in
        // any letter case.
        Pattern reg = Pattern.compile("^(LOT_ID|Wafer_ID|Die_XY)$", Pattern.CASE_INSENSITIVE);
        if (StringUtils.isEmpty(params) || !reg.matcher(params).find()) {
            LOGGER.error("getModuleTiaInfo params error");
            return "Err";
        }
        // The field name is normalized to fixed casing so the key matches what the calculate
        // methods store; for example, "lot_id" maps to "TIA_LOT_ID".
        String field = StringUtils.equalsIgnoreCase(params, "LOT_ID") ? "LOT_ID"
            : StringUtils.equalsIgnoreCase(params, "Wafer_ID") ? "Wafer_ID" : "Die_XY";
        String key = "TIA_" + field;
        if (inspectModInfo.containsKey(key)) {
            return inspectModInfo.get(key);
        }
        // Chip registers 140 to 143 are read through "7|14x". The 0x strip leaves "Err" unchanged,
        // so the error check that follows still catches a failed read.
        final String reg0 = getModuleChipReg("7|140").replaceAll("0x|0X", "");
        final String reg1 = getModuleChipReg("7|141").replaceAll("0x|0X", "");
        final String reg2 = getModuleChipReg("7|142").replaceAll("0x|0X", "");
        final String reg3 = getModuleChipReg("7|143").replaceAll("0x|0X", "");
        boolean err = StringUtils.equals(reg0, "Err")
            || StringUtils.equals(reg1, "Err")
            || StringUtils.equals(reg2, "Err")
            || StringUtils.equals(reg3, "Err");
        if (err) {
            return "Err";
        }
        // All three TIA fields are computed and cached from one set of reads, so a later request
        // for another field is answered from the cache.
        calculateLotId(reg0, reg1, reg2);
        calculateWaferId(reg2);
        calculateDieXy(reg2 ,reg3);
        return inspectModInfo.get(key);
    }

    /**
     * LOT_ID is six 6-bit fields joined by "-": reg140 bits 9-4 and 15-10, reg141 bits 5-0 and
     * 11-6, a field built from both registers, and reg142 bits 7-2. For example, reg140 0x0410
     * gives lotId0 = (0x41 & 0x3F) = 1 and lotId1 = 1.
     */
    private void calculateLotId(String chipReg140, String chipReg141, String chipReg142) {
        // 获取reg140数据
        final int chipReg140Value = Integer.parseUnsignedInt(chipReg140, 16);
        // 获取批次字段
        final String lotId0 = String.valueOf(chipReg140Value >> 4 & 0x3F);
        final String lotId1 = String.valueOf(chipReg140Value >> 10 & 0x3F);
        // 获取reg141数据
        final int chipReg141Value = Integer.parseUnsignedInt(chipReg141, 16);
        final String lotId2 = String.valueOf(chipReg141Value & 0x3F);
        final String lotId3 = String.valueOf(chipReg141Value >> 6 & 0x3F);
        // 获取reg142数据
        final int chipReg142Value = Integer.parseUnsignedInt(chipReg142, 16);
        // reg142 bits 1-0 form the high two bits, above reg141 bits
        // 15-12.
        final String lotId4 = String.valueOf((chipReg141Value >> 12 & 0x0F) + ((chipReg142Value & 0x03) << 4));
        final String lotId5 = String.valueOf(chipReg142Value >> 2 & 0x3F);
        // 计算批次信息
        final String lotIdList = lotId0 + "-" + lotId1 + "-" + lotId2 + "-" + lotId3 + "-" + lotId4 + "-" + lotId5;
        inspectModInfo.put("TIA_LOT_ID", lotIdList);
    }

    private void calculateWaferId(String chipReg142) {
        // 获取reg142数据
        final int chipReg142Value = Integer.parseUnsignedInt(chipReg142, 16);
        // The wafer ID is reg142 bits 12-8; for example, reg142 0x0A00 gives "10".
        final String waferId = String.valueOf(chipReg142Value >> 8 & 0x1f);
        inspectModInfo.put("TIA_Wafer_ID", waferId);
    }

    /**
     * dieX is reg143 bits 3-0 shifted left by 3 plus reg142 bits 15-13. dieY is
     * reg143 bits 11-5. Each value's sign comes from Common.getBit on reg143 at positions 4 and
     * 12.
     */
    private void calculateDieXy(String chipReg142, String chipReg143) {
        // 获取reg142数据
        final int chipReg142Value = Integer.parseUnsignedInt(chipReg142, 16);
        // 获取reg143数据
        final int chipReg143Value = Integer.parseUnsignedInt(chipReg143, 16);
        // 计算管芯X
        int dieX = ((chipReg143Value & 0x0F) << 3) + (chipReg142Value >> 13 & 0x07);
        // 管芯X代表负数
        if (StringUtils.equals(Common.getBit(chipReg143,4), String.valueOf(1))) {
            // Each coordinate is stored as a magnitude plus a separate sign bit, so the sign is
            // applied only after the magnitude is assembled.
            dieX = -dieX;
        }
        // 计算管芯Y
        int dieY = chipReg143Value >> 5 & 0x7f;
        // 管芯Y代表负数
        if (StringUtils.equals(Common.getBit(chipReg143,12), String.valueOf(1))) {
            dieY = -dieY;
        }
        // 计算管芯XY
        final String dieXy = dieX + "_" + dieY;
        // For example, reg142 0x6000 and reg143 0x0023 give dieX = (3 << 3) + 3 = 27 and dieY =
        // 0x23 >> 5 = 1, stored as "27_1" when neither sign test fires.
        inspectModInfo.put("TIA_Die_XY", dieXy);
    }

    /**
     * 获取模块NEL寄存器值
     *
     * @param params 寄存器地址，十六进制，1到4位
     * @return 结果
     * @throws PipelineTaskRunException 异常
     */
    public String getModuleNelReg(String params) throws PipelineTaskRunException {
        // The single field is one to four hex digits with an optional 0x prefix and is passed
        // unchanged, prefix included, to getModuleNelReg; this result is not cached.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1, "(0x|0X)?[0-9a-fA-F]{1,4}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleNelReg params error");
            return "Err";
        }
        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleNelReg(iNeAgent, params);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return "Err";
        }
        return cmdResult.getCmdOprData();
    }

}
