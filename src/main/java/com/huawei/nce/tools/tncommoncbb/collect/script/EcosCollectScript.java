/*
 * Runs one ecos log collection item on a network element and pulls the resulting log packs back
 * from it. run caches the context, agent and util for the run, finds the main board id and turns
 * the user's board selection into batches of board ids. For each batch, collectSucceed sends the
 * collect command and polls the pack state until it leaves COLLECTING. It then lists the pack
 * files in the server directory and fetches each one over HFCP, with upload begin and end
 * notifications around each fetch. A StopCollectExceptiopn from any step sends the device the stop
 * command and a final end notification.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.blackbox.BlackBoxCollectHelper;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.TaskCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResultSaver;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.model.BlackBoxLogFile;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.util.BlackBoxLogCollectUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.LoggerUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.MMLCmdUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.script.CollectScriptUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CommandConfig;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

public class EcosCollectScript implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EcosCollectScript.class);

    /**
     * Largest number of board ids joined into one collect command parameter. Larger selections are
     * split into several batches.
     */
    private static final int LIMIT_ECOS_BOARD_COUNT = 100;

    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil iUtil) {
        LoggerUtil.logCommonInfo(context, "start");
        // Clears what TaskCache holds for this task, physical NE and item before the new run
        // caches its own context.
        TaskCache.getInstance()
            .clearCurrentCollectItem(context.getTaskId(), context.getNeInfo().getPhyNeId(),
                context.getCollectItemName());
        // Must come before getData on the next line and before any step that reads the cache, such
        // as doEcosCollect reading the agent. The finally block removes it again.
        ContextCache.getInstance().addData(new ContextCacheData(context, neAgent, iUtil));
        CmdResultSaver resultSaver = ContextCache.getInstance().getData().getCmdResultSaver();
        resultSaver.saveCustomizedInfo("Collect item : " + context.getCollectItemName() + " collect started");
        ScriptResponse scriptResponse = new ScriptResponse();

        try {
            // 获取所有物理单板
            List<BlackBoxLogFile> sccBoardList = BlackBoxLogCollectUtil.getAllPhyboards(neAgent);
            String sccId = BlackBoxLogCollectUtil.getSccId(neAgent, sccBoardList);
            // Without a main board id no command is sent, and the fresh response is returned as it
            // was built.
            if (StringUtils.isEmpty(sccId)) {
                LOGGER.error("Get scc Id failed");
                return scriptResponse;
            }

            List<BlackBoxLogFile> resultList = ParamUtil.getBlackBoxLogFileFromContext(context);
            List<String> onlineBoardList = BlackBoxCollectHelper.queryOnlineBoard();
            // 获取在线板件中支持ecos采集的单板
            List<String> paramList = getSlotParamList(scriptResponse, resultList, onlineBoardList, sccId);
            // An empty list only happens when a selection was made but no board qualified.
            // getSlotParamList has already put the error code and message on the response.
            if (CollectionUtils.isEmpty(paramList)) {
                return scriptResponse;
            }

            // 执行ecos采集操作
            for (String params : paramList) {
                // The first failing batch ends the run. The later batches are not sent, and
                // collectSucceed has already recorded the error.
                if (!collectSucceed(scriptResponse, sccId, params)) {
                    return scriptResponse;
                }
            }
            scriptResponse.setErrorCode(EnumScriptErrorCode.SUCCESS);
            return scriptResponse;
        } catch (StopCollectExceptiopn exception) {
            scriptResponse = CollectScriptUtil.getStopResponse(exception, context);
            // If getStopResponse already filled in echo info, that response is returned unchanged.
            // Otherwise the device is told to stop and finish the upload.
            if (StringUtils.isNotEmpty(scriptResponse.getCmdEchoInfo())) {
                return scriptResponse;
            }

            handleStopResponse(neAgent, scriptResponse);
            return scriptResponse;
        } finally {
            // Runs on every exit path, including the early returns and the stop path, so the
            // cached context never outlives this run.
            resultSaver.saveCustomizedInfo("Collect item : " + context.getCollectItemName() + " collect finished");
            ContextCache.getInstance().removeData();
        }
    }

    /**
     * Sends the stop command and then the final end notification with an empty file name, and
     * checks neither status until both have been sent. If sending throws, the exception's code
     * becomes the echo info and its message becomes the error message.
     */
    private void handleStopResponse(INeAgent neAgent, ScriptResponse scriptResponse) {
        scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
        ICmdResponse stopResponse;
        String notifyEndCmd;
        ICmdResponse notifyEndResponse;
        try {
            // 停止采集
            stopResponse = CmdSender.getCmdResponse(":ecos-collectlog-stop", "Res_All_Data.log",
                CmdTypeEnum.MML, neAgent, new CommandConfig());
            // 执行上传之后的最后一条命令收尾
            notifyEndCmd = String.format(Locale.ENGLISH, ":ecos-collectlog-upload-notify:\"%s\",end,success", "");
            notifyEndResponse = CmdSender.getCmdResponse(notifyEndCmd, "Res_All_Data.log",
                CmdTypeEnum.MML, neAgent, new CommandConfig());
        } catch (StopCollectExceptiopn responseException) {
            String errorCode = responseException.getErrorCode();
            String errorMsg = responseException.getMessage();
            scriptResponse.setErrorMsg(errorMsg);
            scriptResponse.setCmdEchoInfo(errorCode);
            return;
        }

        // The message depends only on the stop command. A failed end notification is logged but
        // still reports the task as stopped.
        if (!stopResponse.isStatus()) {
            LOGGER.error("Send cmd {} failed.", ":ecos-collectlog-stop");
            scriptResponse.setErrorMsg("WDM_I18N_ECOS_STOPPED_FAILED");
        } else {
            if (!notifyEndResponse.isStatus()) {
                LOGGER.error("Send cmd {} failed.", notifyEndCmd);
            }
            scriptResponse.setErrorMsg("WDM_I18N_TASK_STOPPED");
        }
    }

    /**
     * Handles one batch: the collect command for the board list, then waiting for packing, then
     * fetching the packs. Returns false as soon as the response carries an error message.
     */
    private boolean collectSucceed(ScriptResponse scriptResponse, String sccId, String boardId)
        throws StopCollectExceptiopn {
        String cmdExecStr = String.format(Locale.ENGLISH, ":ecos-collect-log:%s", boardId);
        // 执行ecos采集操作
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(cmdExecStr);
        // 判断命令执行结果
        if (!cmdResponse.isStatus()) {
            // 执行失败，异常处理
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg("WDM_I18N_SEND_CMD_FAILED");
            LOGGER.error("unknown error happened when connecting with device");
            return false;
        }

        // checkPackState reports failure only through the response's error message, so the message
        // is checked here rather than a return value.
        checkPackState(scriptResponse);
        if (StringUtils.isNotEmpty(scriptResponse.getErrorMsg())) {
            LOGGER.error("check ecos collect state failed");
            return false;
        }

        // The main board id decides which board's server directory is listed for pack files.
        doEcosCollect(sccId);
        if (StringUtils.isNotEmpty(scriptResponse.getErrorMsg())) {
            LOGGER.error("check ecos collect state failed");
            return false;
        }

        return true;
    }

    /**
     * Returns the command parameters for each batch. Example: 250 qualifying boards give three
     * entries, namely the ids of boards 1 to 100, 101 to 200 and 201 to 250, each joined by
     * commas.
     */
    private List<String> getSlotParamList(ScriptResponse scriptResponse, List<BlackBoxLogFile> resultList,
        List<String> onlineBoardList, String mainBoard) {
        List<String> paramList = new ArrayList<>();
        // 用户不选择任何单板进行采集时，所有板件都采集
        // 用户选择了部分板件，需要做满足ecos要求的在线板件过滤，并按每批最多LIMIT_ECOS_BOARD_COUNT块单板分批采集
        if (CollectionUtils.isEmpty(resultList)) {
            // With no selection a single parameter "0" is sent, which collects all boards in one
            // command.
            paramList.add("0");
            return paramList;
        } else {
            // Keeps the selected boards that are online and fit the main board, as worked out by
            // BlackBoxLogCollectUtil.
            List<BlackBoxLogFile> onlineCollectList =
                BlackBoxLogCollectUtil.getOnlinePhyBoard(mainBoard, resultList, onlineBoardList);
            int collectBoardCount = onlineCollectList.size();
            if (collectBoardCount == 0) {
                scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
                scriptResponse.setErrorMsg("WDM_I18N_BOARD_NOT_SUPPORT_ECOS");
                LOGGER.error("The selected board does not support ecos collection");
                return paramList;
            }

            int n = 0;
            StringBuilder boardIndex = new StringBuilder();
            for (BlackBoxLogFile logFile : onlineCollectList) {
                String boardId = logFile.getBid();
                boardIndex.append(boardId);
                n++;
                // A batch closes at every 100th board or at the last board, so no entry has a
                // trailing comma. Example: boards A, B and C give the single entry "A,B,C".
                if (n % LIMIT_ECOS_BOARD_COUNT == 0 || n == collectBoardCount) {
                    paramList.add(boardIndex.toString());
                    boardIndex = new StringBuilder();
                } else {
                    boardIndex.append(",");
                }
            }
        }
        return paramList;
    }

    /**
     * The order of commands is a global begin with an empty name, then for each file a begin, the
     * HFCP fetch and an end, and finally a global end with an empty name. The statuses of the
     * notification commands are not checked.
     */
    private void doEcosCollect(String mainBoard) throws StopCollectExceptiopn {
        // 设置上传状态为begin
        MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":ecos-collectlog-upload-notify:\"%s\",begin,success", ""));
        // 获取采集的压缩包名称列表
        List<String> packFiles = getAllPackFileName(mainBoard);
        // 循环拉取指定目录下的采集包
        for (String fileName : packFiles) {
            // 采集日志包在设备上的路径
            String reableFileName = "/ofs1/ecos/logcol/server/" + fileName;
            // 下发上传通知
            MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":ecos-collectlog-upload-notify:\"%s\",begin,success",
                fileName));
            // The device path is passed as both arguments of the HFCP fetch.
            CmdSender.sendCmd(reableFileName, reableFileName, CmdTypeEnum.HFCP,
                ContextCache.getInstance().getData().getINeAgent());
            // 下发上传通知
            MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":ecos-collectlog-upload-notify:\"%s\",end,success",
                fileName));
        }
        // 收尾cmd
        MMLCmdUtil.sendMMLCmd(String.format(Locale.ENGLISH, ":ecos-collectlog-upload-notify:\"%s\",end,success", ""));
    }

    /**
     * Polls the pack state. failedTime counts failed polls in a row and is reset after any parsed
     * reply. Failed polls are retried at once without sleeping. Polls that report COLLECTING wait
     * 15 seconds before the next one.
     */
    private void checkPackState(ScriptResponse scriptResponse) throws StopCollectExceptiopn {
        int retryTime = 9;
        int failedTime = 0;
        boolean loopFlag = true;
        while (loopFlag) {
            // Gives up when failedTime reaches 10, which means ten failed polls in a row.
            if (failedTime > retryTime) {
                scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
                scriptResponse.setErrorMsg("WDM_I18N_ECOS_STATUS_QUERY_FAILED");
                return;
            }
            ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(":ecos-get-collectlog-state");
            if (!cmdResponse.isStatus()) {
                LOGGER.error("pack state cmd failed send");
                failedTime++;
                continue;
            }
            String result = cmdResponse.getResult();
            // An echo that contains the text "failed" counts as a failed poll, even when the
            // command status was true.
            if (result.contains("failed")) {
                LOGGER.error("pack state cmd send failed");
                failedTime++;
                continue;
            }
            List<Map<String, String>> resultMap =
                new MmlTableResultHandler().parseSingleResult(result, Collections.singletonList("STATE"));
            if (CollectionUtils.isEmpty(resultMap)) {
                LOGGER.error("pack state cmd result is empty");
                failedTime++;
                continue;
            }
            failedTime = 0;
            Map<String, String> stateMap = resultMap.get(0);
            // A null first row gives an empty state. An empty state is not COLLECTING, so the loop
            // ends without an error.
            String state =
                Optional.ofNullable(stateMap).map(map -> MapUtils.getString(map, "STATE")).orElse(StringUtils.EMPTY);
            // STOP means collection on the device was stopped and is reported as an error. Any
            // other state except COLLECTING counts as done.
            if (StringUtils.equalsIgnoreCase("STOP", state)) {
                scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
                scriptResponse.setErrorMsg("WDM_I18N_ECOS_COLLECT_STOPPED");
                return;
            }

            if (!StringUtils.equalsIgnoreCase("COLLECTING", state)) {
                break;
            }

            try {
                Thread.sleep(15000L);
            } catch (InterruptedException exception) {
                // The error message set here makes collectSucceed fail once the loop exits.
                scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
                scriptResponse.setErrorMsg("WDM_I18N_THREAD_SLEEP_EXCEPTION");
                LOGGER.error("An exception occurred when thread sleep", exception);
            }
        }
    }

    private List<String> getAllPackFileName(String mainBoard) throws StopCollectExceptiopn {
        // Builds `:sftm-show-dir:<mainBoard>,"/ofs1/ecos/logcol/server"`. This is the same
        // directory that doEcosCollect prefixes to each file name.
        String cmdStr = new StringBuilder(":sftm-show-dir:").append(mainBoard)
            .append(",\"")
            .append("/ofs1/ecos/logcol/server")
            .append("\"")
            .toString();
        // 获取当前采集包数据
        ICmdResponse cmdResponse = MMLCmdUtil.sendMMLCmd(cmdStr);
        // The reply is parsed on the DATA, TIME and DIR columns, and only DIR is used afterwards.
        List<Map<String, String>> resultMap = new MmlTableResultHandler().parseSingleResult(cmdResponse.getResult(),
            new ArrayList<>(Arrays.asList("DATA", "TIME", "DIR")));
        List<String> packNames = getLogFilesName(resultMap);
        LOGGER.info("The amount of pack files is {}", packNames.size());
        return packNames;
    }

    /**
     * Each DIR value is expected to be "<size> <name>". Example: "2048 pack.tar.gz" is kept as
     * pack.tar.gz, and "0 pack.tar.gz" is dropped.
     */
    private List<String> getLogFilesName(List<Map<String, String>> resultMap) {
        List<String> packNames = new ArrayList<>(resultMap.size());
        for (Map<String, String> packMap : resultMap) {
            String fileNameStr = packMap.get("DIR");
            if (StringUtils.isEmpty(fileNameStr)) {
                continue;
            }

            // 格式为 "<大小> <文件名>"
            String[] fileNameInfo = fileNameStr.trim().split("\\s");
            // The value is split on single whitespace characters, so an entry with two spaces in a
            // row yields an empty token and a length of 3, and is skipped.
            if (fileNameInfo.length != 2) {
                continue;
            }

            String packSizeStr = fileNameInfo[0];
            String packFileName = fileNameInfo[1];
            // Entries whose size part is not all digits are kept. Only a numeric size of zero
            // drops the file.
            if (NumberUtils.isDigits(packSizeStr)) {
                long size = Long.parseLong(packSizeStr);
                if (size <= 0) {
                    continue;
                }
            }

            packNames.add(packFileName);
        }
        return packNames;
    }

    /**
     * Stopping is delegated to CollectScriptUtil. The device-side stop commands are sent by run
     * once a StopCollectExceptiopn reaches it.
     */
    @Override
    public ScriptResponse stop(IContext context) {
        return CollectScriptUtil.stopCollection(context);
    }
}
