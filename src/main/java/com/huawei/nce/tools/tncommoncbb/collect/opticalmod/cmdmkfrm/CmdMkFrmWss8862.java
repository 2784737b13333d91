/*
 * Builds frame parameters for the WSS 8862 standard command type and passes them to the base
 * class's frame builder. The board command and the trailing data byte depend on the subshelf type
 * that the NE info maps to this module's getDecBid value. Space-separated cmdId and args are
 * rewritten as comma lists, while table, address length and data length are left empty.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm;

import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModCmdWRFlag;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CmdMkFrmWss8862 extends CmdMkFrm
{
    public CmdMkFrmWss8862(ModuleInfo mi, NeInfo ni)
    {
        super(mi, ni);
    }

    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cp)
    {
        EnumModMsaCmdType cmdType = cp.getModMsaCmdType();
        // Only this one type is handled; any other gets a default-constructed result.
        if (cmdType == EnumModMsaCmdType.STD_CMD_WSS_8862)
        {
            return modCmdMkFrmWss8862(cp.getCmdId(), cp.getArgs());
        }
        else
        {
            return new ModuleCmdResult();
        }
    }

    private ModuleCmdResult modCmdMkFrmWss8862(String cmdId, String args)
    {
        ModuleCmdParas cp = modCmdParasWss8862(cmdId, args);
        // An error status yields empty data and an error status instead of a base-class frame.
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

    private ModuleCmdParas modCmdParasWss8862(String cmdId, String args)
    {
        ModuleCmdParas cp = new ModuleCmdParas();
        // Nothing below returns early, so the status reaches OK unless an exception is thrown
        // first.
        cp.setMkStatus(EnumConstValue.DEF_VAL_ERR);

        // 通道访问标识
        cp.setTable("");

        // 命令行地址
        cp.setBdCmd("98,29");

        // 9600/9800的M05、M12、M24及P32子架使用命令字 ff,e0,00
        String decBid = getModuleInfo().getDecBid();
        // The map must hold an entry for this key, because shelf is matched below without a null
        // check.
        String shelf = getNeInfo().getSubShelfType().get(decBid);
        // \w+ needs at least one word character before the model, so "OSN9600M12" matches but a
        // bare "9600M12" does not; \w* allows any suffix.
        if (shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
                || shelf.matches("\\w+(9600P32|9800P32)\\w*"))
        {
            cp.setBdCmd(String.format(Locale.ENGLISH, "%s,%s", "ff,e0", "00"));
        }

        // 读写标识
        cp.setWrFlag(EnumModCmdWRFlag.FLAG_READ);

        // For example "01 02 03" becomes "01,02,03".
        String cmdAddr = StringUtils.join(cmdId.split(" "), ",");

        // 命令地址
        cp.setCmdAddr(cmdAddr);

        // 命令地址长度
        cp.setCmdAddrLen("");

        String data = StringUtils.join(args.split(" "), ",");

        data = data.replaceAll(",$", "");
        // 除上述子架外, 数据末尾追加04
        if (!shelf.matches("\\w+(9600M05|9600M12|9600M24|9800M05|9800M12|9800M24)\\w*")
                && !shelf.matches("\\w+(9600P32|9800P32)\\w*"))
        {
            // For example "05,06" becomes "05,06,04", while empty args give ",04".
            data += ",04";
        }
        cp.setData(data);

        // 数据长度
        cp.setDataLen("");

        cp.setMkStatus(EnumConstValue.DEF_VAL_OK);

        return cp;
    }
}
