package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu;

/**
 * MSA命令类型
 *
 */
public enum EnumModMsaCmdType {
    /**
     * 标准-微相干300PIN
     */
    STD_CMD_COH_300PIN,
    /**
     * By name, the 300PIN family has three command sets (STD, HW_STD, HW_EXT). The 168PIN family
     * splits into register read, register write and two debug kinds.
     */
    HW_STD_CMD_COH_300PIN,
    HW_EXT_CMD_COH_300PIN,
    /**
     * 标准-相干168PIN 读寄存器命令
     */
    REG_READ_CMD_COH_168PIN,
    /**
     * 标准-相干168PIN 写寄存器命令
     */
    REG_WRITE_CMD_COH_168PIN,
    /**
     * 标准-相干168PIN 调试控制命令
     */
    AUX_CMD_COH_168PIN,
    /**
     * 标准-相干168PIN 辅助调试命令
     */
    AUXIL_CMD_COH_168PIN,
    /**
     * 标准-EDFA光放
     */
    STD_CMD_EDFA,
    /**
     * 扩展-EDFA光放
     */
    EXT_CMD_EDFA,
    /**
     * 调试-EDFA光放
     */
    DEBUG_CMD_EDFA,
    /**
     * 标准-RAMAN光放
     */
    STD_CMD_RAMAN,
    /**
     * 扩展-RAMAN光放
     */
    EXT_CMD_RAMAN,
    /**
     * 标准-C+L EDFA光放 命令
     */
    STD_CMD_C96_EDFA,
    /**
     * 扩展-C+L EDFA光放 命令
     */
    EXT_CMD_C96_EDFA,
    /**
     * 调试-C+L EDFA光放 命令
     */
    DEBUG_CMD_C96_EDFA,
    /**
     * 扩展 C+L RAMAN 命令
     */
    EXT_CMD_C96_RAMAN,
    /**
     * 调试 C+L RAMAN 命令
     */
    DEBUG_CMD_C96_RAMAN,
    /**
     * 标准-灵活波WSS 命令
     */
    STD_CMD_WSS_8862

}
