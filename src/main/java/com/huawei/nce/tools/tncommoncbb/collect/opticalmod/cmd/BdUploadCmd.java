/*
 * Turns optical module requests on a board into module commands and interprets the text replies.
 * convertOmodCmd builds a comma-separated parameter string from the module's hex board ID, port,
 * command code and arguments. It then passes that string, with the module's command type and
 * read/write flag, to ModuleCmdMake.makeModCmd. processOmodResult reduces a raw reply to a status
 * and, when data is expected, the last two tokens before "total records". Both methods start from
 * an error result and set OK only on success.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_ERR;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_NO;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_OK;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_YES;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType.UNKNOW;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag.FLAG_READ;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag.FLAG_SWITCH;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag.FLAG_WRITE;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.ModuleCmdMake;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public final class BdUploadCmd {
    private BdUploadCmd() {
    }

    /**
     * 单板光模块命令转换
     *
     * @param moduleInfo 光模块对象
     * @param cmdId 命令码字符串
     * @param args 命令参数字符串
     * @param wrFlag 读写标识
     * @return 命令字符串
     */
    public static ModuleCmdResult convertOmodCmd(ModuleInfo moduleInfo, String cmdId, String args,
                                                 EnumModCmdWRFlag wrFlag) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();
        cmdRst.setCmdOprStatus(DEF_VAL_ERR);
        cmdRst.setCmdOprData("");
        EnumModCmdType modCmdType = moduleInfo.getModCmdType();
        // A module with the UNKNOW command type gets an error result without makeModCmd being
        // called.
        if (modCmdType == UNKNOW) {
            return cmdRst;
        }
        String inputPara = "";
        if (args.length() > 0) {
            String port;
            // On these board types the port is forced to "1", whatever port the module reports.
            if (moduleInfo.getBdType().matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
                port = String.valueOf(1);
            } else {
                port = moduleInfo.getPort();
            }
            // Default layout: hexBid "0a", cmdId "c1", port "3" and args "01,02" give
            // "0a,1,83,1,c1,3,01,02".
            inputPara = moduleInfo.getHexBid() + ",1,83,1," + cmdId + "," + port + "," + args;
            // The switch-flag layouts replace the default layout only for command types other than
            // PTP.
            if (modCmdType != DEF_VAL_CMD_FORMAT_TYPE_PTP && wrFlag == FLAG_SWITCH) {
                if (StringUtils.equals(cmdId, "37 00")) {
                    inputPara = moduleInfo.getHexBid() + ",1," + cmdId + ",00,00,00,00,00,01," + args;
                } else {
                    // The first two arguments form the address and the rest are data. The data
                    // count is split into high and low bytes without zero padding. For example,
                    // args "10,20,aa,bb,cc" give "...,ff,ff,00,02,10,20,0,3,aa,bb,cc". Fewer than
                    // two arguments make the cmdAddrList index fail.
                    String[] cmdAddrList = args.split(",");
                    String cmdAddr = cmdAddrList[0] + "," + cmdAddrList[1];
                    String data = StringUtils.join(cmdAddrList, ",", 2, cmdAddrList.length);
                    int dataLen = data.split(",").length;
                    int dataLenH = dataLen >> 8;
                    int dataLenL = dataLen & 0x00ff;
                    inputPara = moduleInfo.getHexBid() + "," + port + "," + cmdId + ",ff,ff,00,02," + cmdAddr + ","
                            + Integer.toHexString(dataLenH) + "," + Integer.toHexString(dataLenL) + "," + data;
                }
            }
        } else if (wrFlag == FLAG_READ || wrFlag == FLAG_WRITE) {
            // With no arguments, only read and write flags get this short form. Any other flag
            // leaves inputPara empty.
            inputPara = moduleInfo.getHexBid() + ",1,83,1," + cmdId;
        }
        cmdRst = ModuleCmdMake.makeModCmd(modCmdType, inputPara, wrFlag);
        return cmdRst;
    }

    /**
     * 单板光模块命令反馈处理
     *
     * @param moduleInfo 光模块对象
     * @param cmdResult 命令反馈字符串
     * @param isCmdRst 命令反馈状态标识
     * @return 处理后结果
     */
    public static ModuleCmdResult processOmodResult(ModuleInfo moduleInfo, String cmdResult,
                                                    EnumConstValue isCmdRst) {
        ModuleCmdResult cmdData = new ModuleCmdResult();
        cmdData.setCmdOprData("");
        cmdData.setCmdOprStatus(DEF_VAL_ERR);
        // Only YES (data expected) and NO (no data) are accepted. Any other flag is an error.
        if (isCmdRst != DEF_VAL_YES && isCmdRst != DEF_VAL_NO) {
            return cmdData;
        }

        String newCmdResult = cmdResult.toLowerCase(Locale.ENGLISH);
        // Any "fail" in the reply, matched after lowercasing, rejects it even when data is
        // present.
        if (newCmdResult.contains("fail")) {
            return cmdData;
        }

        if (isCmdRst == DEF_VAL_YES) {
            // Without a "total records" marker, a reply that should carry data is treated as an
            // error.
            int endIndex = newCmdResult.indexOf("total records");
            if (endIndex < 0) {
                return cmdData;
            }
            newCmdResult = newCmdResult.substring(0, endIndex);
            newCmdResult = newCmdResult.replaceAll("(\r\n)|(\n\r)|(\n)|(\r)", " ");
            if (moduleInfo.getModCmdType() != DEF_VAL_CMD_FORMAT_TYPE_PTP) {
                // For non-PTP types, "0x0000" becomes "0x00" and then "00".
                newCmdResult = newCmdResult.replaceAll("0000", "00");
                newCmdResult = newCmdResult.replaceAll("0x", "");
            }

            newCmdResult = StringUtils.trim(newCmdResult);
            // The split is on single spaces, so runs of spaces produce empty tokens. Those empty
            // tokens count toward the two-token minimum and can end up in the kept pair.
            String[] newCmdResultArr = newCmdResult.split(" ");
            if (newCmdResultArr.length < 2) {
                return cmdData;
            }

            cmdData.setCmdOprStatus(DEF_VAL_OK);
            cmdData.setCmdOprData(StringUtils.join(newCmdResultArr, " ", newCmdResultArr.length - 2,
                newCmdResultArr.length));
        } else {
            // A NO reply that contains no "fail" is OK with empty data.
            cmdData.setCmdOprStatus(DEF_VAL_OK);
        }
        return cmdData;
    }
}
