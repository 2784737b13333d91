/*
 * Queries one board over an INeAgent by sending host command strings through SendCmd.sendHostCmd
 * and reading values out of the text replies with regular expressions. getBdInfo turns a board
 * info reply into comma-separated module records. getBdWorkMode and getBdSpeedMode pick a command
 * by board type, and for speed also by NE version, and return the first reply line that matches.
 * When the speed command fails, the private getModuleMode query is used instead. checkBdIncludeCPU
 * decides from the NE type, and for one type from a CPU usage query. No state is kept between
 * calls.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.OAModuleCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 单板通用操作命令
 *
 */
public final class BdCommonCmd
{
    private BdCommonCmd()
    {
    }

    /**
     * getBdInfo
     *
     * @param iNeAgent iNeAgent
     * @param decBid decBid
     * @param bdType bdType
     * @return List
     * @throws PipelineTaskRunException异常
     */
    public static List<String> getBdInfo(INeAgent iNeAgent, String decBid, String bdType)
            throws PipelineTaskRunException
    {
        // 将板卡上的模块信息保存到一个list中
        List<String> lstModInfo = new ArrayList<String>();

        String cmd = String.format(Locale.ENGLISH, ":cfg-get-bdinfo:%s;", decBid);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, cmd);
        // On a command error the empty list comes back, so a failed query looks the same as a
        // board with no modules.
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return lstModInfo;
        }
        String cmdResultData = cmdRst.getCmdOprData();
        // Line breaks and tabs are removed so the patterns can read values that span lines; spaces
        // remain, hence the later trims.
        cmdResultData = cmdResultData.replaceAll("(\r\n)|(\n\r)|(\n)|(\r)|(\t)", "");
        String bdInfo = "BoardType=(.*?)BarCode=(.*?)Item=(.*)";
        Pattern bdInfoRegex = Pattern.compile(bdInfo, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
        Matcher bdInfoMatcher = bdInfoRegex.matcher(cmdResultData);
        String realBdType = "";
        String bdBarcode = "";
        // Group 3 is greedy and runs to the end of the text, so this loop matches at most once, on
        // the first BoardType/BarCode/Item triple; e.g. "BoardType=ABC BarCode=123 Item=x
        // [port_1]..." gives ABC and 123, and both stay empty if there is no triple.
        while (bdInfoMatcher.find()) {
            realBdType = StringUtils.trim(bdInfoMatcher.group(1));
            bdBarcode = StringUtils.trim(bdInfoMatcher.group(2));
        }
        // These checks test the bdType argument, not the reported type; EDFA and Raman boards give
        // an empty list even after a successful query.
        if ((OAModuleCfg.CHECK_OA_BD_TYPE_EDFA.matcher(bdType).find())
                || (OAModuleCfg.CHECK_OA_BD_TYPE_RAMAN.matcher(bdType).find())) {
            return lstModInfo;
        }
        else if (OAModuleCfg.CHECK_WSS_BD_TYPE_FIXED_PORT.matcher(bdType).find()) {
            String port = "1";
            // Fixed-port boards give one record on port 1 with a space as module type and an empty
            // module barcode, e.g. "ABC,123,1, ,".
            String moduleInfo = String.format(Locale.ENGLISH, "%s,%s,%s,%s,%s", realBdType, bdBarcode, port, " ", "");
            lstModInfo.add(moduleInfo);
            return lstModInfo;
        } else {
            // A match starts at a [port_N] tag and, with DOTALL and the lazy gap, takes the next
            // BoardType and BarCode values after it, stopping before the following Item=.
            String bdModinfo = "\\[port_(\\d+)\\].*?BoardType=(.*?)BarCode=(.*?)Item=";
            Pattern modInfoRegex = Pattern.compile(bdModinfo, Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
            Matcher modInfoMatcher = modInfoRegex.matcher(cmdResultData);
            while (modInfoMatcher.find()) {
                String modType = modInfoMatcher.group(2);
                String modBarcode = modInfoMatcher.group(3);

                modType = StringUtils.trim(modType);
                modBarcode = StringUtils.trim(modBarcode);
                if (StringUtils.isEmpty(modType) && StringUtils.isEmpty(modBarcode)) {
                    continue;
                }

                String port = modInfoMatcher.group(1);

                // Record layout is board type, board barcode, port, module type, module barcode,
                // e.g. "ABC,123,2,XYZ,456"; ports with both module fields empty were skipped
                // above.
                String modInfo = String.format(Locale.ENGLISH, "%s,%s,%s,%s,%s", realBdType, bdBarcode, port, modType,
                    modBarcode);
                lstModInfo.add(modInfo);

                // The text is cut right after this module's barcode and a new matcher is built, so
                // the next search starts at this module's Item= and moves on to the next port tag.
                cmdResultData = cmdResultData.substring(modInfoMatcher.end(3));
                modInfoMatcher = modInfoRegex.matcher(cmdResultData);
            }
            return lstModInfo;
        }

    }

    /**
     * getBdWorkMode
     *
     * @param iNeAgent iNeAgent
     * @param modInfo modInfo
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException异常
     */
    public static ModuleCmdResult getBdWorkMode(INeAgent iNeAgent, ModuleInfo modInfo) throws PipelineTaskRunException
    {
        // 默认结果为成功
        ModuleCmdResult cmdRst = new ModuleCmdResult();
        // This OK status only survives on the tnf1lsc path, because the query below replaces
        // cmdRst with the command's own result.
        cmdRst.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
        String decBid;
        String decPort;
        // 1、tnf1lsc单板，特殊处理：直接返回NA
        if (StringUtils.equalsIgnoreCase(modInfo.getRealBdType(), "tnf1lsc")) {
            cmdRst.setCmdOprData("NA");
            return cmdRst;
        }

        // 2、提取该板卡对应的项
        decBid = modInfo.getDecBid();
        decPort = modInfo.getDecPort();
        // 以下单板类型使用cfg-get-portmode查询，其余使用cfg-get-subbdtype
        String cmd;
        // The listed board types are queried per port with a trailing 1; all other types are
        // queried for the whole board by decBid only.
        if (modInfo.getBdType().toLowerCase(Locale.ENGLISH)
            .matches("^(tnu1g404|tnx1g404|tnu1g402|tnx1g402|tnu5n404|tnx5l404|tnu5n402|tnx5l402|tns2n504|tns1n405)$")) {
            cmd = String.format(Locale.ENGLISH, ":cfg-get-portmode:%s,%s,1", decBid, decPort);
        } else {
            cmd = String.format(Locale.ENGLISH, ":cfg-get-subbdtype:%s", decBid);
        }
        cmdRst = SendCmd.sendHostCmd(iNeAgent, cmd);
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdRst;
        }
        // Matches a trimmed line starting with decBid, optionally followed by decPort and 1, and
        // captures the rest; with decBid 3 and decPort 2, both "3  2  1  10GE" and "3  10GE" give
        // "10GE".
        String regex = String.format(Locale.ENGLISH, "^(%s)\\s+(%s\\s+1\\s+)?(.*)$", decBid, decPort);
        Pattern workModeRegex = Pattern.compile(regex);
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            // 去掉前后空格
            String resultInfo = resultList.trim();
            Matcher workModeMatcher = workModeRegex.matcher(resultInfo);
            if (!workModeMatcher.find()) {
                continue;
            }
            // 匹配到工作模式就返回，没有就继续
            String workMode = workModeMatcher.group(3);
            // Only the first matching line is used; if none matches, the whole raw reply is
            // returned with OK status.
            cmdRst.setCmdOprData(workMode);
            break;
        }
        return cmdRst;
    }

    /**
     * 获取工作速率
     *
     * @param iNeAgent iNeAgent
     * @param modInfo modInfo
     * @param neInfo neInfo
     * @return 速率
     * @throws PipelineTaskRunException异常
     */
    public static ModuleCmdResult getBdSpeedMode(INeAgent iNeAgent, ModuleInfo modInfo, NeInfo neInfo)
            throws PipelineTaskRunException
    {
        String decBid;
        String decPort;
        // 1、提取该板卡对应的项
        decBid = modInfo.getDecBid();
        decPort = modInfo.getDecPort();

        // 2、生成命令
        // V5.51版本需要特殊处理
        // 板卡类型为NP800单板的模块
        String modTypeCmd;
        String verFrist = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 0, 2);
        // The NP800 check runs before the version check, so these boards use the decBid,1,port
        // order even on 5.51; 5.51 adds an op prefix to the port, and other versions use
        // decBid,port,1.
        if (modInfo.getBdType().toLowerCase(Locale.ENGLISH)
            .matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
            modTypeCmd = String.format(Locale.ENGLISH, ":cfg-get-oxucnspeed:%s,1,%s;", decBid, decPort);
        } else if (StringUtils.equals(verFrist, "5.51")) {
            modTypeCmd = String.format(Locale.ENGLISH, ":cfg-get-oxucnspeed:%s,op%s,1;", decBid, decPort);
        } else {
            modTypeCmd = String.format(Locale.ENGLISH, ":cfg-get-oxucnspeed:%s,%s,1;", decBid, decPort);
        }
        // 3、执行命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, modTypeCmd);
        // 4、判定是否执行成功，失败时改用modulemode命令查询
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // Any error from the speed query is answered by the modulemode query, so the result
            // can come from either command.
            return getModuleMode(iNeAgent, modInfo);
        }
        // Accepts the port with or without an op prefix, then 1, and captures the rest; e.g. "3
        // op2 1 10G" with decBid 3 and decPort 2 gives "10G", and with no match the raw reply is
        // kept.
        String regex = String.format(Locale.ENGLISH, "^(%s)\\s+(op)?%s\\s+1\\s+(.*)$", decBid, decPort);
        Pattern modeRegex = Pattern.compile(regex);

        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            // 去掉前后空格
            String resultInfo = resultList.trim();
            Matcher modeMatcher = modeRegex.matcher(resultInfo);
            if (!modeMatcher.find()) {
                continue;
            }
            // 匹配到速率就返回
            String mode = modeMatcher.group(3);
            cmdRst.setCmdOprData(mode);
            break;
        }
        return cmdRst;
    }

    /**
     * 判断板卡是否包含CPU
     *
     * @param iNeAgent iNeAgent
     * @param neInfo neInfo
     * @param decBid decBid
     * @return boolean
     * @throws PipelineTaskRunException异常
     */
    public static boolean checkBdIncludeCPU(INeAgent iNeAgent, NeInfo neInfo, String decBid)
            throws PipelineTaskRunException
    {
        boolean isIncludeCpu;
        // 1800/1832网元的单板不包含CPU，跳过CPU获取
        if (neInfo.getNeType().matches("\\w+(1800|1832)\\w*")) {
            isIncludeCpu = false;
        }
        // 908网元特殊处理：查询CPU占用率失败则视为不包含CPU
        else if (neInfo.getNeType().matches("\\w+(908)\\w*")) {
            // A failed CPU usage command, or a reply containing "Getting the module failed" in any
            // case, counts as no CPU.
            String cmd = String.format(Locale.ENGLISH, ":mon-get-cpuusage:%s,0", decBid);
            ModuleCmdResult cmdResult = SendCmd.sendHostCmd(iNeAgent, cmd);
            if (cmdResult.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
                isIncludeCpu = false;
            } else if (StringUtils.containsIgnoreCase(cmdResult.getCmdOprData(), "Getting the module failed")) {
                isIncludeCpu = false;
            }
            else {
                isIncludeCpu = true;
            }
        }
        else {
            // All other NE types are taken to have a CPU without sending any command.
            isIncludeCpu = true;
        }
        return isIncludeCpu;
    }

    /**
     * getModuleMode
     *
     * @param iNeAgent iNeAgent
     * @param modInfo modInfo
     * @return ModuleCmdResult
     * @throws PipelineTaskRunException异常
     */
    private static ModuleCmdResult getModuleMode(INeAgent iNeAgent, ModuleInfo modInfo)
            throws PipelineTaskRunException
    {
        String decBid;
        String decPort;
        // 1、提取该板卡对应的项
        decBid = modInfo.getDecBid();
        decPort = modInfo.getDecPort();

        // 2、生成命令
        String cmd = String.format(Locale.ENGLISH, ":cfg-get-modulemode:%s,%s,1,send;", decBid, decPort);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(iNeAgent, cmd);

        // 3、判定是否执行成功
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdRst;
        }
        // The reply line must repeat decBid, decPort, 0x0001 and send before the mode, e.g. "3 2
        // 0x0001 send 10GE" gives "10GE"; with no matching line the raw reply is returned.
        String regex = String.format(Locale.ENGLISH, "^(%s)\\s+%s\\s+0x0001\\s+send\\s+(.*)$", decBid, decPort);
        Pattern modeRegex = Pattern.compile(regex);
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String resultList : cmdResultList) {
            // 去掉前后空格
            String resultInfo = resultList.trim();
            Matcher modeMatcher = modeRegex.matcher(resultInfo);
            if (!modeMatcher.find()) {
                continue;
            }
            // 匹配到速率就返回
            String mode = modeMatcher.group(2);

            cmdRst.setCmdOprData(mode);
            break;
        }
        return cmdRst;
    }

}
