/*
 * Provides small static helpers for collection: checking and converting hexadecimal text, turning
 * 'shelf-board' ids into numbers, and splitting 'shelf-slot' strings. It also offers a bounded
 * sleep and a delayed MML directory query sent to a given board through CmdSender. The parsing
 * helpers report rejected input through sentinels, either an empty string or Integer.MIN_VALUE,
 * together with error logs.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.CmdSender;
import com.huawei.nce.tools.tncommoncbb.collect.cmd.FailedCmdResponse;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;
import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICmdResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

/**
 * 公共工具类
 *
 */
public final class CommonUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CommonUtil.class);

    private CommonUtil() {
    }

    /**
     * 判断参数是否是合法的16进制参数，参数可以以0x或者0X开头，也可以直接由16进制字符表示
     *
     * @param valueStr 需要判断的字符串
     * @return true or false
     */
    public static boolean isHexStr(String valueStr) {
        // The prefix group may repeat, so '0x0x1F' passes as well; a sign or an empty string does
        // not.
        String regex = "^(0[xX])*[A-Fa-f0-9]+$";
        return valueStr.matches(regex);
    }

    /**
     * shelf-bid转换为10进制的id
     *
     * @param value 板框ID 格式1-2
     * @return 10进制的id
     */
    public static String strbid2Dec(String value) {
        String result = "";
        if (StringUtils.isEmpty(value)) {
            return result;
        }
        if (value.contains("-")) {
            int index = value.indexOf("-");
            String shelfId = value.substring(0, index);
            String bid = value.substring(index + 1);
            if (!StringUtils.isNumeric(shelfId) || !StringUtils.isNumeric(bid)) {
                LOGGER.error("parse value {} failed since number format exception!", value);
                return result;
            }
            // Example: '1-2' gives 1*256+2 = 258. Only the first '-' splits, so '1-2-3' fails the
            // numeric check on '2-3' and returns an empty string.
            result = String.valueOf(Integer.parseInt(shelfId) * 256
                    + Integer.parseInt(bid));
        } else {
            // A value without '-' is returned unchanged and unchecked.
            result = value;
        }
        return result;
    }

    /**
     * 获取去框号的slot号
     *
     * @param boardID 包含框号的slot号，如：1-1
     * @return 去掉框号之后的slotid 如：1
     */
    public static String getSlotWithoutShelfID(String boardID) {
        if (StringUtils.isEmpty(boardID)) {
            return "";
        }
        String slotID;
        // Splits at the first '-': '1-3' gives '3', and without '-' the input is returned as is.
        if (boardID.contains("-")) {
            int index = boardID.indexOf("-");
            slotID = boardID.substring(index + 1);
        } else {
            slotID = boardID;
        }
        return slotID;
    }

    /**
     * 获取ShelfID
     *
     * @param boardID 包含框号的slot号，如1-1
     * @return 框ID
     */
    public static String getShelfID(String boardID) {
        if (StringUtils.isEmpty(boardID)) {
            return "";
        }
        String shelfID;
        if (boardID.contains("-")) {
            int index = boardID.indexOf("-");
            shelfID = boardID.substring(0, index);
        } else {
            // An id without a shelf part is treated as shelf 0, e.g. '5' gives '0' while '2-5'
            // gives '2'.
            shelfID = "0";
        }
        return shelfID;
    }

    /**
     * 当前线程休眠time时间
     *
     * @param time 毫秒
     */
    public static void sleep(Long time) {
        // Null or negative means no wait. Requests over ten seconds are clamped to 10000 ms, and
        // an interruption is logged and ends the wait early without being rethrown.
        if (time == null || time < 0) {
            return;
        }
        // 设置最大休眠时间为10秒
        long tenSeconds = 10000L;
        long sleepTime = time;
        if (sleepTime > tenSeconds) {
            LOGGER.error("Process sleep time config is Invalid: ", sleepTime);
            sleepTime = tenSeconds;
        }
        try {
            TimeUnit.MILLISECONDS.sleep(sleepTime);
        } catch (InterruptedException e) {
            LOGGER.error("Process sleep was interrupted: ", e);
        }
    }

    /**
     * 休眠后下发目录查询命令并获取命令回显结果。
     *
     * @param iNeAgent {@link INeAgent}
     * @param sccId {@link String}
     * @param sleepTime 休眠时间（毫秒）
     * @return {@link ICmdResponse}命令回显。
     * @throws StopCollectExceptiopn 采集中断异常
     */
    public static ICmdResponse getCmdResponse(INeAgent iNeAgent, String sccId, int sleepTime)
            throws StopCollectExceptiopn {
        try {
            // The wait comes before the command is sent; if it is interrupted, a failed response
            // with the internal-exception code is returned and no command is sent.
            TimeUnit.MILLISECONDS.sleep(sleepTime);
        } catch (InterruptedException e) {
            LOGGER.error("[FAULT]Waiting for check copied file size was interrupted: ", e);
            return new FailedCmdResponse(EnumScriptErrorCode.SCRIPT_INTERNAL_EXCEPTION.toString(), "failed!");
        }
        // Locale.ENGLISH keeps the formatting independent of the default locale; the board id is
        // inserted unquoted before the fixed directory argument.
        String mmlCmd = String.format(Locale.ENGLISH, ":sftm-show-dir:%s,\"mfs/cfg\"", sccId);
        return CmdSender.sendCmd(mmlCmd, CmdTypeEnum.MML, iNeAgent);
    }

    /**
     * 将16进制的字符串转换为10进制的数字
     *
     * @param hexStr 16进制的字符串
     * @return 10进制的数字
     */
    public static int convertHexStr2DecNum(String hexStr) {
        if (!isHexStr(hexStr)) {
            // Integer.MIN_VALUE cannot be a genuine result, because the regex admits no minus sign
            // and parseInt rejects anything above the int range.
            return Integer.MIN_VALUE;
        }
        String hex = hexStr;
        // Only one prefix is stripped.
        if (hexStr.startsWith("0x") || hexStr.startsWith("0X")) {
            hex = hexStr.substring(2);
        }
        try {
            // Text that passes the regex can still fail here, e.g. 'FFFFFFFF' exceeds the int
            // range and '0x0x1F' keeps a second prefix; both yield Integer.MIN_VALUE.
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException e) {
            LOGGER.error("parse hex value {} failed since number format exception!", hexStr);
            return Integer.MIN_VALUE;
        }
    }

    /**
     * 将16进制的字符串转换为10进制的字符串
     *
     * @param hexStr 16进制的字符串
     * @return 10进制的字符串
     */
    public static String convertHexStr2DecStr(String hexStr) {
        int decNum = convertHexStr2DecNum(hexStr);
        // The failure sentinel becomes an empty string.
        if (decNum == Integer.MIN_VALUE) {
            return "";
        }
        return String.valueOf(decNum);
    }
}
