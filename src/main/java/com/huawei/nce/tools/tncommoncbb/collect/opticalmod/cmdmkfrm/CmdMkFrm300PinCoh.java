/*
 * Builds board-level command parameters for 300-pin coherent modules from a command id and an
 * argument string, then passes them to the inherited modCmdMkFrm. modMsaCmdMkFrm formats only the
 * three 300PIN coherent command types. modCmdParas300PinCoh first asks getCmdWRFlag300pinCoh to
 * find the command in the CohModuleCmdList table, check its argument count and return its read,
 * write or switch flag. It then picks the board command and table and stores both byte counts as
 * hex strings. Any failed check leaves mkStatus at DEF_VAL_ERR, which modCmdMkFrm300PinCoh turns
 * into an error result with empty data.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.CohModuleCmdList;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 300PIN相干模块命令生成
 */
public class CmdMkFrm300PinCoh extends CmdMkFrm {
    /**
     * 构造函数
     *
     * @param moduleInfo 模块信息
     * @param neInfo    NE信息
     */
    public CmdMkFrm300PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo,neInfo);
    }
    /**
     * MSA标准定义的扩展命令生成器
     *
     * @param cmdParas MSA标准定义的扩展命令参数
     * @return 命令行结果
     */
    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cmdParas) {
        ModuleCmdResult cmdResult = null;
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Any other command type gets a new ModuleCmdResult that is returned without being filled
        // in here.
        if ((modMsaCmdType == EnumModMsaCmdType.STD_CMD_COH_300PIN)
                || (modMsaCmdType == EnumModMsaCmdType.HW_STD_CMD_COH_300PIN)
                || (modMsaCmdType == EnumModMsaCmdType.HW_EXT_CMD_COH_300PIN)) {
            cmdResult = modCmdMkFrm300PinCoh(cmdParas.getCmdId(), cmdParas.getArgs());
        } else {
            cmdResult = new ModuleCmdResult();
        }
        return cmdResult;
    }

    /**
     * 300PIN相干模块命令行生成
     *
     * @param cmdId 命令字
     * @param args  命令字参数
     * @return 指令结果集
     */
    private ModuleCmdResult modCmdMkFrm300PinCoh(String cmdId, String args) {
        ModuleCmdResult cmdResult;
        ModuleCmdParas cmdParas = modCmdParas300PinCoh(cmdId, args);
        // The parameter builder reports a rejected command only through mkStatus, so the inherited
        // formatter is never called for it.
        if (cmdParas.getMkStatus() == EnumConstValue.DEF_VAL_ERR) {
            cmdResult = new ModuleCmdResult();
            cmdResult.setCmdOprData("");
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        } else {
            cmdResult = modCmdMkFrm(cmdParas);
        }
        return cmdResult;
    }

    /**
     * 300PIN相干模块命令行参数生成
     *
     * @param cmdId    标准命令字
     * @param args     标准命令字参数
     * @return 单板指令集
     */
    private ModuleCmdParas modCmdParas300PinCoh(String cmdId, String args) {
        //cmdParas参数校验标识符
        ModuleCmdParas cmdParas = new ModuleCmdParas();
        // Status starts as error so that each early return below reports failure; it becomes OK
        // only after every field is known.
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_ERR);
        String bdCmd;
        String table;

        //判断模块类型
        EnumModCmdType modCmdType = super.getModuleInfo().getModCmdType();
        if (modCmdType == EnumModCmdType.UNKNOW) {
            return cmdParas;
        }

        //判断读写属性
        EnumModCmdWRFlag wrFlag = getCmdWRFlag300pinCoh(cmdId, args);
        if (wrFlag == EnumModCmdWRFlag.UNKNOW) {
            return cmdParas;
        }

        // These defaults also apply to module types other than STRICT and GENERIC, which keep
        // "98,29" and "aa" even for write or switch commands.
        bdCmd = "98,29";
        table = "aa";
        //获取读写命令
        if ((modCmdType == EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_STRICT)
                || (modCmdType == EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_GENERIC)) {
            if (wrFlag == EnumModCmdWRFlag.FLAG_WRITE) {
                // Write commands use "98,30" with the default "aa" table, while switch commands
                // use "98,30" with the table "00,aa".
                bdCmd = "98,30";
            } else if (wrFlag == EnumModCmdWRFlag.FLAG_SWITCH) {
                bdCmd = "98,30";
                table = "00,aa";
            } else {
                bdCmd = "98,29";
            }
        }
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_OK);
        cmdParas.setBdCmd(bdCmd);
        cmdParas.setTable(table);
        cmdParas.setWrFlag(wrFlag);
        cmdParas.setCmdAddr(cmdId);
        // The address length is the number of comma-separated bytes, in hex: "a0,01" gives "2",
        // and 16 bytes would give "10".
        cmdParas.setCmdAddrLen(Integer.toHexString(cmdId.split(",").length));
        cmdParas.setData(args);
        int dataLen = 0;
        // Splitting an empty string yields one empty element, so an empty args string is counted
        // as zero bytes here.
        if (args.length() > 0) {
            dataLen = args.split(",").length;
        }
        cmdParas.setDataLen (Integer.toHexString(dataLen));
        return cmdParas;
    }

    /**
     * 获取Img读写标志位
     *
     * @param cmdId    命令字
     * @param args     命令字参数
     * @return 读写标识
     */
    private EnumModCmdWRFlag getCmdWRFlag300pinCoh(String cmdId, String args) {
        EnumModCmdWRFlag  wrFlag = EnumModCmdWRFlag.UNKNOW;
        List<String> newCmdInfo = new ArrayList<>();
        // Linear scan that stops at the first row whose column 0 matches cmdId, ignoring case.
        // Column 1 is the expected length in hex or "RA", and column 3 is the flag.
        for (List<String> cmdInfo : CohModuleCmdList.getCmdList300PinCoh()) {
            if (cmdId.equalsIgnoreCase(cmdInfo.get(0))) {
                newCmdInfo = cmdInfo;
                break;
            }
        }
        // A command missing from the table is reported as UNKNOW, which makes the caller reject
        // it.
        if (newCmdInfo.isEmpty()) {
            return wrFlag;
        }
        int cmdIdLen = cmdId.split(",").length;
        int argsLen = 0;
        if (args.length() > 0) {
            argsLen = args.split(",").length;
        }

        // Worked example: cmdId "a0,01" with args "05" gives 2 + 1 - 1 = 2, so column 1 must parse
        // as hex 2. Any value other than "RA" must be valid hex, or parseInt throws
        // NumberFormatException.
        String inLen = newCmdInfo.get(1);
        if (StringUtils.equals(inLen, "RA")) {
            //Not check length for can read repeatedly
        } else {
            //If the length does not equal cmd length + args length - 1,it is return Unknow
            if (Integer.parseInt(inLen,16) != (cmdIdLen + argsLen - 1)) {
                return wrFlag;
            }
        }
        // Only "R", "W" and "S" map to a usable flag; any other value in column 3 yields UNKNOW.
        String flag = newCmdInfo.get(3);
        if (StringUtils.equals(flag, "R")) {
            wrFlag = EnumModCmdWRFlag.FLAG_READ;
        } else if (StringUtils.equals(flag, "W")) {
            wrFlag = EnumModCmdWRFlag.FLAG_WRITE;
        } else if (StringUtils.equals(flag, "S")) {
            wrFlag = EnumModCmdWRFlag.FLAG_SWITCH;
        } else {
            wrFlag = EnumModCmdWRFlag.UNKNOW;
        }
        return wrFlag;
    }

}
