/*
 * Serves string-parameter collection items for coherent optical modules. Each public method first
 * passes its pipe-separated params to ModCommonUtil.checkParams and returns "Err" unless that
 * returns "OK". It then reshapes the fields (decimal to hex, stripping 0x prefixes, splitting an
 * address into bytes) and calls an inherited read helper. Derived items are stored in the
 * inherited inspectModInfo map; rate, code type, 2J state and speed mode are also read back from
 * it, so later calls reuse the first result. Speed mode runs through getOxucnSpeedMode,
 * getModRateAndCode, chkSpecialMode or chkQpOrDQ, and then getModCodeType168Pin, which read
 * registers 8f47 and 8fab through getModuleReg.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.util.ModCommonUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * CohModBaseItemCollect
 *
 */
public class CohModBaseItemCollect extends CohNeInfoCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CohModBaseItemCollect.class);

    /**
     * CohModBaseItemCollect
     *
     * @param moduleInfo ModuleInfo
     * @param neInfo NeInfo
     * @param iNeAgent INeAgent
     */
    public CohModBaseItemCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * getModuleManuDate
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleManuDate(String params) throws PipelineTaskRunException {
        // Passes a field count of 0 and an empty pattern, so this item takes no real arguments;
        // any result other than "OK" (case-insensitive) yields "Err".
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0,
                "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleManuDate params error");
            return "Err";
        }

        return getModManuDate();
    }

    /**
     * getModuleVer
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleVer(String params) throws PipelineTaskRunException {
        // Passes a count of 1 and a word-character pattern; the other methods use keys such as
        // "PCB", "MACOM" and "Dsp", and the key is passed through unchanged.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1,
                "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleVer params error");
            return "Err";
        }

        return getModVer(params);
    }

    /**
     * getModuleChipReg
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleChipReg(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                2, "(0x|0X)?[0-9a-fA-F]+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleChipReg params error");
            return "Err";
        }
        // Field 0 is the chip id and field 1 the register address; both lose any 0x/0X prefix
        // before use.
        String[] paraArr = params.split("\\|");
        String regAddr = paraArr[1];
        String newRegAddr = regAddr.replaceAll("0x|0X", "");
        // The address is split into high and low halves with Common's word helpers, then each half
        // into high and low bytes. The four bytes are joined with spaces in HH HL LH LL order to
        // form the data string sent with the chip id.
        String regAddrH = Common.getHiWord(newRegAddr);
        String regAddrL = Common.getLoWord(newRegAddr);
        String regAddrHH = Common.getHiByte(regAddrH);
        String regAddrHL = Common.getLoByte(regAddrH);
        String regAddrLH = Common.getHiByte(regAddrL);
        String regAddrLL = Common.getLoByte(regAddrL);
        String data = String.format(Locale.ENGLISH, "%s %s %s %s", regAddrHH, regAddrHL, regAddrLH, regAddrLL);

        String chipId = paraArr[0];
        String newChipId = chipId.replaceAll("0x|0X", "");

        return getModChipReg(newChipId, data);
    }

    /**
     * getModuleCtrlAlgReg
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleCtrlAlgReg(String params) throws PipelineTaskRunException {
        // Expects three hex fields of 1 to 4 digits each: algorithm id, loop id and register id.
        // Each has its 0x prefix stripped before getModCtrlAlgReg.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params,
                3, "(0x|0X)?[0-9a-fA-F]{1,4}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleCtrlAlgReg params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String algId = paraArr[0].replaceAll("0x|0X", "");
        String loopId = paraArr[1].replaceAll("0x|0X", "");
        String regId = paraArr[2].replaceAll("0x|0X", "");
        return getModCtrlAlgReg(algId, loopId, regId);
    }

    /**
     * getModulePerf
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModulePerf(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "[0-9]{1,3}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModulePerf params error");
            return "Err";
        }

        // Turns a decimal id of up to three digits into unpadded lowercase hex; for example "8"
        // stays "8" and "28" becomes "1c".
        String perfIdHex = Integer.toHexString(Integer.parseInt(params));

        // An id that the support check rejects returns "NA" without reading the module.
        if (!checkIsSupportGetModulePerf(perfIdHex)) {
            return "NA";
        }

        return getModPerf(perfIdHex);
    }

    /**
     * Returns false only in the OM8562V2 / TA-PCB case below; every other module type and perf id
     * is supported.
     */
    private boolean checkIsSupportGetModulePerf(String perfIdHex) throws PipelineTaskRunException {
        boolean isSupport = true;

        // Integer.toHexString yields lowercase, so perf ids 28 and 30 arrive here as 1c and 1e.
        // Only a PCB version whose second dot-separated field is TA hides these points.
        if (moduleInfo.getModType() == EnumModType.OM8562V2 && perfIdHex.matches("1[cCeE]")) {
            // Goes through getModuleVer, so it is subject to the same param check. A result such
            // as "Err" has no dot, so the split gives a single field and the point stays
            // supported.
            String ver = getModuleVer("PCB");
            String[] pcbVer = ver.split("\\.");
            // 8562V2 PCB版本为TA时屏蔽该性能点
            if (pcbVer.length > 1 && StringUtils.equalsIgnoreCase(pcbVer[1], "TA")) {
                isSupport = false;
            }
        }

        return isSupport;
    }

    /**
     * getModulePrivatePerf
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModulePrivatePerf(String params) throws PipelineTaskRunException {
        // Unlike the other hex items, the id is passed on with any 0x prefix still in place.
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1,
                "(0x|0X)?[0-9a-fA-F]{1,4}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModulePrivatePerf params error");
            return "Err";
        }

        return getModPrivatePerf(params);
    }

    /**
     * getModuleAd
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleAd(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "[0-9]{1,3}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleAd params error");
            return "Err";
        }

        // Same decimal-to-hex conversion as getModulePerf; for example channel "10" is sent as
        // "a".
        String adChnHex = Integer.toHexString(Integer.parseInt(params));
        return getModAd(adChnHex);
    }

    /**
     * getModuleDa
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleDa(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "[0-9]{1,3}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleDa params error");
            return "Err";
        }

        // Decimal channel number to lowercase hex, e.g. "15" becomes "f".
        String daChnHex = Integer.toHexString(Integer.parseInt(params));
        return getModDa(daChnHex);
    }

    /**
     * getModuleIo
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleIo(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "[0-9]{1,3}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleIo params error");
            return "Err";
        }

        // Decimal channel number to lowercase hex, e.g. "12" becomes "c".
        String ioChnHex = Integer.toHexString(Integer.parseInt(params));
        return getModIo(ioChnHex);
    }

    /**
     * getLaserReg
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getLaserReg(String params) throws PipelineTaskRunException {
        // Builds an alternation, so each field may be the literal TxLsr, the literal RxLsr or a
        // 1–4 digit hex value.
        String strRegexp = String.format(Locale.ENGLISH, "%s|%s|%s", "TxLsr",
                "RxLsr", "(0x|0X)?[0-9a-fA-F]{1,4}");
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 2,
                strRegexp);
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getLaserReg params error");
            return "Err";
        }
        // Field 0 is the laser register info, and the total field count picks the overload.
        String[] paraArr = params.split("\\|");
        String regInfo = paraArr[0];

        // With 2 fields, one value follows the info. With 3 fields, two values follow. With 5
        // fields, fields 1–2 and 3–4 are copied into two pairs. Any other count, such as 4, is
        // logged and returns "Err".
        switch (paraArr.length) {
            case 2:
                return getModLaserReg(regInfo, paraArr[1]);
            case 3:
                return getModLaserReg(regInfo, paraArr[1], paraArr[2]);
            case 5:
                String[] reg1 = new String[2];
                System.arraycopy(paraArr, 1, reg1, 0, 2);
                String[] reg2 = new String[2];
                System.arraycopy(paraArr, 3, reg2, 0, 2);
                return getModLaserReg(regInfo, reg1, reg2);
            default:
                LOGGER.error("getLaserReg params length error");
                return "Err";
        }
    }

    /**
     * getModuleReg
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleReg(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 2, "(0x|0X)?[0-9a-fA-F]{1,4}");

        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleReg params error");
            return "Err";
        }

        // Both fields go to getModReg as given, with prefixes kept; other methods call this
        // internally with "8f47|1", "8fab|1" and "b02f|1".
        String[] paraArr = params.split("\\|");

        return getModReg(paraArr[0], paraArr[1]);
    }

    /**
     * getModuleRate
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleRate(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0,
                "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleRate params error");
            return "Err";
        }
        // The cached value is returned as stored, so an "Err" or "NA" from the first read is
        // repeated on later calls.
        if (inspectModInfo.containsKey("modRate")) {
            return inspectModInfo.get("modRate");
        }
        // Reads register 8f47 with second field 1; the raw result is cached whatever it is.
        String rate = getModuleReg("8f47|1");
        inspectModInfo.put("modRate", rate);
        return rate;
    }

    /**
     * getModuleCodeType
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleCodeType(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0,
                "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleCodeType params error");
            return "Err";
        }
        // Cached code type short-circuits the register read, including a cached failure value.
        if (inspectModInfo.containsKey("modCodeType")) {
            return inspectModInfo.get("modCodeType");
        }
        // Reads register 8fab with second field 1; getModRateAndCode, chkQpOrDQ and
        // getModCodeType168Pin later parse this as hex.
        String code = getModuleReg("8fab|1");
        inspectModInfo.put("modCodeType", code);
        return code;
    }

    /**
     * getModuleTemp
     *
     * @param params params
     * @return temp
     * @throws PipelineTaskRunException ex
     */
    public String getModuleTemp(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0,
                "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleTemp params error");
            return "Err";
        }
        String temp;
        // 168-pin modules read register b02f directly, and the other MSA types take perf point 8
        // through getModulePerf.
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_168PIN) {
            String val = getModuleReg("b02f|1");
            if (StringUtils.equals(val, "Err") || StringUtils.equals(val, "NA")) {
                return val;
            }

            // The raw reading is divided by 256 by the expression, with 2 passed as the extra
            // argument to ExpressionCalcUtil.
            String expr = "double(expr($value / 256) 2)";
            temp = ExpressionCalcUtil.getCalculateValue(val, String.valueOf(2), expr);
        } else {
            temp = getModulePerf(String.valueOf(8));
            if (StringUtils.equals(temp, "Err") || StringUtils.equals(temp, "NA")) {
                return temp;
            }
        }
        // Only successful readings are stored; "Err" and "NA" return early. Because this key is
        // never read back here, each call reads the module again.
        inspectModInfo.put("modTemp", temp);
        return temp;
    }

    /**
     * chkModVerIsNeedUp
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String chkModVerIsNeedUp(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("chkModVerIsNeedUp params error");
            return "Err";
        }
        // A null map makes chkModSpecVer return "Err", and an empty map makes it return "NA".
        Map<String, String> verMap = ModCommonUtil.getModSpecVer(moduleInfo, params);
        return chkModSpecVer(verMap);
    }

    /**
     * Uses two passes, so "Err" outranks "Y". For example, with {Dsp: Y, PCB: Err} the first pass
     * returns "Err" even though Dsp alone would give "Y". The second pass returns "Y" on the first
     * match, and "N" means no entry matched. Each key's version is read twice, once per pass.
     */
    String chkModSpecVer(Map<String, String> verMap) throws PipelineTaskRunException {
        if (verMap == null) {
            return "Err";
        }

        if (MapUtils.isEmpty(verMap)) {
            return "NA";
        }

        for (Map.Entry<String, String> entry : verMap.entrySet()) {
            String verCur = getModuleVer(entry.getKey());
            String verTgt = entry.getValue();
            String result = ModCommonUtil.chkSpecVer(verCur, verTgt);
            if (StringUtils.equalsIgnoreCase(result, "Err")) {
                return result;
            }
        }

        for (Map.Entry<String, String> entry : verMap.entrySet()) {
            String verCur = getModuleVer(entry.getKey());
            String verTgt = entry.getValue();
            String result = ModCommonUtil.chkSpecVer(verCur, verTgt);
            if (StringUtils.equalsIgnoreCase(result, "Y")) {
                return result;
            }
        }

        return "N";
    }

    /**
     * getModule2JState
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModule2JState(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 0,
                "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModule2JState params error");
            return "Err";
        }

        if (inspectModInfo.containsKey("2JState")) {
            return inspectModInfo.get("2JState");
        }

        // Only "N" goes on to the register reads. "Y", "Err" and "NA" all store "NA" for the state
        // and both register keys, so later calls see "NA" without rereading.
        String upMethod = chkModVerIsNeedUp("MACOM");
        if (!StringUtils.equals(upMethod, "N")) {
            inspectModInfo.put("2JState", "NA");
            inspectModInfo.put("AlgCtrlReg2a", "NA");
            inspectModInfo.put("AlgCtrlReg2b", "NA");
            return "NA";
        }
        // Reads control-algorithm registers 2a and 2b with algorithm 0 and loop 0. upMethod is
        // always "N" at this point when passed to getModMacom.
        String val2a = getModuleCtrlAlgReg("0|0|2a");
        String val2b = getModuleCtrlAlgReg("0|0|2b");
        Map<String, String> map = ModCommonUtil.getModMacom(upMethod, val2a, val2b);
        // Register values are cached only when the returned map has them, and a missing state
        // becomes "Err".
        if (map.containsKey("AlgCtrlReg2a")) {
            inspectModInfo.put("AlgCtrlReg2a", map.get("AlgCtrlReg2a"));
            inspectModInfo.put("AlgCtrlReg2b", map.get("AlgCtrlReg2b"));
        }
        String state = map.getOrDefault("2JState", "Err");
        inspectModInfo.put("2JState", state);
        return state;
    }

    /**
     * getModuleRealTemp
     *
     * @param params params
     * @return the real temp of the module
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public String getModuleRealTemp(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 0, "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleRealTemp params error");
            return "Err";
        }
        // chkIsSupportRealTemp answers "Y", "N" or "Err". "N" is cached as "NA", while "Err" is
        // returned without caching.
        String sup = chkIsSupportRealTemp();
        // 不支持获取模块真实温度时返回NA
        if (!StringUtils.equals(sup, "Y")) {
            if (StringUtils.equals(sup, "N")) {
                inspectModInfo.put("RealTemp", "NA");
                return "NA";
            }
            return sup;
        }
        // An "Err" perf id skips the read; any other id goes to getModPrivatePerf. That result is
        // converted unless it is "Err", and the final value is cached.
        String perId = ModCommonUtil.getRealTempPerId(moduleInfo);
        String realTemp;
        if (StringUtils.equals(perId, "Err")) {
            realTemp = "Err";
        } else {
            realTemp = getModPrivatePerf(perId);
            if (!StringUtils.equalsIgnoreCase(realTemp, "Err")) {
                realTemp = ModCommonUtil.covertModRealTemp(moduleInfo, realTemp);
            }
        }
        inspectModInfo.put("RealTemp", realTemp);
        return realTemp;
    }

    /**
     * Looks up the spec map by item "RealTemp" and then by module type; a missing RealTemp section
     * gives "Err", and a module type not listed gives "Y".
     */
    String chkIsSupportRealTemp() throws PipelineTaskRunException {
        Map<String, Map<EnumModType, Map<String, String>>> map = JsonParserUtil.getModSpecVer();
        if (!map.containsKey("RealTemp")) {
            return "Err";
        } else {
            if (map.get("RealTemp").containsKey(moduleInfo.getModType())) {
                Map<String, String> limitVerMap = map.get("RealTemp").get(moduleInfo.getModType());
                // The limit versions are copied into a fresh HashMap before chkModSpecVer, so the
                // map from JsonParserUtil is not passed to it.
                Map<String, String> verCmpMap = new HashMap<>();
                for (Map.Entry<String, String> entry : limitVerMap.entrySet()) {
                    verCmpMap.put(entry.getKey(), entry.getValue());
                }
                // The mapping is inverted: a version check of "Y" means real temperature is not
                // supported ("N"). A check of "N" or "NA", including an empty limit map, falls
                // through to "Y".
                String chk = chkModSpecVer(verCmpMap);
                if (StringUtils.equals(chk, "Err")) {
                    return "Err";
                }
                if (StringUtils.equals(chk, "Y")) {
                    return "N";
                }
            }
            return "Y";
        }
    }

    /**
     * getOxucnSpeedMode
     *
     * @param params params
     * @return SpeedModule
     * @throws PipelineTaskRunException ex
     */
    public String getOxucnSpeedMode(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 0, "");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getOxucnSpeedMode params error");
            return "Err";
        }

        if (inspectModInfo.containsKey("OxucnSpeedMode")) {
            return inspectModInfo.get("OxucnSpeedMode");
        }

        String codeType;
        // Config is keyed by the module type's string form and then by integer code. A type listed
        // directly uses the value under key 1 with no register reads.
        Map<String, Map<Integer, String>> codeTypeCfg = JsonParserUtil.getOxucnSpeedMode();

        if (codeTypeCfg.containsKey(moduleInfo.getModType().toString())) {
            codeType = codeTypeCfg.get(moduleInfo.getModType().toString()).get(1);
            inspectModInfo.put("OxucnSpeedMode", codeType);
            return codeType;
        }

        // OM7561V1 combines parameter table A0/02/1 with the code type. OM8563V3/V8 map the code
        // type alone. Every other type needs a "Common" config section and gets "Err" without one.
        switch (moduleInfo.getModType()) {
            case OM7561V1:
                String regVal = getModParaTab("A0", "02", "1");
                String codeStr = getModuleCodeType("");
                codeType = ModCommonUtil.getSubCabModCodType(regVal, codeStr);
                break;
            case OM8563V3:
            case OM8563V8:
                codeType = ModCommonUtil.getModCode(getModuleCodeType(""));
                break;
            default:
                if (!codeTypeCfg.containsKey("Common")) {
                    codeType = "Err";
                } else {
                    codeType = getModRateAndCode(codeTypeCfg.get("Common"));
                }

                break;
        }
        // The result is cached under OxucnSpeedMode whatever it is, including "Err".
        inspectModInfo.put("OxucnSpeedMode", codeType);
        return codeType;
    }

    private String getModRateAndCode(Map<Integer, String> codeMap) throws PipelineTaskRunException {
        String rate = getModuleRate("");
        if (StringUtils.equals(rate, "Err") || StringUtils.equals(rate, "NA")) {
            LOGGER.error("get module working mode failed");
            return "Err";
        }
        // Strips the prefix, parses as hex and keeps the low byte; for example "0x0101" gives 257
        // & 0xFF = 1.
        int rateVal = Integer.parseInt(rate.replaceAll("0x|0X", ""), 16) & 0xFF;
        String codeType;
        // Types listed in the first group get a fixed answer for rate 1, types in the second group
        // also consult the code type, and all others go straight to the table lookup.
        switch (moduleInfo.getModType()) {
            case OM8678MV100:
            case OM8660V1:
            case OM8660V3:
            case OM8660V2:
            case OM8661V1:
            case OM8661V1C10:
            case OM8661V2:
            case OM8661V3:
                codeType = chkSpecialMode(rateVal, codeMap);
                break;
            case OM8563V3C20:
            case OM8563V3C30:
            case OM8563X903:
            case OM8563V7C10:
            case OM8660V1C20:
                codeType = chkQpOrDQ(rateVal, codeMap);
                break;
            default:
                codeType = getModCodeType168Pin(rateVal, codeMap);
        }
        return codeType;
    }

    private String chkSpecialMode(int rate, Map<Integer, String> codeMap) throws PipelineTaskRunException {
        String codeType;
        // Only rate 1 is decided here without the code register; every other rate goes through the
        // table.
        if (rate == 1) {
            // 部分模块本身归属为100G的模块，不需要读模块类型进行判断
            if (moduleInfo.getModType() == EnumModType.OM8678MV100) {
                codeType = "100G_DQ";
            } else {
                codeType = "100G";
            }
        } else {
            codeType = getModCodeType168Pin(rate, codeMap);
        }
        return codeType;
    }

    private String chkQpOrDQ(int rate, Map<Integer, String> codeMap) throws PipelineTaskRunException {
        String modCode = getModuleCodeType("");
        if (StringUtils.equals(modCode, "Err") || StringUtils.equals(modCode, "NA")) {
            return modCode;
        }
        // The code register is parsed as hex and masked to its low byte, as for the rate.
        int code = Integer.parseInt(modCode.replaceAll("0x|0X", ""), 16) & 0xFF;
        String codeType;
        // Rate 0 or 1 with code 9 gives 100G_DQ, and only rate 1 with code 7 gives 100G_QP. For
        // example, rate 0 with code 7 falls through to the table.
        if ((rate == 1 || rate == 0) && code == 9) {
            codeType = "100G_DQ";
        } else if (rate == 1 && code == 7) {
            codeType = "100G_QP";
        } else {
            codeType = getModCodeType168Pin(rate, codeMap);
        }
        return codeType;
    }

    private String getModCodeType168Pin(int rate, Map<Integer, String> map) throws PipelineTaskRunException {
        // A rate missing from the map is returned as unpadded lowercase hex; for example rate 10
        // gives "a".
        if (!map.containsKey(rate)) {
            return Integer.toHexString(rate);
        }
        String codeType = map.get(rate);
        // A table value of "1" is refined by the code register's low byte: 7 gives 100G_QP, 9
        // gives 100G_DQ, and any other code leaves "1". A code read of "Err" is logged and also
        // leaves "1".
        if (StringUtils.equals(codeType, String.valueOf(1))) {
            String code = getModuleCodeType("");
            if (StringUtils.equals(code, "Err")) {
                LOGGER.error("get module working mode failed");
            } else {
                int codeVal = Integer.parseInt(code.replaceAll("0x|0X", ""), 16)
                        & 0xFF;
                if (codeVal == 7) {
                    codeType = "100G_QP";
                }
                if (codeVal == 9) {
                    codeType = "100G_DQ";
                }
            }
        }
        return codeType;
    }

    /**
     * getModuleParaTab
     *
     * @param params params
     * @return String
     * @throws PipelineTaskRunException ex
     */
    public String getModuleParaTab(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 3,
                "(0x|0X)?[0-9a-fA-F]{1,4}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleParaTab params error");
            return "Err";
        }

        // All three fields go to getModParaTab as given; getOxucnSpeedMode calls that method
        // directly with A0, 02 and 1.
        String[] paraArr = params.split("\\|");
        return getModParaTab(paraArr[0], paraArr[1], paraArr[2]);
    }

    /**
     * getModuleIntAlm
     *
     * @param params params
     * @return resultValue
     * @throws PipelineTaskRunException ex
     */
    public String getModuleIntAlm(String params) throws PipelineTaskRunException {
        String checkResult = ModCommonUtil
                .checkParams(moduleMsaInstance, params, 1, "(0x|0X)?[0-9a-fA-F]{1,4}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleIntAlm params error");
            return "Err";
        }

        String[] paraArr = params.split("\\|");
        // The length defaults to "04" when only the alarm id is given, a second field replaces it,
        // and three or more fields return "Err".
        String length = "04";
        switch (paraArr.length) {
            case 1:
                break;
            case 2:
                length = paraArr[1];
                break;
            default:
                return "Err";
        }
        String intAlmId = paraArr[0];
        return getModIntAlm(intAlmId, length);
    }
}
