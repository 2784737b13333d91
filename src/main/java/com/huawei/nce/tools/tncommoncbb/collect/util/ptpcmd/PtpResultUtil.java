/*
 * Checks a whitespace-separated PTP reply against the comma-separated command that produced it,
 * and returns part of the reply only when the reply matches and reports success. Both overloads
 * follow the same steps. Reply tokens 3 and 4 must equal command fields 1 and 2, compared
 * case-insensitively after delZeroPrefix, and tokens 5 and 6 must each be exactly "00". Any failed
 * check gives the empty string. The overloads differ only in where the returned slice ends.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util.ptpcmd;

import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdResult;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * ptp命令查询结果工具类
 */
public final class PtpResultUtil {
    private PtpResultUtil() {

    }

    /**
     * 校验PTP帧执行结果
     * <p>需要校验下发命令和命令执行回显帧</p>
     * <p>例如ptp help 01,00,01,07,01,65,FF,FF,ff,ff,00,00,00,60,00,00,00,00,00,00,00,00,01,65,01,65,00,00,00,00
     * 01,65,01,00,02,00,00,00,00,00,01,00</p>
     * <p>下发01,65,01,07,00,00,00,00 回显01,65,01,00,00,00,02,XX,XX 否则返回空字符串</p>
     *
     * @param cmdResult PTP命令下发结果
     * @param startIndex 需要截取的起始角标
     * @param endIndex 需要截取的结束角标
     * @return 返回面向用户的命令回显
     */
    public static String checkPtpResult(CmdResult cmdResult, int startIndex, int endIndex) {
        String result = cmdResult.getResult();
        // An endIndex not above startIndex is rejected before any parsing.
        if (StringUtils.isEmpty(result) || endIndex <= startIndex) {
            return "";
        }
        String[] resultSplits = result.trim().split("\\s+");

        // 至少需要到下标6的回显字段
        if ((resultSplits.length < 7) || (resultSplits.length < endIndex)) {
            return "";
        }
        String retCmd = delZeroPrefix(resultSplits[3] + " " + resultSplits[4]);
        String command = cmdResult.getCommand();
        String[] cmdSplits = command.split(",");
        // The command must hold at least three comma-separated fields. For example, command
        // "X,01,07" and reply tokens "01" and "07" both reduce to "1 07" and match.
        String tempCmd = delZeroPrefix(cmdSplits[1] + " " + cmdSplits[2]);

        if (StringUtils.equalsIgnoreCase(retCmd, tempCmd)) {
            String ret5 = resultSplits[5];
            String ret6 = resultSplits[6];
            // This "00" test is exact and case-sensitive, unlike the command comparison above.
            if (!StringUtils.equals(ret5, "00") || !StringUtils.equals(ret6, "00")) {
                return "";
            }
            // Tokens from startIndex up to but not including endIndex are joined with single
            // spaces, so the reply's original spacing is lost.
            String[] needStrs = Arrays.copyOfRange(resultSplits, startIndex, endIndex);
            return String.join(" ", needStrs);
        } else {
            return "";
        }
    }

    /**
     * 校验PTP帧执行结果
     * <p>需要校验下发命令和命令执行回显帧</p>
     * <p>例如ptp help 01,00,01,07,01,65,FF,FF,ff,ff,00,00,00,60,00,00,00,00,00,00,00,00,01,65,01,65,00,00,00,00
     * 01,65,01,00,02,00,00,00,00,00,01,00</p>
     * <p>下发01,65,01,07,00,00,00,00 回显01,65,01,00,00,00,02,XX,XX 否则返回空字符串</p>
     *
     * @param cmdResult PTP命令下发结果
     * @param startIndex 需要截取的起始角标
     * @return 返回面向用户的命令回显
     */
    public static String checkPtpResult(CmdResult cmdResult, int startIndex) {
        final int checkParams = 7;

        String result = cmdResult.getResult();

        if (StringUtils.isEmpty(result)) {
            return "";
        }

        String[] resultSplits = result.trim().split("\\s+");

        // Here startIndex may equal the token count, which yields an empty string once all checks
        // pass.
        if ((resultSplits.length < checkParams) || (resultSplits.length < startIndex)) {
            return "";
        }
        String retCmd = delZeroPrefix(resultSplits[3] + " " + resultSplits[4]);
        String command = cmdResult.getCommand();
        String[] cmdSplits = command.split(",");
        String tempCmd = delZeroPrefix(cmdSplits[1] + " " + cmdSplits[2]);

        if (StringUtils.equalsIgnoreCase(retCmd, tempCmd)) {
            String ret5 = resultSplits[5];
            String ret6 = resultSplits[6];
            if (!StringUtils.equals(ret5, "00") || !StringUtils.equals(ret6, "00")) {
                return "";
            }
            String[] needStrs = Arrays.copyOfRange(resultSplits, startIndex, resultSplits.length);
            return String.join(" ", needStrs);
        } else {
            return "";
        }
    }

    /**
     * 去掉字符串起始字符0
     * <p>从第一个字符0开始一直去除到不以0开头的字符串</p>
     *
     * @param sourceStr 源字符串
     * @return 返回结果字符串
     */
    private static String delZeroPrefix(String sourceStr) {
        if (StringUtils.isEmpty(sourceStr)) {
            return "";
        }
        String tempStr = sourceStr;
        // Only zeros at the very start of the whole string are removed, one recursive call per
        // zero: "00 07" becomes " 07", and zeros after the space stay.
        if (tempStr.startsWith("0")) {
            tempStr = tempStr.substring(1);
            return delZeroPrefix(tempStr);
        }
        return tempStr;
    }
}
