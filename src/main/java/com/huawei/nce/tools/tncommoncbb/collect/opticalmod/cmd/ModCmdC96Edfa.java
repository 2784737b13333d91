/*
 * Runs C96 EDFA module commands on a network element and strips the status from each reply.
 * executeModMsaCmd accepts only the C96 EDFA command types. modCmdC96Edfa then checks the command
 * id and arguments with the same Common 300-pin helpers, formats the parameters and sends them
 * through the inherited handleModuleCmd. processCmdResultC96Edfa turns the raw reply into a status
 * and payload. No stage throws on a bad command or reply; each returns a result with error status
 * instead.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import org.apache.commons.lang3.StringUtils;

public class ModCmdC96Edfa extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmdC96Edfa.class);

    public ModCmdC96Edfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Standard, extended and debug C96 EDFA commands are handled; any other type yields a new
        // ModuleCmdResult that this class leaves unset.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_C96_EDFA ||
                modMsaCmdType == EnumModMsaCmdType.EXT_CMD_C96_EDFA ||
                modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_C96_EDFA) {
            return modCmdC96Edfa(iNeAgent, cmdParas);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmdC96Edfa(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        // Preset to error with empty data so that each validation failure can return this object
        // directly.
        modCmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // Covers both a null and an empty command id.
        if (StringUtils.isEmpty(cmdParas.getCmdId())) {
            LOGGER.error("modCmdC96Edfa check cmd id failed");
            return modCmdRst;
        }

        // check input parameter
        EnumConstValue checkPara = Common.checkInputParas300Pin(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdC96Edfa check input para failed");
            return modCmdRst;
        }
        // Reached only when the argument check did not return DEF_VAL_ERR; the formatted
        // parameters are what get sent.
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara300Pin(cmdParas);

        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        // A send failure is passed back unchanged rather than parsed.
        if (modCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdC96Edfa handle module cmd failed");
            return modCmdData;
        }
        modCmdData = processCmdResultC96Edfa(modCmdData.getCmdOprData());
        return modCmdData;
    }

    private ModuleCmdResult processCmdResultC96Edfa(String modCmdRst) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();

        // The first space-separated token of the reply is the status code and the rest is payload.
        String[] newDataArray = modCmdRst.split(" ");

        String cmdSts = newDataArray[0];

        // Only "00" and "80" are accepted; an empty reply becomes a single empty token and is
        // rejected.
        if (!StringUtils.equals(cmdSts, "00") && !StringUtils.equals(cmdSts, "80")) {
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdRst;
        }

        // Only the status token is dropped: "80 1A 2B" yields data "1A 2B". A bare "00" gives an
        // empty range, so the data is "" with status OK.
        cmdRst.setCmdOprData(StringUtils.join(newDataArray, " ", 1, newDataArray.length));
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);

        return cmdRst;
    }
}
