/*
 * Turns a Raman-type MSA read request into frame parameters and passes them to the base class's
 * frame builder. modMsaCmdMkFrm accepts only the two Raman command types, then modCmdMkFrmRaman
 * asks modCmdParasRaman for parameters and either returns an error result or delegates to
 * super.modCmdMkFrm. The parameter step looks the command ID up in the Raman command list, accepts
 * only read commands, and splits one- or two-field command IDs into address and data fields.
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

public class CmdMkFrmRaman extends CmdMkFrm
{
    public CmdMkFrmRaman(ModuleInfo mi, NeInfo ni)
    {
        super(mi, ni);
    }

    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cp)
    {
        EnumModMsaCmdType cmdType = cp.getModMsaCmdType();
        // Any other command type gets a default-constructed result, and no parameters are built
        // for it.
        if ((cmdType != EnumModMsaCmdType.STD_CMD_RAMAN) && (cmdType != EnumModMsaCmdType.EXT_CMD_RAMAN))
        {
            return new ModuleCmdResult();
        }

        return modCmdMkFrmRaman(cp.getCmdId(), cp.getArgs());
    }

    private ModuleCmdResult modCmdMkFrmRaman(String cmdId, String args)
    {
        ModuleCmdParas cp = modCmdParasRaman(cmdId, args);

        // An error status from the parameter step yields empty data and an error status, and the
        // base builder is never called.
        if (cp.getMkStatus() == EnumConstValue.DEF_VAL_ERR)
        {
            ModuleCmdResult cr = new ModuleCmdResult();
            cr.setCmdOprData("");
            cr.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
            return cr;
        }

        // 构建MSA帧命令成功时, 调用基类方法生成MSA操作帧。
        return super.modCmdMkFrm(cp);
    }

    private ModuleCmdParas modCmdParasRaman(String cmdId, String args)
    {
        ModuleCmdParas cp = new ModuleCmdParas();
        // Status starts as error so that every early return reports failure; only the final step
        // sets it to OK.
        cp.setMkStatus(EnumConstValue.DEF_VAL_ERR);

        List<String> newCmdInfo = new ArrayList<>();
        // The first entry whose element 0 matches cmdId ignoring case wins; elements 1 to 3 are
        // then read as input length, output length and read/write flag.
        for (List<String> cmdInfo : OaModuleCmdList.getCmdListRaman())
        {
            if (StringUtils.equalsIgnoreCase(cmdId, cmdInfo.get(0)))
            {
                newCmdInfo = cmdInfo;
                break;
            }
        }
        // The list stays empty when no entry matched, so unknown command IDs fail here.
        if (newCmdInfo.isEmpty())
        {
            return cp;
        }

        // 读写标志
        String wrFlag = newCmdInfo.get(3);
        // 当前读取命今只针对读操作实现
        if (!StringUtils.equals(wrFlag, "R"))
        {
            return cp;
        }

        // 输入长度
        String inLen = newCmdInfo.get(1);
        // 返回长度
        String outLen = newCmdInfo.get(2);

        // 返回长度在配置的长度上加3
        Integer outLenValue = Integer.parseInt(outLen, 16);
        // The value is parsed as hex, so "10" gives 16 + 3 = 19 and is written back as "13"; a
        // non-hex value throws NumberFormatException.
        outLen = Integer.toHexString((outLenValue + 3));

        // 通道访问标识
        String table = String.format(Locale.ENGLISH, "%s,%s", "80", outLen);
        cp.setTable(table);

        // 命令行地址
        cp.setBdCmd("98,29");

        // 读写标识
        cp.setWrFlag(EnumModCmdWRFlag.FLAG_READ);

        String cmdAddr = "";
        String data = "";
        // 单字节命令
        int cmdIdLen = cmdId.split(",").length;
        // Example: cmdId "a1" has one field and gives address "a1,<inLen>" with data args; "a1,02"
        // gives address "a1,<inLen>" with data "02,<args>".
        if (cmdIdLen == 1)
        {
            // 命令地址: 命令ID + 输入长度
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId, inLen);

            // 数据
            data = args;
        }

        // 有子命令, 双字节命令
        else if (cmdIdLen == 2)
        {
            // 命令地址: 主命令 + 输入长度
            cmdAddr = String.format(Locale.ENGLISH, "%s,%s", cmdId.split(",")[0], inLen);

            // 数据: 子命令 + 参数
            data = String.format(Locale.ENGLISH, "%s,%s", cmdId.split(",")[1], args);
        }
        else
        {
            // Three or more comma fields leave the status as error.
            return cp;
        }

        // 命令地址
        cp.setCmdAddr(cmdAddr);

        // 命令地址长度
        cp.setCmdAddrLen(Integer.toHexString(cmdAddr.split(",").length));

        // 数据
        data = data.replaceAll(",$", "");
        // Stripping one trailing comma turns "02," from a two-field ID with empty args into "02";
        // an empty string still splits into one element, so its data length is "1".
        cp.setData(data);

        // 数据长度
        cp.setDataLen(Integer.toHexString(data.split(",").length));

        cp.setMkStatus(EnumConstValue.DEF_VAL_OK);

        return cp;
    }
}
