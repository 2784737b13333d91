/*
 * Builds read-only board command parameters for C96 EDFA modules and passes them to the inherited
 * modCmdMkFrm. A command id is looked up in OaModuleCmdList's C96 EDFA table. The row's read flag,
 * output length and input length then set the table, board command, address and data. Subshelves
 * whose type matches 9600P32 or 9800P32 get a different board command and table. mkStatus stays
 * DEF_VAL_ERR on any failed check, and modCmdMkFrmC96Edfa then returns an error result with empty
 * data.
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

public class CmdMkFrmC96Edfa extends CmdMkFrm {
    public CmdMkFrmC96Edfa(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo,neInfo);
    }


    /**
     * 模块MSA标准命令生成
     *
     * @param cmdParas 模块MSA标准命令参数
     * @return 命令行结果
     */
    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cmdParas) {
        ModuleCmdResult cmdResult;
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        // Only the standard, extended and debug C96 EDFA command types are formatted; the rest get
        // an unfilled result.
        if (modMsaCmdType == EnumModMsaCmdType.STD_CMD_C96_EDFA
                || modMsaCmdType == EnumModMsaCmdType.EXT_CMD_C96_EDFA
                || modMsaCmdType == EnumModMsaCmdType.DEBUG_CMD_C96_EDFA) {
            cmdResult = modCmdMkFrmC96Edfa(cmdParas.getCmdId(), cmdParas.getArgs());
        } else {
            cmdResult = new ModuleCmdResult();
        }
        return cmdResult;
    }


    /**
     * 模块C96 EDFA适配单板MSA标准指令处理
     *
     * @param cmdId 模块MSA标准命令
     * @param args  模块MSA标准命令参数
     * @return 指令结果
     */
    private ModuleCmdResult modCmdMkFrmC96Edfa(String cmdId, String args) {
        ModuleCmdResult cmdResult;
        ModuleCmdParas cmdParas = modCmdParasC96Edfa(cmdId, args);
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

    /**
     * 模块C96 EDFA适配单板MSA标准指令
     *
     * @param cmdId 模块MSA标准命令
     * @param args  模块MSA标准命令参数
     * @return 指令结果
     */
    private ModuleCmdParas modCmdParasC96Edfa(String cmdId, String args) {
        //CHECKSTYLE:OFF
        ModuleCmdParas cmdParas = new ModuleCmdParas();
        //CHECKSTYLE:ON
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_ERR);
        List<String> newCmdInfo = new ArrayList<>();
        // The first table row whose column 0 equals cmdId, ignoring case, is used; its columns are
        // taken in order as input length, output length and flag.
        for (List<String> cmdInfo: OaModuleCmdList.getCmdListC96Edfa()) {
            if (StringUtils.equalsIgnoreCase(cmdId, cmdInfo.get(0))) {
                newCmdInfo = cmdInfo;
                break;
            }
        }
        // If no row matched, the list is still the empty placeholder and the command is rejected.
        if (CollectionUtils.isEmpty(newCmdInfo)) {
            return cmdParas;
        }

        String wrFlag = newCmdInfo.get(3);
        // only support read
        if (!StringUtils.equals(wrFlag, "R")) {
            return cmdParas;
        }

        // length - 4,Reseved data length:4 for C96 Edfa
        String outLen = newCmdInfo.get(2);
        // Column 2 holds the output length in hex, reduced by 4. For example "14" (20) becomes 16,
        // written "10", which gives the table "00,10".
        outLen = Integer.toHexString(Integer.parseInt(outLen, 16) - 4);
        cmdParas.setTable(String.format(Locale.ENGLISH, "%s,%s", "00", outLen));

        cmdParas.setBdCmd("98,29");

        String decBid = super.getModuleInfo().getDecBid();
        // The board id from ModuleInfo picks the subshelf type. The regex must match the whole
        // type string, so at least one word character has to come before 9600P32 or 9800P32.
        if (super.getNeInfo().getSubShelfType().get(decBid).matches("\\w+(9600P32|9800P32)\\w*")) {
            cmdParas.setBdCmd("ff,e0");
            cmdParas.setTable("00,01");
        }

        cmdParas.setWrFlag(EnumModCmdWRFlag.FLAG_READ);

        int cmdIdLen = cmdId.split(",").length;
        String cmdAddr;
        String data;

        String inLen = newCmdInfo.get(1);
        // A one-byte cmdId becomes "id,00" and the data becomes the input length followed by the
        // args. With two bytes, only the first byte stays in the address and the second moves into
        // the data after the input length.
        if (cmdIdLen == 1) {
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId, "00");
            data = String.format(Locale.ENGLISH, "%s,%s", inLen, args);
        } else if (cmdIdLen == 2) {
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId.split(",")[0], "00");
            // Example: cmdId "20,03", input length "02" and empty args give the address "20,00"
            // and the data "02,03,", which is trimmed below to "02,03".
            data = String.format(Locale.ENGLISH, "%s,%s,%s", inLen, cmdId.split(",")[1], args);
        } else {
            // Command ids of three or more bytes are rejected, so mkStatus stays at error.
            return cmdParas;
        }
        cmdParas.setCmdAddr(cmdAddr);
        cmdParas.setCmdAddrLen(Integer.toHexString(cmdAddr.split(",").length));
        // replace the data "real data,"--->"real data"
        data = data.replaceAll(",$", "");
        cmdParas.setData(data);
        // The data count is taken after trimming, so "02,03" gives "2". The address always has two
        // entries, so its length is always "2".
        cmdParas.setDataLen(Integer.toHexString(data.split(",").length));
        cmdParas.setMkStatus(EnumConstValue.DEF_VAL_OK);
        return cmdParas;
    }

}
