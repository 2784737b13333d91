/*
 * Shared helpers for staged debug-command initializers. They queue the debug-state enable or
 * disable command under a given batch number in needSendCmdMap, filter service-map rows down to
 * the boards worth collecting, flatten parsed tunnel tables into maps with short keys, and pause
 * in whole seconds. Subclasses call these from init and from their batch handlers.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd.ptcdebug;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.handle.MmlTableResultHandler;
import com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.AbstractBaseMultiCmdListInitializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang3.StringUtils;

public abstract class PtcDebugCmdCollectParentInitializer extends AbstractBaseMultiCmdListInitializer {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(PtcDebugCmdCollectParentInitializer.class);

    protected void sendDbgStateDisableCmd(int currentBatch) {
        // Each call replaces any list already stored under that batch number; Arrays.asList gives
        // a fixed-size list, so nothing can be added to it later.
        needSendCmdMap.put(currentBatch, Arrays.asList(":ptc-set-dbgstate:null,disable"));
    }

    protected void sendDbgStateEnableCmd(int currentBatch) {
        needSendCmdMap.put(currentBatch, Arrays.asList(":ptc-set-dbgstate:null,enable"));
    }

    List<String> getNeedCollectHunqBoardByServiceMap(String cmdResultStr, List<String> hunqBoardIds) {
        // The names list the columns read from each table row; a row without a value for a column
        // reads as an empty string below through the MapUtils default.
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(cmdResultStr,
                Arrays.asList("BOARD-ID", "SUBCARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID",
                        "VIRTUAL-PORT", "VIRTUAL-PORTTYPE"));
        List<String> needCollectBoardIds = new ArrayList<>();
        for (Map<String, String> result : results) {
            String boardId = MapUtils.getString(result, "BOARD-ID", "");
            if (StringUtils.isBlank(boardId)) {
                continue;
            }
            String portType = MapUtils.getString(result, "VIRTUAL-PORTTYPE", "");
            // 保留电口及HUNQ板
            if (!StringUtils.containsIgnoreCase(portType, "ETH") && !hunqBoardIds.contains(boardId)) {
                continue;
            }
            needCollectBoardIds.add(boardId);
        }
        return needCollectBoardIds;
    }

    /**
     * 解析隧道数据
     *
     * @param cmdResultStr 命令返回结果
     * @return 解析后的隧道信息列表
     */
    protected List<Map<String, String>> analysisTunnelData(String cmdResultStr) {
        List<Map<String, String>> results = new MmlTableResultHandler().parseSingleResult(cmdResultStr,
                Arrays.asList("INDEX", "POS", "DIRECTION", "INGRESS-ID", "EGRESS-ID", "TUNNEL-ID", "IN-BID",
                        "IN-SBID", "IN-PORT", "IN-LABEL", "OUT-BID", "OUT-SBID", "OUT-PORT", "OUT-LABEL", "OUT-NHP", "RSV-INLAB",
                        "RSV-OUTLAB", "RSV-NHP", "NAME", "BANDWIDTH", "DS-COS", "DS-TYPE"));
        List<Map<String, String>> tunnels = new ArrayList<>();
        Map<String, String> tunnel = null;
        for (Map<String, String> result : results) {
            String index = MapUtils.getString(result, "INDEX", "");
            // A fresh map per row keeps seven of the parsed columns under camel-case keys, with
            // absent values as empty strings; rows are returned in parse order.
            tunnel = new HashMap<>();
            tunnel.put("index", index);
            String pos = MapUtils.getString(result, "POS", "");
            tunnel.put("pos", pos);
            String tunnelId = MapUtils.getString(result, "TUNNEL-ID", "");
            tunnel.put("tunnelId", tunnelId);
            String inLabel = MapUtils.getString(result, "IN-LABEL", "");
            tunnel.put("inLabel", inLabel);
            String outNhp = MapUtils.getString(result, "OUT-NHP", "");
            tunnel.put("outNhp", outNhp);
            String rsvInlab = MapUtils.getString(result, "RSV-INLAB", "");
            tunnel.put("rsvInlab", rsvInlab);
            String rsvNhp = MapUtils.getString(result, "RSV-NHP", "");
            tunnel.put("rsvNhp", rsvNhp);
            tunnels.add(tunnel);
        }
        return tunnels;
    }

    protected void delay(long second) {
        try {
            // An interruption ends the wait early and is only logged, so callers continue as if
            // the full delay had elapsed.
            TimeUnit.SECONDS.sleep(second);
        } catch (InterruptedException e) {
            LOGGER.error("InterruptedException", e);
        }
    }
}
