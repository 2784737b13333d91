/*
 * Finds, in every frame, the slots whose board name contains one of a fixed set of keywords, and
 * records the detailed board output for each of those slots. The frame IDs from display frame info
 * drive one display board command per frame. Each of those echoes in turn yields the matching slot
 * numbers for each keyword. All echoes are stored through setEcho, and a connection failure is
 * reported as SEND_COMMAND_FAIL instead of being thrown.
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

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 光模块状态检查
 */
public class OpticalStateCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OpticalStateCheck.class);

    /**
     * 巡检业务逻辑
     *
     * @throws SendFailException SendFailException
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OpticalStateCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 定义一组关键字：AIU, ETH, GIC, MFGA, OPF, SCU, X2C, X1C
            List<String> autoBoards = Arrays.asList("AIU", "ETH", "GIC", "MFGA", "OPF", "SCU", "X2C", "X1C");

            // 获取每个框的信息
            String frameMsg = CommandHelper.sendCommand(context, agent, "display frame info");
            setEcho("display frame info", frameMsg);
            // Each match captures one digit followed by at least two whitespace-separated fields,
            // and every captured digit is used as a frame ID for the next queries.
            List<String> frameIds = Utils.findAllGroups(frameMsg, "(\\d)[ \\t]+\\S+[ \\t]+\\S+[ \\t]*");

            for (String frameId : frameIds) {
                // 查询当前框下面的每个槽位配置信息是否包含目标关键字
                String info = String.format(Locale.ENGLISH, "display board %s", frameId);
                String boardMsg = CommandHelper.sendCommand(context, agent, info);
                setEcho(info, boardMsg);
                // Keywords are searched one at a time, so a slot whose board name contains two
                // keywords is queried twice.
                for (String auto : autoBoards) {
                    // 找出目标关键字的槽位号
                    List<String> tupIds = Utils
                            .findAllGroups(boardMsg, "\\b([\\d]+)[ \\t]+[\\S]*" + auto + "[\\S]*[ \\t]+([\\S]+)");

                    for (String tupId : tupIds) {
                        info = String.format(Locale.ENGLISH, "display board %s/%s", frameId, tupId);
                        String msg = CommandHelper.sendCommand(context, agent, info);
                        setEcho(info, msg);
                    }
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

}
