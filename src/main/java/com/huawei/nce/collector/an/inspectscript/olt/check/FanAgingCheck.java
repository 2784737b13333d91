/*
 * Gathers fan and ONT-load data for a fan aging inspection, using EMU fan frames as the source of
 * fan electronic labels. execute records the EMU, time and ONT version summary echoes after
 * sending diagnose. It then works out an online ONT count either from the summary lines or, when
 * the summary reports an error location, by walking GPON and EPON boards port by port in
 * getOnlineOntNum. setGeponBrd must run before getOnlineOntNum, because the two board-name lists
 * it fills are instance state that decides which slots are walked; until then they are empty and
 * no slot qualifies. The count decides whether an extra config command is sent before
 * collectFElabelEmu queries each normal fan frame, and a final config command ends the run.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 制冷模式的风扇老化检查(用emu)
 */
public class FanAgingCheck extends AbsCollectItem {
    /**
     * 日志
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(FanAgingCheck.class);

    /**
     * gponBoard
     */
    List<String> gponBoard = new ArrayList<>();

    /**
     * eponBoard
     */
    List<String> eponBoard = new ArrayList<>();


    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "FanAgingCheck start collect...", context);

        try {
            // 1、进入系统视图，执行如下命令（0为框号）
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);

            // 2、获取 NE IP 地址
            String ip = context.getNeInfo().getIp();

            // 4、发命令：display emu
            String emuMsg = CommandHelper.sendCommand(context, agent, "display emu");
            setEcho("display emu", emuMsg);

            // 5、发命令：display time
            String timeMsg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", timeMsg);

            // 6、发命令：diagnose
            String msg = CommandHelper.sendCommand(context, agent, "diagnose");
            setEcho("diagnose", msg);

            // 7、发命令：display ont version summary 0
            String ontMsg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
            setEcho("display ont version summary 0", ontMsg);

            // 如果有："The required ONT does not exist."
            if (ontMsg.contains("The required ONT does not exist")) {
                // When the summary says the required ONT does not exist, config is sent at once;
                // the same echo is still parsed below.
                enterConfig();
            }
            // onlineOnt stays 0 unless one of the branches below adds to it, and 0 passes the 800
            // test further on.
            int onlineOnt = 0;
            // 从回显中提取在线ONT数
            List<String> ontLst = Utils.findAllGroups(ontMsg,
                    "(?i)\\bThe\\s+number\\s+of\\s+online\\s+ONT\\s+:\\s*(\\d+)\\b");

            // 命令回显有错误定位：the error locates at，用display board 0逐板获取在线ONT数量
            if (ontMsg.contains("the error locates at")) {
                // An error-location echo means the summary cannot give the count, so it is rebuilt
                // board by board; config is sent first and display board 0 is run after it.
                enterConfig();
                // 发命令：display board 0
                String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
                setEcho("display board 0", boardMsg);

                if (Utils.isEmptyStr(boardMsg)) {
                    LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                            "display board 0", ip));
                    // Returning here skips the fan label collection and the closing config
                    // command.
                    return;
                }

                // 6.3.4 设置GPON、EPON单板实体
                setGeponBrd(boardMsg);

                // 7.3.2.4 获取在线ONT个数
                onlineOnt = getOnlineOntNum(boardMsg);

            } else {
                // 如果 版本查询没有正确返回，获取不到在线ONT信息，恢复配置
                if (ontLst.isEmpty()) {
                    // With no "online ONT" line to read, config is sent and the count stays 0.
                    enterConfig();
                } else {
                    // 累加所有匹配到的在线ONT数
                    for (String strOnt : ontLst) {
                        // Each capture is digits only, so parseInt fails only on a value beyond
                        // int range, which would throw NumberFormatException out of execute.
                        // Example: lines reporting 12 and 30 give onlineOnt = 42.
                        int intOnt = Integer.parseInt(strOnt);
                        onlineOnt += intOnt;
                    }
                }
            }

            // 在线ONT个数不超过800时，先进入config模式
            if (onlineOnt <= 800) {
                // The test is inclusive: a count of 800 or 0 sends this extra config command, and
                // 801 skips it.
                enterConfig();
            }
            // 收集风扇的电子标签
            collectFElabelEmu(emuMsg);
            // Sent after the fan labels on every path that gets this far, so collection ends with
            // a config command.
            enterConfig();
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends config and records its echo under "config"; execute calls this at each point where it
     * needs that command again.
     */
    private void enterConfig() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "config");
        setEcho("config", msg);
    }

    /**
     * 7.1.4 收集风扇的电子标签
     *
     * @param emuMsg emuMsg
     * @throws SendFailException      SendFailException
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private void collectFElabelEmu(String emuMsg) throws SendFailException, StopCollectExceptiopn {
        // 6.1.5 采集emu状态
        // 匹配在位的风扇框
        List<String> fanLst = Utils.findAllGroups(emuMsg, "(?i)\\b(\\d+)\\s+FAN\\s+normal\\b");
        // Frames come from case-insensitive "<id> FAN normal" lines in the display emu echo, and
        // each id gets one label query.
        for (String fanId : fanLst) {
            // display elabel emu fanId
            // 命令杀时间，每框间隔5秒
            String msg = CommandHelper.sendAsyncCommand(context, agent,
                    String.format(Locale.ENGLISH, "display elabel emu %s", fanId), scriptResponse);
            setEcho(String.format(Locale.ENGLISH, "display elabel emu %s", fanId), msg);
            // The 5 s pause follows every query, the last one included, so three frames add 15 s.
            Utils.sleep(5000L);
        }
    }

    /**
     * 7.3.2.4 获取在线ONT个数
     *
     * @param boardMsg boardMsg
     * @return 在线ONT个数
     * @throws SendFailException      SendFailException
     * @throws StopCollectExceptiopn StopCollectExceptiopn
     */
    private int getOnlineOntNum(String boardMsg) throws SendFailException, StopCollectExceptiopn {
        int onlineOntNum = 0;
        // 4.2遍历所有slot
        List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+Normal\\b");
        // Each match gives the slot as the first capture and the board name as the second, e.g. "5
        // H801ABCD  Normal" gives "5" and "H801ABCD"; boards in any other state are never visited.
        for (List<String> slotAndBdName : boardLst) {
            String slot = slotAndBdName.get(0);
            String boardName = slotAndBdName.get(1);
            // 4.2.1查询单板是否为GPON，EPON单板
            if (gponBoard.contains(boardName) || eponBoard.contains(boardName)) {
                // 4.2.2 display port desc
                String portMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display port desc 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slot), portMsg);

                // 4.2.3提取可用PORT列表
                String regex = "\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+";
                // Port numbers are the last field of each "0/<slot>/<port>" followed by whitespace
                // in the description echo; the slot field is not compared with the queried slot.
                List<String> portLst = Utils.findAllGroups(portMsg, regex);
                for (String port : portLst) {
                    String ontInfoMsg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port), ontInfoMsg);
                    // 提取端口下在线ONT数
                    String strOnt = Utils.find(ontInfoMsg, "(?i)\\bonline\\s*:\\s*(\\d+)");
                    // A port whose echo lacks "online : N" adds 0; ports reporting 3 and 5 add 8
                    // to the total.
                    int intOnt = Utils.isEmptyStr(strOnt) ? 0 : Integer.parseInt(strOnt);
                    onlineOntNum += intOnt;
                }
            }
            // 4.2.7间隔2s
            Utils.sleep(2000L);
        }
        // 4.3恢复配置
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        // The walk ends with diagnose, so execute carries on from the state that command leaves.
        setEcho("diagnose", msg);

        return onlineOntNum;
    }

    /**
     * 6.3.4 设置GPON、EPON单板实体
     *
     * @param boardMsg boardMsg
     */
    private void setGeponBrd(String boardMsg) {
        // Takes Normal boards whose names are H, digits, then GP or XG, and appends the fixed
        // names from Constants; addAll needs the list returned by findAllGroups to be modifiable.
        gponBoard = Utils.findAllGroups(boardMsg,
                "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBoard.addAll(Constants.GPON_56T);
        gponBoard.addAll(Constants.GPON_5800);

        // The same as above for names with EP or XE after the digits, giving the EPON list.
        eponBoard = Utils.findAllGroups(boardMsg,
                "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
    }
}
