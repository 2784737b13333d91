/*
 * Checks the network element's device type, the type of shelf 0, and the software and SPH versions
 * before starting a chip-register read sequence across up to four rounds. Round 1 sends a single
 * power slot-detail query. Its table gives the slots whose PhyId is one of two codes. Round 2
 * reads one register value on each of those slots, and round 3 reads a second value on the slots
 * that returned a row. Round 4 queues reads that depend on the PhyId when either value matches one
 * of the listed codes. The slot maps carry commands, PhyIds and first values from one round to the
 * next.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CommonNeBaseCache;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.ShelfInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class R1601454115531 extends AbstractBaseMultiCmdListInitializer {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1601454115531.class);

    /**
     * Column read from the first row of each chip-register table, in both round 2 and round 3.
     */
    private static final String VALUE = "Value1";
    private static final String PRE_NE_VER = "5.67.";
    /**
     * Slot to the round-2 chip-register command; handleSecondCmdResult reads results back through
     * it.
     */
    private final Map<String, String> firstSlotIdToCmdMap = new HashMap<>();
    /**
     * Slot to the round-3 command; only slots whose round-2 echo parsed to a row get an entry.
     */
    private final Map<String, String> secondSlotIdToCmdMap = new HashMap<>();
    //<slotId, Value1>
    private final Map<String, String> firstSlotIdToValueMap = new HashMap<>();

    /**
     * Replaced in round 1 with the slots kept from the power detail table and their normalised
     * PhyId.
     */
    private Map<String, String> slotToPhyIdMap = new HashMap<>();
    /**
     * Kept from init for the extra version check in round 4.
     */
    private String neSoftVer;

    @Override
    public void init() {
        String taskId = ContextCache.getInstance().getTaskId();
        String deviceType = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getDeviceType();
        String subDeviceType = "";
        // 必须是1832X16Z, 1800V，1800IIE,预留 1832X8E,1800IE,1832X4E
        List<ShelfInfo> shelfInfos = CommonDataCacheUtil.getCachedShelfItem(taskId,
                ContextCache.getInstance().getNeId());
        // Uses the type of shelf "0", or an empty string when no such shelf is cached.
        subDeviceType = getSubDeviceType(shelfInfos);
        // Each alternative is anchored, so the device type must equal one listed value exactly.
        Pattern pattern = Pattern.compile("^1832X16$|^1800V$|^1800IIE$|^1832X8E$|^1800IE$|^1832X4E$");
        Matcher matcher = pattern.matcher(deviceType);
        if (!matcher.find()) {
            LOGGER.info("The deviceType does not meet the conditions.");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // The first two listed types also require the shelf-0 type to contain one of two model
        // strings, ignoring case.
        if ("1832X16".equalsIgnoreCase(deviceType) || "1800V".equalsIgnoreCase(deviceType)) {
            if (!subDeviceType.toUpperCase(Locale.ENGLISH).contains("1800VZ")
                    && !subDeviceType.toUpperCase(Locale.ENGLISH).contains("1832X16Z")) {
                LOGGER.info("The subDeviceType does not meet the conditions.");
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
        }
        // 必须是5.67.03.85 =< Ver < 5.67.19.88，5.67.19.13版本还要求SPH低于SPH718
        neSoftVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSoftVer();
        String sphVer = CommonNeBaseCache.getInstance().getNeBaseInfoMode(taskId).getNeSPHVer();
        if (neSoftVer.compareTo("5.67.03.85") >= 0 && neSoftVer.compareTo("5.67.19.88") < 0
                && (!"5.67.19.13".equals(neSoftVer) || sphVer.toUpperCase(Locale.ENGLISH).compareTo("SPH718") < 0)) {
            // 第1次下发的指令步骤
            prepareSendCmdList();
            initializerState = EnumInitializerState.INITIALIZED;
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    /**
     * Prefers the physical shelf type and falls back to the logical type when the physical type is
     * empty.
     */
    private String getSubDeviceType(List<ShelfInfo> shelfInfos) {
        String subDeviceType = "";
        for (ShelfInfo shelfInfo : shelfInfos) {
            if ("0".equals(shelfInfo.getShelfId())) {
                subDeviceType = StringUtils.isNotEmpty(shelfInfo.getPhysicalShelfType()) ?
                        shelfInfo.getPhysicalShelfType()
                        : shelfInfo.getLogicShelfType();
                break;
            }
        }
        return subDeviceType;
    }

    /**
     * Round 1 sends a single command, so only the first result is read; later rounds find results
     * by command text, with a repeated command keeping its later result.
     */
    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
            Map<Integer, List<String>> needSendCmdMap) {
        // 需要下发第2次命令，解析第1次命令的返回
        if (sendTimes == 1) {
            // 第1次命令执行结果处理,生成第2次命令
            List<String> secondSendCmdList = new ArrayList<>();
            CmdResult cmdResult = cmdResultList.get(0);
            String result = cmdResult.getResult();
            List<Map<String, String>> parseSingleResult = new MmlTableResultHandler()
                    .parseSingleResult(result,
                            Arrays.asList("Slot", "State", "PowerValue", "PhyType", "PhyId", "StandyPower"));
            // Rebuilt on each round-1 pass so earlier entries do not carry over.
            slotToPhyIdMap = new HashMap<>();
            for (Map<String, String> resultMap : parseSingleResult) {
                String slot = resultMap.get("Slot");
                String phyIdStr = resultMap.get("PhyId");
                // Adds the hex prefix when it is missing: "0640" becomes "0x0640".
                String phyId = phyIdStr.contains("0x") ? phyIdStr : "0x" + phyIdStr;
                // 只保留PhyId为0x0640或0x06b9的槽位，每个槽位只记录一次
                if (!"0x0640".equals(phyId) && !"0x06b9".equals(phyId) || slotToPhyIdMap.containsKey(slot)) {
                    // && binds tighter than ||, so a row is skipped when its PhyId is neither code
                    // or when its slot is already kept; the first matching row per slot wins.
                    continue;
                }
                slotToPhyIdMap.put(slot, phyId);
            }

            Set<Map.Entry<String, String>> entrySet = slotToPhyIdMap.entrySet();
            for (Map.Entry<String, String> entry : entrySet) {
                String tmpBid = entry.getKey();
                // Same round-2 chip-register query for every kept slot, recorded so its result can
                // be found in round 2.
                String cmd = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", tmpBid, "1", "0x30", "1");
                secondSendCmdList.add(cmd);
                firstSlotIdToCmdMap.put(tmpBid, cmd);
            }
            needSendCmdMap.put(2, secondSendCmdList);
        } else if (sendTimes == 2) {
            // 将命令执行结果转为map方便处理
            Map<String, CmdResult> cmdResultMap = cmdResultList.stream()
                    .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            handleSecondCmdResult(cmdResultMap);
        } else if (sendTimes == 3) {
            // 将命令执行结果转为map方便处理
            Map<String, CmdResult> cmdResultMap = cmdResultList.stream()
                    .collect(Collectors.toMap(CmdResult::getCommand, Function.identity(), (k1, k2) -> k2));
            handleThirdCmdResult(cmdResultMap);
        } else {
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void handleSecondCmdResult(Map<String, CmdResult> cmdResultMap) {
        List<String> thirdSendCmdList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = firstSlotIdToCmdMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String slotId = entry.getKey();
            String cmdStr = entry.getValue();
            // A slot whose echo parses to no rows drops out, with no stored value and no round-3
            // command.
            String result = cmdResultMap.get(cmdStr).getResult();

            List<Map<String, String>> parseSingleResult = new MmlTableResultHandler()
                    .parseSingleResult(result, Arrays.asList("Addr", "Value1", "Value2"));
            if (CollectionUtil.isEmpty(parseSingleResult)) {
                continue;
            }
            Map<String, String> resultMap = parseSingleResult.get(0);
            String value = resultMap.get(VALUE);
            // The normalised first value is kept for the round-3 comparison.
            firstSlotIdToValueMap.put(slotId, formatValue(value));
            String cmd = String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "1", "0x31", "1");
            thirdSendCmdList.add(cmd);
            secondSlotIdToCmdMap.put(slotId, cmd);
        }
        needSendCmdMap.put(3, thirdSendCmdList);
    }

    private void handleThirdCmdResult(Map<String, CmdResult> cmdResultMap) {
        List<String> fourthSendCmdList = new ArrayList<>();
        Set<Map.Entry<String, String>> entrySet = secondSlotIdToCmdMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String slotId = entry.getKey();
            // Only slots that got a round-3 command are read, and every stored first value comes
            // from round 2.
            String result = cmdResultMap.get(entry.getValue()).getResult();
            List<Map<String, String>> parseSingleResult = new MmlTableResultHandler()
                    .parseSingleResult(result, Arrays.asList("Addr", "Value1", "Value2"));
            if (CollectionUtil.isEmpty(parseSingleResult)) {
                continue;
            }
            Map<String, String> resultMap = parseSingleResult.get(0);
            String value1 = firstSlotIdToValueMap.get(slotId);
            String tempValue2 = resultMap.get(VALUE);
            String value2 = formatValue(tempValue2);

            // The slot continues when value1 is 0x55 or 0xaa, or value2 is 0x79 or 0xa4. The
            // comparison is case-sensitive on the formatValue output.
            if (!"0x55".equals(value1) && !"0xaa".equals(value1) && !"0x79".equals(value2) && !"0xa4".equals(value2)) {
                continue;
            }

            String phyId = slotToPhyIdMap.get(slotId);
            if ("0x0640".equals(phyId)) {
                fourthSendCmdList
                        .add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", "0x44", "1"));
            } else if ("0x06b9".equals(phyId) && neSoftVer.compareTo("5.67.09.18") >= 0) {
                fourthSendCmdList
                        .add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "2", "0x508", "1"));
                fourthSendCmdList
                        .add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "8", "0x508", "1"));
                fourthSendCmdList
                        .add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", slotId, "1", "0x242", "1"));
            }
        }
        // Round 4 has no parser; handleResultBySendTimes ends the initializer when its results
        // come back.
        needSendCmdMap.put(4, fourthSendCmdList);
    }

    /**
     * Drops leading '0' and 'x' characters, keeps the part that starts with a non-zero hex digit,
     * and adds "0x". Example: "0x0055" gives "0x55". An all-zero or non-hex value gives just "0x",
     * which matches none of the codes checked later.
     */
    private String formatValue(String value) {
        Pattern pattern = Pattern.compile("^[0x]*[0]*([A-Fa-f1-9][A-Fa-f0-9]*)$");
        Matcher matcher = pattern.matcher(value);
        String localValue = "";
        if (matcher.find()) {
            localValue = matcher.group(1);
        }
        return localValue.contains("0x") ? localValue : "0x" + localValue;
    }

    // 设置第一次下发的命令
    private void prepareSendCmdList() {
        List<String> firstSendCmdList = new ArrayList<>();
        // Round 1 is this single slot-detail query.
        firstSendCmdList.add(":cfg-get-power-slotdetail:0");
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
