/*
 * Collects the CLI command strings used for inspection. Fixed commands are used as they are, while
 * the templates contain a %s for the slot number after frame 0, so substituting 3 into BRDSLOT
 * gives "display board 0/3". CONFIG_COMMAND is an ordered, read-only list of commands built once
 * when the class loads.
 */
package com.huawei.nce.inspectan.constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 所有命令常量类
 */
public final class CmdConstants {

    /**
     * The constructor is private, so the class is never instantiated and only its static members
     * are used.
     */
    private CmdConstants() {
    }
    /**
     * enable模式
     */
    public static final String ENABLE = "enable";
    /**
     * config模式
     */
    public static final String CONFIG = "config";
    /**
     * 退出模式命令
     */
    public static final String QUIT = "quit";
    /**
     * diagnose模式
     */
    public static final String DIAGNOSE = "diagnose";
    /**
     * su模式
     */
    public static final String SU = "su";

    public static final String TIME = "display time";

    /**
     * Queries all of frame 0, while BRDSLOT below queries a single slot.
     */
    public static final String BOARD_0 = "display board 0";

    public static final String VERSION = "display version";

    public static final String PATCH_ALL = "display patch all";

    public static final String PROTECTCMD = "display protect-group";

    public static final String LINK_AGG_ALL = "display link-aggregation all";

    public static final String LASTWORDSCUR = "display lastwords current";

    /**
     * The lastwords queries come in three forms: current, history and all.
     */
    public static final String LASTWORDSHIS = "display lastwords history";

    public static final String LASTWORDSALL = "display lastwords all";

    public static final String BAUDRATE = "display emu baudrate";

    public static final String FRAINFO = "display frame info";

    public static final String FLASH = "display flash state active";

    public static final String CPUOVERLOAD = "display cpu-overload-control queue-config";

    /**
     * These templates fix the frame at 0 and leave only the slot open; they must be filled before
     * sending, otherwise the literal %s goes to the device.
     */
    public static final String BRDSLOT = "display board 0/%s";

    public static final String INGPON = "interface gpon 0/%s";

    public static final String VERSLOT = "display version 0/%s";

    public static final String INEPON = "interface epon 0/%s";

    public static final String CPUSL = "display cpu 0/%s";

    public static final String MEMSL = "display mem 0/%s";

    /**
     * These standby commands query the standby side and are used alongside LOGONSTANDBY.
     */
    public static final String ERRORSTANDBY = "display error standby";

    public static final String FLASHSTANDBY = "display flash state standby";

    public static final String ROLLBACKSTANDBY = "display rollback state standby";

    public static final String EFSSTANDBY = "display efs standby";

    public static final String EMU = "display emu";

    public static final String TEMPERATURE = "display temperature 0";

    public static final String ALARM_ACTIVE = "display alarm active all detail";

    public static final String ONT_VER_SUMMARY = "display ont version summary 0";

    public static final String PORT_STATE_ALL = "display port state all";

    public static final String REBOOT_STANDBY = "display reboot-record standby";

    public static final String CAM = "cam";

    public static final String USER = "user";

    public static final String TRANSPARENTOFF = "transparent off";

    public static final String DBWINENABLE = "dbwin enable";

    public static final String DBWINDISABLE = "dbwin disable";

    public static final String FANSPEED = "display fan speed";

    public static final String LOGONSTANDBY = "logonstandby";

    public static final String CMDMODE = "-i 3 -c 150";

    /**
     * config模式下需要配置模式的命令
     */
    public static final List<String> CONFIG_COMMAND;

    static {
        // The order of insertion is the order that consumers of the list see.
        List<String> cmdlist = new ArrayList<>();
        cmdlist.add("return");
        cmdlist.add("enable");
        cmdlist.add("undo smart");
        cmdlist.add("scroll");
        cmdlist.add("config");
        cmdlist.add("undo event output all");
        cmdlist.add("undo alarm output all");
        // Callers get an unmodifiable view, so add or remove calls throw
        // UnsupportedOperationException; the backing list is local and not reachable from
        // elsewhere.
        CONFIG_COMMAND = Collections.unmodifiableList(cmdlist);
    }
}
