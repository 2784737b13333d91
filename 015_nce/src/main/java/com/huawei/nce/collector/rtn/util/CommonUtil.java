/*
 * Static helpers for preparing collection commands. The collect item's command rows are read from
 * CSV configuration and filtered, and board ids are looked up from cached involved-command results
 * keyed by board type. Command names get a leading colon, and decimal board ids are turned into
 * hexadecimal for ":optp". splitControlCmd builds one parameter per main control board whose
 * cached status is "Good", reading that data through
 * AsyncMMLCmdUtil.getInvolvedDataByCmd(":hsc-get-work"). Collect status is written through
 * CacheUtil and reported back as a ScriptResponse.
 */
package com.huawei.nce.collector.rtn.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.rtn.bean.CmdCsvBean;
import com.huawei.nce.collector.rtn.cache.CmdResultCache;
import com.huawei.nce.collector.rtn.cache.ContextCache;
import com.huawei.nce.collector.rtn.util.collect.AsyncMMLCmdUtil;
import com.huawei.nce.collector.rtn.util.csv.CommandInvolvedHandleUtil;
import com.huawei.nce.collector.rtn.util.csv.ReadCsvConfigFile;
import com.huawei.nce.collector.rtn.util.csv.ReplaceStringUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.exception.OutOfCacheException;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public final class CommonUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonUtil.class);

    private CommonUtil() {

    }

    /**
     * initExecuteCollect
     */
    public static List<CmdCsvBean> initExecuteCollect() {
        // The context comes from the ContextCache singleton, so it must already be populated for
        // the current task before this is called.
        IContext iContext = ContextCache.getInstance().getData().getIContext();
        List<CmdCsvBean> oldCmdCsvBeanList = ReadCsvConfigFile.getCsvBeanDataByCollectName();
        if (CollectionUtils.isNotEmpty(oldCmdCsvBeanList)) {
            // The collect item name is passed as both arguments, and only when the CSV gave at
            // least one row; the filter below still runs on an empty list.
            CmdResultCache.getInstance()
                    .saveNeLevelCmdResult(iContext.getCollectItemName(), iContext.getCollectItemName());
        }
        //delete unsupported cmds
        return CommandFilterUtil.deleteNotSupportCmd(oldCmdCsvBeanList, iContext);
    }

    /**
     * get all board id
     */
    public static List<String> getInvoledBoardId(String involvedCmd, String boardType) {
        Map<String, String> involvedDataByCmd = AsyncMMLCmdUtil.getInvolvedDataByCmd(involvedCmd);
        List<String> supportBoarTypeList = CommandInvolvedHandleUtil.handleDeviceTypeOrBoardType(boardType);
        return getAllBoardId(supportBoarTypeList, involvedDataByCmd);
    }

    /**
     * get all board id
     */
    public static List<String> getAllBoardId(List<String> boardTpyeList, Map<String, String> involvedDataOfBoard) {
        // Board types are visited in list order, and each type whose map value is non-empty adds
        // that value once, so a repeated type adds it twice. Example: types ["A","B"] with map
        // {A:"1,2"} gives ["1,2"].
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
     * check ":" is exist
     */
    public static String checkCmdOfColonsIsExist(String cmd) {
        // Only a colon at index 0 counts. Example: "optp" becomes ":optp", while ":optp" is
        // returned unchanged.
        if (StringUtils.indexOf(cmd, ":") == 0) {
            return cmd;
        } else {
            return ":" + cmd;
        }
    }

    /**
     * split control cmd by controlboard
     */
    public static List<String> splitControlCmd(CmdCsvBean cmdCsvBean) {
        List<String> controlInvolvedCmd = new ArrayList<>();
        String cmd = checkCmdOfColonsIsExist(cmdCsvBean.getCommand());

        // Each key is a main control board id and each value is that board's status text.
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
            // Boards whose status is not exactly "Good" are skipped, so with no good board an
            // empty list is passed on.
            if (StringUtils.equals(status, "Good")) {
                // The "$tmp" placeholder in the handled parameter is filled with this board's id,
                // giving one parameter per good board.
                String newParameter = ReplaceStringUtil.repalceTempToTargetValue(parameter, controlBoardId, "$tmp");
                controlInvolvedCmd.add(newParameter);
            }
        }
        return ReplaceStringUtil.getNewParamterByPortNumber(controlInvolvedCmd);
    }

    /**
     * 10-ary to 16-ary
     *
     * @param decimal decimal
     */
    public static String decimalTohexadecimal(String decimal) {
        // Each comma-separated token is converted on its own, and StringUtils.split drops empty
        // tokens. Example: "10,26" gives "a,1a" and "255" gives "ff"; a non-numeric token throws
        // NumberFormatException.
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
     * initialize collect status
     */
    public static ScriptResponse initCollectStatus(IContext iContext) {
        return setCommonCollectStatus(iContext);
    }


    private static ScriptResponse setCommonCollectStatus(IContext iContext) {
        ScriptResponse scriptResponse = new ScriptResponse();
        try {
            // On success the response is returned with no error code set; a false result maps to
            // OTHER_FAIL.
            if (CacheUtil.setCollectStatus(iContext, true)) {
                return scriptResponse;
            }
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg("stop collect failed.");
            return scriptResponse;
        } catch (OutOfCacheException e) {
            // A cache overflow while saving the status is reported as SCRIPT_INTERNAL_EXCEPTION
            // instead of being thrown.
            scriptResponse.setErrorCode(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION);
            scriptResponse.setErrorMsg("internal server error.");
            LOGGER.error("cache collect status failed: {}", e);
            return scriptResponse;
        }
    }

    /**
     * get device type
     *
     * @param currentDeviceType currentDeviceType
     */
    public static String getDeviceType(String currentDeviceType) {
        // StringUtils.split merges runs of spaces. Only exactly three tokens yield a result: "A B
        // C" gives "C", while any other count gives "".
        String[] deviceTypes = StringUtils.split(currentDeviceType, " ");
        if (deviceTypes.length == 3) {
            return deviceTypes[2];
        }
        return "";
    }

    /**
     * remove the first and the end of string
     *
     * @param str str
     */
    public static String subString(String str) {
        // Drops the first and last character, so "[abc]" gives "abc"; an input shorter than two
        // characters gives "".
        return StringUtils.substring(str, 1, str.length() - 1);
    }

    /**
     * convert hexToLong
     */
    public static long hexToLong(String hexStr) {
        // Only the text after the first "0x" is parsed as base 16, so "0x1F" gives 31. Without
        // "0x" the text is empty and parseLong throws NumberFormatException.
        String dwAddrStr1 = StringUtils.substringAfter(hexStr, "0x");
        return Long.parseLong(dwAddrStr1, 16);
    }
}
