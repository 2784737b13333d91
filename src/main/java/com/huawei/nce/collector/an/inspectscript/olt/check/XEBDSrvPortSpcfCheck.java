/*
 * Collects service-port counts for EPON boards. It reads the board table, keeps the slots of
 * Normal boards whose model matches H, digits and EP, and records the bbs-config section. For each
 * such slot it lists ports from the port description and queries the service-port number of each
 * port. Pauses of 3 s follow the bulk outputs and 2 s follow each processed board, and a
 * connection failure sets SEND_COMMAND_FAIL on the response.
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

import java.util.List;
import java.util.Locale;

/**
 * XEBDSrvPortSpcfCheck command execution
 */
public class XEBDSrvPortSpcfCheck extends AbsCollectItem {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XEBDSrvPortSpcfCheck.class);

    /**
     * A board whose description yields more ports than this is skipped entirely rather than
     * truncated.
     */
    private static final int MAXPORTNUM = 16;

    /**
     * execute the command
     *
     * @throws SendFailException send SSH exception
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "XEBDSrvPortSpcfCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 查询单板信息
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // Unlike the uplink check there is no (?i), so the status must be exactly "Normal";
            // the captured group is the slot number.
            List<String> epon = Utils.findAllGroups(boardMsg, "(?s)\\b(\\d+)\\s+H\\d+EP\\S+\\s+Normal\\b");
            String msg = CommandHelper.sendCommand(context, agent, "display current-configuration section" +
                    " bbs-config");
            setEcho("display current-configuration section bbs-config", msg);
            Utils.sleep(3000);
            // 遍历EPON板卡
            for (String slot : epon) {
                String portDesc = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                        "display port desc 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slot), portDesc);
                Utils.sleep(3000);
                // Allows spaces around the slashes, so "0 / 3 / 7" captures port 7; the middle
                // slot number is not compared with the current slot.
                String regex = "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+";
                List<String> ports = Utils.findAllGroups(portDesc, regex);
                // With 17 ports the board is skipped, while 16 ports are all queried.
                if(ports.size() > MAXPORTNUM){
                    continue;
                }
                for (String port : ports) {
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                            "display service-port number port 0/%s/%s", slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display service-port number port 0/%s/%s", slot,
                            port), msg);
                }
                // Skipped boards continue before this point, so only boards that were queried
                // incur the 2 s pause.
                Utils.sleep(2000);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }
}
