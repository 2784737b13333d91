/*
 * Reads the SDS FPLL DA band of an 8860 module. The DSP version selects one of three A3 register
 * ids, which is read through getModuleInfoWithIdFrmLog. A 0x-prefixed reading is split into two
 * converted values, and anything else is returned unchanged.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.items.coh;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.collect.ModuleInfoCollect;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

/**
 * CohMod Clock Collect
 *
 */
public class CohModClockCollect extends CohModBaseItemCollect {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleInfoCollect.class);

    /**
     * CohModClockCollect
     *
     * @param moduleInfo     ModuleInfo
     * @param neInfo         NeInfo
     * @param iNeAgent       iNeAgent
     */
    public CohModClockCollect(ModuleInfo moduleInfo, NeInfo neInfo, INeAgent iNeAgent) {
        super(moduleInfo, neInfo, iNeAgent);
    }

    /**
     * sds fpll 频段, 仅用于8860
     *
     * @param  params 参数
     * @return  频段
     * @throws PipelineTaskRunException 异常
     */
    public String getSdsFpllDaFor8860(String params) throws PipelineTaskRunException {
        // This item takes no arguments, and any non-empty params string is rejected without
        // calling checkParams.
        if (StringUtils.isNotEmpty(params)) {
            LOGGER.error("getSdsFpllDaFor8860 params error");
            return "Err";
        }

        // Da寄存器的数据从A3的寄存器中获取，不同DSP版本对应的寄存器不同(88、89、8A)，需要按版本区分
        String oDspVer = getModuleVer("Dsp");
        String params1;
        // StringUtils.compare is lexicographic with null ordered first. "V170T05" selects 88 and
        // "V180T03" selects 89. A version read of "Err" sorts before "V170T04" and so falls to 8a,
        // as does null.
        if (StringUtils.compare(oDspVer, "V170T04") >= 0 && StringUtils.compare(oDspVer, "V170T06") <= 0) {
            params1 = "A3|88|1";
        } else if (StringUtils.compare(oDspVer, "V180T01") >= 0 && StringUtils.compare(oDspVer, "V190T01") <= 0) {
            params1 = "A3|89|1";
        } else {
            params1 = "A3|8a|1";
        }

        String loginfo = getModuleInfoWithIdFrmLog(params1);
        // loginfo exmple: 0x131f --> first byte:1f second byte:13
        if (StringUtils.startsWith(loginfo, "0x")) {
            String maxValue = ExpressionCalcUtil.convertValueByParams("0x" + Common.getLoWord(loginfo),
                    String.valueOf(2));
            String minValue = ExpressionCalcUtil.convertValueByParams("0x" + Common.getHiWord(loginfo),
                    String.valueOf(2));
            // The low-word value comes first as the maximum and the high-word value second as the
            // minimum, each converted with argument 2 and joined by a comma.
            loginfo = maxValue + "," + minValue;
        }
        return loginfo;
    }
}
