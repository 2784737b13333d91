/*
 * Builds the external id string of a scanned resource from its property map, choosing the fields
 * by resource type. Most types go through buildExid, which joins a first key and the rest as
 * "first$k1/k2". ONTs use a fixed comma-separated format built from a parsed GPON or EPON port
 * name. An empty result marks a resource whose exid could not be built, and ScanNativeKeyUtil
 * records it as a failure.
 */
package com.huawei.nce.anly.inv.cbb.nativekey;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ScanExidUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(ScanExidUtil.class);

    private ScanExidUtil() {
    }

    /**
     * 获取网元、网端口和ONT外部标识
     */
    public static String getExidKey(String resType, Map<String, String> propertyMap, String neLongId) {
        // Stays empty for an unknown type, which callers treat as a failed exid.
        String exidKey = "";
        //根据类型
        switch (resType) {
            case ScanConstant.SCAN_NE:
                // The NE exid is the IPADDR alone; buildExid with no further keys returns it as it
                // is.
                exidKey = buildExid(propertyMap.get(ScanResKeyEnum.IPADDR.getId()));
                break;
            case ScanConstant.SCAN_PORT:
                exidKey = getPortExid(propertyMap);
                break;
            case ScanConstant.SCAN_INFVLAN:
                exidKey = buildExid(getValue(propertyMap, ScanResKeyEnum.MEIP.getId()),
                    getValue(propertyMap, ScanResKeyEnum.IDX.getId()),
                        getValue(propertyMap, ScanResKeyEnum.VLANID.getId()));
                break;
            case ScanConstant.SCAN_ONU:
                // Without a known NE longid, the ONT exid carries the MEIP value in its NE field
                // instead.
                if (StringUtils.isEmpty(neLongId)) {
                    exidKey = makeOntExid(getValue(propertyMap, ScanResKeyEnum.ONT_IFNAME.getId()),
                        getValue(propertyMap, ScanResKeyEnum.MEIP.getId()),
                            splitId(getValue(propertyMap, ScanResKeyEnum.IFINDEX.getId()), 1));
                } else {
                    exidKey = makeOntExid(getValue(propertyMap, ScanResKeyEnum.ONT_IFNAME.getId()),
                        neLongId, splitId(getValue(propertyMap, ScanResKeyEnum.IFINDEX.getId()), 1));
                }
                break;
            case ScanConstant.SCAN_VRRP:
                exidKey = buildExid(propertyMap.get(ScanResKeyEnum.MEIP.getId()),
                    getValue(propertyMap, ScanResKeyEnum.VRRPOPERVRID.getId()),
                        getValue(propertyMap, ScanResKeyEnum.IFINDEX.getId()));
                break;
            default:
                LOGGER.error("[getNativeKeyByStateValue]type is unknow:{}", resType);
                break;
        }
        return exidKey;
    }

    /**
     * Plain map lookup; null when the key is absent.
     */
    public static String getValue(Map<String, String> propertyMap, String key) {
        return propertyMap.get(key);
    }

    /**
     * 获取端口外部标识
     */
    private static String getPortExid(Map<String, String> propertyMap) {
        String showName = getValue(propertyMap, ScanResKeyEnum.SHOWNAME.getId());
        String ifName = getValue(propertyMap, ScanResKeyEnum.IFNAME.getId());
        String portNameTrunk = getValue(propertyMap, ScanResKeyEnum.PORTNAMETRUNK.getId());

        // All three empty gives an empty exid; otherwise the first non-empty of SHOWNAME, IFNAME
        // and PORTNAMETRUNK is joined to MEIP.
        if (StringUtils.isEmpty(showName) && StringUtils.isEmpty(ifName) && StringUtils.isEmpty(portNameTrunk)) {
            return "";
        }
        String exidKey;
        if (StringUtils.isNotEmpty(showName)) {
            exidKey = buildExid(propertyMap.get(ScanResKeyEnum.MEIP.getId()), showName);
        } else if (StringUtils.isNotEmpty(ifName)) {
            exidKey = buildExid(getValue(propertyMap, ScanResKeyEnum.MEIP.getId()), ifName);
        } else {
            exidKey = buildExid(getValue(propertyMap, ScanResKeyEnum.MEIP.getId()), portNameTrunk);
        }
        return exidKey;
    }

    /**
     * 获取ONT外部标识
     */
    private static String makeOntExid(String portname, String neLongId, String ontid) {
        // A null name gives one part, and a name without GPON or EPON gives null; both fail the
        // three-part check below.
        String[] port = splitPort(portname);
        // 解析失败，返回空
        if (port == null || port.length < ScanConstant.PORT_SIZE) {
            LOGGER.error("ONT Collection:splitPort failed. " + "port is incurrent. ne:{}, port:{}", neLongId,
                portname);
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Example: port "GPON 0/1/3", NE 123 and ONT id 7 give
        // "EM=0,NE=123,FR=0,S=1,CP=-1,PP=||3|,ONU=7".
        sb.append("EM=0,NE=").append(neLongId).append(",FR=").append(port[0]).append(",S=").append(port[1])
                .append(",CP=-1,PP=||").append(port[2]).append("|").append(",ONU=").append(ontid);
        return sb.toString();
    }

    /**
     * 解析port，
     */
    private static String[] splitPort(String portName) {
        if (portName == null) {
            return new String[] {""};
        }

        String[] port = null;
        // The type marker becomes a space and is trimmed away, e.g. "GPON 0/1/3" becomes "0/1/3"
        // and then ["0","1","3"].
        if (portName.contains(ScanConstant.GPON_PORT)) {
            port = portName.replace(ScanConstant.GPON_PORT, " ").trim()
                    .split(ScanConstant.SLASH);
        } else if (portName.contains(ScanConstant.EPON_PORT)) {
            port = portName.replace(ScanConstant.EPON_PORT, " ").trim()
                    .split(ScanConstant.SLASH);
        }
        return port;
    }

    /**
     * 根据父外部id和非父外部id列表生成当前资源的外部id， "/" 和 "$"属于外部id中的特殊字符，使用需谨慎。
     * "/" 用于外部id的前缀后缀列表中多值分隔 "$" 用于区分外部id前缀与后缀
     */
    public static String buildExid(String key1, String... keys) {
        // Example: buildExid("a", "5", "100") builds "a$5/100/" and drops the trailing slash to
        // give "a$5/100".
        StringBuilder sb = new StringBuilder(key1);
        if (keys.length > 0) {
            sb.append('$');
        }
        for (String key : keys) {
            sb.append(key).append("/");
        }
        if (sb.toString().contains("/")) {
            return sb.substring(0, sb.toString().length() - 1);
        }
        return sb.toString();
    }

    /**
     * Takes the dot-separated part at the given index, e.g. "12.7" with 1 gives "7"; a value
     * without a dot gives null.
     */
    private static String splitId(String ifIndex, int type) {
        if (ifIndex.contains(".")) {
            return ifIndex.split("\\.")[type];
        }
        return null;
    }
}
