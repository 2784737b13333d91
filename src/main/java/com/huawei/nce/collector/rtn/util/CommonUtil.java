/*
 * Drives one collection run and holds the helpers it shares. The collect item's CSV command rows
 * are read and filtered, and the class that called startExcute is found from the stack trace,
 * built through reflection and run. Its recorded command output is returned as JSON echo info. The
 * board helpers read cached results of earlier commands, such as the main control board list from
 * :hsc-get-work, and build parameter strings by putting slot ids in place of $tmp. Several helpers
 * come in two forms: one takes an IContext and reads CacheUtil, and an asynchronous one reads the
 * current task's caches through ContextCache, CmdResultCache and AsyncMMLCmdUtil.
 * initCollectStatus sets the CacheUtil collect status to true, and SendCmd checks a CacheUtil
 * collect status before each command it records.
 */
package com.huawei.nce.collector.rtn.util;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.util.collect.AsyncMMLCmdUtil;
import com.huawei.nce.collector.rtn.util.collect.CollectCheckUtil;
import com.huawei.nce.collector.rtn.util.collect.CollectCommonCmd;
import com.huawei.nce.collector.rtn.util.collect.ExecutionCollect;
import com.huawei.nce.collector.rtn.util.collect.ResultChangeUtil;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.nce.collector.rtn.util.csv.ReadCsvConfigFile;
import com.huawei.nce.collector.rtn.util.csv.ReplaceStringUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 公共工具类
 *
 */
public final class CommonUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonUtil.class);

    private CommonUtil() {
    }

    /**
     * 开始执行采集 1.校验是否支持当前版本 2.获取对应的业务工具类开始采集
     * @param iContext iContext
     * @param iNeAgent iNeAgent
     * @return ScriptResponse
     */
    public static ScriptResponse startExcute(IContext iContext, INeAgent iNeAgent) {
        List<CmdCsvBean> cmdCsvBeanList = initExecuteCollect(iContext);
        ScriptResponse scriptResponse = CollectCheckUtil.verifyEmptyOfCmdCsvBeanList(iContext, cmdCsvBeanList);
        // On a failure code, a context whose commands are unsupported gets a new default response
        // instead of the failure response, and the run returns without collecting anything.
        if (CollectCheckUtil.isFailedCode(scriptResponse.getErrorCode())) {
            if (CollectCheckUtil.isNotSupportCmd(iContext)) {
                return new ScriptResponse();
            } else {
                return scriptResponse;
            }
        }

        // Frame 0 of a new exception's trace is this method and frame 1 is its caller, so
        // className is the class that called startExcute; a trace shorter than two frames yields
        // LOAD_SCRIPT_FAIL instead.
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        if (stackTrace.length >= 2) {
            String className = stackTrace[1].getClassName();
            return executeCollect(className, iContext, iNeAgent, cmdCsvBeanList);
        } else {
            LOGGER.error("excute script failed");
            scriptResponse.setErrorCode(EnumScriptErrorCode.LOAD_SCRIPT_FAIL);
            scriptResponse.setErrorMsg("get excute script failed.");
            return scriptResponse;
        }
    }

    /**
     * 开始执行采集
     * @param className         类名
     * @param iContext          iContext
     * @param iNeAgent          iNeAgent
     * @param cmdCsvBeanList    cmdCsvBeanList
     * @return ScriptResponse
     */
    private static ScriptResponse executeCollect(String className, IContext iContext, INeAgent iNeAgent,
                                                 List<CmdCsvBean> cmdCsvBeanList) {
        ScriptResponse scriptResponse = new ScriptResponse();
        // Only the two listed collector classes may be loaded; any other caller gets
        // LOAD_SCRIPT_FAIL before reflection starts, so a new collector class has to be added to
        // this list.
        if (!StringUtils.equalsAny(className,
                "com.huawei.nce.collector.rtn.util.collect.BlackBoxUtils",
                "com.huawei.nce.collector.rtn.util.collect.MMLCmdUtil")) {
            LOGGER.error("collect script error");
            scriptResponse.setErrorCode(EnumScriptErrorCode.LOAD_SCRIPT_FAIL);
            scriptResponse.setErrorMsg("collect script error");
            return scriptResponse;
        }
        try {
            Class<?> collectUtilClass = Class.forName(className);
            // 获取构造器
            Constructor<?>[] declaredConstructors = collectUtilClass.getDeclaredConstructors();
            // The first declared constructor is used and made accessible so that a private
            // constructor can be called; newInstance() passes no arguments, so that constructor
            // must take none.
            Constructor<?> declaredConstructor = declaredConstructors[0];
            declaredConstructor.setAccessible(true);
            // The common commands go to the device before any of the collector's own commands.
            CollectCommonCmd.sendCommonCmd(iContext, iNeAgent);
            // Collection runs only if the built class implements ExecutionCollect; otherwise the
            // response stays default and has no echo info.
            if (declaredConstructor.newInstance() instanceof ExecutionCollect) {
                ExecutionCollect executionCollect = (ExecutionCollect) declaredConstructor.newInstance();
                executionCollect.startExecuteCollect(iContext, iNeAgent, cmdCsvBeanList);

                // The message data in ContextCache, where SendCmd adds one entry per recorded
                // command, gets the save prefix and is then serialized into the echo info.
                MsgDataMgr msgDataMgr = ContextCache.getInstance().getMsgDataMgr();
                ResultChangeUtil.addMmlSavePreix(msgDataMgr, iContext);
                scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
            }
        } catch (InstantiationException | InvocationTargetException | IllegalAccessException
            | ClassNotFoundException e) {
            // Only reflection failures, including an exception thrown inside the constructor,
            // become SCRIPT_INTERNAL_EXCEPTION here; an unchecked exception from the collector
            // itself passes up to the caller.
            LOGGER.error("excute collect failed: {}", e);
            scriptResponse.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            scriptResponse.setErrorMsg("excute collect failed.");
        }
        return scriptResponse;
    }

    /**
     * 初始化执行采集(通过采集项名称获/取响应CSV的记录) 同时利用缓存保存当前的采集项名称，返回删除不支持命令的集合
     * @param iContext IContext
     * @return List<CmdCsvBean>  CmdCsvBean集合
     */
    public static List<CmdCsvBean> initExecuteCollect(IContext iContext) {
        // 通过采集项获取csv文件的数据 并删除掉不支持采集的采集命令
        List<CmdCsvBean> oldCmdCsvBeanList = ReadCsvConfigFile.getCsvBeanDataByCollectName(iContext);
        // The item name is cached as a one-entry map from the name to itself, under its own key,
        // and only when the CSV has rows; a cache failure is only logged, and the rows are still
        // filtered and returned.
        if (CollectionUtils.isNotEmpty(oldCmdCsvBeanList)) {
            try {
                Map<String, String> cmdCsvBeanListIsExist = new HashMap<>();
                cmdCsvBeanListIsExist.put(iContext.getCollectItemName(), iContext.getCollectItemName());
                CacheUtil.writeCache(iContext, iContext.getCollectItemName(), cmdCsvBeanListIsExist);
            } catch (OutOfCacheException e) {
                LOGGER.error("cache data failed");
            }
        }

        return CommandFilterUtil.deleteNotSupportCmd(oldCmdCsvBeanList, iContext);
    }

    /**
     * The asynchronous collection's form: the context is the one cached for this thread, and the
     * item name is kept in the command result cache.
     */
    public static List<CmdCsvBean> initExecuteCollect() {
        // Same steps as the IContext form, but the item name goes into CmdResultCache, and there
        // is no cache failure to handle.
        IContext iContext = ContextCache.getInstance().getData().getIContext();
        List<CmdCsvBean> oldCmdCsvBeanList = ReadCsvConfigFile.getCsvBeanDataByCollectName();
        if (CollectionUtils.isNotEmpty(oldCmdCsvBeanList)) {
            CmdResultCache.getInstance()
                    .saveNeLevelCmdResult(iContext.getCollectItemName(), iContext.getCollectItemName());
        }
        //delete unsupported cmds
        return CommandFilterUtil.deleteNotSupportCmd(oldCmdCsvBeanList, iContext);
    }

    /**
     * The asynchronous collection's form: the involved command's result comes from the board and
     * command result caches of the current task.
     */
    public static List<String> getInvoledBoardId(String involvedCmd, String boardType) {
        Map<String, String> involvedDataByCmd = AsyncMMLCmdUtil.getInvolvedDataByCmd(involvedCmd);
        List<String> supportBoarTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(boardType);
        return getAllBoardId(supportBoarTypeList, involvedDataByCmd);
    }

    /**
     * 处理cmd_id 获取具体的槽位号 获取光板和主控板所有的槽位号
     * @param iContext        IContext
     * @param involvedCmd     涉及的命令
     * @param boardType       槽位号类型  例如：[CLPA]
     * @return List<String>   板卡ID字符串集合
     */
    public static List<String> getInvoledBoardId(IContext iContext, String involvedCmd, String boardType) {
        // 从缓存获取涉及命令的数据  例如：命令：:clpd-get-all-board
        Map<String, String> involvedDataByCmd = CacheUtil.getInvolvedDataByCmd(iContext, involvedCmd);
        // 处理board_type  例如：[CLPA]  解析处理后得到板卡类型集合
        List<String> supportBoarTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(boardType);

        // 从involvedDataOfBoard里面获取所有的槽位号
        return getAllBoardId(supportBoarTypeList, involvedDataByCmd);
    }

    /**
     * 获取目标设备的子设备类型
     * @param iNeAgent  iNeAgent
     * @param involvedCmd 需要发送的命令
     * @param sendCmdType 发送的命令类型
     * @return String 子设备类型
     */
    public static String getSubDeviceType(INeAgent iNeAgent, String involvedCmd, String sendCmdType) {
        String subDeviceType = "";
        ICmdResponse iCmdResponse = SendCmd.sendCmd(involvedCmd, sendCmdType, iNeAgent);
        // A null response and a failed status both yield an empty string, the same value as a
        // reply in which no line matches.
        if (iCmdResponse == null || !iCmdResponse.isStatus()) {
            LOGGER.error("send {} failed", involvedCmd);
            return subDeviceType;
        }
        // A trimmed line matches when it ends with parentheses around digits followed by word
        // characters; group(0) keeps the parentheses, so a line ending in (12ABC) yields
        // "(12ABC)". Only the first matching line counts, and trimming also removes a trailing
        // carriage return left by the split on "\n".
        Pattern deviceRegex = Pattern.compile("\\((\\d+\\w+)\\)$", Pattern.CASE_INSENSITIVE);
        String[] cmdResultList = iCmdResponse.getResult().split("\n");
        for (String result : cmdResultList) {
            result = result.trim();
            Matcher matcher = deviceRegex.matcher(result);
            if (matcher.find()) {
                subDeviceType = matcher.group(0);
                break;
            }
        }
        return subDeviceType;
    }

    /**
     * 获取所有的槽位号
     * @param boardTpyeList       csv中板卡类型
     * @param involvedDataOfBoard 获取到的槽位号
     * @return List<String>
     */
    public static List<String> getAllBoardId(List<String> boardTpyeList, Map<String, String> involvedDataOfBoard) {
        // Values follow boardTpyeList order; a type missing from the map or mapped to an empty
        // string is skipped, and a type listed twice is added twice. Example: types [CLPA, X] with
        // map {CLPA="1,3"} give ["1,3"].
        List<String> involvedDataList = new ArrayList<>();
        for (String boardType : boardTpyeList) {
            if (StringUtils.isNotEmpty(involvedDataOfBoard.get(boardType))) {
                String portIds = involvedDataOfBoard.get(boardType);
                involvedDataList.add(portIds);
            }
        }
        return involvedDataList;
    }

    /**
     * 检查具体命令首位是否带有英文冒号
     * 例如: scc-get-ccu-connect 拼接后 :scc-get-ccu-connect
     * @param cmd 命令
     * @return String 拼接后的命令
     */
    public static String checkCmdOfColonsIsExist(String cmd) {
        // StringUtils.indexOf returns 0 only when cmd starts with a colon; a null cmd gives -1 and
        // comes back as ":null".
        if (StringUtils.indexOf(cmd, ":") == 0) {
            return cmd;
        } else {
            return ":" + cmd;
        }
    }

    /**
     * 解析每一个涉及的命令 将$tmp 拼接成入参 获取当前涉及的命令的数据
     * @param iContext   IContext
     * @param cmdCsvBean cmdCsvBean
     * @return List<String>
     */
    public static List<String> splitControlCmd(IContext iContext, CmdCsvBean cmdCsvBean) {
        // Each main control board whose status is Good yields one parameter string, in the map's
        // iteration order.
        List<String> controlInvolvedCmd = new ArrayList<>();
        // 检查具体命令首位是否带有英文冒号
        // 例如: scc-get-ccu-connect 拼接后 :scc-get-ccu-connect
        String cmd = checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        // 获取主控板数据 具体的数据例如：Map{13=Good},主控板有多块的会有多条数据{11=Good, 13=Good}
        Map<String, String> involvedDataByMainControlBoard =
            CacheUtil.getInvolvedDataByCmd(iContext, ":hsc-get-work");
        // 将涉及的命令参数的数据替换成$tmp
        // 例如:board=$CLPA,ip-type=$IPv6  -->board=$tmp,ip-type=$tmp
        String parameter = CommandInvolvedHandleUtil.handleParameter(cmdCsvBean.getParameter());
        // 将命令中$tmp替换为具体值(key) 和值(value)  key：Map{13}   value:Map{Good}
        for (Map.Entry<String, String> mainControlBoard : involvedDataByMainControlBoard.entrySet()) {
            String controlBoardId = mainControlBoard.getKey();
            // The comparison uses cmd after the colon is added, so an optp row matches whether or
            // not the CSV wrote the colon.
            if (StringUtils.equals(cmd, ":optp")) {
                controlBoardId = decimalTohexadecimal(controlBoardId);
            }
            String status = mainControlBoard.getValue();
            // Example: map {11=Good, 13=Fault} with parameter board=$tmp gives [board=11] for most
            // commands and [board=b] for :optp, before getNewParamterByPortNumber; a board that is
            // not Good adds nothing, and an empty map gives an empty list.
            if (StringUtils.equals(status, "Good")) {
                // 将参数中的$tmp替换为状态正常的主控板槽位号
                String newParameter = ReplaceStringUtil.repalceTempToTargetValue(parameter, controlBoardId, "$tmp");
                controlInvolvedCmd.add(newParameter);
            }
        }
        // 解析每一个涉及的命令入参如果入参带有-->|,拼接成-->w|w
        return ReplaceStringUtil.getNewParamterByPortNumber(controlInvolvedCmd);
    }

    /**
     * The asynchronous collection's form: the main control boards come from the board cache of
     * the current task.
     */
    public static List<String> splitControlCmd(CmdCsvBean cmdCsvBean) {
        List<String> controlInvolvedCmd = new ArrayList<>();
        String cmd = checkCmdOfColonsIsExist(cmdCsvBean.getCommand());

        // Only the source of the board map differs from the IContext form; the substitution steps
        // below are the same.
        Map<String, String> involvedDataByMainControlBoard = AsyncMMLCmdUtil
                .getInvolvedDataByCmd(":hsc-get-work");

        String parameter = CommandInvolvedHandleUtil.handleParameter(cmdCsvBean.getParameter());
        for (Map.Entry<String, String> mainControlBoard : involvedDataByMainControlBoard.entrySet()) {
            String controlBoardId = mainControlBoard.getKey();
            // the optp command takes board ids in hexadecimal
            if (StringUtils.equals(cmd, ":optp")) {
                controlBoardId = decimalTohexadecimal(controlBoardId);
            }
            String status = mainControlBoard.getValue();
            if (StringUtils.equals(status, "Good")) {
                String newParameter = ReplaceStringUtil.repalceTempToTargetValue(parameter, controlBoardId, "$tmp");
                controlInvolvedCmd.add(newParameter);
            }
        }
        return ReplaceStringUtil.getNewParamterByPortNumber(controlInvolvedCmd);
    }

    /**
     * 十进制转十六进制 用于板卡槽位号的转换
     * 例如：两个槽位号 10000,10001(十进制)  转化成两个十六进制: 2710,2711
     * @param decimal String
     * @return String
     */
    public static String decimalTohexadecimal(String decimal) {
        // A comma-separated list is converted item by item and joined again: "10,255" gives
        // "a,ff", and a single "13" gives "d". StringUtils.split drops empty items, so "10,,11"
        // gives "a,b". Any item that is not an int throws NumberFormatException, and the output is
        // lowercase with no padding.
        if (StringUtils.contains(decimal, ",")) {
            String[] hexadecimalArr = StringUtils.split(decimal, ",");
            for (int i = 0; i < hexadecimalArr.length; i++) {
                hexadecimalArr[i] = Integer.toHexString(Integer.parseInt(hexadecimalArr[i]));
            }
            return StringUtils.join(hexadecimalArr, ",");
        }
        return Integer.toHexString(Integer.parseInt(decimal));
    }

    /**
     * 开始采集写入采集状态到缓存
     * @param iContext IContext
     * @return ScriptResponse
     */
    public static ScriptResponse initCollectStatus(IContext iContext) {
        return setCommonCollectStatus(iContext);
    }

    /**
     * 更新采集状态到缓存
     * @param iContext IContext
     * @return ScriptResponse
     */
    private static ScriptResponse setCommonCollectStatus(IContext iContext) {
        ScriptResponse scriptResponse = new ScriptResponse();
        try {
            // True from setCollectStatus returns the default response; false gives OTHER_FAIL, and
            // an OutOfCacheException gives SCRIPT_INTERNAL_EXCEPTION.
            if (CacheUtil.setCollectStatus(iContext, true)) {
                return scriptResponse;
            }
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("stop collect failed.");
            return scriptResponse;
        } catch (OutOfCacheException e) {
            scriptResponse.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            scriptResponse.setErrorMsg("internal server error.");
            LOGGER.error("cache collect status failed: {}", e);
            return scriptResponse;
        }
    }

    /**
     * 获取设备子类型
     * @param currentDeviceType String  当前命令返回的结果
     * @return String  子设备类型
     */
    public static String getDeviceType(String currentDeviceType) {
        // StringUtils.split merges repeated spaces, so "a  b c" still gives three tokens and
        // returns "c"; any other token count returns an empty string.
        String[] deviceTypes = StringUtils.split(currentDeviceType, " ");
        if (deviceTypes.length == 3) {
            return deviceTypes[2];
        }
        return "";
    }

    /**
     * 截取首位和末尾字符
     * @param str 截取的字符串
     * @return String
     */
    public static String subString(String str) {
        // Drops the first and last characters, so "[CLPA]" becomes "CLPA"; a string of one
        // character or none gives an empty string, and str must not be null because its length is
        // read.
        return StringUtils.substring(str, 1, str.length() - 1);
    }

    /**
     * hex 转long
     * @param hexStr Param|hexStr
     * @return long
     */
    public static long hexToLong(String hexStr) {
        // Only the text after the first lowercase "0x" is parsed in base 16, so "0x1F" gives 31;
        // without "0x" the remainder is empty and Long.parseLong throws NumberFormatException.
        String dwAddrStr1 = StringUtils.substringAfter(hexStr, "0x");
        return Long.parseLong(dwAddrStr1, 16);
    }
}
