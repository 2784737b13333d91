/*
 * Holds the connection and security settings for one SNMP target and turns them into a flat map of
 * string options through getOptions. Fields start with defaults (version "2", port 161, 3 seconds,
 * 1 retry, no auth or privacy), and setters replace them. getOptions writes the shared keys first,
 * then either the v3 security keys, using cheakAuthentication, or the two community strings. The
 * four secret char arrays pass through safeCloneArr both when set and when read, and the two
 * static maps translate protocol codes into option strings.
 */
package com.huawei.nce.collector.snmp.core;

import java.util.HashMap;
import java.util.Map;

/**
 * SNMP Target.<br>
 * This class describes SNMP target.
 *
 */
public final class SnmpTarget {
    /**
     * Versions are compared as text in getOptions, so VERSION1 ("0") matches neither branch there
     * and reaches the fallback, which writes version 1.
     */
    public static final String VERSION1 = "0";

    public static final String VERSION2C = "2";

    public static final String VERSION3 = "3";

    /**
     * These codes serve only as keys into AUTH_PROTOCOL_MAP; the auth and priv codes are separate
     * ranges (20 to 26 and 46 to 51), so neither set overlaps the other.
     */
    public static final int NO_AUTH = 20;

    public static final int MD5_AUTH = 21;

    public static final int SHA_AUTH = 22;
    public static final int SHA2_AUTH_HMAC128SHA224 = 23;
    public static final int SHA2_AUTH_HMAC192SHA256 = 24;
    public static final int SHA2_AUTH_HMAC256SHA384 = 25;
    public static final int SHA2_AUTH_HMAC384SHA512 = 26;

    /**
     * The privacy codes are not in ascending order of strength; only their use as keys into
     * PRIV_PROTOCOL_MAP matters.
     */
    public static final int NO_PRIV = 51;

    public static final int CBC_DES = 50;

    public static final int CBC_3DES = 48;

    public static final int CFB_AES_128 = 49;

    public static final int CFB_AES_192 = 47;

    public static final int CFB_AES_256 = 46;

    /**
     * No byte code 2 is defined, so getOptions maps only 1 and 3 explicitly and treats 0 like any
     * other value.
     */
    public static final byte NO_AUTH_NO_PRIV = 0;

    public static final byte AUTH_NO_PRIV = 1;

    public static final byte AUTH_PRIV = 3;

    /**
     * 161 is the standard SNMP agent port.
     */
    private static final int TARGET_PORT = 161;

    /**
     * With retries = 1 below, these are the defaults when no setter is called.
     */
    private static final int TIMEOUT_SECONDS = 3;
    /**
     * NO_AUTH has no entry in this map, and NO_PRIV has none in the priv map below. For those, and
     * for any unknown code, getOrDefault writes "".
     */
    private static final Map<Integer, String> AUTH_PROTOCOL_MAP = new HashMap<>();

    static {
        // Filled once when the class loads and only read afterwards, through getOrDefault in
        // cheakAuthentication.
        AUTH_PROTOCOL_MAP.put(MD5_AUTH, OptionsConstant.AUTH_MD5);
        AUTH_PROTOCOL_MAP.put(SHA_AUTH, OptionsConstant.AUTH_SHA);
        AUTH_PROTOCOL_MAP.put(SHA2_AUTH_HMAC128SHA224, OptionsConstant.AUTH_HMAC128SHA224);
        AUTH_PROTOCOL_MAP.put(SHA2_AUTH_HMAC192SHA256, OptionsConstant.AUTH_HMAC192SHA256);
        AUTH_PROTOCOL_MAP.put(SHA2_AUTH_HMAC256SHA384, OptionsConstant.AUTH_HMAC256SHA384);
        AUTH_PROTOCOL_MAP.put(SHA2_AUTH_HMAC384SHA512, OptionsConstant.AUTH_HMAC384SHA512);
    }

    private static final Map<Integer, String> PRIV_PROTOCOL_MAP = new HashMap<>();

    static {
        // Keyed by the privacy codes above, read the same way as the auth map.
        PRIV_PROTOCOL_MAP.put(CBC_DES, OptionsConstant.PRIV_DES);
        PRIV_PROTOCOL_MAP.put(CBC_3DES, OptionsConstant.PRIV_3DES);
        PRIV_PROTOCOL_MAP.put(CFB_AES_128, OptionsConstant.PRIV_AES_128);
        PRIV_PROTOCOL_MAP.put(CFB_AES_192, OptionsConstant.PRIV_AES_192);
        PRIV_PROTOCOL_MAP.put(CFB_AES_256, OptionsConstant.PRIV_AES_256);
    }

    /**
     * No default: getOptions writes this as "ip" even when it is null, and HashMap accepts the
     * null value.
     */
    private String targetHost;

    private int targetPort = TARGET_PORT;

    private int timeout = TIMEOUT_SECONDS;

    private int retries = 1;

    private String snmpVersion = VERSION2C;


    /**
     * Read only when the version is not "3"; a null array is written as an empty string.
     */
    private char[] community;

    private char[] writeCommunity;

    /**
     * Written as "securityName" only for v3, possibly as null.
     */
    private String principal;

    /**
     * contextName and contextID are held and exposed by accessors, but getOptions does not write
     * them.
     */
    private String contextName;

    private String contextID;

    private byte securityLevel = NO_AUTH_NO_PRIV;


    private int authProtocol = NO_AUTH;

    private char[] authPassword;


    private int privProtocol = NO_PRIV;

    private char[] privPassword;

    /**
     * errorCode and errorString are only stored and returned; getOptions ignores them.
     */
    private int errorCode;

    private String errorString;

    /**
     * put the v3 auth and priv settings into the options
     */
    private void cheakAuthentication(Map<String, String> options) {
        // For example authProtocol SHA_AUTH (22) writes OptionsConstant.AUTH_SHA. The passphrases
        // become new String objects, so the map holds text separate from the stored arrays.
        options.put("authProtocol", AUTH_PROTOCOL_MAP.getOrDefault(authProtocol, ""));
        options.put("authPassphrase", authPassword == null ? "" : new String(authPassword));
        options.put("privProtocol", PRIV_PROTOCOL_MAP.getOrDefault(privProtocol, ""));
        options.put("privPassphrase", privPassword == null ? "" : new String(privPassword));
    }

    /**
     * build the option map of this target
     *
     * @return options
     */
    public Map<String, String> getOptions() {
        // A fresh map per call, so a caller may change it without touching this target. With only
        // the host set, the result also has port "161", timeout "3", retries "1", version "2", and
        // empty read and write communities.
        Map<String, String> options = new HashMap<>();
        options.put("ip", targetHost);
        options.put("port", Integer.toString(targetPort));
        options.put("timeout", Integer.toString(timeout));
        options.put("retries", Integer.toString(retries));
        // Set only in the "3" branch; it chooses between the v3 keys and the community keys below.
        boolean isV3 = false;
        // The version is compared as text: "3" gives 3, "2" gives 2. Anything else, null included,
        // falls back to 1.
        if (VERSION3.equalsIgnoreCase(snmpVersion)) {
            options.put("version", Integer.toString(3));
            isV3 = true;
        } else if (VERSION2C.equalsIgnoreCase(snmpVersion)) {
            options.put("version", Integer.toString(2));
        } else {
            options.put("version", Integer.toString(1));
        }
        if (isV3) {
            options.put("securityName", principal);
            // The stored byte codes differ from the option values. AUTH_PRIV (3) gives "3",
            // AUTH_NO_PRIV (1) gives "2", and any other value gives "1".
            if (AUTH_PRIV == securityLevel) {
                options.put("securityLevel", Integer.toString(3));
            } else if (AUTH_NO_PRIV == securityLevel) {
                options.put("securityLevel", Integer.toString(2));
            } else {
                options.put("securityLevel", Integer.toString(1));
            }
            // For v3 the auth and priv settings are always written, whatever the security level.
            cheakAuthentication(options);
        } else {
            // String.valueOf builds a new string from the array's characters.
            options.put("readCommunity", community == null ? "" : String.valueOf(community));
            options.put("writeCommunity", writeCommunity == null ? "" : String.valueOf(writeCommunity));
        }
        return options;
    }


    /**
     * Each secret getter returns a copy, so changing or wiping the result leaves the stored value
     * intact.
     */
    public char[] getCommunity() {
        return safeCloneArr(community);
    }


    public char[] getWriteCommunity() {
        return safeCloneArr(writeCommunity);
    }


    public char[] getAuthPassword() {
        return safeCloneArr(authPassword);
    }


    public char[] getPrivPassword() {
        return safeCloneArr(privPassword);
    }


    /**
     * Passing null clears the stored value, which getOptions then writes as an empty string.
     */
    public void setCommunity(char[] community) {
        this.community = safeCloneArr(community);
    }


    public void setWriteCommunity(char[] writeCommunity) {
        this.writeCommunity = safeCloneArr(writeCommunity);
    }


    public void setAuthPassword(char[] authPassword) {
        this.authPassword = safeCloneArr(authPassword);
    }


    public void setPrivPassword(char[] privPassword) {
        this.privPassword = safeCloneArr(privPassword);
    }


    /**
     * Secrets are copied on the way in and on the way out. A caller can then wipe its own array
     * without touching the stored value, and cannot change the stored one through a getter. Null
     * stays null.
     */
    private char[] safeCloneArr(char[] charArray) {
        return charArray == null ? null : charArray.clone();
    }


    public String getTargetHost() {
        return targetHost;
    }


    public int getTargetPort() {
        return targetPort;
    }


    public int getTimeout() {
        return timeout;
    }


    public int getRetries() {
        return retries;
    }


    public String getSnmpVersion() {
        return snmpVersion;
    }


    public String getPrincipal() {
        return principal;
    }


    public String getContextName() {
        return contextName;
    }


    public String getContextID() {
        return contextID;
    }


    public byte getSecurityLevel() {
        return securityLevel;
    }


    public int getAuthProtocol() {
        return authProtocol;
    }


    public int getPrivProtocol() {
        return privProtocol;
    }


    public int getErrorCode() {
        return errorCode;
    }


    public String getErrorString() {
        return errorString;
    }


    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
    }


    /**
     * Port, timeout and retries are stored unchecked; zero or negative values pass straight into
     * the options as decimal text.
     */
    public void setTargetPort(int targetPort) {
        this.targetPort = targetPort;
    }


    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public void setRetries(int retries) {
        this.retries = retries;
    }


    /**
     * Only "3" and "2" are recognised, ignoring case; a value such as "2c" or "v3" matches neither
     * and yields version 1.
     */
    public void setSnmpVersion(String snmpVersion) {
        this.snmpVersion = snmpVersion;
    }


    public void setPrincipal(String principal) {
        this.principal = principal;
    }


    public void setContextName(String contextName) {
        this.contextName = contextName;
    }


    public void setContextID(String contextID) {
        this.contextID = contextID;
    }


    /**
     * Any byte is accepted; for example 2 is not a defined level and produces securityLevel "1" in
     * the v3 options.
     */
    public void setSecurityLevel(byte securityLevel) {
        this.securityLevel = securityLevel;
    }


    /**
     * Not validated; a code missing from AUTH_PROTOCOL_MAP, such as 99, later yields an empty
     * authProtocol option.
     */
    public void setAuthProtocol(int authProtocol) {
        this.authProtocol = authProtocol;
    }


    /**
     * Likewise unchecked; an unmapped code yields an empty privProtocol option.
     */
    public void setPrivProtocol(int privProtocol) {
        this.privProtocol = privProtocol;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }


    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

}
