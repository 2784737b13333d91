/*
 * Holds the MAC address whitelist as static shared state. updateWhitelist rebuilds a lowercased
 * lookup set from the supplied parameters and keeps the full set for hash-based change checks,
 * while isValidMacAddress tests membership. A second set, of invalid MAC addresses, is exposed for
 * other code to fill and clear. A separate flag records whether whitelisting is switched on.
 */
package com.huawei.nce.collect.input.kpicollectorserver.utils;

import com.huawei.nce.collector.common.model.WhitelistParam;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WhitelistCheckUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(WhitelistCheckUtil.class);

    private static final Set<String> MAC_SET = Collections.synchronizedSet(new HashSet<>());
    private static final Set<String> INVALID_MAC_SET = Collections.synchronizedSet(new HashSet<>());
    private static Set<WhitelistParam> fullWhitelistInfo = Collections.synchronizedSet(new HashSet<>());
    private static boolean useWhitelist = false;

    private WhitelistCheckUtil() {
    }

    /**
     * isValidMacAddress.
     *
     * @param macAddress macAddress
     * @return true if the mac address is in the whitelist
     */
    public static boolean isValidMacAddress(String macAddress) {
        // An exact string match against lowercased entries, so callers must lowercase the address
        // for it to match; a null address never matches.
        return MAC_SET.contains(macAddress);
    }

    /**
     * getWhitelistHashCode.
     *
     * @return hashcode
     */
    public static int getWhitelistHashCode() {
        return fullWhitelistInfo.hashCode();
    }

    /**
     * getInvalidMacSet.
     *
     * @return Set
     */
    public static Set<String> getInvalidMacSet() {
        return INVALID_MAC_SET;
    }

    /**
     * updateWhitelist.
     *
     * @param content content
     */
    public static void updateWhitelist(Set<WhitelistParam> content) {
        LOGGER.info("Start updating whitelist...");
        synchronized (WhitelistCheckUtil.class) {
            // Clearing and refilling inside the class lock keeps two concurrent updates from
            // interleaving. Entries with a null MAC are skipped.
            MAC_SET.clear();
            for (WhitelistParam whitelistParam : content) {
                if (null == whitelistParam.getMac()) {
                    continue;
                }
                MAC_SET.add(StringUtils.lowerCase(whitelistParam.getMac(), Locale.ENGLISH));
            }
        }
        // Stores the caller's set itself, so the hash code reported later reflects any changes the
        // caller makes to it afterwards.
        fullWhitelistInfo = content;
        LOGGER.info("Finish updating whitelist. size is {}, hashcode is {}", MAC_SET.size(),
                fullWhitelistInfo.hashCode());
    }

    public static boolean isUseWhitelist() {
        return useWhitelist;
    }

    public static void setUseWhitelist(boolean useWhitelist) {
        WhitelistCheckUtil.useWhitelist = useWhitelist;
    }
}
