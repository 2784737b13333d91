/*
 * Maps service issue code strings to single-service or multi-service constants and turns them into
 * description keys. Each nested enum stores its code string, and the static block indexes both
 * enums into two HashMaps keyed by that string once, at class load. transferToDesc and isSuspend
 * read only these maps, so a code is recognised only if some constant declares it.
 */
package com.huawei.nce.anlydiagnoseservice.issue.networkissue.model;

import com.google.common.collect.Maps;

import java.util.Map;

public final class ServiceIssueCodeEnum {

    /**
     * 单个业务
     */
    public enum SingleServiceIssueCode {

        /**
         * 单个业务误码和丢包
         */
        BAD_QUALITY_LOSS("ServiceIssue.Num.001"),

        /**
         * 单个业务误码和时延
         */
        BAD_QUALITY_DELAY("ServiceIssue.Num.003"),

        /**
         * 单个业务中断和丢包
         */
        SUSPEND_LOSS("ServiceIssue.Num.005");

        /**
         * Set only by the constructor and used as the map key; single-service codes end in 001,
         * 003 and 005, while multi-service codes end in 002, 004 and 006, so the two maps share no
         * key.
         */
        private String issueCode;

        SingleServiceIssueCode(String issueCode) {
            this.issueCode = issueCode;
        }

        public String getIssueCode() {
            return issueCode;
        }
    }


    /**
     * 多个业务
     */
    public enum MultiServiceIssueCode {

        /**
         * 多个业务误码和丢包
         */
        BAD_QUALITY_LOSS("ServiceIssue.Num.002"),

        /**
         * 多个业务误码和时延
         */
        BAD_QUALITY_DELAY("ServiceIssue.Num.004"),

        /**
         * 多个业务中断和丢包
         */
        SUSPEND_LOSS("ServiceIssue.Num.006");

        private String issueCode;

        MultiServiceIssueCode(String issueCode) {
            this.issueCode = issueCode;
        }

        public String getIssueCode() {
            return issueCode;
        }
    }

    private static final Map<String, SingleServiceIssueCode> SINGLE_STRING_VALUE_MAP = Maps.newHashMap();

    private static final Map<String, MultiServiceIssueCode> MULTI_STRING_VALUE_MAP = Maps.newHashMap();

    static {
        // If two constants of one enum shared a code, the later one in declaration order would
        // overwrite the earlier in the map.
        for (SingleServiceIssueCode singleServiceIssueCode : SingleServiceIssueCode.values()) {
            SINGLE_STRING_VALUE_MAP.put(singleServiceIssueCode.issueCode, singleServiceIssueCode);
        }

        for (MultiServiceIssueCode multiServiceIssueCode : MultiServiceIssueCode.values()) {
            MULTI_STRING_VALUE_MAP.put(multiServiceIssueCode.issueCode, multiServiceIssueCode);
        }
    }

    /**
     * 返回问题码对应的单个业务枚举，不存在时为null
     * @param inputValue ServiceIssueCode
     * @return SingleServiceIssueCode
     */
    private static SingleServiceIssueCode forStrValueToSingle(String inputValue) {
        return SINGLE_STRING_VALUE_MAP.get(inputValue);
    }

    /**
     * 返回问题码对应的多个业务枚举，不存在时为null
     * @param inputValue ServiceIssueCode
     * @return MultiServiceIssueCode
     */
    private static MultiServiceIssueCode forStrValueToMulti(String inputValue) {
        return MULTI_STRING_VALUE_MAP.get(inputValue);
    }

    /**
     * 转换成问题码对应的干扰描述码
     * @param inputIssueCode 问题码
     * @return 干扰描述码
     */
    public static String transferToDesc(String inputIssueCode) {
        // The single map is checked first, so a code in both maps would get the SINGLE_ prefix;
        // e.g. ServiceIssue.Num.004 misses the single map and yields MULTI_BAD_QUALITY_DELAY.
        if (SINGLE_STRING_VALUE_MAP.containsKey(inputIssueCode)) {
            return "SINGLE_" + SINGLE_STRING_VALUE_MAP.get(inputIssueCode).name();
        } else if (MULTI_STRING_VALUE_MAP.containsKey(inputIssueCode)) {
            return "MULTI_" + MULTI_STRING_VALUE_MAP.get(inputIssueCode).name();
        }
        // Unknown codes and null both reach this line, because the HashMap has no such key.
        return "";
    }

    /**
     * 当前业务是否为中断
     * @param serviceIssueCode serviceIssueCode
     * @return true,false
     */
    public Boolean isSuspend(String serviceIssueCode) {
        // An unknown or null code makes both lookups return null, and equals with null is false,
        // so the result is false, never null; e.g. ServiceIssue.Num.006 matches the multi
        // SUSPEND_LOSS.
        return SingleServiceIssueCode.SUSPEND_LOSS.equals(forStrValueToSingle(serviceIssueCode))
                || MultiServiceIssueCode.SUSPEND_LOSS.equals(forStrValueToMulti(serviceIssueCode));
    }

}
