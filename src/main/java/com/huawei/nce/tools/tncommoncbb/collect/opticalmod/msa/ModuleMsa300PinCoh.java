/*
 * Talks to a 300-pin coherent optical module over an INeAgent and turns its raw replies into
 * readable values. Three send helpers wrap a command id and comma-separated arguments in
 * ModuleMsaCmdParas, tagged as a plain standard command, a standard command prefixed "fe,", or an
 * extended command prefixed "fb,". They pass it to the inherited command instance. The readers
 * pick an id and return the reply untouched when its status is DEF_VAL_ERR. Otherwise they reshape
 * the space-separated hex bytes by ASCII decoding, by keeping trailing bytes behind "0x", or by
 * scaling with configured factors. Parameter-table reads share the paraTableLen cache, which is
 * filled lazily from a table directory read in chunks of at most eight bytes.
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
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.ExpressionCalcUtil;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.util.JsonParserUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * class ModuleMsa300PinCoh
 *
 */
public class ModuleMsa300PinCoh extends ModuleMsa
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModuleMsa300PinCoh.class);

    /**
     * Per-instance cache for table lookups. Each lower-case table id maps to the offset where that
     * table's data starts, before the 64 added on every absolute read. Three bookkeeping keys
     * share the map: "00" mapped to 0, "tabNum" holding the directory's table count, and "maxLen"
     * holding the end offset of the last table read from the directory. Nothing in this class
     * removes entries.
     */
    private final Map<String, Integer> paraTableLen = new HashMap<>();


    /**
     * constructor
     *
     * @param moduleInfo parameter
     * @param neInfo parameter
     */
    public ModuleMsa300PinCoh(ModuleInfo moduleInfo, NeInfo neInfo)
    {
        super(moduleInfo, neInfo);
    }

    /**
     * executeStdMsaCmd
     *
     * @param iNeAgent ne agent
     * @param cmdId cmdId
     * @param args args
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException PipelineTaskRunException
     */
    public ModuleCmdResult executeStdMsaCmd(INeAgent iNeAgent, String cmdId, String args) throws PipelineTaskRunException
    {
        // Sends cmdId and args unchanged, tagged STD_CMD_COH_300PIN. Here it serves the serial
        // number ("a8"), manufacture date ("a9") and PCB version ("a7") reads.
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        cmdParas.setCmdId(cmdId);
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.STD_CMD_COH_300PIN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }

    public ModuleCmdResult executeHwStdMsaCmd(INeAgent iNeAgent, String cmdId, String args) throws PipelineTaskRunException
    {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Prefixes the id with "fe,", so "b1" goes out as "fe,b1". Used for log length, log
        // segments, performance and alarm reads.
        cmdParas.setCmdId(String.format(Locale.ENGLISH,"fe,%s",cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.HW_STD_CMD_COH_300PIN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }


    public ModuleCmdResult executeHwExtMsaCmd(INeAgent iNeAgent, String cmdId, String args)
            throws PipelineTaskRunException
    {
        ModuleMsaCmdParas cmdParas = new ModuleMsaCmdParas();
        // Same as the standard form but with the "fb," prefix and the HW_EXT type. Chip, laser,
        // AD/DA and parameter-table reads go through this helper.
        cmdParas.setCmdId(String.format(Locale.ENGLISH,"fb,%s",cmdId));
        cmdParas.setArgs(args);
        cmdParas.setModMsaCmdType(EnumModMsaCmdType.HW_EXT_CMD_COH_300PIN);
        return super.getModuleCmdInstance().executeModMsaCmd(iNeAgent, cmdParas);
    }


    /**
     * get module serial
     *
     * @return ModuleCmdResult result
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModuleSerialNum(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        String cmdId = "a8";
        // Reads with no arguments. On DEF_VAL_ERR the failed result is returned as is, so callers
        // see the agent's own status and data.
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, "");

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module serial num failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        String modSerialNum = Common.convertASCIIToString(modSerialData);

        LOGGER.info("module serial num : {} ", modSerialNum);

        // The status is forced to DEF_VAL_OK because the DEF_VAL_ERR case was ruled out above. The
        // raw bytes are replaced by the decoded text.
        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);
        return cmdData;
    }

    @Override
    public ModuleCmdResult getModulePartNum(INeAgent iNeAgent)
    {
        // not supported, returns an empty result
        return new ModuleCmdResult();
    }


    /**
     * module default switch
     *
     */
    @Override
    public EnumConstValue moduleSwitch(INeAgent iNeAgent, EnumModCmdSwitch status)
    {
        // Accepts every switch value and reports success without sending any command to the
        // module.
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * module open or close
     *
     * @param status parameter
     * @return result
     */
    @Override
    public EnumConstValue moduleRight(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException
    {
        // Builds a two-character argument: "0" followed by 3 when opening ("03") or 0 when closing
        // ("00"). The int is appended as a digit by string concatenation.
        String args = String.valueOf(0);
        if (status == EnumModCmdSwitch.SWITCH_OPEN)
        {
            args += 3;
        }
        else if (status == EnumModCmdSwitch.SWITCH_CLOSE)
        {
            args += 0;
        }
        else
        {
            LOGGER.error("moduleRight bad para : {}", status);
            // Any other status is rejected before the module is contacted.
            return EnumConstValue.DEF_VAL_ERR;
        }

        String cmdId = "01";
        // Written with extended command "01". Only the reply status is checked; its data is
        // ignored.
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("moduleRight {} failed!",status);
            return EnumConstValue.DEF_VAL_ERR;
        }

        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * get module log type length
     *
     * @param modLogType parameter
     * @return log length, 0 on failure
     * @throws PipelineTaskRunException exception
     */
    @Override
    public long getModuleLogLen(INeAgent iNeAgent, String modLogType) throws PipelineTaskRunException
    {
        String cmdId = "b1";
        ModuleCmdResult cmdData = executeHwStdMsaCmd(iNeAgent, cmdId, modLogType);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module log len failed");
            return 0;
        }

        String modLogLen = cmdData.getCmdOprData();
        // The number of comma-separated fields in modLogType (1 for "01", 2 for "01,02") is how
        // many leading reply bytes are dropped before the length bytes.
        int argLen = modLogType.split(",").length;
        // Joins the remaining bytes with no separator. For type "01" and reply "01 00 00 10 00"
        // this gives "00001000".
        String logLen = StringUtils.join(modLogLen.split(" "), "", argLen, modLogLen.split(" ").length);
        LOGGER.info("module long len : {} ", logLen);
        // Parsed as unsigned hex, so "00001000" becomes 4096. If no bytes remain after the dropped
        // ones, the string is empty and Long.parseUnsignedLong throws NumberFormatException.
        return Long.parseUnsignedLong(logLen, 16);
    }

    /**
     * segment module log
     *
     * @param modLogType parameter
     * @param segments parameter
     * @throws PipelineTaskRunException exception
     */
    @Override
    public EnumConstValue segmentModuleLog(INeAgent iNeAgent, String modLogType, String segments)
            throws PipelineTaskRunException
    {
        String cmdId = "b3";
        // The arguments are a fixed "00", the log type and the segment value, e.g. "00,01,04" for
        // type "01" and segments "04". The reply data is not inspected.
        String args = "00" + "," + modLogType + "," + segments;

        ModuleCmdResult cmdData = executeHwStdMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("set module log segments failed");
            return EnumConstValue.DEF_VAL_ERR;
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * get manufacturer date
     *
     * @return ModuleCmdResult result
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModuleManuDate(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        String cmdId = "a9";
        String args = "";
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module manu data failed");
            return cmdData;
        }

        // Only the data is replaced. Unlike the serial-number read, the status is left as the
        // agent set it.
        String modManuDate = Common.convertASCIIToString(cmdData.getCmdOprData());
        LOGGER.info("module manu data : {} ", modManuDate);
        cmdData.setCmdOprData(modManuDate);
        return cmdData;
    }

    /**
     * get version
     *
     * @param verType parameter
     * @return ModuleCmdResult result
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModuleVer(INeAgent iNeAgent, String verType) throws PipelineTaskRunException
    {
        // BIOS
        String verId;
        // Names match case-insensitively, so "bios", "BIOS" and "Bios" all choose id "8". A null
        // verType matches no branch and ends in the error branch.
        if (StringUtils.equalsIgnoreCase(verType, "Bios"))
        {
            verId = "8";
        }
        // ARM
        else if (StringUtils.equalsIgnoreCase(verType, "Arm"))
        {
            verId = "6";
        }
        // FPGA
        else if (StringUtils.equalsIgnoreCase(verType, "Fpga"))
        {
            verId = "5";
        }
        // Parameter data
        else if (StringUtils.equalsIgnoreCase(verType, "ParData"))
        {
            verId = "4";
        }
        // Parameter format
        else if (StringUtils.equalsIgnoreCase(verType, "ParFormat"))
        {
            verId = "3";
        }
        // DSP
        else if (StringUtils.equalsIgnoreCase(verType, "Dsp"))
        {
            verId = "7";
        }
        // PCB
        else if (StringUtils.equalsIgnoreCase(verType, "PCB"))
        {
            // The PCB, oDsp and ChipReg versions come from other commands, so these branches
            // return directly and skip getSubVer.
            return getModulePcbVer(iNeAgent);
        }
        else if (StringUtils.equalsIgnoreCase(verType, "oDsp"))
        {
            return getModuleOdspVer(iNeAgent);
        }
        else if (StringUtils.equalsIgnoreCase(verType, "ChipReg"))
        {
            return getModuleVerByChipReg(iNeAgent);
        }
        else
        {
            // An unknown name produces a new result marked DEF_VAL_ERR without sending anything.
            ModuleCmdResult result = new ModuleCmdResult();
            result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return result;
        }

        // Reached only from the six branches that set a numeric id.
        return getSubVer(iNeAgent, verId);
    }


    private ModuleCmdResult getSubVer(INeAgent iNeAgent, String verId) throws PipelineTaskRunException
    {
        String cmdId = "81";
        // The version id is the sole argument of extended command "81", e.g. "6" for the ARM
        // version.
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, verId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String.format(Locale.ENGLISH,"get module version id %s failed",verId);
            LOGGER.error(msg);
            return cmdData;
        }

        String modVer = cmdData.getCmdOprData();
        // The reply bytes are decoded as ASCII text, which replaces the raw data in the returned
        // result.
        String modVersion = Common.convertASCIIToString(modVer);

        String msg = "module version : " + modVersion;

        LOGGER.info(msg);
        cmdData.setCmdOprData(modVersion);
        return cmdData;
    }

    @Override
    public ModuleCmdResult getModulePcbVer(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        String cmdId = "a7";
        String args = "";
        ModuleCmdResult cmdData = executeStdMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module pcb ver failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        // Keeps only the first two reply bytes (tokens 0 and 1, joined with a space) for decoding.
        String pcb = StringUtils.join(dataArr, " ", 0, 2);

        // The decoded characters are placed after "Ver.".
        String pcbVer = String.format(Locale.ENGLISH,"Ver.%s", Common.convertASCIIToString(pcb));

        cmdData.setCmdOprData(pcbVer);
        return cmdData;
    }

    private ModuleCmdResult getModuleOdspVer(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        // Reads chip "00" register "64,00,00,02" through getModuleChipReg, so the data arriving
        // here already has the "0x" form built there.
        ModuleCmdResult cmdData = getModuleChipReg(iNeAgent, "00", "64,00,00,02");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module oDsp ver failed");
            return cmdData;
        }

        // Common.getLoWord picks the low word of that value. "0100" and "0200" become "V100" and
        // "V200"; any other word is returned unchanged.
        String oDsp = Common.getLoWord(cmdData.getCmdOprData());
        if(StringUtils.equals(oDsp,"0100"))
        {
            oDsp = "V100";
        }

        if(StringUtils.equals(oDsp,"0200"))
        {
            oDsp = "V200";
        }
        cmdData.setCmdOprData(oDsp);

        return cmdData;
    }

    private ModuleCmdResult getModuleVerByChipReg(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        String chipId = "1";
        String regAddr = "00,00,00,01";
        ModuleCmdResult cmdData = getModuleChipReg(iNeAgent, chipId, regAddr);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module version by chip reg failed!");
            return cmdData;
        }

        String data = cmdData.getCmdOprData();

        // Keeps the last three hex digits of the "0x"-prefixed register value, so "0x00000123"
        // becomes "V123".
        String ver = "V" + data.substring(data.length() - 3);

        cmdData.setCmdOprData(ver);

        return cmdData;
    }

    /**
     * get modulechipReg
     *
     * @param chipId chip id
     * @param regAddr register address bytes
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleChipReg(INeAgent iNeAgent, String chipId, String regAddr) throws PipelineTaskRunException
    {
        String cmdId = "18";
        // Spaces in regAddr become commas, so chip "1" with address "00 00 00 01" is sent as
        // "1,00,00,00,01".
        String args = String.format(Locale.ENGLISH, "%s,%s", chipId, regAddr.replaceAll(" ", ","));
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module chip reg value(chip id:{}, reg address:{}) failed", chipId, regAddr);
            return cmdData;
        }

        String regVal = cmdData.getCmdOprData();

        // All reply bytes are concatenated behind "0x", so "00 00 01 23" becomes "0x00000123".
        regVal = "0x" + regVal.replaceAll(" ", "");
        LOGGER.info("Chip id:{}, Reg address:{}, Reg value:{}", chipId, regAddr, regVal);

        cmdData.setCmdOprData(regVal);
        return cmdData;
    }


    @Override
    public ModuleCmdResult getModuleCtrlAlgReg(INeAgent iNeAgent, String algId, String loopId, String regId) throws PipelineTaskRunException
    {
        String cmdId = "92";
        // The three ids are sent in order as "algId,loopId,regId" to extended command "92". The
        // whole reply is returned as one "0x" value.
        String args = String.format(Locale.ENGLISH, "%s,%s,%s", algId, loopId, regId);
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module ctrl alg reg value(alg id:{},loop id:{},reg id:{}) failed",algId,loopId,regId);
            return cmdData;
        }

        String regVal = cmdData.getCmdOprData();

        regVal = "0x" + regVal.replaceAll(" ", "");
        LOGGER.info("alg id:{}, loop id:{}, reg id:{}, value:{}", algId, loopId, regId, regVal);

        cmdData.setCmdOprData(regVal);
        return cmdData;
    }

    /**
     * get module perf
     * <p>
     *
     * @param perfIdHex perfId
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModulePerf(INeAgent iNeAgent, String perfIdHex) throws PipelineTaskRunException
    {
        String cmdId = "61";
        // Arguments are a fixed "00" and the id as given, e.g. "00,1a".
        String args = "00" + "," + perfIdHex;

        ModuleCmdResult cmdData = executeHwStdMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module performance failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        // Only the last three reply bytes form the raw value, so "... 00 01 f4" gives "0x0001f4".
        String modPerf = "0x" + StringUtils.join(dataArr, "", dataArr.length - 3, dataArr.length);

        // The performance configuration is keyed by decimal id, hence the conversion below: "1a"
        // looks up key 26. Ids missing from the configuration keep the raw "0x" value.
        Map<Integer, Map<String, String>> perfConf = JsonParserUtil.getMod300PinPerfConf();
        int perfIdDec = Integer.parseInt(perfIdHex, 16);
        if (perfConf.containsKey(perfIdDec))
        {

            // For a configured id, the raw value goes to ExpressionCalcUtil with the parameter "3"
            // and an expression template built from the entry's "k" factor. The entry's "name" and
            // "units" appear only in the log line.
            modPerf = ExpressionCalcUtil.getCalculateValue(modPerf, String.valueOf(3),
                    String.format(Locale.ENGLISH, "double(expr($value * %s) 2)", perfConf.get(perfIdDec).get("k")));
            LOGGER.info("get module performance {} : {}{}", perfConf.get(perfIdDec).get("name"), modPerf,
                    perfConf.get(perfIdDec).get("units"));
        }
        cmdData.setCmdOprData(modPerf);
        return cmdData;
    }

    @Override
    public ModuleCmdResult getModulePrivatePerf(INeAgent iNeAgent, String perfIdHex) throws PipelineTaskRunException
    {
        ModuleCmdResult cmdData = new ModuleCmdResult();

        // Accepts one or two hex digits with an optional "0x"/"0X" prefix. Anything else returns a
        // fresh result without a command being sent.
        if(!perfIdHex.matches("(0x|0X)?[0-9a-fA-F]{1,2}"))
        {
            LOGGER.error("getModulePrivatePerf perfIdHex error");
            return cmdData;
        }

        final String cmdId = "61";
        String args = "00" + "," + perfIdHex;
        // Same id and arguments as getModulePerf, but sent as an extended command.
        cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module private performance failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        String modPerfHex = "0x" + StringUtils.join(dataArr, "", dataArr.length - 3, dataArr.length);
        // No configured scaling applies here. The three-byte value goes to
        // ExpressionCalcUtil.convertValueByParams with the parameter "3".
        String perf = ExpressionCalcUtil.convertValueByParams(modPerfHex,String.valueOf(3));

        cmdData.setCmdOprData(perf);
        return cmdData;
    }

    /**
     * get module AD
     * <p>
     *
     * @param adChnHex channel ID
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModuleAd(INeAgent iNeAgent, String adChnHex) throws PipelineTaskRunException
    {
        String cmdId;
        // The Common helpers split the channel into its high and low byte, which are sent as two
        // comma-separated arguments to extended command "13".
        String args = Common.getHiByte(adChnHex) + "," + Common.getLoByte(adChnHex);

        cmdId = "13";

        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module ad failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        // The reading is the last two reply bytes joined as one hex word, so "... 0a 3c" gives
        // "0x0a3c".
        String adVal = StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);

        String adValHex = "0x" + adVal;
        String msg = "ADC " + adChnHex + ":" + adValHex;
        LOGGER.info(msg);
        cmdData.setCmdOprData(adValHex);
        return cmdData;
    }

    /**
     * get module DA
     * <p>
     *
     * @param daChnHex da channel id
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getModuleDa(INeAgent iNeAgent, String daChnHex) throws PipelineTaskRunException
    {
        String cmdId = "12";
        // Same addressing as getModuleAd, but with extended command "12".
        String args = Common.getHiByte(daChnHex) + "," + Common.getLoByte(daChnHex);

        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module da failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        String daVal = StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);

        String daValHex = "0x" + daVal;
        // The log line shows the channel in decimal, e.g. "1f" as 31.
        String msg = "DAC : " + Integer.parseUnsignedInt(daChnHex, 16) + ":" + daValHex;
        LOGGER.info(msg);
        cmdData.setCmdOprData(daValHex);
        return cmdData;
    }

    @Override
    public ModuleCmdResult getModuleIo(INeAgent iNeAgent, String ioChnHex)
    {
        // not supported, returns an empty result
        return new ModuleCmdResult();
    }

    /**
     * get module laser reg
     * <p>
     *
     * @param laserId laser id
     * @param regId 寄存器ID
     * @param regData 寄存器值
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getLaserReg(INeAgent iNeAgent, String laserId, String regId, String regData)
            throws PipelineTaskRunException
    {
        String newLaserId;
        // Only the exact, case-sensitive names "TxLsr" and "RxLsr" are known; they become laser
        // ids "01" and "81". Any other name returns a fresh result without sending.
        if (StringUtils.equals(laserId, "TxLsr"))
        {
            newLaserId = "01";
        }
        else if (StringUtils.equals(laserId, "RxLsr"))
        {
            newLaserId = "81";
        }
        else
        {
            LOGGER.error("get module laser reg failed, laserInfo err.");
            return new ModuleCmdResult();
        }

        // Arguments are the laser id, a fixed "00", regId, then the high and low byte of regData,
        // e.g. "01,00,04,hi,lo" for TxLsr register "04".
        String args = newLaserId + "," + "00" + "," + regId + "," + Common.getHiByte(regData) + "," + Common
                .getLoByte(regData);
        String cmdId = "60";
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String
                    .format(Locale.ENGLISH, "get laser reg value(laserId:%s, regId:%s, regData::%s) failed", laserId,
                            regId, regData);
            LOGGER.error(msg);
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");

        // lowest two bits: 0 = value ready, 2 = long value to be read via AEA register
        int lsrCmdSts = Integer.parseInt(dataArr[dataArr.length - 4], 16) & 3;
        if (lsrCmdSts == 0)
        {
            // Status 0: the last two bytes are the register value, so "00 2a" becomes "0x002a".
            String lsrVal = StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);
            lsrVal = "0x" + lsrVal;
            cmdData.setCmdOprData(lsrVal);
        }
        else if (lsrCmdSts == 2)
        {
            // Status 2: the last two bytes are a byte count instead ("00 0a" means 10 bytes).
            // getLaserAeaReg then fetches those bytes from register "0B" of the same laser.
            String aeaLen = StringUtils.join(dataArr, "", dataArr.length - 2, dataArr.length);
            int len = Integer.parseInt(aeaLen, 16);
            // The AEA result replaces cmdData entirely, so the caller gets its status and data.
            cmdData = getLaserAeaReg(iNeAgent, newLaserId, "0B", len);
        }
        else
        {
            String msg = String
                    .format(Locale.ENGLISH, "get laser reg value(laserId:%s, regId:%s, regData::%s) failed", laserId,
                            regId, regData);
            LOGGER.error(msg);
            // Status values 1 and 3 mark the result DEF_VAL_ERR while keeping the reply data.
            cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        }

        return cmdData;
    }

    /**
     * get laser aea reg
     * <p>
     *
     * @param laserId laser id
     * @param regId 寄存器ID
     * @return ModuleCmdResult
     */
    private ModuleCmdResult getLaserAeaReg(INeAgent iNeAgent, String laserId, String regId, int len)
            throws PipelineTaskRunException
    {
        String cmdId = "60";
        // The same five arguments, with zeros for the data bytes, are sent on every pass of the
        // loop.
        String args = laserId + "," + "00" + "," + regId + "," + "00" + "," + "00";
        ModuleCmdResult retData = new ModuleCmdResult();
        StringBuilder dataStr = new StringBuilder();

        // Each pass yields at most two bytes, so len bytes take (len + 1) / 2 commands. A len of 0
        // sends nothing and returns "0x" with DEF_VAL_OK.
        for (int i = 0; i < len; i += 2)
        {
            ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);

            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
            {
                String msg = String.format(Locale.ENGLISH, "get laser AEA reg value(laserId:%s, regId:%s) failed",
                        laserId, regId);
                LOGGER.error(msg);
                return cmdData;
            }

            String[] dataArr = cmdData.getCmdOprData().split(" ");

            // Each reply carries the same status byte as in getLaserReg: fourth from the end, low
            // two bits.
            int lsrCmdSts = Integer.parseInt(dataArr[dataArr.length - 4], 16) & 3;
            if (lsrCmdSts == 0)
            {
                // For odd len the final pass has i equal to len - 1 and keeps only the last reply
                // byte, so len 5 takes 2, 2, then 1 byte.
                if (i == len - 1)
                {
                    dataStr.append(dataArr[dataArr.length - 1]);
                }
                else
                {
                    dataStr.append(dataArr[dataArr.length - 2]).append(dataArr[dataArr.length - 1]);
                }
            }
            else
            {
                String msg = String.format(Locale.ENGLISH, "get laser AEA reg value(laserId:%s, regId:%s) failed",
                        laserId, regId);
                LOGGER.error(msg);
                // A non-zero status discards the bytes gathered so far and returns a new result
                // marked DEF_VAL_ERR. A failed command instead returns that command's own result.
                retData.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
                return retData;
            }
        }
        // Bytes are appended in reply order, without separators, behind one "0x".
        String data = "0x" + dataStr.toString();
        retData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        retData.setCmdOprData(data);
        return retData;
    }

    /**
     * get module parameter table
     * <p>
     *
     * @param tabId parameter table id
     * @param addr parameter table address
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleParaTab(INeAgent iNeAgent, String tabId, String addr, String len)
            throws PipelineTaskRunException
    {
        // Only the low byte of tabId is used, lower-cased to match the ids cached in paraTableLen.
        String newTabId = Common.getLoByte(tabId).toLowerCase(Locale.ENGLISH);

        int tabAdbAddr;
        // Table id 0 is addressed from offset 0 and needs no directory lookup.
        if (Integer.parseUnsignedInt(newTabId,16) == 0)
        {
            tabAdbAddr = 0;
        }
        else
        {
            tabAdbAddr = getModuleParaTabStartLen(iNeAgent, newTabId);
        }

        // A negative base means the directory read failed or the id was not listed. An error
        // result is returned without reading the table.
        if(tabAdbAddr < 0)
        {
            ModuleCmdResult result = new ModuleCmdResult();
            result.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return result;
        }

        String newAddr = addr.replaceAll("0x|0X", "");
        // The table-relative address is added to the table's start, so start 183 and addr "0x10"
        // give 199, passed on as "c7".
        int newAddrDec = tabAdbAddr + Integer.parseUnsignedInt(newAddr, 16);

        ModuleCmdResult cmdData = getModuleParaTabAbsAddr(iNeAgent, Integer.toHexString(newAddrDec), len);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("getModuleParaTab tab len (tabId：{}, addr:{}, len:{}) failed", tabId, addr, len);
            return cmdData;
        }

        // The chunked read returns space-separated bytes, which are rejoined here as one "0x"
        // value.
        cmdData.setCmdOprData("0x" + cmdData.getCmdOprData().replaceAll(" ", ""));
        return cmdData;
    }

    @Override
    public ModuleCmdResult getModuleParaTab(INeAgent iNeAgent, String cmdId, String tabId, String addr, String len)
            throws PipelineTaskRunException
    {
        ModuleCmdResult cmdData = new ModuleCmdResult();
        // Each field must be plain hex with an optional "0x"/"0X" prefix: one or two digits for
        // cmdId, tabId and len, up to eight for addr. On a mismatch a fresh result returns without
        // sending.
        if (!cmdId.matches("^((0x|0X)?[0-9a-fA-F]{1,2})")
                ||!tabId.matches("^((0x|0X)?[0-9a-fA-F]{1,2})")
                ||!addr.matches("^((0x|0X)?[0-9a-fA-F]{1,8})")
                ||!len.matches("^((0x|0X)?[0-9a-fA-F]{1,2})"))
        {
            String msg = String.format(Locale.ENGLISH,
                    "get module para table paras error cmdId:%s, tabId:%s, addr:%s, len:%s",
                    cmdId,tabId,addr,len);
            LOGGER.error(msg);
            return cmdData;
        }

        // Prefixes are stripped from the command id, table id and length. addr is handed to the
        // Common word and byte helpers as given.
        String cmd = cmdId.replaceAll("0x|0X", "");
        String id = tabId.replaceAll("0x|0X", "");
        String addrLen = len.replaceAll("0x|0X", "");

        String addrHH = Common.getHiByte(Common.getHiWord(addr));
        String addrHL = Common.getLoByte(Common.getHiWord(addr));
        String addrLH = Common.getHiByte(Common.getLoWord(addr));
        String addrLL = Common.getLoByte(Common.getLoWord(addr));

        // Arguments are the table id, the length, then the address bytes from high to low. They
        // are sent under the caller's own command id with the "fb," prefix.
        String args = String.format(Locale.ENGLISH, "%s,%s,%s,%s,%s,%s",
                id,addrLen, addrHH, addrHL, addrLH, addrLL);

        cmdData = executeHwExtMsaCmd(iNeAgent, cmd, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String.format(Locale.ENGLISH,
                    "get module para table value(cmdId:%s, tabId:%s, addr:%s, len:%s) failed",
                    cmdId,tabId,addr,len);
            LOGGER.error(msg);
            return cmdData;
        }

        String[] dataArray = cmdData.getCmdOprData().split(" ");
        // The length is hex, so "10" keeps the last 16 reply bytes.
        int decLen = Integer.parseUnsignedInt(addrLen,16);
        String val = StringUtils.join(dataArray,"",dataArray.length - decLen,dataArray.length);

        String msg = String.format(Locale.ENGLISH,"cmdId:%s, tabId:%s, addr:%s, len:%s, value:%s",
                cmdId,tabId,addr,len,val);
        LOGGER.info(msg);

        cmdData.setCmdOprData("0x" + val);

        return cmdData;
    }

    private int getModuleParaTabStartLen(INeAgent iNeAgent, String tabId) throws PipelineTaskRunException
    {
        int tabAdbAddr;
        // A table found earlier is served from the cache in the else branch, with no module
        // access.
        if (!paraTableLen.containsKey(tabId))
        {
            int tabNum;
            // After the directory header has been read once, the count and the end of the last
            // table read come from the cache. The walk below then resumes where an earlier call
            // stopped.
            if(paraTableLen.containsKey("tabNum"))
            {
                tabNum = paraTableLen.get("tabNum");
                tabAdbAddr = paraTableLen.get("maxLen");
            }
            else
            {
                // The table count is the single byte at directory offset 0xb0 (176), read through
                // the absolute reader, which adds its 64.
                ModuleCmdResult cmdData = getModuleParaTabAbsAddr(iNeAgent, "b0", String.valueOf(1));
                if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
                {
                    LOGGER.error("getModuleParaTab tab num (tabId：{}) failed", tabId);
                    return -1;
                }
                // One byte such as "05" gives 5 tables.
                tabNum = Integer.parseUnsignedInt(cmdData.getCmdOprData(),16);

                // table data starts after the 3-byte id/length entries that follow the table count
                tabAdbAddr = 177 + tabNum * 3;

                // Table "00" is registered at offset 0 next to the two bookkeeping keys, so these
                // three entries are what the walk's start index subtracts from the map size.
                paraTableLen.put("00", 0);
                paraTableLen.put("tabNum", tabNum);
                paraTableLen.put("maxLen", tabAdbAddr);
            }

            // skip the entries already cached (the three bookkeeping keys are not tables)
            int i = paraTableLen.size() - 3;
            // With two tables already cached the map holds five keys, so reading resumes at
            // directory entry 2. tabAdbAddr then starts at the cached "maxLen", the end of entry
            // 1's table.
            for(; i < tabNum; i++)
            {
                // Entry i sits at 177 + 3i, so entry 2 is at 183, hex "b7".
                String idLenAddr = Integer.toHexString(177 + i*3);
                ModuleCmdResult cmdData = getModuleParaTabAbsAddr(iNeAgent, idLenAddr, String.valueOf(3));
                if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
                {
                    LOGGER.error("getModuleParaTab tab len (tabId：{}) failed", tabId);
                    return -1;
                }

                // Each entry is one id byte followed by a two-byte length, high byte first, so "07
                // 01 00" means table 07 with 256 bytes.
                String[] dataArr = cmdData.getCmdOprData().split(" ");
                String cmdTabId = dataArr[0].toLowerCase(Locale.ENGLISH);
                String cmdTabLen =  dataArr[1] + dataArr[2];

                // Every table passed on the way is cached at its start, and "maxLen" moves to that
                // table's end: start 192 plus length 0x100 gives 448.
                paraTableLen.put(cmdTabId, tabAdbAddr);
                int maxLen = tabAdbAddr + Integer.parseUnsignedInt(cmdTabLen,16);
                paraTableLen.put("maxLen", maxLen);

                // The loop stops at the wanted id with tabAdbAddr still holding that table's
                // start. Otherwise the next table starts where this one ended.
                if(StringUtils.equals(tabId, cmdTabId))
                {
                    break;
                }
                tabAdbAddr = maxLen;
            }
            // Running through all tabNum entries without a match means the id is not listed;
            // entries read so far stay cached. This also covers a cache that already holds every
            // table, where the loop body never runs.
            if(i >= tabNum)
            {
                LOGGER.error("getModuleParaTab tab len (tabId：{}) failed", tabId);
                return -1;
            }
        }
        else
        {
            // Served straight from the cache.
            tabAdbAddr = paraTableLen.get(tabId);
        }
        return tabAdbAddr;
    }

    private ModuleCmdResult getModuleParaTabAbsAddr(INeAgent iNeAgent, String addr, String len) throws PipelineTaskRunException
    {
        // Every absolute address is shifted by 64 (0x40) before sending. Both addr and len are
        // read as hex, with or without a prefix.
        int absAddrDec  = Integer.parseUnsignedInt(addr.replaceAll("0x|0X", ""),16) + 64;

        // Reads at most eight bytes per command, and the last chunk shrinks to what remains, so
        // len "14" (20) is read as 8, 8 and 4 bytes.
        int readLen = 8;
        int tempLen = Integer.parseUnsignedInt(len.replaceAll("0x|0X", ""),16);
        StringBuilder result = new StringBuilder();
        while(tempLen > 0)
        {
            if(readLen > tempLen)
            {
                readLen = tempLen;
            }

            String absAddr = Integer.toHexString(absAddrDec);

            String addrHH = Common.getHiByte(Common.getHiWord(absAddr));
            String addrHL = Common.getLoByte(Common.getHiWord(absAddr));
            String addrLH = Common.getHiByte(Common.getLoWord(absAddr));
            String addrLL = Common.getLoByte(Common.getLoWord(absAddr));

            // Arguments are the chunk length in hex, then four address bytes from high to low as
            // produced by the Common helpers.
            String args = String.format(Locale.ENGLISH, "%s,%s,%s,%s,%s",
                    Integer.toHexString(readLen),addrHH,addrHL,addrLH, addrLL);

            // Command "24" goes out with the extended prefix, as "fb,24".
            ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, "24", args);

            // A failed chunk returns that command's result, and bytes gathered from earlier chunks
            // are dropped.
            if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
            {
                LOGGER.error("get module para table abs addr value(addr:{}, len:{}) failed", addr, len);
                return cmdData;
            }

            String[] dataArr = cmdData.getCmdOprData().split(" ");
            // Only the last readLen reply bytes are kept, with spaces, so the chunks join into one
            // space-separated byte list.
            String data = StringUtils.join(dataArr," ",dataArr.length - readLen, dataArr.length);
            result.append(data).append(" ");

            // Advancing the address by the chunk length keeps the chunks contiguous.
            absAddrDec = absAddrDec + readLen;
            tempLen = tempLen - readLen;
        }

        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        // A length of zero skips the loop and returns DEF_VAL_OK with empty data. Otherwise the
        // trailing space is trimmed.
        cmdResult.setCmdOprData(result.toString().trim());

        return cmdResult;
    }


    /**
     * get module reg
     * <p>
     *
     * @param regAddr register address
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleReg(INeAgent iNeAgent, String regAddr, String regLen)
    {
        // not supported, returns an empty result
        return new ModuleCmdResult();
    }

    /**
     * get module nel reg
     *
     * @param regAddr register address
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleNelReg(INeAgent iNeAgent, String regAddr) throws PipelineTaskRunException
    {
        String cmd = "e4";
        // The register address is split into high and low byte and sent as "hi,lo," to extended
        // command "e4".
        String addrH = Common.getHiByte(regAddr);
        String addrL = Common.getLoByte(regAddr);

        String args = String.format(Locale.ENGLISH,"%s,%s,",addrH,addrL);
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmd, args);

        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String.format(Locale.ENGLISH, "get module nel reg value(regAddr:%s) failed", regAddr);
            LOGGER.error(msg);
            return cmdData;
        }

        // The whole reply becomes one "0x" value.
        String val = "0x" + cmdData.getCmdOprData().replaceAll(" ","");
        String msg = String.format(Locale.ENGLISH, "regAddr:%s", val);
        LOGGER.info(msg);
        cmdData.setCmdOprData(val);
        return cmdData;
    }

    /**
     * get module alarm
     * <p>
     *
     * @param almId alarm id
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleAlm(INeAgent iNeAgent, String almId) throws PipelineTaskRunException
    {
        String cmdId = "63";
        // Any "0x"/"0X" is stripped from the alarm id and a fixed "00" is placed before it, so
        // "0x1f" goes out as "00,1f".
        String args = "00,"  + almId.replaceAll("0x|0X", "");

        ModuleCmdResult cmdData = executeHwStdMsaCmd(iNeAgent, cmdId, args);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String.format(Locale.ENGLISH, "get module alarm value(alarm id:%s) failed", almId);
            LOGGER.error(msg);
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        // The alarm value is the last four reply bytes as one 32-bit hex word.
        String val = StringUtils.join(dataArr,"",dataArr.length - 4, dataArr.length);
        String almVal = "0x" + val;
        String msg = String.format(Locale.ENGLISH, "Alarm id:%s, alarm value:%s", almId, almVal);
        LOGGER.info(msg);
        cmdData.setCmdOprData(almVal);
        return cmdData;
    }

    /**
     * get module internal alarm
     * <p>
     *
     * @param intAlmId internal alarm id (decimal)
     * @return ModuleCmdResult
     */
    @Override
    public ModuleCmdResult getModuleIntAlm(INeAgent iNeAgent, String intAlmId) throws PipelineTaskRunException
    {
        String cmdId = "62";

        // The id arrives in decimal and is sent in hex, so "26" becomes "1a". A non-decimal id
        // makes Integer.parseInt throw NumberFormatException before anything is sent.
        String newIntAlmId = Integer.toHexString(Integer.parseInt(intAlmId));
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, newIntAlmId);
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            String msg = String.format(Locale.ENGLISH, "get module int alarm value(alarm id:%s) failed", newIntAlmId);
            LOGGER.error(msg);
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        // As in getModuleAlm, the last four reply bytes form the value.
        String val = StringUtils.join(dataArr,"",dataArr.length - 4, dataArr.length);

        String intAlmVal = "0x" + val;
        String msg = String.format(Locale.ENGLISH, "Alarm id:%s, alarm value:%s", "0x" + newIntAlmId, intAlmVal);
        LOGGER.info(msg);
        cmdData.setCmdOprData(intAlmVal);
        return cmdData;
    }

    /**
     * module laser poll switch
     *
     * @return DEF_VAL_OK if success
     */
    @Override
    public EnumConstValue laserPollSwitch(INeAgent iNeAgent, EnumModCmdSwitch status) throws PipelineTaskRunException
    {
        // The argument is "0" followed by one digit: "01" open, "02" close, "03" TX close, "04" RX
        // close.
        String args = String.valueOf(0);
        if (status == EnumModCmdSwitch.SWITCH_OPEN)
        {
            args += 1;
        }
        else  if (status == EnumModCmdSwitch.SWITCH_CLOSE)
        {
            args += 2;
        }
        else  if (status == EnumModCmdSwitch.SWITCH_TX_CLOSE)
        {
            args += 3;
        }
        else  if (status == EnumModCmdSwitch.SWITCH_RX_CLOSE)
        {
            args += 4;
        }
        else
        {
            LOGGER.error("LaserPollSwitch bad para : {}", status);
            return EnumConstValue.DEF_VAL_ERR;
        }

        String cmdId = "5f";

        // write the setting, then read it back to verify; up to three attempts
        int cnt = 0;
        while (cnt < 3)
        {
            ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, args);
            // A failed write skips the read-back but still uses up one of the three attempts.
            if (cmdData.getCmdOprStatus() != EnumConstValue.DEF_VAL_ERR)
            {
                // The read-back sends the same command with the single argument "0". Success needs
                // status DEF_VAL_OK and data equal to the written string, e.g. exactly "02".
                ModuleCmdResult readBack = executeHwExtMsaCmd(iNeAgent, cmdId, String.valueOf(0));
                if(readBack.getCmdOprStatus() == EnumConstValue.DEF_VAL_OK
                        && StringUtils.equals(readBack.getCmdOprData(),args))
                {
                    return EnumConstValue.DEF_VAL_OK;
                }
            }
            cnt++;
        }

        LOGGER.error("LaserPollSwitch {} failed!",status);
        return EnumConstValue.DEF_VAL_ERR;
    }

    /**
     * get module laser sn
     *
     * @return laser serial number
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getLaserSn(INeAgent iNeAgent, String laserInfo) throws PipelineTaskRunException
    {
        // Reads register "04" of the named laser through the three-argument getLaserReg form.
        ModuleCmdResult cmdData = getLaserReg(iNeAgent, laserInfo, "04");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module laser sn failed");
            return cmdData;
        }

        String modSerialData = cmdData.getCmdOprData();
        // The register value passes through Common.formatByteString before ASCII decoding. The
        // decoded text then replaces it, with the status forced to DEF_VAL_OK.
        String modSerialNum = Common.convertASCIIToString(Common.formatByteString(modSerialData));

        LOGGER.info("module laser sn : {} ", modSerialNum);

        cmdData.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        cmdData.setCmdOprData(modSerialNum);
        return cmdData;
    }

    /**
     * get module par checksums
     *
     * @return check sum
     * @throws PipelineTaskRunException exception
     */
    @Override
    public ModuleCmdResult getParCheckSum(INeAgent iNeAgent) throws PipelineTaskRunException
    {
        String cmdId = "28";

        // Extended command "28" with argument "1". The checksum is the last reply byte, so "...
        // 5a" gives "0x5a".
        ModuleCmdResult cmdData = executeHwExtMsaCmd(iNeAgent, cmdId, "1");
        if (cmdData.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            LOGGER.error("get module par check sum failed");
            return cmdData;
        }

        String[] dataArr = cmdData.getCmdOprData().split(" ");
        String sum = "0x" + dataArr[dataArr.length - 1];

        LOGGER.info("module par check sum:{}",sum);
        cmdData.setCmdOprData(sum);
        return cmdData;
    }

}
