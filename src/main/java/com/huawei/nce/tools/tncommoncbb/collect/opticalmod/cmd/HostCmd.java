/*
 * Sends text commands to a network element through an INeAgent via SendCmd.sendHostCmd and parses
 * the line-oriented replies with regular expressions into strings, lists and maps. Most public
 * methods follow one pattern: build a command, often varied by board type, NE type or NE version,
 * send it, return a fixed fallback when the status is DEF_VAL_ERR, then trim each reply line and
 * match it. All methods are static and the class holds no mutable state, so calls need no
 * particular order, but callers must supply populated ModuleInfo and NeInfo objects. Performance
 * lookup chains getPerfObjType, getHostPerf and, when the requested counter is absent,
 * getHostPerf200G. The fan-setting methods share getSpdMap.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleCmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.NeInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.PhyBdInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Collect hardware information by host command
 *
 */
public final class HostCmd {
    /**
     * Only getLaserStateHost writes to this logger.
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(HostCmd.class);

    // 网元未打补丁版本
    private static final String NE_NOT_PATCH_VER = "NONE";

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private HostCmd() {
    }

    /**
     * 获取端口颗粒信息
     *
     * @param neAgent 网元代理类
     * @param modInfo 光模块信息
     * @param neInfo 网元信息
     * @return 返回命令执行结果对象
     * @throws PipelineTaskRunException 异常
     */
    public static ModuleCmdResult getModType(INeAgent neAgent, ModuleInfo modInfo, NeInfo neInfo)
            throws PipelineTaskRunException {
        // The result starts as an error with empty data and flips to OK only when a reply line
        // matches, so an unparseable reply still reports DEF_VAL_ERR.
        ModuleCmdResult cmdResult = new ModuleCmdResult();
        cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_ERR);
        cmdResult.setCmdOprData("");
        // 光模块的单板与端口信息
        String decBid = modInfo.getDecBid();
        // decBid and decPort are inserted verbatim into both the command and nothing else; no
        // validation happens here.
        String decPort = modInfo.getDecPort();

        // By default the module port is sent as the port and the path is fixed to "1".
        String port = decPort;
        String path = String.valueOf(1);

        // For these six board types, matched exactly and case-sensitively, the roles swap: the
        // module port is sent as the path and the port is fixed to "1", the same swap
        // getLaserStateHost and getPerfObjType use.
        if (modInfo.getBdType().matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
            path = decPort;
            port = String.valueOf(1);
        }

        // Example: decBid "3", port "2", path "1" gives ":cfg-get-modetype:3,2,1;".
        String modTypeCmd = String.format(Locale.ENGLISH, ":cfg-get-modetype:%s,%s,%s;", decBid, port, path);
        String verFrist = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 0, 2);
        if (StringUtils.equals(verFrist, "5.51")) {
            // Only for version prefix "5.51" is the port sent with an "op" prefix, e.g.
            // ":cfg-get-modetype:3,op2,1;"; the reply pattern accepts the port column with or
            // without "op".
            modTypeCmd = String.format(Locale.ENGLISH, ":cfg-get-modetype:%s,op%s,%s;", decBid, port, path);
        }

        // 执行获取端口颗粒度命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, modTypeCmd);
        // On send failure the SendCmd result is returned unchanged, so the caller sees its data
        // rather than the empty string set above.
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return cmdRst;
        }

        // 定义命令结果正则表达式
        Pattern modInfoRegex = Pattern.compile("^(\\d+.*?)\\s+((op)?\\d+)\\s+(\\d+)\\s+(\\w+)$");

        // 逐行获取结果进行匹配查询
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // The first line with board, port, path and a trailing word column wins; header lines fail
        // because the first column must start with a digit.
        for (String resultList : cmdResultList) {
            // 去除首尾空行空格
            String resultInfo = resultList.trim();
            // 与正则表达式进行匹配
            Matcher modInfoMatcher = modInfoRegex.matcher(resultInfo);

            // 查找匹配到的端口颗粒信息组
            if (modInfoMatcher.find()) {
                // Group 5 is the type column because group 3 is the optional "op" nested inside
                // group 2; e.g. "3 op2 1 100GE" yields "100GE".
                String newModtype = modInfoMatcher.group(5);
                cmdResult.setCmdOprStatus(EnumConstValue.DEF_VAL_OK);
                cmdResult.setCmdOprData(newModtype);
                break;
            }
        }
        // Either the parsed type with OK status, or the default error result when no line matched.
        return cmdResult;
    }

    /**
     * 获取物理单板
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果结果集，如结果为空，返回空列表
     * @throws PipelineTaskRunException 异常
     */
    public static List<PhyBdInfo> getPhybd(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":cfg-get-phybd";

        // 定义命令结果正则表达式
        Pattern bdRegex = Pattern.compile("^(\\d+.*?)\\s+(.+)$", Pattern.CASE_INSENSITIVE);

        // Two columns: a leading id that starts with a digit, then the rest of the line as the
        // board type.
        return getBdList(neAgent, cmd, bdRegex);
    }

    /**
     * 获取逻辑单板
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果结果集，如结果为空，返回空列表
     * @throws PipelineTaskRunException 异常
     */
    public static List<PhyBdInfo> getLogicBd(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":cfg-get-board";

        // 定义命令结果正则表达式
        Pattern bdRegex = Pattern.compile("^(\\d+.*?)\\s+(.+)\\s+(.+)$", Pattern.CASE_INSENSITIVE);
        // With three or more columns, group 2 takes everything between the first and last columns,
        // e.g. "1 a b c" stores "a b" as the type; getBdList ignores group 3.
        return getBdList(neAgent, cmd, bdRegex);
    }

    /**
     * Shared parser for the physical and logical board queries; each matching line becomes a
     * PhyBdInfo with group 1 as decBid and group 2 as bdType.
     */
    private static List<PhyBdInfo> getBdList(INeAgent neAgent, String cmd, Pattern bdRegex)
            throws PipelineTaskRunException {
        // A failed command returns this list empty, so failure and a board-less reply look the
        // same to callers.
        List<PhyBdInfo> allBoards = new ArrayList<>();
        // 执行获取单板命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);

        // 判断结果是否为获取单板命令执行错误
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // No parsing is attempted on an error status.
            return allBoards;
        }

        // 按行解析结果，获取所有单板信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // Lines whose trimmed text does not start with a digit, such as headers or blanks, are
        // skipped.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = bdRegex.matcher(newResult);
            // 查找匹配到的单板信息，放入phyBd
            if (matcher.find()) {
                // A fresh object per line, so the returned list holds one entry per matching line,
                // duplicates included.
                PhyBdInfo phyBd = new PhyBdInfo();
                phyBd.setDecBid(matcher.group(1));
                phyBd.setBdType(matcher.group(2));
                // Order follows the reply's line order.
                allBoards.add(phyBd);
            }
        }
        // Never null; empty on failure or when nothing matched.
        return allBoards;
    }

    /**
     * 获取物理机框
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果结果集，如结果为空，返回空列表
     * @throws PipelineTaskRunException 异常
     */
    public static List<PhyBdInfo> getPhyShelf(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":cfg-get-physhelf";

        // 保存物理机框信息
        List<PhyBdInfo> allPhyshelf = new ArrayList<>();

        // 执行获取物理机框命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // 判断结果是否为物理机框映射命令执行错误
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // Command failure yields an empty list, same as a reply with no shelf lines.
            return allPhyshelf;
        }

        // 定义命令结果正则表达式
        Pattern phyShelfRegex = Pattern.compile("^(\\d+.*?)\\s+(.+)$", Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取所有物理机框信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // Parsing is identical to getPhybd: digit-led id column, then the remainder of the line.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = phyShelfRegex.matcher(newResult);
            // 查找匹配到的物理机框信息，放入phyShelf
            if (matcher.find()) {
                // Shelves reuse PhyBdInfo, with the shelf id in decBid and the shelf type in
                // bdType.
                PhyBdInfo phyShelf = new PhyBdInfo();
                phyShelf.setDecBid(matcher.group(1));
                phyShelf.setBdType(matcher.group(2));
                // One entry per matching line, in reply order.
                allPhyshelf.add(phyShelf);
            }
        }

        // Never null; empty on failure or no match.
        return allPhyshelf;
    }

    /**
     * 获取网元软件版本
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果，如执行命令失败，则返回空字符串
     * @throws PipelineTaskRunException 异常
     */
    public static String getNeSoftVersion(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String verCmd = ":ver";
        // 执行获取网元版本命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, verCmd);
        // Failure and a reply with no version line both return this empty string.
        String ver = "";
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return ver;
        }

        // 定义命令结果正则表达式
        Pattern verRegex = Pattern.compile("NeSoft[^0-9]*([0-9]+\\.[0-9]+\\.[0-9]+\\.[0-9a-z]+)",
                Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取网元版本信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = verRegex.matcher(newResult);
            // 查找匹配到的版本信息，获取返回值
            if (matcher.find()) {
                // Later matching lines are ignored.
                ver = matcher.group(1);
                break;
            }
        }
        return ver;
    }

    /**
     * 获取网元软件包版本
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果，如执行命令失败，则返回字符串"Err"
     * @throws PipelineTaskRunException 异常
     */
    public static String getNePkgVersion(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":sftm-query-pkgver";
        // 执行获取网元包版本命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // Empty string is returned when the command succeeds but no line matches.
        String pkgVer = "";
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // Failure returns "Err", distinct from the empty string of a reply without a version.
            return "Err";
        }

        // 定义命令结果正则表达式
        Pattern pkgVerRegex = Pattern.compile("(V\\d+R\\d+C\\d+(SPC\\d+)?\\w*)\\s+V\\d+R\\d+C\\d+(SPC\\d+)?",
                Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取网元包版本信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // Needs a version token, whitespace, then a second version token on one line; group 1 is
        // the first token including any SPC part and trailing word characters, e.g.
        // "V100R005C00SPC200 V100R005C00" yields "V100R005C00SPC200".
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = pkgVerRegex.matcher(newResult);
            // 查找匹配到的包版本信息，获取返回值
            if (matcher.find()) {
                // First match wins.
                pkgVer = matcher.group(1);
                break;
            }
        }
        return pkgVer;
    }

    /**
     * 获取网元补丁版本
     *
     * @param neAgent 网元代理类
     * @return 返回命令执行结果，如执行命令失败，则返回空字符串；如网元未打补丁，则返回"NONE"
     * @throws PipelineTaskRunException 异常
     */
    public static String getNePatchVersion(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":patchpkg-get-pkginfo:all";
        // 执行获取网元补丁版本命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // Returned unchanged both on failure and when no patch line matches.
        String patchVer = "";
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // An error status returns the empty string before any content check.
            return patchVer;
        }

        // 定义未打补丁的命令结果信息
        if (StringUtils.containsIgnoreCase(cmdRst.getCmdOprData(), "NSERR_PATCHPKG_PKGNOTEXIST")) {
            // The not-exist marker is searched across the whole reply, case-insensitively, before
            // any line parsing, so its presence anywhere yields "NONE".
            return NE_NOT_PATCH_VER;
        }

        // 定义命令结果正则表达式
        Pattern patchVerRegex = Pattern.compile("run\\s+OK\\s+(SPH\\d+)\\s+", Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取网元补丁版本信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // A line must contain "run OK", then an SPH token followed by whitespace; e.g. "x run OK
        // SPH301 y" yields "SPH301", while an SPH token ending the trimmed line does not match.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = patchVerRegex.matcher(newResult);
            // 查找匹配到的补丁版本信息，获取返回值
            if (matcher.find()) {
                // First match wins.
                patchVer = matcher.group(1);
                break;
            }
        }
        return patchVer;
    }

    /**
     * 获取设备类型
     *
     * @param neAgent 网元代理类
     * @return 返回设备类型，如执行命令失败，则返回空字符串
     * @throws PipelineTaskRunException 异常
     */
    public static String getDeviceType(INeAgent neAgent)
            throws PipelineTaskRunException {
        // 命令前缀，用于调试判断命令查询异常不通过
        String cmd = ":cfg-get-devicetype";
        // 执行获取网元设备类型命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // Failure and no match both leave this empty.
        String deviceType = ""; // 如查询失败，则返回为空
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return deviceType;
        }

        // 定义命令结果正则表达式
        Pattern deviceRegex = Pattern.compile("^(\\w+)\\s+(\\w+)",
                Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取设备类型
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // The first trimmed line that starts with two word tokens decides the result, whatever
        // that line holds.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = deviceRegex.matcher(newResult);
            // 查找匹配到的设备类型信息，非Standard时拼接第二列
            if (matcher.find()) {
                // The second column is compared case-insensitively; any value other than
                // "Standard" is appended with no separator, e.g. "DevA Enhanced" gives
                // "DevAEnhanced".
                if (!StringUtils.equalsIgnoreCase(matcher.group(2), "Standard")) {
                    deviceType = matcher.group(1) + matcher.group(2);
                } else {
                    // For "Standard", only the first column is returned, e.g. "DevA Standard"
                    // gives "DevA".
                    deviceType = matcher.group(1);
                }
                // Remaining lines are not read.
                break;
            }
        }
        return deviceType;
    }

    /**
     * 获取光模块单项性能
     *
     * @param neAgent      网元代理类
     * @param neInfo       网元信息
     * @param moduleInfo   光模块信息
     * @param type         性能周期类型
     * @param perType      性能类型
     * @return 返回perInfo，如果未获取到性能信息，返回空的Map
     * @throws PipelineTaskRunException 异常
     */
    public static Map<String, String> getHostSinglePerf(INeAgent neAgent, NeInfo neInfo, ModuleInfo moduleInfo,
                                                        String type, String perType) throws PipelineTaskRunException {
        // Board id and port come from the module and feed the object-type selection.
        String decBid = moduleInfo.getDecBid();
        String port = moduleInfo.getDecPort();
        // getPerfObjType always returns two elements: object type at index 0, parameter string at
        // index 1.
        List<String> objList = getPerfObjType(moduleInfo, perType, decBid, port);
        String objType = objList.get(0);
        String para = objList.get(1);

        // 执行获取单板性能命令
        Map<String, String> perInfo =  getHostPerf(neAgent, type, objType,para);
        // If the reply lacks the requested counter name, a second query runs and its entries are
        // merged in, overwriting any duplicate keys; only an OTU4_PATH first query leads to a real
        // second command.
        if (!perInfo.containsKey(perType)) {
            perInfo.putAll(getHostPerf200G(neAgent, neInfo, moduleInfo, type, objType));
        }
        // May hold counters besides perType, since every matching reply line is kept.
        return perInfo;
    }

    /**
     * perType is tested with find(), so an FEC or temperature name inside a longer string also
     * selects that branch; e.g. perType "fec_bef_cor_er", decBid "3", port "2" gives "OTU4_PATH"
     * and "board=3,subcard=255,port=2,path=0".
     */
    private static List<String> getPerfObjType (ModuleInfo moduleInfo, String perType, String decBid, String port) {
        Pattern pOtu = Pattern.compile("fec_bef_cor_er|fec_aft_cor_er|fec_bef_cor_eravr|fec_aft_cor_eravr"
                + "|fec_bef_corer_float|fec_aft_corer_float|fec_uncor_block_cnt|fec_cor_0bit_cnt|fec_cor_1bit_cnt",
                Pattern.CASE_INSENSITIVE);
        Pattern pBoard = Pattern.compile("xcstmpmax|xcstmpmin|xcstmpcur",
                Pattern.CASE_INSENSITIVE);
        String objType;
        String para;
        List<String> obj = new ArrayList<>();

        // FEC counters are read from an OTU path object.
        if (pOtu.matcher(perType).find()) {
            objType = "OTU4_PATH";
            Pattern pOtu3 = Pattern.compile("^(OM8350X1A|SSX1T3BP|SSX1T3BI|OM8351X1A)$",
                    Pattern.CASE_INSENSITIVE);
            // The module type is stringified and must equal one of these four names,
            // case-insensitively, to switch to OTU3_PATH.
            if (pOtu3.matcher(moduleInfo.getModType().toString()).find()) {
                objType = "OTU3_PATH";
            }
            para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=%s,path=0", decBid, port);
            // Board type is lower-cased before matching here, unlike getModType and
            // getLaserStateHost, which match case-sensitively.
            if (moduleInfo.getBdType().toLowerCase(Locale.ENGLISH)
                    .matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
                // Same port/path swap as getModType: port fixed to 1, module port sent as path.
                para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=1,path=%s", decBid, port);
            }
        } else if (pBoard.matcher(perType).find()) {
            // Temperature counters are board-level, so only the board id is sent.
            objType = "NEW_BOARD";
            para = String.format(Locale.ENGLISH, "board=%s", decBid);
        } else {
            // Any other counter name falls through to the laser group object.
            objType = "LASER_GROUP";
            para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=%s,group=1", decBid, port);
            if (moduleInfo.getBdType().toLowerCase(Locale.ENGLISH)
                    .matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
                // The swapped boards send the module port as the group number and fix port to 1.
                para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=1,group=%s", decBid, port);
            }
        }

        // Order matters: getHostSinglePerf reads index 0 as object type and index 1 as parameters.
        obj.add(objType);
        obj.add(para);
        return obj;
    }

    /**
     * Sends one current-data query and maps counter name to value; shared by the first lookup and
     * the 200G retry.
     */
    private static Map<String, String> getHostPerf(INeAgent neAgent, String type, String objType,String para) throws PipelineTaskRunException {

        // The fifth field is the parameter string's character count, e.g. para "board=3" (7
        // characters) yields ",NEW_BOARD,7,\"board=3\";".
        String cmd = String.format(Locale.ENGLISH, ":per-get-curdata-new:perall,%s,0xff,%s,%s,\"%s\";",
                type, objType, para.length(), para);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);

        // Empty on failure or when no line matches.
        Map<String, String> perInfo = new HashMap<>();
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return perInfo;
        }

        // type and objType are inserted into the pattern unquoted; group 1 is the text before the
        // type column and group 2 the signed integer two columns before objType, e.g. with type
        // "T1" and objType "NEW_BOARD", "xcstmpcur T1 0 45 C NEW_BOARD 1 x" maps "xcstmpcur" to
        // "45".
        String regexp = String.format(Locale.ENGLISH, "(.*?)\\s+%s\\s+.*?(-?\\d+)\\s+\\w+\\s+%s\\s+\\d+\\s+.*?", type, objType);

        Pattern perRegex = Pattern.compile(regexp, Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取性能信息
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = perRegex.matcher(newResult);
            // 查找匹配到的性能信息，获取性能值，放入perInfo
            if (matcher.find()) {
                // A counter name repeated on several lines keeps the value from the last one.
                perInfo.put(matcher.group(1), matcher.group(2));
            }
        }
        return perInfo;
    }

    /**
     * Second-chance lookup used by getHostSinglePerf when the first reply lacked the counter.
     */
    private static Map<String, String> getHostPerf200G(
            INeAgent neAgent, NeInfo neInfo, ModuleInfo moduleInfo, String type, String objType) throws PipelineTaskRunException {
        String decBid = moduleInfo.getDecBid();
        String port = moduleInfo.getDecPort();

        String obj;
        String para;

        Map<String, String> perInfo = new HashMap<>();

        // Only an OTU4_PATH first lookup is retried; OTU3_PATH, NEW_BOARD and LASER_GROUP return
        // an empty map here.
        if (StringUtils.equals(objType, "OTU4_PATH")) {
            // matches() needs the whole NE type to be word characters with 1800 or 1832 after at
            // least one of them; such types query OTUCN_PATH with the same path parameters.
            if (neInfo.getNeType().matches("\\w+(1800|1832)\\w*")) {
                obj = "OTUCN_PATH";
                para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=%s,path=0", decBid, port);
            } else {
                // Other NE types retry through the laser group object instead.
                obj = "LASER_GROUP";
                para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=%s,group=1", decBid, port);
                if (moduleInfo.getBdType().toLowerCase(Locale.ENGLISH)
                        .matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
                    // The swapped boards again send the port as the group number.
                    para = String.format(Locale.ENGLISH, "board=%s,subcard=255,port=1,group=%s", decBid, port);
                }
            }
        }  else {
            return perInfo;
        }

        // 执行获取单板性能命令
        Map<String, String> per200G = getHostPerf(neAgent, type, obj,para);
        // Copied into a new map that the caller merges into the first result.
        perInfo.putAll(per200G);
        return perInfo;
    }

    /**
     * 获取风扇的风速控制方式
     *
     * @param neAgent 网元代理类
     * @param neInfo 网元信息
     * @param neType 网元类型
     * @param fanBid 风扇槽位信息
     * @return 返回map，key:槽位信息，value:返回命令执行结果，如执行命令失败，则返回空map
     * @throws PipelineTaskRunException 异常
     */
    public static Map<String, String> getFanCtrlMode(INeAgent neAgent, NeInfo neInfo, String neType, String fanBid)
            throws PipelineTaskRunException {
        // fan-speedmode 含义为风速控制方式（控制方式：自动/手动）
        String cmd = String.format(Locale.ENGLISH, ":cfg-get-fan-speedmode:%s;", fanBid);
        // Default reply label for the control mode; the two branches below may change the command
        // spelling and, for older 1800 versions, the label.
        Pattern spdModeRegex = Pattern.compile("FAN-SPEED-CTRLMODE\\s+:\\s+(\\w+)", Pattern.CASE_INSENSITIVE);
        // 902 types and 1832X8E types use the unhyphenated "fanspeedmode" command with the default
        // label.
        if (neType.matches("\\w+(902)\\w*") || neType.matches("\\w+1832X8E\\w*")) {
            cmd = String.format(Locale.ENGLISH, ":cfg-get-fanspeedmode:%s;", fanBid);
        }
        // Plain 1800 types also use the unhyphenated command; 1800V types are excluded and keep
        // the hyphenated default.
        if (neType.matches("\\w+1800\\w*") && !neType.matches("\\w+1800V\\w*")) {
            cmd = String.format(Locale.ENGLISH, ":cfg-get-fanspeedmode:%s;", fanBid);
            String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
            if (StringUtils.compare(verLast, "06.15") < 0) {
                spdModeRegex = Pattern.compile("FANSPEED-MODE\\s+:\\s+(\\w+)", Pattern.CASE_INSENSITIVE);
            }
        }

        // Empty map on failure.
        Map<String, String> map = new HashMap<>();
        // 执行获取风速控制方式命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return map;
        }
        // getSpdMap keys the single result by fanBid and falls back to a slot-column match.
        return getSpdMap(cmdRst.getCmdOprData(), fanBid, spdModeRegex);
    }

    /**
     * 获取风速占空比设置值（风扇的风速控制方式为手动时，该值有意义）
     * or 获取风速的控制方式为自动时，风速的配置值
     *
     * @param neAgent 网元代理类
     * @param neInfo 网元信息
     * @param neType 网元类型
     * @param fanBid 风扇槽位信息
     * @return 返回map，key:槽位信息，value:返回命令执行结果，如执行命令失败，则返回空map
     * @throws PipelineTaskRunException 异常
     */
    public static Map<String, String> getFanSpd(INeAgent neAgent, NeInfo neInfo, String neType, String fanBid)
            throws PipelineTaskRunException {
        // fanspeed 含义为风速占空比设置值
        String cmd = String.format(Locale.ENGLISH, ":cfg-get-fanspeed:%s;", fanBid);
        // Default label accepts a word optionally joined by a hyphen to another word, e.g.
        // "FAN-SPEED : HIGH-1" yields "HIGH-1".
        Pattern spdRegex = Pattern.compile("FAN-SPEED\\s+:\\s+(\\w+(-\\w+)?)", Pattern.CASE_INSENSITIVE);
        // Checked before the plain 1800 branch because "\w+(1800|1832X8E)\w*" would also match
        // 1800V types.
        if (neType.matches("\\w+(1800V|1832X16)\\w*")) {
            // 查询上风扇的风扇信息
            cmd = String.format(Locale.ENGLISH, ":cfg-get-faninfo-ex:%s,up;", fanBid);
            // Reads the upper fan's row: the slot, "up", one skipped word column, then the speed
            // value; fanBid is inserted into the pattern unquoted.
            String regex = String.format(Locale.ENGLISH, "\\s+%s\\s+up\\s+\\w+\\s+(\\w+(-\\w+)?)\\s+", fanBid);
            spdRegex = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        } else if (neType.matches("\\w+(1800|1832X8E)\\w*")) {
            // Same lexicographic version test as getFanCtrlMode; below "06.15" the default command
            // and default label are kept.
            String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
            if (StringUtils.compare(verLast, "06.15") >= 0) {
                spdRegex = Pattern.compile("FAN SPEED\\s+:\\s+(\\w+(-\\w+)?)", Pattern.CASE_INSENSITIVE);
            }
        } else if (neType.matches("\\w+(902)\\w*")) {
            // 902 types keep the default command but use the spaced "FAN SPEED" label.
            spdRegex = Pattern.compile("FAN SPEED\\s+:\\s+(\\w+(-\\w+)?)", Pattern.CASE_INSENSITIVE);
        } else {
            // All remaining types use the hyphenated "fan-speed" command with the default label.
            cmd = String.format(Locale.ENGLISH, ":cfg-get-fan-speed:%s;", fanBid);
        }
        // 执行获取风速命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // Empty map on failure.
        Map<String, String> map = new HashMap<>();
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return map;
        }
        // At most one entry, keyed by fanBid.
        return getSpdMap(cmdRst.getCmdOprData(), fanBid, spdRegex);
    }

    /**
     * The result has at most one entry, always keyed by fanBid. Within a line the slot-column
     * match is used only when the given pattern does not match. Across lines the last matching line wins.
     */
    private static Map<String, String> getSpdMap(String cmdResult, String fanBid, Pattern regexp) {
        // At most one entry is ever stored, keyed by fanBid.
        Map<String, String> map = new HashMap<>();
        // Fallback pattern: fanBid followed by a word, e.g. fanBid "21" and line "21 AUTO" gives
        // "AUTO"; fanBid is not quoted, so regex characters in it act as pattern syntax.
        String regex = String.format(Locale.ENGLISH, "%s\\s+(\\w+)", fanBid);
        Pattern spdRegex = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // 按行解析结果
        String[] cmdResultList = cmdResult.split("\n");
        // Each line is tried against both patterns; later matching lines overwrite earlier ones.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 使用传入的正则表达式匹配
            Matcher matcher = regexp.matcher(newResult);
            // 按风扇槽位匹配
            Matcher spdMatcher = spdRegex.matcher(newResult);
            // 查找匹配到的结果，放入map
            if (matcher.find()) {
                // The caller's pattern takes priority on a line; its group 1 is stored.
                map.put(fanBid, matcher.group(1));
            } else if (spdMatcher.find()) {
                // 查找按槽位匹配到的结果，放入map
                map.put(fanBid, spdMatcher.group(1));
            }
        }
        // Empty when no line matched either pattern.
        return map;
    }

    /**
     * 获取风扇的真实风速
     *
     * @param neAgent 网元代理类
     * @param neInfo 网元信息
     * @param neType 网元类型
     * @param fanBid 风扇槽位信息
     * @return 返回map，key:槽位信息，value:返回命令执行结果，如执行命令失败，则返回空map
     * @throws PipelineTaskRunException 异常
     */
    public static Map<String, String> getFanRealSpd(INeAgent neAgent, NeInfo neInfo, String neType, String fanBid)
            throws PipelineTaskRunException {
        // Returned empty on failure, on old 1800-family versions, or when nothing matches.
        Map<String, String> map = new HashMap<>();

        // 获取风扇转速命令
        String cmd = String.format(Locale.ENGLISH, ":cfg-get-fan-rpmspeed:%s;", fanBid);
        // 定义命令结果正则表达式
        Pattern regex = Pattern.compile("(\\d+)\\s+(\\d+)\\s+(\\d+)", Pattern.CASE_INSENSITIVE);
        // 9600 and 9800 types other than their P variants use the "realspeed" command with the
        // default three-number pattern.
        if (neType.matches("\\w+9[68]00\\w*") && !neType.matches("\\w+(9[68]00[Pp])\\w*")) {
            cmd = String.format(Locale.ENGLISH, ":cfg-get-fan-realspeed:%s;", fanBid);
        } else if (neType.matches("\\w+(1800V|1832X16)\\w*")) {
            // 1800V and 1832X16 types query upper and lower fans separately in getFanRealSpd1800V;
            // this check precedes the 1800 branch, which would also match them.
            return getFanRealSpd1800V(neAgent, fanBid);
        } else if (neType.matches("\\w+(1800|1832X8E)\\w*")) {
            // Version parts three and four, compared lexicographically with "06.15".
            String verLast = StringUtils.join(neInfo.getNeVer().split("\\."), ".", 2, 4);
            if (StringUtils.compare(verLast, "06.15") < 0) {
                // Older versions return an empty map without sending any command.
                return map;
            }
            // Newer 1800 and 1832X8E versions read a single RPM value by label.
            regex = Pattern.compile("FAN RPM SPEED\\s+:\\s+(\\d+)", Pattern.CASE_INSENSITIVE);
        } else if (neType.matches("\\w+(902)\\w*")) {
            // 902 types use the same labelled RPM pattern with the default command.
            regex = Pattern.compile("FAN RPM SPEED\\s+:\\s+(\\d+)", Pattern.CASE_INSENSITIVE);
        } else if (neType.matches("\\w+(908)\\w*")) {
            // 908 types read the number after the slot column; fanBid is inserted unquoted.
            String reg = String.format(Locale.ENGLISH, "%s\\s+(\\d+)", fanBid);
            regex = Pattern.compile(reg, Pattern.CASE_INSENSITIVE);
        } else {
            // All other types use the equip fanspeed command with the three-number pattern.
            cmd = String.format(Locale.ENGLISH, ":cfg-equip-get-fanspeed:%s;", fanBid);
            regex = Pattern.compile("(\\d+)\\s+(\\d+)\\s+(\\d+)", Pattern.CASE_INSENSITIVE);
        }
        // 执行获取风扇真实速率命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        // No parsing on an error status.
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return map;
        }

        // 按行解析结果，获取风扇真实速度值
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        // Every matching line is stored; keys decide whether later lines overwrite earlier ones.
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = regex.matcher(newResult);
            // 查找匹配到的风扇真实速度信息，放入map
            if (matcher.find()) {
                // 1800, 1832, 902 and 908 types store under the fixed key "1", so with several
                // matching lines the last one wins.
                if (neType.matches("\\w+(1800|1832)\\w*")
                        || neType.matches("\\w+(902)\\w*") || neType.matches("\\w+(908)\\w*")) {
                    map.put(String.valueOf(1), matcher.group(1));
                } else if (neType.matches("\\w+(6800)\\w*")) {
                    // 6800 types key by the first two numbers joined with a hyphen, e.g. "3 1
                    // 4200" gives "3-1" mapped to "4200".
                    map.put(matcher.group(1) + "-" + matcher.group(2), matcher.group(3));
                } else {
                    // Other types key by the first number and keep the third, e.g. "3 1 4200"
                    // gives "3" mapped to "4200".
                    map.put(matcher.group(1), matcher.group(3));
                }
            }
        }
        // Key format depends on the NE type branch above.
        return map;
    }

    /**
     * Sends the upper-fan query, then the lower-fan query, parsing both with one pattern into a
     * single map.
     */
    private static Map<String, String> getFanRealSpd1800V(INeAgent neAgent, String fanBid)
            throws PipelineTaskRunException {
        // Shared by both passes, so a lower-fan line whose first number repeats an upper-fan key
        // overwrites it.
        Map<String, String> map = new HashMap<>();
        // type 表示上风扇或下风扇
        String type = "up";
        String upCmd = String.format(Locale.ENGLISH, ":cfg-get-fanrpmspeed:%s,%s", fanBid, type);
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, upCmd);
        // If the upper query fails the lower query is never sent.
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            return map;
        }
        // Line must contain fanBid followed by two numbers; the first number becomes the key and
        // the second the value.
        String regex = String.format(Locale.ENGLISH, "%s\\s+(\\d+)\\s+(\\d+)", fanBid);
        Pattern spdRegex = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取风扇上真实速度值
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = spdRegex.matcher(newResult);
            // 查找匹配到的风扇真实速度信息，放入map
            if (matcher.find()) {
                // Later matching lines with the same first number overwrite earlier ones.
                map.put(matcher.group(1), matcher.group(2));
            }
        }

        // Second pass reuses the same command shape with "down".
        type = "down";
        String downCmd = String.format(Locale.ENGLISH, ":cfg-get-fanrpmspeed:%s,%s", fanBid, type);
        cmdRst = SendCmd.sendHostCmd(neAgent, downCmd);
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // On lower-query failure the upper-fan entries already collected are still returned.
            return map;
        }

        // 按行解析结果，获取风扇下真实速度值
        cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = spdRegex.matcher(newResult);
            // 查找匹配到的风扇真实速度信息，放入map
            if (matcher.find()) {
                // Merged into the same map as the upper results.
                map.put(matcher.group(1), matcher.group(2));
            }
        }
        // Upper and lower readings combined.
        return map;
    }

    /**
     * 获取单板物理方位的激光操作模式
     *
     * @param neAgent 网元代理类
     * @param mod     光模块
     * @return 返回命令执行后的激光操作模式，不支持查询时返回NA，查询失败时返回Err
     * @throws PipelineTaskRunException 异常
     */
    public static String getLaserStateHost(INeAgent neAgent, ModuleInfo mod)
            throws PipelineTaskRunException {
        // 这些单板不支持该查询
        if (mod.getBdType().matches("tnf1c15x4r|tnf1c15x5r|tnf1c15x10r|tnf2c12x10re|tnf2c12x10rpe")) {
            // These five board types, matched as whole strings case-sensitively, are logged and
            // skipped.
            LOGGER.info("Not support to get laser state!");
            // "NA" is returned before any command is sent.
            return "NA";
        }
        String port = mod.getDecPort();
        // Default path is "1" with the module port as port.
        String path =  String.valueOf(1);

        // 这些单板的端口号作为path下发，port固定为1
        if (mod.getBdType().matches("^(tnu1np800|tnu1np800s|tnu1np800se|tns3np800|tns3np800s|tns3np800se)$")) {
            // Same port/path swap as getModType for the six listed boards.
            port = String.valueOf(1);
            path = mod.getDecPort();
        }

        // Example: decBid "3", module port "2" on a swapped board gives ":cfg-get-laser:3,1,2".
        String cmd = String.format(Locale.ENGLISH, ":cfg-get-laser:%s,%s,%s", mod.getDecBid(), port, path);
        // 执行获取激光操作模式命令
        ModuleCmdResult cmdRst = SendCmd.sendHostCmd(neAgent, cmd);
        if (cmdRst.getCmdOprStatus() == EnumConstValue.DEF_VAL_ERR) {
            // "Err" covers both send failure and an unmatched reply.
            return "Err";
        }

        // 未匹配到时返回Err
        String laserState = "Err";
        // Reply line must start with board, port and path in the order sent, then the state word;
        // the values go into the pattern unquoted.
        String regex = String.format(Locale.ENGLISH, "^%s\\s+%s\\s+%s\\s+(\\w+)",
                mod.getDecBid(), port, path);
        Pattern deviceRegex = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // 按行解析结果，获取激光操作模式
        String[] cmdResultList = cmdRst.getCmdOprData().split("\n");
        for (String result : cmdResultList) {
            // 去除首尾空行空格
            String newResult = result.trim();
            // 与正则表达式进行匹配
            Matcher matcher = deviceRegex.matcher(newResult);
            // 查找匹配到的激光状态
            if (matcher.find()) {
                // First matching line wins.
                laserState = matcher.group(1);
                break;
            }
        }

        // Logs whichever value is returned, including "Err".
        LOGGER.info("Laser State is {}", laserState);
        return laserState;
    }
}
