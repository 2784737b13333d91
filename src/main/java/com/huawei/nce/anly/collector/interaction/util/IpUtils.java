/*
 * Checks that a string is an IPv4 address through AddressCheckUtils.checkIpv4. When it is not, an
 * error is logged without the address text and false is returned, so any other address form counts
 * as invalid.
 */
package com.huawei.nce.anly.collector.interaction.util;

import com.huawei.baize.web.base.ipaddress.AddressCheckUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ip工具类 
 * 
 */
public final class IpUtils {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(IpUtils.class);
    
    /**
     * ip工具类私有构造
     */
    private IpUtils(){}
    
    /**
     * 校验IP是否合理
     * @param ip hostId
     * @return true：合理，false：不合理
     */
    public static boolean isValidAddress(String ip) {
        if (!AddressCheckUtils.checkIpv4(ip)) {
            LOGGER.error("isValidAddress value in ip is not valid.");
            return false;
        }
        return true;
    }
}
