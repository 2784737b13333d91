/*
 * Classifies a board name into a port-type keyword, builds the EPON and GPON board-name lists that
 * the classification consults, and picks version-dependent commands for entering and leaving the
 * dbwin debug interface. The board lists come from rows of a "display board" echo whose status
 * column is exactly Normal, with fixed name lists from Constants appended. portType tests a name
 * against those two lists first and against the other Constants lists after. The class has no
 * fields, so no state carries over between calls.
 */
package com.huawei.nce.collector.an.inspectscript.olt.statistics;

import com.huawei.nce.inspectan.constant.Constants;
import com.huawei.nce.inspectan.util.Utils;

import java.util.List;

/**
 * OltInventoryInfoStatisticsFuction
 */
public class OltInventoryInfoStatisticsFuction {
    /**
     * portType
     *
     * @param gponBrdLst
     * @param eponBoard
     * @param gPatch
     * @return String
     */
    public String portType(List<String> gponBrdLst, List<String> eponBoard, List<String> gPatch) {
        String portType;
        // gPatch is a slot/name row, so index 1 is the board name; a row with fewer than two
        // entries throws IndexOutOfBoundsException.
        String gPatchBoard = gPatch.get(1);
        // The order of tests settles ties: a name in both the EPON and GPON lists yields "epon". A
        // name in no list yields null.
        if (eponBoard.contains(gPatchBoard)) {
            portType = "epon";
        } else if (gponBrdLst.contains(gPatchBoard)) {
            portType = "gpon";
        } else if (Constants.ETH_56T.contains(gPatchBoard) || Constants.ETH_5800.contains(gPatchBoard)) {
            portType = "eth";
        } else if (Constants.GIU_56T.contains(gPatchBoard)) {
            portType = "giu";
        } else if (Constants.OPF_56T.contains(gPatchBoard)) {
            portType = "opf";
        } else if (Constants.OPG_56T.contains(gPatchBoard)) {
            portType = "opg";
        } else if (Constants.SCU_56T.contains(gPatchBoard)) {
            portType = "scu";
        } else if (Constants.MCU_56T.contains(gPatchBoard)) {
            portType = "mcu";
        } else if (Constants.MPU_5800.contains(gPatchBoard)) {
            portType = "mpu";
        } else {
            return null;
        }
        return portType;
    }

    /**
     * eponBoard
     *
     * @param brdAllMsg
     * @return List
     */
    public List<String> eponBoard(String brdAllMsg) {
        // Captures the name in rows like "3  H901EPXX  Normal" (H, digits, then EP or XE,
        // case-insensitive). The constant EPON names are appended even when no row matches.
        List<String> eponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+EP\\S+|H\\d+XE\\S+)\\s+Normal\\b");
        eponBoard.addAll(Constants.EPON_56T);
        eponBoard.addAll(Constants.EPON_5800);
        return eponBoard;
    }

    /**
     * gponBoard
     *
     * @param brdAllMsg
     * @return List
     */
    public List<String> gponBoard(String brdAllMsg) {
        List<String> gponBoard = Utils.findAllGroups(brdAllMsg, "(?i)\\b\\d+\\s+(H\\d+GP\\S+|H\\d+XG\\S+)\\s+Normal\\b");
        gponBoard.addAll(Constants.GPON_56T);
        gponBoard.addAll(Constants.GPON_5800);
        return gponBoard;
    }

    /**
     * 获取进入dbwin调试界面命令
     * @param version
     * @return
     */
    public String getEnterDbwinCmd(String version) {
        String enterCmdV800R013 = "dbwin print 0x35 1 1";
        String enterCmdOther = "dbwin print 0x35 1";
        // This is a substring test, so any version containing V800R013, such as "V800R013C10",
        // gets the longer form. A null version throws NullPointerException.
        if (version.contains("V800R013")) {
            return enterCmdV800R013;
        } else {
            return enterCmdOther;
        }
    }

    /**
     * 获取退出dbwin调试界面命令
     * @param version
     * @return
     */
    public String getQuitDbwinCmd(String version) {
        String quitCmdV800R013 = "dbwin print 0x35 1 0";
        String quitCmdOther = "dbwin print 0x35 0";
        if (version.contains("V800R013")) {
            return quitCmdV800R013;
        } else {
            return quitCmdOther;
        }
    }
}
