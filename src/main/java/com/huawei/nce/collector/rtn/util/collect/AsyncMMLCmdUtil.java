/*
 * Expands one configured command row into concrete MML command strings of the form ":cmd:param".
 * getMMLCmdByInvolved checks the row, then chooses a path by board type. Control and main control
 * boards go through CommonUtil.splitControlCmd. Rows with an involved command use either the
 * cached board list (":cfg-get-board") or another command's cached result, optionally filling
 * "@field" placeholders from prepared involved-command data. All involved data come from
 * getInvolvedDataByCmd, which reads the board caches or the CmdResultCache entry for the current
 * task, NE and collect item. Involved commands must therefore have been collected before dependent
 * rows are expanded. Failed checks and missing data yield an empty list rather than an exception.
 */
package com.huawei.nce.collector.rtn.util.collect;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.CommonBoardBaseCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.cmd.TableHeadParser;
import com.huawei.nce.collector.rtn.util.CheckParamUtil;
import com.huawei.nce.collector.rtn.util.CommonUtil;
import com.huawei.nce.collector.rtn.util.bean.InvolvedCmdBean;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.nce.collector.rtn.util.csv.InvolvedCmdHanderUtil;
import com.huawei.nce.collector.rtn.util.csv.InvolvedCmdParseUtil;
import com.huawei.nce.collector.rtn.util.csv.PreparedInvolvedUtil;
import com.huawei.nce.collector.rtn.util.csv.ReplaceStringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public final class AsyncMMLCmdUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(AsyncMMLCmdUtil.class);

    /**
     * Separator between several results stored in one cached entry; dealIsCache parses each piece
     * on its own.
     */
    private static final String BREAKPOINT = "This is a breakpoint";

    private AsyncMMLCmdUtil() {
    }

    /**
     * get all cmds by involved command
     *
     * @param cmdCsvBean cmdCsvBean
     */
    public static List<String> getMMLCmdByInvolved(CmdCsvBean cmdCsvBean) {
        //get current context
        ContextCache iContext = ContextCache.getInstance();

        // Rows whose command type is unsupported produce no commands and are only logged.
        if (CollectCheckUtil.isNotSupportCommandType(cmdCsvBean.getCommandType())) {
            LOGGER.error("ne: {} send cmd type is error:{} type is not exist, error cmd:{}",
                    iContext.getNeId(), cmdCsvBean.getCommandType(),
                    cmdCsvBean.getCommand());
            return new ArrayList<>();
        }

        if (CollectCheckUtil.isNotSupportCommandType(cmdCsvBean.getCommandType())) {
            LOGGER.error("ne: {} send cmd type is error:{} type is not exist, error cmd:{}",
                    iContext.getNeId(), cmdCsvBean.getCommandType(),
                    cmdCsvBean.getCommand());
            return new ArrayList<>();
        }
        // The parameter must pass isExistMacOrPortId, otherwise no commands are produced.
        if (!CheckParamUtil.isExistMacOrPortId(cmdCsvBean.getParameter())) {
            LOGGER.error("error param,cmd:{},param: {}", cmdCsvBean.getCommand(), cmdCsvBean.getParameter());
            return new ArrayList<>();
        }
        String senCmdType = cmdCsvBean.getCommandType();

        // Board type is checked before the involved command, so control-board rows ignore any
        // involved command. A row matching none of the three branches yields an empty list here;
        // getNotInvolvedMMLCmd is a separate entry point.
        if (StringUtils.equals("ControlBoard", cmdCsvBean.getBoardType())) {
            return getMMLCmdByControlBoard(cmdCsvBean);
        } else if (StringUtils.equals("MainControlBoard", cmdCsvBean.getBoardType())) {
            return getMMLCmdByMainControlBoard(cmdCsvBean);
        } else if (StringUtils.isNotEmpty(cmdCsvBean.getInvolvedCommand())) {
            return getMMLCmdByInvolvedCommand(cmdCsvBean, senCmdType);
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * get controlboard command
     * @param cmdCsvBean cmdCsvBean
     */
    private static List<String> getMMLCmdByControlBoard(CmdCsvBean cmdCsvBean) {
        // The bean's raw command is passed, and getLoopMMLCmd adds the leading colon.
        List<String> controlParamList = CommonUtil.splitControlCmd(cmdCsvBean);
        return getLoopMMLCmd(cmdCsvBean.getCommand(), controlParamList);
    }

    /**
     * get maincontrolboard command
     * @param cmdCsvBean cmdCsvBean
     */
    private static List<String> getMMLCmdByMainControlBoard(CmdCsvBean cmdCsvBean) {
        List<String> mainControlParamList = CommonUtil.splitControlCmd(cmdCsvBean);
        return getLoopMMLCmd(cmdCsvBean.getCommand(), mainControlParamList);
    }

    /**
     * get involved cmd
     * @param cmdCsvBean cmdCsvBean
     * @param senCmdType command type
     */
    private static List<String> getMMLCmdByInvolvedCommand(CmdCsvBean cmdCsvBean, String senCmdType) {
        // Normalising first lets both "cfg-get-board" and ":cfg-get-board" select the board-cache
        // path.
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getInvolvedCommand());

        if (StringUtils.equals(cmd, ":cfg-get-board")) {
            //cfg cmd
            return getMMLCmdByBoardCmd(cmdCsvBean);
        }
        //other cmd
        return getMMLCmdByOtherCmd(cmdCsvBean, senCmdType);
    }


    /**
     * get not invloved cmd
     * @param cmdCsvBean cmdCsvBean
     */
    public static List<String> getNotInvolvedMMLCmd(CmdCsvBean cmdCsvBean) {
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        //this is not single command
        List<String> sendCmdList = new ArrayList<>();
        // Each parameter piece gives its own command. Example: command "abc" with pieces "1" and
        // "2" gives ":abc:1" and ":abc:2"; an empty parameter gives just ":abc".
        if (StringUtils.isNotEmpty(cmdCsvBean.getParameter())) {
            List<String> paramList = ReplaceStringUtil.splitCommonDataByUnderline(cmdCsvBean.getParameter());
            for (String param : paramList) {
                String newCmd = cmd + ":" + param;
                sendCmdList.add(newCmd);
            }
        } else {
            sendCmdList.add(cmd);
        }
        return sendCmdList;
    }

    /**
     * get CfgBoard command
     *
     * @param cmdCsvBean cmdCsvBean
     */
    private static List<String> getMMLCmdByBoardCmd(CmdCsvBean cmdCsvBean) {
        List<String> sendCmd = new ArrayList<>();
        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        // Each returned entry may hold several comma-separated ids for one board type.
        List<String> allBoardId = getInvoledBoardId(cmdCsvBean.getInvolvedCommand(), cmdCsvBean.getBoardType());

        for (String boardIds : allBoardId) {
            // the optp command takes board ids in hexadecimal
            if (StringUtils.equals(cmd, ":optp")) {
                boardIds = CommonUtil.decimalTohexadecimal(boardIds);
            }
            // Uses "," as the id separator and "$tmp" as the placeholder to fill in the parameter
            // template.
            List<String> paramterList = ReplaceStringUtil.loopReplace(cmdCsvBean.getParameter(),
                    boardIds, ",",
                    "$tmp");
            List<String> newParamterByPortNumber = ReplaceStringUtil.getNewParamterByPortNumber(paramterList);

            String newCmd = CommonUtil.checkCmdOfColonsIsExist(cmd);
            for (String newParam : newParamterByPortNumber) {
                String cmdParam = newCmd + ":" + newParam;
                sendCmd.add(cmdParam);
            }
        }
        return sendCmd;
    }

    /**
     * get data from other cmd
     *
     * @param cmdCsvBean cmdCsvBean
     * @param senCmdType command type
     */
    private static List<String> getMMLCmdByOtherCmd(CmdCsvBean cmdCsvBean, String senCmdType) {
        List<String> sendCmd = new ArrayList<>();
        LOGGER.info("{} involved command is exist", cmdCsvBean.getCommand());

        // Expansion continues only if a list head is configured or the involved command is the
        // marker "hasInvolved".
        if (StringUtils.isEmpty(cmdCsvBean.getListHeadOfInvolvedCommand())
                && !"hasInvolved".equals(cmdCsvBean.getInvolvedCommand())) {
            LOGGER.info("{} involved command is not exist", cmdCsvBean.getCommand());
            return sendCmd;
        }
        List<String> paramterList;
        String involvedCommand = cmdCsvBean.getInvolvedCommand();
        // Parameters with "@field" placeholders are filled from prepared involved-command data;
        // other parameters come from parsing the involved command's cached table.
        if (cmdCsvBean.getParameter().contains("@field")) {
            paramterList = getParamsInvolvedData(cmdCsvBean, senCmdType);
        } else {
            Map<String, String> involvedDataByCmd = getInvolvedDataByCmd(involvedCommand);
            // A missing or empty cached result for the involved command yields no commands.
            if (MapUtils.isEmpty(involvedDataByCmd) || StringUtils.isEmpty(involvedDataByCmd.get(involvedCommand))) {
                LOGGER.info("{} involved command cache result is not exist", cmdCsvBean.getCommand());
                return sendCmd;
            }
            // The handled list head tells TableHeadParser how to split the cached text into rows,
            // and each row then fills the parameter template.
            Map<String, String> involvedHeadMap = CommandInvolvedHandleUtil
                    .handleListHeadOfInvolvedCommand(cmdCsvBean.getListHeadOfInvolvedCommand());
            List<Map<String, String>> involvedCommandData = TableHeadParser
                    .parserResultByListHeadOfInvolvedCommand(involvedHeadMap, involvedDataByCmd.get(involvedCommand));
            paramterList = ReplaceStringUtil
                    .replacParamByInvolvedCommandData(cmdCsvBean.getParameter(), involvedHeadMap, involvedCommandData);
        }

        String cmd = CommonUtil.checkCmdOfColonsIsExist(cmdCsvBean.getCommand());
        List<String> newParamesList = ReplaceStringUtil.getNewParamterByPortNumber(paramterList);
        return getLoopMMLCmd(cmd, newParamesList);
    }

    /**
     * get all cmd
     *
     * @param cmd cmd
     * @param paramList paramList
     */
    private static List<String> getLoopMMLCmd(String cmd, List<String> paramList) {
        // Example: cmd "abc" with params ["1","2"] gives [":abc:1", ":abc:2"]; empty params give
        // an empty list.
        List<String> sendCmd = new ArrayList<>();
        String newCmd = CommonUtil.checkCmdOfColonsIsExist(cmd);
        for (String newParam : paramList) {
            String cmdParam = newCmd + ":" + newParam;
            sendCmd.add(cmdParam);
        }
        return sendCmd;
    }

    /**
     * Builds one filled parameter string per combined row of involved-command values.
     */
    private static List<String> getParamsInvolvedData(CmdCsvBean cmdCsvBean, String senCmdType) {
        Map<String, List<InvolvedCmdBean>> involvedMap =
                PreparedInvolvedUtil.prepareCmdData(ContextCache.getInstance().getCollectItemId());
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("commondCmd", cmdCsvBean.getCommand());
        paramMap.put("senCmdType", senCmdType);
        paramMap.put("boardType", cmdCsvBean.getBoardType());
        List<List<String>> tempList = getAllInvolvedCommandData(paramMap, involvedMap);
        List<String> paramsList = new ArrayList<>();
        String params = cmdCsvBean.getParameter();
        // Each inner list fills the "@field" placeholders from left to right. Example:
        // "@field-@field" with ["3","7"] gives "3-7"; extra values are ignored and unfilled
        // placeholders stay.
        for (List<String> strList : tempList) {
            String tempParams = params;
            for (String str : strList) {
                tempParams = tempParams.replaceFirst("@field", str);
            }
            paramsList.add(tempParams);
        }
        return paramsList;
    }

    private static List<List<String>> getAllInvolvedCommandData(
            Map<String, Object> paramMap,
            Map<String, List<InvolvedCmdBean>> involvedMap) {
        // Each involved command is processed in the returned order, and each step builds on the
        // rows produced so far.
        List<InvolvedCmdBean> involvedList = MMLCmdCommonUtil.getInvolvedMap(paramMap, involvedMap);
        List<List<String>> responseMap = new ArrayList<>();
        for (InvolvedCmdBean involvedCmdBean : involvedList) {
            String cmd = involvedCmdBean.getCmd();
            // The shared paramMap is overwritten, so after the loop it holds the last involved
            // command.
            paramMap.put("commondCmd", cmd);
            // Board ids are appended to the existing row list itself rather than combined with it.
            if (StringUtils.equals(cmd, ":cfg-get-board")
                    && paramMap.get("boardType") instanceof String) {
                responseMap = getCfgBoardData(responseMap, cmd, paramMap.get("boardType").toString());
            } else {
                Map<String, String> involvedDataByCmd = getInvolvedDataByCmd(cmd);
                // Any non-board involved command without cached data discards everything gathered
                // so far and returns an empty list.
                if (MapUtils.isEmpty(involvedDataByCmd)) {
                    return new ArrayList<>();
                }
                // The previous rows are replaced by their combination with this command's parsed
                // values.
                responseMap = dealIsCache(responseMap, involvedDataByCmd, involvedCmdBean);
            }
        }
        return responseMap;
    }

    private static List<List<String>> dealIsCache(
            List<List<String>> responseMap,
            Map<String, String> involvedDataByCmd,
            InvolvedCmdBean involvedCmdBean) {
        // A cached result can hold several outputs joined by BREAKPOINT, and each is parsed
        // separately.
        String[] involvedRes = StringUtils.splitByWholeSeparator(involvedDataByCmd
                .get(involvedCmdBean.getCmd()), BREAKPOINT);
        List<List<String>> resultList = new ArrayList<>();
        for (String strRes : involvedRes) {
            List<Map<String, String>> cmdResponseList = InvolvedCmdParseUtil.parseDataOfInvolved(
                    involvedCmdBean.getFields(),
                    involvedCmdBean.getConditions(), strRes);
            // Pieces that parse to no rows add nothing; if every piece is empty, the returned
            // empty list replaces the previous rows.
            if (!cmdResponseList.isEmpty()) {
                // Each piece is combined with the same earlier rows, and the combinations are
                // appended one after another.
                resultList.addAll(InvolvedCmdHanderUtil.concatResponse(
                        responseMap, cmdResponseList, involvedCmdBean.isParalleled()));
            }

        }
        return resultList;
    }

    // Add each board id of the given board type as a single-element list
    private static List<List<String>> getCfgBoardData(
            List<List<String>> boardResponse, String cmd,
            String boardType) {
        List<String> allBoardId = getInvoledBoardId(cmd, boardType);
        for (String string : allBoardId) {
            // Example: an entry "1,3" adds ["1"] and ["3"] as two separate rows.
            String[] tempStrs = StringUtils.split(string, ",");
            for (String str : tempStrs) {
                List<String> newBoardId = new ArrayList<>();
                newBoardId.add(str);
                boardResponse.add(newBoardId);
            }
        }
        return boardResponse;
    }

    /**
     * Same lookup as CommonUtil.getInvoledBoardId, but it calls this class's getInvolvedDataByCmd
     * directly.
     */
    private static List<String> getInvoledBoardId(String involvedCmd, String boardType) {
        Map<String, String> involvedDataByCmd = getInvolvedDataByCmd(involvedCmd);
        List<String> supportBoarTypeList =
                CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(boardType);
        return CommonUtil.getAllBoardId(supportBoarTypeList, involvedDataByCmd);
    }

    /**
     * get Involved data
     *
     * @param cmd cmd
     */
    public static Map<String, String> getInvolvedDataByCmd(String cmd) {
        Map<String, String> resultMap = new HashMap<>();
        // The test is whether the literal contains cmd, so a shorter text such as "cfg-get-board"
        // without its colon also selects the board cache.
        if (":cfg-get-board".contains(cmd)) {
            // Query data from the Cache
            resultMap = CommonBoardBaseCache.getCachedBoardItem("boardResult");
        } else if (":hsc-get-work".contains(cmd)) {
            resultMap = CommonBoardBaseCache.getCachedBoardItem("mainControlBoardResult");
        } else {
            // Other commands are read from the result cache of the current task, NE and collect
            // item. The result map gets a single entry keyed by cmd, and only when that result is
            // non-empty.
            String taskId = ContextCache.getInstance().getTaskId();
            String phyNeId = ContextCache.getInstance().getNeId();
            String collectItemId = ContextCache.getInstance().getCollectItemId();
            String result = CmdResultCache.getInstance().getCmdResult(taskId, phyNeId, collectItemId).get(cmd);
            if (StringUtils.isNotEmpty(result)) {
                resultMap.put(cmd, result);
            }
        }
        return resultMap;
    }
}
