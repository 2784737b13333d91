/*
 * Gathers ONT version data for judging upgrade risk by ONT type on one NE. After moving to config
 * mode it reads "display version" and "display board 0". It stops unless the board echo contains
 * "Active_normal", then collects the slots of boards whose names are in the GPON or EPON lists.
 * Versions containing V800R013C10 query each slot directly. Other versions try one diagnose-mode
 * summary and fall back to the per-slot queries when that echo reports an error.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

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

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能描述：软件包类型升级风险分析
 */
public class OntTypeUpgradeRiskInfoStat extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntTypeUpgradeRiskInfoStat.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntTypeUpgradeRiskInfoStat start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String command = "display version";
            String vertionMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, vertionMsg);
            command = "display board 0";
            String brdAllMsg = CommandHelper.sendCommand(context, agent, command);
            setEcho(command, brdAllMsg);
            // When the board echo has no Active_normal text, nothing further is sent and no error
            // is recorded.
            if (!brdAllMsg.contains("Active_normal")) {
                return;
            }
            // 判断板类型是Gpon还是Epon
            List<String> gponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            List<String> eponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            List<String> boardLst = new ArrayList<>();
            // The lazy .*? also matches rows with an Active_normal or Standby_normal status. Each
            // match gives [slot, name], e.g. ["2", "H901GPHF"].
            List<List<String>> brdLst = Utils.findAllGroupsList(brdAllMsg, "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+.*?Normal\\b");
            for (List<String> slotAndBdName : brdLst) {
                String slot = slotAndBdName.get(0);
                String boardName = slotAndBdName.get(1);
                if (gponBoard.contains(boardName) || eponBoard.contains(boardName)) {
                    boardLst.add(slot);
                }
            }
            // Captures the token starting with MA after "VERSION :", case-insensitive. Only the
            // substring V800R013C10 selects the per-slot path.
            String verion = Utils.find(vertionMsg, "(?i)\\bVERSION\\s+:\\s+(MA\\S+)");
            if (verion.contains("V800R013C10")) {
                collectUpgradeRiskOntInfoR13(boardLst);
            } else {
                collectUpgradeRiskOntInfoOther(boardLst);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Sends "display ont version 0 <slot> all" up to three times per slot and records each
     * attempt's echo. It stops early once the echo contains "ONT does not exist" or "online ONTs
     * are".
     */
    public void collectUpgradeRiskOntInfoR13(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        for (String slot : boardLst) {
            for (int times = 0; times < 3; times++) {
                String command = String.format(Locale.ENGLISH, "display ont version 0 %s all", slot);
                String ontMsg = CommandHelper.sendCommand(context, agent, command);
                setEcho(command, ontMsg);
                if (ontMsg.contains("ONT does not exist") || ontMsg.contains("online ONTs are")) {
                    break;
                }
                // The one-second pause also follows the third unmatched attempt. A slot whose echo
                // never shows either marker therefore costs three commands and about 3 s.
                Utils.sleep(1000L);
            }
        }
    }

    /**
     * Sends the frame-wide summary in diagnose mode and returns to config before any fallback, so
     * the per-slot commands run from config mode.
     */
    public void collectUpgradeRiskOntInfoOther(List<String> boardLst) throws SendFailException, StopCollectExceptiopn {
        String command = "diagnose";
        String msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        command = "display ont version summary 0";
        String ontMsg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, ontMsg);
        command = "config";
        msg = CommandHelper.sendCommand(context, agent, command);
        setEcho(command, msg);
        // Only this error text triggers the fallback. An empty slot list makes the fallback send
        // nothing.
        if (ontMsg.contains("the error locates at")) {
            collectUpgradeRiskOntInfoR13(boardLst);
        }
    }
}
