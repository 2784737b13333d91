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
 * clss ModuleMsaEdfa
 */
public class ModuleMsaEdfa extends ModuleMsaOA {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsaEdfa.class);

    /**
     * ModuleMsaEdfa constructor
     * @param moduleInfo module information
     * @param neInfo neid information
     */
    public ModuleMsaEdfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * execute module standard MSA command
     * @param iNeAgent snmp handler instance
     * @param cmdId command ID
     * @param args MSA command OID parameters
     * @return execute result
     * @throws PipelineTaskRunException call exception
     */
    public ModuleCmdResult executeStdMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Standard commands go out with the ID unchanged. Only the extended and debug paths add a
        // prefix.
        cmdParas.setCmdId(cmdId);
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.STD_CMD_EDFA);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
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
        // Extended commands get the "fa," prefix here, so "c2" is sent as "fa,c2". This differs
        // from the "f9," prefix used by ModuleMsaC96Raman.
        cmdParas.setCmdId(String.format(Locale.ENGLISH, "fa,%s", cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.EXT_CMD_EDFA);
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
        // Debug commands share the "fb," prefix with ModuleMsaC96Raman but carry the EDFA debug
        // type.
        cmdParas.setCmdId(String.format(Locale.ENGLISH, "fb,%s", cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.DEBUG_CMD_EDFA);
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
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent, cmdId, args);
        // Only DEF_VAL_ERR stops here. Any other status goes on to decoding and is then
        // overwritten with DEF_VAL_OK.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module serial num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();

        // The ASCII-coded reply is replaced by its text, so callers receive the readable serial
        // number in the data field.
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

        // The part number uses the same decoding as the serial number. Only the command ID
        // differs.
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
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) {
        // No command is sent. The switch always reports success, so callers that check the result
        // carry on as if it had been applied.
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
        String args = "00,00," + modLogType;
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent, cmdId, args);
        // A failed query yields 0, the same value as a zero-length log.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log len failed");
            return 0L;
        }

        String modLogLen = cmdData.getCmdOprData();
        // Reply bytes are joined without spaces and read as unsigned hex, so "00 00 00 40" gives
        // 64. An empty reply, a non-hex reply or more than 16 digits throws NumberFormatException.
        String logLen = StringUtils.join(modLogLen.split(" "),"");
        LOGGER.info("module long len : {} ", logLen);

        return Long.parseUnsignedLong(logLen,16);
    }
}
