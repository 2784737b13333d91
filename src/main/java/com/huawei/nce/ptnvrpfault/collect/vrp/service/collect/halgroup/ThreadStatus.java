/*
 * Collects thread-state register dumps from the forwarding engines of each registered board, with
 * separate public entries for the 79, 79E, 905DEFG and other modes. The 79 and 79E entries list
 * registered boards and pass each one through six type checks. Every matching check calls
 * handleFeid0 or handleFeid1, which dump the background thread, query each status index and keep
 * lines containing HALT. For each kept line, sendFeid0Command or sendFeid1Command parses three
 * numbers and dumps that thread's gpr, pw and spr registers. The other and 905DEFG entries send a
 * fixed command sequence per slot and parse no output.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service.collect.halgroup;

import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.table.DeviceInfo;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.table.DeviceTableUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.text.MessageFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * 业务指令采集，Thread Info Show
 */
public class ThreadStatus {
    /**
     * 5890单板
     */
    private static final Pattern PAT_BOARD5890_79 = Pattern.compile(
        "A2EG24|A1MQ1|A1MPA|A1EG16|A1CH1"
                + "|A1CQ4|A1CO1|A1EG24|A1FHD2"
                + "|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8"
                + "|A2FHD2|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A5FHD1"
                + "|D3FHD4|D1FH8|A2EY16|A2EY8|A3EG24|A2EG16"
                + "|F1CXPB|A2FV8|A3FHD2|A3FHD1|A2EX16S");

    /**
     * This is the same list as PAT_BOARD5890_79 plus E1CXP and is used only on the 79E path.
     * Patterns are applied with find(), so any type that contains one of the alternatives matches.
     */
    private static final Pattern PAT_BOARD5890_79E = Pattern.compile(
        "A2EG24|A1MQ1|A1MPA|A1EG16|A1CH1"
                + "|A1CQ4|A1CO1|A1EG24|A1FHD2"
                + "|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8"
                + "|A2FHD2|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A5FHD1"
                + "|D3FHD4|D1FH8|A2EY16|A2EY8|A3EG24|A2EG16"
                + "|F1CXPB|E1CXP|A2FV8|A3FHD2|A3FHD1|A2EX16S");

    /**
     * 5883单板
     */
    private static final Pattern PAT_BOARD5883 = Pattern.compile(
        "A1EXL2|A1EX4|A1EXL1|A1EX8$|A1EH1"
                + "|A1EX12|A1EH2|A1EH4|A4EH1"
                + "|A1EV4|A1EX20A|A1EH2A");

    /**
     * 8855单板，普通模式
     */
    private static final Pattern PAT_BOARD8855_SAVE = Pattern.compile(
        "A1EX8S|A2EH1|A2EXL2");

    /**
     * 8855单板，79
     */
    private static final Pattern PAT_BOARD8855_79 = Pattern.compile(
        "A1EX16S|A2EH2|A2EX12|A5FH4|A5FV8|A6FHD1");

    /**
     * 8855单板，79E
     */
    private static final Pattern PAT_BOARD8855_79E = Pattern.compile(
        "A1EX16S|A2EH2|A2EX12|A3EH1"
                + "|A1FV2|D1FH2|A1FH1|D1FH1|D1FHD1"
                + "|D1FV2|D1EH4|D1EXL2" + "|D1EX8S"
                + "|D1EX16S|A1FH2|A1FHD1"
                + "|A6EX16S|A6FV4|A6FH2"
                + "|A5FH4|A5FV8|A6FHD1");

    /**
     * 其他类型单板
     */
    private static final Pattern PAT_BOARDMAIN = Pattern.compile("SCA|CXP");

    /**
     * 状态
     */
    private static final Pattern PAT_HALT = Pattern.compile("HALT");

    /**
     * 后台线程参数
     */
    private static final String BACKGROUNDTRREAD = "background-thread";
    /**
     * Applied to the first ten characters of a HALT line: optional spaces, digits, any one
     * character, digits, any one character, digits. For the prefix "  1.2.3   " the groups are 1,
     * 2 and 3. Because the dot is unescaped, "1-2-3" matches too.
     */
    private static final Pattern PAT_IP = Pattern.compile("\\s*([0-9]+)\\s*.([0-9]+)\\s*.([0-9]+)");
    /**
     * Highest status index for fe-id 1 and for boards handled with 11. The loops run from 0 to
     * this value inclusive, which gives 12 status queries.
     */
    private static final int COLLECT_MAX_11 = 11;
    /**
     * Highest status index for the remaining fe-id 0 boards; 0 to 7 inclusive gives 8 status
     * queries.
     */
    private static final int COLLECT_MAX_7 = 7;

    /**
     * 每个状态查询最多处理的 HALT 行数
     */
    private static final int COLLECT_LIMIT_3 = 3;

    /**
     * PAT_IP 中 NPU、线程编号的分组下标，及行首截取长度
     */
    private static final int NPUID_INDEX = 2;
    private static final int THREADID_INDEX = 3;
    /**
     * Only this prefix of each HALT line reaches PAT_IP, so the three numbers must sit in the
     * first ten characters. A matched line shorter than ten characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    private static final int PATIP_INDEX = 10;

    /**
     * "FE 业务指令采集" L0
     */
    private static final String CMD_DIS_FE_FEID0_REG_PARA =
        "display fe slot {0} fe-id 0 device register thread {1}";

    /**
     * Filled with slot, the word status and an index; slot 3 with index 0 gives "display fe slot 3
     * fe-id 0 device register thread status 0". The four-argument form below takes the three
     * PAT_IP numbers plus a register group.
     */
    private static final String CMD_DIS_FE_FEID0_REG_PARA2 =
        "display fe slot {0} fe-id 0 device register thread {1} {2}";

    private static final String CMD_DIS_FE_FEID0_REG_PARA4 =
        "display fe slot {0} fe-id 0 device register thread {1} {2} {3} {4}";

    /**
     * These are the fe-id 1 counterparts of the three templates above. collectThreadOther also
     * uses this one-argument form with "status 0" or "status 1" passed as a single argument.
     */
    private static final String CMD_DIS_FE_FEID1_REG_THR1 =
        "display fe slot {0} fe-id 1 device register thread {1}";

    private static final String CMD_DIS_FE_FEID1_REG_THR2 =
        "display fe slot {0} fe-id 1 device register thread {1} {2}";

    private static final String CMD_DIS_FE_FEID1_REG_THR4 =
        "display fe slot {0} fe-id 1 device register thread {1} {2} {3} {4}";

    private static final String STATUS = "status";

    /**
     * 79
     */
    public ScriptResponse collectThread79(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // Registered boards are read through the given table command. Each DeviceInfo supplies the
        // slot and the type string that the pattern checks test.
        List<DeviceInfo> deviceinfolist = DeviceTableUtil.getRegisteredDeviceInfoList(
            context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG_LC_MMB);

        // All six checks run for each board and are not exclusive. A1EH4 matches both the exact
        // 100G test and PAT_BOARD5883, so its slot gets fe-id 1 and fe-id 0 collection.
        // Integer.MAX_VALUE as the limit means every HALT line is followed up.
        deviceinfolist.forEach(deviceinfo -> {
            // 5890个数
            collect79Type5890(context, agent, deviceinfo);
            // 5883个数 100G型号
            collectType5883For100G(context, agent, deviceinfo, Integer.MAX_VALUE);
            // 5883个数
            collectType5883(context, agent, deviceinfo, Integer.MAX_VALUE);
            // 8855PE型号
            collectType8855Save(context, agent, deviceinfo, Integer.MAX_VALUE);
            // 8855 79
            collect79Type8855(context, agent, deviceinfo);
            // 主控型号
            collectTypeMainBoard(context, agent, deviceinfo, Integer.MAX_VALUE);
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 79E
     */
    public ScriptResponse collectThread79E(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        List<DeviceInfo> deviceinfolist = DeviceTableUtil.getRegisteredDeviceInfoList(
            context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG_LC_MMB);

        // Same sequence as collectThread79, but with the 79E pattern sets and COLLECT_LIMIT_3. At
        // most three HALT lines per status query trigger register dumps.
        deviceinfolist.forEach(deviceinfo -> {
            // 5890个数
            collect79EType5890(context, agent, deviceinfo);
            // 5883个数 100G型号
            collectType5883For100G(context, agent, deviceinfo, COLLECT_LIMIT_3);
            // 5883个数
            collectType5883(context, agent, deviceinfo, COLLECT_LIMIT_3);
            // 8855PE型号
            collectType8855Save(context, agent, deviceinfo, COLLECT_LIMIT_3);
            // 8855 79
            collect79EType8855(context, agent, deviceinfo);
            // 主控型号
            collectTypeMainBoard(context, agent, deviceinfo, COLLECT_LIMIT_3);
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * feid0
     */
    private void handleFeid0(IContext context, INeAgent agent, int type, String slot, int limit) {
        // The background-thread dump is sent once per call, before the status loop, and its output
        // is not parsed.
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(CMD_DIS_FE_FEID0_REG_PARA, slot, BACKGROUNDTRREAD)
        );
        // Status indexes run from 0 to type inclusive: COLLECT_MAX_7 gives 0..7 and COLLECT_MAX_11
        // gives 0..11. MessageFormat prints indexes this small as plain digits, with no grouping
        // separators.
        IntStream.range(0, type + 1).forEach(i -> {
            String tempInfo = CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(
                    CMD_DIS_FE_FEID0_REG_PARA2, slot, STATUS, i));

            // These are the lines of the status output as split by TableAnalyze. Only lines with
            // HALT anywhere in them are kept.
            List<String> filterResult = TableAnalyze.filterLineData(tempInfo);

            // The limit applies per status index, not per call. With limit 3 and 8 indexes, up to
            // 24 lines can be followed up, each costing three register commands.
            filterResult.stream()
                .filter(x -> PAT_HALT.matcher(x).find())
                .limit(limit)
                .forEach(y ->
                    sendFeid0Command(context, agent, y.substring(0, PATIP_INDEX), slot)
                );
        });
    }

    /**
     * feid1
     */
    private void handleFeid1(IContext context, INeAgent agent, String slot, int limit) {
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(CMD_DIS_FE_FEID1_REG_THR1, slot, BACKGROUNDTRREAD)
        );
        // Unlike handleFeid0, the fe-id 1 status range is fixed at 0..11 for every board.
        IntStream.range(0, COLLECT_MAX_11 + 1).forEach(i -> {
            String tempInfo = CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(
                    CMD_DIS_FE_FEID1_REG_THR2, slot, STATUS, i));

            List<String> filterResult = TableAnalyze.filterLineData(tempInfo);

            filterResult.stream()
                .filter(x -> PAT_HALT.matcher(x).find())
                .limit(limit)
                .forEach(y -> sendFeid1Command(context, agent, y.substring(0, PATIP_INDEX), slot)
                );
        });
    }

    /**
     * feid0,send command
     */
    private void sendFeid0Command(IContext context, INeAgent agent, String tmpString, String slot) {
        // If the prefix holds no digits-separator-digits-separator-digits run, the line is skipped
        // and no register command is sent.
        Matcher mat = PAT_IP.matcher(tmpString);
        if (!mat.find()) {
            return;
        }
        // 提取 ATM、NPU、线程编号
        String atmIndexIp = mat.group(1);
        // The three groups fill placeholders 1 to 3, the slot fills 0 and the register group fills
        // 4. For prefix "  1.2.3   " on slot 5 the first command is "display fe slot 5 fe-id 0
        // device register thread 1 2 3 gpr".
        String npuIndex = mat.group(NPUID_INDEX);
        String threadIndex = mat.group(THREADID_INDEX);
        // 查看GPR寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID0_REG_PARA4,
                slot, atmIndexIp, npuIndex, threadIndex, "gpr")
        );
        // 查看PW寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID0_REG_PARA4,
                slot, atmIndexIp, npuIndex, threadIndex, "pw")
        );

        // 查看SPR寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID0_REG_PARA4,
                slot, atmIndexIp, npuIndex, threadIndex, "spr")
        );
    }

    /**
     * feid1,send command
     */
    private void sendFeid1Command(IContext context, INeAgent agent, String tmpString, String slot) {
        Matcher mat = PAT_IP.matcher(tmpString);
        if (!mat.find()) {
            return;
        }
        // 提取 ATM、NPU、线程编号
        String atmIndexIp = mat.group(1);
        // Parsing is the same as in sendFeid0Command; only the template differs, addressing fe-id
        // 1.
        String npuIndex = mat.group(NPUID_INDEX);
        String threadIndex = mat.group(THREADID_INDEX);
        // 查看GPR寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID1_REG_THR4,
                slot, atmIndexIp, npuIndex, threadIndex, "gpr")
        );
        // 查看PW寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID1_REG_THR4,
                slot, atmIndexIp, npuIndex, threadIndex, "pw")
        );

        // 查看SPR寄存器
        CmdUtil.sendCmdOnVrp(
            context,
            agent,
            MessageFormat.format(
                CMD_DIS_FE_FEID1_REG_THR4,
                slot, atmIndexIp, npuIndex, threadIndex, "spr")
        );
    }

    /**
     * 5890个数，79
     */
    private void collect79Type5890(IContext context, INeAgent agent, DeviceInfo deviceinfo) {
        // The 79 path uses the list without E1CXP and follows up every HALT line on fe-id 0
        // statuses 0..7.
        boolean flag = PAT_BOARD5890_79.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_7, deviceinfo.getSlot(), Integer.MAX_VALUE);
        }
    }

    /**
     * 5890个数，79E
     */
    private void collect79EType5890(IContext context, INeAgent agent, DeviceInfo deviceinfo) {
        boolean flag = PAT_BOARD5890_79E.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_7, deviceinfo.getSlot(), COLLECT_LIMIT_3);
        }
    }

    /**
     * 5883 100G型号
     */
    private void collectType5883For100G(IContext context, INeAgent agent, DeviceInfo deviceinfo, int type) {
        // This is an exact, case-sensitive match, unlike the find()-based checks. The parameter
        // named type is forwarded as handleFeid1's HALT-line limit.
        boolean flag = "A1EH4".equals(deviceinfo.getType());
        if (flag) {
            handleFeid1(context, agent, deviceinfo.getSlot(), type);
        }
    }

    /**
     * 5883个数
     */
    private void collectType5883(IContext context, INeAgent agent, DeviceInfo deviceinfo, int type) {
        // The A1EX8$ alternative is anchored at the end, so A1EX8S does not match this pattern.
        // Matching boards get fe-id 0 statuses 0..11, with type acting as the HALT-line limit.
        boolean flag = PAT_BOARD5883.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_11, deviceinfo.getSlot(), type);
        }
    }

    /**
     * 8855PE型号
     */
    private void collectType8855Save(IContext context, INeAgent agent, DeviceInfo deviceinfo, int type) {
        // This check is shared by both modes and covers fe-id 0 statuses 0..7 with the caller's
        // limit.
        boolean flag = PAT_BOARD8855_SAVE.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_7, deviceinfo.getSlot(), type);
        }
    }

    /**
     * 8855 79（79模式）
     */
    private void collect79Type8855(IContext context, INeAgent agent, DeviceInfo deviceinfo) {
        // The 79-mode list queries fe-id 0 statuses 0..11 with no cap on HALT lines.
        boolean flag = PAT_BOARD8855_79.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_11, deviceinfo.getSlot(), Integer.MAX_VALUE);
        }
    }

    /**
     * 8855 79(79E模式)
     */
    private void collect79EType8855(IContext context, INeAgent agent, DeviceInfo deviceinfo) {
        // The 79E list contains every 79 alternative plus more. It queries fe-id 0 statuses 0..11,
        // following up at most three HALT lines per status.
        boolean flag = PAT_BOARD8855_79E.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_11, deviceinfo.getSlot(), COLLECT_LIMIT_3);
        }
    }

    /**
     * 主控型号
     */
    private void collectTypeMainBoard(IContext context, INeAgent agent, DeviceInfo deviceinfo, int type) {
        // SCA or CXP anywhere in the type matches. F1CXPB, and E1CXP on the 79E path, also match a
        // 5890 list, so those slots get the fe-id 0 collection twice.
        boolean flag = PAT_BOARDMAIN.matcher(deviceinfo.getType()).find();
        if (flag) {
            handleFeid0(context, agent, COLLECT_MAX_7, deviceinfo.getSlot(), type);
        }
    }

    /**
     * 其他型号
     */
    public ScriptResponse collectThreadOther(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        // Boards come from the CMD_DIS_DEV_MMB table without type filtering. Every listed slot
        // gets the same fixed command set.
        List<DeviceInfo> deviceinfolist = DeviceTableUtil.getRegisteredDeviceInfoList(
            context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);

        deviceinfolist.forEach(deviceinfo -> {
            String slot = deviceinfo.getSlot();

            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_FEID1_REG_THR1, slot, BACKGROUNDTRREAD)
            );

            // The single-placeholder fe-id 1 template receives "status 0" as one argument, which
            // yields the text the two-argument template would.
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_FEID1_REG_THR1, slot, STATUS + " " + 0)
            );
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_FEID1_REG_THR1, slot, STATUS + " " + 1)
            );

            // These are eight fe-id 0 status commands. Here the background-thread dump comes after
            // them, the reverse of the fe-id 1 order above.
            IntStream.range(0, 8).forEach(i -> {
                CmdUtil.sendCmdOnVrp(
                    context,
                    agent,
                    MessageFormat.format(CMD_DIS_FE_FEID0_REG_PARA2, slot, STATUS, i)
                );
            });

            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_FEID0_REG_PARA, slot, BACKGROUNDTRREAD)
            );
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Mirrors the fe-id 0 part of collectThreadOther: per slot, statuses 0..7 then the
     * background-thread dump, with no fe-id 1 commands.
     */
    public ScriptResponse collectThread905DEFG(IContext context, INeAgent agent, List<CmdVo> parasObj) {
        // 切诊断视图
        CmdUtil.enterDiagnoseView(context, agent);

        List<DeviceInfo> deviceinfolist = DeviceTableUtil.getRegisteredDeviceInfoList(
            context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);

        deviceinfolist.forEach(deviceinfo -> {
            String slot = deviceinfo.getSlot();

            IntStream.range(0, 8).forEach(i -> {
                CmdUtil.sendCmdOnVrp(
                    context,
                    agent,
                    MessageFormat.format(CMD_DIS_FE_FEID0_REG_PARA2, slot, STATUS, i)
                );
            });
            CmdUtil.sendCmdOnVrp(
                context,
                agent,
                MessageFormat.format(CMD_DIS_FE_FEID0_REG_PARA, slot, BACKGROUNDTRREAD)
            );

        });

        // As in the other entries, no command output affects the response built from the context.
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
