/*
 * Reads the board list, the xPON configuration mode and the DBA profile table once, then for each
 * profile above the threshold reads its bound ONTs and sends "display ont info" for those on XE
 * slots. The board echo and the mode list are fetched once and reused for every profile, while the
 * XE slot list is parsed again from the same board echo on each pass. getDbaLst supplies the
 * profile rows, the bound-info echo is parsed with the pattern for the current mode, and getOntLst
 * turns its rows into space-separated ONT addresses that go into the final command. An
 * IngestConnectionException at any step ends the walk and sets SEND_COMMAND_FAIL.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * For each DBA profile whose second captured bandwidth value exceeds 1000000, lists the bound ONTs
 * and displays info for those on XE-type boards.
 */
public class OntLargeBandwidthCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OntLargeBandwidthCheck.class);

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OntLargeBandwidthCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // Used only in the empty-echo warning below.
            String ip = context.getNeInfo().getIp();
            // 查询解析在位单板信息
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // An empty board echo ends the check with a warning, so no profile commands are sent.
            if (Utils.isEmptyStr(boardMsg)) {
                LOGGER.warn(MessageFormat.format("Command [{0}] echo is empty, NE IP: {1}",
                    "display board 0", ip));
                return;
            }
            // Only the first configuration-mode match is used, at 428.
            List<String> modeLst = getModeLst();
            List<List<String>> dbaProfileLst = getDbaLst();
            for (List<String> info : dbaProfileLst) {
                String profileId = info.get(0);
                // max is the sixth column of the profile row, the second capture in getDbaLst. The
                // seventh column is captured but not read here.
                String max = info.get(1);
                // The comparison is strict. 1000000 is skipped and 1000001 is checked.
                if (Integer.parseInt(max) <= 1000000) {
                    continue;
                }
                String dbaBoundMsg = CommandHelper.sendCommand(context, agent,
                                                               String.format(Locale.ENGLISH, "display dba-profile "
                                                                   + "bound-info profile-id %s", profileId));
                setEcho(String.format(Locale.ENGLISH, "display dba-profile bound-info profile-id %s", profileId),
                        dbaBoundMsg);
                List<List<String>> dbaBoundLst;
                // In profile mode each bound row has "By <value>" between port and ONT list. In
                // both modes group 2 is the ONT-ID list.
                if ("profile-mode".equalsIgnoreCase(modeLst.get(0))) {
                    // The mode text is compared ignoring case, so "Profile-Mode" also selects this
                    // pattern.
                    dbaBoundLst = Utils.findAllGroupsList(dbaBoundMsg,
                                                          "(?i)0\\s{0,}/\\s{0,}(\\d+)\\s{0,}/\\s{0,}(\\d+)\\s+By\\s+"
                                                              + "\\S+\\s+(\\S+)");
                } else {
                    // Any other mode value takes the first token after 0/slot/port directly as the
                    // ONT list.
                    String regex = "(?i)0\\s{0,}/\\s{0,}(\\d+)\\s{0,}/\\s{0,}(\\d+)\\s+(\\S+)";
                    dbaBoundLst = Utils.findAllGroupsList(dbaBoundMsg, regex);
                }
                // The entries are not deduplicated, so an ONT listed in two bound rows is queried
                // twice.
                List<String> ontLst = getOntLst(dbaBoundLst);
                // Captures the slot of every board whose name matches H<digits>XE. The status
                // column accepts any word, so boards in any state are included. The result is the
                // same for each profile because boardMsg does not change.
                List<String> xeponSlotLst = Utils.findAllGroups(boardMsg, "(?i)\\b(\\d+)\\s+H\\d+XE\\S+\\s+\\S+\\b");
                for (String strOnt : ontLst) {
                    // Entries look like "0 3 1 7", so index 1 is the slot ("3").
                    String slotId = strOnt.split(" ")[1];
                    // This is an exact string match against the slot text taken from the board
                    // echo, so "3" matches but "03" does not.
                    if (xeponSlotLst.contains(slotId)) {
                        String msg = CommandHelper.sendCommand(context, agent,
                                                               String.format(Locale.ENGLISH, "display ont info %s",
                                                                   strOnt));
                        setEcho(String.format(Locale.ENGLISH, "display ont info %s", strOnt), msg);
                    }
                }
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Returns every captured mode word in echo order. The list is empty when the echo has no
     * "Current configuration mode" line.
     */
    private List<String> getModeLst() throws SendFailException, StopCollectExceptiopn {
        String modeMsg = CommandHelper.sendCommand(context, agent, "display xpon global-config");
        setEcho("display xpon global-config", modeMsg);
        return Utils.findAllGroups(modeMsg, "(?i)Current\\s+configuration\\s+mode\\s+:\\s*(\\S+)");
    }

    /**
     * Each row gives [profile-id, sixth column, seventh column]. A line is taken only if it has
     * seven whitespace-separated fields with the numeric shape the pattern requires.
     */
    private List<List<String>> getDbaLst() throws SendFailException, StopCollectExceptiopn {
        String dbaProfileMsg = CommandHelper.sendCommand(context, agent, "display dba-profile all");
        setEcho("display dba-profile all", dbaProfileMsg);
        return Utils.findAllGroupsList(dbaProfileMsg,
            "(?i)(\\d+)\\s+\\d+\\s+\\S+\\s+\\d+\\s+\\d+\\s+(\\d+)\\s+(\\d+)");
    }

    /**
     * Expands each ONT-ID list into "0 slot port id" entries. For example "1,3-5" on 0/3/1 gives
     * ids 1, 3, 4 and 5. A range is inclusive, and one whose first bound is larger, such as "5-3",
     * adds nothing.
     */
    private List<String> getOntLst(List<List<String>> dbaBoundLst) {
        List<String> ontLst = new ArrayList<>();
        for (List<String> list : dbaBoundLst) {
            String slotId = list.get(0);
            String portId = list.get(1);
            // Splits on commas only, so "1,3-5" gives the pieces "1" and "3-5". Range pieces are
            // expanded below.
            String[] ontIdLst = list.get(2).split(",");
            for (String ontId : ontIdLst) {
                if (ontId.contains("-")) {
                    // Only the text on either side of the first hyphen is used as the two bounds.
                    int ontIdFir = Integer.parseInt(ontId.split("-")[0]);
                    int ontIdLast = Integer.parseInt(ontId.split("-")[1]);
                    for (int i = ontIdFir; i < ontIdLast + 1; i++) {
                        ontLst.add(String.format(Locale.ENGLISH, "0 %s %s %s", slotId, portId, i));
                    }
                } else {
                    // A single id is added as written, without being parsed, so its text reaches
                    // the command unchanged.
                    ontLst.add(String.format(Locale.ENGLISH, "0 %s %s %s", slotId, portId, ontId));
                }
            }
        }
        return ontLst;
    }
}
