/*
 * Runs one command type on a WSS 8862 module as a string exchange. It checks the command id and
 * arguments with Common.checkInputParasWss8860, then passes both through
 * Common.convertStringToASCII and writes them back into the caller's parameters. It then hands
 * them to the inherited handleModuleCmd, which builds the frame, sends it and parses the reply. On
 * success it passes the returned data through Common.convertASCIIToString.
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

public class ModCmdWss8862 extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmdWss8862.class);

    public ModCmdWss8862(final ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas) throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Only STD_CMD_WSS_8862 is handled here; any other type gets a newly constructed result
        // whose status and data are not set in this class.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_WSS_8862) {
            return modStrCmdWss8862(iNeAgent, cmdParas);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modStrCmdWss8862(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas) throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        // The result starts as an error with empty data, so the early return after a failed
        // parameter check reports failure.
        modCmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        EnumConstValue checkPara = Common.checkInputParasWss8860(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmdWss8862 check cmd id failed");
            return modCmdRst;
        }
        String newCmdId = Common.convertStringToASCII(cmdParas.getCmdId());
        String newArgs = Common.convertStringToASCII(cmdParas.getArgs());
        // These setters change the caller's own parameter object, so after this call it holds the
        // converted values; passing the same object in again would convert them a second time.
        cmdParas.setCmdId(newCmdId);
        cmdParas.setArgs(newArgs);

        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, cmdParas);
        // On failure the result goes back without converting its data back.
        if (modCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modStrCmdWss8862 handle module cmd failed");
            return modCmdData;
        }
        modCmdData.setCmdOprData(Common.convertASCIIToString(modCmdData.getCmdOprData()));
        // Any non-error status from parsing is reported as DEF_VAL_OK once the data has been
        // converted back.
        modCmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        return modCmdData;
    }
}
