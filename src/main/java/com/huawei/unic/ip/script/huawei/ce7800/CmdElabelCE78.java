/*
 * Swaps in a different slot-search pattern for the parent's elabel collection, so it changes which
 * text is captured around each slot.
 */
package com.huawei.unic.ip.script.huawei.ce7800;

import com.huawei.unic.ip.script.huawei.common.CmdElabel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CmdElabelCE78 extends CmdElabel {
    private static final String[] REGEX = new String[] {};

    /**
     * 搜索slot id的正则
     *
     * @param data 数据
     * @return 正则匹配
     */
    @Override
    public Matcher getRegex(String data) {
        // Unlike the parent pattern, this one has no trailing (.*) group, so a match ends at the
        // closing angle bracket; the named slot group is the same.
        String regex = "^^\\s*<(?<slot>[0-9 a-zA-Z,-]+)>";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(data);
    }
}
