package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * 光模块支持的日志ID
 *
 */
public enum EnumModLogType {
    /**
     * 获取所有log路径
     */
    MOD_LOG_01("01"),
    /**
     * 获取motor日志
     */
    MOD_LOG_02("02"),

    /**
     * COH获取部件参数日志
     */
    MOD_LOG_45("45"),
    /**
     * COH获取部件性能日志
     */
    MOD_LOG_46("46"),
    /**
     * COH获取部件操作日志
     */
    MOD_LOG_47("47"),
    /**
     * COH获取BASE参考日志
     */
    MOD_LOG_48("48"),
    /**
     * COH获取部件EEPROM日志
     */
    MOD_LOG_49("49"),
    /**
     * COH 获取DFX 信息
     */
    MOD_LOG_60("60"),
    /**
     * 获取可畅 DFX 信息
     */
    MOD_LOG_61("61"),
    /**
     * 相干模块部件汇总性能日志
     */
    MOD_LOG_80("80"),
    /**
     * OA模块部件汇总性能日志
     */
    MOD_LOG_81("81"),
    /**
     * WSS模块部件汇总性能日志
     */
    MOD_LOG_82("82"),
    /**
     * 相干模块部件汇总操作日志
     */
    MOD_LOG_83("83"),
    /**
     * OA模块部件汇总操作日志
     */
    MOD_LOG_84("84"),
    /**
     * WSS模块部件汇总操作日志
     */
    MOD_LOG_85("85"),
    /**
     * 获取OA参考日志
     */
    MOD_LOG_87("87"),
    /**
     * 获取OA DUMP信息
     */
    MOD_LOG_88("88"),
    /**
     * 获取WSS DUMP信息
     */
    MOD_LOG_90("90"),

    /**
     * 相干模块ADC BUFFER日志
     */
    MOD_LOG_A2("a2"),
    /**
     * 相干模块LASER日志
     */
    MOD_LOG_A3("a3"),
    /**
     * 相干模块ALL REGISTER LOG
     */
    MOD_LOG_A6("a6"),
    /**
     * 相干模块FACTORY INVENTORY LOG(65-6E)
     */
    MOD_LOG_B1("b1"),
    /**
     * 相干模块FACTORY INVENTORY LOG(AA-AF)
     */
    MOD_LOG_B2("b2"),
    /**
     * 相干模块FACTORY INVENTORY LOG(B0-BF)
     */
    MOD_LOG_B3("b3"),
    /**
     * 相干模块EVENT LIST LOG
     */
    MOD_LOG_B4("b4"),
    /**
     * 相干模块TLV INFO LOG(AA)
     */
    MOD_LOG_B6("b6"),
    /**
     * 相干模块doppler ddmi log(slot1-1)
     */
    MOD_LOG_C0("c0"),
    /**
     * 相干模块doppler ddmi log(slot1-2)
     */
    MOD_LOG_C1("c1"),
    /**
     * 相干模块doppler ddmi log(slot2-3)
     */
    MOD_LOG_C2("c2"),
    /**
     * 相干模块REAL TIME TIME LOG
     */
    MOD_LOG_C3("c3");
    /**
     * Two-character log ID. Letters are lower case ("a2", "c3"), so String.equals against "A2"
     * fails. IDs are not contiguous, and no lookup from ID back to constant exists.
     */
    private final String logId;

    EnumModLogType(String logId) {
        this.logId = logId;
    }

    /**
     * Returns the ID exactly as declared. "80" and "84" also appear in EnumModLogUploadType, where
     * they are separate constants.
     */
    public String getValue() {
        return this.logId;
    }
}
