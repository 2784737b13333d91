/*
 * Collects diagnostic output for a video (IGMP multicast) fault on an access device. It sends a
 * long series of CLI commands through the script agent and records each reply with setEcho.
 * execute drives the run: it reads slot, port, ONT, VLAN and group ids from the
 * AN_VIDEO_FAULT_CHECK parameter, then gathers version, board and configuration output. It then
 * walks boards, ports and service ports, taking service-port ids, program addresses and MAC
 * addresses from the replies to build later commands. VideoFaultCheckExtend, created per run,
 * sends further commands and supplies the MAC event list, IGMP VLAN config text and upstream port
 * text. slotId, portId, ontId and sourceAndProgramIpLst are shared fields, so setParam and
 * collectUserSrvPort must run before the methods that format commands from them.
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
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 视频故障收集
 *
 */
public class VideoFaultCheck extends AbsCollectItem {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VideoFaultCheck.class);

    /**
     * Formatted with a bare port id; collectPortStateMsg sends it twice per port around a 3 second
     * sleep, so two counter snapshots are captured.
     */
    private static final String PORTSTA = "display port statistics %s";

    /**
     * Takes slot, port and ONT id in that order; with slotId 1, portId 2 and ontId 5 it becomes
     * display statistics ont-line-quality 0/1 2 5.
     */
    private static final String ONTLINE = "display statistics ont-line-quality 0/%s %s %s";

    /**
     * Filled with each deduplicated service-port id in collectSrvportMsg; its reply is where the
     * service VLAN id is read from.
     */
    private static final String SERPORT = "display service-port %s";

    /**
     * Its reply supplies the IPv4 source address and the program name and address rows parsed in
     * collectUserSrvPort.
     */
    private static final String IGMPUSER = "display igmp user service-port %s";

    /**
     * Formatted with each program name parsed from the IGMP user reply.
     */
    private static final String IGMPPRG = "display igmp program member name %s";

    /**
     * 接口类型列表
     */
    List<String> ethType = Arrays.asList("scu", "mcu", "giu", "eth", "mpu");

    /**
     * Pon板卡列表
     */
    List<String> ponLst = new ArrayList<>();

    /**
     * 故障板卡所在槽位
     */
    String slotId;

    /**
     * 故障板卡所在端口
     */
    String portId;

    /**
     * 故障板卡所在的ontId
     */
    String ontId;

    /**
     * 视频service-port的vlanId
     */
    String vlanId;

    /**
     * 上行物理端口
     */
    String groupId;

    /**
     * 保存源地址和节目地址列表
     */
    List<List<String>> sourceAndProgramIpLst = new ArrayList<>();

    /**
     * Created anew at the start of each execute from the current scriptResponse, context and
     * agent, so it is null until execute runs.
     */
    VideoFaultCheckExtend extend;

    /**
     * Runs the whole collection in a fixed order, because later steps iterate lists filled by
     * earlier ones. Only IngestConnectionException is caught here; SendFailException and
     * StopCollectExceptiopn propagate to the caller and end the run at the failing command.
     */
    @Override
    public void execute() throws SendFailException, StopCollectExceptiopn {
        extend = new VideoFaultCheckExtend(scriptResponse, context, agent);
        logInfo(LOGGER, "VideoFaultCheck start collect...", context);
        // Parameters must be loaded before any command uses slotId, portId, ontId, vlanId or
        // groupId; colllectConfigInfo is the first such user.
        setParam(context);
        try {
            // 版本信息
            collectVerMsg();
            extend.collectPatch();

            // 板卡信息
            String boardMsg = extend.collectBorad0();
            // Matches rows with a numeric slot, a board name from the listed PON families and a
            // status of exactly Normal; whatever Utils.findAllGroups returns for them joins
            // ponLst, which later decides how each board's ports are parsed.
            List<String> ponBoard = Utils.findAllGroups(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+GP\\S+|H\\d+XG\\S+|H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
            // ponLst must be complete before collectBrdMsg checks board names against it.
            setPonLst(ponBoard);
            colllectConfigInfo();

            // 收集单板信息
            List<String> srvPortIdLst = new ArrayList<>();
            // Each match is a [slot, board name] pair; \S+ormal needs at least one character
            // before ormal, so both Normal and Abnormal rows are taken, unlike the PON filter
            // above.
            List<List<String>> boardLst = Utils.findAllGroupsList(boardMsg,
                    "(?i)\\b(\\d+)\\s+(H\\d+\\S+)\\s+\\S+ormal\\b");
            // Fills srvPortIdLst with the service-port ids found on every port of every listed
            // board, and runs the per-board interface commands.
            collectBrdMsg(srvPortIdLst, boardLst);

            // Removes repeats while keeping first-seen order, so a service-port id reported by
            // several ports is queried once; for ids 7, 9, 7 the list becomes 7, 9.
            List<String> srvPortLst = new ArrayList<>();
            for (String srvPortId : srvPortIdLst) {
                if (!srvPortLst.contains(srvPortId)) {
                    srvPortLst.add(srvPortId);
                }
            }
            List<String> programIpLst = new ArrayList<>();
            List<String> macEventLst = extend.getMacEventLst();
            // Copied so that the MACs appended per service port go into a new list rather than
            // into the list returned by extend.
            List<String> macAddLst = new ArrayList<>(macEventLst);

            // Read at this point, after the earlier extend calls, and only used further down:
            // cfgVlanMsg by collectDiagnoseMsg and upPortMsg by getIgmpVlanLst.
            String cfgVlanMsg = extend.getCfgVlanMsg();
            String upPortMsg = extend.getUpportMsg();

            // Must run before collectMacMsg and the multicast methods, because it fills
            // programIpLst, sourceAndProgramIpLst and macAddLst, which they iterate.
            collectSrvportMsg(srvPortLst, programIpLst, macAddLst);
            collectMacMsg(macAddLst);

            // Example: 2 service ports with 3 programs each give 6 program addresses; with 2
            // upstream rows this sends 12 flow-statistic commands.
            List<List<String>> igmpVlanLst = getIgmpVlanLst(programIpLst, upPortMsg);

            // Sends the diagnose-mode commands and returns the IGMP proxy or snooping VLAN ids
            // parsed from cfgVlanMsg.
            List<String> cfgVlanLst = collectDiagnoseMsg(cfgVlanMsg);
            collectComplexCmd(boardLst, srvPortLst);
            collectCfgVlanMsg(programIpLst, cfgVlanLst);
            collectIgmpVlanMsg(igmpVlanLst);
            // config is sent last, after the diagnose command and the rtp stream commands, and its
            // echo is recorded like every other.
            String msg = CommandHelper.sendCommand(context, agent, "config");
            setEcho("config", msg);

            logInfo(LOGGER, "VideoFaultCheck end collect...", context);
        } catch (IngestConnectionException e) {
            // 捕捉ssh异常
            catchErrMsg(e);
        }
    }

    /**
     * 收集service-port相关信息
     *
     * @param srvPortLst service-portId列表
     * @param programIpLst 节目ip列表
     * @param macAddLst mac地址列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn 发包disconnect
     */
    private void collectSrvportMsg(List<String> srvPortLst, List<String> programIpLst, List<String> macAddLst)
            throws SendFailException, StopCollectExceptiopn {
        for (String srvPortId : srvPortLst) {
            // Each id is sent as display service-port, and the VLAN ID value in the reply is used
            // to query that VLAN; the same id then drives the IGMP user, MAC and traffic queries.
            String srvPortMsg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, SERPORT, srvPortId));
            setEcho(String.format(Locale.ENGLISH, SERPORT, srvPortId), srvPortMsg);

            // Only the first VLAN ID : n match in the reply is used.
            String serVlanId = Utils.find(srvPortMsg, "(?i)\\bVLAN\\s+ID\\s+:\\s*(\\d+)");
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display vlan %s", serVlanId));
            setEcho(String.format(Locale.ENGLISH, "display vlan %s", serVlanId), msg);
            // Per id the order is service-port, vlan, IGMP users with their program queries, then
            // the MAC, IGMP statistic and traffic queries.
            collectUserSrvPort(programIpLst, srvPortId);
            collectIgmpMsg(macAddLst, srvPortId);
        }
    }

    /**
     * 收集复杂命令
     *
     * @param boardLst 视频业务单板列表
     * @param srvPortLst serviceport参数列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn 发包disconnect
     */
    private void collectComplexCmd(List<List<String>> boardLst, List<String> srvPortLst) throws SendFailException,
            StopCollectExceptiopn {
        // 显示<OLT>系统安全日志
        extend.collectHashMsg();

        // debug端口镜像
        extend.collectDebugMsg(srvPortLst);

        //控制路由表空间(proxy/snooping ipv6) 软件错包统计
        extend.collectSoftErrMsg(boardLst, ponLst);

    }

    /**
     * 收集用于查询节目ip信息
     *
     * @param programIpLst 节目ip地址
     * @param srvPortId serviceport值
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectUserSrvPort(List<String> programIpLst, String srvPortId) throws SendFailException,
            StopCollectExceptiopn {
        // Lists the IGMP users on one service port, then records each program found there and
        // queries it by name.
        String userSrvPortMsg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, IGMPUSER, srvPortId));
        setEcho(String.format(Locale.ENGLISH, IGMPUSER, srvPortId), userSrvPortMsg);
        // 排除ipv6,目前只适应于ipv4的源地址
        String sourceIp = Utils.find(userSrvPortMsg,
                "(?i)Source\\s{0,}address\\s{0,}:\\s{0,}(\\d+\\.\\d+\\.\\d+\\.\\d+)");
        // Each match is [program name, program IPv4 address]: a non-space token, a number, then a
        // dotted address.
        List<List<String>> programLst = Utils.findAllGroupsList(userSrvPortMsg,
                "(?i)(\\S+)\\s*\\d+\\s*(\\d+\\.\\d+\\.\\d+\\.\\d+)");
        for (List<String> nameAndIp : programLst) {
            String programIp = nameAndIp.get(1);
            List<String> ipLst = Arrays.asList(sourceIp, programIp);
            // sourceAndProgramIpLst is a field that is never cleared, so pairs accumulate across
            // all service ports and across repeated runs on the same object; programIpLst keeps
            // repeats too.
            sourceAndProgramIpLst.add(ipLst);
            programIpLst.add(programIp);
            String programName = nameAndIp.get(0);
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, IGMPPRG, programName));
            setEcho(String.format(Locale.ENGLISH, IGMPPRG, programName), msg);
        }
    }

    /**
     * 收集版本相关信息
     *
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectVerMsg() throws SendFailException, StopCollectExceptiopn {
        // Puts the session into config mode before the first display command of the run.
        CommandHelper.beSureConfigMode(scriptResponse, context, agent);
        String verMsg = CommandHelper.sendCommand(context, agent, "display version");
        setEcho("display version", verMsg);
    }

    /**
     * 记录异常的错误信息
     *
     * @param e 捕捉异常信息
     */
    private void catchErrMsg(IngestConnectionException e) {
        // Logs the message, then marks the script response with SEND_COMMAND_FAIL and the same
        // message; execute then returns normally, and no further commands are sent.
        LOGGER.error("send ssh exception: {}", new Object[] {e.getMessage()});
        scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
        scriptResponse.setErrorMsg(e.getMessage());
    }


    /**
     * 获取igmp视频业务vlan和端口
     *
     * @param programIpLst 视频节目地址
     * @param upPortMsg 视频上行端口信息字符串
     * @return 视频业务vlan和端口列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private List<List<String>> getIgmpVlanLst(List<String> programIpLst, String upPortMsg) throws SendFailException,
            StopCollectExceptiopn {
        // Each match is [frame/slot/port, VLAN id] from the upstream port text; the trailing \S+
        // requires a third column. The parsed list is also returned for collectIgmpVlanMsg.
        List<List<String>> igmpVlanLst = Utils.findAllGroupsList(upPortMsg,
                "(?i)(\\d+/\\d+/\\d+)\\s*(\\d+)\\s*\\S+");
        // Sends one flow-statistic command per program address and per upstream row. The port
        // column is unused here, so a VLAN shared by two rows is queried twice for each address.
        for (String ip : programIpLst) {
            for (List<String> portAndVlan : igmpVlanLst) {
                String vlanId = portAndVlan.get(1);
                // 查看指定视频VLAN下某一个节目组播流流量的统计信息
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display multicast flow-statistic vlan %s ip %s", vlanId, ip));
                setEcho(String.format(Locale.ENGLISH, "display multicast flow-statistic vlan %s ip %s", vlanId, ip),msg);
            }

        }
        return igmpVlanLst;
    }

    /**
     * 收集MAC相关信息
     *
     * @param macAddLst mac地址列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectMacMsg(List<String> macAddLst) throws SendFailException, StopCollectExceptiopn {
        // Holds the event MACs from extend plus those parsed per service port, repeats included,
        // so a MAC seen twice is located twice.
        for (String macAdd : macAddLst) {
            String msg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display location %s", macAdd));
            setEcho(String.format(Locale.ENGLISH, "display location %s", macAdd), msg);
        }
    }


    /**
     * 根据输入的slotId，portId参数，收集响应的单板信息
     *
     * @param context 参数对象
     */
    private void setParam(IContext context) {
        // Parameters come from the AN_VIDEO_FAULT_CHECK entry of the script context's parameter
        // map, parsed into a second map by Utils.getStringToMap. Each id is whatever that map
        // holds under SLOT, PORT, ONTID, VLANID or GROUPID.
        AnScriptContext anScriptContext = Utils.transformIContext(context);
        Map<String, String> param = anScriptContext.getParamMap();
        String singleParam = param.get("AN_VIDEO_FAULT_CHECK");
        Map<String, String> paramMap = Utils.getStringToMap(singleParam);
        slotId = paramMap.get("SLOT");
        portId = paramMap.get("PORT");
        ontId = paramMap.get("ONTID");
        vlanId = paramMap.get("VLANID");
        groupId = paramMap.get("GROUPID");
        // A key absent from the map leaves its field null, and String.format writes such a value
        // as the text null in the commands built from it.
        LOGGER.info("VideoFaultCheck#####################, param is: {}", new Object[]{param});
        LOGGER.info("VideoFaultCheck#####################, slotId is: {}", new Object[]{slotId});
        LOGGER.info("VideoFaultCheck#####################, portId is: {}", new Object[]{portId});
        LOGGER.info("VideoFaultCheck#####################, ontId is: {}", new Object[]{ontId});
        LOGGER.info("VideoFaultCheck#####################, vlanId is: {}", new Object[]{vlanId});
        LOGGER.info("VideoFaultCheck#####################, groupId is: {}", new Object[]{groupId});

    }

    /**
     * 控制路由表空间 (proxy/snooping IPv6)
     *
     * @param cfgVlanMsg igmp配置vlan信息字符串
     * @return igmp/proxy snooping vlan视频业务vlanId
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private List<String> collectDiagnoseMsg(String cfgVlanMsg) throws SendFailException, StopCollectExceptiopn {
        // Enters diagnose mode first; every command below is sent after it.
        String msg = CommandHelper.sendCommand(context, agent, "diagnose");
        setEcho("diagnose", msg);
        // queue-config is sent three times, interleaved with the CPU, capture and message queries,
        // so the command runs at three points in the sequence.
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
        setEcho("display cpu-overload-control queue-config", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu");
        setEcho("display cpu", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu task top5-info");
        setEcho("display cpu task top5-info", msg);
        msg = CommandHelper.sendCommand(context, agent, "display capture statistics");
        setEcho("display capture statistics", msg);
        msg = CommandHelper.sendCommand(context, agent, "display compiling time active");
        setEcho("display compiling time active", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
        setEcho("display cpu-overload-control queue-config", msg);
        msg = CommandHelper.sendCommand(context, agent, "display msginfo all");
        setEcho("display msginfo all", msg);
        // lastwords goes through the asynchronous send with its own argument string, like the long
        // outputs in colllectConfigInfo.
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display lastwords all", "-i 3 -c 150");
        setEcho("display lastwords all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-msg-mapping");
        setEcho("display cpu-overload-control queue-msg-mapping", msg);
        msg = CommandHelper.sendCommand(context, agent, "display rtp multicast statistic instance 0");
        setEcho("display rtp multicast statistic instance 0", msg);
        msg = CommandHelper.sendCommand(context, agent, "display cpu-overload-control queue-config");
        setEcho("display cpu-overload-control queue-config", msg);
        // Returns the VLAN number from each row of cfgVlanMsg where it is followed by proxy or
        // snooping and then IGMP; the commands above do not affect this parse.
        return Utils.findAllGroups(cfgVlanMsg, "(?i)(\\d+)\\s{0,}(?:proxy|snooping)\\s{0,}IGMP");
    }

    /**
     * 收集配置vlan下视频业务节目组播源相关信息
     *
     * @param programIpLst 节目ip
     * @param cfgVlanLst 配置vlan视频业务
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectCfgVlanMsg(List<String> programIpLst, List<String> cfgVlanLst) throws SendFailException,
            StopCollectExceptiopn {
        // Sends one forwarding-table path query per configured VLAN and per program address, each
        // scoped to the parameter slot, port and ONT; 3 VLANs and 4 addresses send 12 commands.
        for (String cfgVlan : cfgVlanLst) {
            for (String programIp : programIpLst) {
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display multicast forwarding-table path vlan %s ip %s "
                                + "0/%s/%s ont %s", cfgVlan, programIp, slotId, portId, ontId));
                setEcho(String.format(Locale.ENGLISH, "display multicast forwarding-table path vlan %s ip %s "
                        + "0/%s/%s ont %s", cfgVlan, programIp, slotId, portId, ontId), msg);
            }
        }
    }

    /**
     * 收集视频业务的rtp流统计信息
     *
     * @param igmpVlanLst 视频业务vlan列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectIgmpVlanMsg(List<List<String>> igmpVlanLst) throws SendFailException, StopCollectExceptiopn {
        // For each upstream VLAN and each source/program pair, three commands run in order: start
        // the rtp stream statistic, display it, then undo it, so the statistic is removed again
        // once its output is captured. The port is always the parameter slot and port, not the
        // row's own port column.
        for (List<String> portAndVlan : igmpVlanLst) {
            String igmpVlanId = portAndVlan.get(1);
            for (List<String> sourceAndProgramIp : sourceAndProgramIpLst) {
                String sourceIp = sourceAndProgramIp.get(0);

                String programIp = sourceAndProgramIp.get(1);
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "rtp stream statistic vlan %s destination-ip %s "
                                + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId));
                setEcho(String.format(Locale.ENGLISH, "rtp stream statistic vlan %s destination-ip %s "
                        + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId), msg);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display rtp stream statistic vlan %s destination-ip %s "
                                + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId));
                setEcho(String.format(Locale.ENGLISH, "display rtp stream statistic vlan %s destination-ip %s "
                        + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId), msg);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "undo rtp stream statistic vlan %s destination-ip %s "
                                + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId));
                setEcho(String.format(Locale.ENGLISH, "undo rtp stream statistic vlan %s destination-ip %s "
                        + "source-ip %s port 0/%s/%s", igmpVlanId, programIp, sourceIp, slotId, portId), msg);
            }
        }
    }

    /**
     * 收集IGMP的相关信息
     *
     *  @param macAddLst mac地址列表
     * @param srvPortId serviceport值
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectIgmpMsg(List<String> macAddLst, String srvPortId) throws SendFailException,
            StopCollectExceptiopn {
        // 收集mac-address信息
        String macMsg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display mac-address service-port %s", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display mac-address service-port %s", srvPortId), macMsg);
        // Captures the fourth column of rows whose sixth column is a 0/slot/port location followed
        // by three more columns; these MACs are appended to macAddLst for collectMacMsg.
        List<String> macSrvLst = Utils.findAllGroups(macMsg,
                "\\S+\\s+\\S+\\s+\\S+\\s+(\\S+)\\s+\\S+\\s{0,}0\\s{0,}/\\d+\\s{0,}/\\d+\\s+\\S+\\s+\\S+\\s+\\S+");
        macAddLst.addAll(macSrvLst);
        // 查询某一个service-port上的IGMP消息和组播业务的综合统计信息
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display igmp statistic service-port %s", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display igmp statistic service-port %s", srvPortId), msg);
        // 显示指定用户端口下接入用户和视频频道的IGMP消息日志
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display igmp log service-port %s all", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display igmp log service-port %s all", srvPortId), msg);
        // 当前配置信息、当前业务流量、信息
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display current-configuration service-port %s", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display current-configuration service-port %s", srvPortId), msg);
        // The service-port id is also used as the traffic table index.
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display traffic table ip index %s", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display traffic table ip index %s", srvPortId), msg);
        msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "display traffic service-port %s", srvPortId));
        setEcho(String.format(Locale.ENGLISH, "display traffic service-port %s", srvPortId), msg);
    }

    /**
     * 收集单板相关信息
     *
     * @param srvPortIdLst service-port列表
     * @param boardLst 槽位和单板名称列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectBrdMsg(List<String> srvPortIdLst, List<List<String>> boardLst) throws SendFailException,
            StopCollectExceptiopn {
        // For each [slot, board name] pair, lists the board, queries each parsed port, then visits
        // the board's interface view.
        for (List<String> slotAndName : boardLst) {
            String slot = slotAndName.get(0);
            String brdName = slotAndName.get(1);
            String portMsg = CommandHelper.sendCommand(context, agent,
                    String.format(Locale.ENGLISH, "display board 0/%s", slot));
            setEcho(String.format(Locale.ENGLISH, "display board 0/%s", slot), portMsg);
            List<String> portIdLst;
            // A board whose name is in ponLst is parsed by rows of a port number followed by EPON
            // or GPON; any other board by rows of ten columns ending in online or offline.
            if (ponLst.contains(brdName)) {
                portIdLst = Utils.findAllGroups(portMsg, "(?i)(\\d+)\\s+(?:EPON|GPON)");
            } else {
                portIdLst = Utils.findAllGroups(portMsg,
                        "(?i)(\\d+)\\s+\\S+\\s+\\S+\\s+\\d+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+\\S+\\s+(?:online|offline)");
            }

            for (String port : portIdLst) {
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display igmp user port 0/%s/%s", slot, port));
                setEcho(String.format(Locale.ENGLISH, "display igmp user port 0/%s/%s", slot, port), msg);
                // 收集队列流量和丢包信息
                for (int i = 0; i < 3; i++) {
                    // Takes three snapshots of queue counters per port, each followed by a 5
                    // second sleep, so each port adds at least 15 seconds; a board with 16 ports
                    // adds at least 4 minutes.
                    msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                            "display statistics 0/%s/%s queue all", slot, port));
                    setEcho(String.format(Locale.ENGLISH, "display statistics 0/%s/%s queue all", slot, port), msg);
                    Utils.sleep(5 * 1000L);
                }
                String srvMsg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slot, port));
                setEcho(String.format(Locale.ENGLISH, "display service-port port 0/%s/%s", slot, port), srvMsg);
                // Takes the leading id from each row whose fifth field is a 0/slot/port location;
                // ids may repeat across ports and are deduplicated later in execute.
                List<String> servicePortIdLst =
                        Utils.findAllGroups(srvMsg, "(\\d+)\\s{0,}\\d+\\s{0,}\\S+\\s{0,}\\S+\\s{0,}0\\s{0,}/\\s{0,}\\d+\\s{0,}/\\s{0,}\\d+");
                srvPortIdLst.addAll(servicePortIdLst);
            }
            // Called even when no ports were parsed; for an Ethernet-type board it then only
            // enters and leaves the interface view.
            collectInterfaceInfo(brdName, slot, portIdLst);
        }
    }

    /**
     * 收集PON信息
     *
     * @param ponBoard PON板卡型号
     */
    private void setPonLst(List<String> ponBoard) {
        // ponLst is used only in contains checks, so order and duplicates do not matter; it is
        // never cleared, so repeated runs on one object keep appending.
        ponLst.addAll(Constants.EPON_56T);
        ponLst.addAll(Constants.GPON_56T);
        ponLst.addAll(Constants.EPON_5800);
        ponLst.addAll(Constants.GPON_5800);
        ponLst.addAll(ponBoard);
    }

    /**
     * 收集接口相关信息
     *
     * @param brdName 单板名称
     * @param slot 槽位
     * @param portIdLst 接口id列表
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectInterfaceInfo(String brdName, String slot, List<String> portIdLst) throws SendFailException,
            StopCollectExceptiopn {
        String type;
        // The first matching constant set wins, in this order; a board in none of them is skipped
        // with no command sent.
        if (Constants.SCU_56T.contains(brdName)) {
            type = "scu";
        } else if (Constants.MCU_56T.contains(brdName)) {
            type = "mcu";
        } else if (Constants.GIU_56T.contains(brdName)) {
            type = "giu";
        } else if (Constants.ETH_56T.contains(brdName) || Constants.ETH_5800.contains(brdName)) {
            type = "eth";
        } else if (Constants.MPU_5800.contains(brdName)) {
            type = "mpu";
        } else if (Constants.GPON_56T.contains(brdName) || Constants.GPON_5800.contains(brdName)) {
            type = "gpon";
        } else if (Constants.EPON_56T.contains(brdName) || Constants.EPON_5800.contains(brdName)) {
            type = "epon";
        } else {
            return;
        }
        // Enters the board's interface view, for example interface gpon 0/3 for a GPON board in
        // slot 3.
        String interfaceMsg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot));
        setEcho(String.format(Locale.ENGLISH, "interface %s 0/%s", type, slot), interfaceMsg);
        // If the reply does not contain 0/slot, the view is taken as not entered and the method
        // returns without the port commands or quit.
        if (!interfaceMsg.contains(String.format(Locale.ENGLISH, "0/%s", slot))) {
            return;
        }
        // 显示接口下端口统计和状态信息或ONT光模块信息
        collectPortStateMsg(slot, portIdLst, type);
        // quit leaves the interface view before the next board is handled.
        String msg = CommandHelper.sendCommand(context, agent, "quit");
        setEcho("quit", msg);
    }

    /**
     * 根据端口列表收集对应的端口状态信息
     *
     *  @param slot 板卡槽位
     * @param portIdLst 端口列表
     * @param type 端口类型
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void collectPortStateMsg(String slot, List<String> portIdLst, String type) throws SendFailException,
            StopCollectExceptiopn {
        // The types scu, mcu, giu, eth and mpu get per-port statistics sampled twice, 3 seconds
        // apart, with the port state in between. gpon and epon boards get ONT optical info only
        // when their slot equals the parameter slot, and then portIdLst is not used.
        if (ethType.contains(type)) {
            for (String port : portIdLst) {
                // 收集端口流统计
                String msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, PORTSTA, port));
                setEcho(String.format(Locale.ENGLISH, PORTSTA, port), msg);
                msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display port state %s", port));
                setEcho(String.format(Locale.ENGLISH, "display port state %s", port), msg);
                Utils.sleep(3 * 1000L);
                msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH, PORTSTA, port));
                setEcho(String.format(Locale.ENGLISH, PORTSTA, port), msg);
            }
        } else if (slot.equals(slotId)) {
            // 显示ONT的光模块信息
            for (int i = 0; i < 2; i++) {
                // Sent twice back to back with the parameter port and ONT ids; only port and ONT
                // are named, as the command is sent while in the 0/slot interface view entered by
                // collectInterfaceInfo.
                String msg = CommandHelper.sendCommand(context, agent,
                        String.format(Locale.ENGLISH, "display ont optical-info %s %s", portId, ontId));
                setEcho(String.format(Locale.ENGLISH, "display ont optical-info %s %s", portId, ontId), msg);
            }
        }
    }

    /**
     * 收集配置相关信息
     *
     * @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn disconnect
     */
    private void colllectConfigInfo() throws SendFailException, StopCollectExceptiopn {
        // Global IGMP and MAC queries come first; the MAC count and the long outputs go through
        // the asynchronous send with their own argument strings.
        String msg = CommandHelper.sendCommand(context, agent, "display igmp cascade-port all");
        setEcho("display igmp cascade-port all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display igmp statistic global");
        setEcho("display igmp statistic global", msg);
        msg = CommandHelper.sendCommand(context, agent, "display mac-address timer");
        setEcho("display mac-address timer", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display mac-address number", "-i 10 -c 25");
        setEcho("display mac-address number", msg);
        msg = CommandHelper.sendCommand(context, agent, "display mac-address all");
        setEcho("display mac-address all", msg);
        extend.collectAlarmLog();
        // 显示当前配置信息
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display current-configuration", "-i 3 -c 150");
        setEcho("display current-configuration", msg);
        msg = CommandHelper.sendCommand(context, agent, "display io-packetfile information");
        setEcho("display io-packetfile information", msg);
        msg = CommandHelper.sendAsyncCommandSB(context, agent, "display log all", "-i 3 -c 150");
        setEcho("display log all", msg);
        msg = CommandHelper.sendCommand(context, agent, "display igmp log");
        setEcho("display igmp log", msg);
        // Line quality is collected twice, here and after the MAC, WAN-info and LACP queries,
        // giving two samples for the parameter ONT.
        collectOntLine();
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display mac-address port 0/%s/%s ont %s", slotId, portId, ontId));
        setEcho(String.format(Locale.ENGLISH, "display mac-address port 0/%s/%s ont %s",
                slotId, portId, ontId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display ont wan-info 0/%s %s %s", slotId, portId, ontId));
        setEcho(String.format(Locale.ENGLISH, "display ont wan-info 0/%s %s %s",
                slotId, portId, ontId), msg);
        // groupId from the parameters is passed as the link-aggregation id.
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display lacp link-aggregation verbose %s", groupId));
        setEcho(String.format(Locale.ENGLISH,
                "display lacp link-aggregation verbose %s", groupId), msg);
        collectOntLine();
        // vlanId from the parameters selects which IGMP VLAN config is shown.
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display igmp config vlan %s", vlanId));
        setEcho(String.format(Locale.ENGLISH,
                "display igmp config vlan %s", vlanId), msg);
        msg = CommandHelper.sendCommand(context, agent, String.format(Locale.ENGLISH,
                "display current-configuration port 0/%s/%s", slotId, portId));
        setEcho(String.format(Locale.ENGLISH,
                "display current-configuration port 0/%s/%s", slotId, portId), msg);
    }

    /**
     * 收集ONT通信线路质量扩展命令
     *
     *  @throws SendFailException 发包失败
     * @throws StopCollectExceptiopn 发包disconnect
     */
    private void collectOntLine() throws SendFailException, StopCollectExceptiopn {
        // Formats ONTLINE with the parameter slot, port and ONT ids; called twice from
        // colllectConfigInfo.
        String msg = CommandHelper.sendCommand(context, agent,
                String.format(Locale.ENGLISH, ONTLINE, slotId, portId, ontId));
        setEcho(String.format(Locale.ENGLISH, ONTLINE, slotId, portId, ontId), msg);
    }
}
