/*
 * Derives inspection verdicts for coherent optical modules as the strings "Y", "N", "NA" or "Err",
 * from barcode lists read from CSV files, upgrade settings read from JSON, live version and
 * register reads on the module, and values already stored in the shared inspectModInfo map. Most
 * checks pass an "Err" from a failed read straight up instead of guessing a verdict. The cooling
 * and JDSU checks first call chkSpecVerOM8563V1 and stop on its "Err" or "N". getModCurVerMap and
 * getModuleTarVer feed getChkCurAndTgtCmpVer, whose version-type to target-version map has the
 * shape chkVerIsNotTgt reads. The "UpgradeMethod" entry of inspectModInfo is kept as a
 * space-separated list by addModUpgradeMethod and removeModUpgradeMethod.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleBarCodeConfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.CsvParserUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 巡检采集模块基类
 *
 */
class CohModHighTempBaseCollect extends CohModBaseItemCollect
{
    CohModHighTempBaseCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent)
    {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 检查单板编码是否存在于传入的CSV文件中
     *
     * @param fileName CSV文件名称
     * @return 检查结果
     */
    String chkModBarCodeIsInBarCodeList(String fileName)
    {
        // Each CSV row gives one barcode, and the module's barcode is tested against that list.
        List<ModuleBarCodeConfInfo> barCodeList = CsvParserUtil.getModBarCodeConf(fileName);
        // A list holding one row with an empty barcode is read as a failed load, so it gives
        // "Err". An empty list does not match this test and yields "N".
        if (1 == barCodeList.size() && StringUtils.isEmpty(barCodeList.get(0).getModBarCode()))
        {
            return "Err";
        }
        List<String> codeList
                = barCodeList.stream().map(ModuleBarCodeConfInfo::getModBarCode).collect(Collectors.toList());
        // The match is exact and case-sensitive against the module's own barcode.
        return codeList.contains(moduleInfo.getModBarCode()) ? "Y" : "N";
    }

    /**
     * 获取单板当前版本信息
     *
     * @return 版本信息
     */
    Map<String, String> getModCurVerMap() throws PipelineTaskRunException
    {
        // 检查当前版本
        Map<String, String> curVerMap = new HashMap<>();
        // The "AConfig" section maps each module type to its settings. A type with no entry gets
        // an empty map, so no versions are checked for it.
        Map<EnumModType, Map<String, String>> map = JsonParserUtil.getModUpConfig("AConfig");
        if (!map.containsKey(moduleInfo.getModType()))
        {
            return curVerMap;
        }
        Map<String, String> upMap = map.get(moduleInfo.getModType());
        // Both "SoftType" and "HardType" must be present. Otherwise the map stays empty.
        if (upMap.containsKey("SoftType") && upMap.containsKey("HardType"))
        {
            // 检查 硬件版本
            String[] hardVerTypeList = upMap.get("HardType").split(",");
            // Software version types are collected only when the hardware reads pass
            // chkModHardVer.
            if (chkModHardVer(hardVerTypeList))
            {
                // 检查 Arm PAR SDKSoft SDKPar
                String[] softVerTypeList = upMap.get("SoftType").split(",");
                for (String softVerType : softVerTypeList)
                {
                    String verType;
                    // Each configured name is turned into the key used to read the version, and
                    // the configured name is kept as the value. For example, "Soft" gives the
                    // entry Arm→Soft. A name not listed here is used for both key and value.
                    if (StringUtils.equalsIgnoreCase(softVerType, "Paratable"))
                    {
                        verType = "ParData";
                    }
                    else if (StringUtils.equalsIgnoreCase(softVerType, "Soft"))
                    {
                        verType = "Arm";
                    }
                    else if (StringUtils.equalsIgnoreCase(softVerType, "SDKSoft"))
                    {
                        verType = "SDKArm";
                    }
                    else if (StringUtils.equalsIgnoreCase(softVerType, "SDKParatable"))
                    {
                        verType = "SDKPar";
                    }
                    else
                    {
                        verType = softVerType;
                    }
                    curVerMap.put(verType, softVerType);
                }
            }
        }

        return curVerMap;
    }

    /**
     * Returns false only when a hardware read gives "Err" and either the type matches isReferPcb,
     * or the type is OM8350X1A/OM8351X1A and the hardware type name lacks "PCB". Any other read
     * error is ignored. For example, OM8350X1A with "PCB,Board" passes an error on "PCB" but fails
     * on an error for "Board".
     */
    private boolean chkModHardVer(String[] hardVerTypeList) throws PipelineTaskRunException
    {
        // 不采集 硬件版本
        for (String hardVerType : hardVerTypeList)
        {
            String hardVer = getModuleVer(hardVerType);
            if (StringUtils.equals(hardVer, "Err"))
            {
                if (isReferPcb(moduleInfo))
                {
                    return false;
                }
                else if ((moduleInfo.getModType() == EnumModType.OM8350X1A
                        || moduleInfo.getModType() == EnumModType.OM8351X1A)
                        && !StringUtils.containsIgnoreCase(hardVerType, "PCB"))
                {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取单板目标版本信息
     *
     * @return 版本信息
     */
    Map<String, String> getModuleTarVer()
    {
        Map<String, String> tarVerMap = new HashMap<>();
        // The "VersionConfig" section is keyed by module type. A type with no entry gets an empty
        // map.
        Map<EnumModType, Map<String, String>> map = JsonParserUtil.getModUpConfig("VersionConfig");
        if (!map.containsKey(moduleInfo.getModType()))
        {
            return tarVerMap;
        }
        Map<String, String> verMap = map.get(moduleInfo.getModType());
        //TargetVersion
        if (verMap.containsKey("UpgradeMethod") && StringUtils.equals(verMap.get("UpgradeMethod"), "TargetVersion"))
        {
            // For OM8351X1A mounted on a real board type containing "tn56ns3", the DSP target is
            // overridden before the map is returned.
            if (moduleInfo.getModType() == EnumModType.OM8351X1A
                    && StringUtils.containsIgnoreCase(moduleInfo.getRealBdType(), "tn56ns3"))
            {
                verMap.put("DspTgtVer", "V970T01");
            }
            // The configuration map itself is returned, including its "UpgradeMethod" entry. A
            // method other than "TargetVersion" yields an empty map.
            return verMap;
        }

        return tarVerMap;
    }

    boolean isReferPcb(ModuleInfo moduleInfo)
    {
        // The anchored, case-insensitive pattern matches the whole enum name, so only these exact
        // types count as referring to PCB. The parameter hides the field of the same name.
        Pattern pPcb = Pattern.compile("^(SSX1T3BP|SSX1T4QP|OM8570X501|OM8560X2|OM8560X3|OM8570X601|OM8570X701)$",
                Pattern.CASE_INSENSITIVE);
        return pPcb.matcher(moduleInfo.getModType().toString()).find();
    }

    /**
     * OM8563V1单板专项验证
     *
     * @return 验证结果
     */
    String chkSpecVerOM8563V1()
    {
        // Any type other than OM8563V1 gives "NA", which callers treat as no restriction.
        if (moduleInfo.getModType() == EnumModType.OM8563V1)
        {
            // The Arm version must already be in inspectModInfo. If it is absent, the result is
            // "Err".
            String armVer = inspectModInfo.getOrDefault("Arm", "Err");
            if (StringUtils.equals(armVer, "Err"))
            {
                return "Err";
            }
            else if (0 == StringUtils.compareIgnoreCase(armVer, "V130T06"))
            {
                return "N";
            }
            else
            {
                String modTemp = inspectModInfo.getOrDefault("modTemp", "Err");
                return chkRebuildVer(armVer, modTemp);
            }
        }

        return "NA";
    }

    /**
     * Gives "N" only when Arm is V160T03, the temperature is below 50 and the barcode is listed in
     * "SpecVerNotSupportUp". For example, "45.5" with a listed barcode gives "N", while "55" gives
     * "Y". A temperature that is neither "Err" nor numeric makes Double.parseDouble throw.
     */
    private String chkRebuildVer(String armVer, String modTemp)
    {
        if (0 == StringUtils.compareIgnoreCase(armVer, "V160T03"))
        {
            if (StringUtils.equals(modTemp, "Err"))
            {
                return "Err";
            }
            else if (Double.parseDouble(modTemp) < 50)
            {
                String inBarCodeList = chkModBarCodeIsInBarCodeList("SpecVerNotSupportUp");
                if (StringUtils.equals(inBarCodeList, "Err"))
                {
                    return "Err";
                }
                else if (StringUtils.equals(inBarCodeList, "Y"))
                {
                    return "N";
                }
            }
        }

        return "Y";
    }

    /**
     * 特定功能检查
     *
     * @param funType 功能类型(100G,Trunk,CfpCooling)
     * @return 验证结果
     */
    String specFunChk(String funType)
    {
        // For 100G, barcodes starting with 032SMB are excluded. For Trunk, only barcodes starting
        // with 033DBX are checked.
        if (StringUtils.equalsIgnoreCase(funType, "100G")
                && StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "032SMB"))
        {
            return "NA";
        }
        else if (StringUtils.equalsIgnoreCase(funType, "Trunk")
                && !StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "033DBX"))
        {
            return "NA";
        }

        // The pattern has no end anchor, so any board type starting with tnx4u401, tnx4u402,
        // tnu4u401 or tnu4u402 matches. A funType not named here always gives "Y".
        Pattern pPhyBd = Pattern.compile("^(tn[xu]4u40[12])", Pattern.CASE_INSENSITIVE);
        if (StringUtils.equalsIgnoreCase(funType, "CfpCooling") && pPhyBd.matcher(moduleInfo.getBdType()).find())
        {
            return "NA";
        }

        return "Y";
    }

    /**
     * 判断模块是否支持制冷
     *
     * @param modTemp 模块配置温度
     * @param modRealTemp 模块实际温度
     * @param modTempWeighted 模块温度加权
     * @return 验证结果
     */
    String chkSupCooling(String modTemp, String modRealTemp, String modTempWeighted)
    {
        // OM8568UX105 is judged only when its barcode starts with 032DLG.
        if (moduleInfo.getModType() == EnumModType.OM8568UX105
                && !StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "032DLG"))
        {
            return "NA";
        }

        // An "Err" in any of the three inputs gives "Err". Beyond that, only modRealTemp decides,
        // and an unreported reading ("NA" or "0.00") means cooling is supported.
        if (!(StringUtils.equals(modTemp, "Err") || StringUtils.equals(modRealTemp, "Err")
                || StringUtils.equals(modTempWeighted, "Err")))
        {
            if (StringUtils.equals(modRealTemp, "NA") || StringUtils.equals(modRealTemp, "0.00"))
            {
                return "Y";
            }
            return "N";
        }
        else
        {
            return "Err";
        }
    }

    /**
     * 检测单板温度
     *
     * @param modTemp 配置温度
     * @param modRealTemp 模块实际温度
     * @param modTempWeighted 单板温度加权
     * @return 检测结果
     */
    String chkIsCooling(String modTemp, String modRealTemp, String modTempWeighted)
    {
        String upMethod;
        // The reliable-temperature threshold comes from inspectModInfo, so it must be stored
        // before this call.
        String modReliableTempTh = inspectModInfo.getOrDefault("ReliableTempTh", "Err");
        if (StringUtils.equals(modReliableTempTh, "Err"))
        {
            return "Err";
        }
        else
        {
            upMethod = chkSpecVerOM8563V1();
            // An "NA" or "Y" from the OM8563V1 check falls through to the temperature rules below.
            if (StringUtils.equals(upMethod, "Err") | StringUtils.equals(upMethod, "N"))
            {
                return upMethod;
            }
            else
            {
                // TempWeighted must be integer text, and modTemp and modRealTemp must be numeric
                // on the last branch. Otherwise a NumberFormatException is thrown.
                int tempWeighted = Integer.parseInt(modTempWeighted);
                double reliableTempTh = Double.parseDouble(modReliableTempTh);
                // A threshold of exactly 60 always gives "N". A zero weighting with a threshold
                // above 60 gives "Y" without reading temperatures.
                if (reliableTempTh == 60)
                {
                    upMethod = "N";
                }
                else if (tempWeighted == 0 && reliableTempTh > 60)
                {
                    upMethod = "Y";
                }
                else
                {
                    double temp = Double.parseDouble(modTemp);
                    double realTemp = Double.parseDouble(modRealTemp);
                    upMethod = chkIsTempWeightedWork(temp, realTemp, tempWeighted);
                }

                return upMethod;
            }
        }
    }

    /**
     * Gives "Y" when the gap between configured and real temperature falls outside tempWeighted±2.
     * For example, 70 and 60 with weighting 5 gives a gap of 10, which is above 7, so "Y". With
     * weighting 10 the gap lies in 8..12, so the result is "Y" only if the real temperature
     * exceeds 60 and the type is not OM8563V7. For instance, a real temperature of exactly 60
     * gives "N".
     */
    private String chkIsTempWeightedWork(double temp, double realTemp, int tempWeighted)
    {
        //判断温加限制是否起作用
        if (temp - realTemp < tempWeighted - 2 || temp - realTemp > tempWeighted + 2)
        {
            return "Y";
        }
        else if (moduleInfo.getModType() == EnumModType.OM8563V7 || !(realTemp > 60))
        {
            return "N";
        }
        else
        {
            return "Y";
        }
    }

    /**
     * OM8568MV100 mini背板配置温度和实际温度
     *
     * @param supRealTemp 支持实际温度
     * @param modTemp 配置温度
     * @param modRealTemp 实际温度
     * @param modTempWeighted 单板温度加权
     * @return 验证结果
     */
    String chkIsCoolingMiniBp(String supRealTemp, String modTemp, String modRealTemp,
            String modTempWeighted)
    {
        String upMethod = "N";

        // Only "Y" and "N" are valid values of supRealTemp. Anything else, including "Err", gives
        // "Err".
        if (StringUtils.equals(supRealTemp, "Y"))
        {
            double temp = Double.parseDouble(modTemp);
            double realTemp = Double.parseDouble(modRealTemp);
            // The expression text divides the weighting value by 2. The string ExpressionCalcUtil
            // returns must parse as a double.
            String expr = "double(expr($value / 2) 2)";
            double tempWeightedLimit = Double
                    .parseDouble(ExpressionCalcUtil.getCalculateValue(modTempWeighted, "", expr));
            // The comparison is strict, so a gap equal to the limit keeps "N".
            if (Math.abs(temp - realTemp) < tempWeightedLimit)
            {
                upMethod = "Y";
            }
        }
        else if (StringUtils.equals(supRealTemp, "N"))
        {
            // Without real-temperature support, the mini backplane is always reported as "Y".
            upMethod = "Y";
        }
        else
        {
            return "Err";
        }
        return upMethod;
    }

    /**
     * 获取当前版本与目标版本的对比映射
     *
     * @param curVerMap 当前版本
     * @param tarVerMap 目标版本
     * @return 版本对比结果
     */
    Map<String, String> getChkCurAndTgtCmpVer(Map<String, String> curVerMap,
            Map<String, String> tarVerMap)
    {
        Map<String, String> verCmpMap = new HashMap<>();
        String armVer = inspectModInfo.getOrDefault("Arm", "Err");
        // OM8570X501/X601/X701 running Arm V170T01 get an empty map, so no version comparison is
        // made for them.
        if ((moduleInfo.getModType() == EnumModType.OM8570X501
                || moduleInfo.getModType() == EnumModType.OM8570X601
                || moduleInfo.getModType() == EnumModType.OM8570X701)
                && StringUtils.equalsIgnoreCase(armVer, "V170T01"))
        {
            return verCmpMap;//中间版本不需要检查版本
        }
        // If either map is empty, the result is empty.
        if (!curVerMap.isEmpty() && !tarVerMap.isEmpty())
        {
            for (Map.Entry<String, String> entry : curVerMap.entrySet())
            {
                // A Bios version type is dropped for the listed module types. For other types it
                // is compared like any other version.
                if (StringUtils.equalsIgnoreCase(entry.getValue(), "Bios"))
                {
                    Pattern pBios = Pattern.compile(
                            "^(OM8568[MLU]V100|OM8568UX105|OM8678MV100|OM8668MV[23]01|OM8669MV100|OM8568SV110|OM8860V1|OM8860V2)$",
                            Pattern.CASE_INSENSITIVE);
                    if (pBios.matcher(moduleInfo.getModType().toString()).find())
                    {
                        continue; //该场景不需要检查Bios版本
                    }
                }

                // The target key is the configured name plus "TgtVer". For example, Arm→Soft looks
                // up "SoftTgtVer". A missing target becomes "Err", which then fails the format
                // check in chkVerIsNotTgt.
                String tarKey = entry.getValue() + "TgtVer";
                verCmpMap.put(entry.getKey(), tarVerMap.getOrDefault(tarKey, "Err"));
            }
        }

        return verCmpMap;
    }

    /**
     * 检查模块是否为JDSU厂家并判断是否需要升级
     *
     * @return 检测结果
     */
    String chkModIsUpJdsu()
    {
        String upMethod;

        // Barcodes starting with 032SMB are never treated as JDSU modules.
        if (StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "032SMB"))
        {
            return "NA";
        }
        else
        {
            upMethod = chkModBarCodeIsInBarCodeList("JDSU");
            if (!StringUtils.equals(upMethod, "Y"))
            {
                // A barcode not in the "JDSU" list gives "NA", and a list load failure gives
                // "Err".
                return StringUtils.equals(upMethod, "N") ? "NA" : upMethod;
            }
            else
            {
                upMethod = chkSpecVerOM8563V1();
                if (StringUtils.equals(upMethod, "Err") || StringUtils.equals(upMethod, "N"))
                {
                    return upMethod;
                }
                else
                {
                    String modTempWeighted = inspectModInfo.getOrDefault("TempWeighted", "Err");
                    String modReliableTempTh = inspectModInfo.getOrDefault("ReliableTempTh", "Err");
                    if (StringUtils.equals(modTempWeighted, "Err") || StringUtils.equals(modReliableTempTh, "Err"))
                    {
                        return "Err";
                    }
                    else
                    {
                        int tempWeighted = Integer.parseInt(modTempWeighted);
                        double reliableTempTh = Double.parseDouble(modReliableTempTh);
                        // For example, a threshold of 70 with weighting 5 leaves 65, so "Y". With
                        // weighting 10 it leaves exactly 60, so "N".
                        if (reliableTempTh - tempWeighted <= 60)
                        {
                            upMethod = "N";
                        }
                        else
                        {
                            upMethod = "Y";
                        }

                        return upMethod;
                    }
                }
            }
        }
    }

    /**
     * 检查模块是否支持FOCICR升级
     *
     * @return 检测结果
     */
    String chkModIsUpFocIcr()
    {
        // The first six barcode characters select the cutoff, and characters 8–9 are compared with
        // it as text, not as a number.
        String codeType = StringUtils.substring(moduleInfo.getModBarCode(), 0, 6);
        String date = StringUtils.substring(moduleInfo.getModBarCode(), 8, 10);
        Map<String, String> focIcrDate = JsonParserUtil.getModFocIcr();
        // Only barcodes at or before the configured cutoff for their prefix go on to be checked.
        // An unknown prefix gives "NA".
        if (focIcrDate.containsKey(codeType) && StringUtils.compareIgnoreCase(date, focIcrDate.get(codeType)) <= 0)
        {
            String upMethod = chkModBarCodeIsInBarCodeList("NotSupportUpForFOCICR");
            if (!StringUtils.equals(upMethod, "N"))
            {
                // A barcode listed in "NotSupportUpForFOCICR" gives "NA". This branch therefore
                // never returns "Y", only "NA", "N" or "Err".
                return StringUtils.equals(upMethod, "Y") ? "NA" : upMethod;
            }
            return upMethod;
        }

        return "NA";
    }

    /**
     * 获取FOCICR信息
     *
     * @return FOCICR 信息
     * @throws PipelineTaskRunException 任务执行异常
     */
    String getFocIcr() throws PipelineTaskRunException
    {
        String upMethod;
        // OM8568UV100 and OM8568MV100 are judged by an IO read, and every other type by a DA read.
        switch (moduleInfo.getModType())
        {
            case OM8568UV100:
            case OM8568MV100:
            {
                //获取IO状态
                String val = getModuleIo("25");
                if (StringUtils.equals(val, "Err"))
                {
                    return "Err";
                }
                // The read is hex text with an optional 0x prefix. For example, "0x01" parses to
                // 1, which gives "Y". Text that is not hex makes parseInt throw.
                int io = Integer.parseInt(val.replaceAll("0x|0X", ""), 16);
                if (io == 0x01)
                {
                    upMethod = "Y";
                }
                else
                {
                    upMethod = "N";
                }
                break;
            }
            default:
            {
                String val = getModuleDa("38");
                if (StringUtils.equals(val, "Err"))
                {
                    return "Err";
                }
                int da = Integer.parseInt(val.replaceAll("0x|0X", ""), 16);
                if (da == 0x01BF6)
                {
                    upMethod = "Y";
                }
                else
                {
                    upMethod = "N";

                    // For 032SMB barcodes, a DA mismatch gets a second chance: a parameter table
                    // read is accepted if it holds the same value the DA read needed.
                    if (StringUtils.startsWithIgnoreCase(moduleInfo.getModBarCode(), "032SMB"))
                    {
                        ModuleCmdResult cmdResult = moduleMsaInstance.getModuleParaTab(iNeAgent, "45", "50", "2");
                        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
                        {
                            return "Err";
                        }

                        int parVal = Integer.parseInt(cmdResult.getCmdOprData().replaceAll("0x|0X", ""), 16);
                        if (parVal == 0x01BF6)
                        {
                            upMethod = "Y";
                        }
                    }
                }
            }
        }

        return upMethod;
    }

    /**
     * Appends with a space separator. The trim drops the leading space when the entry was absent
     * or empty, so "" plus "A" gives "A", and "A" plus "B" gives "A B".
     */
    void addModUpgradeMethod(String upMethod)
    {
        String modUpgradeMethod = inspectModInfo.getOrDefault("UpgradeMethod", "");
        modUpgradeMethod += " " + upMethod;
        modUpgradeMethod = modUpgradeMethod.trim();
        inspectModInfo.put("UpgradeMethod", modUpgradeMethod);
    }

    /**
     * Drops the last space-separated token, so "A B" becomes "A" and "A" becomes "". With no
     * entry, nothing changes.
     */
    void removeModUpgradeMethod()
    {
        if (inspectModInfo.containsKey("UpgradeMethod"))
        {
            String[] methodArr = inspectModInfo.get("UpgradeMethod").split(" ");
            String modUpgradeMethod = StringUtils.join(methodArr, " ", 0, methodArr.length - 1);
            inspectModInfo.put("UpgradeMethod", modUpgradeMethod);
        }
    }

    /**
     * 判断当前版本跟目标版本是否不一致
     *
     * @param verMap 版本
     * @return 判断是否不一致的结果
     */
    String chkVerIsNotTgt(Map<String, String> verMap) throws PipelineTaskRunException
    {
        // 检查版本格式是否合法
        for (Map.Entry<String, String> entry : verMap.entrySet())
        {
            // Both versions must be of the same form, either VnnnTnn or a d.dd form that starts
            // with v, V or 0. A mixed or unknown form anywhere gives "Err" before any comparison
            // is made. Each version is read again in the second loop.
            String curVer = getModuleVer(entry.getKey());
            String tarVer = entry.getValue();
            if (curVer.matches("[vV][0-9]{3}[tT][0-9]{2}") && tarVer.matches("[vV][0-9]{3}[tT][0-9]{2}")
                    || curVer.matches("[vV0][0-9]\\.[0-9]{2}") && tarVer.matches("[vV0][0-9]\\.[0-9]{2}"))
            {
                continue;
            }

            return "Err";
        }

        // 比较版本是否与目标版本不一致
        for (Map.Entry<String, String> entry : verMap.entrySet())
        {
            String curVer = getModuleVer(entry.getKey());
            String tarVer = entry.getValue();
            // A leading 0 is rewritten to V, so "01.05" compares equal to "V1.05". The comparison
            // ignores case.
            if (StringUtils.startsWith(curVer, String.valueOf(0)))
            {
                curVer = "V" + StringUtils.substring(curVer, 1);
            }
            if (StringUtils.startsWith(tarVer, String.valueOf(0)))
            {
                tarVer = "V" + StringUtils.substring(tarVer, 1);
            }

            if (!StringUtils.equalsIgnoreCase(curVer, tarVer))
            {
                return "Y";
            }
        }
        // Reached when every version equals its target, and also for an empty map.
        return "N";
    }
}
