/*
 * Runs coherent 300-pin module commands on a network element and reduces each reply to its
 * payload. executeModMsaCmd filters by command type. modCmd300PinCoh then validates the command id
 * and arguments, reformats the parameters through Common and sends them with the inherited
 * handleModuleCmd. processCmdResult300PinCoh finally checks the reply's status token. Failures at
 * each stage come back as an error-status result rather than an exception, so callers must test
 * getCmdOprStatus.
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

public class ModCmd300PinCoh extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmd300PinCoh.class);

    public ModCmd300PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Only these three coherent 300-pin types are handled; any other type gets a new
        // ModuleCmdResult with nothing set here, so its status is whatever that class defaults to.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_COH_300PIN ||
                modMsaCmdType == EnumModMsaCmdType.HW_EXT_CMD_COH_300PIN ||
                modMsaCmdType == EnumModMsaCmdType.HW_STD_CMD_COH_300PIN) {
            return modCmd300PinCoh(iNeAgent, cmdParas);
        }
        return new ModuleCmdResult();
    }

    private ModuleCmdResult modCmd300PinCoh(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
            throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        // Status and data are preset to error and empty, so every early return below reports
        // failure with no further setup.
        modCmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // isEmpty rejects both a null and an empty command id.
        if (StringUtils.isEmpty(cmdParas.getCmdId())) {
            LOGGER.error("modCmd300PinCoh check cmd id failed");
            return modCmdRst;
        }

        // check input parameter
        EnumConstValue checkPara = Common.checkInputParas300Pin(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmd300PinCoh check input para failed");
            return modCmdRst;
        }
        // Runs only after the argument check passes; the returned parameters, not cmdParas, are
        // what gets sent.
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara300Pin(cmdParas);

        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        // A failed send is returned as it came back from the base class, keeping whatever data it
        // holds.
        if (modCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modCmd300PinCoh handle module cmd failed");
            return modCmdData;
        }
        modCmdData = processCmdResult300PinCoh(modCmdData.getCmdOprData());
        return modCmdData;
    }

    private ModuleCmdResult processCmdResult300PinCoh(String modCmdRst) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();

        // The reply is a space-separated token string whose first token is the status code.
        String[] newDataArray = modCmdRst.split(" ");

        String cmdSts = newDataArray[0];

        // Only "00" and "80" count as success; an empty reply splits to a single empty token and
        // fails here.
        if (!StringUtils.equals(cmdSts, "00") && !StringUtils.equals(cmdSts, "80")) {
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdRst;
        }

        // Two leading tokens are dropped: for "00 1A 2B 3C" the data becomes "2B 3C". A reply of
        // just "00" gives an empty index range, so the data is "" while the status is OK.
        cmdRst.setCmdOprData(StringUtils.join(newDataArray, " ", 2, newDataArray.length));
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);

        return cmdRst;
    }
}
