/*
 * Checks the network element's version string, then finds boards named TNF1LSC or TNF1LTX and
 * reads chip register 0x8021 on chip 13 or chip 25 respectively, with last argument 6. regCheck
 * records each slot's command and chip ID in two maps, which the result handler uses to find each
 * reply and to build further commands for the same chip. When six chosen reply tokens, converted
 * from hex to decimal, equal the expected sequence, eleven further reads for that slot form the
 * second batch. Replies to the second batch are not parsed; the initializer then finishes.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamCalculateUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * Acacia芯片寄存器检查脚本初始化，查询LSC/LTX单板芯片寄存器。
 *
 */
public class R1447157205327 extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1447157205327.class);
    /**
     * Boards whose full physical name equals TNF1LSC, ignoring case; read on chip 13.
     */
    private final List<BoardInfo> lscCheckDds = new ArrayList<>();
    /**
     * Boards whose full physical name equals TNF1LTX, ignoring case; read on chip 25.
     */
    private final List<BoardInfo> ltxCheckDds = new ArrayList<>();

    // map中保存slotid和需要执行的查询命令
    private final Map<String, String> bidToCmdMap = new HashMap<>();
    // map中保存slotid和芯片id
    private final Map<String, String> bidToChipIdMap = new HashMap<>();

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        // A null or empty version is handled by StringUtils.isEmpty in the check below and ends
        // the initializer.
        String neVRCVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeVRCVer();
        // 验证网元与脚本的适用版本
        if (StringUtils.isEmpty(neVRCVer) || neVRCVer.compareTo("V100R006C00SPC200") < 0) {
            // The version test is a lexicographic String.compareTo. For example, "V100R005C10"
            // sorts before "V100R006C00SPC200" and ends here, and so does "V100R006C00SPC100",
            // because '1' < '2' at the first differing character.
            LOGGER.info("neVRCVer is empty");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 从缓存中获取网元对应的板卡信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance()
                        .getTaskId(), ContextCache.getInstance().getNeId());
        // 物理板名判空
        List<BoardInfo> physicalBoardList = cachedBoardItem.stream().filter(
                boardInfo1 -> !StringUtils.isEmpty(boardInfo1.getPhysicalBoardName()))
                .collect(Collectors.toList());
        // 遍历判断生成初始化命令的单板
        for (BoardInfo boardInfo : physicalBoardList) {
            String bdType = boardInfo.getPhysicalBoardName();
            // equalsIgnoreCase requires the whole name to match, not a substring.
            if ("TNF1LSC".equalsIgnoreCase(bdType)) {
                lscCheckDds.add(boardInfo);
            }
            if ("TNF1LTX".equalsIgnoreCase(bdType)) {
                ltxCheckDds.add(boardInfo);
            }
        }
        // Only when both lists are empty does the initializer finish without commands; one
        // non-empty list is enough to proceed.
        if (CollectionUtil.isEmpty(lscCheckDds) && CollectionUtil.isEmpty(ltxCheckDds)) {
            LOGGER.info("lscCheckDds and ltxCheckDds is empty");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 装载命令
        prepareSendCmdList();
        // Reached only after prepareSendCmdList has filled both maps that the result handler
        // reads.
        initializerState = EnumInitializerState.INITIALIZED;
    }

    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();

        // LSC单板查询13号芯片
        regCheck(lscCheckDds, "13", firstSendCmdList);

        // LTX单板查询25号芯片
        regCheck(ltxCheckDds, "25", firstSendCmdList);
        // LSC commands come before LTX commands in the batch.
        needSendCmdMap.put(1, firstSendCmdList);
    }

    private void regCheck(List<BoardInfo> boardInfos, String chipId, List<String> cmdInfos) {
        // An empty list leaves cmdInfos and both maps unchanged.
        if (CollectionUtil.isEmpty(boardInfos)) {
            return;
        }
        for (BoardInfo boardInfo : boardInfos) {
            String bId = boardInfo.getSlotId();
            String cmdStr = String
                .format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", bId, chipId, "0x8021",
                    "6");
            // For example, slot "5" on an LSC board yields ":cfg-get-chipreg:5,13,0x8021,6".
            cmdInfos.add(cmdStr);
            // 将slotid，执行命令，芯片ID保存
            bidToCmdMap.put(bId, cmdStr);
            // Both maps are keyed by slot ID, so a later board with the same slot ID overwrites
            // the earlier entry.
            bidToChipIdMap.put(bId, chipId);
        }
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
        Map<Integer, List<String>> needSendCmdMap) {

        if (sendTimes == 1) {
            List<String> secondSendCmdList = new ArrayList<>();
            // Register offsets read one by one, each with last argument "1", when a slot's
            // signature matches; each becomes "0x" + offset.
            List<String> regList = Arrays.asList("9100", "9101", "9102",
                "9103", "9104", "B3A0", "B3B0", "B3C0", "B3D0", "B3E0", "B3F0");
            // key:命令，value:命令回显，利于后面 CmdResult查询
            Map<String, CmdResult> cmdResultMap = cmdResultList.stream().collect(Collectors
                .toMap(CmdResult::getCommand,
                    Function.identity(), (k1, k2) -> k2));

            // HashMap iteration order is unspecified, so the order of slots in the second batch is
            // not fixed.
            Set<Map.Entry<String, String>> entrySet = bidToCmdMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String slotId = entry.getKey();
                String cmdStr = entry.getValue();
                String chipId = bidToChipIdMap.get(slotId);
                CmdResult cmdResult = cmdResultMap.get(cmdStr);
                // A slot whose command has no reply is skipped instead of failing.
                if (StringUtils.isEmpty(chipId) || cmdResult == null) {
                    continue;
                }
                String cmdResultStr = cmdResult.getResult();
                Matcher badCommandMatcher = RegexConst.BAD_COMMAND_REG.matcher(cmdResultStr);
                // Empty replies, and replies rejected as matched by RegexConst.BAD_COMMAND_REG,
                // are skipped.
                if (StringUtils.isEmpty(cmdResultStr) || badCommandMatcher.find()) {
                    continue;
                }
                String[] cmdResultSplit = cmdResultStr.split("\\s+");
                // getAcaciaValue reads index 14, so at least 15 whitespace-separated tokens are
                // required.
                if (cmdResultSplit.length <= 14) {
                    continue;
                }
                String acaciaValue = getAcaciaValue(cmdResultSplit);
                // 回显字节为"Acacia"的ASCII码时查询后续寄存器
                if ("65 99 97 99 105 97".equals(acaciaValue)) {
                    for (String reg : regList) {
                        secondSendCmdList.add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId,
                            chipId, "0x" + reg, "1"));
                    }
                }
            }
            // Key 2 is stored even when empty, which happens when no slot matched.
            needSendCmdMap.put(2, secondSendCmdList);
        } else {
            // Replies to the second batch are not examined.
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Converts tokens 8 to 11 and 13 to 14 with ParamCalculateUtil.hexStr2DecStr and joins them
     * with single spaces; token 12 is left out. The handler compares the result with its expected
     * decimal string.
     */
    private String getAcaciaValue(String[] cmdResultArray) {
        return ParamCalculateUtil.hexStr2DecStr(cmdResultArray[8]) + " " + ParamCalculateUtil
            .hexStr2DecStr(cmdResultArray[9]) + " "
            + ParamCalculateUtil.hexStr2DecStr(cmdResultArray[10]) + " " + ParamCalculateUtil
            .hexStr2DecStr(cmdResultArray[11]) + " "
            + ParamCalculateUtil.hexStr2DecStr(cmdResultArray[13]) + " " + ParamCalculateUtil
            .hexStr2DecStr(cmdResultArray[14]);
    }

}
