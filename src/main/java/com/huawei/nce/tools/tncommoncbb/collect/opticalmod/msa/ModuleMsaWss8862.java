/*
 * Queries and controls a WSS module through MSA text commands. Each public override builds a
 * command id and an argument string and sends them through one private helper tagged with the WSS
 * 8862 standard command type. It then reduces the text reply. Replies whose status is DEF_VAL_ERR
 * are returned as they are, or turned into an error value, without parsing. The serial and part
 * number reads share one query and differ only in how the reply is reduced; the switch writes its
 * state and then reads it back.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.msa;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdSwitch;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

public class ModuleMsaWss8862 extends ModuleMsaOA {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsaWss8862.class);

    /**
     * constructor
     *
     * @param moduleInfo moduleInfo
     * @param neInfo neInfo
     */
    public ModuleMsaWss8862(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * The id and argument strings go into the parameters unchanged. Callers that encode the value
     * in the id itself, as moduleSwitch does, pass an empty argument string. Execution is
     * delegated to the command instance inherited from the parent class.
     */
    private ModuleCmdResult executeStdMsaCmd(INeAgent iNeAgent, String cmdId, String args) throws PipelineTaskRunException {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        cmdParas.setCmdId(cmdId);
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.STD_CMD_WSS_8862);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    /**
     * GET:IDN.1:{VendorSerialNumber}
     */
    @Override
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "GET:IDN.1:";
        String args = "VendorSerialNumber";
        // std cmd for msa module
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module serial num failed.");
            return cmdData;
        }
        String modSerialData = cmdData.getCmdOprData();
        // The reply carries a label such as "VendorSerialNumber:". The pattern accepts either case
        // on the three capital letters and removes every occurrence, so "vendorSerialnumber:AB12"
        // becomes "AB12". A reply without the label is kept whole.
        String modSerialNum = modSerialData.replaceAll("[Vv]endor[Ss]erial[Nn]umber:", "");
        LOGGER.info("module serial num : {} ", modSerialNum);
        // The same result object is returned with its data replaced by the stripped serial; its
        // status is kept.
        cmdData.setCmdOprData(modSerialNum);
        return cmdData;
    }

    /**
     * GET:IDN.1:{VendorSerialNumber}
     */
    @Override
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent) throws PipelineTaskRunException {
        String cmdId = "GET:IDN.1:";
        String args = "VendorSerialNumber";
        // std cmd for msa module
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module part num failed.");
            return cmdData;
        }
        String modSerialData = cmdData.getCmdOprData();
        String modSerialNum = modSerialData.replaceAll("[Vv]endor[Ss]erial[Nn]umber:", "");
        LOGGER.info("module part num : {} ", modSerialNum);
        // The first six characters of the stripped serial serve as the bar code prefix. A serial
        // shorter than six characters makes substring throw StringIndexOutOfBoundsException, which
        // is not caught here.
        String mod030Barcode = modSerialNum.substring(0, 6);

        // map bar code prefix to module type
        EnumModType modRealType = EnumModType.getModTypeByBarCode(mod030Barcode);
        // The caller receives the enum constant name of the mapped module type, not the serial
        // itself.
        cmdData.setCmdOprData(modRealType.name());
        return cmdData;
    }

    /**
     * EMDSET:RIGHT.1:EN=0x00
     *
     * @param iNeAgent iNeAgent
     * @param status switch status to set
     * @return DEF_VAL_OK if the switch state was set and verified, otherwise DEF_VAL_ERR
     * @throws PipelineTaskRunException single task run time exception
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException {
        int valState;
        // Only open and close are accepted, mapped to 1 and 0; any other value fails before a
        // command is sent.
        if (status.equals(EnumModCmdSwitch.SWITCH_OPEN)) {
            valState = 1;
        } else if (status.equals(EnumModCmdSwitch.SWITCH_CLOSE)) {
            valState = 0;
        } else {
            LOGGER.error("module switch input error.");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // Up to two attempts are made. A failed write, a failed readback, or a readback that
        // differs from the requested state moves on to the next attempt, so at most four commands
        // are sent before DEF_VAL_ERR.
        for (int i = 0; i < 2; i++) {
            // The state digit completes the hex byte, so opening sends "EMDSET:RIGHT.1:EN=0x01"
            // and closing sends "EMDSET:RIGHT.1:EN=0x00".
            String cmdId = "EMDSET:RIGHT.1:EN=0x0" + valState;
            ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, "");
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                continue;
            }

            // check set ok
            cmdId = "EMDGET:RIGHT.1";
            cmdData = executeStdMsaCmd(iNeAgent, cmdId, "");
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                continue;
            }
            // Only the last character of the readback is parsed as the state, so a reply ending in
            // "1" counts as open. A reply ending in a non-digit throws NumberFormatException, and
            // an empty reply makes substring throw.
            int switchSts = Integer.parseInt(cmdData.getCmdOprData().substring(cmdData.getCmdOprData().length() - 1));
            if (switchSts == valState) {
                return EnumConstValue.DEF_VAL_OK;
            }

        }
        return EnumConstValue.DEF_VAL_ERR;
    }

    /**
     * UPLOAD:GETLEN.1:TYPE={log type in decimal}
     *
     * @param iNeAgent  iNeAgent
     * @param modLogType moduleLogType
     * @return LongLen
     * @throws PipelineTaskRunException single task run time exception
     */
    @Override
    public long getModuleLogLen(INeAgent iNeAgent, String modLogType) throws PipelineTaskRunException {
        // The log type arrives as hex text and is sent in decimal, so "1A" becomes "TYPE=26".
        // Input that is not hex throws NumberFormatException before any command is sent.
        int decLogType = Integer.parseInt(modLogType, 16);
        String cmdId = "UPLOAD:GETLEN.1:";
        String args = "TYPE=" + decLogType;
        // std cmd for msa module
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module log len failed.");
            // Zero is returned on command failure, so callers cannot tell a failed read from a log
            // of length zero.
            return 0;
        }
        String logLenData = cmdData.getCmdOprData();
        String logLen = logLenData.replaceAll("val=", "");
        LOGGER.info("module long len : {} ", logLen);

        // A reply such as "val=1024" is reduced to "1024". Unsigned parsing accepts values up to
        // 2^64-1, and values above Long.MAX_VALUE come back as negative longs.
        return Long.parseUnsignedLong(logLen);
    }


}
