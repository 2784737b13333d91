/*
 * Finds ONTs on GPON boards whose version query shows an OMCI fault, keeping only those that keep
 * failing across three passes. execute reads the board table, and for each normal GPON slot
 * getBoardPort lists its ports. It then enters interface mode for that slot, and ontCMD collects
 * [slot, port, ONT] triples that isOmciOnt flags. isOmciOnt decides from getOmciRet's two flags.
 * After leaving interface mode and a 3 s pause, getOntOmciRetByTimes runs twice, each pass
 * rechecking only the survivors of the pass before. All commands share the same context and agent
 * session, so the CLI mode each command expects depends on the order of calls.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class OmciOntCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OmciOntCheck.class);

    /**
     * Upper bound on port numbers parsed for one board; a longer list is treated as a bad read and
     * getBoardPort queries again.
     */
    private static final int PORTMAXNUM = 16;

    /**
     * Connection failures are turned into SEND_COMMAND_FAIL on scriptResponse, while
     * SendFailException and StopCollectExceptiopn propagate to the caller.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        logInfo(LOGGER, "OmciOntCheck start collect...", context);
        try {
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            // 查询解析在位单板信息
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            // No "Active_normal" text anywhere in the board table means nothing is worth probing,
            // so the item ends with only the board echo recorded.
            if (!boardMsg.contains("Active_normal")) {
                return;
            }
            // 获取全部在位正常单板
            List<List<String>> inBoardMsg = Utils.findAllGroupsList(boardMsg,
                                              "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\Sormal\\b");
            if (inBoardMsg.isEmpty()) {
                return;
            }
            // 获取所有GPON单板
            List<String> gponInBoardLst = Utils.findAllGroups(boardMsg,
                                            "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            // Board names from the two constant lists count as GPON too, even when the board-name
            // regex above does not catch them.
            gponInBoardLst.addAll(Constants.GPON_56T);
            gponInBoardLst.addAll(Constants.GPON_5800);
            for (List<String> strings : inBoardMsg) {
                // 遍历所有满足条件单板号和单板名称
                String slot = strings.get(0);
                // Group 0 is the slot number and group 1 the board name from the board-table
                // regex.
                String boardName = strings.get(1);
                // 若是GPON端口单板
                if (!gponInBoardLst.contains(boardName)) {
                    continue;
                }
                List<String> portList = getBoardPort(slot);
                if (portList.isEmpty()) {
                    continue;
                }
                // 判断是否可以进入Interface gpon端口模式
                String inter = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                                                         "interface gpon 0/%s", slot));
                setEcho(String.format(Locale.ENGLISH, "interface gpon 0/%s", slot), inter);
                if (!inter.contains("config-if-gpon")) {
                    continue;
                }
                // Built fresh for each slot, so the later rechecks only ever see this slot's ONTs.
                List<List<String>> result = new ArrayList<>();
                for (String port : portList) {
                    ontCMD(result, slot, port);
                }
                // 检查是否仍处于interface gpon接口模式
                String interPrompt = CommandHelper.sendCommand(context, agent, "\n");
                setEcho("\n", interPrompt);
                // Leaves interface mode only if the prompt still shows it, so the next slot's
                // interface command starts from config mode.
                if (interPrompt.contains("config-if")) {
                    String msg = CommandHelper.sendCommand(context, agent, "quit");
                    setEcho("quit", msg);
                }
                // 等待3秒
                Utils.sleep(3000);
                // 再次检查
                result = getOntOmciRetByTimes(result);
                // 最后再次检查
                getOntOmciRetByTimes(result);
            }
        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * Works in the interface gpon mode that execute entered, which is why only the port goes into
     * the command. A read counts as good only when the echo names "In port 0/slot/port". Each try
     * waits 1 s, plus 10 s more on a miss, and there are at most three tries. Each online/normal
     * ONT is then queried through isOmciOnt, and flagged ONTs are appended to result.
     */
    private void ontCMD(List<List<String>> result, String slot, String port)
        throws SendFailException, StopCollectExceptiopn {
        boolean cmdOK = false;
        String ontInfo = "";
        for (int i = 0; i < 3; i++) {
            ontInfo = CommandHelper.sendCommand(context, agent,
                                                String.format(Locale.ENGLISH, "display ont info %s all", port));
            setEcho(String.format(Locale.ENGLISH, "display ont info %s all", port), ontInfo);
            Utils.sleep(1000);
            List<String> check = Utils.findAllGroups(ontInfo,
                                                     String.format(Locale.ENGLISH, "(?i)\\b(In port)"
                                                         + " 0\\s{0,}/\\s{0,}%s\\s{0,}/\\s{0,}%s", slot, port));
            if (!check.isEmpty()) {
                cmdOK = true;
                break;
            } else {
                Utils.sleep(10000);
            }
        }
        // With no good read, this port adds nothing to result.
        if (!cmdOK) {
            return;
        }
        // 获取所有online的ONT
        List<List<String>> ontList = Utils.findAllGroupsList(ontInfo,
                                                             "(?i)\\b0\\s{0,}/\\s{0,}(\\S+)\\s{0,}/\\s{0,}(\\S+)"
                                                                 + "\\s+(\\S+)\\s+\\S+\\s+\\S+\\s+online\\s+normal\\b");
        // Of the three captured fields, the third is taken as the ONT id passed to the version
        // query; lines not showing "online normal" are not matched, so offline ONTs are never
        // queried.
        for (List<String> ontMsg : ontList) {
            String ont = ontMsg.get(2);
            Utils.sleep(1000);
            boolean omciOnt = isOmciOnt(port, ont);
            if (omciOnt) {
                result.add(Arrays.asList(slot, port, ont));
            }
        }
    }

    /**
     * Queries the ONT version up to three times. It returns false at once for an offline or
     * missing ONT, or when getOmciRet reports a complete version block, and true when an OMCI
     * fault is seen. When the echo never shows this ONT's ONT-ID, each try waits 5 s, and after
     * three such tries the result is false.
     */
    private boolean isOmciOnt(String port, String ont) throws SendFailException, StopCollectExceptiopn {
        boolean omciOnt = false;
        String cmd = String.format(Locale.ENGLISH, "display ont version %s %s", port, ont);
        String regex = String.format(Locale.ENGLISH, "(?i)\\bONT-ID\\s{0,}:\\s{0,}%s\\b", ont);
        for (int i = 0; i < 3; i++) {
            String ontVersion = CommandHelper.sendCommand(context, agent, cmd);
            setEcho(cmd, ontVersion);
            if (ontVersion.contains("The ONT is not online") || ontVersion.contains("The ONT does not exist")) {
                break;
            }
            // Index 0 is checked first, so a {true, true} result ends the loop as not OMCI rather
            // than as a fault.
            boolean[] omciFlags = getOmciRet(ontVersion, regex);
            if (omciFlags[0]) {
                break;
            } else if (omciFlags[1]) {
                omciOnt = true;
                break;
            } else {
                Utils.sleep(5000);
            }
        }
        return omciOnt;
    }

    /**
     * Returns {version ok, decided}. Any of the five failure phrases gives {false, true}. An echo
     * with this ONT's ONT-ID but none of the five attribute lines also gives {false, true}, and
     * with at least one of them gives {true, true}. No ONT-ID line gives {false, false}, meaning
     * undecided. Example: an echo with "ONT-ID : 5" and "Vendor-ID : X" for ONT 5 gives {true,
     * true}.
     */
    private boolean[] getOmciRet(String ontVersion, String regex) {
        String rCriteriaOmci1 = "ONT process (failed)";
        String rCriteriaOmci2 = "Command response (times out)";
        String rCriteriaOmci3 = "The remote operation of the ONT (failed)";
        String rCriteriaOmci4 = "Command ack (timeout)";
        String rCriteriaOmci5 = "(Failed) to process OMCI";
        List<String> list1 = Utils.findAllGroups(ontVersion, rCriteriaOmci1);
        List<String> list2 = Utils.findAllGroups(ontVersion, rCriteriaOmci2);
        List<String> list3 = Utils.findAllGroups(ontVersion, rCriteriaOmci3);
        List<String> list4 = Utils.findAllGroups(ontVersion, rCriteriaOmci4);
        List<String> list5 = Utils.findAllGroups(ontVersion, rCriteriaOmci5);
        // The failure phrases are plain case-sensitive patterns whose groups only serve to make
        // findAllGroups return a hit.
        boolean hasOmciFailure = !list1.isEmpty() || !list2.isEmpty();
        if (hasOmciFailure || !list3.isEmpty() || !list4.isEmpty() || !list5.isEmpty()) {
            // 存在Failed等omci Fail
            return new boolean[] {false, true};
        }

        List<String> regexMatches = Utils.findAllGroups(ontVersion, regex);
        String rCriteriaMVer = "(?i)Main Software Version\\s*:(.+\\S)";
        List<String> mver = Utils.findAllGroups(ontVersion, rCriteriaMVer);
        String rCriteriaEID = "(?i)Equipment-ID\\s*:(.+\\S)";
        List<String> eid = Utils.findAllGroups(ontVersion, rCriteriaEID);
        String rCriteriaPID = "(?i)Product-ID\\s*:(.+\\S)";
        List<String> pid = Utils.findAllGroups(ontVersion, rCriteriaPID);
        String rCriteriaVer = "(?i)ONT Version\\s*:(.+\\S)";
        List<String> ver = Utils.findAllGroups(ontVersion, rCriteriaVer);
        String rCriteriaVID = "(?i)Vendor-ID\\s*:(.+\\S)";
        List<String> mvid = Utils.findAllGroups(ontVersion, rCriteriaVID);

        if (!regexMatches.isEmpty()) {
            // 回显中存在该ONT的ONT-ID
            boolean mverEidEmpty = mver.isEmpty() && eid.isEmpty();
            boolean pidVerVidEmpty = pid.isEmpty() && ver.isEmpty() && mvid.isEmpty();
            if (mverEidEmpty && pidVerVidEmpty) {
                // 没有Main Software Version、Equipment-ID、Product-ID、ONT Version、Vendor-ID这5个属性
                return new boolean[] {false, true};
            }
            return new boolean[] {true, true};
        }
        return new boolean[] {false, false};
    }

    /**
     * Rechecks each [slot, port, ONT] entry and returns only those still flagged, in the order
     * they are met. Example: three ONTs flagged in pass one, one clears in pass two, so pass three
     * queries only two. If a slot's interface command fails, every ONT of that slot drops out of
     * the returned list.
     */
    private List<List<String>> getOntOmciRetByTimes(List<List<String>> result)
        throws SendFailException, StopCollectExceptiopn {
        List<List<String>> res = new ArrayList<>();
        List<String> slotList = getOmciOntSlot(result);
        for (String slot : slotList) {
            String inter = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                    "interface gpon 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "interface gpon 0/%s", slot), inter);
            if (!inter.contains("config-if-gpon")) {
                continue;
            }
            // 检查有OMCI异常的ONT
            for (List<String> strings : result) {
                String omciSlot = strings.get(0);
                if (!omciSlot.equals(slot)) {
                    continue;
                }
                Utils.sleep(1000);
                boolean omciOnt = isOmciOnt(strings.get(1), strings.get(2));
                if (omciOnt) {
                    res.add(strings);
                }
            }
            // Leaves interface mode after each slot so the next slot's interface command is sent
            // from config mode.
            String msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
        return res;
    }

    /**
     * Distinct slots of the entries, with no order guaranteed because of the HashSet.
     */
    private List<String> getOmciOntSlot(List<List<String>> result) {
        Set<String> slots = new HashSet<>();
        for (List<String> strings : result) {
            slots.add(strings.get(0));
        }
        return new ArrayList<>(slots);
    }

    /**
     * Reads the port numbers of a slot, retrying up to three times. A list that is empty or has
     * more than PORTMAXNUM entries waits 5 s before the next try. A list with a repeated number
     * retries at once. After the third try the last parsed list is returned as it stands.
     */
    private List<String> getBoardPort(String slot) throws SendFailException, StopCollectExceptiopn {
        List<String> portList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // 获取所有端口
            String portMsg = CommandHelper.sendCommand(context, agent,
                                                       String.format(Locale.ENGLISH, "display port desc 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slot), portMsg);
            portList = Utils.findAllGroups(portMsg,
                       "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+");
            if (!portList.isEmpty() && portList.size() <= PORTMAXNUM) {
                Collections.sort(portList);
                boolean portFlag = false;
                // The sort is by string, so "10" comes before "2", but equal strings still sit
                // next to each other. For example, ["1","0","1"] sorts to ["0","1","1"] and the
                // repeat is found at j = 1.
                for (int j = 0; j < portList.size() - 1; j++) {
                    if (portList.get(j).equals(portList.get(j + 1))) {
                        portFlag = true;
                        break;
                    }
                }
                if (!portFlag) {
                    break;
                }
            } else {
                Utils.sleep(5000);
            }
        }
        return portList;
    }
}
