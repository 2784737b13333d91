/*
 * Runs C96 Raman module commands on a network element and returns each reply without its status
 * token. executeModMsaCmd selects only the extended and debug C96 Raman types. modCmdC96Raman
 * validates the command id and arguments with the Common 300-pin helpers, formats the parameters
 * and sends them through the inherited handleModuleCmd. processCmdResultC96Raman decides success
 * from the reply's first token. Every failure path returns a result with DEF_VAL_ERR status
 * instead of throwing.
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

public class ModCmdC96Raman extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmdC96Raman.class);

    public ModCmdC96Raman(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // No standard command type is accepted here, only extended and debug; anything else gets a
        // new ModuleCmdResult left unset by this class.
        if (modMsaCmdType == EnumModMsaCmdType.EXT_CMD_C96_RAMAN ||
                modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_C96_RAMAN) {
            return modCmdC96Raman(iNeAgent, cmdParas);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmdC96Raman(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        // Error status and empty data are set first so each check below can return this object
        // unchanged on failure.
        modCmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // Rejects a null or empty command id before any argument check.
        if (StringUtils.isEmpty(cmdParas.getCmdId())) {
            LOGGER.error("modCmdC96Raman check cmd id failed");
            return modCmdRst;
        }

        // check input parameter
        EnumConstValue checkPara = Common.checkInputParas300Pin(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdC96Raman check input para failed");
            return modCmdRst;
        }
        // Formatting happens only after validation succeeds, and the formatted parameters replace
        // cmdParas for the send.
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara300Pin(cmdParas);

        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        // The base class's failure result is returned as is, without parsing its data.
        if (modCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdC96Raman handle module cmd failed");
            return modCmdData;
        }
        modCmdData = processCmdResultC96Raman(modCmdData.getCmdOprData());
        return modCmdData;
    }

    private ModuleCmdResult processCmdResultC96Raman(String modCmdRst) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();

        // Tokens are split on single spaces; token 0 is the status code.
        String[] newDataArray = modCmdRst.split(" ");

        String cmdSts = newDataArray[0];

        // Only "00" and "80" mean success; an empty reply splits to one empty token and fails.
        if (!StringUtils.equals(cmdSts, "00") && !StringUtils.equals(cmdSts, "80")) {
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdRst;
        }

        // The status token is removed: "00 3C 4D" yields "3C 4D". A reply of only "80" leaves an
        // empty range, so the data is "" with status OK.
        cmdRst.setCmdOprData(StringUtils.join(newDataArray, " ", 1, newDataArray.length));
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        return cmdRst;
    }
}
