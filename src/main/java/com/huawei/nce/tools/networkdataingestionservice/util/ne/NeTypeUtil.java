package com.huawei.nce.tools.networkdataingestionservice.util.ne;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 网元类别: NCE、OptixNe
 */
public final class NeTypeUtil {
    private NeTypeUtil() {
    }

    /**
     * 判断是不是OptixNe设备
     *
     * @param productType OPTIX设备型号
     * @param masterGateway NE纳管的mgId
     * @return 是否为OptixNe网元
     */
    public static boolean isOptixNe(String productType, String masterGateway) {
        // Either condition is enough. The prefix test ignores case, and a null productType throws
        // NullPointerException.
        return productType.toUpperCase(Locale.ENGLISH).startsWith("OPTIX") || StringUtils.isNotBlank(masterGateway);
    }
}
