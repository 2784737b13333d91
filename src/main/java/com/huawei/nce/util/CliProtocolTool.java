/*
 * Extracts the device prompt from CLI output. getLastPrompt takes the last non-empty line through
 * getLastLine and returns it only if it ends in >, ], #, $, % or :, optionally followed by spaces
 * and a BEL character. Otherwise it returns an empty string.
 */
package com.huawei.nce.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * CliProtocolTool class for CLI Protocol Tool
 */
public final class CliProtocolTool {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CliProtocolTool.class);

    private static final String ENTER = "\n";

    private static final String CMDPROMPT = "[\\s]*[<\\[]*(.+)[>\\]#$%%:] *(\\x07)?$";

    private static Pattern promptPattern = Pattern.compile(CMDPROMPT, Pattern.DOTALL);

    private CliProtocolTool() {
    }

    /**
     * Gets last prompt in the output of device
     *
     * @param msg the output of device
     * @return the last prompt
     */
    public static String getLastPrompt(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return "";
        }
        String in = getLastLine(msg);

        Matcher match = promptPattern.matcher(in);
        if (match.find()) {
            // For "<R1>" the match spans 0 to 4; widening by one gives -1 to 5, and the clamps
            // below bring it back to 0 to 4.
            int start = match.start() - 1;
            int end = match.end() + 1;
            if (start < 0) {
                start = 0;
            }
            if (end > in.length()) {
                end = in.length();
            }
            return in.substring(start, end).trim();
        } else {
            return "";
        }
    }

    private static String getLastLine(String msgBuffer) {
        int index = msgBuffer.lastIndexOf(CliProtocolTool.ENTER);

        if (index == -1) {
            return msgBuffer;
        }

        // A trailing newline is skipped by searching only before the two characters that precede
        // it. So "abc\r\n<R1>\r\n" resumes at the newline after "abc" and yields "<R1>", while
        // "<R1>\n" finds no earlier break and falls back to index 0.
        if (index == msgBuffer.length() - 1 && index >= 2) {

            String msg = msgBuffer.substring(0, index - 2);
            index = msg.lastIndexOf(CliProtocolTool.ENTER);
            if (index == -1) {
                index = msg.lastIndexOf(13);
            }
        }
        if (index == -1) {
            LOGGER.warn("getLastLine: index is -1.reset index : 0");
            index = 0;
        }
        return msgBuffer.substring(index, msgBuffer.length()).trim();
    }
}
