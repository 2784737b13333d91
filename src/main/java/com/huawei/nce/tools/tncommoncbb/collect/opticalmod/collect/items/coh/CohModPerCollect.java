/*
 * Collects coherent module performance values, mainly chromatic dispersion, either from two log
 * entries or from two module registers. The log path splits "logId|idH|idL" into two "logId|id"
 * queries, keeps the reading with the larger magnitude after conversion, and converts the chosen
 * raw value. The register path reads b800 and b810, joins their hex digits and converts the result
 * once. Failed reads come back as "Err".
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * 相干光模块性能采集
 *
 */
public class CohModPerCollect extends CohModBaseItemCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    public CohModPerCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * 通过日志采集光模块色散值(日志中通过id采集)
     *
     * @param params logId|idH|idL
     * @return 采集结果数据
     */
    public String getModuleDisperse(String params) throws PipelineTaskRunException {
        // params must be exactly three '|'-separated fields.
        if (StringUtils.isEmpty(params) || params.split("\\|").length != 3) {
            LOGGER.error("getModuleDisperse params error");
            return "Err";
        }
        String[] paraArr = params.split("\\|");
        String logId = paraArr[0];
        String idH = paraArr[1];
        String idL = paraArr[2];

        // Both queries share the log id: "7|a|b" becomes "7|a" and "7|b".
        String paraH = logId + "|" + idH;
        String paraL = logId + "|" + idL;

        return getModuleDisperse(paraH, paraL);
    }

    /**
     * 读取两个点的数据，取绝对值较大的那一个
     *
     * @param paraH 传递的参数1, 拼接起来的命令格式 logId|idH
     * @param paraL 传递的参数2, 拼接起来的命令格式 logId|idL
     * @return 取两个点中绝对值最大的那一个返回
     */
    private String getModuleDisperse(String paraH, String paraL) throws PipelineTaskRunException {
        String valH = getModuleInfoWithIdFrmLog(paraH);
        String valL = getModuleInfoWithIdFrmLog(paraL);

        String disperse;
        // If only one reading fails the other is used; if both fail, valL's "Err" is returned.
        if (StringUtils.equals(valH, "Err")) {
            disperse = valL;
        } else if (StringUtils.equals(valL, "Err")) {
            disperse = valH;
        } else { // 都不是err，则比较大小
            // Both readings are converted with parameter 4, and the result must parse as a long;
            // on a tie of magnitudes valH is kept.
            disperse = Math.abs(Long.parseLong(
                    ExpressionCalcUtil.convertValueByParams(valH, String.valueOf(4)))) >=
                    Math.abs(Long.parseLong(
                            ExpressionCalcUtil.convertValueByParams(valL, String.valueOf(4)))) ?
                    valH : valL;
        }

        // The conversion is applied to the chosen raw value only at the end, so the returned value
        // is the converted form.
        if (!StringUtils.equals(disperse, "Err")) {
            disperse = ExpressionCalcUtil.convertValueByParams(disperse, String.valueOf(4));
        }

        return disperse;
    }

    /**
     * 读取色散寄存器，合并后计算最终结果
     *
     * @param params 入参
     * @return 寄存器结果
     */
    public String getModuleDisperseReg(String params) throws PipelineTaskRunException {
        // csv表项为空，走代码采集分支
        if (StringUtils.isNotEmpty(params)) {
            // This item takes no CSV parameter; any non-empty value gives "Err".
            LOGGER.error("getModuleDisperseReg params error");
            return "Err";
        }
        String valH = getModuleReg("b800|1");
        String valL = getModuleReg("b810|1");

        String disperse;
        if (StringUtils.equals(valH, "Err") || StringUtils.equals(valL, "Err")) {
            disperse = "Err";
        } else {
            // 去掉 "0x" + 将valH和valL合并采集出色散值
            disperse = "0x" + valH.replaceAll("0x|0X", "") + valL.replaceAll("0x|0X", "");
            disperse = ExpressionCalcUtil.convertValueByParams(disperse, String.valueOf(4));
        }

        return disperse;
    }
}
