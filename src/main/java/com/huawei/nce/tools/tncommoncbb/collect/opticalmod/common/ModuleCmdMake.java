/*
 * Builds the text command for one module operation. The collect mode picks a command family, the
 * read, write or switch flag picks the command within it, and inputPara is appended after the
 * colon-delimited name. The result carries the command string and an OK or ERR status.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;

/**
 * 模块命令生成
 *
 */
public final class ModuleCmdMake {

    private ModuleCmdMake() {
    }

    /**
     * 按采集模式和读写标志生成模块命令
     *
     * @param modCmdType 采集模式
     * @param inputPara  模块参数
     * @param wrFlag     读写标志
     * @return 该命令结果
     */
    public static ModuleCmdResult makeModCmd(EnumModCmdType modCmdType, String inputPara,
                                             EnumModCmdWRFlag wrFlag) {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprData("");
        // The result starts as ERR with empty data and goes back that way only from the default
        // case; a null mode throws in the switch.
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        String cmdSend = "";
        switch (modCmdType) {
            case DEF_VAL_CMD_FORMAT_TYPE_PTP:
                // The PTP form ignores the flag, so every flag yields ":woptp:" plus the
                // parameter.
                cmdSend = ":woptp:" + inputPara;
                break;
            case DEF_VAL_CMD_FORMAT_TYPE_STRICT:
                if (wrFlag == EnumModCmdWRFlag.FLAG_READ) {
                    cmdSend = ":cfg-get-omodchipreg:" + inputPara;
                }
                if (wrFlag == EnumModCmdWRFlag.FLAG_WRITE) {
                    cmdSend = ":cfg-set-omodchipreg:" + inputPara;
                }
                if (wrFlag == EnumModCmdWRFlag.FLAG_SWITCH) {
                    cmdSend = ":cfg-switch-omodchipreg:" + inputPara;
                }
                break;
            case DEF_VAL_CMD_FORMAT_TYPE_GENERIC:
                if (wrFlag == EnumModCmdWRFlag.FLAG_READ) {
                    cmdSend = ":cfg-get-omodinfo:" + inputPara;
                }
                if (wrFlag == EnumModCmdWRFlag.FLAG_WRITE) {
                    cmdSend = ":cfg-set-omodmonstate:" + inputPara;
                }
                if (wrFlag == EnumModCmdWRFlag.FLAG_SWITCH) {
                    cmdSend = ":cfg-monitor-omodinfo:" + inputPara;
                }
                break;
            default:
                return cmdResult;
        }

        // Any handled mode reaches here and is marked OK; for example STRICT with FLAG_READ and
        // "3-1" gives ":cfg-get-omodchipreg:3-1".
        cmdResult.setCmdOprData(cmdSend);
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        return cmdResult;
    }

}
