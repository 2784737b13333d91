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
 * clss ModuleMsaRaman
 */
public class ModuleMsaRaman extends ModuleMsaOA {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsaRaman.class);

    /**
     * ModuleMsaRaman constructor
     * @param moduleInfo module information
     * @param neInfo neid information
     */
    public ModuleMsaRaman(ModuleInfo moduleInfo, NeInfo neInfo) {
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
    private ModuleCmdResult executeStdMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Standard commands are sent with the bare ID. This class reads the serial number, part
        // number and log length through this path, not the extended one.
        cmdParas.setCmdId(cmdId);
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.STD_CMD_RAMAN);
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
    public ModuleCmdResult executeExtMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // The extended path here uses the "fb," prefix with the EXT_CMD_RAMAN type. The other
        // module classes use the same prefix for debug commands, so only the command type tells
        // the two apart.
        cmdParas.setCmdId(String.format(Locale.ENGLISH, "fb,%s", cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.EXT_CMD_RAMAN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    /**
     * get module serial number
     * @param iNeAgent snmp handler instance
     * @return execute result
     * @throws PipelineTaskRunException running exception
     */
    @Override
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "c2";

        // An empty argument string is sent, unlike the "00,00" used by the extended queries in the
        // other module classes.
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, "");
        // Only DEF_VAL_ERR returns early. Any other status is decoded and then set to DEF_VAL_OK.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module serial num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();

        // The ASCII-coded reply is replaced by its text before returning.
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
     * @throws PipelineTaskRunException running exception
     */
    @Override
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "c6";
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, "");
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
     * @param status module cmd execute type
     * @return command execute status
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) {
        // Always reports success without sending a command.
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * get module log length
     * @param iNeAgent snmp handler instance
     * @param modLogType log type
     * @return module log length
     * @throws PipelineTaskRunException running exception
     */
    @Override
    public long getModuleLogLen(INeAgent iNeAgent, String modLogType) throws PipelineTaskRunException {
        String cmdId = "f0";
        // The log type is the whole argument list, with no "00,00" before it.
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, modLogType);
        // On failure 0 is returned, the same value as a reported empty log.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log len failed");
            return 0L;
        }

        String modLogLen = cmdData.getCmdOprData();
        // Spaces are dropped and the rest is read as unsigned hex, so "01 00" becomes "0100",
        // which is 256. Empty or non-hex data, or more than 16 digits, throws
        // NumberFormatException.
        String logLen = StringUtils.join(modLogLen.split(" "),"");
        LOGGER.info("module long len : {} ", logLen);

        return Long.parseUnsignedLong(logLen,16);
    }
}
