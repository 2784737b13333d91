/*
 * Sends commands to C96 EDFA modules through three helpers that differ only in command-ID prefix
 * and command type. Standard IDs go out as given, extended-area IDs get the prefix "fa," and
 * debug-area IDs get "fb,". Each helper fills a ModuleMsaCmdParas and passes it to the command
 * object that the ModuleMsa constructor chose for the module's MSA type. Serial number, part
 * number and log length all use the extended area. Their results are rewritten in place after a
 * DEF_VAL_ERR check. moduleSwitch reports success without contacting the module.
 */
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

public class ModuleMsaC96Edfa extends ModuleMsaOA
{
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsaC96Edfa.class);

    public ModuleMsaC96Edfa(ModuleInfo moduleInfo, NeInfo neNetype)
    {
        super(moduleInfo, neNetype);
    }

    /**
     *执行标准MSA协议标准命令
     * @param iNeAgent AgentNBI
     * @param cmdId 命令ID
     * @param args 参数
     * @return 命令执行结果
     * @throws PipelineTaskRunException 超时异常
     */
    public ModuleCmdResult executeStdMsaCmd(INeAgent iNeAgent,String cmdId,String args)throws PipelineTaskRunException
    {

        // The ID goes out without a prefix under STD_CMD_C96_EDFA, and args is passed through
        // exactly as the caller built it.
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        cmdParas.setCmdId(cmdId);
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.STD_CMD_C96_EDFA);

        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent,cmdParas);
    }

    /**
     *执行标准MSA协议扩展区域命令
     * @param iNeAgent AgentNBI
     * @param cmdID 标准扩展命令
     * @return 命令执行结果
     * @throws PipelineTaskRunException 超时异常
     */
    private ModuleCmdResult executeExtMsaCmd(INeAgent iNeAgent,String cmdID,String args)throws PipelineTaskRunException
    {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Adds the extended-area prefix, so cmdID "c2" becomes "fa,c2"; Locale.ENGLISH keeps the
        // formatting independent of the default locale.
        cmdParas.setCmdId(String.format(Locale.ENGLISH,"fa,%s",cmdID));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.EXT_CMD_C96_EDFA);

        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent,cmdParas);
    }

    /**
     * 执行调测区域命令
     * @param iNeAgent AgentNBI
     * @param cmdID 调测区域命令
     * @param args 参数组合
     * @return 命令执行结果
     * @throws PipelineTaskRunException 超时异常
     */
    public ModuleCmdResult executeDebugMsaCmd(INeAgent iNeAgent, String cmdID, String args)throws PipelineTaskRunException
    {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Follows the same scheme as executeExtMsaCmd, but with the "fb," prefix and
        // DEBUG_CMD_C96_EDFA, so "c2" goes out as "fb,c2".
        cmdParas.setCmdId(String.format(Locale.ENGLISH,"fb,%s",cmdID));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.DEBUG_CMD_C96_EDFA);

        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent,cmdParas);
    }

    /**
     * 获取光模块序列号
     * @param iNeAgent AgentNBI
     * @return 序列号
     * @throws PipelineTaskRunException 超时异常
     */
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        String cmdId = "c2";
        String args = "00,00";

        // Sent as "fa,c2" with args "00,00"; on DEF_VAL_ERR the raw result is returned, so the
        // caller sees the failure.
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent,cmdId,args);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module serial num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        // Decodes the reply to text and writes it back over the raw data; any status other than an
        // error is then normalized to DEF_VAL_OK.
        String modSerialNum = Common.convertASCIIToString(modSerialData);
        LOGGER.info("module serial num : {} ",modSerialNum);
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);

        return cmdData;
    }

    /**
     * 获取光模块PART NUM
     * @param iNeAgent AgentNBI
     * @return 料号
     * @throws PipelineTaskRunException 超时异常
     */
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        String cmdId = "c6";
        String args = "00,00";

        // Follows the same flow as getModuleSerialNum, but with extended command c6 instead of c2.
        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent,cmdId,args);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module part num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        String modSerialNum = Common.convertASCIIToString(modSerialData);
        LOGGER.info("module part num : {} ",modSerialNum);
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);

        return cmdData;
    }

    /**
     * 模块开关模块
     * @param iNeAgent AgentNBI
     * @param status 操作类型
     * @return 命令执行结果
     */
    public EnumConstValue moduleSwitch(INeAgent iNeAgent,EnumModCmdSwitch status)
    {
        // Sends no command and ignores status, so every call reports DEF_VAL_OK.
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 下载模块日志1步骤
     * @param iNeAgent AgentNBI
     * @param modLogType 模块日志类型
     * @return 模块日志长度
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public long getModuleLogLen(INeAgent iNeAgent,String modLogType)throws PipelineTaskRunException
    {
        String cmdId = "f0";
        // The log type is appended as a third argument; for example, type "01" gives "00,00,01",
        // sent with command "fa,f0".
        String args = "00,00,"+modLogType;

        ModuleCmdResult cmdData = executeExtMsaCmd(iNeAgent,cmdId,args);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module log len failed");
            // A failed read yields 0, the same value as a zero-length log, so the return value
            // alone does not tell the two apart.
            return 0;
        }

        String modLogLen = cmdData.getCmdOprData();
        // Joining the tokens turns the reply bytes into one hex number; for example, "00 00 01 00"
        // becomes "00000100".
        String logLen = StringUtils.join(modLogLen.split(" "),"");
        LOGGER.info("module long len : {} ",logLen);

        // Parsed as unsigned base 16, so "00000100" gives 256. An empty string, text that is not
        // hex or a value wider than 64 bits throws NumberFormatException.
        return Long.parseUnsignedLong(logLen,16);
    }
}
