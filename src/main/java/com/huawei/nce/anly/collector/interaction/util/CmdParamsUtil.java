/*
 * Fills {name} placeholders in a command with values from a parameter map, and refuses the whole
 * command when any placeholder has no value.
 */
package com.huawei.nce.anly.collector.interaction.util;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 命令参数替换的工具类
 *
 */
public final class CmdParamsUtil {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CmdParamsUtil.class);
    /**
     * 校验参数的正则表达式
     */
    public static final String PARAM_REGES = "\\{(\\S*?)\\}";

    /**
     * 工具类私有构造方法
     */
    private CmdParamsUtil() {
    }

    /**
     * 下发命令参数替换
     * 
     * @param cmd
     *            下发命令
     * @param params
     *            请求携带的参数
     * @return 替换后的cmd命令
     */
    public static String cmdAfferentParam(String cmd, Map<String, Object> params) {
        if (cmd == null || params == null) {
            return cmd;
        }
        // 对下发命令中的参数进行替换
        Pattern pattern = Pattern.compile(PARAM_REGES);
        Matcher matcher = pattern.matcher(cmd);
        String tempCmd = cmd;
        // Matches are found in the original cmd while replacements go into tempCmd, so inserted
        // values are never rescanned. For display {if} {vlan} with if=GE1 and vlan=10 the result
        // is display GE1 10. A placeholder with no value makes the method return null.
        while (matcher.find()) {
            String placeholder = matcher.group();
            Object value = params.get(placeholder.replace("{", "").replace("}", ""));
            if (value == null) {
                LOGGER.error("param:{} value is not exist ", placeholder);
                return null;
            }
            tempCmd = tempCmd.replace(placeholder, value.toString());
        }
        return tempCmd;
    }
}
