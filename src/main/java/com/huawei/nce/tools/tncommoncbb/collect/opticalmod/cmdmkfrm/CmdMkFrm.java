/*
 * Base for building module command frames. It holds the module and network element info given at
 * construction and leaves MSA command framing to subclasses. Its modCmdMkFrm turns a filled
 * ModuleCmdParas into one comma-separated parameter string. It then hands that string, with the
 * command type and read/write flag, to ModuleCmdMake.makeModCmd. Subclasses build the
 * ModuleCmdParas first and then call modCmdMkFrm.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.ModuleCmdMake;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdType;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;

import org.apache.commons.lang3.StringUtils;

/**
 * 模块命令组帧抽象类，子类必须实现模块命令组帧，并给出定制的参数
 */
public abstract class CmdMkFrm {
    private final ModuleInfo moduleInfo;

    private final NeInfo neInfo;

    /**
     * 构造方法
     *
     * @param moduleInfo 模块信息
     * @param neInfo     网元信息
     */
    public CmdMkFrm(ModuleInfo moduleInfo, NeInfo neInfo) {
        this.moduleInfo = moduleInfo;
        this.neInfo = neInfo;
    }

    /**
     * MSA命令组帧
     *
     * @param cmdParas MSA命令参数
     * @return MSA命令组帧结果
     */
    public abstract ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cmdParas);

    /**
     * 模块命令组帧
     *
     * @param moduleParas 模块命令参数
     * @return 模块命令组帧结果
     */
    public ModuleCmdResult modCmdMkFrm(ModuleCmdParas moduleParas) {
        // Starts as an error with empty data. Callers get this result when the module's command
        // type or the request's read/write flag is UNKNOW.
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprData("");
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        EnumModCmdType modCmdType = moduleInfo.getModCmdType();
        EnumModCmdWRFlag wrFlag = moduleParas.getWrFlag();
        if ((modCmdType == EnumModCmdType.UNKNOW) || (wrFlag == EnumModCmdWRFlag.UNKNOW)) {
            return cmdResult;
        }
        String inputPara = "";
        // Both default layouts give, in order, the board hex ID, the fixed fields 1,83,1, the
        // board command, port, table and address. Data is added at the end only when present.
        if (moduleParas.getData().length() == 0) {
            inputPara = moduleInfo.getHexBid() + ",1,83,1,"
                    + moduleParas.getBdCmd() + "," + moduleInfo.getPort() + ","
                    + moduleParas.getTable() + "," + moduleParas.getCmdAddr();
        } else {
            inputPara = moduleInfo.getHexBid() + ",1,83,1,"
                    + moduleParas.getBdCmd() + "," + moduleInfo.getPort() + ","
                    + moduleParas.getTable() + "," + moduleParas.getCmdAddr() + ","
                    + moduleParas.getData();
            // For switch commands on non-PTP formats the layout changes: port defaults to 0 and
            // the fixed fields are dropped. The address and data lengths, parsed as hex, are
            // written as high and low bytes before their fields. Example: data length "1a" (26)
            // gives "0" and "1a", and toHexString does not pad, so length 5 gives "0" and "5".
            if ((wrFlag == EnumModCmdWRFlag.FLAG_SWITCH)
                    && (modCmdType != EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP)) {
                int cmdAddrLen = Integer.parseInt(moduleParas.getCmdAddrLen(), 16);
                int cmdAddrLenH = (cmdAddrLen) >> 8;
                int cmdAddrLenL = (cmdAddrLen) & 0x00FF;
                int dataLen = Integer.parseInt(moduleParas.getDataLen(), 16);
                int dataLenH = (dataLen) >> 8;
                int dataLenL = (dataLen) & 0x00FF;
                String port = moduleInfo.getPort();
                if (StringUtils.isEmpty(moduleInfo.getPort())) {
                    // 没有port信息时设为0
                    port = "0";
                }
                inputPara = moduleInfo.getHexBid() + "," + port + ","
                        + moduleParas.getBdCmd() + ","
                        + moduleParas.getTable() + ","
                        + Integer.toHexString(cmdAddrLenH) + ","
                        + Integer.toHexString(cmdAddrLenL) + ","
                        + moduleParas.getCmdAddr() + ","
                        + Integer.toHexString(dataLenH) + ","
                        + Integer.toHexString(dataLenL) + ","
                        + moduleParas.getData();
            }
        }
        // Collapses empty fields, such as an empty port or table, in a single pass, so three
        // commas in a row still leave two.
        inputPara = StringUtils.replace(inputPara, ",,", ",");
        cmdResult = ModuleCmdMake.makeModCmd(modCmdType, inputPara, wrFlag);
        return cmdResult;
    }

    /**
     * 获取模块信息
     *
     * @return 模块信息
     */
    public ModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /**
     * 获取网元信息
     *
     * @return 网元信息
     */
    public NeInfo getNeInfo() {
        return neInfo;
    }
}
