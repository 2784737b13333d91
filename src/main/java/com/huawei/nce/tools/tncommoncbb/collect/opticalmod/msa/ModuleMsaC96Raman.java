package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * clss ModuleMsaC96Raman
 */
public class ModuleMsaC96Raman extends ModuleMsaOA {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsaC96Raman.class);

    /**
     * ModuleMsaC96Raman constructor
     * @param moduleInfo module information
     * @param neInfo neid information
     */
    public ModuleMsaC96Raman(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * execute module extended MSA command
     * @param iNeAgent snmp handler instance
     * @param cmdId command ID
     * @param args MSA command OID parameters
     * @return execute result
     * @throws PipelineTaskRunException call exception
     */
    private ModuleCmdResult executeExtMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Extended commands are sent with "f9," put before the given ID, so "c2" goes out as
        // "f9,c2". Callers pass only the bare ID.
        cmdParas.setCmdId(String.format(Locale.ENGLISH, "f9,%s", cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.EXT_CMD_C96_RAMAN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    /**
     * execute module debug MSA command
     * @param iNeAgent snmp handler instance
     * @param cmdId command ID
     * @param args MSA command OID parameters
     * @return execute result
     * @throws PipelineTaskRunException call exception
     */
    public ModuleCmdResult executeDebugMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Debug commands use the "fb," prefix and the debug command type instead. The two paths
        // differ only in these two values.
        cmdParas.setCmdId(String.format(Locale.ENGLISH, "fb,%s", cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.DEBUG_CMD_C96_RAMAN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    /**
     * get module serial number
     * @param iNeAgent snmp handler instance
     * @return module serial number
     * @throws PipelineTaskRunException call exception
     */
    @Override
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "c2";
        String args = "00,00";
        // The serial and part number queries both go through the extended path with the fixed
        // argument "00,00".
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent, cmdId, args);
        // Only DEF_VAL_ERR counts as failure. The result is returned unchanged, so the caller
        // still sees its status and data.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module serial num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();

        // The reply holds ASCII codes. It is turned into text and replaces the raw data, and the
        // status is then forced to DEF_VAL_OK whatever non-error value came back.
        String modSerialNum = Common.convertASCIIToString(modSerialData);
        LOGGER.info("module serial num : {} ", modSerialNum);

        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);

        return cmdData;
    }

    /**
     * get module part number
     * @param iNeAgent snmp handler instance
     * @return execute result
     * @throws PipelineTaskRunException call exception
     */
    @Override
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "c6";
        String args = "00,00";
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module part num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        String modSerialNum = Common.convertASCIIToString(modSerialData);
        LOGGER.info("module part num : {} ", modSerialNum);

        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);

        return cmdData;
    }


    /**
     * module switch
     * @param iNeAgent snmp handler instance
     * @param status enum module cmd type
     * @return execute result
     * @throws PipelineTaskRunException call exception
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException {
        String cmdId1 = "01";
        String cmdId2 = "02";
        int valState;
        // Any value other than SWITCH_OPEN writes 0. A null status throws here.
        if (status.equals(EnumModCmdSwitch.SWITCH_OPEN)) {
            valState = 3;
        }else {
            valState = 0;
        }

        String args = String.format(Locale.ENGLISH, "%s", valState);
        int cnt;
        // There are at most two tries. A try counts only if the write succeeds and the read-back
        // value matches. A failed write skips the read and moves on to the next try.
        for (cnt = 0; cnt < 2; cnt++) {
            // setting module switch
            ModuleCmdResult cmdData = executeDebugMsaCmd(iNeAgent, cmdId1, args);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK) {
                // query module switch
                cmdData = executeDebugMsaCmd(iNeAgent, cmdId2, "");
                if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK) {
                    // The read-back is parsed as decimal once spaces are removed, so " 3" gives 3.
                    // A non-numeric reply throws NumberFormatException out of this method.
                    if (Integer.parseInt(cmdData.getCmdOprData().replaceAll(" ", "")) == valState) {
                        break;
                    }
                }
            }
        }

        // cnt stays below 2 only when the loop ended by break, so reaching 2 means neither try was
        // confirmed.
        if (cnt >= 2) {
            String msg = String.format(Locale.ENGLISH, "set module equip on-off monitor (%s) failed", status);
            LOGGER.error(msg);
            return EnumConstValue.DEF_VAL_ERR;
        }

        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * get module log length
     * @param iNeAgent snmp handler instance
     * @param modLogType module log type
     * @return length of module log
     * @throws PipelineTaskRunException call exception
     */
    @Override
    public long getModuleLogLen(INeAgent iNeAgent, String modLogType) throws PipelineTaskRunException {
        String cmdId = "f0";
        // The log type is appended as the third argument after the fixed "00,00".
        String args = "00,00," + modLogType;
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent, cmdId, args);
        // On failure the length is 0, the same value a module reporting an empty log gives.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log len failed");
            return 0L;
        }

        String modLogLen = cmdData.getCmdOprData();
        // Spaces between reply bytes are removed and the rest is read as unsigned hex. For
        // example, "00 00 01 0A" becomes "0000010A", which is 266. An empty reply, a non-hex reply
        // or more than 16 hex digits throws NumberFormatException.
        String logLen = StringUtils.join(modLogLen.split(" "),"");
        LOGGER.info("module long len : {} ", logLen);

        return Long.parseUnsignedLong(logLen,16);
    }

    /**
     * trigger file generation
     * @param iNeAgent snmp handler instance
     * @return file generation result
     * @throws PipelineTaskRunException call exception
     */
    @Override
    public EnumConstValue triggerFileGeneration(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "91";
        String args = "0E,00,00,0,0,0,0";
        ModuleCmdResult cmdData = executeDebugMsaCmd(iNeAgent, cmdId, args);
        // Unlike the queries, only an explicit DEF_VAL_OK counts as success here. Any other status
        // maps to DEF_VAL_ERR.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK) {
            return EnumConstValue.DEF_VAL_OK;
        }
        return EnumConstValue.DEF_VAL_ERR;
    }
}
