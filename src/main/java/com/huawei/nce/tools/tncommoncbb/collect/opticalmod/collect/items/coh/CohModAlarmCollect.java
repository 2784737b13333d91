/*
 * Reads alarm values from coherent optical modules through the module's MSA instance and caches
 * combined results per alarm id. getModuleAlmWithConvert parses a pipe-separated request and reads
 * an alarm one or more times via getModuleAlm or getModuleIntAlm. It can reorder the bytes of each
 * read, folds the reads with And or Or, and stores the hex result in inspectModInfo, where
 * getAlmFromInspectInfo later looks it up. Validation and read failures come back as the string
 * "Err".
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
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CohModAlarmCollect extends CohModBaseItemCollect {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * 构造函数
     *
     * @param moduleInfo 模块信息
     * @param neInfo 网元信息
     * @param iNeAgent 协议代理
     */
    public CohModAlarmCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * Accepts one argument of one or two hex digits with an optional 0x prefix. Returns the raw
     * command data, or "Err" when validation fails or the command status is DEF_VAL_ERR.
     */
    public String getModuleAlm(String params) throws PipelineTaskRunException {
        final String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 1,
                "(0x|0X)?[0-9a-fA-F]{1,2}");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleAlm params error");
            return "Err";
        }
        final ModuleCmdResult cmdResult = moduleMsaInstance.getModuleAlm(iNeAgent, params);
        if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module alarm failed");
            return "Err";
        }

        return cmdResult.getCmdOprData();
    }

    /**
     * 读取告警数据，数据处理后，按照第二个参数&或者|进行计算，并进行缓存
     */
    public String getModuleAlmWithConvert(String params) throws PipelineTaskRunException {
        final String checkResult = ModCommonUtil.checkParams(moduleMsaInstance, params, 4,
            "\\w+");
        if (!StringUtils.equalsIgnoreCase(checkResult, "OK")) {
            LOGGER.error("getModuleAlmWithConvert params error");
            return "Err";
        }
        // Field layout: [0] is the read method ("Alm" selects getModuleAlm, anything else
        // getModuleIntAlm), [1] is the fold operator, [2] is the read count and [3] is the
        // byte-reorder flag "Y". Fields from [4] onward are rejoined as the read arguments; for
        // example, "Alm|Or|3|Y|0x1A" reads alarm 0x1A three times.
        String[] paraArr = params.split("\\|");
        String methodName = paraArr[0];
        String rdTimes = paraArr[2];
        String convert = paraArr[3];
        String methodArgs = StringUtils.join(paraArr, "|", 4, paraArr.length);
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < Integer.parseInt(rdTimes); i++) {
            String alm;
            if (StringUtils.equalsIgnoreCase(methodName, "Alm")) {
                // 读取告警
                alm = getModuleAlm(methodArgs);
            } else {
                alm = getModuleIntAlm(methodArgs);
            }
            // Between consecutive reads, but not after the last one, an extra register or
            // serial-number read is issued, chosen by MSA type.
            if (i < Integer.parseInt(rdTimes) - 1) {
                if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
                    getModuleSerialNum();
                } else {
                    getModuleReg("b016|1");
                }
            }
            // Failed reads are dropped, so the fold uses only successful reads. If every read
            // fails, the method returns "Err" and caches nothing.
            if (StringUtils.equals(alm, "Err")) {
                continue;
            }
            if (StringUtils.equalsIgnoreCase(convert, "Y")) {
                alm = convertAlmFormat(alm);
            }
            // Parsed as unsigned hex, so values up to 0xffffffff fit in an int.
            int data = Integer.parseUnsignedInt(alm.replaceAll("0x|0X", ""), 16);
            list.add(data);
        }
        if (list.isEmpty()) {
            return "Err";
        }
        int value = calcProcess(list, paraArr[1]);
        // Zero-padded to eight hex digits; for example, 26 becomes "0x0000001a".
        String valStr = "0x" + String.format(Locale.ENGLISH, "%08x", value);
        // The cache key drops the 0x prefix of the first read argument, so "0x1A" is stored as
        // "AlmId1A".
        inspectModInfo.put("AlmId" + paraArr[4].replaceAll("0x|0X", ""), valStr);
        return valStr;
    }

    /**
     * 根据告警Id读取告警值, 取自缓存
     */
    public String getAlmFromInspectInfo(String params) {
        // Uses the same prefix stripping, so "0x1A" and "1A" hit the same entry, but letter case
        // is kept, so "1a" does not. Returns "Err" when nothing was cached for the id.
        return inspectModInfo.getOrDefault("AlmId" + params.replaceAll("0x|0X", ""), "Err");
    }

    /**
     * 调整告警数据的字节顺序
     */
    private String convertAlmFormat(String almData) {
        String data = almData.replaceAll("0x|0X", "");
        StringBuilder strBuilder = new StringBuilder();
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            // 300-pin modules reverse the four bytes; for example, "0x11223344" becomes
            // "0x44332211". This needs at least eight hex digits.
            strBuilder.append(data, 6, 8).append(data, 4, 6).append(data, 2, 4).append(data, 0, 2);
        } else {
            // Other modules take the fifth, sixth, first and second bytes, which needs at least
            // twelve hex digits; for example, "aabbccddeeff" becomes "0xeeffaabb".
            strBuilder.append(data, 8, 10).append(data, 10, 12).append(data, 0, 2).append(data, 2, 4);
        }
        String newStr = strBuilder.toString();
        newStr = "0x" + newStr.trim();
        return newStr;
    }

    /**
     * 根据计算表达式计算
     * @param list 告警读取结果
     * @param calcProcess 计算表达式
     * @return 计算后的值
     */
    private int calcProcess(List<Integer> list, String calcProcess) {
        // Seeded with the first read, which folding with itself leaves unchanged; for example,
        // reads 0x5 and 0x3 give 0x1 for "And" and 0x7 for "Or". "And" matches in any case and
        // "Or" only exactly, and any other operator returns the first read.
        int value = list.get(0);
        for (Integer integer : list) {
            long i = integer;
            if (StringUtils.equalsIgnoreCase(calcProcess, "And")) {
                value &= i;
            }
            if (StringUtils.equals(calcProcess, "Or")) {
                value |= i;
            }
        }
        return value;
    }
}
