package com.huawei.nce.tncollect.output;

import java.util.Arrays;
import java.util.List;

/**
 * 设备映射表
 *
 */
public final class EquipmentMappingTable {
    /**
     * private constructor
     */
    private EquipmentMappingTable() {
    }

    /**
     * sdh device list
     */
    static final List<String> SDH_DEVICE = Arrays.asList("10G_MADM", "155/622", "155/622H", "155/622B_I",
            "155/622B_II", "2500,2500+", "M100", "M1000V3", "M1050", "M1100", "M200", "M3100", "M3600", "M500",
            "OSN500", "OSN550", "OSN580", "OSN1500", "M1050B", "OSN2500", "OSN2500REG", "OSN3500", "OSN3500II",
            "OSN3500B", "OSN3580", "OSN7500", "OSN7500II", "OSN9500", "OSN9560", "VNE", "155C", "OSN50");

    /**
     * wdm device list
     */
    static final List<String> WDM_DEVICE = Arrays.asList("OSN8800", "OSN8800I", "OSN8800A", "OSN8800II", "OSN8800IIA",
            "OSN8800V", "OSN8800T16", "OSN8800T32", "OSN8800T32E", "OSN8800T64", "OSN8800T64E", "OSN9800U64",
            "OSN9800U16", "OSN9800U32", "OSN9800M24", "OSN8800P", "BWS1600A", "BWS1600G", "BWS1600GOLA", "BWS1600GTL1",
            "BWS320G+", "BWS320G", "M6040V2", "OSN1800", "OSN1800I", "OSN1800II", "OSN1800A", "OSN1800V", "OSN1832X8",
            "OSN1832X16", "OSN3800", "OSN3800A", "OSN6800", "OSN6800A", "M6020", "M6040", "SBSM6100", "SBSM6100PLUS",
            "M6100V1E", "OSN900A", "OSN900B", "OSN9600U64", "OSN9600U16", "OSN9600U32", "OSN9600M24", "OSN9600U32E",
            "OSN9600U64E", "OSN9800U32E", "OSN9800U64E", "OSN1832X4E", "OSN1832X8E", "OSN1800IIE", "OSN1800IE",
            "Optix9800M12", "OptiX9600M12", "OptiX9800M05", "OptiX9600M05");
}
