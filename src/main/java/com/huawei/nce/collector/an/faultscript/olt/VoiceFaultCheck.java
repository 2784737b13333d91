/*
 * Collects voice fault diagnostics from an access device over a CLI session, for one port, one
 * slot or one MG interface. execute first reads FRAME, SLOT, PORT and MGID from the script
 * parameters into fields. It then runs the version, patch and board displays. For MA56 versions
 * only, it matches user "add" lines in the current configuration to find the user type, MG id and
 * linkset id, and from these runs the H.248 or SIP interface command set, the linkset commands and
 * one per-type port collector. Every command and its output is passed to setEcho, and because
 * frame, slot and port are shared fields, setInputParam must run before any collector.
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
import com.huawei.nce.inspectan.util.Utils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * AN device voice fault check script
 */
public class VoiceFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VoiceFaultCheck.class);

    /**
     * Compared with the protocol string that the extend helper returns; either value, or "all",
     * turns on the matching interface command set in execute.
     */
    private static final String SIP = "sip";
    private static final String H248 = "h248";
    /**
     * Mode commands. Each collector that enters one of these modes later sends quit to leave it
     * before it enters the next mode.
     */
    private static final String ESL = "esl user";
    private static final String PSTN = "pstnport";
    /**
     * Per-port templates are filled with slot then port. The frame position is a literal 0, so the
     * FRAME parameter affects only the configuration regex in execute and none of these commands.
     */
    private static final String PSTNSTA = "display pstn state 0/%s/%s";
    private static final String PSTNATTR = "display pstnport attribute 0/%s/%s";
    private static final String PSTNELE = "display pstnport electric 0/%s/%s";
    private static final String PSTNKC = "display pstnport kc 0/%s/%s";
    private static final String PRTNPRO = "display pstnport prohibit 0/%s/%s";
    /**
     * Test mode must be entered before the pots tests below. Each test is followed by a 10-second
     * pause before the next command.
     */
    private static final String TEST = "test";
    private static final String LOOPLINE = "pots loop-line-test 0/%s/%s";
    private static final String CIRCUIT = "pots circuit-test 0/%s/%s";
    /**
     * A dial-tone test run in out-of-service test mode. sippstnuserCollect also sends a
     * ringback-tone variant written inline.
     */
    private static final String SIGNAL = "pots signal-tone-test 0/%s/%s signal-tone dial-tone test-mode out-of-service";
    private static final String BRAPORT = "braport";
    private static final String BRASTATE = "display bra state 0/%s/%s";
    private static final String BRAATTR = "display braport attribute 0/%s/%s";
    private static final String BRA12 = "display braport l2monitor state 0/%s/%s";
    private static final String BRAPOWER = "display braport power-state 0/%s/%s";
    private static final String BRAALARM = "display braport alarm 0/%s/%s";
    private static final String E1 = "display e1 state 0/%s/%s";
    /**
     * Takes only the slot. The E1port templates after it take only the port, because they are sent
     * inside the interface mode that this command enters.
     */
    private static final String INTEREDT = "interface edt 0/%s";
    private static final String E1ALARM = "display e1port alarm %s";
    private static final String E1ATTR = "display e1port attribute %s";
    private static final String E1CRC = "display e1port crc-alarm-threshold %s";
    private static final String E112 = "display e1port l2monitor state %s";
    private static final String E1LINE = "display e1port line-code %s";
    private static final String E1PCM = "display e1port pcm-alarm %s";
    /**
     * Shared by all three SIP user collectors, each of which sends it while still in esl user
     * mode.
     */
    private static final String SIPREG = "display sipuser reg-state 0/%s/%s";
    /**
     * MG and DIGIT are sent by both the H.248 and the SIP interface command sets.
     */
    private static final String MG = "display mg-software parameter";
    private static final String DIGIT = "display digitmap-timer";
    private static final String REGEX = "\\b(\\w+)\\s+add\\s+";

    /**
     * Lower-case user type names. execute lower-cases the parsed type with Locale.ENGLISH before
     * checking membership, so the match holds whatever case the configuration uses and whatever
     * the default locale is.
     */
    List<String> h248List = Arrays.asList("mgpstnuser", "mgbrauser", "mgprauser");
    List<String> sipList = Arrays.asList("sippstnuser", "sipprauser", "sipbrauser");
    /**
     * Set by setInputParam from the FRAME, SLOT and PORT keys; a missing key leaves null. Whether
     * port is null decides which configuration regex execute uses and whether collectVoiceMsg runs
     * any per-port collector.
     */
    String frame;
    String slot;
    String port;

    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        // The helper is built from this script's scriptResponse, context and agent, so its
        // commands run on the same session.
        VoiceFaultCheckExtend extend = new VoiceFaultCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER,"VoiceFaultCheck start collect...", context);
        try {
            // Must come first, because it fills frame, slot and port, which every later template
            // and regex reads. The returned MG id is null when MGID was not supplied.
            String mgid = setInputParam(context);
            // beSureConfigMode runs inside collectVersion before any command this script sends.
            String version = collectVersion();
            String msg = collectPatch();
            String boardMsg = collectBrd0(msg);
            // Board numbers come from the display board 0 output and are handed to the extend
            // helper's first collection step.
            List<String> boardLst = getBrdLst(boardMsg);
            String type;
            String linksetid;
            // Only version output that contains MA56 leads on to the voice commands. For any other
            // version, execute stops after the board display and logs no end message.
            if (version.contains("MA56")) {
                extend.collectFirMsg(boardLst);
                // type and linksetid start as empty strings rather than null. This lets the
                // toLowerCase calls below and the empty-string check in collectMgbpInfo work when
                // no configuration line matches.
                type = "";
                linksetid = "";
                // typeLst stays empty unless both the MG id and the port are absent.
                List<List<String>> typeLst = new ArrayList<>();
                msg = getTypeMsg();

                // Find the user "add" lines in the configuration to get user type, MG id and linkset id
                if (mgid == null && port != null) {
                    // Port given, MG id not. The three groups are read as user type, MG id and
                    // optional linkset id. Example with frame 0, slot 1, port 3 and the line
                    // "mgpstnuser add 0/1/3 0" followed by a line not starting with a digit: type
                    // becomes mgpstnuser, mgid becomes 0 and linksetid becomes "". With no match,
                    // all three keep their defaults and mgid stays null.
                    List<String> typeMsg = Utils.findAllGroups(msg,
                            "\\b(\\w+)\\s+add\\s+" + frame + "/" + slot + "/" + port + "\\s+(\\d+)\\s*(\\d*)");
                    if (!typeMsg.isEmpty()) {
                        type = typeMsg.get(0);
                        mgid = typeMsg.get(1);
                        linksetid = typeMsg.get(2);
                    }
                } else if (mgid != null && port == null) {
                    // MG id given, port not. The port position accepts any digits, but the
                    // supplied MG id must follow it, so the groups give the user type and linkset
                    // id of a user on this slot under that MG.
                    List<String> typeMsg = Utils.findAllGroups(msg,
                            "\\b(\\w+)\\s+add\\s+" + frame + "/" + slot + "/\\d+\\s+" + mgid + "\\s*(\\d*)");
                    type = typeMsg.get(0);
                    linksetid = typeMsg.get(1);
                } else if (mgid != null) {
                    // Both given: the exact port and MG id must match. Only type and linkset id
                    // are read, and mgid keeps the input value.
                    List<String> typeMsg = Utils.findAllGroups(msg,
                            "\\b(\\w+)\\s+add\\s+" + frame + "/" + slot + "/" + port + "\\s+" + mgid + "\\s*(\\d*)");
                    if (!typeMsg.isEmpty()) {
                        type = typeMsg.get(0);
                        linksetid = typeMsg.get(1);
                    }
                } else {
                    // Neither given. Each matching user line on the slot yields one inner list of
                    // type, MG id and linkset id, which excuteH248 and excuteSip read by index.
                    // type stays empty, so the interface sets run here only when the protocol is
                    // h248, sip or all.
                    typeLst = Utils.findAllGroupsList(msg,
                            "\\b(\\w+)\\s+add\\s+" + frame + "/" + slot + "/\\d+\\s+(\\d+)\\s*(\\d*)");
                }

                // The protocol can turn on a command set even when type is empty or belongs to the
                // other family. With "all", both the H.248 and the SIP set run, H.248 first.
                String protocol = extend.collectCommonMsg();
                if (h248List.contains(type.toLowerCase(Locale.ENGLISH)) || H248.equals(protocol)
                        || "all".equals(protocol)) {
                    excuteH248(mgid, typeLst);
                }

                if (sipList.contains(type.toLowerCase(Locale.ENGLISH)) || SIP.equals(protocol)
                        || "all".equals(protocol)) {
                    excuteSip(mgid, typeLst);
                }

                // The linkset and per-port collection runs after the interface sets, using the
                // type and linkset id parsed above.
                collectVoiceMsg(type, linksetid);
                logInfo(LOGGER,"VoiceFaultCheck end collect...", context);
            }
        } catch (IngestConnectionException e) {
            // Only IngestConnectionException is turned into SEND_COMMAND_FAIL and a message here.
            // SendFailException and StopCollectExceptiopn leave execute and go to its caller.
            catchErrMsg(e);
        }
    }

    private List<String> getBrdLst(String boardMsg) {
        // Case-insensitive. It keeps lines with a number, then a board name of H plus a digit and
        // more non-space characters, then a status ending in normal, optionally joined by
        // underscores, and captures the leading number.
        String regex = "(?i)\\b(\\d+)\\s+H\\d+\\S+\\s+\\S{0,}_{0,}normal\\b";
        return Utils.findAllGroups(boardMsg, regex);
    }

    private String getTypeMsg() throws SendFailException, StopCollectExceptiopn {
        // The full configuration is fetched with the asynchronous send. Its text is what execute
        // matches the user "add" lines against.
        String msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        return msg;
    }

    /**
     * Stores the exception message both in the log and as the script's error message, next to the
     * send-failure code.
     */
    private void catchErrMsg(IngestConnectionException e) {
        LOGGER.error("send ssh exception: {}", e.getMessage());
        scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
        scriptResponse.setErrorMsg(e.getMessage());
    }

    private String collectBrd0(String msg) throws SendFailException, StopCollectExceptiopn {
        String boardMsg = CommandHelper.sendCommand(context, agent,  "display board 0");
        setEcho("display board 0", boardMsg);
        return boardMsg;
    }

    private String collectVersion() throws SendFailException, StopCollectExceptiopn {
        // Runs before the display version command, which makes it the first step of every
        // execution.
        CommandHelper.beSureConfigMode(scriptResponse, context, agent);
        String version = CommandHelper.sendCommand(context, agent,  "display version");
        setEcho("display version", version);
        return version;
    }

    private String collectPatch() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  "display patch all");
        setEcho("display patch all", msg);
        return msg;
    }

    /**
     * With an MG id, the SIP set runs once. Otherwise it runs once per typeLst entry, using index
     * 1, the MG id. Entries are neither filtered by user type nor deduplicated: two users under MG
     * 0 run the set twice for 0, and an empty typeLst runs nothing.
     */
    private void excuteSip(String mgid, List<List<String>> typeLst) throws SendFailException, StopCollectExceptiopn {
        if (mgid != null) {
           excuteSipCommond(mgid);
        } else {
            for (List<String> list : typeLst) {
                String mg = list.get(1);
                excuteSipCommond(mg);
            }
        }
    }

    /**
     * Same dispatch as excuteSip, but for the H.248 command set. When mgid is null, each
     * configuration entry's MG id is used, whatever the user type.
     */
    private void excuteH248(String mgid, List<List<String>> typeLst) throws SendFailException, StopCollectExceptiopn {
        if (mgid != null) {
            excuteH248Commond(mgid);
        } else {
            for (List<String> list : typeLst) {
                String mg = list.get(1);
                excuteH248Commond(mg);
            }
        }
    }

    /**
     * Reads the AN_VOICE_FAULT_CHECK entry of the parameter map and splits it into keys with
     * Utils.getStringToMap. It stores FRAME, SLOT and PORT in the fields and returns MGID. Map.get
     * gives null for an absent key, and those nulls are how execute tells which identifiers were
     * supplied.
     */
    private String setInputParam(IContext context) {
        AnScriptContext anScriptContext = Utils.transformIContext(context);
        Map<String, String> param = anScriptContext.getParamMap();
        String singleParam = param.get("AN_VOICE_FAULT_CHECK");
        Map<String, String> paramMap = Utils.getStringToMap(singleParam);
        frame = paramMap.get("FRAME");
        slot = paramMap.get("SLOT");
        port = paramMap.get("PORT");
        String mgid = paramMap.get("MGID");
        LOGGER.info("VoiceFaultCheck, param is: {}", param);
        LOGGER.info("VoiceFaultCheck, frame is: {}, slot is: {}, port is: {}, mgid is: {}",
                frame, slot, port, mgid);
        return mgid;
    }

    /**
     * Linkset commands come first, then at most one per-type collector, because type holds one
     * value and each check is a case-insensitive equality. Without a port, or with an empty type,
     * only the linkset step and undo scroll run.
     */
    private void collectVoiceMsg(String type, String linksetid) throws SendFailException, StopCollectExceptiopn {
        collectMgbpInfo(type, linksetid);

        if (port != null) {
            if ("mgpstnuser".equalsIgnoreCase(type)) {
                mgpstnuserCollect();
            }

            if ("mgbrauser".equalsIgnoreCase(type)) {
                mgbrauserCollect();
            }

            if ("mgprauser".equalsIgnoreCase(type)) {
                mgprauserCollect();
            }

            if ("sippstnuser".equalsIgnoreCase(type)) {
                sippstnuserCollect();
            }

            if ("sipbrauser".equalsIgnoreCase(type)) {
                sipbrauserCollect();
            }

            if ("sipprauser".equalsIgnoreCase(type)) {
                sipprauserCollect();
            }
        }

        // Sent at the end whichever collector ran, including when none did.
        String msg = CommandHelper.sendCommand(context, agent,  "undo scroll");
        setEcho("undo scroll", msg);
    }

    private void collectMgbpInfo(String type, String linksetid) throws SendFailException, StopCollectExceptiopn {
        // Only BRA and PRA H.248 users get linkset commands. An empty linksetid, left when the
        // configuration line had no trailing number or nothing matched, skips them.
        if (("mgbrauser".equalsIgnoreCase(type) || "mgprauser".equalsIgnoreCase(type)) && !"".equals(linksetid)) {
            collectLinkSetId(linksetid);
        }
    }

    /**
     * Goes through three modes in order: esl user for the user displays, pstnport for the port
     * displays, and test for the pots tests. Each mode is closed with quit before the next, so a
     * new command must be placed inside the mode it needs. The fixed pauses add up to 30 seconds,
     * 10 after each of the loop-line, circuit and signal tests.
     */
    private void mgpstnuserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  "esl user");
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH,"display mgpstnuser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH,"display mgpstnuser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH,"display mgpstnuser attribute 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH,"display mgpstnuser attribute 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  PSTN);
        setEcho(PSTN, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNSTA, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNSTA, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNATTR, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNATTR, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNELE, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNELE, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNKC, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNKC, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PRTNPRO, slot, port));
        setEcho(String.format(Locale.ENGLISH, PRTNPRO, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  TEST);
        setEcho(TEST, msg);
        collectLoopLine();
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, CIRCUIT, slot, port));
        // The pause comes after the output has been read. It delays the next command, not the text
        // passed to setEcho.
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, CIRCUIT, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, SIGNAL, slot, port));
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, SIGNAL, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * The E1 state is read before esl user is entered. After quit, interface edt 0/slot enters the
     * mode in which the E1port displays take only the port number, and the final quit leaves that
     * mode.
     */
    private void sipprauserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1, slot, port));
        setEcho(String.format(Locale.ENGLISH, E1, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  ESL);
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sipprauser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sipprauser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sipprauser attribute 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sipprauser attribute 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, SIPREG, slot, port));
        setEcho(String.format(Locale.ENGLISH, SIPREG, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, INTEREDT, slot));
        setEcho(String.format(Locale.ENGLISH, INTEREDT, slot), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1ALARM, port));
        setEcho(String.format(Locale.ENGLISH, E1ALARM, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1ATTR, port));
        setEcho(String.format(Locale.ENGLISH, E1ATTR, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1CRC, port));
        setEcho(String.format(Locale.ENGLISH, E1CRC, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E112, port));
        setEcho(String.format(Locale.ENGLISH, E112, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1LINE, port));
        setEcho(String.format(Locale.ENGLISH, E1LINE, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1PCM, port));
        setEcho(String.format(Locale.ENGLISH, E1PCM, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * User and SIP registration displays in esl user mode, then the braport displays; each mode
     * ends with quit. No pots line tests run for BRA users.
     */
    private void sipbrauserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  ESL);
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sipbrauser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sipbrauser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sipbrauser attribute 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sipbrauser attribute 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, SIPREG, slot, port));
        setEcho(String.format(Locale.ENGLISH, SIPREG, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  BRAPORT);
        setEcho(BRAPORT, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRASTATE, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRASTATE, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAATTR, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAATTR, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRA12, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRA12, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAPOWER, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAPOWER, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAALARM, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAALARM, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * Same mode order as mgpstnuserCollect, with the SIP registration state added in esl user
     * mode. In test mode it runs the loop-line test twice and adds a ringback-tone test, so there
     * are five 10-second pauses, 50 seconds in all.
     */
    private void sippstnuserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  ESL);
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sippstnuser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sippstnuser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display sippstnuser attribute 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display sippstnuser attribute 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, SIPREG, slot, port));
        setEcho(String.format(Locale.ENGLISH, SIPREG, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  PSTN);
        setEcho(PSTN, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNSTA, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNSTA, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNATTR, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNATTR, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNELE, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNELE, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PSTNKC, slot, port));
        setEcho(String.format(Locale.ENGLISH, PSTNKC, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, PRTNPRO, slot, port));
        setEcho(String.format(Locale.ENGLISH, PRTNPRO, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  TEST);
        setEcho(TEST, msg);
        collectLoopLine();
        collectLoopLine();
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, CIRCUIT, slot, port));
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, CIRCUIT, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, SIGNAL, slot, port));
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, SIGNAL, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "pots signal-tone-test 0/%s/%s ringback-tone dial-tone test-mode out-of-service", slot, port));
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, "pots signal-tone-test 0/%s/%s ringback-tone dial-tone test-mode out-of-service", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * The caller must already have sent TEST. Callers send quit only after the remaining tests, so
     * the session is still in test mode when this returns.
     */
    private void collectLoopLine() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, LOOPLINE, slot, port));
        Utils.sleep(10000L);
        setEcho(String.format(Locale.ENGLISH, LOOPLINE, slot, port), msg);
    }

    /**
     * Same sequence as sipprauserCollect without the SIP registration display: E1 state, esl user
     * displays, quit, then the E1port displays inside interface edt.
     */
    private void mgprauserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1, slot, port));
        setEcho(String.format(Locale.ENGLISH, E1, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  ESL);
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display mgprauser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display mgprauser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display mgprauser attribute 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display mgprauser attribute 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, INTEREDT, slot));
        setEcho(String.format(Locale.ENGLISH, INTEREDT, slot), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1ALARM, port));
        setEcho(String.format(Locale.ENGLISH, E1ALARM, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1ATTR, port));
        setEcho(String.format(Locale.ENGLISH, E1ATTR, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1CRC, port));
        setEcho(String.format(Locale.ENGLISH, E1CRC, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E112, port));
        setEcho(String.format(Locale.ENGLISH, E112, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1LINE, port));
        setEcho(String.format(Locale.ENGLISH, E1LINE, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, E1PCM, port));
        setEcho(String.format(Locale.ENGLISH, E1PCM, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * Shows only the basic user display in esl user mode, with no attribute display, then the same
     * braport displays as sipbrauserCollect.
     */
    private void mgbrauserCollect() throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  ESL);
        setEcho(ESL, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display mgbrauser 0/%s/%s", slot, port));
        setEcho(String.format(Locale.ENGLISH, "display mgbrauser 0/%s/%s", slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
        msg = CommandHelper.sendCommand(context, agent,  BRAPORT);
        setEcho(BRAPORT, msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRASTATE, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRASTATE, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAATTR, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAATTR, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRA12, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRA12, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAPOWER, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAPOWER, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, BRAALARM, slot, port));
        setEcho(String.format(Locale.ENGLISH, BRAALARM, slot, port), msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * Enters sigtran mode and shows the attribute, state and statistics for the linkset id, then
     * the same three displays for the link using the same id. It ends with config rather than quit
     * before the per-port collectors start.
     */
    private void collectLinkSetId(String linksetid) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  "sigtran");
        setEcho("sigtran", msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-linkset attribute %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-linkset attribute %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-linkset state %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-linkset state %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-linkset statistics %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-linkset statistics %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-link attribute %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-link attribute %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-link state %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-link state %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "display iua-link statistics %s", linksetid));
        setEcho(String.format(Locale.ENGLISH, "display iua-link statistics %s", linksetid), msg);
        msg = CommandHelper.sendCommand(context, agent,  "config");
        setEcho("config", msg);
    }

    /**
     * Lists all H.248 interfaces, then enters interface h248 for the given MG id. The displays
     * that follow apply inside that interface until the closing quit. For each MG id this is
     * called with, the global "display if-h248 all" is sent again.
     */
    private void excuteH248Commond(String mgid) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  "display if-h248 all");
        setEcho("display if-h248 all", msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "interface h248 %s", mgid));
        setEcho(String.format(Locale.ENGLISH, "interface h248 %s", mgid), msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-h248 state");
        setEcho("display if-h248 state", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-h248 attribute");
        setEcho("display if-h248 attribute", msg);
        msg = CommandHelper.sendCommand(context, agent,  MG);
        setEcho(MG, msg);
        msg = CommandHelper.sendCommand(context, agent,  "display mg-ringmode attribute");
        setEcho("display mg-ringmode attribute", msg);
        msg = CommandHelper.sendCommand(context, agent,  DIGIT);
        setEcho(DIGIT, msg);
        msg = CommandHelper.sendCommand(context, agent,  "display voice-para running");
        setEcho("display voice-para running", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-h248 config-consistent");
        setEcho("display if-h248 config-consistent", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display auth");
        setEcho("display auth", msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }

    /**
     * Lists all SIP interfaces, then enters interface sip for the MG id and shows its state and
     * its config and running attributes and parameters. The closing quit leaves the interface so
     * the next call or collector starts from the previous mode.
     */
    private void excuteSipCommond(String mgid) throws SendFailException, StopCollectExceptiopn {
        String msg = CommandHelper.sendCommand(context, agent,  "display if-sip all");
        setEcho("display if-sip all", msg);
        msg = CommandHelper.sendCommand(context, agent,  String.format(Locale.ENGLISH, "interface sip %s", mgid));
        setEcho(String.format(Locale.ENGLISH, "interface sip %s", mgid), msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-sip state");
        setEcho("display if-sip state", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-sip attribute config");
        setEcho("display if-sip attribute config", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-sip attribute running");
        setEcho("display if-sip attribute running", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display if-sip config-consistent");
        setEcho("display if-sip config-consistent", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display mg-software strpara running");
        setEcho("display mg-software strpara running", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display mg-software strpara config");
        setEcho("display mg-software strpara config", msg);
        msg = CommandHelper.sendCommand(context, agent,  "display mg-digitmap-group");
        setEcho("display mg-digitmap-group", msg);
        msg = CommandHelper.sendCommand(context, agent,  MG);
        setEcho(MG, msg);
        msg = CommandHelper.sendCommand(context, agent,  "display ringmode");
        setEcho("display ringmode", msg);
        msg = CommandHelper.sendCommand(context, agent,  DIGIT);
        setEcho(DIGIT, msg);
        msg = CommandHelper.sendCommand(context, agent,  "display sip-auth");
        setEcho("display sip-auth", msg);
        msg = CommandHelper.sendCommand(context, agent,  "quit");
        setEcho("quit", msg);
    }
}
