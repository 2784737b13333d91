/*
 * Converts board and slot identifiers between the decimal forms "NNN" or "shelf-slot" and
 * hexadecimal text, and expands numeric ranges. toHexBid and dectoHexBid produce hex slot ids, and
 * toHexBid first packs three-digit ids as shelf*32+slot. getSlotIdFromBoardId and
 * getShelfIdFromBoardId take one half of a "shelf-slot" id. bid2Hex packs the id as rack*18+slot
 * and hands it to dec2Hex, which renders a fixed number of bytes joined by a delimiter. All
 * methods are static and share no state.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * slotId工具类
 */
public final class ParamSlotIdUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ParamSlotIdUtil.class);

    private ParamSlotIdUtil() {
        // 工具类
    }

    /**
     * 转为16进制槽位号
     * 
     * @param slotId 槽位号(数字或机框-槽位格式)
     * @return 16进制槽位号
     */
    public static String toHexBid(String slotId) {
        if (StringUtils.isEmpty(slotId)) {
            return StringUtils.EMPTY;
        }
        String hexResult = "";
        // A plain number of 100 or more is read as shelf*100+slot and packed as shelf*32+slot, so
        // "205" gives 2*32+5 = 69, hex "45". Below 100 the number is converted directly, "17"
        // giving "11".
        if (NumberUtils.isDigits(slotId)) {
            int slotIdInt = Integer.parseInt(slotId);
            if (slotIdInt >= 100) {
                hexResult = Integer.toHexString((slotIdInt / 100 * 32 + slotIdInt % 100));
            } else {
                hexResult = Integer.toHexString(slotIdInt);
            }
        } else if (slotId.contains("-")) {
            // Each half of a shelf-slot id is converted separately, "1-10" giving "1-a"; anything
            // other than exactly two parts gives an empty string. NumberUtils.createInteger
            // follows Integer.decode, so a non-number throws NumberFormatException and a leading 0
            // is read as octal.
            String[] shelfAndSlotId = slotId.split("-");
            if (2 == shelfAndSlotId.length) {
                String hexShelfId = Integer.toHexString(NumberUtils.createInteger(shelfAndSlotId[0]));
                String hexSlotId = Integer.toHexString(NumberUtils.createInteger(shelfAndSlotId[1]));
                hexResult = String.format(Locale.ENGLISH, "%s-%s", hexShelfId, hexSlotId);
            }
        } else {
            // Text that is neither all digits nor contains "-" is returned unchanged.
            hexResult = slotId;
        }
        return hexResult;
    }

    /**
     * 转为16进制槽位号
     * 
     * @param slotId 槽位号(数字或机框-槽位格式)
     * @return 16进制槽位号
     */
    public static String dectoHexBid(String slotId) {
        if (StringUtils.isEmpty(slotId)) {
            return StringUtils.EMPTY;
        }
        String hexResult = "";
        // Unlike toHexBid there is no shelf packing, so "205" becomes "cd".
        if (NumberUtils.isDigits(slotId)) {
            int slotIdInt = Integer.parseInt(slotId);
            hexResult = Integer.toHexString(slotIdInt);
        } else if (slotId.contains("-")) {
            String[] shelfAndSlotId = slotId.split("-");
            if (2 == shelfAndSlotId.length) {
                String hexShelfId = Integer.toHexString(NumberUtils.createInteger(shelfAndSlotId[0]));
                String hexSlotId = Integer.toHexString(NumberUtils.createInteger(shelfAndSlotId[1]));
                hexResult = String.format(Locale.ENGLISH, "%s-%s", hexShelfId, hexSlotId);
            }
        } else {
            hexResult = slotId;
        }
        return hexResult;
    }

    /**
     * 获取最大值最小值范围内的值
     * 
     * @param expression 表达式
     * @return List
     */
    public static List<String> getScopeValue(String expression) {
        List<String> valueList = new ArrayList<>();
        // Expects "min~max" and returns every integer between them inclusive, so "3~5" gives 3, 4,
        // 5. A min greater than max gives an empty list, as does malformed input;
        // StringUtils.isNumeric rejects signs and decimal points, so negative bounds are refused.
        int conditionIndex = expression.indexOf("~");
        if (conditionIndex < 0) {
            LOGGER.error("expressions {} invalid, ignore it", expression);
            return valueList;
        }

        String mixNum = expression.substring(0, conditionIndex);
        String maxNum = expression.substring(conditionIndex + 1);

        if (StringUtils.isEmpty(mixNum) || StringUtils.isEmpty(maxNum)) {
            LOGGER.error("expressions {} invalid, ignore it", expression);
            return valueList;
        }

        if (!StringUtils.isNumeric(mixNum) || !StringUtils.isNumeric(maxNum)) {
            LOGGER.error("parse expression {} failed since number format exception!", expression);
            return valueList;
        }

        int headerInt = Integer.parseInt(mixNum);
        int tailInt = Integer.parseInt(maxNum);
        for (; headerInt <= tailInt; headerInt++) {
            valueList.add(String.valueOf(headerInt));
        }

        return valueList;
    }

    /**
     * 从槽位号中获取槽位号 board0-0取结果为0
     * 
     * @param boardId 槽位号
     * @return int
     */
    public static int getSlotIdFromBoardId(String boardId) {
        if (StringUtils.isEmpty(boardId)) {
            return 0;
        }
        // Without "-" the whole id is the slot, "12" giving 12; with it the second part is taken,
        // "3-7" giving 7. Unparseable numbers give 0, the same as empty input.
        try {
            if (!boardId.contains("-")) {
                return Integer.parseInt(boardId);
            }
            String[] slotInfo = boardId.split("-");
            return Integer.parseInt(slotInfo[1]);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 从槽位号中获取机框号 board0-0取结果为0
     * 
     * @param boardId 槽位号
     * @return 机框号
     */
    public static String getShelfIdFromBoardId(String boardId) {
        if (StringUtils.isEmpty(boardId)) {
            return "0";
        }
        // The shelf is returned as text, not parsed: "3-7" gives "3", and an id without "-" is
        // taken to be on shelf 0.
        if (!boardId.contains("-")) {
            return "0";
        }
        String[] slotInfo = boardId.split("-");
        return slotInfo[0];
    }

    /**
     * 槽位号转为按字节分隔的16进制字符串
     */
    public static String bid2Hex(String bid, int byteLen, String delimiter) {

        if (StringUtils.isEmpty(bid)) {
            return StringUtils.EMPTY;
        }

        int rackNum;
        int slotNum;

        // Both "2-5" and "205" mean rack 2, slot 5, and either way decBid = 2*18+5 = 41.
        if (StringUtils.contains(bid, "-")) {
            String[] bidSplits = bid.split("-");
            rackNum = Integer.parseInt(bidSplits[0]);
            slotNum = Integer.parseInt(bidSplits[1]);
        } else {
            int bidNum = Integer.parseInt(bid);
            rackNum = bidNum / 100;
            slotNum = bidNum % 100;
        }

        int decBid = rackNum * 18 + slotNum;
        // Non-numeric parts make Integer.parseInt throw NumberFormatException out of this method.
        return dec2Hex(decBid, byteLen, delimiter);
    }

    private static String dec2Hex(int decBid, int byteLen, String delimiter) {
        // Zero-pads to two hex digits per byte, so byteLen 2 turns 41 into "0029"; a larger value
        // prints more digits than that.
        String dataFormat = "%0" + 2 * byteLen + "x";
        String hexData = String.format(Locale.ENGLISH, dataFormat, decBid).toLowerCase(Locale.ENGLISH);

        if (StringUtils.isEmpty(hexData)) {
            return StringUtils.EMPTY;
        }

        StringBuilder result = new StringBuilder();

        // Takes two-digit groups from the right and prepends each with the delimiter, so "0029"
        // with delimiter " " becomes "00 29". Digits beyond byteLen bytes are dropped, so 300 with
        // byteLen 1 gives "2c".
        for (int i = 0; i < byteLen; i++) {

            if (i == 0) {
                String tempData = hexData.substring(hexData.length() - 2);
                result = new StringBuilder(tempData);
            } else {
                String tempRes = hexData.substring(hexData.length() - i * 2 - 2, hexData.length() - i * 2);
                result.insert(0, tempRes + delimiter);
            }
        }

        return result.toString();
    }
}
