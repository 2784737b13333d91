/*
 * Collects PON line fault data from an OLT over a command session and records each reply with
 * setEcho under the exact command text. execute sends version, patch, board and time commands,
 * parses the board table into slot/name pairs and GPON/EPON board-name lists, then runs four
 * stages in a fixed order: config info, interface info, diagnose info and SU-mode info. Each stage
 * rebuilds its own per-slot port lists and per-port ONT id maps by calling getPortId and getOntId,
 * so those commands are sent again in every stage. checkInterfaceInfo returns a per-port LLID map
 * that collectSuInfo consumes, so it must run first. The fields gponBoard, eponBoard, extend and
 * sn are set only in execute, so the public stage methods depend on execute having set them first.
 */
package com.huawei.nce.collector.an.faultscript.olt;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.inspectan.base.AbsCollectItem;
import com.huawei.nce.inspectan.base.AnScriptContext;
import com.huawei.nce.inspectan.base.CommandHelper;
import com.huawei.nce.inspectan.base.SendFailException;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 *
 * Description: this class is collect the OLT patch,board,port info
 *      entry the display version       -->display patch all
 *      entry system view    -->display board 0
 *      entry the display port desc 0/board_id -->board
 *      entry the display ont info 0 board port all --> display port state all
 */
public class PonLineFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PonLineFaultCheck.class);

    /**
     * Key template for per-port maps, so slot 3 and port 1 give 0/3/1; getOntId,
     * checkInterfaceInfo and getOntCfgLst all build keys with it, which is why their lookups
     * match.
     */
    private static final String FORMAT = "0/%s/%s";

    /**
     * Filled with the integer oltid from extend.getOltid and an ONT id; only the non-GPON branch
     * of collectMsgByBrd uses it.
     */
    private static final String ONTCFGINFO = "ontm display ont-cfg-info %s %s all";

    /**
     * Filled with slot, port and ONT id, so slot 3, port 1 and ONT 5 give display ont-load select
     * 0/3 1 5.
     */
    private static final String ONTLOAD = "display ont-load select 0/%s %s %s";

    /**
     * Same argument order as ONTLOAD; slot 3, port 1 and ONT 5 give display ont
     * failed-configuration 0/3/1 5.
     */
    private static final String ONTFAIL = "display ont failed-configuration 0/%s/%s %s";

    /**
     * Built in execute from board-table rows whose name matches the GP or XG pattern with status
     * Normal, plus two constant lists; read by getBoardType, collectMsgByBrd and every checkBoard
     * call.
     */
    List<String> gponBoard;

    /**
     * Built like gponBoard from EP or XE rows plus two constant lists; collectSuInfo also uses it
     * to let EPON boards through to the board-specific SU steps.
     */
    List<String> eponBoard;

    // 板名全（GPU）有端口num*8
    List<String> ponBrdMore8 = Arrays.asList("H802GPFD", "H803GPFD", "H805GPFD", "H803EPFD");

    // 板名全（GUG）有端口num*4
    List<String> ponBrdMore4 = Arrays.asList("H801XGBD", "H802XEBD");

    // 板名(GPB)端口等于num
    List<String> ponBrdEqual = Arrays.asList("H806GPBD", "H806GPBH", "H807GPBD", "H807GPBH", "H801GPBC",
            "H802GPBD", "H805GPBD");

    /**
     * Runs the device-specific sub-steps; created anew at the start of each execute from the
     * current scriptResponse, context and agent.
     */
    PonLineFaultCheckExtend extend;

    /**
     * SN value from the AN_PON_LINE_FAULT_CHECK parameter, used only by the by-sn command; a
     * missing SN key leaves it null, which String.format writes as the text null.
     */
    String sn;

    /**
     * Only IngestConnectionException is caught, setting SEND_COMMAND_FAIL with its message;
     * SendFailException and StopCollectExceptiopn propagate to the caller, so no later stage and
     * no final config command is sent after them.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // Must exist before any stage runs, since every stage delegates to it.
        extend = new PonLineFaultCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "PonLineFaultCheck start collect...", context);
        AnScriptContext anScriptContext = Utils.transformIContext(context);

        Map<String, String> param = anScriptContext.getParamMap();
        String singleParam = param.get("AN_PON_LINE_FAULT_CHECK");
        // The single parameter string is split into key/value pairs, and only SN is read from it.
        Map<String, String> paramMap = Utils.getStringToMap(singleParam);
        sn = paramMap.get("SN");

        LOGGER.info("[PonLineFaultCheck], param is: {}", param);
        LOGGER.info("[PonLineFaultCheck], singleParam is: {}", singleParam);
        LOGGER.info("[PonLineFaultCheck], sn is: {}", sn);

        try {
            // Comes before every command of the run; the config command near the end of the try
            // block is sent only after all four stages return normally.
            CommandHelper.beSureConfigMode(scriptResponse, context, agent);
            String verMsg = CommandHelper.sendCommand(context, agent, "display version");
            setEcho("display version", verMsg);
            String msg = CommandHelper.sendCommand(context, agent, "display patch all");
            setEcho("display patch all", msg);
            String boardMsg = CommandHelper.sendCommand(context, agent, "display board 0");
            setEcho("display board 0", boardMsg);
            msg = CommandHelper.sendCommand(context, agent, "display time");
            setEcho("display time", msg);

            // Case-insensitive; a row such as 1 H805GPFD Normal yields H805GPFD, while the same
            // row with any other status is left out of this list.
            gponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
            gponBoard.addAll(Constants.GPON_56T);
            gponBoard.addAll(Constants.GPON_5800);
            eponBoard = Utils.findAllGroups(boardMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            eponBoard.addAll(Constants.EPON_56T);
            eponBoard.addAll(Constants.EPON_5800);
            // Captures slot and name per row; the status pattern needs at least one character
            // before ormal, so Normal and also longer words such as Abnormal match, and boardLst
            // can hold boards that checkBoard later makes the stages skip.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");
            Map<String, List<String>> portDict = getPortId(boardLst);
            List<Map<String, List<String>>> ontLst = getOntId(boardLst, portDict);
            // Index 0 holds every configured ONT per port and is used by the config stage; the
            // online-only map at index 1 is not used here.
            Map<String, List<String>> ontConfigDict = ontLst.get(0);

            // 5.2 collect display ont-cfg info etc
            colllectConfigInfo(boardLst, ontConfigDict);

            // 5.1 Collect the port information
            Map<String, List<String>> llidDict = checkInterfaceInfo(boardLst);

            //5.3 collect diagnose info
            collectDiagnoseInfo(boardLst);

            // 5.5 Collect the SU mode information
            collectSuInfo(boardLst, llidDict);

            // Sent after the diagnose and SU-mode stages, as the last command of a successful run.
            msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            logInfo(LOGGER, "PonLineFaultCheck end collect...", context);

        } catch (IngestConnectionException e) {
            LOGGER.error("send ssh exception: {}", e.getMessage());
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(e.getMessage());
        }
    }

    /**
     * getPortId : get the port id
     *
     * @param boardLst board list
     * @return Map
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn stop exception
     */
    public Map<String, List<String>> getPortId(List<List<String>> boardLst) throws SendFailException,
            StopCollectExceptiopn {
        Map<String, List<String>> portDict = new HashMap<>();
        for (List<String> slotAndName : boardLst) {
            // Index 0 is the slot and index 1 the board name, as captured by the board regex in
            // execute.
            String slot = slotAndName.get(0);

            // 5.1.1 Collect board port information
            String portMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display port desc 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display port desc 0/%s", slot), portMsg);
            List<String> portLst = Utils.findAllGroups(portMsg, "0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}(\\d+)\\s+\\S+");
            portDict.put(slot, portLst);
        }
        return portDict;
    }

    /**
     * getOntId :get the ont id
     *
     * @param boardLst board list
     * @param portDict port dic
     * @return Map
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn stop exception
     */
    public List<Map<String, List<String>>> getOntId(List<List<String>> boardLst, Map<String, List<String>> portDict)
            throws SendFailException, StopCollectExceptiopn {
        // Builds two maps keyed 0/slot/port from one ONT-list command per port and returns them in
        // a list, the all-configured map first and the online-only map second.
        Map<String, List<String>> ontConfigDict = new HashMap<>();
        Map<String, List<String>> ontOnlineDict = new HashMap<>();
        List<Map<String, List<String>>> ontLst = new ArrayList<>();

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // 检查板卡是不是在线
            if (extend.checkBoard(brdName, gponBoard, eponBoard)) {
                // A board for which checkBoard returns true is skipped, so its ports get no key in
                // either map and later lookups for them return null.
                continue;
            }

            List<String> portLst = portDict.get(slot);
            // Null only when portDict has no entry for the slot, in which case the board adds
            // nothing.
            if (portLst != null) {
                for (String port : portLst) {
                    // 5.1.3 collect the olt config onu info
                    String ontMsg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s all", slot, port), ontMsg);

                    // Captures the number after the 0/slot/port field when the row ends three
                    // fields later in online or offline; a row 0/3/1 5 SN1 active offline yields
                    // 5.
                    String regex = "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+\\s+(\\d+)\\s+\\S+\\s+"
                            + "\\S+\\s+(?:online|offline)\\b";
                    // 记录所有的onu配置
                    List<String> ontIdLst = Utils.findAllGroups(ontMsg, regex);
                    // 0/slot/port:[ontIdLst]
                    String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                    // An empty list is stored when no rows match, so the key exists even for a
                    // port with no ONTs.
                    ontConfigDict.put(ontPort, ontIdLst);

                    // Same row shape but online only, so the example row ending in offline is left
                    // out of this map.
                    List<String> ontOnlineLst = Utils.findAllGroups(ontMsg,
                            "(?i)\\b0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+\\s+(\\d+)"
                                    + "\\s+\\S+\\s+\\S+\\s+online\\b");
                    ontOnlineDict.put(ontPort, ontOnlineLst);
                }
            }
        }
        // Callers read the maps by position, index 0 for configured and index 1 for online ONTs,
        // so this add order must not change.
        ontLst.add(ontConfigDict);
        ontLst.add(ontOnlineDict);
        return ontLst;
    }

    /*
     ********************************5.1 Collect the port information**************************
     */

    /**
     * checkInterfaceInfo : check the odlt port
     *
     * @param boardLst board list
     * @return Map
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn stop exception
     */
    public Map<String, List<String>> checkInterfaceInfo(List<List<String>> boardLst) throws SendFailException,
            StopCollectExceptiopn {
        // Sends the port and ONT-list commands again, so the maps reflect the device at this stage
        // rather than those built in execute.
        Map<String, List<String>> portDict = getPortId(boardLst);
        List<Map<String, List<String>>> ontLst = getOntId(boardLst, portDict);

        LOGGER.info("ontLst is: {}", ontLst);
        Map<String, List<String>> llidDict = new HashMap<>();

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // 检查板卡是不是在线
            if (extend.checkBoard(brdName, gponBoard, eponBoard)) {
                continue;
            }

            // 进端口交互执行的命令
            String getype = getBoardType(brdName);
            // When enterInterface returns false the board is skipped before any port command, and
            // the quit at the end of the loop body is not sent for it.
            if (!extend.enterInterface(getype, slot)) {
                continue;
            }

            // Sent once per board after entering its interface, before the per-port steps.
            String msg = CommandHelper.sendCommand(context, agent, "display port state all");
            setEcho("display port state all", msg);
            List<String> portLst = portDict.get(slot);
            if (portLst == null) {
                continue;
            }
            Map<String, List<String>> ontConfigDict = ontLst.get(0);

            for (String port : portLst) {
                // 5.1.2 collect port info
                extend.collectPortInfo(port);

                // 5.1.3 collect the olt config onu info
                String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
                // Null for a port that getOntId skipped; such a port then gets an empty LLID list.
                List<String> ontConfigLst = ontConfigDict.get(ontPort);
                List<String> ontLlidLst = new ArrayList<>();
                if (ontConfigLst != null) {
                    for (String ont : ontConfigLst) {
                        msg = CommandHelper.sendCommand(context, agent,
                                String.format(Locale.ENGLISH, "display ont info %s %s", port, ont));
                        setEcho(String.format(Locale.ENGLISH, "display ont info %s %s", port, ont), msg);

                        // A reply line ONT LLID : 12 gives 12; a value of - is left out of the
                        // list.
                        String llid = Utils.find(msg, "(?i)\\bONT LLID\\s+:\\s+(\\S+)");
                        if (!"-".equals(llid)) {
                            ontLlidLst.add(llid);
                        }
                    }
                }
                // Each port reached here gets an entry, possibly an empty list, which
                // collectSuInfo later reads by the same 0/slot/port key.
                llidDict.put(ontPort, ontLlidLst);

                // 5.1.4 collect the port miss onu info
                Map<String, List<String>> ontOnlineDict = ontLst.get(1);
                // May be null for a port with no entry; it is passed to collectOntInfo as is.
                List<String> ontOnlineLst = ontOnlineDict.get(ontPort);
                extend.collectOntInfo(port, ontOnlineLst);
            }
            // Pairs with the successful enterInterface above, once per board after its ports.
            msg = CommandHelper.sendCommand(context, agent, "quit");
            setEcho("quit", msg);
        }
        return llidDict;
    }

    /**
     * Any name not in gponBoard gives epon, including boards in neither list.
     */
    private String getBoardType(String brdName) {
        String getype;
        if (gponBoard.contains(brdName)) {
            getype = "gpon";
        } else {
            getype = "epon";
        }
        return getype;
    }

    /*
     *********************************5.3 collect diagnose info*********************************
     */

    private void collectOntFlashInfo() throws SendFailException, StopCollectExceptiopn {
        // 5.3.6
        String msg = CommandHelper.sendCommand(context, agent, "display ont version summary 0");
        // Sends a fixed series of device-wide commands, each echoed under its own text; called
        // once at the end of collectDiagnoseInfo, after the diagnose command and the per-board
        // loop.
        setEcho("display ont version summary 0", msg);

        // 5.3.7
        msg = CommandHelper.sendCommand(context, agent, "display temperature 0");
        setEcho("display temperature 0", msg);

        // 5.3.8
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display ont info by-sn %s", sn));
        // Uses the sn field parsed in execute.
        setEcho(String.format(Locale.ENGLISH, "display ont info by-sn %s", sn), msg);

        // 5.3.9
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display elabel 0", "-i 70 -c 140");
        // The asynchronous SB send takes an extra option string, passed through unchanged.
        setEcho("display elabel 0", msg);

        // 5.3.10
        msg = CommandHelper.sendCommand(context, agent, "display ont-load info");
        setEcho("display ont-load info", msg);

        // 5.3.11
        msg = CommandHelper.sendCommand(context, agent, "display xpon ont-interoperability-file");
        setEcho("display xpon ont-interoperability-file", msg);

        // 5.3.12
        msg = CommandHelper.sendCommand(context, agent, "display reboot-record active");
        setEcho("display reboot-record active", msg);

        // 5.3.13
        msg = CommandHelper.sendCommand(context, agent, "display reset-record");
        setEcho("display reset-record", msg);

        // 5.3.14
        msg = CommandHelper.sendCommand(context, agent, "display flash active");
        setEcho("display flash active", msg);

        // 5.3.15
        msg = CommandHelper.sendCommand(context, agent, "display efs active");
        setEcho("display efs active", msg);

        // 5.3.16
        msg = CommandHelper.sendAsyncCommand(context, agent, "display flash state standby", scriptResponse);
        // The standby commands use the asynchronous send that also takes scriptResponse.
        setEcho("display flash state standby", msg);

        // 5.3.17
        msg = CommandHelper.sendAsyncCommand(context, agent, "display efs standby", scriptResponse);
        setEcho("display efs standby", msg);

        // 5.3.18
        msg = CommandHelper.sendAsyncCommand(context, agent, "display reboot-record standby", scriptResponse);
        setEcho("display reboot-record standby", msg);

        // 5.3.19
        msg = CommandHelper.sendAsyncCommand(context, agent, "display error standby", scriptResponse);
        setEcho("display error standby", msg);

        // 5.3.20
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);

        // 5.3.21
        msg = CommandHelper.sendCommand(context, agent, "display error active");
        setEcho("display error active", msg);
    }

    /*
     *********************************5.2 collect display ont-cfg info etc*********************************
     */

    /**
     * colllectConfigInfo : collect olt config info
     *
     * @param boardLst : board lst
     * @param ontConfigDict ont config dict
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn stop exception
     */
    public void colllectConfigInfo(List<List<String>> boardLst, Map<String, List<String>> ontConfigDict)
            throws SendFailException, StopCollectExceptiopn {
        // Reads port lists fresh but uses the ONT map passed in from execute, so ONT ids come from
        // the earlier getOntId call.
        Map<String, List<String>> portDict = getPortId(boardLst);

        // 5.2.1 collect display ont info etc
        List<String> macLst = new ArrayList<>();
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);

            // Sent for every board in boardLst, with no checkBoard test in this method.
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display version 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display version 0/%s", slot), msg);

            List<String> portLst = portDict.get(slot);
            if (portLst != null) {
                for (String port : portLst) {
                    // Null when the port has no key, for example on a board skipped by getOntId;
                    // an empty list when the map itself is empty.
                    List<String> ontConfigLst = getOntCfgLst(ontConfigDict, slot, port);
                    if (ontConfigLst != null) {
                        for (String ont : ontConfigLst) {
                            // Sends an ONT detail command and a MAC-address command per ONT and
                            // returns only the MAC reply.
                            String macMsg = collectOntMacMsg(slot, port, ont);
                            // Case-sensitive; captures the fourth field before static, dynamic or
                            // anti-spf, so 10 eth 0/3/1 0011-2233-4455 dynamic gives
                            // 0011-2233-4455.
                            List<String> ontMacLst = Utils.findAllGroups(macMsg,
                                    "\\d+\\s+\\S+\\s+\\S+\\s+(\\S+)\\s+(?:static|dynamic|anti-spf)");
                            macLst.addAll(ontMacLst);
                        }
                    }
                }
            }
        }

        // Removes duplicates while keeping first-seen order, so each MAC address gets only one
        // location command even when it appears on several ONTs.
        List<String> macAddLst = new ArrayList<>();
        for (String mac : macLst) {
            if (!macAddLst.contains(mac)) {
                macAddLst.add(mac);
            }
        }
        for (String macAdd : macAddLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display location %s", macAdd));
            setEcho(String.format(Locale.ENGLISH, "display location %s", macAdd), msg);
        }

        // 5.2.2 collect display portect info
        String protectMsg = CommandHelper.sendCommand(context, agent, "display protect-group");
        setEcho("display protect-group", protectMsg);
        // Case-insensitive; Group ID : 2 yields 2, and each id found gets its own protect-group
        // command.
        List<String> groupIdLst = Utils.findAllGroups(protectMsg, "(?i)\\bGroup\\s+ID\\s+:\\s+(\\d+)");
        for (String groupId : groupIdLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display protect-group %s", groupId));
            setEcho(String.format(Locale.ENGLISH, "display protect-group %s", groupId), msg);
        }

        // 5.2.3 collect alarm and log info
        extend.collectAlarmAndLog();
    }

    /**
     * Sends the ONT detail and MAC commands in that order and echoes both; only the MAC reply is
     * parsed by the caller.
     */
    private String collectOntMacMsg(String slot, String port, String ont) throws SendFailException,
            StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display ont info 0 %s %s %s", slot, port, ont));
        setEcho(String.format(Locale.ENGLISH, "display ont info 0 %s %s %s", slot, port, ont), msg);
        String macMsg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display mac-address port 0/%s/%s %s", slot, port, ont));
        setEcho(String.format(Locale.ENGLISH, "display mac-address port 0/%s/%s %s", slot, port, ont), macMsg);
        return macMsg;
    }

    /**
     * collectDiagnoseInfo : collect diagnose info
     * @param boardLst First param
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn stop exception
     */
    public void collectDiagnoseInfo(List<List<String>> boardLst) throws SendFailException, StopCollectExceptiopn {
        // Rebuilds both maps by sending commands before entering diagnose, so those lookups are
        // not affected by the diagnose command.
        Map<String, List<String>> portDict = getPortId(boardLst);
        List<Map<String, List<String>>> ontLst = getOntId(boardLst, portDict);

        // Sent once before the board loop; every later command in this method, including
        // collectOntFlashInfo, follows it.
        enterDiagnose();

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            // 5.3.3、5.3.4
            collectCpuMemElabel(slot);

            // The CPU, memory and elabel collection above runs for every board, including ones
            // that checkBoard then skips.
            String brdName = slotAndName.get(1);
            // 检查板卡是不是在线
            if (extend.checkBoard(brdName, gponBoard, eponBoard)) {
                continue;
            }
            // Supplies the type word used in the clear, register-info and statistics commands
            // below.
            String type = extend.getType(brdName, gponBoard);
            // 5.3.2
            extend.collectSoftErr(slot);
            Map<String, List<String>> ontConfigDict = ontLst.get(0);

            if (portDict.get(slot) != null) {
                for (String port : portDict.get(slot)) {
                    // Clearing first means the display statistics at the end of this port's loop
                    // covers counts gathered since the clear, across the register-info and
                    // ONT-load commands.
                    String msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "clear statistics %s 0/%s %s", type, slot, port));
                    setEcho(String.format(Locale.ENGLISH, "clear statistics %s 0/%s %s", type, slot, port), msg);

                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display ont register-info %s 0/%s/%s", type, slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display ont register-info %s 0/%s/%s", type, slot, port), msg);

                    List<String> ontConfigLst = getOntCfgLst(ontConfigDict, slot, port);
                    if (ontConfigLst != null) {
                        for (String ont : ontConfigLst) {
                            msg = CommandHelper.sendCommand(context, agent,
                                    String.format(Locale.ENGLISH, ONTLOAD, slot, port, ont));
                            setEcho(String.format(Locale.ENGLISH, ONTLOAD, slot, port, ont), msg);

                            msg = CommandHelper.sendCommand(context, agent,
                                    String.format(Locale.ENGLISH, "display ont-load result 0/%s %s %s",
                                            slot, port, ont));
                            setEcho(String.format(Locale.ENGLISH, "display ont-load result 0/%s %s %s",
                                    slot, port, ont), msg);

                            msg = CommandHelper.sendCommand(context, agent,
                                    String.format(Locale.ENGLISH, ONTFAIL, slot, port, ont));
                            setEcho(String.format(Locale.ENGLISH, ONTFAIL, slot, port, ont), msg);
                        }
                    }

                    msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, "display statistics %s 0/%s %s", type, slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display statistics %s 0/%s %s", type, slot, port), msg);
                }
            }
            // Called again after the port work, so each non-skipped board gets soft-error output
            // both before and after its ports.
            extend.collectSoftErr(slot);
        }

        // 5.3.6~5.3.21
        collectOntFlashInfo();
    }

    private void enterDiagnose() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
    }

    private void collectCpuMemElabel(String slot) throws SendFailException, StopCollectExceptiopn {
        // Two CPU and memory samples about one second apart, followed by a twenty-second wait for
        // the asynchronous elabel, so each board adds at least 22 seconds.
        for (int i = 0; i < 2; i++) {
            String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display cpu 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display cpu 0/%s", slot), msg);

            msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, "display mem 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display mem 0/%s", slot), msg);
            Utils.sleep(1000);
        }
        String msg;
        msg = CommandHelper.sendAsyncCommand(context, agent, String.format(Locale.ENGLISH, "display elabel 0/%s", slot),
                scriptResponse);
        // The elabel reply is echoed only after this wait.
        Utils.sleep(20000);
        setEcho(String.format(Locale.ENGLISH, "display elabel 0/%s", slot), msg);
    }

    /*
     *********************************5.5 Collect the SU mode information*********************************
     */
    /**
     * collectSuInfo : collect su info
     *
     * @param boardLst First param
     * @param llidDict Second param
     * @throws SendFailException fail exception
     * @throws StopCollectExceptiopn sto collect exception
     */
    public void collectSuInfo(List<List<String>> boardLst, Map<String, List<String>> llidDict)
            throws SendFailException, StopCollectExceptiopn {
        // Sends the port and ONT-list commands again before SU mode is entered.
        Map<String, List<String>> portDict = getPortId(boardLst);
        List<Map<String, List<String>>> ontLst = getOntId(boardLst, portDict);
        LOGGER.error("ontLst: {}", ontLst);

        // If SU mode cannot be entered the whole stage returns, and the LLID map from
        // checkInterfaceInfo goes unused.
        if (!CommandHelper.enterSuMode(scriptResponse, context, agent)) {
            return;
        }

        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            // True skips the board before any LLID or board-specific step.
            if (checkIfContinue(slot, brdName)) {
                continue;
            }

            List<String> portLst = portDict.get(slot);
            if (portLst != null) {
                for (String port : portLst) {
                    // The LLID map is keyed 0/slot/port like the ONT map, so getOntCfgLst works on
                    // it as well.
                    List<String> llidLst = getOntCfgLst(llidDict, slot, port);
                    if (llidLst != null) {
                        // 5.5.1 collect ll id info
                        extend.collectLlidMsg(port, llidLst);
                    }
                }
            }

            // 板名全（GPU）有端口num*8
            // 板名全（GUG）有端口num*4
            // 板名(GPB)端口等于num
            if ((!ponBrdMore8.contains(brdName)) && (!ponBrdMore4.contains(brdName))
                    && (!ponBrdEqual.contains(brdName)) && (!eponBoard.contains(brdName))) {
                // A board in none of the three named lists and not in eponBoard has transparent
                // mode turned off and skips the board-specific steps; this includes GPON boards
                // outside those lists, since gponBoard is not checked here.
                CommandHelper.transparentOff(scriptResponse, context, agent);
                continue;
            }

            // Board-specific steps use the ONT map rebuilt at the start of this method, not the
            // one from execute.
            Map<String, List<String>> ontConfigDict = ontLst.get(0);
            if (portLst != null) {
                // 5.5.2~5.5.4 s.63 config check
                extend.checkSendMsg(brdName, portLst);

                collectMsgByBrd(ontConfigDict, slot, brdName, portLst);

                // 5.5.17
                extend.collectCamAndUserMsg();
            }
        }
    }

    /**
     * Short-circuit order matters: transparentOn is tried only for boards checkBoard accepts, and
     * transInvalidMsgCheck only after transparentOn succeeds; either returning false skips the
     * board.
     */
    private boolean checkIfContinue(String slot, String brdName) throws SendFailException, StopCollectExceptiopn {
        if (extend.checkBoard(brdName, gponBoard, eponBoard)) {
            return true;
        }
        return !CommandHelper.transparentOn(scriptResponse, context, agent, slot)
                || !CommandHelper.transInvalidMsgCheck(scriptResponse, context, agent);
    }

    private void collectMsgByBrd(Map<String, List<String>> ontConfigDict, String slot, String brdName,
            List<String> portLst) throws SendFailException,
            StopCollectExceptiopn {
        // GPON boards send the save-fail command once per board, then per-port commands; all other
        // boards take the per-port XEMAC branch.
        if (gponBoard.contains(brdName)) {
            //5.5.15 GPON单板
            String msg = CommandHelper.sendAsyncCommandSB(context, agent, "omci show save-fail 100",
                    "-i 3 -c 150");
            setEcho("omci show save-fail 100", msg);
            // Each port's oltid comes from getOltid with the board name and the full port list,
            // and it addresses the commands for that port.
            for (String port : portLst) {
                // 5.5.5
                int oltid = extend.getOltid(brdName, portLst, port);

                // 5.5.6,5.5.7,5.5.8,5.5.9,5.5.10,5.5.11,5.5.12,5.5.16,5.5.18,5.5.19
                extend.collectMsgByBrdName(brdName, oltid);

                // ont-cfg配置信息
                List<String> ontConfigLst = getOntCfgLst(ontConfigDict, slot, port);
                if (ontConfigLst != null) {
                    // Skipped when the port has no key in the ONT map.
                    extend.collectOntCfgInfo(oltid, ontConfigLst);
                }
            }
        } else {
            //5.5.13 非GPON单板
            for (String port : portLst) {
                // 5.5.5
                int oltid = extend.getOltid(brdName, portLst, port);

                // 5.5.13,5.5.14
                extend.collectXemacMsg(brdName, oltid);

                // ont-cfg配置信息
                List<String> ontConfigLst = getOntCfgLst(ontConfigDict, slot, port);
                for (String ont : ontConfigLst) {
                    // Addresses the ONT by oltid and ONT id rather than by slot and port.
                    String msg = CommandHelper.sendCommand(context, agent,
                            String.format(Locale.ENGLISH, ONTCFGINFO, oltid, ont));
                    setEcho(String.format(Locale.ENGLISH, ONTCFGINFO, oltid, ont), msg);
                }
            }
        }
    }

    /**
     * Builds the 0/slot/port key and returns the mapped list, which is null when the key is
     * missing; an empty map instead yields a new empty list, so slot 3 and port 1 look up 0/3/1.
     */
    private List<String> getOntCfgLst(Map<String, List<String>> ontConfigDict, String slot, String port) {
        String ontPort = String.format(Locale.ENGLISH, FORMAT, slot, port);
        List<String> ontConfigLst;
        if (!ontConfigDict.isEmpty()) {
            ontConfigLst = ontConfigDict.get(ontPort);
        } else {
            ontConfigLst = new ArrayList<>();
        }
        return ontConfigLst;
    }

}
