/*
 * Validates a whitelist request before it is used, logging and throwing AnlyServiceException at
 * the first broken rule. The public check rejects a null request and then walks the nested
 * whitelist in order: name, description, IP prefix list, device list, and finally a cross-field
 * rule that ties each prefix to the whitelist name. Each list check descends into its elements, so
 * one bad prefix or device fails the whole request. Apart from the logger and the compiled address
 * pattern, the class keeps no state.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.cloudsop.anlyidn5gservice.model.DeviceInfoDto;
import com.huawei.cloudsop.anlyidn5gservice.model.IPPrefixDto;
import com.huawei.cloudsop.anlyidn5gservice.model.WhiteListDto;
import com.huawei.cloudsop.anlyidn5gservice.model.WhiteListReq;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.AnlyStringUtils;

import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Validates whitelist requests.
 */
public class EsqmWhiteListChecker {
    private static final OssLog LOGGER = OssLogFactory.getLogger(EsqmWhiteListChecker.class);

    private static final Pattern IP_PATTERN = Pattern.compile(
        "^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}"
            + "([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$"
    );

    /**
     * check whitelist request
     * @param whiteListReq request for whitelist
     * @throws AnlyServiceException AnlyServiceException
     */
    public static void check(WhiteListReq whiteListReq) throws AnlyServiceException {
        if (whiteListReq == null) {
            LOGGER.error("request is null.");
            throw new AnlyServiceException("request is null.");
        }
        checkRequest(whiteListReq);
    }

    private static void checkRequest(WhiteListReq whiteListReq) throws AnlyServiceException {
        checkWhiteListDto(whiteListReq.getWhiteList());
    }

    /**
     * The order matters: checkRelatedFields runs last because it iterates the prefix list and
     * reads each entry, which checkIpPrefixs has already proven non-empty and free of null
     * entries.
     */
    private static void checkWhiteListDto(WhiteListDto whiteList) throws AnlyServiceException {
        checkWhiteListName(whiteList.getName());
        checkDescription(whiteList.getDescription());
        checkIpPrefixs(whiteList.getIpPrefixs());
        checkDeviceInfos(whiteList.getDeviceInfos());
        checkRelatedFields(whiteList);
    }

    private static void checkWhiteListName(String name) throws AnlyServiceException {
        if (AnlyStringUtils.isEmpty(name)) {
            LOGGER.error("whitelist name is empty or null.");
            throw new AnlyServiceException("whitelist name is empty or null.");
        }
    }

    private static void checkDescription(String description) throws AnlyServiceException {
        // Only null is rejected here, so an empty description passes, unlike the name.
        if (description == null) {
            LOGGER.error("description is null.");
            throw new AnlyServiceException("description is null.");
        }
    }

    private static void checkIpPrefixs(List<IPPrefixDto> ipPrefixs) throws AnlyServiceException {
        if (AnlyCollectionUtils.isEmpty(ipPrefixs)) {
            LOGGER.error("ipPrefixs is empty or null.");
            throw new AnlyServiceException("ipPrefixs is empty or null.");
        }
        for (IPPrefixDto ipPrefix : ipPrefixs) {
            checkIpPrefixDto(ipPrefix);
        }
    }

    private static void checkIpPrefixDto(IPPrefixDto ipPrefixDto) throws AnlyServiceException {
        if (ipPrefixDto == null) {
            LOGGER.error("ipPrefixDto is null.");
            throw new AnlyServiceException("ipPrefixDto is null.");
        }
        checkIpAddress(ipPrefixDto.getIpaddress());
        checkMask(ipPrefixDto.getMask());
        // Each prefix must carry its own whitelist name; whether that name matches the parent
        // whitelist is checked later in checkRelatedFields.
        if (AnlyStringUtils.isEmpty(ipPrefixDto.getWhiteListName())) {
            LOGGER.error("ipPrefixDto.WhiteListName is null.");
            throw new AnlyServiceException("ipPrefixDto.WhiteListName is empty or null.");
        }
    }

    /**
     * The mask is a prefix length written as decimal text and must parse to a value from 0 to 32.
     * For example, "24" passes, "33" and "-1" fail the range test, and "abc" fails parsing.
     */
    private static void checkMask(String maskLenStr) throws AnlyServiceException {
        if (AnlyStringUtils.isEmpty(maskLenStr)) {
            LOGGER.error("mask is null or empty.");
            throw new AnlyServiceException("mask is null or empty.");
        }
        try {
            int maskLen = Integer.parseInt(maskLenStr);
            if (maskLen < 0 || maskLen > 32) {
                LOGGER.error("mask is invalid.");
                throw new AnlyServiceException("mask is invalid.");
            }
            return;
        } catch (NumberFormatException ex) {
            LOGGER.error("mask is invalid, cannot convert to integer.");
            throw new AnlyServiceException("mask is invalid, cannot convert to integer.");
        }
    }

    private static void checkIpAddress(String ipAddress) throws AnlyServiceException {
        if (AnlyStringUtils.isEmpty(ipAddress)) {
            LOGGER.error("Ip address is empty or null.");
            throw new AnlyServiceException("Ip address is empty or null.");
        }
        // The empty check above runs first, so the matcher is never handed null.
        if (!IP_PATTERN.matcher(ipAddress).matches()) {
            LOGGER.error("Ip address is invalid.");
            throw new AnlyServiceException("Ip address is invalid.");
        }
    }

    private static void checkDeviceInfos(List<DeviceInfoDto> deviceInfos) throws AnlyServiceException {
        // At least one device is required, and every entry then needs a non-empty node id.
        if (AnlyCollectionUtils.isEmpty(deviceInfos)) {
            LOGGER.error("deviceInfos should have at least one device.");
            throw new AnlyServiceException("deviceInfos should have at least one device.");
        }
        for (DeviceInfoDto deviceInfo : deviceInfos) {
            checkDeviceInfo(deviceInfo);
        }
    }

    private static void checkDeviceInfo(DeviceInfoDto deviceInfo) throws AnlyServiceException {
        if (deviceInfo == null) {
            LOGGER.error("deviceInfo is null.");
            throw new AnlyServiceException("deviceInfo is null.");
        }
        if (AnlyStringUtils.isEmpty(deviceInfo.getNodeId())) {
            LOGGER.error("deviceInfo.nodeId is empty or null.");
            throw new AnlyServiceException("deviceInfo.nodeId is empty or null.");
        }
    }

    /**
     * Every prefix must name exactly the whitelist it belongs to, compared with Objects.equals, so
     * case matters: with name "wl1", a prefix naming "wl2" or "WL1" is rejected.
     */
    private static void checkRelatedFields(WhiteListDto whiteList) throws AnlyServiceException {
        String whiteListName = whiteList.getName();
        for (IPPrefixDto ipPrefixDto : whiteList.getIpPrefixs()) {
            if (!Objects.equals(ipPrefixDto.getWhiteListName(), whiteListName)) {
                LOGGER.error("whiteListName is not unique in ipPrefix.");
                throw new AnlyServiceException("whiteListName is not unique in ipPrefix.");
            }
        }
    }
}
