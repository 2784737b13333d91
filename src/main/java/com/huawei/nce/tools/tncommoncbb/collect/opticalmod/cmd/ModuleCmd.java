/*
 * Base for module command classes: each instance pairs a frame builder with a matching reply
 * parser, chosen once in the constructor from the module's MSA type. handleModuleCmd runs the
 * fixed sequence of building the frame, sending it through SendCmd.sendModuleCmd and parsing the
 * device's echo. It stops at the first step whose status is DEF_VAL_ERR. Subclasses implement
 * executeModMsaCmd to select and prepare a command before calling handleModuleCmd.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrm;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrm168PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrm300PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrmC96Edfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrmEdfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrmRaman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmddefrm.CmdDeFrmWss8862;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrm;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrm168PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrm300PinCoh;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrmC96Edfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrmC96Raman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrmEdfa;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrmRaman;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm.CmdMkFrmWss8862;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

public abstract class ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleCmd.class);

    /**
     * Both final and set only in the constructor, so a builder and parser pair stays fixed for the
     * object's lifetime.
     */
    private final CmdMkFrm cmdMkFrm;
    private final CmdDeFrm cmdDeFrm;

    /**
     * Types are compared with ==, so a null or any unlisted MSA type falls through to the last
     * branch.
     */
    ModuleCmd(final ModuleInfo moduleInfo, NeInfo neInfo) {
        if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_300PIN) {
            this.cmdMkFrm = new CmdMkFrm300PinCoh(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrm300PinCoh(moduleInfo, neInfo);
        } else if (moduleInfo.getModMsaType() == EnumModMsaType.COH_MOD_168PIN) {
            this.cmdMkFrm = new CmdMkFrm168PinCoh(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrm168PinCoh(moduleInfo, neInfo);
        } else if (moduleInfo.getModMsaType() == EnumModMsaType.WSS_MOD_8862) {
            this.cmdMkFrm = new CmdMkFrmWss8862(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrmWss8862(moduleInfo, neInfo);
        } else if (moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_RAMAN) {
            this.cmdMkFrm = new CmdMkFrmRaman(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrmRaman(moduleInfo, neInfo);
        } else if (moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_EDFA) {
            this.cmdMkFrm = new CmdMkFrmEdfa(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrmEdfa(moduleInfo, neInfo);
        } else if (moduleInfo.getModMsaType() == EnumModMsaType.OA_MOD_C96EDFA) {
            this.cmdMkFrm = new CmdMkFrmC96Edfa(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrmC96Edfa(moduleInfo, neInfo);
        } else {
            // The fallback uses the C96 Raman builder together with the C96 EDFA parser, the same
            // parser as the C96 EDFA branch above.
            this.cmdMkFrm = new CmdMkFrmC96Raman(moduleInfo, neInfo);
            this.cmdDeFrm = new CmdDeFrmC96Edfa(moduleInfo, neInfo);
        }
    }

    /**
     * Packed module cmd and send to network element
     *
     * @param iNeAgent  : utility class for sending commands to network element
     * @param cmdParas  : parameters needed by module cmd
     * @return cmdRst   : result of module cmd
     * @throws PipelineTaskRunException the pipeline task run exception
     */
    public abstract ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas) throws PipelineTaskRunException;

    /**
     * The same cmdParas object is passed to both the builder and the parser, so any changes a
     * subclass made before this call are seen by both.
     */
    public ModuleCmdResult handleModuleCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas) throws PipelineTaskRunException {
        ModuleCmdResult modCmdSend = this.cmdMkFrm.modMsaCmdMkFrm(cmdParas);
        // Logged before the status check, so a failed build is logged too.
        LOGGER.info("module cmd send:{}", modCmdSend.getCmdOprData());
        // If building fails, nothing is sent, and the builder's own result is returned to the
        // caller.
        if (modCmdSend.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return modCmdSend;
        }

        String cmdSend = modCmdSend.getCmdOprData();
        // sendModuleCmd retries up to three times while the echo contains "fail", and reports
        // DEF_VAL_ERR once the retries are used up. Its data is the raw echo.
        modCmdSend = SendCmd.sendModuleCmd(iNeAgent, cmdSend);
        if (modCmdSend.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return modCmdSend;
        }

        // The parser receives the original parameters and the raw echo, and its result, including
        // its status, is returned unchanged.
        ModuleCmdResult modCmdData = this.cmdDeFrm.modMsaCmdDeFrm(cmdParas, modCmdSend.getCmdOprData());
        LOGGER.info("module cmd result:{}", modCmdData.getCmdOprData());
        return modCmdData;
    }

}
