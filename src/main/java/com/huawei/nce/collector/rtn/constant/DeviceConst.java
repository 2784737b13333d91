/*
 * Device constants: network element type codes, board slot numbers, board type names, version part
 * letters and map key names. Slot numbers are strings, and MAIN_CONTROL_BOARD_SEVEN and
 * CENTRAL_SWAP_BOARD_SEVEN share the value "7". VERSION_CHARACTER_LIST fixes the order of the
 * version parts.
 */
package com.huawei.nce.collector.rtn.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 说明：设备常量
 */
public final class DeviceConst {
    // 新增设备需要依据版本号的起始字符串\"V100\",因此默认取\"100\"
    public static final String DEFAULT_VERSION_V = "100";

    /**
     * NE type codes are strings, some with letter suffixes such as 910A or 380HN, so they cannot
     * be handled as numbers.
     */
    public static final String NE_TYPE_905 = "905";

    public static final String NE_TYPE_910 = "910";

    public static final String NE_TYPE_910A = "910A";

    public static final String NE_TYPE_950 = "950";

    public static final String NE_TYPE_950A = "950A";

    public static final String NE_TYPE_980 = "980";

    public static final String NE_TYPE_980L = "980L";

    public static final String NE_TYPE_310 = "310";

    public static final String NE_TYPE_320 = "320";

    // for 320 only , add oau2 to 320 mml
    public static final String NE_TYPE_320_2F = "OAU2";

    public static final String NE_TYPE_360 = "360";

    public static final String NE_TYPE_380 = "380";

    public static final String NE_TYPE_380H = "380H";

    public static final String NE_TYPE_380HN = "380HN";

    public static final String NE_TYPE_380A = "380A";

    public static final String NE_TYPE_380AX = "380AX";

    public static final String NE_TYPE_510 = "510";

    public static final String NE_TYPE_605 = "605";

    public static final String NE_TYPE_620 = "620";

    public static final String CONTROL_BOARD_STATUS_ONE = "Good";

    public static final String CONTROL_BOARD_STATUS_TWO = "Bad";

    public static final String MAIN_CONTROL_BOARD_ONE = "1";

    public static final String MAIN_CONTROL_BOARD_TWO = "2";

    public static final String MAIN_CONTROL_BOARD_SEVEN = "7";

    public static final String MAIN_CONTROL_BOARD_EIGHT = "8";

    public static final String MAIN_CONTROL_BOARD_FIFTEEN = "15";

    public static final String MAIN_CONTROL_BOARD_TWENTY = "20";

    public static final String CENTRAL_SWAP_BOARD_SEVEN = "7";

    public static final String CENTRAL_SWAP_BOARD_ELEVEN = "11";

    public static final String CENTRAL_SWAP_BOARD_TWELVE = "12";

    public static final String CENTRAL_SWAP_BOARD_THIRTEEN = "13";

    public static final String CENTRAL_SWAP_BOARD_FORTY_NINE = "49";

    public static final String CENTRAL_SWAP_BOARD_FIFTY = "50";

    public static final String DXC = "DXC";

    // 主控板卡
    public static final String MAIN_CONTROL_BOARD = "MainControlBoard";

    // 控制板卡
    public static final String CONTROL_BOARD = "ControlBoard";

    // 板卡类型
    public static final String BOARD_TYPE_CSHA = "csha";

    /**
     * Board type names here are lowercase, unlike DXC.
     */
    public static final String BOARD_TYPE_CSHB = "cshb";

    public static final String BOARD_TYPE_CSHC = "cshc";

    public static final String BOARD_TYPE_CSHD = "cshd";

    public static final String BOARD_TYPE_CSHE = "cshe";

    // 需要特殊处理的板卡类型
    public static final String BOARD_TYPE_910R1SCC = "tnc1cxpa|tnc1cxpb|tnc1cxpg|tnc1cxph";

    // 版本V
    public static final String VERSION_V = "V";

    //版本R
    public static final String VERSION_R = "R";

    // 版本C
    public static final String VERSION_C = "C";

    // 版本SPC
    public static final String VERSION_SPC = "SPC";

    // 版本SPH
    public static final String VERSION_SPH = "SPH";

    // 版本获取起始方法
    public static final String GET_START_VERSION_METHOD = "getStartVersion";

    // 版本获取截至方法
    public static final String GET_END_VERSION_METHOD = "getEndVersion";

    /**
     * Key names for maps that describe a command and its target: command, NE id, board id, board
     * type and file name.
     */
    public static final String COMMAND_KEY = "cmd";

    public static final String NE_ID_KEY = "neId";

    public static final String BOARD_ID_KEY = "bid";

    public static final String BOARD_TYPE_KEY = "boardType";

    public static final String FILE_NAME_KEY = "fileName";

    //保存日志路径
    public static final String SAVE_PATH_KEY = "savePath";

    /**
     * The list is unmodifiable, so add or set throws UnsupportedOperationException. Its order V,
     * R, C, SPC, SPH matches the start and end version columns in CsvHeadIndexConst.
     */
    public static final List<String> VERSION_CHARACTER_LIST = Collections.unmodifiableList(Arrays
            .asList(VERSION_V, VERSION_R, VERSION_C, VERSION_SPC, VERSION_SPH));

    private DeviceConst() {
    }
}
