/*
 * Builds and sends batches of forwarding-engine register display commands to a device through an
 * agent, one command per register model name per board slot. Each public collector first switches
 * the session into the diagnose view. It then uses a fixed slot or asks DeviceTableUtil for the
 * registered boards, and chooses a model-name list for each board by matching the board type
 * against the static patterns or exact type names. Every command is rendered from one of two
 * MessageFormat templates, fe-id 0 or fe-id 1, with the slot as {0} and the model name as {1}, and
 * is sent through CmdUtil.sendCmdOnVrp. The class keeps no instance state, and each collector
 * returns BaseCollectSrv.buildSuccessResponse(context) after its last command.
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
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.IntStream;
import java.util.stream.Stream;

/**
 * VRP 操作步骤相同的功能作统一的处理 集成的处理包括如下：
 * 1. Model寄存器查询归一
 */
public class ModelRegister {
    /**
     * Template for engine 0. Slot "3" with "atom 0" yields "display fe slot 3 fe-id 0 device
     * register name atom 0". Slots are passed as strings, so MessageFormat inserts them without
     * number formatting.
     */
    private static final String CMD_DIS_FE_SLOT_DEV_REG = "display fe slot {0} "
            + "fe-id 0 device register name {1}";

    /**
     * Same template with fe-id 1. The 9X0, 910EF and 960/980/990E collectors use only this
     * template, and the 79 collectors use it only for A1EH4 boards.
     */
    private static final String CMD_DIS_FE1_SLOT_DEV_REG = "display fe slot {0} "
            + "fe-id 1 device register name {1}";

    /**
     * 过滤尾部无效数据
     */
    private static final int FILTER_LINE_5 = 5;
    /**
     * Exclusive upper bound for indexed names in collectModel79LowR7C00. IntStream.range(1, 16)
     * yields suffixes 1 to 15, so one discovered "atom" produces 15 commands, "atom 1" through
     * "atom 15".
     */
    private static final int MAX_MODEL = 16;

    /**
     * 单板类型匹配的正则
     */
    private static final Pattern PAT_BOARD_79_SCAB =
        Pattern.compile("^(D1SCAB|F1CXPB|D1SCA)$");

    /**
     * Adds E1CXPB to the 79 SCAB set. The pattern is anchored, so find() behaves as a whole-string
     * match on the board type.
     */
    private static final Pattern PAT_BOARD_79E_SCAB =
        Pattern.compile("^(D1SCAB|F1CXPB|D1SCA|E1CXPB)$");

    /**
     * Boards matched here get MODELLIST_MMB on fe-id 0. E2CXP and F2CXP are accepted only by the
     * 79E variant below.
     */
    private static final Pattern PAT_BOARD_79_MMB = Pattern.compile("^(B3CXP|A1SCA)$");

    private static final Pattern PAT_BOARD_79E_MMB =
        Pattern.compile("^(B3CXP|A1SCA|E2CXP|F2CXP)$");

    /**
     * Selects MODELLIST_5890 through match79Model5890And5896. The 79E set below adds D1MQ1.
     */
    private static final Pattern PAT_BOARD_79_5890 =
        Pattern.compile("^(A1EG16|A1CH1|A1CQ4|A1CO1|A1EG24)$");

    private static final Pattern PAT_BOARD_79E_5890 =
        Pattern.compile("^(A1EG16|A1CH1|A1CQ4|A1CO1|A1EG24|D1MQ1)$");

    /**
     * Contains SCA, which the 79E set does not. Matching boards get MODELLIST_79_5896, while the
     * 79E set is paired with the shorter MODELLIST_79E_5896.
     */
    private static final Pattern PAT_BOARD_79_5896 =
        Pattern.compile("^(A1FHD2|A2FHD1|A1FH4|A2FH2|A1FV8|A1FV4|A1EY16|A1EY8|"
            + "A2FHD2|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|A2EX8S|A5FHD1|SCA|D3FHD4|D1FH8|A2EY16|A2EY8|"
            + "A2EG16|A2FV8|A3FHD2|A3FHD1|A2EX16S|A5FH4|A5FV8|A6FHD1)$");

    private static final Pattern PAT_BOARD_79E_5896 =
        Pattern.compile("^(A1EY8|D1FHL2|D1FHD4|A2FHD2|D1FH8|A2FH4|A3FH2|A2FH1|A2FV4|A1EX24S|"
            + "A2EX8S|A2FH2|A1FV8|A1FV4|A1EY16|A1FH4|A1FHD2|A2FHD1|A5FHD1|D3FHD4|A2EY16|A2EY8|"
            + "A2EG16|A2FV8|A3FHD2|A3FHD1|A2EX16S|A5FH4|A5FV8|A6FHD1)$");

    /**
     * This pattern has no ^(...)$ anchors, so find() accepts any board type containing one of the
     * four names anywhere in it. The 79E version accepts only an exact type.
     */
    private static final Pattern PAT_BOARD_79_5892 =
        Pattern.compile("A2EG24|A1MQ1|A1MPA|A3EG24");

    private static final Pattern PAT_BOARD_79E_5892 =
        Pattern.compile("^(A2EG24|A1MQ1|A1MPA|A3EG24)$");

    /**
     * The 79 and 79E 5883 patterns list the same six types, and both select MODELLIST_5883.
     */
    private static final Pattern PAT_BOARD_79_5883 =
        Pattern.compile("^(A1EXL2|A1EX4|A1EXL1|A1EX8|A1EH1|A1EX12)$");

    private static final Pattern PAT_BOARD_79E_5883 =
        Pattern.compile("^(A1EXL2|A1EX4|A1EXL1|A1EX8|A1EH1|A1EX12)$");

    /**
     * Includes A1EH4, which the collectors also test by exact name. An A1EH4 board is therefore
     * queried with MODELLIST_8855 on both fe-id 0 and fe-id 1.
     */
    private static final Pattern PAT_BOARD_79_8855 = Pattern.compile(
        "^(A1EX16S|A1EX8S|A2EH1|A2EH2|A2EX12|A2EXL2|A1EH4|A4EH1|A1EV4|A1EX20A|"
            + "A1EH2A|A1FH1|A1FH2|A1FHD1|A1FV2)$");

    private static final Pattern PAT_BOARD_79E_8855 = Pattern.compile(
        "^(A1EX16S|A1EX8S|A2EH1|A2EH2|A2EX12|A2EXL2|A1EH4|A4EH1|A1EV4|A1EX20A|"
            + "A1EH2A|A1FV2|D1FH2|A1FH1|D1FH1|D1FHD1|D1FV2|D1EH4|D1EXL2|D1EX8S|D1EX16S|A1FH2|"
            + "A1FHD1|A1EHD1|A3EH1|A1EH2|A6EX16S|A6FV4|A6FH2)$");

    /**
     * Model-name fragments reused across the lists below. Each is substituted verbatim as {1} of
     * the command templates.
     */
    private static final String IQM1 = "iqm1";

    private static final String ISTORE = "istore";

    private static final String MASTER = "master";

    private static final String ICP = "icp";

    private static final String EMEM = "emem";

    private static final String ICACHE = "icache";

    private static final String DDRC = "ddrc";

    private static final String LMEM = "lmem";

    private static final String IQM0 = "iqm0";

    private static final String SCCT = "scct";

    private static final String SE_LPM_EM = "se-lpm-em";

    private static final String PIE = "pie";

    private static final String RCAM = "rcam";

    private static final String RBA = "rba";

    private static final String PLB1 = "plb1";

    private static final String PLB0 = "plb0";

    private static final String PE1 = "pe1";

    private static final String PE0 = "pe0";

    private static final String PBA = "pba";

    /**
     * Indexed atom names carry the index after a space, so the index becomes part of the command
     * text, as in "... register name atom 3".
     */
    private static final String ATOM_0 = "atom 0";

    private static final String ATOM_1 = "atom 1";

    private static final String ATOM_2 = "atom 2";

    private static final String ATOM_3 = "atom 3";

    private static final String ATOM_4 = "atom 4";

    private static final String ATOM_5 = "atom 5";

    private static final String ATOM_6 = "atom 6";

    private static final String ATOM_7 = "atom 7";

    private static final String IMEM = "imem";

    private static final String CPPI = "cppi";

    /**
     * Bare name queried without an index by several lists. In collectModel79LowR7C00 it triggers
     * expansion into indexed names.
     */
    private static final String ATOM = "atom";

    /**
     * Sent for 5892 boards by collectModel79HighEqualR11C00SPC600. It uses hyphenated spellings
     * such as dmc-np and se-disp-mem.
     */
    private static final String[] MODELLIST_79_5892_HIGHEQUALR11C00SPC600 =
        {DDRC, "dmc-np", EMEM, "grp-ddrphy", "grp-dmc", ICACHE, ICP, IQM0, IQM1, ISTORE, LMEM,
            MASTER, "oe", "pa", PBA, PE0, PE1, PIE, PLB0, PLB1, RBA, RCAM, SCCT, "se-disp-mem",
            SE_LPM_EM, SE_LPM_EM, ATOM_0, ATOM_1, ATOM_2, ATOM_3, ATOM_4, ATOM_5, ATOM_6, ATOM_7};

    /**
     * Same entries as the list above, but spelled with underscores where that list has hyphens
     * (dmc_np, grp_ddrphy, grp_dmc, se_disp_mem, se_lpm_em). Used by
     * collectModel79HighEqualR7C00LowR11C00SPC600.
     */
    private static final String[] MODELLIST_79_5892_LOWR11C00SPC600 =
        {DDRC, "dmc_np", EMEM, "grp_ddrphy", "grp_dmc", ICACHE, ICP, IQM0, IQM1, ISTORE, LMEM,
            MASTER, "oe", "pa", PBA, PE0, PE1, PIE, PLB0, PLB1, RBA, RCAM, SCCT, "se_disp_mem",
            "se_lpm_em", "se_lpm_em", ATOM_0, ATOM_1, ATOM_2, ATOM_3, ATOM_4, ATOM_5, ATOM_6, ATOM_7};

    /**
     * Compared with the 79 5892 lists, omits dmc-np, grp-ddrphy, grp-dmc, se-disp-mem and
     * se-lpm-em, and keeps atom 0 to atom 7.
     */
    private static final String[] MODELLIST_79E_5892 = {DDRC, EMEM, ICACHE, ICP, IQM0, IQM1,
        ISTORE, LMEM, MASTER, "oe", "pa", PBA, PE0, PE1, PIE, PLB0, PLB1, RBA, RCAM, SCCT, ATOM_0,
        ATOM_1, ATOM_2, ATOM_3, ATOM_4, ATOM_5, ATOM_6, ATOM_7};

    /**
     * MODELLIST_9X0 plus bmu, ge, poe and xge. collectModelReg9X0Series sends it for every board
     * except three exact types.
     */
    private static final String[] MODELLIST_9X0_910EF =
        {"bmu", EMEM, "ge", IMEM, LMEM, MASTER, "oe", PBA, "pkio", "poe", RBA, RCAM, "xge",
            "atom 0", "atom 1"};

    private static final String[] MODELLIST_9X0 = {EMEM, IMEM, LMEM, MASTER, "oe", PBA, "pkio",
        RBA, RCAM, "atom 0", "atom 1"};

    /**
     * Compared with MODELLIST_8855, adds il0, il1, serdes-il0 and serdes-il1 and lacks scct. Atoms
     * are indexed 0 to 11.
     */
    private static final String[] MODELLIST_5883 =
        {MASTER, "icpss", PBA, "emem0", "emem1", IMEM, "il0", "il1", "serdes-il0", "serdes-il1",
            "se-dmc", "se-em", "se-lpm", CPPI, LMEM, "pa0", "pa1", RBA, RCAM, "oe0", "oe1", "rb0",
            "rb1", "pe0", "pe1", "atom 0", "atom 1", "atom 2", "atom 3", "atom 4", "atom 5",
            "atom 6", "atom 7", "atom 8", "atom 9", "atom 10", "atom 11"};

    /**
     * Shared by the 79 and 79E paths. Atoms run 0 to 7, and pa, oe, rb and pe appear without a
     * number.
     */
    private static final String[] MODELLIST_5890 =
        {MASTER, "cmc", "cq", "dpx", "fq", "pmc", "icpss", PBA, "rbr", "rbw", "mag0", "mag1",
            EMEM, IMEM, "se-dmc", "se-em", "se-lpm", CPPI, LMEM, "pa", RBA, RCAM, "oe", "rb", "pe",
            ATOM_0, ATOM_1, ATOM_2, ATOM_3, ATOM_4, ATOM_5, ATOM_6, ATOM_7};

    /**
     * PTN905DEFG 模型寄存器查询，固定查询2槽位
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH代理
     * @param cmdVoList
     *            失败命令Vo List
     * @return 采集成功或失败信息
     */

    public ScriptResponse collectModelReg905DEFG(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        // Every collector enters the diagnose view once, before sending any register command.
        CmdUtil.enterDiagnoseView(context, agent);
        // Slot "2" is fixed, so no device table is read. One fe-id 0 command is sent per entry of
        // PTN905DEFG_MODEL_LIST, 21 in all.
        Stream.of(PTN905DEFG_MODEL_LIST).forEach(modellist -> CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG, "2", modellist)));
        // The response is built from the context alone; this method does not inspect the text
        // returned by any command.
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Sends MODELLIST_9X0 on fe-id 1 to every board in the MMB listing, without checking board
     * type. Two boards and eleven names give 22 commands.
     */
    public ScriptResponse collectModelReg960980990E(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        deviceInfos.forEach(entity -> Arrays.stream(MODELLIST_9X0).forEach(
            modellist -> CmdUtil.sendCmdOnVrp(context, agent,
                MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_REG, entity.getSlot(), modellist))));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Learns each board's model names from the device instead of a static list. It sends the
     * register command with "?" as the name, then parses the help listing the device echoes back.
     */
    public ScriptResponse collectModel79LowR7C00(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        // The appended "| include" filter makes the device return only rows containing one of
        // these type fragments, so only those boards are probed.
        String command = DeviceTableUtil.CMD_DIS_DEV
            + " | include EXL2|EX16|EH2|EX4|EXL1|EX8|EH1|EX12|EG16|CH1|CQ4|CO1"
            + "|EG24|SCA|CXP|EHD1";
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, command);

        deviceInfos.forEach(deviceInfo -> {
            String slot = deviceInfo.getSlot();
            // 先查询该盘支持的模型名列表
            String modelListEcho = CmdUtil.sendCmdOnVrp(context, agent,
                MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG, slot, "?"));
            List<String> modelList = TableAnalyze.filterLineData(modelListEcho);
            // 跳过首行并过滤尾部无效数据
            int listSize = modelList.size();
            for (int i = 1; i < listSize - FILTER_LINE_5; i++) {
                String subVersion = modelList.get(i);
                // Only the first blank-separated column is kept as the model name; any text after
                // it on the line is dropped.
                String modelname = TableAnalyze.getColumnBySplitBlank(subVersion)[0];
                // equals is exact, so only these underscore spellings are expanded. A hyphenated
                // name such as serdes-il0 falls into the single-command branch.
                if (ATOM.equals(modelname) || "serdes_il0".equals(modelname)
                    || "serdes_il1".equals(modelname)) {
                    // For "atom" this sends 15 commands, "atom 1" through "atom 15". serdes_il0
                    // and serdes_il1 are expanded the same way.
                    IntStream.range(1, MAX_MODEL).forEach(count -> CmdUtil.sendCmdOnVrp(context,
                        agent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG, slot, modelname + " " + count)));
                } else {
                    // Any other discovered name is queried once, exactly as echoed.
                    CmdUtil.sendCmdOnVrp(context, agent,
                        MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG, slot, modelname));
                }
            }
        });

        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 查询版本大于等于R7C00且小于R11C00SPC600的盘模型信息
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH 代理
     * @param cmdVoList
     *            失败命令Vo List
     * @return 采集成功或失败信息
     */
    public ScriptResponse collectModel79HighEqualR7C00LowR11C00SPC600(IContext context,
        INeAgent agent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        // CMD_DIS_DEV_INC_REG supplies the boards, and each board's type is then tested against
        // every pattern in turn.
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        // The checks are independent if statements, not else-if, so a board matching several sets
        // is queried with each list. An A1EH4 board matches PAT_BOARD_79_8855 and the exact-name
        // test, so it gets MODELLIST_8855 on fe-id 0 and again on fe-id 1.
        deviceInfos.forEach(entity -> {
            String boardSlot = entity.getSlot();
            String typeOfBoard = entity.getType();
            // The 5890 and 5896 tests live in a helper shared with
            // collectModel79HighEqualR11C00SPC600.
            match79Model5890And5896(context, agent, entity);
            // This range gets the underscore-spelled 5892 list, while the R11C00SPC600 collector
            // sends the hyphenated one.
            if (PAT_BOARD_79_5892.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot,
                    MODELLIST_79_5892_LOWR11C00SPC600);
            }
            if (PAT_BOARD_79_5883.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_5883);
            }
            if (PAT_BOARD_79_8855.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_8855);
            }
            // Exact name, not a pattern. sendFeid1Cmd always sends MODELLIST_8855.
            if ("A1EH4".equals(typeOfBoard)) {
                sendFeid1Cmd(context, agent, boardSlot);
            }
            if (PAT_BOARD_79_SCAB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_SCAB);
            }
            if (PAT_BOARD_79_MMB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_MMB);
            }

        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Runs the 79 5890 and 5896 tests for one board. The tests are independent, as in the callers,
     * and each match sends its list on fe-id 0.
     */
    private void match79Model5890And5896(IContext context, INeAgent agent, DeviceInfo deviceInfo) {
        String boardSlot = deviceInfo.getSlot();
        String typeOfBoard = deviceInfo.getType();
        if (PAT_BOARD_79_5890.matcher(typeOfBoard).find()) {
            sendFeid0Cmd(context, agent, boardSlot, MODELLIST_5890);
        }
        if (PAT_BOARD_79_5896.matcher(typeOfBoard).find()) {
            sendFeid0Cmd(context, agent, boardSlot, MODELLIST_79_5896);
        }
    }

    /**
     * 79E twin of the helper above. It uses the wider 79E patterns and MODELLIST_79E_5896, which
     * lacks the two amba serdes entries.
     */
    private void match79EModel5890And5896(IContext context, INeAgent agent, DeviceInfo deviceInfo) {
        String boardSlot = deviceInfo.getSlot();
        String typeOfBoard = deviceInfo.getType();
        if (PAT_BOARD_79E_5890.matcher(typeOfBoard).find()) {
            sendFeid0Cmd(context, agent, boardSlot, MODELLIST_5890);
        }
        if (PAT_BOARD_79E_5896.matcher(typeOfBoard).find()) {
            sendFeid0Cmd(context, agent, boardSlot, MODELLIST_79E_5896);
        }
    }

    /**
     * 查询版本大于等于R11C00SPC600的盘模型信息
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH 代理
     * @param cmdVoList
     *            失败命令Vo List
     * @return 采集成功或失败信息
     */
    public ScriptResponse collectModel79HighEqualR11C00SPC600(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfos.forEach(stringVo -> {
            String boardSlot = stringVo.getSlot();
            String typeOfBoard = stringVo.getType();

            // Same flow and patterns as the lower-version collector; only the 5892 list differs.
            match79Model5890And5896(context, agent, stringVo);

            // Uses the unanchored 79 pattern but sends the hyphenated 5892 list.
            if (PAT_BOARD_79_5892.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot,
                    MODELLIST_79_5892_HIGHEQUALR11C00SPC600);
            }
            if (PAT_BOARD_79_5883.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_5883);
            }
            if (PAT_BOARD_79_8855.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_8855);
            }

            if ("A1EH4".equals(typeOfBoard)) {
                sendFeid1Cmd(context, agent, boardSlot);
            }
            if (PAT_BOARD_79_SCAB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_SCAB);
            }

            if (PAT_BOARD_79_MMB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_MMB);
            }

        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 处理79E驱动的盘模型信息
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH 代理
     * @param cmdVoList
     *            失败命令Vo List
     * @return 采集成功或失败信息
     */
    public ScriptResponse collectModel79E(IContext context, INeAgent agent, List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_INC_REG);
        deviceInfos.forEach(stringVo -> {
            String boardSlot = stringVo.getSlot();
            String typeOfBoard = stringVo.getType();

            // Uses 79E patterns throughout. The 5883, 8855, SCAB and MMB lists are the same arrays
            // the 79 collectors use; only the matching sets differ.
            match79EModel5890And5896(context, agent, stringVo);
            // This pattern is anchored, so only an exact type selects MODELLIST_79E_5892.
            if (PAT_BOARD_79E_5892.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_79E_5892);
            }
            if (PAT_BOARD_79E_5883.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_5883);
            }
            if (PAT_BOARD_79E_8855.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_8855);
            }
            if ("A1EH4".equals(typeOfBoard)) {
                sendFeid1Cmd(context, agent, boardSlot);
            }
            if (PAT_BOARD_79E_SCAB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_SCAB);
            }
            if (PAT_BOARD_79E_MMB.matcher(typeOfBoard).find()) {
                sendFeid0Cmd(context, agent, boardSlot, MODELLIST_MMB);
            }
        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * Declared below the methods, but as a static field it is initialised when the class loads,
     * before any collector can run. It is sent on fe-id 0 for 8855 boards and on fe-id 1 for A1EH4
     * boards.
     */
    private static final String[] MODELLIST_8855 =
        {MASTER, "icpss", PBA, "emem0", "emem1", IMEM, "se-dmc", "se-em", "se-lpm", SCCT, CPPI,
            LMEM, "pa0", "pa1", RBA, RCAM, "oe0", "oe1", "rb0", "rb1", "pe0", "pe1", "atom 0",
            "atom 1", "atom 2", "atom 3", "atom 4", "atom 5", "atom 6", "atom 7", "atom 8",
            "atom 9", "atom 10", "atom 11"};

    /**
     * Compound entries go into the command unchanged; "amba serdes-cppi" yields "... register name
     * amba serdes-cppi".
     */
    private static final String[] MODELLIST_79_5896 =
        {"atom", "ce", "check", "counter", CPPI, "cppi-ge", "cppi-xge", "discard", "dppa", "hla",
            ICACHE, ICP, ISTORE, "oe", PBA, "pe", "pmem", "pp", "rb", RBA, RCAM, "scc",
            "amba serdes-cppi", "amba serdes-hla"};

    /**
     * Identical to MODELLIST_79_5896 except that the two amba serdes entries are missing.
     */
    private static final String[] MODELLIST_79E_5896 =
        {"atom", "ce", "check", "counter", CPPI, "cppi-ge", "cppi-xge", "discard", "dppa", "hla",
            ICACHE, ICP, ISTORE, "oe", PBA, "pe", "pmem", "pp", "rb", RBA, RCAM, "scc"};

    /**
     * Shared by the 79 and 79E SCAB patterns. It queries atom once, without an index.
     */
    private static final String[] MODELLIST_SCAB = {ATOM, DDRC, "dmc-np", EMEM, "grp-ddrphy",
        "grp-dmc", ICACHE, ICP, IQM0, IQM1, ISTORE, LMEM, MASTER, "oe", "pa", PBA, PE0, PE1, PIE,
        PLB0, PLB1, RBA, RCAM, SCCT, "se-disp-mem", SE_LPM_EM, "serdes-top", "amba serdes-cppi",
        "amba serdes-hla"};

    /**
     * Every entry here also appears in MODELLIST_SCAB.
     */
    private static final String[] MODELLIST_MMB = {ATOM, EMEM, LMEM, MASTER, "oe", PBA, RBA, RCAM,
        "amba serdes-cppi", "amba serdes-hla"};

    /**
     * Sends one fe-id 0 command per array entry, in array order. An empty array sends nothing.
     */
    private void sendFeid0Cmd(IContext context, INeAgent agent, String slot, String[] modellist) {
        Stream.of(modellist).forEach(model -> CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_FE_SLOT_DEV_REG, slot, model)));
    }

    /**
     * fe-id 1 counterpart of sendFeid0Cmd, fixed to MODELLIST_8855 rather than taking a list as a
     * parameter.
     */
    private void sendFeid1Cmd(IContext context, INeAgent agent, String slot) {
        Stream.of(MODELLIST_8855).forEach(model -> CmdUtil.sendCmdOnVrp(context, agent,
            MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_REG, slot, model)));
    }

    /**
     * Fixed list for collectModelReg905DEFG, always sent for slot 2 on fe-id 0.
     */
    private static final String[] PTN905DEFG_MODEL_LIST = {ATOM, "emc", "icss", IMEM, "iqm",
        LMEM, MASTER, "mddrc", "oe", "pa", PBA, "pe", PIE, "plb", "pwe3", RBA, RCAM,
        "se-disp-mrm", SE_LPM_EM, "sec", "srtc"};

    /**
     * 采集910EF系列的模型寄存器
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH代理
     * @param cmdVoList
     *            失败命令 VO List
     * @return 采集成功或失败的信息
     */
    public ScriptResponse collectModelReg910EFSeries(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        // Every MMB board gets the 910EF list on fe-id 1, whatever its type.
        deviceInfos.forEach(entity -> Arrays.stream(MODELLIST_9X0_910EF).forEach(
            modellist -> CmdUtil.sendCmdOnVrp(context, agent,
                MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_REG, entity.getSlot(), modellist))));
        return BaseCollectSrv.buildSuccessResponse(context);
    }

    /**
     * 收集9X0的模型寄存器
     * 
     * @param context
     *            上下文信息
     * @param agent
     *            SSH代理
     * @param cmdVoList
     *            失败命令 VO List
     * @return 采集成功或失败的信息
     */
    public ScriptResponse collectModelReg9X0Series(IContext context, INeAgent agent,
        List<CmdVo> cmdVoList) {
        CmdUtil.enterDiagnoseView(context, agent);
        List<DeviceInfo> deviceInfos =
            DeviceTableUtil.getRegisteredDeviceInfoList(context, agent, DeviceTableUtil.CMD_DIS_DEV_MMB);
        deviceInfos.forEach(entity -> {
            // Only these three exact types receive the shorter MODELLIST_9X0. Any other type,
            // including one not anticipated, falls through to the 910EF list.
            if ("J3CXPA".equals(entity.getType()) || "K1CXPB".equals(entity.getType())
                || "L1CXPB".equals(entity.getType())) {
                Arrays.stream(MODELLIST_9X0).forEach(
                    modellist -> CmdUtil.sendCmdOnVrp(context, agent,
                        MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_REG, entity.getSlot(), modellist)));
            } else {
                // Both branches use the fe-id 1 template; only the list differs.
                Arrays.stream(MODELLIST_9X0_910EF).forEach(
                    modellist -> CmdUtil.sendCmdOnVrp(context, agent,
                        MessageFormat.format(CMD_DIS_FE1_SLOT_DEV_REG, entity.getSlot(), modellist)));
            }

        });
        return BaseCollectSrv.buildSuccessResponse(context);
    }
}
