/*
 * Collects the electronic labels of boards in an active or standby state. After config mode is
 * ensured, the board table is parsed for slot numbers and diagnose mode is entered. display elabel
 * is then sent for each slot through the asynchronous sender, with a twenty-second wait per slot
 * before the echo is stored. An empty board echo, or no matching slot, ends the item after a
 * warning.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * 【CtrlBoardDoubleCfgCheck】主备配置不一致
 * 获取所有状态为active或standby状态的slot id，逐一查询电子标签。
 * 如果空，则跳过
 */
public class CtrlBoardDoubleCfgCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CtrlBoardDoubleCfgCheck.class);

    /**
     * 执行命令逻辑，实现类需要实现
     * <p>
     * 脚本代码逻辑流程入口
     *
     * @throws SendFailException
     * @throws StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "CtrlBoardDoubleCfgCheck start collect...", context);

        CommandHelper.beSureConfigMode(scriptResponse, context, agent);

        try {
            String ip = context.getNeInfo().getIp();

            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);

            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            // Captures the slot number of any board whose state word starts with Act or Stand, in
            // any casing, such as Active_normal or Standby_normal.
            String regex = "(?i)\\b(\\d+)\\s+\\S+\\s+(?:Act\\S+|Stand\\S+)";
            List<String> boardLst = Utils.findAllGroups(boardMsg, regex);

            // With no active or standby board there is nothing to query, so diagnose mode is never
            // entered.
            if (boardLst.isEmpty()) {
                LOGGER.warn(MessageFormat.format("boardLst is empty, NE IP: {0}", ip));
                return;
            }

            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            for (String slotId : boardLst) {
                // Each slot is queried from diagnose mode; for slot 9 the command is display
                // elabel 0/9.
                msg = CommandHelper.sendAsyncCommand(context, agent,
                        String.format(Locale.ENGLISH, "display elabel 0/%s", slotId), scriptResponse);
                // The twenty-second wait sits between sending and storing the echo, so five slots
                // add about 100 seconds to the run.
                Utils.sleep(20000L);
                setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slotId), msg);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
