package com.huawei.nce.tools.tncommoncbb.collect;

import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.tools.tncommoncbb.TnCollectHarness;
import com.huawei.nce.tools.tncommoncbb.collect.cache.CollectCacheService;
import com.huawei.nce.tools.tncommoncbb.collect.cache.ContextCache;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.FailedCmdResponse;
import com.huawei.nce.tools.tncommoncbb.collect.model.BoardInfo;
import com.huawei.nce.tools.tncommoncbb.collect.model.ContextCacheData;
import com.huawei.nce.tools.tncommoncbb.collect.model.NeBaseInfoMode;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.BoardListCacheItem;
import com.huawei.nce.tools.tncommoncbb.collect.model.cache.NeBaseInfoItem;
import com.huawei.nce.tools.tncommoncbb.collect.util.CommonCmdResultUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.CmdResponseAdapter;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.util.ScriptContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * The collect context of one NE of a task on the current thread, as the collectors read it: the NE
 * (phy id 9, task t1), its NE-level cache with board list and base info, and an agent whose MML
 * replies come from a function of the command (null: the command fails).
 */
public final class CollectContextFixture {
    public static final String TASK_ID = "t1";

    public static final String NE_ID = "9";

    private CollectContextFixture() {
    }

    /**
     * Puts the context on the current thread.
     *
     * @return the MML commands the agent is sent, in order
     */
    public static List<String> open(String productType, List<BoardInfo> boards, NeBaseInfoMode neBase,
        Function<String, String> replies) {
        NeBaseInfo neInfo = new NeBaseInfo();
        neInfo.setPhyNeId(NE_ID);
        neInfo.setProductType(productType);
        ScriptContext context = new ScriptContext(neInfo, TASK_ID, "item1");
        CollectCacheService neCache = new CollectCacheService(new TnCollectHarness.MemoryCache());
        context.setNeCache(neCache);
        List<String> sent = Collections.synchronizedList(new ArrayList<>());
        INeAgent agent = (INeAgent) Proxy.newProxyInstance(INeAgent.class.getClassLoader(),
            new Class<?>[] {INeAgent.class}, (proxy, method, args) -> {
                if (!method.getName().equals("sendMml")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                String command = (String) args[0];
                sent.add(command);
                String reply = replies.apply(command);
                return reply == null ? new FailedCmdResponse("1", "failed")
                    : new CmdResponseAdapter(new CmdResponse(reply, null, System.currentTimeMillis()));
            });
        ContextCacheData data = new ContextCacheData(context, agent, null);
        data.setGenerateCollectItemFile(false);
        ContextCache.getInstance().addData(data);
        BoardListCacheItem boardItem = new BoardListCacheItem();
        boardItem.setCacheBoardList(boards);
        neCache.put(CommonCmdResultUtil.taskNeID(TASK_ID, NE_ID), boardItem);
        NeBaseInfoItem baseItem = new NeBaseInfoItem();
        baseItem.setNeBaseInfoMode(neBase);
        neCache.put(CommonCmdResultUtil.getTaskNeCollectId(TASK_ID, NE_ID, "NeBaseCacheKey"), baseItem);
        return sent;
    }

    public static void close() {
        ContextCache.getInstance().clearCacheData();
    }

    public static BoardInfo board(String slotId, String boardName) {
        BoardInfo board = new BoardInfo();
        board.setSlotId(slotId);
        board.setPhysicalBoardName(boardName);
        board.setLogicBoardName(boardName);
        return board;
    }

    public static NeBaseInfoMode neBase(String deviceType, String vrcVer) {
        NeBaseInfoMode neBase = new NeBaseInfoMode();
        neBase.setDeviceType(deviceType);
        neBase.setNeVRCVer(vrcVer);
        return neBase;
    }

    public static CmdResult result(String command, String result) {
        CmdResult cmdResult = new CmdResult();
        cmdResult.setCommand(command);
        cmdResult.setResult(result);
        return cmdResult;
    }

    /**
     * An MML table as the device prints it: a header line, then rows in columns as wide as each
     * title or value, and the records trailer.
     */
    public static String table(String[] titles, String[]... rows) {
        int[] widths = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            widths[i] = titles[i].length();
            for (String[] row : rows) {
                widths[i] = Math.max(widths[i], row[i].length());
            }
        }
        StringBuilder table = new StringBuilder(line(titles, widths));
        table.append(line(widths));
        for (String[] row : rows) {
            table.append(line(row, widths));
        }
        return table.append("Total records: ").append(rows.length).append('\n').toString();
    }

    private static String line(String[] cells, int[] widths) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < cells.length; i++) {
            line.append(String.format("%-" + (widths[i] + 2) + "s", cells[i]));
        }
        return line.append('\n').toString();
    }

    private static String line(int[] widths) {
        StringBuilder line = new StringBuilder();
        for (int width : widths) {
            line.append("-".repeat(width)).append("  ");
        }
        return line.append('\n').toString();
    }
}
