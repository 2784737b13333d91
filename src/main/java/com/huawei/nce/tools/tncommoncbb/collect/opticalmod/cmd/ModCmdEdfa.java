/*
 * Runs EDFA module commands on a network element and returns the reply payload without its status.
 * executeModMsaCmd accepts standard, extended and debug EDFA types. modCmdEdfa checks the command
 * id and arguments with the Common 300-pin helpers, formats the parameters and sends them via the
 * inherited handleModuleCmd. processCmdResultEdfa splits the reply and judges its status token.
 * Errors at any step return a result whose status is DEF_VAL_ERR rather than throwing, so callers
 * must check the status.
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

public class ModCmdEdfa extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmdEdfa.class);

    public ModCmdEdfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Any type outside the three EDFA commands gets a new ModuleCmdResult that this class
        // leaves unset.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_EDFA || modMsaCmdType == EnumModMsaCmdType.EXT_CMD_EDFA ||
                modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_EDFA) {
            return modCmdEdfa(iNeAgent, cmdParas);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmdEdfa(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        // Defaults to error and empty data so the early returns below need no extra setup.
        modCmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // A null or empty command id is rejected before the arguments are checked.
        if (StringUtils.isEmpty(cmdParas.getCmdId())) {
            LOGGER.error("modCmdEdfa check cmd id failed");
            return modCmdRst;
        }

        // check input parameter
        EnumConstValue checkPara = Common.checkInputParas300Pin(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdEdfa check input para failed");
            return modCmdRst;
        }
        // The formatted parameters, not the caller's, are passed to the send.
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara300Pin(cmdParas);

        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        // A failed send returns the base class's result without parsing it.
        if (modCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdEdfa handle module cmd failed");
            return modCmdData;
        }
        modCmdData = processCmdResultEdfa(modCmdData.getCmdOprData());
        return modCmdData;
    }

    private ModuleCmdResult processCmdResultEdfa(String modCmdRst) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();

        // Split on single spaces; the first token is the status code and the rest is payload.
        String[] newDataArray = modCmdRst.split(" ");

        String cmdSts = newDataArray[0];

        // Success means a status of "00" or "80"; an empty reply becomes a single empty token and
        // fails.
        if (!StringUtils.equals(cmdSts, "00") && !StringUtils.equals(cmdSts, "80")) {
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdRst;
        }

        // Drops just the status token: "00 0A 0B" gives "0A 0B". A reply of only "00" leaves an
        // empty range, so the data is "" while the status is OK.
        cmdRst.setCmdOprData(StringUtils.join(newDataArray, " ", 1, newDataArray.length));
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);

        return cmdRst;
    }
}
