/*
 * Finds the first board whose physical name is exactly "scc" and drives up to three single-command
 * batches against that slot. The first batch reads the software version table. If a row whose
 * NESOFTNAME contains "PCB" has a VER containing "VER.D", the second batch reads chip 18 register
 * 0x166. Only if that read is rejected does a third batch send a woptp command with the slot in
 * hex form; every other outcome marks the initializer finished. masterSccBid, set in init, is the
 * slot used by all three batches.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.constant.RegexConst;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonDataCacheUtil;
import com.huawei.nce.tools.tncommoncbb.collect.util.ParamSlotIdUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * scc单板PCB版本及芯片寄存器检查脚本初始化
 **/
public class R1462785160852 extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(R1462785160852.class);
    /**
     * Null unless init finds a matching board; checked with isEmpty before any command is built.
     */
    private String masterSccBid;

    @Override
    public void init() {
        // 从缓存中获取网元对应的板卡信息
        List<BoardInfo> cachedBoardItem = CommonDataCacheUtil
                .getCachedBoardItem(ContextCache.getInstance().getTaskId(), ContextCache.getInstance().getNeId());
        // 物理板名非空
        List<BoardInfo> physicalBoardList = cachedBoardItem.stream()
                .filter(boardInfo1 -> !StringUtils.isEmpty(boardInfo1.getPhysicalBoardName()))
                .collect(Collectors.toList());
        // 获取第一块scc单板的槽位号
        for (BoardInfo boardInfo : physicalBoardList) {
            String slotId = boardInfo.getSlotId();
            String physicalBoardName = boardInfo.getPhysicalBoardName();
            // The comparison is case-sensitive, so "SCC" is not chosen, and break keeps the first
            // match in cache order.
            if ("scc".equals(physicalBoardName)) {
                masterSccBid = slotId;
                break;
            }
        }
        // 如果主板槽位号为空，则不生成初始化命令
        if (StringUtils.isEmpty(masterSccBid)) {
            LOGGER.info("R1462785160852 init condition check fail");
            initializerState = EnumInitializerState.FINISHED;
            return;
        }
        // 生成初始化命令
        prepareSendCmdList();
        // Reached only with masterSccBid set and the first batch queued.
        initializerState = EnumInitializerState.INITIALIZED;
    }

    @Override
    public void handleResultBySendTimes(int sendTimes, List<CmdResult> cmdResultList,
          Map<Integer, List<String>> needSendCmdMap) {
        if (sendTimes == 1) {
            // Each batch holds one command, so only the first result is read; an empty result list
            // would throw here.
            CmdResult cmdResult = cmdResultList.get(0);
            String result = cmdResult.getResult();
            // 判断命令是否成功执行
            Matcher badCommandMatcher = RegexConst.BAD_COMMAND_REG.matcher(result);
            if (badCommandMatcher.find()) {
                // 命令未成功执行
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            MmlTableResultHandler handler = new MmlTableResultHandler();
            // Parses the reply as a table with the three listed columns, one map per row.
            List<Map<String, String>> parseSingleResult = handler
                    .parseSingleResult(result, Arrays.asList("NESOFTNAME", "VER", "DATE"));
            // 单板PCB Ver
            String sccPCBVer = "";
            // The first row whose software name contains "PCB" supplies the version; later rows
            // are ignored.
            for (Map<String, String> parseSingleResultMap : parseSingleResult) {
                String neSoftName = parseSingleResultMap.get("NESOFTNAME");
                if (neSoftName.contains("PCB")) {
                    sccPCBVer = parseSingleResultMap.get("VER");
                    break;
                }
            }
            List<String> secondSendCmdList = new ArrayList<>();
            // 仅PCB版本为VER.D时继续
            if ("".equals(sccPCBVer) || !StringUtils.containsIgnoreCase(sccPCBVer, "VER.D")) {
                // For example, "VER.D" or "ver.d2" passes the containsIgnoreCase test, while
                // "VER.C", or the absence of a PCB row, ends here without a second batch.
                initializerState = EnumInitializerState.FINISHED;
                return;
            }
            // 查询scc单板芯片寄存器
            secondSendCmdList
                    .add(String.format(Locale.ENGLISH, ":cfg-get-chipreg:%s,%s,%s,%s", masterSccBid,
                            "18", "0x166", "2"));
            // Key 2 carries the single chip read; the state is left unchanged so the initializer
            // is not yet finished.
            needSendCmdMap.put(2, secondSendCmdList);
        } else if (sendTimes == 2) {
            List<String> thirdSendCmdList = new ArrayList<>();
            CmdResult cmdResult = cmdResultList.get(0);
            String result = cmdResult.getResult();
            // A second-batch reply matching BAD_COMMAND_REG triggers the fallback; a normal reply
            // ends the initializer without its value being parsed.
            Matcher badCommandMatcher = RegexConst.BAD_COMMAND_REG.matcher(result);
            // 判断cfg-get-chipreg命令是否不支持
            if (badCommandMatcher.find()) {
                // 改用woptp命令下发
                String hexBid = ParamSlotIdUtil.dectoHexBid(masterSccBid);
                // ParamSlotIdUtil.dectoHexBid converts the decimal slot ID for woptp; the
                // remaining arguments are fixed literal strings.
                thirdSendCmdList
                        .add(String.format(Locale.ENGLISH, ":woptp:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", hexBid,
                                "0", "1b", "01", "01", "35", "80", "00", "01", "66", "2"));
                needSendCmdMap.put(3, thirdSendCmdList);
            } else {
                initializerState = EnumInitializerState.FINISHED;
            }
        } else {
            // Any batch after the second, that is the woptp reply, ends the initializer without
            // being read.
            initializerState = EnumInitializerState.FINISHED;
        }
    }

    private void prepareSendCmdList() {
        // 查询软件PCB版本
        List<String> firstSendCmdList = new ArrayList<>();
        firstSendCmdList
                .add(String.format(Locale.ENGLISH, ":sftm-get-nesoftver:%s,%s", masterSccBid, "file"));
        // Key 1 of the inherited needSendCmdMap; masterSccBid is non-empty here because init
        // returns before calling this method otherwise.
        needSendCmdMap.put(1, firstSendCmdList);
    }
}
