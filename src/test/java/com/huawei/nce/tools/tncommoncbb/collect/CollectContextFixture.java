/*
 * Builds the collect context of one NE for tests, plus the MML table text a device would print.
 * open wraps the NE in a ScriptContext with an in-memory NE cache and a proxy agent, registers
 * them in the ContextCache singleton, and seeds that cache with boards and base info under keys
 * built from TASK_ID and NE_ID. close clears that singleton, so each open should be paired with a
 * close. table and sparseTable render device-style tables, and apsRingReplies uses them to build
 * fixed query replies keyed by the exact command text.
 */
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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The collect context of one NE of a task on the current thread, as the collectors read it: the NE
 * (phy id 9, task t1), its NE-level cache with board list and base info, and an agent whose MML
 * replies come from a function of the command (null: the command fails).
 */
public final class CollectContextFixture {
    /**
     * Shared by the ScriptContext and both cache keys built in open; a test reading those entries
     * back must build its keys from these same two values.
     */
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
        // The proxy answers only sendMml, so a collector path that calls any other agent method
        // fails with the method's name instead of getting a null default.
        INeAgent agent = (INeAgent) Proxy.newProxyInstance(INeAgent.class.getClassLoader(),
            new Class<?>[] {INeAgent.class}, (proxy, method, args) -> {
                if (!method.getName().equals("sendMml")) {
                    throw new UnsupportedOperationException(method.getName());
                }
                String command = (String) args[0];
                // Recorded before the reply function runs, so a command whose reply is null still
                // shows up in the returned list.
                sent.add(command);
                String reply = replies.apply(command);
                // A null reply becomes a failed response with code "1"; any other string is
                // wrapped as a successful device echo stamped with the current time.
                return reply == null ? new FailedCmdResponse("1", "failed")
                    : new CmdResponseAdapter(new CmdResponse(reply, null, System.currentTimeMillis()));
            });
        ContextCacheData data = new ContextCacheData(context, agent, null);
        data.setGenerateCollectItemFile(false);
        ContextCache.getInstance().addData(data);
        BoardListCacheItem boardItem = new BoardListCacheItem();
        boardItem.setCacheBoardList(boards);
        // The board list sits under the plain task-NE key, while the base info's key also carries
        // "NeBaseCacheKey", so both entries coexist in the one NE cache.
        neCache.put(CommonCmdResultUtil.taskNeID(TASK_ID, NE_ID), boardItem);
        NeBaseInfoItem baseItem = new NeBaseInfoItem();
        baseItem.setNeBaseInfoMode(neBase);
        neCache.put(CommonCmdResultUtil.getTaskNeCollectId(TASK_ID, NE_ID, "NeBaseCacheKey"), baseItem);
        return sent;
    }

    public static void close() {
        // Undoes the registration made by open; call it after each test that called open.
        ContextCache.getInstance().clearCacheData();
    }

    public static BoardInfo board(String slotId, String boardName) {
        BoardInfo board = new BoardInfo();
        board.setSlotId(slotId);
        board.setPhysicalBoardName(boardName);
        // The physical and logic board names are set to the same value.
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
        // Each column is as wide as its longest cell, title included; for titles {"ID","NAME"} and
        // one row {"12345","a"}, widths become {5,4}. Every row must have exactly one cell per
        // title: a shorter row fails here, a longer one fails in line.
        int[] widths = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            widths[i] = titles[i].length();
            for (String[] row : rows) {
                widths[i] = Math.max(widths[i], row[i].length());
            }
        }
        StringBuilder table = new StringBuilder(line(titles, widths));
        // A dash rule under the header, one run of dashes per column at that column's width.
        table.append(line(widths));
        for (String[] row : rows) {
            table.append(line(row, widths));
        }
        // With no rows the text is just the header, the dash rule and "Total records: 0".
        return table.append("Total records: ").append(rows.length).append('\n').toString();
    }

    /**
     * The first-round query replies, by command, of a device whose two ring mlid entries lead,
     * through their PWs and APS-protected tunnels, to ring 1 with boards 3 and 4.
     */
    public static Map<String, String> apsRingReplies() {
        String[] tnlTitles = {"INDEX", "POS", "DIR", "SRC-NODEID", "DST-NODEID", "TUNNEL-ID", "IN-BOARD",
            "IN-SUBBOARD", "IN-PORT", "IN-LABLE", "OUT-BOARD", "OUT-SUBBOARD", "OUT-PORT", "OUT-LABEL", "NEXTHOP",
            "REVERSE-INLABEL", "REVERSE-OUTLABEL", "REVERSE-NEXTHOP", "SRC-RINGID", "DST-RINGID", "IN-INT-DIR",
            "OUT-INT-DIR", "IN-RING-NODEID", "OUT-RING-NODEID"};
        String[] pgTitles = {"RINGID", "SPR-NODEID", "SPR-MODE", "NODE-NUM", "EAST-OAM-MODE", "WEST-OAM-MODE",
            "EAST-OAM-STATE", "WEST-OAM-STATE", "EAST-OAM-FREQUENCY", "WEST-OAM-FREQUENCY", "EAST-OAM-EXP",
            "WEST-OAM-EXP", "EAST-APS-STATE", "WEST-APS-STATE", "APS-WTR(MIN)", "APS-HOLDOFF(100ms)", "EAST-SF",
            "WEST-SF", "EAST-SD", "WEST-SD", "EAST-INT-BOARD", "EAST-INT-SUBBD", "EAST-INT-PORT", "EAST-INT-NHP",
            "WEST-INT-BOARD", "WEST-INT-SUBBD", "WEST-INT-PORT", "WEST-INT-NHP", "RING-MTU", "RING-NAME"};
        String[] vnniTitles = {"If-Index", "VNNI-ID", "Srv-Id", "Srv-Type", "Carrier-Type", "Para1-ID",
            "Para2-ID", "Para3-ID", "Active"};
        String[] pwTitles = {"PW-INDEX", "SIG-TYPE", "PW-TYPE", "PW-ID", "PW-ENCAPTYPE", "PW-DIR", "PW-POS",
            "IN-LABEL", "OUT-LABEL", "PEER-IP", "TUNNEL-NUM", "TUNNEL-INDEX-LIST"};
        String[] apsTitles = {"PG-ID", "TUNNEL-TYPE", "PG-TYPE", "SWITCH-MODE", "REVERTIVE-MODE",
            "REVERTIVE-TIME", "HOLDOFF-TIME", "PG-GROUP", "WORK-OUT", "WORK-IN", "PROTECT-OUT", "PROTECT-IN"};
        Map<String, String> replies = new LinkedHashMap<>();
        // The values chain the tables: mlid entries 1a and 1b reappear as VNNI If-Index 0x1a and
        // 0x1b, whose Para3-ID values 5 and 6 are the PW indexes. Those PWs list tunnels 100 and
        // 200, which are the APS group's work and protect tunnels. Both tunnels have DST-RINGID 1,
        // the ring whose east and west boards are 3 and 4.
        replies.put(":dbms-query:\"Ringmlid.dbf\",mdb", sparseTable(new String[] {"IFINDEX", "MLID_EAST", "MLID_WEST"},
            new String[] {"IFINDEX", "1a", "MLID_EAST", "10", "MLID_WEST", "11"},
            new String[] {"IFINDEX", "1b", "MLID_EAST", "20", "MLID_WEST", "21"}));
        replies.put(":lim-ptn-get-vnni-info:0", sparseTable(vnniTitles,
            new String[] {"If-Index", "0x1a", "Para3-ID", "5"}, new String[] {"If-Index", "0x1b", "Para3-ID", "6"}));
        replies.put(":mpls-pw-get-pw:0", sparseTable(pwTitles, new String[] {"PW-INDEX", "5", "TUNNEL-INDEX-LIST", "100"},
            new String[] {"PW-INDEX", "6", "TUNNEL-INDEX-LIST", "200"}));
        replies.put(":ethn-get-apspg:0,all", sparseTable(apsTitles,
            new String[] {"PG-ID", "1", "WORK-OUT", "100", "WORK-IN", "200"}));
        replies.put(":mplstp-spr-get-statictnl:0", sparseTable(tnlTitles,
            new String[] {"INDEX", "100", "POS", "ingress", "DST-RINGID", "1"},
            new String[] {"INDEX", "200", "POS", "ingress", "DST-RINGID", "1"}));
        replies.put(":mplstp-spr-get-pg:0", sparseTable(pgTitles,
            new String[] {"RINGID", "1", "EAST-INT-BOARD", "3", "WEST-INT-BOARD", "4"}));
        return replies;
    }

    /**
     * A table with the given titles whose rows hold "-" except in the given columns.
     */
    public static String sparseTable(String[] titles, String[]... rows) {
        // For titles {"PG-ID","WORK-OUT"} and the pair list {"WORK-OUT","100"}, the row becomes
        // {"-","100"}: every cell starts as "-" and only the named columns are overwritten.
        String[][] cells = new String[rows.length][titles.length];
        for (int row = 0; row < rows.length; row++) {
            Arrays.fill(cells[row], "-");
            for (int pair = 0; pair < rows[row].length; pair += 2) {
                // Each pair is a column title followed by its value. A title not in titles gives
                // index -1, and an odd-length pair list reads past its end; both throw
                // ArrayIndexOutOfBoundsException.
                cells[row][Arrays.asList(titles).indexOf(rows[row][pair])] = rows[row][pair + 1];
            }
        }
        return table(titles, cells);
    }

    private static String line(String[] cells, int[] widths) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < cells.length; i++) {
            // Left-aligned and padded to the column width plus two spaces: a width of 5 gives
            // "%-7s", so "PG-ID" becomes "PG-ID  ".
            line.append(String.format("%-" + (widths[i] + 2) + "s", cells[i]));
        }
        return line.append('\n').toString();
    }

    private static String line(int[] widths) {
        StringBuilder line = new StringBuilder();
        for (int width : widths) {
            // The two trailing spaces match the two padding spaces in the cell lines, so each dash
            // run sits under its column.
            line.append("-".repeat(width)).append("  ");
        }
        return line.append('\n').toString();
    }
}
