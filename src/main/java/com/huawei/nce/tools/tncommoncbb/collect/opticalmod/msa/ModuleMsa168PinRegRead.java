/*
 * Reads identity and version data from 168-pin coherent modules through register reads. Every read
 * goes through executeRegReadCmd, which packs an address and a length into a
 * REG_READ_CMD_COH_168PIN parameter set. It hands that set to the command object that the
 * ModuleMsa constructor chose for the module's MSA type. Each getter first checks for DEF_VAL_ERR
 * and returns that result untouched. Otherwise it rewrites the result's data field in place, by
 * stripping spaces, decoding ASCII or formatting a dotted version. The part number has no register
 * formula here, so it comes back as an empty result.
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
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;

public abstract class ModuleMsa168PinRegRead extends ModuleMsa
{
    private final static Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsa168PinRegRead.class);

    public ModuleMsa168PinRegRead(ModuleInfo moduleInfo, NeInfo neInfo)
    {
        super(moduleInfo, neInfo);
    }

    /**
     * 执行168Pin相干寄存器读命令
     * @param iNeAgent AgentNBI
     * @param regAddr 寄存器起始地址
     * @param regLen 寄存器长度
     * @return 操作结果
     */
    public ModuleCmdResult executeRegReadCmd(INeAgent iNeAgent, String regAddr, String regLen)throws PipelineTaskRunException
    {
        // Only the address, the length and the command type are filled in; how they become a
        // device request is left to executeModMsaCmd.
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        cmdParas.setRegAddr(regAddr);
        cmdParas.setRegLen(regLen);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.REG_READ_CMD_COH_168PIN);

        // The result object returned here is the one that every getter below checks and then edits
        // in place.
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent,cmdParas);
    }

    /**
     * 获取Pin模块寄存器状态
     * @param iNeAgent AgentNBI
     * @param regAddr 寄存器起始地址
     * @param regLen 寄存器长度
     * @return 去除空格后的寄存器值
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleReg(INeAgent iNeAgent,String regAddr,String regLen)throws PipelineTaskRunException
    {
        ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, regAddr, regLen);
        // On failure the result goes back unchanged, so the caller still sees DEF_VAL_ERR.
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module reg(addr:{} len:{}) failed!",regAddr,regLen);
            return cmdData;
        }

        // Removes every space character (only spaces, not tabs or newlines); for example, "0a 1b
        // 2c" becomes "0a1b2c".
        String regVal = cmdData.getCmdOprData().replaceAll(" ","");
        cmdData.setCmdOprData(regVal);
        return cmdData;
    }

    /**
     * 获取模块PART_NUM，该公式未定义
     * @param iNeAgent AgentNBI
     * @return 无
     */
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent)
    {
        // Returns a fresh default result without sending any command, and throws nothing.
        return new ModuleCmdResult();
    }

    /**
     * 获取光模块序列号
     * @param iNeAgent AgentNBI
     * @return 序列号
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        String regAddr = "8044";
        String regNum ="10";
        ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, regAddr, regNum);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module serialNum failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        // The raw reply is decoded to text by Common.convertASCIIToString and stored back over the
        // raw data.
        String modSerialNum = Common.convertASCIIToString(modSerialData);
        LOGGER.info("module serial num : {} ",modSerialNum);
        // Any status other than DEF_VAL_ERR is forced to DEF_VAL_OK here, whereas
        // getModuleManuDate below keeps the status that the command returned.
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);

        return cmdData;
    }

    /**
     *获取光模块生产日期
     * @param iNeAgent AgentNBI
     * @return 光模块生产日期
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModuleManuDate(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        String regAddr = "8054";
        String regNum ="8";
        ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, regAddr, regNum);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module ManuDate failed");
            return cmdData;
        }

        String modManuDate = Common.convertASCIIToString(cmdData.getCmdOprData());
        LOGGER.info("module manu data : {} ",modManuDate);
        cmdData.setCmdOprData(modManuDate);

        return cmdData;
    }

    /**
     * 获取模块PCB版本号
     * @param iNeAgent AgentNBI
     * @return PCB版本号
     * @throws PipelineTaskRunException AgentNBI获取是否为超时异常
     */
    public ModuleCmdResult getModulePcbVer(INeAgent iNeAgent)throws PipelineTaskRunException
    {
        String regAddr = "806a";
        String regLen ="2";
        ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, regAddr, regLen);
        if(cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module pcb ver failed");
            return cmdData;
        }

        // Splits on single spaces and uses the first four tokens, so a reply with fewer than four
        // tokens throws ArrayIndexOutOfBoundsException.
        String[] dataArr = cmdData.getCmdOprData().split(" ");
        String dataH = dataArr[0]+dataArr[1];
        String dataL = dataArr[2]+dataArr[3];
        // Each pair is parsed as hex and printed in decimal. For example, a reply of "00 01 00 0a"
        // gives high "0001"=1 and low "000a"=10, so the result is "1.10". Tokens that are not hex
        // throw NumberFormatException.
        String pcb = String.format(Locale.ENGLISH,"%s.%s",Integer.parseInt(dataH,16),Integer.parseInt(dataL,16));
        cmdData.setCmdOprData(pcb);

        return cmdData;
    }
}
