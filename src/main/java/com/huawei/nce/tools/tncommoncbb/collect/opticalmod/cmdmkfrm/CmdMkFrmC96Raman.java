/*
 * Builds read-only board command parameters for C96 Raman modules and passes them to the inherited
 * modCmdMkFrm. It only handles extended and debug command types. The command is found in
 * OaModuleCmdList's C96 Raman table, and the row supplies the flag and the input and output
 * lengths. Those values set the table, board command, address and data, with an override for
 * 9600P32 or 9800P32 subshelves. Rejected commands keep mkStatus at DEF_VAL_ERR and come back as
 * error results with empty data.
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

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Module Raman command methods to format command
 */
public class CmdMkFrmC96Raman  extends CmdMkFrm {

    /**
     * CmdMkFrmC96Raman Construct method
     *
     * @param moduleInfo moduleInfo
     * @param neInfo     neInfo
     */
    // CHECKSTYLE:OFF
    public CmdMkFrmC96Raman(ModuleInfo moduleInfo, NeInfo neInfo) {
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
        // No standard C96 Raman type is accepted here; only the extended and debug types are
        // formatted.
        if (modMsaCmdType == EnumModMsaCmdType.EXT_CMD_C96_RAMAN
                || modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_C96_RAMAN) {
            cmdResult = modCmdMkFrmC96Raman(cmdParas.getCmdId(), cmdParas.getArgs());
        } else {
            cmdResult = new ModuleCmdResult();
        }
        return cmdResult;
    }
    // CHECKSTYLE:ON

    /**
     * 模块C96 Raman适配单板MSA标准指令处理
     *
     * @param cmdId     模块MSA标准命令字
     * @param args      模块MSA标准命令字参数
     * @return 指令结果集
     */
    // CHECKSTYLE:OFF
    private ModuleCmdResult modCmdMkFrmC96Raman(String cmdId, String args) {
        ModuleCmdParas cmdParas;
        ModuleCmdResult cmdResult;
        cmdParas = modCmdParasC96Raman(cmdId, args);
        // A rejected command never reaches the inherited formatter; the error status and empty
        // data are set directly.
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
     * 模块C96 Raman适配单板MSA标准指令参数处理
     *
     * @param cmdId     模块MSA标准命令字
     * @param args      模块MSA标准命令字参数
     * @return 指令结果集
     */
    // CHECKSTYLE:OFF
    private ModuleCmdParas modCmdParasC96Raman(String cmdId, String args) {
        //CHECKSTYLE:OFF
        ModuleCmdParas cmdParas = new ModuleCmdParas();
        //CHECKSTYLE:ON
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_ERR);
        List<String> newCmdInfo = new ArrayList<>();
        //Determine if the command is in the table
        for (List<String> cmdInfo: OaModuleCmdList.getCmdListC96Raman()) {
            // The match ignores case and stops at the first row whose column 0 equals cmdId.
            if (StringUtils.equalsIgnoreCase(cmdId, cmdInfo.get(0))) {
                newCmdInfo = cmdInfo;
                break;
            }
        }
        if (CollectionUtils.isEmpty(newCmdInfo)) {
            return cmdParas;
        }

        // Column 3 holds the access flag; write and switch entries are refused because only reads
        // are built.
        String wrFlag = newCmdInfo.get(3);
        //only support read
        if (!StringUtils.equals(wrFlag, "R")) {
            return cmdParas;
        }

        //Reseved data length:4 for C96 Raman
        String outLen = newCmdInfo.get(2);
        // The hex output length loses 4 reserved bytes, for example "0c" (12) becomes "8", which
        // gives the table "00,8".
        outLen = Integer.toHexString(Integer.parseInt(outLen, 16) - 4);
        cmdParas.setTable(
                String.format(Locale.ENGLISH, "%s,%s", "00", outLen));

        cmdParas.setBdCmd("98,29");
        String decBid = super.getModuleInfo().getDecBid();
        // On these subshelf types the board command and table computed above are replaced by fixed
        // values, whatever the output length was.
        if (super.getNeInfo().getSubShelfType().get(decBid).matches("\\w+(9600P32|9800P32)\\w*")) {
            cmdParas.setBdCmd("ff,e0");
            cmdParas.setTable("00,01");
        }

        cmdParas.setWrFlag(EnumModCmdWRFlag.FLAG_READ);
        int cmdIdLen = cmdId.split(",").length;
        String cmdAddr = "";
        String data = "";

        String inLen = newCmdInfo.get(1);
        // The second byte of a two-byte id is moved into the data after the input length, and the
        // address keeps only the first byte padded with "00".
        if (cmdIdLen == 1) {
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId, "00");
            data = String.format(Locale.ENGLISH, "%s,%s", inLen, args);
        } else if (cmdIdLen == 2) {
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s",
                    cmdId.split(",")[0], "00");
            // Example: cmdId "40,07", input length "01" and args "ff" give the address "40,00" and
            // the data "01,07,ff".
            data = String.format(Locale.ENGLISH, "%s,%s,%s", inLen, cmdId.split(",")[1], args);
        } else {
            return cmdParas;
        }
        cmdParas.setCmdAddr(cmdAddr);
        cmdParas.setCmdAddrLen(Integer.toHexString(cmdAddr.split(",").length));
        //replace the data "real data,"--->"real data"
        data = data.replaceAll(",$", "");
        cmdParas.setData(data);
        // Example: "01,07,ff" has three bytes, so the data length is "3".
        cmdParas.setDataLen(Integer.toHexString(data.split(",").length));
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_OK);
        return cmdParas;
    }
    // CHECKSTYLE:ON

}
