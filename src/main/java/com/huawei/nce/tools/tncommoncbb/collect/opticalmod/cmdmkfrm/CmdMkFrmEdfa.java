/*
 * Builds read-only board command parameters for EDFA modules and passes them to the inherited
 * modCmdMkFrm. A command found in OaModuleCmdList's EDFA table with the flag "R" is turned into a
 * table value, a fixed board command, an address and data. Unlike the C96 builders, the input
 * length goes into the address instead of the data, the table is a single value, and there is no
 * subshelf override. Any rejected command leaves mkStatus at DEF_VAL_ERR, and modCmdMkFrmEdfa then
 * returns an error result with empty data.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.OaModuleCmdList;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 模块EDFA命令组装方法
 */
public class CmdMkFrmEdfa extends CmdMkFrm {
    /**
     * CmdMkFrmEdfa 构造方法
     *
     * @param moduleInfo moduleInfo
     * @param neInfo     neInfo
     */
    // CHECKSTYLE:OFF
    public CmdMkFrmEdfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo,neInfo);
    }
    // CHECKSTYLE:ON

    /**
     * 模块MSA标准命令生成
     *
     * @param cmdParas 模块MSA标准命令参数
     * @return 命令行结果
     */
    // CHECKSTYLE:OFF
    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cmdParas) {
        ModuleCmdResult cmdResult = null;
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Only the standard, extended and debug EDFA command types are formatted; the rest get an
        // unfilled result.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_EDFA
                || modMsaCmdType == EnumModMsaCmdType.EXT_CMD_EDFA
                || modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_EDFA) {
            cmdResult = modCmdMkFrmEdfa(cmdParas.getCmdId(), cmdParas.getArgs());
        } else {
            cmdResult = new ModuleCmdResult();
        }
        return cmdResult;
    }
    // CHECKSTYLE:ON

    /**
     * 模块EDFA适配单板MSA标准指令处理
     *
     * @param cmdId     模块MSA标准命令字
     * @param args      模块MSA标准命令字参数
     * @return 指令结果集
     */
    // CHECKSTYLE:OFF
    private ModuleCmdResult modCmdMkFrmEdfa(String cmdId, String args) {
        //CHECKSTYLE:OFF
        ModuleCmdParas cmdParas = modCmdParasEdfa(cmdId, args);
        //CHECKSTYLE:ON
        ModuleCmdResult cmdResult;
        // The builder signals rejection only through mkStatus, and the error result is then
        // created here.
        if (cmdParas.getMkStatus() == EnumConstValue.DEF_VAL_ERR) {
            //CHECKSTYLE:OFF
            cmdResult = new ModuleCmdResult();
            //CHECKSTYLE:ON
            cmdResult.setCmdOprData("");
            cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        } else {
            cmdResult = super.modCmdMkFrm(cmdParas);
        }
        return cmdResult;
    }
    // CHECKSTYLE:ON

    /**
     * 模块EDFA适配单板MSA标准指令参数处理
     *
     * @param cmdId     模块MSA标准命令字
     * @param args      模块MSA标准命令字参数
     * @return 指令结果集
     */
    // CHECKSTYLE:OFF
    private ModuleCmdParas modCmdParasEdfa(String cmdId, String args) {
        //CHECKSTYLE:OFF
        ModuleCmdParas cmdParas = new ModuleCmdParas();
        //CHECKSTYLE:ON
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_ERR);
        List<String> newCmdInfo = new ArrayList<>();
        //Determine if the command is in the table
        for (List<String> cmdInfo: OaModuleCmdList.getCmdListEdfa()) {
            // The first row whose column 0 equals cmdId, ignoring case, is used.
            if (StringUtils.equalsIgnoreCase(cmdId, cmdInfo.get(0))) {
                newCmdInfo = cmdInfo;
                break;
            }
        }
        // An empty list means no row matched, so the command is rejected.
        if (newCmdInfo.isEmpty()) {
            return cmdParas;
        }

        String wrFlag = newCmdInfo.get(3);
        //only support read
        if (!StringUtils.equals(wrFlag, "R")) {
            return cmdParas;
        }

        //Reseved data length:3 for EDFA
        String inLen = newCmdInfo.get(1);
        String outLen = newCmdInfo.get(2);
        // Here 3 bytes are added, not subtracted: an output length of "08" becomes 11, written
        // "b", and that is the whole table value.
        outLen = Integer.toHexString(Integer.parseInt(outLen, 16) + 3);
        cmdParas.setTable(outLen);

        cmdParas.setBdCmd("98,29");
        cmdParas.setWrFlag(EnumModCmdWRFlag.FLAG_READ);

        int cmdIdLen = cmdId.split(",").length;
        String cmdAddr = "";
        String data = "";
        if (cmdIdLen == 1) {
            // The input length takes the place of the second address byte. For example cmdId "30"
            // with input length "01" gives the address "30,01" and args passed through as data.
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId, inLen);
            data = args;
        } else if (cmdIdLen == 2) {
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId.split(",")[0], inLen);
            // Example: cmdId "30,02", input length "01" and args "05" give the address "30,01" and
            // the data "02,05".
            data = String.format(Locale.ENGLISH, "%s,%s", cmdId.split(",")[1], args);
        } else {
            // Command ids longer than two bytes are rejected, so mkStatus stays at error.
            return cmdParas;
        }
        cmdParas.setCmdAddr(cmdAddr);
        cmdParas.setCmdAddrLen(Integer.toHexString(cmdAddr.split(",").length));
        //replace the data "real data,"--->"real data"
        data = data.replaceAll(",$", "");
        cmdParas.setData(data);
        // The data length is the number of comma-separated entries after trimming, in hex, so
        // "02,05" gives "2".
        cmdParas.setDataLen(Integer.toHexString(data.split(",").length));
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_OK);
        return cmdParas;
    }
    // CHECKSTYLE:ON

}
