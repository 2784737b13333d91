/*
 * Expands slot lists into single slot IDs. The matcher's group 1 holds comma-separated slots and
 * group 2 the rest of the line.
 */
package com.huawei.unic.ip.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Slot Resolution Tool
 */
public final class SlotIndexTool {
    private SlotIndexTool() {
    }

    /**
     * Get Slot IDs
     */
    public static List<String> getSlotList(Matcher matcher) {
        List<String> slotList = new ArrayList<String>();

        String regex = "\\D+(\\d+)$";

        while (matcher.find()) {
            String matchOne = matcher.group(1);
            String matchTwo = matcher.group(2);
            if (!matchTwo.contains("display") && matchOne != null) {
                String[] slotInfo = matchOne.split(",");
                for (String slot : slotInfo) {
                    slot = slot.trim();
                    // An item with no hyphen is kept as written, so "1,3-5" gives 1, 3, 4, 5 once
                    // the range below is expanded.
                    if (!slot.contains("-")) {
                        slotList.add(slot);
                    } else {
                        String[] span = slot.split("-");
                        // An item that does not split into exactly two parts, such as "1-2-3", is
                        // dropped.
                        if (span.length == 2) {
                            int start, end;
                            String prefix = "";
                            Matcher slotMatcher1 = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(span[0]);
                            Matcher slotMatcher2 = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(span[1]);
                            // If both halves end in digits after a non-digit, e.g. "LPU1-LPU3",
                            // the shared prefix is kept and the range gives LPU1, LPU2, LPU3.
                            // Otherwise both halves are parsed as plain integers, and a
                            // non-numeric half throws NumberFormatException.
                            if (slotMatcher1.find() && slotMatcher2.find()) {
                                start = Integer.parseInt(slotMatcher1.group(1).trim());
                                end = Integer.parseInt(slotMatcher2.group(1).trim());
                                prefix = getSlotPrefix(span[0], span[1], start, end);
                                // Halves with different prefixes add no slots.
                                if (StringUtils.isEmpty(prefix)) {
                                    continue;
                                }
                            } else {
                                start = Integer.parseInt(span[0].trim());
                                end = Integer.parseInt(span[1].trim());
                            }
                            // The range is inclusive, and a start above the end adds nothing.
                            for (int i = start; i <= end; i++) {
                                slotList.add(prefix + i);
                            }
                        }
                    }
                }
            }
        }
        return slotList;
    }

    private static String getSlotPrefix(String slotStart, String slotEnd, int start, int end) {
        // The prefix is the text before the last occurrence of the parsed number, so leading zeros
        // stay in it: "LPU01" and "LPU03" both give "LPU0", which expands to LPU01, LPU02, LPU03.
        String prefix1 = slotStart.substring(0, slotStart.lastIndexOf(String.valueOf(start)));
        String prefix2 = slotEnd.substring(0, slotEnd.lastIndexOf(String.valueOf(end)));
        if (prefix1.equals(prefix2)) {
            return prefix1;
        }
        return "";
    }
}
