/*
 * Holds the regexes a CLI session uses to recognise a device prompt line such as <R1>, [R1] or
 * [~R1]. The prompt may be preceded by HRP_M or HRP_S and followed by a hyphenated suffix. The
 * prefix and suffix strings are exposed so callers can build prompt patterns around a known device
 * name.
 */
package com.huawei.nce.collector.common.ssh.config;

import java.util.regex.Pattern;

/**
 * CLI 会话识别设备提示符所用的正则：形如 &lt;sysname&gt;、[sysname]、[~sysname]、[*sysname-视图]，
 * 双机设备前可带 HRP_M / HRP_S。
 */
public final class ConfigParamMgr {
    private static final ConfigParamMgr INSTANCE = new ConfigParamMgr();

    /**
     * Anchored at line start: for 'HRP_S[~R1]' it consumes 'HRP_S[~', so the name group captures
     * R1.
     */
    private static final String PREFIX_CMD_PROMPT = "^\\s*(?:HRP_[MS])?[<\\[][~*]?";

    private static final String SUFFIX_CMD_PROMPT = "(?:-[^<>\\[\\]\\r\\n]*)?[>\\]]\\s*$";

    /**
     * group(1) 为设备名
     */
    private final Pattern regexpHostName =
        Pattern.compile(PREFIX_CMD_PROMPT + "([^<>\\[\\]\\s~*]+)" + SUFFIX_CMD_PROMPT);

    /**
     * 登录后尚未得知设备名时，任意提示符行都算结束
     */
    private final Pattern regexpLoginCmdPrompt =
        Pattern.compile(PREFIX_CMD_PROMPT + "[^<>\\[\\]\\r\\n]+[>\\]]\\s*$");

    private ConfigParamMgr() {
    }

    public static ConfigParamMgr getInstance() {
        return INSTANCE;
    }

    public Pattern getRegexpHostName() {
        return regexpHostName;
    }

    public String getRegexPrefixCmdPrompt() {
        return PREFIX_CMD_PROMPT;
    }

    public String getRegexSuffixCmdPrompt() {
        return SUFFIX_CMD_PROMPT;
    }

    public Pattern getRegexpLoginCmdPrompt() {
        return regexpLoginCmdPrompt;
    }
}
