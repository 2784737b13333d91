/*
 * Static helper for SNMP value types and targets. It maps type names to byte codes, and it passes
 * conversions between type codes, display names, table indexes and snmp4j Variables to the
 * converter classes. It also turns a request's string option map into an snmp4j Target. For SNMPv3
 * it discovers the agent's engine ID and registers a USM user on the request's session before
 * returning the target. On failure it returns null, sometimes after reporting a parameter error on
 * the request's response. snmpTarget2Options copies a configured target's options into the map
 * that options2Target later reads.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.SnmpTarget;
import com.huawei.nce.collector.snmp.core.impl.converter.ByteType2StringConverter;
import com.huawei.nce.collector.snmp.core.impl.converter.Object2IndexConverter;
import com.huawei.nce.collector.snmp.core.impl.converter.Object2VariableConverter;
import com.huawei.nce.collector.snmp.core.impl.converter.Variable2ObjectConverter;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.snmp4j.CommunityTarget;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * 类型语法转换工具类
 * <br/>
 *
 */
public final class TypeHelper {
    /**
     * 字符串
     */
    public static final byte TYPE_OCTET_STRING = 4;

    /**
     * UTF-8编码的字符串
     */
    public static final byte TYPE_OCTET_STRING_UTF8 = 8;

    /**
     * opaque类型
     */
    public static final byte TYPE_OPAQUE = 68;

    /**
     * 整数
     */
    public static final byte TYPE_INTEGER32 = 2;

    /**
     * IpAddress类型
     */
    public static final byte TYPE_IPADDRESS = 64;

    /**
     * IPv6地址
     */
    public static final byte TYPE_IPV6ADDRESS = (byte) 252;

    /**
     * MAC地址
     */
    public static final byte TYPE_MACADDRESS = (byte) 254;

    /** 32bit counter. */
    public static final byte TYPE_COUNTER32 = 65;

    /** 32bit gauge. */
    public static final byte TYPE_GAUGE32 = 66;

    /** 32bit unsigned value. */
    public static final byte TYPE_UNSIGNED32 = 80;

    /** Hundredth's of a second. */
    public static final byte TYPE_TIMETICKS = 67;

    /** 64bit counter. */
    public static final byte TYPE_COUNTER64 = 70;

    /**
     * time-stamp string(binary) octetString
     */
    public static final byte TYPE_DATETIME = (byte) 253;

    /**
     * 比特串
     */
    public static final byte TYPE_BITSET = 3;

    /**
     * OBJID
     */
    public static final byte TYPE_OBJECT_IDENTIFIER = 6;

    /**
     * 字符串类型的OID上报的字符串
     */
    public static final byte TYPE_OCTET_STRING_4_INT = (byte) 251;

    /**
     * ISO-8859-1编码的字符串
     */
    public static final byte TYPE_OCTET_STRING_ISO_8859_1 = (byte) 7;

    /**
     * Maps to "NULL" in ByteType2StringConverter; no index function is registered for it, so
     * convertToIndex falls back to toString.
     */
    public static final byte TYPE_NULL = (byte) 250;

    /**
     * 未知类型
     */
    public static final byte TYPE_UNKNOWN = (byte) 249;

    /**
     * 分隔符
     */
    public static final char DOT = '.';

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(TypeHelper.class);

    /**
     * 毫秒和秒间转换单位
     */
    private static final int MILLIS_PER_SECOND = 1000;

    /**
     * Only static members exist, so instances are never needed.
     */
    private TypeHelper() {
    }


    /**
     * get byte type by string type
     *
     * @param type String type
     * @return byte type
     */
    public static byte getTypeByte(String type) {
        // Null or empty input keeps this default and skips the enum lookup.
        byte result = TYPE_UNKNOWN;
        try {
            if (StringUtils.isNotEmpty(type)) {
                // Normalises to an enum constant name before lookup: "octet string" becomes
                // "OCTET_STRING".
                String typeEnum = type.toUpperCase(Locale.getDefault()).replace(" ", "_");
                result = EnumTypeByte.valueOf(typeEnum).getValue();
            }
        } catch (IllegalArgumentException e) {
            // Enum.valueOf throws IllegalArgumentException for a name with no matching constant;
            // it is logged at debug and mapped to TYPE_UNKNOWN instead of propagating.
            LOGGER.debug("TypeByte is unKnow string {}, convert unkonw type", type);
            result = TYPE_UNKNOWN;
        }
        return result;
    }


    /**
     * 获取类型字符串
     */
    public static String getTypeString(byte type) {
        // Codes not registered in the converter, such as TYPE_OCTET_STRING_4_INT or TYPE_UNKNOWN,
        // come back as "UNKNOWN", so names do not always round-trip through getTypeByte.
        return ByteType2StringConverter.convert(type);
    }

    /**
     * 转换为索引
     */
    public static String convertToIndex(Object obj, byte type) {
        // A null obj yields "", and a type without a registered index function yields
        // obj.toString().
        return Object2IndexConverter.convertToIndex(obj, type);
    }

    /**
     * 将Variable按照类型转换为Object
     */
    public static Object convertFromSnmp(String name, Variable variable, byte type) {
        return Variable2ObjectConverter.convert(name, variable, type);
    }

    /**
     * 将对象按类型转换为SNMP对象
     */
    public static Variable convertToSnmp(String name, Object value, byte type) {
        return Object2VariableConverter.convert(name, value, type);
    }

    /**
     * 去除oid最前面的点
     *
     * @param oid oid
     * @return oid字符串
     */
    public static String deletePrefixDot(String oid) {
        // The emptiness check comes first so charAt(0) cannot throw on "". Only one leading dot is
        // removed: ".1.3.6" becomes "1.3.6", but "..1" becomes ".1".
        if (oid.isEmpty() || oid.charAt(0) != DOT) {
            return oid;
        }

        return oid.substring(1);
    }

    /**
     * 将网管前置配置的参数转换为Target(包括USM)
     *
     * @param snmpRequest 请求
     * @return Options转换成的Target
     */
    public static Target options2Target(SnmpRequest snmpRequest) {
        Target target;
        Map<String, String> options = snmpRequest.getOptions();
        // "version", "ip", "port", "timeout" and "retries" must be present; Integer.parseInt
        // throws NumberFormatException on a missing or non-numeric value.
        int version = Integer.parseInt(options.get("version"));
        // IP & Port
        Address address = GenericAddress.parse("udp:" + options.get("ip") + "/" + options.get("port"));
        // Only the version3 value selects USM; every other value goes to the community path.
        if (version == SnmpConstants.version3) {
            target = createV3Target(snmpRequest, options, address);
        } else {
            target = createCommunityTarget(snmpRequest, options, version, address);
        }

        return target;
    }

    // create SNMPv1或V2c target
    private static Target createCommunityTarget(SnmpRequest snmpRequest, Map<String, String> options, int version,
        Address address) {
        int type = snmpRequest.getType();
        CommunityTarget communityTarget = new CommunityTarget();
        // read、write community
        String writeCommunity = options.get("writeCommunity");
        String readCommunity = options.get("readCommunity");

        // Version
        communityTarget.setVersion(version == 2 ? SnmpConstants.version2c : SnmpConstants.version1);
        // 请求类型4和8使用写团体字，其余使用读团体字
        if (type == 8 || type == 4) {
            communityTarget.setCommunity(new OctetString(writeCommunity));
        } else {
            communityTarget.setCommunity(new OctetString(readCommunity));
        }
        communityTarget.setAddress(address);
        // The timeout option is in seconds. Casting to long before multiplying keeps large values
        // from overflowing int, so 5 becomes 5000 ms.
        communityTarget.setTimeout(Integer.parseInt(options.get("timeout")) * (long) MILLIS_PER_SECOND);
        communityTarget.setRetries(Integer.parseInt(options.get("retries")));

        return communityTarget;
    }

    // create SNMPv3 target， 使用USM
    private static Target createV3Target(SnmpRequest snmpRequest, Map<String, String> options, Address address) {
        // user、auth、priv
        String secName = options.get("securityName");
        // Without a security name the error is reported on the response and null is returned,
        // which options2Target passes back to its caller.
        if (StringUtils.isEmpty(secName)) {
            LOGGER.error("secName is invalid");
            snmpRequest.getSnmpResponse().error(-3, -3, "param error");
            return null;
        }
        // The security level is passed to snmp4j as the parsed number, without range checks.
        int secLevel = Integer.parseInt(options.get("securityLevel"));
        // auth protocol
        String auth = options.get("authProtocol");
        // priv protocol
        String priv = options.get("privProtocol");

        String authPassPhrase = options.get("authPassphrase");

        String privatePassPhrase = options.get("privPassphrase");
        // Missing passphrases become "" so the OctetString constructors below never receive null.
        if (StringUtils.isEmpty(authPassPhrase)) {
            authPassPhrase = "";
        }
        if (StringUtils.isEmpty(privatePassPhrase)) {
            privatePassPhrase = "";
        }

        UserTarget userTarget = new UserTarget();
        // V3
        userTarget.setSecurityLevel(secLevel);
        OctetString v3UserName = new OctetString(secName);
        userTarget.setSecurityName(v3UserName);
        userTarget.setVersion(SnmpConstants.version3);
        userTarget.setAddress(address);
        // Timeout and retries must be set before getEngineId, which reads both from this target.
        userTarget.setTimeout(Integer.parseInt(options.get("timeout")) * (long) MILLIS_PER_SECOND);
        userTarget.setRetries(Integer.parseInt(options.get("retries")));

        // USM添加用户
        Snmp snmp = snmpRequest.getSnmpSession();
        // 发送discovery请求获取snmp的EngineID，需要确保EngineID获取到
        byte[] engineID = getEngineId(snmp, userTarget);
        // An empty array means every discovery attempt failed. That branch returns null without
        // reporting an error on the response.
        if (engineID.length > 0) {
            userTarget.setAuthoritativeEngineID(engineID);
            UsmUser usmUser;
            try {
                // Blank protocol strings are passed as null OIDs. An IllegalArgumentException from
                // building the user is reported as a parameter error.
                usmUser = new UsmUser(new OctetString(secName),
                        StringUtils.isNotBlank(auth) ? new OID(auth) : null, new OctetString(authPassPhrase),
                        StringUtils.isNotBlank(priv) ? new OID(priv) : null, new OctetString(privatePassPhrase));
            } catch (IllegalArgumentException e) {
                LOGGER.error("authPassPhrase or privatePassPhrase is invalid");
                snmpRequest.getSnmpResponse().error(-3, -3, "param error");
                return null;
            }
            OctetString engineIdString = new OctetString(engineID);
            // Registers the user under both its name and the discovered engine ID. The request
            // also records them, so later code has the same pair.
            snmp.getUSM().addUser(new OctetString(secName), engineIdString, usmUser);
            snmpRequest.setV3UserName(v3UserName);
            snmpRequest.setV3EngineId(engineIdString);
        } else {
            return null;
        }

        return userTarget;
    }


    // 发送discovery请求获取snmp的EngineID
    private static byte[] getEngineId(Snmp snmp, UserTarget userTarget) {
        // One first attempt plus up to getRetries() retries: with retries 2, attempts run at
        // counts 0, 1 and 2, three in all, each waiting up to the target timeout.
        int retryTimes = 0;
        byte[] engineId;
        do {
            engineId = snmp.discoverAuthoritativeEngineID(userTarget.getAddress(), userTarget.getTimeout());
            // get engine id success
            if (engineId != null) {
                LOGGER.info("address={},engineId={}", userTarget.getAddress(), new OctetString(engineId));
                return engineId;
            }

            retryTimes++;
        } while (retryTimes <= userTarget.getRetries());

        // Failure is signalled by an empty array rather than null, so the caller only needs a
        // length check.
        return new byte[0];
    }

    /**
     * 将采集框架配置的参数转换为Map
     *
     * @param target 采集框架配置的参数
     * @return Options参数
     */
    public static Map<String, String> snmpTarget2Options(SnmpTarget target) {
        // Always returns a new mutable map, empty when target is null. Changing it does not change
        // the map that target.getOptions() returned.
        Map<String, String> options = new HashMap<>();
        if (target == null) {
            LOGGER.error("no snmp para");
        } else {
            options.putAll(target.getOptions());
        }

        return options;
    }
}
