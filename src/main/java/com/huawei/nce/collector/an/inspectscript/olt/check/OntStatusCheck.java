/*
 * Collects ONT state: it lists boards on frame 0 and runs the per-slot ONT info query on each
 * Normal board whose name is a known GPON or EPON type. It then reads the ONT version summary in
 * diagnose mode and returns to config mode. Every reply is stored with setEcho. Connection
 * failures are reported through scriptResponse, while send and stop exceptions propagate.
 */
package com.huawei.nce.collector.an.inspectscript.olt.check;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * ONT状态检查
 *
 */
public class OntStatusCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntStatusCheck.class);

    /**
     * 采集ONT状态
     *
     * @throws SendFailException       发送失败
     * @throws StopCollectExceptiopn 脚本错误
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntStatusCheck start collect...", context);

        try {
            //进入config模式
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            String ip = context.getNeInfo().getIp();
            //获取单板自命名
            String slotEcho = CommandHelper.sendCommand(context, agent, "display board 0");

            setEcho("display board 0", slotEcho);
            // An empty board listing ends the check after a warning that includes the NE IP, and
            // no later command is sent.
            if (Utils.isEmptyStr(slotEcho)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}", "display board 0", ip));
                return;
            }

            //单板命名存在GPON/EPON 关键字
            List<String> gponBoard = Utils.findAllGroups(slotEcho, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b"); //gpon单板
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            List<String> eponBoard = Utils.findAllGroups(slotEcho, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b"); //epon单板
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);

            /*
             225 H901XGHE-580Q Normal           --
             226 H901XGHE-580Q Normal           --
             */
            List<List<String>> boardLst = Utils.findAllGroupsList(slotEcho, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
            for (List<String> slotAndBdName : boardLst) {
                String boardName = slotAndBdName.get(1);
                // Membership is an exact string match on the board name. E.g. slot 225 with
                // H901XGHE-580Q matches the XG pattern and triggers display ont info 0 225 all.
                if (gponBoard.contains(boardName) || eponBoard.contains(boardName)) {
                    String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display ont info 0 %s all", slotAndBdName.get(0)));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s all", slotAndBdName.get(0)), msg);
                    // Pauses two seconds after each per-slot query before the next command is
                    // sent.
                    Utils.sleep(2000);
                }
            }

            //进入diagnose 模式
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);
            msg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", msg);

            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
