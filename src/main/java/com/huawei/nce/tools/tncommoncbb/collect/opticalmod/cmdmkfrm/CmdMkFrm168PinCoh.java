/*
 * Builds command frames for 168-pin coherent modules. modMsaCmdMkFrm routes register reads,
 * register writes and AUX commands each to a wrapper. The wrapper starts with an error result and
 * fills a ModuleCmdParas through the matching helper. Unless that helper reports an error, it
 * passes the parameters to the inherited modCmdMkFrm. The helpers fix the board command and table
 * for each kind of command and split addresses and lengths into the hex fields that modCmdMkFrm
 * joins.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmdmkfrm;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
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

/**
 * 168PIN相干模块命令组帧
 */
public class CmdMkFrm168PinCoh extends CmdMkFrm {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdMkFrm168PinCoh.class);

    /**
     * 构造方法
     *
     * @param moduleInfo 模块信息
     * @param neInfo     网元信息
     */
    public CmdMkFrm168PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
    }

    /**
     * MSA命令组帧
     *
     * @param cmdParas MSA命令参数
     * @return MSA命令组帧结果
     */
    @Override
    public ModuleCmdResult modMsaCmdMkFrm(ModuleMsaCmdParas cmdParas) {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        if (modMsaCmdType == EnumModMsaCmdType.REG_READ_CMD_COH_168PIN) {
            return modRegRdCmdMkFrm168PinCoh(cmdParas.getRegAddr(), cmdParas.getRegLen());
        } else if (modMsaCmdType == EnumModMsaCmdType.REG_WRITE_CMD_COH_168PIN) {
            return modRegWrCmdMkFrm168PinCoh(cmdParas.getRegAddr(), cmdParas.getRegLen(),
                    cmdParas.getRegData());
        } else if (modMsaCmdType == EnumModMsaCmdType.AUX_CMD_COH_168PIN) {
            return modAuxCmdMkFrm168PinCoh(cmdParas.getCmdId(), cmdParas.getArgs());
        } else {
            // Other MSA command types return a fresh ModuleCmdResult without framing.
            return new ModuleCmdResult();
        }
    }

    /**
     * 寄存器读命令组帧
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器字节数
     * @return 命令组帧结果
     */
    private ModuleCmdResult modRegRdCmdMkFrm168PinCoh(String regAddr, String regNum) {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprData("");
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        ModuleCmdParas cmdParas = modRegRdCmdParas168PinCoh(regAddr, regNum);
        // Callers get the placeholder error result when parameter building reports failure.
        if (cmdParas.getMkStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modRegRdCmdMkFrm168PinCoh mk cmd paras failed");
            return cmdResult;
        }
        cmdResult = modCmdMkFrm(cmdParas);
        return cmdResult;
    }

    /**
     * 寄存器写命令组帧
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器字节数
     * @param regData 待写入寄存器的数据
     * @return 命令组帧结果
     */
    private ModuleCmdResult modRegWrCmdMkFrm168PinCoh(String regAddr, String regNum, String regData) {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprData("");
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        ModuleCmdParas cmdParas = modRegWrCmdParas168PinCoh(regAddr, regNum, regData);
        if (cmdParas.getMkStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modRegWrCmdMkFrm168PinCoh mk cmd paras failed");
            return cmdResult;
        }
        cmdResult = modCmdMkFrm(cmdParas);
        return cmdResult;
    }

    /**
     * 厂商透传命令组帧
     *
     * @param cmdId 命令ID
     * @param args  命令参数
     * @return 命令组帧结果
     */
    private ModuleCmdResult modAuxCmdMkFrm168PinCoh(String cmdId, String args) {
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprData("");
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        ModuleCmdParas cmdParas = modAuxCmdParas168PinCoh(cmdId, args);
        if (cmdParas.getMkStatus() == EnumConstValue.DEF_VAL_ERR) {
            LOGGER.error("modAuxCmdMkFrm168PinCoh mk cmd paras failed");
            return cmdResult;
        }
        cmdResult = modCmdMkFrm(cmdParas);
        return cmdResult;
    }

    /**
     * 寄存器读命令参数组织
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器字节数
     * @return 命令组帧参数
     */
    private ModuleCmdParas modRegRdCmdParas168PinCoh(String regAddr, String regNum) {
        ModuleCmdParas paras = new ModuleCmdParas();
        // Read parameters are always marked OK here; a non-hex address makes parseInt throw
        // NumberFormatException instead.
        paras.setMkStatus(EnumConstValue.DEF_VAL_OK);
        paras.setWrFlag(EnumModCmdWRFlag.FLAG_READ);
        paras.setBdCmd("98,29");
        paras.setTable("aa,00");
        // The hex register address is split into its high and low byte, each written as unpadded
        // lowercase hex. Example: "b010" gives "b0,10", and "0105" gives "1,5".
        int regAddrH = Integer.parseInt(regAddr, 16) >> 8;
        int regAddrL = Integer.parseInt(regAddr, 16) & 0x00FF;
        String addrH = Integer.toHexString(regAddrH);
        String addrL = Integer.toHexString(regAddrL);
        String cmdAddr = addrH + "," + addrL;
        paras.setCmdAddr(cmdAddr);
        paras.setCmdAddrLen("2");
        // The byte count is the only data field. With a read flag the base class uses its default
        // layout, which ends in aa,00, the two address bytes and the count.
        paras.setData(regNum);
        paras.setDataLen("1");
        return paras;
    }

    /**
     * 寄存器写命令参数组织
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器字节数
     * @param regData 待写入寄存器的数据
     * @return 命令组帧参数
     */
    public ModuleCmdParas modRegWrCmdParas168PinCoh(String regAddr, String regNum, String regData) {
        ModuleCmdParas paras = new ModuleCmdParas();
        paras.setMkStatus(EnumConstValue.DEF_VAL_OK);
        paras.setWrFlag(EnumModCmdWRFlag.FLAG_WRITE);
        // 需要物理切换的命令，重新设置flag
        for (String reg : CohModuleCmdList.getMonitorCmdList168PinCoh()) {
            if (reg.equalsIgnoreCase(regAddr)) {
                paras.setWrFlag(EnumModCmdWRFlag.FLAG_SWITCH);
                break;
            }
        }
        paras.setBdCmd("98,29");
        EnumModCmdType modCmdType = super.getModuleInfo().getModCmdType();
        // PTP modules keep board command 98,29; all other formats write with 98,30.
        if (modCmdType != EnumModCmdType.DEF_VAL_CMD_FORMAT_TYPE_PTP) {
            paras.setBdCmd("98,30");
        }
        paras.setTable("aa,01");
        int regAddrH = Integer.parseInt(regAddr, 16) >> 8;
        int regAddrL = Integer.parseInt(regAddr, 16) & 0x00FF;
        String addrH = Integer.toHexString(regAddrH);
        String addrL = Integer.toHexString(regAddrL);
        String cmdAddr = addrH + "," + addrL;
        paras.setCmdAddr(cmdAddr);
        paras.setCmdAddrLen("2");
        // Register data may be space- or comma-separated and is joined after the byte count. Its
        // field count, in hex, becomes the data length. Example: regNum "2" and regData "ab cd"
        // give data "2,ab,cd" and length "3".
        String newRegData = regData.replaceAll(" ", ",");
        String data = regNum + "," + newRegData;
        paras.setData(data);
        int dataLen = data.split(",").length;
        paras.setDataLen(Integer.toHexString(dataLen));
        return paras;
    }

    /**
     * 厂商透传命令参数组织
     *
     * @param cmdId 命令ID
     * @param args  命令参数
     * @return 命令组帧参数
     */
    public ModuleCmdParas modAuxCmdParas168PinCoh(String cmdId, String args) {
        ModuleCmdParas paras = new ModuleCmdParas();
        paras.setMkStatus(EnumConstValue.DEF_VAL_OK);
        // AUX commands are always framed as reads, so the base class never uses their length
        // fields.
        paras.setWrFlag(EnumModCmdWRFlag.FLAG_READ);
        //默认为读操作
        paras.setBdCmd("98,29");
        paras.setTable("aa,02");
        // The command ID's comma fields serve as the address and the argument fields as the data.
        // Each length is the field count in hex, so ten fields give "a".
        paras.setCmdAddr(cmdId);
        paras.setCmdAddrLen(Integer.toHexString(cmdId.split(",").length));
        paras.setData(args);
        // Splitting an empty args still returns one empty element, so the data length becomes "1".
        // The base class, seeing empty data, then leaves the data field out.
        int dataLen = args.split(",").length;
        paras.setDataLen(Integer.toHexString(dataLen));
        return paras;
    }
}
