/*
 * Implements MSA register access for 168-pin modules on top of the inherited register read, adding
 * writes and indirect "select then read" queries. executeRegWriteCmd is the only place that builds
 * a write command, and most queries go through setChnWithCheck: it writes a selector register,
 * reads it back and compares the value before the data register is read. The order matters because
 * each data register (for example 902c, 9011, 9024, 906e) returns whatever the preceding selector
 * writes chose. Laser register access chains setLaserId, sendLaserCmd and getLaserRegCmdResult,
 * and may continue into getLaserAeaReg. The laser id cached in ModuleInfo is shared state:
 * laserPollSwitch sets it and setLaserId reads and updates it.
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
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModLsrType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * ModuleMsa168PinRegWrite <br>
 *
 */
public abstract class ModuleMsa168PinRegWrite extends ModuleMsa168PinRegRead {
    /**
     * Logger for every failure and result message in this class; some calls pre-format with
     * String.format and others use {} placeholders.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsa168PinRegWrite.class);

    /**
     * Passes the module and NE descriptors unchanged to the read-side base class, which owns the
     * command instance used by every method here.
     */
    public ModuleMsa168PinRegWrite(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    //-----------------------------------------
    //-- 基本MSA操作
    /**
     * 执行MSA命令-寄存器写操作 <br>
     */
    public ModuleCmdResult executeRegWriteCmd(INeAgent iNeAgent, String regAddr, String regLen, String regData)
            throws PipelineTaskRunException {
        // A fresh parameter object is built per call, so no register address, length or data
        // carries over from an earlier command.
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        cmdParas.setRegAddr(regAddr);
        cmdParas.setRegLen(regLen);
        cmdParas.setRegData(regData);

        // The command type selects the coherent 168-pin write variant; reads use the inherited
        // executeRegReadCmd, not this method.
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.REG_WRITE_CMD_COH_168PIN);

        // Any transport failure comes back as a result whose status is DEF_VAL_ERR, which callers
        // check; PipelineTaskRunException propagates unchanged.
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    /**
     * 下发设置模块寄存器命令
     *
     * @param regAddr 寄存器地址
     * @param regLen  读寄存器长度
     * @param regData 寄存器数据
     * @return 执行结果及结果数据
     */
    public ModuleCmdResult setModuleReg(INeAgent iNeAgent, String regAddr, String regLen, String regData)
            throws PipelineTaskRunException {
        // Plain write with no read-back check; use setChnWithCheck when the written value must be
        // confirmed.
        ModuleCmdResult cmdData = executeRegWriteCmd(iNeAgent, regAddr, regLen, regData);

        // Only logs on failure, and the same result object is returned on both paths, so callers
        // must still inspect its status.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("set module reg(addr:%s len:%s data:%s) failed!", regAddr, regLen, regData);
            return cmdData;
        }

        return cmdData;
    }

    /**
     * MSA命令下发模块开关指令 <br>
     *
     * @param status 开关状态
     * @return 配置结果
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException {
        String regData;
        // Any status other than SWITCH_OPEN, including close variants, selects the second data
        // pattern.
        if (status == EnumModCmdSwitch.SWITCH_OPEN) {
            regData = "C8 57 4D 44";
        } else {
            regData = "C8 57 4D 43";
        }
        // Two 16-bit words at b000, matching the four bytes in regData; the write goes through
        // setModuleReg and is not read back.
        String regAddr = "b000";
        String regNum = "2";
        ModuleCmdResult cmdData = setModuleReg(iNeAgent, regAddr, regNum, regData);
        // Collapses the command result to OK or ERR, so any data returned by the write is
        // discarded.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return EnumConstValue.DEF_VAL_ERR;
        }

        return EnumConstValue.DEF_VAL_OK;
    }

    //-----------------------------------------
    //-- 模块异常检测
    /**
     * 获取模块版本信息 <br>
     * -获取内置版本信息 <br>
     *
     * @param verType -模块版本:Bios,(Ecs)Bios,SDK(Bios)等
     * @return 查询结果以及获取的版本信息
     */
    @Override
    public ModuleCmdResult getModuleVer(INeAgent iNeAgent, String verType) throws PipelineTaskRunException {
        String verId;
        // Prefix checks run before exact matches, so any "Ecs..." or "SDK..." name is resolved
        // only by its own table; an unknown name there, such as "EcsFoo", yields an empty id and
        // an error result instead of falling through to the soft-version table.
        if (StringUtils.startsWithIgnoreCase(verType, "Ecs")) {
            verId = getModuleEcsVerId(verType);
        } else if (StringUtils.startsWithIgnoreCase(verType, "SDK")) {
            verId = getModuleSdkVerId(verType);
        } else if (StringUtils.equalsIgnoreCase(verType, "PCB")) {
            // PCB and ChipReg versions are not read through the 9000 version-id mailbox, so they
            // return directly and skip the empty-id check.
            return getModulePcbVer(iNeAgent);
        } else if (StringUtils.equalsIgnoreCase(verType, "ChipReg")) {
            return getModuleVerByChipReg(iNeAgent);
        } else {
            // Names matching no branch, and null, reach the soft-version table; since StringUtils
            // comparisons treat null as unequal, null ends with an empty id and an error result.
            verId = getModuleSoftVerId(verType);
        }
        // An empty id means the name was not recognised; the result is returned with only its
        // status set and no command is sent.
        if (StringUtils.isEmpty(verId)) {
            ModuleCmdResult result = new ModuleCmdResult();
            result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return result;
        }

        // 有VerID的模块获取版本使用统一函数
        return getSubVer(iNeAgent, verId);
    }

    /**
     * Maps Ecs version names, case-insensitively, to the hex id written to register 9000; returns
     * "" for unknown names.
     */
    private String getModuleEcsVerId(String verType) {
        String verId;
        if (StringUtils.equalsIgnoreCase(verType, "EcsBios")) {
            verId = "10";
        } else if (StringUtils.equalsIgnoreCase(verType, "EcsExBios")) {
            verId = "11";
        } else if (StringUtils.equalsIgnoreCase(verType, "EcsParFormat")) {
            verId = "12";
        } else if (StringUtils.equalsIgnoreCase(verType, "EcsParData")) {
            verId = "13";
        } else {
            verId = "";
        }
        return verId;
    }

    /**
     * Maps SDK version names to hex version ids; note "9a" is hex, so getSubVer compares it as
     * 0x9a (154).
     */
    private String getModuleSdkVerId(String verType) {
        String verId;
        if (StringUtils.equalsIgnoreCase(verType, "SDKExBios")) {
            verId = "11";
        } else if (StringUtils.equalsIgnoreCase(verType, "SDKArm")) {
            verId = "7";
        } else if (StringUtils.equalsIgnoreCase(verType, "SDKPar")) {
            verId = "13";
        } else if (StringUtils.equalsIgnoreCase(verType, "SDKADC")) {
            verId = "98";
        } else if (StringUtils.equalsIgnoreCase(verType, "SDKDAC")) {
            verId = "9a";
        } else if (StringUtils.equalsIgnoreCase(verType, "SDKSerdes")) {
            verId = "99";
        } else {
            verId = "";
        }
        return verId;
    }

    /**
     * Maps general version names to hex ids; "a" is 0x0a and "7001" is 0x7001, both parsed as hex
     * in getSubVer.
     */
    private String getModuleSoftVerId(String verType) {
        String verId;
        if (StringUtils.equalsIgnoreCase(verType, "Bios")) {
            verId = "8";
        } else if (StringUtils.equalsIgnoreCase(verType, "ExBios")) {
            verId = "a";
        } else if (StringUtils.equalsIgnoreCase(verType, "Arm")) {
            verId = "4";
        } else if (StringUtils.equalsIgnoreCase(verType, "Dsp")) {
            verId = "7";
        } else if (StringUtils.equalsIgnoreCase(verType, "Fpga")) {
            verId = "5";
        } else if (StringUtils.equalsIgnoreCase(verType, "ParData")) {
            verId = "3";
        } else if (StringUtils.equalsIgnoreCase(verType, "ParFormat")) {
            verId = "2";
        } else if (StringUtils.equalsIgnoreCase(verType, "ExFpga")) {
            verId = "7001";
        } else {
            verId = "";
        }
        return verId;
    }

    /**
     * Reads chip 1 at a fixed register address and turns the value into a "V" string.
     */
    private ModuleCmdResult getModuleVerByChipReg(INeAgent iNeAgent) throws PipelineTaskRunException {
        String chipId = "1";
        String regAddr = "00 00 00 01";
        ModuleCmdResult cmdData = getModuleChipReg(iNeAgent, chipId, regAddr);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module version by chip reg failed!");
            return cmdData;
        }

        String data = cmdData.getCmdOprData();
        // getModuleChipReg returns "0x" followed by the hex digits, so the last three characters
        // are kept: "0x0123" becomes "V123". The data must have at least three characters or
        // substring throws.
        String ver = "V" + data.substring(data.length() - 3);
        cmdData.setCmdOprData(ver);
        return cmdData;
    }

    /**
     * Version-id mailbox: write the id to 9000, then read five words from the same address, where
     * the first two bytes echo the id and the remaining bytes carry the version text.
     */
    private ModuleCmdResult getSubVer(INeAgent iNeAgent, String verId) throws PipelineTaskRunException {
        ModuleCmdResult cmdData;
        String regAddr = "9000";
        String regLen = "1";
        // Length "1" is one 16-bit word; elsewhere a one-word read is compared with "00 xx", so
        // the id is written as a single word.
        cmdData = executeRegWriteCmd(iNeAgent, regAddr, regLen, verId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module version id({}) failed", verId);
            return cmdData;
        }

        // get data
        regLen = "5";
        cmdData = executeRegReadCmd(iNeAgent, regAddr, regLen);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module version id({}) failed", verId);
            return cmdData;
        }

        // The read data is space-separated hex bytes; at least two are needed for the echoed id.
        String[] dataArr = cmdData.getCmdOprData().split(" ");
        String id = dataArr[0] + dataArr[1];
        // Both sides are parsed as hex, so leading zeros do not matter: echoed "00 0a" gives 10,
        // which equals id "a". A mismatch means the module answered for a different id and is
        // reported as an error while keeping the read data.
        if (Integer.parseInt(id, 16) != Integer.parseInt(verId, 16)) {
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            LOGGER.error("get module version id({}) failed", verId);
            return cmdData;
        }

        // Bytes from index 2 to the end are rejoined with spaces and converted from ASCII codes to
        // text, giving the version string that replaces the raw data.
        String modVer = Common.convertASCIIToString(StringUtils.join(dataArr, " ", 2, dataArr.length));
        LOGGER.info("module version : {}", modVer);
        cmdData.setCmdOprData(modVer);

        return cmdData;
    }

    /**
     * Write-then-verify helper used for every selector register: writes regData, reads the same
     * address and length back, and fails unless the two values are numerically equal.
     */
    private ModuleCmdResult setChnWithCheck(INeAgent iNeAgent, String regAddr, String regLen, String regData)
            throws PipelineTaskRunException {
        ModuleCmdResult cmdData;
        cmdData = executeRegWriteCmd(iNeAgent, regAddr, regLen, regData);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module chn({}) failed", regData);
            return cmdData;
        }

        // get chn
        cmdData = executeRegReadCmd(iNeAgent, regAddr, regLen);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module chn({}) failed", regData);
            return cmdData;
        }

        // Read-back bytes are concatenated without separators, for example "01 69" becomes "0169".
        String chn = StringUtils.join(cmdData.getCmdOprData().split(" "), "");
        // The expected value drops "0x"/"0X" prefixes and spaces, so "0x01 69", "01 69" and "169"
        // all compare as 0x169.
        String newData = regData.replaceAll("(0x)|(0X)|( )", "");
        // Comparing parsed numbers rather than strings lets "1" match a read-back of "00 01".
        // Non-hex input throws NumberFormatException, and values longer than 16 hex digits
        // overflow long.
        if (Long.parseLong(chn, 16) != Long.parseLong(newData, 16)) {
            LOGGER.error("set module chn({}) failed", regData);
            // On mismatch the read result, with its read-back data, is returned flagged as an
            // error.
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }

        return cmdData;
    }

    /**
     * 读取模块内部芯片寄存器的值 <br>
     */
    @Override
    public ModuleCmdResult getModuleChipReg(INeAgent iNeAgent, String chipId, String regAddr)
            throws PipelineTaskRunException {
        // Indirect chip-register read: select the chip at 9029, select the register address at
        // 902a, then read the value at 902c.
        ModuleCmdResult cmdData;
        String addr = "9029";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, chipId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module chip id({}) failed", chipId);
            return cmdData;
        }

        // set reg address
        addr = "902a";
        // The register address is written as two words, so a four-byte address such as "00 00 00
        // 01" fits exactly.
        len = "2";
        cmdData = setChnWithCheck(iNeAgent, addr, len, regAddr);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module chip reg address({}) failed", regAddr);
            return cmdData;
        }

        // get reg value
        addr = "902c";
        // len is still "2" from the address step, so two words of register value are read.
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module chip reg value(chip id:{}, reg address:{}) failed", chipId, regAddr);
            return cmdData;
        }

        // Bytes are joined into one "0x" string: a read of "00 00 12 34" becomes "0x00001234".
        String regVal = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        LOGGER.info("Chip id:{}, Reg address:{}, Reg value:{}", chipId, regAddr, regVal);
        cmdData.setCmdOprData(regVal);

        return cmdData;
    }

    /**
     * 读取控制算法内部寄存器的值 <br>
     */
    @Override
    public ModuleCmdResult getModuleCtrlAlgReg(INeAgent iNeAgent, String algId, String loopId, String regId)
            throws PipelineTaskRunException {
        // Control-algorithm registers are addressed by three one-word selectors (algorithm 9033,
        // loop 9034, register 9035), each verified before the next is written.
        ModuleCmdResult cmdData;
        cmdData = setChnWithCheck(iNeAgent, "9033", "1", algId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module alg id({}) failed", algId);
            return cmdData;
        }

        // set loop id
        cmdData = setChnWithCheck(iNeAgent, "9034", "1", loopId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module loop id({}) failed", loopId);
            return cmdData;
        }

        // set reg id
        cmdData = setChnWithCheck(iNeAgent, "9035", "1", regId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("select module reg id({}) failed", regId);
            return cmdData;
        }

        // The value is read only after all three selectors have been confirmed; reading earlier
        // would return the value for the old selection.
        cmdData = executeRegReadCmd(iNeAgent, "9038", "2");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get module ctrl alg reg value(alg id:{},loop id:{},reg id:{}) failed", algId, loopId, regId);
            return cmdData;
        }

        String regVal = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        LOGGER.info("alg id:{}, loop id:{}, reg id:{}, value:{}", algId, loopId, regId, regVal);
        cmdData.setCmdOprData(regVal);

        return cmdData;
    }

    /**
     * 读取模块私有性能值
     *
     * @return 查询结果以及性能值
     */
    @Override
    public ModuleCmdResult getModulePrivatePerf(INeAgent iNeAgent, String perfIdHex) throws PipelineTaskRunException {
        // Writes the performance id to selector 9010, verifies it, then reads the two-word value
        // at 9011.
        ModuleCmdResult cmdData;
        String addr = "9010";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, perfIdHex);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select module private perf id(%s) failed", perfIdHex);
            LOGGER.error(msg);
            return cmdData;
        }

        // get value
        addr = "9011";
        len = "2";
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module private perf value(perf id:%s) failed", perfIdHex);
            LOGGER.error(msg);
            return cmdData;
        }

        // Returned as one "0x" hex string, for example "01 f4 00 00" becomes "0x01f40000".
        String perfVal = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "perf id:%s, perf value:%s", perfIdHex, perfVal);
        LOGGER.info(msg);
        cmdData.setCmdOprData(perfVal);

        return cmdData;
    }

    /**
     * 获取模块ad值
     *
     * @param adChnHex ad通道值
     * @return 查询结果以及性能值
     */
    @Override
    public ModuleCmdResult getModuleAd(INeAgent iNeAgent, String adChnHex) throws PipelineTaskRunException {
        // AD channel selector 9022 and value register 9024 are one word each; len stays "1" for
        // the read.
        ModuleCmdResult cmdData;
        String addr = "9022";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, adChnHex);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select module ad channel(%s) failed", "0x" + adChnHex);
            LOGGER.error(msg);
            return cmdData;
        }

        addr = "9024";
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module ad value(channel:%s) failed", adChnHex);
            LOGGER.error(msg);
            return cmdData;
        }

        // The value is the raw read bytes concatenated behind "0x", for example "00 7f" becomes
        // "0x007f"; no scaling is applied.
        String adValHex = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "ad channel:0x%s, ad value:%s", adChnHex, adValHex);
        LOGGER.info(msg);
        cmdData.setCmdOprData(adValHex);
        return cmdData;
    }

    /**
     * 获取模块da值
     *
     * @param daChnHex da通道值
     * @return 查询结果以及性能值
     */
    @Override
    public ModuleCmdResult getModuleDa(INeAgent iNeAgent, String daChnHex) throws PipelineTaskRunException {
        ModuleCmdResult cmdData;
        // DA channel selector at 9026 with its one-word value at 9027, following the same
        // select-verify-read order as the AD query.
        String addr = "9026";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, daChnHex);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select module da channel(%s) failed", "0x" + daChnHex);
            LOGGER.error(msg);
            return cmdData;
        }

        // get the da value
        addr = "9027";
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module da value(channel:%s) failed", daChnHex);
            LOGGER.error(msg);
            return cmdData;
        }

        String daValHex = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "da channel:%s, da value:%s", daChnHex, daValHex);
        LOGGER.info(msg);
        cmdData.setCmdOprData(daValHex);

        return cmdData;
    }

    /**
     * 获取模块io值
     *
     * @param ioIdHex io接口通道值
     * @return 查询结果以及性能值
     */
    @Override
    public ModuleCmdResult getModuleIo(INeAgent iNeAgent, String ioIdHex) throws PipelineTaskRunException {
        ModuleCmdResult cmdData;
        // The id is passed on unchanged; the "0x" prefix added in the log messages is only for
        // display.
        String ioId = ioIdHex;
        String addr = "9030";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, ioId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select module Io channel(%s) failed", "0x" + ioId);
            LOGGER.error(msg);
            return cmdData;
        }

        // One-word IO value register, read only after 9030 has been confirmed to hold the
        // requested channel.
        addr = "9031";
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module Io value(channel:%s) failed", "0x" + ioId);
            LOGGER.error(msg);
            return cmdData;
        }

        String ioValHex = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "Io channel:%s, Io value:%s", "0x" + ioId, ioValHex);
        LOGGER.info(msg);
        cmdData.setCmdOprData(ioValHex);
        return cmdData;
    }

    /**
     * MSA命令配置模块激光器ID <br>
     *
     * @param laserId 激光器ID
     * @return 配置结果
     */
    private EnumConstValue setLaserId(INeAgent iNeAgent, String laserId) throws PipelineTaskRunException {
        // Short-circuit: if ModuleInfo already holds this exact laser id, no command is sent at
        // all.
        if (StringUtils.equals(getModuleInfo().getLaserId(), laserId)) {
            return EnumConstValue.DEF_VAL_OK;
        }

        String newLaserId;
        // Only "TxLsr" and "RxLsr" are accepted; they map to selector bytes "00" and "10", and any
        // other value, including null, fails without touching the module.
        if (StringUtils.equals(laserId, "TxLsr")) {
            newLaserId = "00";
        } else if (StringUtils.equals(laserId, "RxLsr")) {
            newLaserId = "10";
        } else {
            LOGGER.error("get module laser reg failed, laserInfo err.");
            return EnumConstValue.DEF_VAL_ERR;
        }
        // check
        ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, "9069", "1");
        // A failed read is not treated as an error; it simply falls through to the verified write.
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK &&
                cmdData.getCmdOprData().equals("00 " + newLaserId)) {
            LOGGER.info("LaserId is equal with the target.");
        } else {
            cmdData = setChnWithCheck(iNeAgent, "9069", "1", newLaserId);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                LOGGER.error("select laser Id({}) failed", laserId);
                return EnumConstValue.DEF_VAL_ERR;
            }
        }

        // The cache is updated only when it already holds a real value. laserPollSwitch sets it to
        // "NA" for every status except close, so after such a switch the cache stays "NA" and each
        // call re-checks register 9069.
        if (StringUtils.isNotEmpty(getModuleInfo().getLaserId()) &&
                !StringUtils.equals(getModuleInfo().getLaserId(), "NA")) {
            getModuleInfo().setLaserId(laserId);
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 获取激光器寄存器数据 <br>
     *
     * @param laserId 激光器ID
     * @param regId   激光器寄存器ID
     * @return 数据
     */
    @Override
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent, String laserId, String regId, String regData)
            throws PipelineTaskRunException {
        // Returned only when laser selection fails, carrying just the error status.
        ModuleCmdResult cmdData = new ModuleCmdResult();

        // Laser id
        EnumConstValue cmdState = setLaserId(iNeAgent, laserId);
        if (cmdState == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select laser Id(%s) failed", laserId);
            LOGGER.error(msg);
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }

        // cmd para
        cmdData = sendLaserCmd(iNeAgent, regId, regData);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdData;
        }

        // The two-word response at 906e holds a status byte and a value or length in its last two
        // bytes; getLaserRegCmdResult decodes it.
        cmdData = executeRegReadCmd(iNeAgent, "906e", "2");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get laser reg value(laserID:%s, "
                            + "regID:%s, regData::%s) failed", laserId, regId, regData);
            LOGGER.error(msg);
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        cmdData = getLaserRegCmdResult(iNeAgent, laserId, dataArr);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get laser reg value(laserId:%s, "
                            + "regId:%s, regData::%s) failed", laserId, regId, regData);
            LOGGER.error(msg);
        }

        return cmdData;
    }

    /**
     * 获取激光器寄存器数据 <br>
     *
     * @param laserId 激光器ID
     * @param regId   激光器寄存器ID
     * @return 数据
     */
    @Override
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent, String laserId, String[] regId, String[] regData)
            throws PipelineTaskRunException {
        // Same flow as the single-value variant, but sends two id/data pairs in a row before
        // reading the response.
        ModuleCmdResult cmdData = new ModuleCmdResult();

        // Laser id
        EnumConstValue cmdState = setLaserId(iNeAgent, laserId);
        if (cmdState == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select laser Id(%s) failed", laserId);
            LOGGER.error(msg);
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cmdData;
        }

        // 每个参数数组须包含寄存器ID和寄存器数据两项
        if (regId.length != 2 || regData.length != 2) {
            LOGGER.error("get module laser reg para regId:{} regData:{} err.", regId, regData);
            return new ModuleCmdResult();
        }

        // First pair: regId[0] goes to 906c and regId[1] to 906d; the second pair then uses
        // regData[0] and regData[1] the same way.
        cmdData = sendLaserCmd(iNeAgent, regId[0], regId[1]);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdData;
        }

        cmdData = sendLaserCmd(iNeAgent, regData[0], regData[1]);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdData;
        }

        // Read only after both pairs have been verified, since the response at 906e reflects the
        // last command sent.
        cmdData = executeRegReadCmd(iNeAgent, "906e", "2");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get laser reg value(laserID:{}, regID:{}, regData:{}) failed", laserId, regId, regData);
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        cmdData = getLaserRegCmdResult(iNeAgent, laserId, dataArr);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("get laser reg value(laserID:{}, regID:{}, regData:{}) failed", laserId, regId, regData);
        }

        return cmdData;
    }

    /**
     * Writes a laser register id to 906c and its data to 906d, verifying each; the data is not
     * written if the id write fails.
     */
    private ModuleCmdResult sendLaserCmd(INeAgent iNeAgent, String regId, String regData)
            throws PipelineTaskRunException {
        ModuleCmdResult cmdData = setChnWithCheck(iNeAgent, "906c", "1", regId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select laser reg Id(%s) failed", "0x" + regId);
            LOGGER.error(msg);
            return cmdData;
        }

        // set laser reg data
        cmdData = setChnWithCheck(iNeAgent, "906d", "1", regData);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "select laser reg data(%s) failed", "0x" + regData);
            LOGGER.error(msg);
            return cmdData;
        }

        return cmdData;
    }

    /**
     * Decodes the four-byte 906e response: the low two bits of its first byte are the command
     * status, and the last two bytes are either the value or a length.
     */
    private ModuleCmdResult getLaserRegCmdResult(INeAgent iNeAgent, String laserId, String[] dataArr)
            throws PipelineTaskRunException {
        ModuleCmdResult cmdData = new ModuleCmdResult();

        // Counting from the end means a response of "02 00 00 06" gives status byte "02" & 0x03 =
        // 2.
        int lsrCmdSts = (Integer.parseInt(dataArr[dataArr.length - 4], 16)) & 0x03;
        if (lsrCmdSts == 0) {
            // Status 0 means the value is inline: "00 00 12 34" returns "0x1234".
            String lsrVal = "0x" + StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
            cmdData.setCmdOprData(lsrVal);
        } else if (lsrCmdSts == 2) {
            String newLaserId;
            // The laser name is mapped again to its selector byte; here that byte is only passed
            // on for log messages.
            if (StringUtils.equals(laserId, "TxLsr")) {
                newLaserId = "00";
            } else if (StringUtils.equals(laserId, "RxLsr")) {
                newLaserId = "10";
            } else {
                LOGGER.error("get module laser aea reg failed, laserInfo err.");
                cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return cmdData;
            }
            String aeaLen = StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);
            int aLen = Integer.parseInt(aeaLen, 16);
            cmdData = getLaserAeaReg(iNeAgent, newLaserId, "0B", aLen);
        } else {
            // Status values 1 and 3 are treated as failures with no data.
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        }

        return cmdData;
    }

    /**
     * Fetches dataLen bytes two at a time, writing the same two-word command to 906c and reading
     * two words from 906e per pass; dataLen 0 skips the loop and returns "0x" with OK.
     */
    private ModuleCmdResult getLaserAeaReg(INeAgent iNeAgent, String laserId, String regId, int dataLen)
            throws PipelineTaskRunException {
        ModuleCmdResult retData = new ModuleCmdResult();
        StringBuilder dataStr = new StringBuilder();

        for (int i = 0; i < dataLen; i = i + 2) {
            String addr = "906c";
            String len = "2";
            // The command is the same in every pass; the code relies on repeated reads returning
            // successive data bytes.
            String args = "00 " + regId + " 00 00";
            ModuleCmdResult wrCmdData = executeRegWriteCmd(iNeAgent, addr, len, args);
            if (wrCmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                String msg = String.format(Locale.ENGLISH, "get laser AEA reg value(laserId:%s, "
                        + "regId:%s) failed", laserId, regId);
                LOGGER.error(msg);
                return wrCmdData;
            }

            addr = "906e";
            ModuleCmdResult cmdData = executeRegReadCmd(iNeAgent, addr, len);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                String msg = String.format(Locale.ENGLISH, "get laser AEA reg value(laserId:%s, "
                        + "regId:%s) failed", laserId, regId);
                LOGGER.error(msg);
                return cmdData;
            }

            String[] dataArr = cmdData.getCmdOprData().split(" ");
            // Each chunk carries its own status in the first response byte; any non-zero status
            // aborts the whole read, discarding the bytes gathered so far.
            int lsrCmdSts = (Integer.parseInt(dataArr[dataArr.length - 4], 16)) & 0x03;
            if (lsrCmdSts != 0) {
                String msg = String.format(Locale.ENGLISH, "get laser AEA reg value(laserId:%s, "
                        + "regId:%s) failed", laserId, regId);
                LOGGER.error(msg);
                retData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return retData;
            }

            // For odd lengths the last pass keeps only one byte: dataLen 5 runs passes at i=0,2,4
            // and appends 2+2+1 bytes. For even lengths i never equals dataLen-1, so every pass
            // adds two bytes.
            if (i == dataLen - 1) {
                dataStr.append(dataArr[dataArr.length - 2]);
            } else {
                dataStr.append(dataArr[dataArr.length - 2]).append(dataArr[dataArr.length - 1]);
            }
        }

        // Chunks are concatenated with no separators behind a single "0x" prefix.
        String data = "0x" + dataStr.toString();
        retData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        retData.setCmdOprData(data);
        return retData;
    }

    /**
     * MSA命令获取模块内部异常信息
     *
     * @param intAlmIdHex 内部异常ID
     * @return 执行结果及结果模块内部异常信息
     */
    @Override
    public ModuleCmdResult getModuleIntAlm(INeAgent iNeAgent, String intAlmIdHex, String length)
            throws PipelineTaskRunException {
        ModuleCmdResult cmdData;
        String addr = "9013";
        String len = "1";
        // The normalised "0x" form is used only in log messages; setChnWithCheck gets the raw id
        // and strips any prefix itself. A null id throws here.
        String intAlmIdHex0X = "0x" + intAlmIdHex.replaceAll("0x|0X", "");
        cmdData = setChnWithCheck(iNeAgent, addr, len, intAlmIdHex);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "set intAlmId(%s) failed", intAlmIdHex0X);
            LOGGER.error(msg);
            return cmdData;
        }

        addr = "9014";
        // The read length comes from the caller, not a fixed size, so the alarm value can span
        // several words.
        cmdData = executeRegReadCmd(iNeAgent, addr, length);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = String.format(Locale.ENGLISH, "get module internal alarm value(intAlmId:%s) failed",
                    intAlmIdHex0X);
            LOGGER.error(msg);
            return cmdData;
        }

        String almVal = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "intAlmId:%s, internal alarm value:%s", intAlmIdHex0X, almVal);
        LOGGER.info(msg);
        cmdData.setCmdOprData(almVal);

        return cmdData;
    }

    /**
     * MSA命令下发激光器打开或关闭指令 <br>
     *
     * @param status 开关状态
     * @return 配置结果
     */
    @Override
    public EnumConstValue laserPollSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException {
        // Builds a two-digit code by string concatenation: "0" + 1 gives "01" for open, then "02",
        // "03" and "04" for close, TX close and RX close.
        String args = String.valueOf(0);
        if (status == EnumModCmdSwitch.SWITCH_OPEN) {
            args = args + 1;
        } else if (status == EnumModCmdSwitch.SWITCH_CLOSE) {
            args = args + 2;
        } else if (status == EnumModCmdSwitch.SWITCH_TX_CLOSE) {
            args = args + 3;
        } else if (status == EnumModCmdSwitch.SWITCH_RX_CLOSE) {
            args = args + 4;
        } else {
            LOGGER.error("LaserPollSwitch bad para : {}", status);
            return EnumConstValue.DEF_VAL_ERR;
        }

        String addr = "903a";
        String len = "1";

        // Up to three verified write attempts, returning on the first success; an exception from
        // the agent is not retried and propagates.
        for (int cnt = 0; cnt < 3; cnt++) {
            ModuleCmdResult cmdData = setChnWithCheck(iNeAgent, addr, len, args);
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK) {
                // Records the switch in the shared ModuleInfo laser-id field: "OK" after a plain
                // close and "NA" otherwise, which controls whether setLaserId later updates its
                // cache.
                if (status == EnumModCmdSwitch.SWITCH_CLOSE) {
                    getModuleInfo().setLaserId("OK");
                } else {
                    getModuleInfo().setLaserId("NA");
                }

                return EnumConstValue.DEF_VAL_OK;
            }
        }
        LOGGER.error("LaserPollSwitch {} failed!", status);
        return EnumConstValue.DEF_VAL_ERR;
    }

    /**
     * MSA命令下发激光器读取打开或关闭指令 <br>
     *
     * @param status 开关状态
     * @param lsrType laser type
     * @return 配置结果
     */
    @Override
    public EnumConstValue laserReadSwitch(INeAgent iNeAgent, EnumModLsrType lsrType, EnumModCmdSwitch status)
            throws PipelineTaskRunException {
        String regId;
        // OM8501 V100 to V300 use laser register 69, UNKNOW returns NA without sending anything,
        // and every other type uses 82. A null type throws NullPointerException in the switch.
        switch (lsrType) {
            case OM8501V100:
            case OM8501V200:
            case OM8501V300:
                regId = "69";
                break;
            case UNKNOW:
                return EnumConstValue.DEF_VAL_NA;
            default:
                regId = "82";
                break;
        }
        // Only open ("01") and close ("00") are accepted; TX or RX close and other values fail
        // before any write.
        String regData = String.valueOf(0);
        if (status == EnumModCmdSwitch.SWITCH_OPEN) {
            regData = regData + 1;
        } else if (status == EnumModCmdSwitch.SWITCH_CLOSE) {
            regData = regData + 0;
        } else {
            LOGGER.error("LaserPollSwitch bad para : {}", status);
            return EnumConstValue.DEF_VAL_ERR;
        }

        // set laser id
        ModuleCmdResult cmdData = setChnWithCheck(iNeAgent, "9069", String.valueOf(1), "00 00");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("laserReadSwitch failed!");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // set laser reg id
        cmdData = setChnWithCheck(iNeAgent, "906c", String.valueOf(1), "01 " + regId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("laserReadSwitch failed!");
            return EnumConstValue.DEF_VAL_ERR;
        }

        // set laser data Id
        cmdData = setChnWithCheck(iNeAgent, "906d", String.valueOf(1), regData);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("laserReadSwitch failed!");
            return EnumConstValue.DEF_VAL_ERR;
        }

        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * MSA命令读参数校验和 <br>
     *
     * @return 查询结果以及参数校验和
     */
    @Override
    public ModuleCmdResult getParCheckSum(INeAgent iNeAgent) throws PipelineTaskRunException {
        // Writing 8100 to 9044 starts a checksum refresh; setChnWithCheck requires a read-back of
        // 0x8100 before the result is read.
        ModuleCmdResult cmdData;
        String addr = "9044";
        String len = "1";
        cmdData = setChnWithCheck(iNeAgent, addr, len, "8100");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = "refresh module par check sum failed!";
            LOGGER.error(msg);
            return cmdData;
        }

        addr = "9045";
        // The checksum is read as one word from 9045 and returned as "0x" followed by its bytes,
        // for example "ab cd" becomes "0xabcd".
        cmdData = executeRegReadCmd(iNeAgent, addr, len);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            String msg = "get module par check sum failed";
            LOGGER.error(msg);
            return cmdData;
        }

        String sum = "0x" + cmdData.getCmdOprData().replaceAll(" ", "");
        String msg = String.format(Locale.ENGLISH, "module par check sum:%s", sum);
        LOGGER.info(msg);
        cmdData.setCmdOprData(sum);

        return cmdData;
    }
}
