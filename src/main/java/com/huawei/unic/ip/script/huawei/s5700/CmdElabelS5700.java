/*
 * Supplies a case-insensitive matcher for text starting "integer <...>". Group 1 (named slot)
 * holds the slot IDs and group 2 holds the rest, the layout SlotIndexTool.getSlotList reads.
 */
package com.huawei.unic.ip.script.huawei.s5700;

import com.huawei.unic.ip.script.huawei.common.CmdElabel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Get Device Electronic Label
 */
public class CmdElabelS5700 extends CmdElabel {
    @Override
    public Matcher getRegex(String data) {
        String regex = "^\\s*+integer\\s*<(?<slot>[0-9 a-zA-Z,-]+)>(.*)";
        return Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(data);
    }
}
