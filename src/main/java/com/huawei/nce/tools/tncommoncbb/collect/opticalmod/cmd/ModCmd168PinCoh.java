/*
 * Executes MSA commands for one module type on top of ModuleCmd. executeModMsaCmd sends each
 * command type to a register-read, register-write or auxiliary handler. Every handler first checks
 * its input with Common and reformats the parameters with Common. It then runs the command through
 * the inherited handleModuleCmd and post-processes the space-separated reply. A read drops the
 * leading token, a write normalises and length-checks the register data before sending, and an
 * auxiliary command checks a four-token header against the command ID. moduleInfo is kept only to
 * find boards that need a pause after auxiliary commands.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_ERR;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue.DEF_VAL_OK;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType.AUXIL_CMD_COH_168PIN;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType.AUX_CMD_COH_168PIN;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType.REG_READ_CMD_COH_168PIN;
import static com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType.REG_WRITE_CMD_COH_168PIN;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common.Common;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleUploadLogCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumModMsaCmdType;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Module Msa cmd for 168pin coh module
 *
 */
public class ModCmd168PinCoh extends ModuleCmd {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ModCmd168PinCoh.class);

    /**
     * This field is read only for the board type check in modAuxCmd168PinCoh.
     */
    private final ModuleInfo moduleInfo;

    public ModCmd168PinCoh(ModuleInfo moduleInfo, NeInfo neInfo) {
        super(moduleInfo, neInfo);
        this.moduleInfo = moduleInfo;
    }

    /**
     * 模块MSA命令处理
     *
     * @param iNeAgent 网元连接对象
     * @param cmdParas 命令入参
     * @return 命令处理结果
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    @Override
    public ModuleCmdResult executeModMsaCmd(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
        throws PipelineTaskRunException {
        EnumModMsaCmdType modMsaCmdType = cmdParas.getModMsaCmdType();
        if (modMsaCmdType == REG_READ_CMD_COH_168PIN) {
            return modRegRdCmd168PinCoh(iNeAgent, cmdParas);
        } else if (modMsaCmdType == REG_WRITE_CMD_COH_168PIN) {
            return modRegWrCmd168PinCoh(iNeAgent, cmdParas);
        } else if (modMsaCmdType == AUX_CMD_COH_168PIN || modMsaCmdType == AUXIL_CMD_COH_168PIN) {
            return modAuxCmd168PinCoh(iNeAgent, cmdParas);
        } else {
            // An unrecognised type gets a new ModuleCmdResult with no status or data set, unlike
            // the explicit error results built by the handlers.
            return new ModuleCmdResult();
        }
    }

    private ModuleCmdResult modRegRdCmd168PinCoh(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
        throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        modCmdRst.setCmdOprStatus(DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // A rejected register address or length stops the read before anything is sent.
        EnumConstValue checkPara = Common.checkInputParas168Pin(cmdParas.getRegAddr(), cmdParas.getRegLen());
        if (checkPara == DEF_VAL_ERR) {
            LOGGER.error("modRegRdCmd168PinCoh check cmd id failed");
            return modCmdRst;
        }
        // 格式化命令参数
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara168Pin(cmdParas);

        // 调用父类方法执行命令并获取结果
        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        if (modCmdData.getCmdOprStatus() == DEF_VAL_ERR) {
            LOGGER.error("modRegRdCmd168PinCoh handle module cmd failed");
            return modCmdData;
        }

        // 去掉结果中的第一个字节
        String[] newDataArray = modCmdData.getCmdOprData().split(" ");
        // A one-token reply leaves the data empty, yet the status is still set to OK.
        modCmdData.setCmdOprData(StringUtils.join(newDataArray, " ", 1, newDataArray.length));
        modCmdData.setCmdOprStatus(DEF_VAL_OK);
        return modCmdData;
    }

    /**
     * 模块CohCoh类寄存器写处理
     *
     * @param iNeAgent 网元连接对象
     * @param cmdParas 入参
     * @return 处理结果
     * @throws PipelineTaskRunException 任务执行失败异常
     */
    public ModuleCmdResult modRegWrCmd168PinCoh(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
        throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        modCmdRst.setCmdOprStatus(DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        EnumConstValue checkPara = Common.checkInputParas168Pin(cmdParas.getRegAddr(), cmdParas.getRegLen());
        if (checkPara == DEF_VAL_ERR) {
            LOGGER.error("modRegWrCmd168PinCoh check cmd id failed");
            return modCmdRst;
        }
        // 格式化命令参数
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara168Pin(cmdParas);

        // 指令长度和输入的寄存器数据长度，需要严格一致
        String newRegData = newCmdParas.getRegData().replaceAll("\\s{2,}", " ");
        // Runs of two or more whitespace characters are collapsed first, so trim and split see
        // single-space separators.
        newRegData = newRegData.trim();
        newRegData = newRegData.replaceAll("0x|0X", "");
        // regLen is parsed as hex. A length of 1 with one token accepts a 1-4 digit hex value and
        // splits it into two bytes without padding. For example, "1a2b" becomes "1a 2b" and "5"
        // becomes "0 5".
        if (Integer.parseInt(newCmdParas.getRegLen(), 16) == 1 && !newRegData.contains(" ")) {
            Pattern cmdParaRegex = Pattern.compile("^([0-9a-f]{1,4})$", Pattern.CASE_INSENSITIVE);
            Matcher modInfoMatcher = cmdParaRegex.matcher(newRegData);
            if (modInfoMatcher.find()) {
                int regDataH = Integer.parseInt(newRegData, 16) >> 8;
                int regDataL = Integer.parseInt(newRegData, 16) & 0x00ff;
                newRegData = Integer.toHexString(regDataH) + " " + Integer.toHexString(regDataL);
            } else {
                return modCmdRst;
            }
        } else {
            // In every other case, each token must match STD_CMD_FORMAT_REGEX. The token count
            // must also be exactly twice the hex length, so regLen "0a" requires 20 tokens.
            String[] newRegDataArray = newRegData.split(" ");
            for (String newData : newRegDataArray) {
                Matcher modInfoMatcher = ModuleUploadLogCfg.STD_CMD_FORMAT_REGEX.matcher(newData);
                if (!modInfoMatcher.find()) {
                    return modCmdRst;
                }
            }
            int dataLen = newRegDataArray.length;
            if (dataLen != Integer.parseInt(newCmdParas.getRegLen(), 16) * 2) {
                return modCmdRst;
            }
        }
        // The normalised data replaces the caller's text in the copy that is sent.
        newCmdParas.setRegData(newRegData);

        // 调用父类方法执行命令并获取结果
        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);
        if (modCmdData.getCmdOprStatus() == DEF_VAL_ERR) {
            LOGGER.error("modRegWrCmd168PinCoh handle module cmd failed");
            return modCmdData;
        }

        return modCmdData;
    }

    private ModuleCmdResult modAuxCmd168PinCoh(INeAgent iNeAgent, ModuleMsaCmdParas cmdParas)
        throws PipelineTaskRunException {
        ModuleCmdResult modCmdRst = new ModuleCmdResult();
        modCmdRst.setCmdOprStatus(DEF_VAL_ERR);
        modCmdRst.setCmdOprData("");
        // The command ID must have exactly two comma-separated parts, for example "12,34".
        if (StringUtils.isEmpty(cmdParas.getCmdId())
                || cmdParas.getCmdId().split(",").length != 2) {
            LOGGER.error("modAuxCmd168PinCoh check cmd id failed");
            return modCmdRst;
        }
        // The auxiliary command reuses the 300Pin check and formatter.
        EnumConstValue checkPara = Common.checkInputParas300Pin(cmdParas.getCmdId(), cmdParas.getArgs());
        if (checkPara == DEF_VAL_ERR) {
            LOGGER.error("modAuxCmd168PinCoh check input para failed");
            return modCmdRst;
        }
        // 格式化命令参数
        ModuleMsaCmdParas newCmdParas = Common.formatModCmdPara300Pin(cmdParas);

        // 调用父类方法执行命令并获取结果
        ModuleCmdResult modCmdData = super.handleModuleCmd(iNeAgent, newCmdParas);

        // tnz5uns4单板执行命令后增加延时
        if (StringUtils.containsIgnoreCase(moduleInfo.getRealBdType(), "tnz5uns4")) {
            // The pause runs before the status check, so it also applies when the command failed.
            Common.sleepMilliTime(200);
        }
        if (modCmdData.getCmdOprStatus() == DEF_VAL_ERR) {
            LOGGER.error("modAuxCmd168PinCoh handle module cmd failed");
            return modCmdData;
        }

        // 处理modeCmdData的返回结果
        modCmdData = processAuxCmdResult168PinCoh(modCmdData.getCmdOprData(), newCmdParas.getCmdId());
        return modCmdData;
    }

    private ModuleCmdResult processAuxCmdResult168PinCoh(String modCmdRst, String cmdId) {
        ModuleCmdResult cmdRst = new ModuleCmdResult();

        // 校验状态字、数据长度和命令码
        String[] newDataArray = modCmdRst.split(" ");
        // Tokens 0 and 1 are read before the length check; a missing token 1 is read as empty.
        String cmdStsH = newDataArray[0];
        String cmdStsL = newDataArray.length > 1 ? newDataArray[1] : "";
        // The reply is rejected when either status byte differs from "00".
        if ((!StringUtils.equals(cmdStsH, "00") || !StringUtils.equals(cmdStsL, "00"))
                || newDataArray.length < 4) {
            // A reply with fewer than four tokens is also rejected, because tokens 2 and 3 must
            // echo the command ID.
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(DEF_VAL_ERR);
            return cmdRst;
        }
        String[] cmdIdArr = cmdId.split(",");
        // Both halves of the requested ID and reply tokens 2 and 3 pass through Common.getLoByte,
        // and are then compared ignoring case.
        String newCmdId = Common.getLoByte(cmdIdArr[0]) + "," + Common.getLoByte(cmdIdArr[1]);
        String cmdRstId = Common.getLoByte(newDataArray[2]) + "," + Common.getLoByte(newDataArray[3]);
        if (!StringUtils.equalsIgnoreCase(cmdRstId, newCmdId)) {
            cmdRst.setCmdOprData("");
            cmdRst.setCmdOprStatus(DEF_VAL_ERR);
            return cmdRst;
        }
        // The payload is token 4 onward. A reply of exactly four tokens is OK with empty data.
        cmdRst.setCmdOprData(StringUtils.join(newDataArray, " ", 4, newDataArray.length));
        cmdRst.setCmdOprStatus(DEF_VAL_OK);
        return cmdRst;
    }
}
