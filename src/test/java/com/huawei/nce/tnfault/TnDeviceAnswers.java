/*
 * Registers canned MML replies on an SSH device peer, so the collection scripts under test meet
 * one NE with a board in slot 1 and another in slot 3. Each answer call pairs a full command text
 * with the lines sent back for it. The plugin tests install this set right after resetting the
 * peer. A test may then answer a single command again with other lines, and the later answer is
 * the one served.
 */
package com.huawei.nce.tnfault;

import com.huawei.nce.collector.common.ssh.SshDevicePeer;

/**
 * The answers of an OptiX OSN 8800 NE (boards: SCC in slot 1, LSX in slot 3) to the MML queries of
 * the transport network fault and inspection scripts.
 */
public final class TnDeviceAnswers {
    /**
     * The last line of an MML answer: the NE's prompt with the logged-in user.
     */
    public static final String MML_END = "#0-9:admin [127.0.0.1][2024-05-06 10:30:00+08:00]>";

    /**
     * Only static members, so no instance is made.
     */
    private TnDeviceAnswers() {
    }

    /**
     * Keys hold the whole command, with its parameters and quoted paths. So the listing of slot
     * 1's own log folder and the listing of the slot 3 board's folder through its bd-0-3 prefix
     * are separate entries.
     */
    public static void osn8800(SshDevicePeer peer) {
        peer.answer(":ver", "NE Type: OptiX OSN 8800", "NeSoft Version: 5.51.19.10", "[2024-05-06 10:30:00+08:00]");
        // With this package version the pre-check finds ECOS supported. A test that answers an
        // earlier version expects the ECOS item to be skipped.
        peer.answer(":sftm-query-pkgver", "V100R019C10SPC100");
        peer.answer(":patchpkg-get-pkginfo:all", "run OK SPH101 ");
        peer.answer(":date", "2024-05-06");
        peer.answer(":time", "10:30:00");
        peer.answer(":cfg-get-devicetype", "OptiX OSN 8800 T32");
        // These slot and type pairs become the bid and boardType entries of the board item. They
        // also become folder names such as 1-TN52SCC and 3-TN12LSX for the black box item.
        peer.answer(":cfg-get-phybd",
            "BID   BD-TYPE",
            "1     TN52SCC",
            "3     TN12LSX",
            "Total records: 2");
        peer.answer(":cfg-get-board",
            "BID   BD-TYPE",
            "1     SCC",
            "3     LSX",
            "Total records: 2");
        peer.answer(":dmm-get-phybd:0",
            "LogBID  PhyBID  CHPrioList",
            "1       1       [0]",
            "3       3       [0]",
            "Total records: 2");
        peer.answer(":hsc-get-work", "Work SCC: 1 ", "MASTER  STATE  SLAVE", "1       Good   2 ");
        peer.answer(":swdl-rtrv-bdlist", "BID   BDTYPE", "1     0x0301", "3     0x0520", "Total records: 2");
        peer.answer(":cfg-get-bdinfo:1", "BoardType=TN52SCC01", "BarCode=0301A1", "BOM=03021ABC");
        peer.answer(":cfg-get-bdinfo:3", "BoardType=TN12LSX02", "BarCode=0520B2", "BOM=03021DEF");
        peer.answer(":cfg-get-bdverinfo:1", "Software Version: 5.51.19.10", "PCB Version: VER.B");
        peer.answer(":cfg-get-bdverinfo:3", "Software Version: 5.51.19.10", "PCB Version: VER.C");
        peer.answer(":cfg-get-shelf", "SHELF-ID  SHELF-TYPE", "0         8800-T32", "Total records: 1");
        peer.answer(":cfg-get-physhelf", "SHELF-ID  SHELF-TYPE", "0         8800-T32", "Total records: 1");
        peer.answer(":cfg-get-shelfworkmode:0", "SHELFID  SHELFWORKMODE", "0        MASTER", "Total records: 1");
        // Only this answer ends with the prompt line. The pre-check passes with the user admin
        // shown there, and a test that swaps in op1 expects it to fail.
        peer.answer(":sm-get-alluser",
            "USER-NAME   GROUP",
            "admin       admin",
            "op1         oper",
            "Total records: 2",
            MML_END);
        peer.answer(":ecos-get-collectlog-state", "STATE", "IDLE", "Total records: 1");
        peer.answer(":cfg-set-dir-map:", "Missing parameter.");
        // Slot 1 lists two files, so the log data item reports both paths for bid 1.
        peer.answer(":sftm-show-dir:1,\"ofs1/log\"",
            "Directory of ofs1/log",
            "05-06-2024  10:30 AM        13 bb.log      <FILE>",
            "05-06-2024  10:31 AM      2048 core.dmp    <FILE>");
        peer.answer(":sftm-show-dir:1,\"bd-0-3/ofs1/log\"",
            "Directory of bd-0-3/ofs1/log",
            "05-06-2024  09:12 AM        14 lsx.log     <FILE>");
        peer.answer(":sftm-show-dir:1,\"ofs1/hwx\"", "Directory of ofs1/hwx");
        // Names the log pack that the ECOS item then fetches from the same folder of the peer's
        // files.
        peer.answer(":sftm-show-dir:1,\"/ofs1/ecos/logcol/server\"",
            "DATA        TIME    DIR",
            "2024-05-06  10:40   21 ecos_9.tar.gz",
            "Total records: 1");
        peer.answer(":alm-get-curdata",
            "ALMID  BID  LEVEL     NAME",
            "101    3    critical  R_LOS",
            "Total records: 1");
        peer.answer(":alm-get-hisdata",
            "ALMID  BID  LEVEL  NAME       CLEARED",
            "88     3    major  OTU_LOF    2024-05-05 08:00:00",
            "Total records: 1");
    }
}
