/*
 * Gathers the fixed values shared by the SNMP layer: operation type codes, option key strings,
 * protocol versions, security levels, snmp4j authentication and privacy protocol identifiers,
 * batch layout modes and an error message table. Every member is static, and the private
 * constructor keeps the class from being instantiated. The message table is filled once in a
 * static initializer from a private enum and then published read-only. Lookups by integer code
 * therefore need no locking.
 */
package com.huawei.nce.collector.snmp.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.snmp4j.security.AuthHMAC128SHA224;
import org.snmp4j.security.AuthHMAC192SHA256;
import org.snmp4j.security.AuthHMAC256SHA384;
import org.snmp4j.security.AuthHMAC384SHA512;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.Priv3DES;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivAES192;
import org.snmp4j.security.PrivAES256;
import org.snmp4j.security.PrivDES;

public final class OptionsConstant {
    // SNMPOPTYPE
    public static final int DO_GET = 1;
    public static final int DO_GET_NEXT = 2;
    public static final int DO_GET_TABLE = 3;
    public static final int DO_SET = 4;
    /**
     * Each asynchronous code is its synchronous counterpart plus 4; DO_ASYNC_GET_TABLE, for
     * example, is DO_GET_TABLE 3 + 4 = 7.
     */
    public static final int DO_ASYNC_GET = 5;
    public static final int DO_ASYNC_GET_NEXT = 6;
    public static final int DO_ASYNC_GET_TABLE = 7;
    public static final int DO_ASYNC_SET = 8;

    // OPTION_KEY
    public static final String NO_DN = "_no_dn_";
    /**
     * Option keys are exact, case-sensitive strings, so a map lookup with "IP" or "Port" would not
     * find a value stored under these.
     */
    public static final String IP = "ip";
    public static final String PORT = "port";
    public static final String RETRIES = "retries";
    public static final String TIMEOUT = "timeout";
    public static final String VERSION = "version";
    /**
     * SNMP v1 and v2c authenticate with a community string, and separate keys hold the values for
     * reading and for writing.
     */
    public static final String READ_COMMUNITY = "readCommunity";
    public static final String WRITE_COMMUNITY = "writeCommunity";

    /**
     * SNMP v3 user settings: the security name and level, used together with the protocol and
     * passphrase keys below.
     */
    public static final String SECURITY_NAME = "securityName";
    public static final String SECURITY_LEVEL = "securityLevel";

    public static final String AUTH_PROTOCOL = "authProtocol";
    /**
     * The constant's name says SECRETPHRASE, but the key text is authPassphrase, and a lookup must
     * match that text. The same holds for PRIV_SECRETPHRASE.
     */
    public static final String AUTH_SECRETPHRASE = "authPassphrase";
    public static final String PRIV_PROTOCOL = "privProtocol";
    public static final String PRIV_SECRETPHRASE = "privPassphrase";
    public static final String DEV_TYPE = "_dev_type_";
    public static final String DEV_VERSION = "_dev_version_";
    public static final String CISCO_COMMUNITY = "cisco_community";
    public static final String CANCEL = "_cancel_";
    public static final String SNMP_POLL = "snmppoll";
    /**
     * These retry and timeout keys for detection are distinct from the general RETRIES and TIMEOUT
     * keys.
     */
    public static final String DETECT_RETRIES = "detect_retries";
    public static final String DETECT_TIMEOUT = "detect_timeout";

    // VERSION
    public static final int SNMP_V1 = 1;
    /**
     * Each version code equals the numeral of its SNMP version, so SNMP_V2C is 2.
     */
    public static final int SNMP_V2C = 2;
    public static final int SNMP_V3 = 3;
    // SECURITYLEVEL
    public static final int SECURITY_LEVEL_NOAUTH_NOPRIV = 1;
    /**
     * Levels rise with the value: 1 has neither authentication nor privacy, 2 adds authentication,
     * and 3 adds privacy as well.
     */
    public static final int SECURITY_LEVEL_AUTH_NOPRIV = 2;
    public static final int SECURITY_LEVEL_AUTH_PRIV = 3;

    // authProtocol id jar包里的ID值
    public static final String AUTH_NONE = "";
    /**
     * Each identifier is the dotted text of the snmp4j protocol's ID OID. A configured value
     * matches only when it is written in that OID form, not as a name such as MD5.
     */
    public static final String AUTH_MD5 = AuthMD5.ID.toString();
    public static final String AUTH_SHA = AuthSHA.ID.toString();
    public static final String AUTH_HMAC128SHA224 = AuthHMAC128SHA224.ID.toString();
    public static final String AUTH_HMAC192SHA256 = AuthHMAC192SHA256.ID.toString();
    public static final String AUTH_HMAC256SHA384 = AuthHMAC256SHA384.ID.toString();
    public static final String AUTH_HMAC384SHA512 = AuthHMAC384SHA512.ID.toString();

    // privProtocol id jar包里的ID值
    public static final String PRIV_NONE = "";
    /**
     * The privacy identifiers are built the same way from the snmp4j privacy classes. They are
     * computed when the class initializes, so loading it needs the snmp4j classes on the class
     * path.
     */
    public static final String PRIV_DES = PrivDES.ID.toString();
    public static final String PRIV_3DES = Priv3DES.ID.toString();
    public static final String PRIV_AES_128 = PrivAES128.ID.toString();
    public static final String PRIV_AES_192 = PrivAES192.ID.toString();
    public static final String PRIV_AES_256 = PrivAES256.ID.toString();

    // 批量查询的组织方式（按行/按列/按单元）
    public static final int BY_CELL = 1;
    public static final int BY_ROW = 2;
    public static final int BY_COLUMN = 3;

    /**
     * Private, so outside code sees only the integer codes and messages in ERROR_MSG and never the
     * enum itself.
     */
    @SuppressWarnings("unused")
    // Error Codes
    private enum ErrorCode {
        /**
         * Codes 0 to 18 use the same numbers as the SNMP error-status constants in ISnmpResponse;
         * READ_ONLY, for example, is 4 in both.
         */
        NO_ERROR(0), MESSAGE_TOO_LARGE(1), NO_SUCH_VARIABLE_NAME(2), WRONG_TYPE_OR_LENGTH(3), READ_ONLY(4),
        /**
         * WRONG_PRIVPASSWORD is declared between 8 and 9 but carries 53. Declaration order has no
         * effect on the table, because each entry is keyed by its value.
         */
        GENERAL_FAILURE(5), NO_ACCESS(6), WRONG_TYPE(7), WRONG_LENGTH(8), WRONG_PRIVPASSWORD(53), WRONG_ENCODING(9),
        WRONG_VALUE(10), NO_CREATION(11), INCONSISTENT_VALUE(12), RESOURCE_UNAVAILABLE(13), COMMIT_FAILED(14),
        /**
         * From 19 upward the codes belong to this table alone and run without gaps to 53.
         */
        UNDO_FAILED(15), AUTHORIZATION_FAILED(16), NOT_WRITABLE(17), INCONSISTENT_NAME(18), SNMP_NOT_INITIALIZED(19),
        INVALID_VERSION(20), OID_NOT_SPECIFIED(21), REQUEST_TIMED_OUT(22), INVALID_REQUEST(23),
        AGENT_RETURNED_EMPTY(24), INVALID_NON_REPEATERS_VALUE(25), AGENT_RETURNED_EMPTY_DATA(26),
        VARIABLEBINDINGS_INDEX_OUT_OF_RANGE(27), AGENT_RETURNED_EMPTY_VARIABLE(28),
        AGENT_RETURNED_NONNUMERIC_VALUE(29), MIB_NODE_UNAVAILABLE(30), OID_NOT_LEAF_NODE(31),
        ERROR_CREATING_VARIABLE(32), ILLEGAL_ARGUMENT(33), INVALID_GENERIC_TYPE_FOR_TRAP(34),
        IP_ADDRESS_NOT_SPECIFIED(35), SESSION_REMOTE_HOST_UNKNOWN(36),
        SECURITY_EXCEPTION_CONNECTING_REMOTE_HOST(37), IO_ERROR(38), INVALID_TABLE_OID(39),
        EXTERNAL_INDEX_FOR_TABLE_NOT_FOUND(40), INVALID_CONTEXT_NAME(41), INVALID_CONTEXT_ID(42), UNKNOWN_ERROR(43),
        /**
         * Codes 44 to 49 carry the names of the SNMPv3 USM statistics counters, and their messages
         * are those counter names.
         */
        USM_STATS_UNSUPPORTED_SEC_LEVEL(44), USM_STATS_NOT_IN_TIME_WINDOWS(45), USM_STATS_UNKNOWN_USERNAMES(46),
        USM_STATS_UNKNOWN_ENGINE_IDS(47), USM_STATS_WRONG_DIGESTS(48), USM_STATS_DECRYPTION_ERRORS(49),
        ILLEGAL_SNMP_PACKET_RECEIVED(50), DISCOVERY_FAILED(51), TIME_SYNCHRONIZATION_FAILED(52),

        // V2Error Values
        NO_SUCH_OBJECT_IN_MIB(128), NO_SUCH_INSTANCE_IN_MIB(129), END_OF_MIB_VIEW(130);

        /**
         * Assigned only in the constructor, so each constant keeps the value given in its
         * declaration.
         */
        private int value;

        ErrorCode(int _value) {
            value = _value;
        }

        /**
         * Returns the code as an int, which autoboxes to Integer when used as a map key.
         */
        int toValue() {
            return value;
        }
    }

    /**
     * Error Messages
     */

    public static final Map<Integer, String> ERROR_MSG;

    static {
        // Entries go into a mutable HashMap that is wrapped only after all of them are in. The
        // public field is therefore never seen half-filled, and any put on ERROR_MSG throws
        // UnsupportedOperationException.
        Map<Integer, String> errorMsg = new HashMap<>();
        // All 57 enum values are distinct (0 to 53 and 128 to 130), so no put replaces another and
        // the map ends with 57 entries. A code outside them, such as ISnmpResponse.TIMEOUT (-2),
        // makes get return null.
        errorMsg.put(ErrorCode.NO_ERROR.toValue(), "No error");
        errorMsg.put(ErrorCode.MESSAGE_TOO_LARGE.toValue(), "Response message too large");
        errorMsg.put(ErrorCode.NO_SUCH_VARIABLE_NAME.toValue(), "There is no such variable name in this mib.");
        errorMsg.put(ErrorCode.WRONG_TYPE_OR_LENGTH.toValue(), "The value given has wrong type or length.");
        errorMsg.put(ErrorCode.READ_ONLY.toValue(), "The variable is read only");
        errorMsg.put(ErrorCode.GENERAL_FAILURE.toValue(), "A general failure occured");
        errorMsg.put(ErrorCode.NO_ACCESS.toValue(), "A no access error occured");
        errorMsg.put(ErrorCode.WRONG_TYPE.toValue(), "A wrong type error occured");
        errorMsg.put(ErrorCode.WRONG_LENGTH.toValue(), "A wrong length error occured.");
        errorMsg.put(ErrorCode.WRONG_PRIVPASSWORD.toValue(), "Wrong PrivPassword");
        errorMsg.put(ErrorCode.WRONG_ENCODING.toValue(), "A wrong encoding error occured.");
        errorMsg.put(ErrorCode.WRONG_VALUE.toValue(), "A wrong value error occured.");
        errorMsg.put(ErrorCode.NO_CREATION.toValue(), "A no creation error occured.");
        errorMsg.put(ErrorCode.INCONSISTENT_VALUE.toValue(), "An inconsistent value error occured.");
        errorMsg.put(ErrorCode.RESOURCE_UNAVAILABLE.toValue(), "A resource unavailable error occured.");
        errorMsg.put(ErrorCode.COMMIT_FAILED.toValue(), "A commit failed error occured.");
        errorMsg.put(ErrorCode.UNDO_FAILED.toValue(), "A undo failed error occured.");
        errorMsg.put(ErrorCode.AUTHORIZATION_FAILED.toValue(), "A authorization failed error occured.");
        errorMsg.put(ErrorCode.NOT_WRITABLE.toValue(), "A not writable error occured.");
        errorMsg.put(ErrorCode.INCONSISTENT_NAME.toValue(), "An inconsistent name error occured.");
        // From 19 on, most messages begin with "Error:", unlike the plain sentences for 0 to 18,
        // so code that reads message text cannot assume a single format.
        errorMsg.put(ErrorCode.SNMP_NOT_INITIALIZED.toValue(), "Error: SNMP not initialized");
        errorMsg.put(ErrorCode.INVALID_VERSION.toValue(), "Error: Invalid Version");
        errorMsg.put(ErrorCode.OID_NOT_SPECIFIED.toValue(), "Error: OID Not Specified");
        errorMsg.put(ErrorCode.REQUEST_TIMED_OUT.toValue(), "Error: Request Timed Out");
        errorMsg.put(ErrorCode.INVALID_REQUEST.toValue(), "Error: Invalid Request for V1");
        errorMsg.put(ErrorCode.AGENT_RETURNED_EMPTY.toValue(), "Error: Agent Returned Empty Varbind(s)");
        errorMsg.put(ErrorCode.INVALID_NON_REPEATERS_VALUE.toValue(), "Error: Invalid Non-repeaters Value");
        errorMsg.put(ErrorCode.AGENT_RETURNED_EMPTY_DATA.toValue(), "Error: Agent Returned Empty Data");
        errorMsg.put(ErrorCode.VARIABLEBINDINGS_INDEX_OUT_OF_RANGE.toValue(),
                "Error: VariableBindings Index out of Range");
        errorMsg.put(ErrorCode.AGENT_RETURNED_EMPTY_VARIABLE.toValue(), "Error: Agent Returned Empty Variable");
        errorMsg.put(ErrorCode.AGENT_RETURNED_NONNUMERIC_VALUE.toValue(), "Error: Agent Returned Non-Numeric Value");
        errorMsg.put(ErrorCode.MIB_NODE_UNAVAILABLE.toValue(), "Error: MIB node unavailable for OID.");
        errorMsg.put(ErrorCode.OID_NOT_LEAF_NODE.toValue(), "Error: OID not a leaf node.");
        errorMsg.put(ErrorCode.ERROR_CREATING_VARIABLE.toValue(), "Error: Error creating variable.");
        errorMsg.put(ErrorCode.ILLEGAL_ARGUMENT.toValue(), "Error: Illegal Argument(s)");
        errorMsg.put(ErrorCode.INVALID_GENERIC_TYPE_FOR_TRAP.toValue(), "Error: Invalid generic type for trap");
        errorMsg.put(ErrorCode.IP_ADDRESS_NOT_SPECIFIED.toValue(), "Error: IP address Not specified.");
        errorMsg.put(ErrorCode.SESSION_REMOTE_HOST_UNKNOWN.toValue(), "Error: Session Remote Host Unknown.");
        errorMsg.put(ErrorCode.SECURITY_EXCEPTION_CONNECTING_REMOTE_HOST.toValue(),
                "Error: Security Exception connecting to remote host");
        errorMsg.put(ErrorCode.IO_ERROR.toValue(), "Error: IO Error");
        errorMsg.put(ErrorCode.INVALID_TABLE_OID.toValue(), "Error: Invalid Table OID");
        errorMsg.put(ErrorCode.EXTERNAL_INDEX_FOR_TABLE_NOT_FOUND.toValue(),
                "Error: External Index for table not found");
        errorMsg.put(ErrorCode.INVALID_CONTEXT_NAME.toValue(), "Error: Invalid Context Name");
        errorMsg.put(ErrorCode.INVALID_CONTEXT_ID.toValue(), "Error: Invalid Context ID");
        errorMsg.put(ErrorCode.UNKNOWN_ERROR.toValue(), "Unknown Error");
        errorMsg.put(ErrorCode.USM_STATS_UNSUPPORTED_SEC_LEVEL.toValue(), "usmStatsUnsupportedSecLevel");
        errorMsg.put(ErrorCode.USM_STATS_NOT_IN_TIME_WINDOWS.toValue(), "usmStatsNotInTimeWindows");
        errorMsg.put(ErrorCode.USM_STATS_UNKNOWN_USERNAMES.toValue(), "usmStatsUnknownUserNames");
        errorMsg.put(ErrorCode.USM_STATS_UNKNOWN_ENGINE_IDS.toValue(), "usmStatsUnknownEngineIDs");
        errorMsg.put(ErrorCode.USM_STATS_WRONG_DIGESTS.toValue(), "usmStatsWrongDigests");
        errorMsg.put(ErrorCode.USM_STATS_DECRYPTION_ERRORS.toValue(), "usmStatsDecryptionErrors");
        errorMsg.put(ErrorCode.ILLEGAL_SNMP_PACKET_RECEIVED.toValue(),
                "SNMP ASN1Error encountered due to Illegal SNMP packet received");
        errorMsg.put(ErrorCode.DISCOVERY_FAILED.toValue(), "Error:Discovery Failed");
        errorMsg.put(ErrorCode.TIME_SYNCHRONIZATION_FAILED.toValue(), "Error:Time Synchronization Failed");
        // The three V2 exception codes share their numbers with ISnmpResponse.NO_SUCH_OBJECT,
        // NO_SUCH_INSTANCE and END_OF_MIB_VIEW.
        errorMsg.put(ErrorCode.NO_SUCH_OBJECT_IN_MIB.toValue(), "There is no such object in this MIB.");
        errorMsg.put(ErrorCode.NO_SUCH_INSTANCE_IN_MIB.toValue(), "There is no such instance in this MIB.");
        errorMsg.put(ErrorCode.END_OF_MIB_VIEW.toValue(), "This is a end of Mib View.");
        // unmodifiableMap returns a read-only view over errorMsg. Because errorMsg is a local that
        // goes out of scope here, nothing else holds a reference that could change the underlying
        // map.
        ERROR_MSG = Collections.unmodifiableMap(errorMsg);
    }

    private OptionsConstant() {
    }
}
