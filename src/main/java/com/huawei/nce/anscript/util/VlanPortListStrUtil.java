/*
 * Turns a VLAN's port membership, read as a hex bitmap, into a comma-separated list of port names.
 * getVlanPortListStr is the entry point. It rejects missing or all-zero input and sends
 * colon-separated bitmaps that come with a frame/board prefix to specialDeal. Otherwise it expands
 * the hex to bits and cuts them into fixed-size per-slot chunks, and getVlanPortListStrTwo,
 * oneGroupVlanInfo and vlanPortListStrOne turn each set bit into a "frame/slot/port" name. The
 * other public helpers convert between hex, binary and character text, or pull a VLAN ID out of a
 * numeric index; none keeps state apart from the logger.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.cimgr.util.DeviceType;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * VLAN文件具体内容
 */
public final class VlanPortListStrUtil {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(VlanPortListStrUtil.class);
    /**
     * Compared with each slot chunk; a chunk equal to it is skipped, but the slot index still
     * advances past it.
     */
    private static final String NO_VLAN_INFO_TAG =
            "0000000000000000000000000000000000000000000000000000000000000000";
    /**
     * Used with find(), so a value passes as soon as it holds one digit from 1 to 9 or one letter
     * A to F anywhere; a value made only of zeros and separators fails.
     */
    private static final String EXP_VLAN_VALID = "[1-9]+|[A-Fa-f]+";
    private static final int OX_ROW_COUNT = 16;
    private static final int HEX = 0x10;
    private static final int OCTCT_BIT = 8;
    /**
     * Starting mask for convertIntToBinaryString, halved each step to walk an 8-bit value from its
     * high bit down.
     */
    private static final int BIT_SIZE = 128;
    private static final int TWO = 2;
    private static final int THREE = 3;
    /**
     * Largest VLAN ID getVlanId keeps; anything above it, or below 1, becomes 0.
     */
    private static final int MAX_INDEX = 4095;
    /**
     * Keeps 16 bits of the shifted index in getVlanId.
     */
    private static final int NUM_EXTREMUM = 65535;

    private VlanPortListStrUtil() {
    }

    /**
     *
     * T2000同步VLAN端口 MA5616和MA5626 0000000000000000000000000000000000000000000000000000000000000000
     * 此字段是一个64个字节的十六进制数的二进制表示，数中的每一个bit对应一个端口。 最高位（头顶部）表示Slot0的Port0，最低位（尾顶部）表示Slot31的Port15。
     * 此字段是一个96个字节的十六进制数的二进制表示，数中的每一个bit对应一个端口。 最高位（头顶部）表示Slot13的Port0，最低位（尾顶部）表示Slot25的Port24。MA5683T
     * 0000000000000000000000000000000000000000000000000000000000000000 此字段是一个64个字节的十六进制数的二进制表示，数中的每一个bit对应一个端口。
     * 最高位（头顶部）表示Slot0的Port0，最低位（尾顶部）表示Slot15的Port31。
     *
     * @param frameAndBoardString frame and board
     * @param hwVlanPortsSnmpResultInfo String
     * @param deviceType String
     * @return 返回值
     */
    public static String getVlanPortListStr(String frameAndBoardString, String hwVlanPortsSnmpResultInfo,
            String deviceType) {
        // Returns null for a missing value, the literal "-1", or a value with no non-zero hex
        // digit, so an all-zero bitmap gives null rather than an empty list.
        if (hwVlanPortsSnmpResultInfo == null || "-1".equals(hwVlanPortsSnmpResultInfo)
                || !isvValueValid(hwVlanPortsSnmpResultInfo)) {
            return null;
        }
        // Colon-separated input with a frame/board value goes to specialDeal, except on MA5300,
        // which keeps the slot-chunk path; this branch returns its list quoted and with the
        // trailing comma kept.
        if (frameAndBoardString != null && isNeedSpecialDeal(hwVlanPortsSnmpResultInfo)
                && !deviceType.equals(DeviceType.MA5300.toString())) {
            // 控制逻辑，不走原有逻辑
            return specialDeal(frameAndBoardString, hwVlanPortsSnmpResultInfo);
        }
        String hwVlanPortsSnmpResultInfoStr = hwVlanPortsSnmpResultInfo;
        // For MA5620, MA5626 and MA5610 (the first two matched by substring) and MA5616, a
        // colon-separated value holds character codes, so hexString2Bytes turns e.g. "30:31" into
        // the hex text "01" before it is expanded.
        if ((isMABoolean(deviceType) || deviceType.equals(DeviceType.MA5616.toString()))
                && hwVlanPortsSnmpResultInfo.contains(":")) {
            hwVlanPortsSnmpResultInfoStr = hexString2Bytes(hwVlanPortsSnmpResultInfoStr);
        }
        // Each hex digit becomes four bits and colons are dropped, so 16 digits give one 64-bit
        // chunk.
        hwVlanPortsSnmpResultInfoStr = convertHEXtoBinaryString(hwVlanPortsSnmpResultInfoStr);
        List<String> oxSlotVlanInfos = new ArrayList<String>();
        int len = hwVlanPortsSnmpResultInfoStr.length();
        // Chunk width in bits: 64 per slot, or 48 on MA5300.
        int step = 0x40;
        if (deviceType.equals(DeviceType.MA5300.toString())) {
            step = 0x30;
        }
        for (int i = 0; i < len; i += step) {
            // Only whole chunks are kept, so leftover bits at the end never produce ports.
            if (len >= i + step) {
                String slotVlanInfo = hwVlanPortsSnmpResultInfoStr.substring(i, i + step);
                oxSlotVlanInfos.add(slotVlanInfo);
            }
        }
        // A chunk's position in the list becomes the slot number in every generated name.
        StringBuilder allVlanPort = getVlanPortListStrTwo(frameAndBoardString, deviceType, oxSlotVlanInfos);
        String allVlanPortStr = allVlanPort.toString();
        if (allVlanPortStr.isEmpty()) {
            return null;
        } else {
            // Strips the comma appended after the last port, e.g. "0/0/0,0/2/5," becomes
            // "0/0/0,0/2/5".
            String resultStr = allVlanPortStr.substring(0, allVlanPortStr.length() - 1);
            oxSlotVlanInfos.clear();
            return resultStr;
        }
    }

    /**
     * True for MA5620 and MA5626 (matched by substring) and for MA5610 (exact match).
     */
    private static boolean isMABoolean(String deviceType) {
        return isMA5620(deviceType) || isMA5626(deviceType) || deviceType.equals(DeviceType.MA5610.toString());
    }

    /**
     * Walks the slot chunks in order, with index as the slot number; skipped all-zero chunks are
     * still counted, so later slots keep their numbers. A fresh builder per chunk holds that
     * slot's reordered bits until vlanPortListStrOne appends its ports to the shared result.
     */
    private static StringBuilder getVlanPortListStrTwo(String frameAndBoardString, String deviceType,
            List<String> oxSlotVlanInfos) {
        StringBuilder allVlanPort = new StringBuilder();
        int index = 0;
        for (String oxSlotVlanInfo : oxSlotVlanInfos) {
            StringBuilder strBuilder = new StringBuilder();
            if (NO_VLAN_INFO_TAG.equals(oxSlotVlanInfo)) {
                index++;
                continue;
            }
            oneGroupVlanInfo(deviceType, oxSlotVlanInfo, strBuilder);
            vlanPortListStrOne(frameAndBoardString, deviceType, allVlanPort, index, strBuilder);
            index++;
        }
        return allVlanPort;
    }

    /**
     * Reorders one slot chunk byte by byte; outside MA5300 each 8-bit group is reversed, so the
     * lowest bit of each byte comes first. For example, hex "01" gives "00000001", which is
     * reversed to "10000000", making port 0 the first position.
     */
    private static void oneGroupVlanInfo(String deviceType, String oxSlotVlanInfo, StringBuilder sBuilder) {
        for (int i = 0; i < oxSlotVlanInfo.length(); i = i + OCTCT_BIT) {
            if (oxSlotVlanInfo.length() >= i + OCTCT_BIT) {
                String oneGroupVlanInfo = oxSlotVlanInfo.substring(i, i + OCTCT_BIT);
                if (deviceType.equals(DeviceType.MA5300.toString())) {
                    sBuilder.append(oneGroupVlanInfo);
                } else {
                    sBuilder.append((reverse(oneGroupVlanInfo)));
                }
            }
        }
    }

    /**
     * Appends "0/slot/port," for each '1' in the reordered bits, with the port taken from the bit
     * position. On MA5620 with a frame/board value, ports start at 1 instead of 0. On MA5300 slots
     * 7 and 8, only positions 4 to 11 are reported, as sub-board ports, and other set bits in
     * those slots are ignored.
     */
    private static void vlanPortListStrOne(String frameAndBoardString, String deviceType, StringBuilder allVlanPort,
            int index, StringBuilder sBuilder) {
        String vlanPort = sBuilder.toString();
        for (int i = 0; i < vlanPort.length(); i++) {
            if (vlanPort.charAt(i) == '1') {
                if (deviceType.equals(DeviceType.MA5300.toString()) && (index == 0x7 || index == 0x8)) {
                    if (i > THREE && i <= 0xc && i < 0xc) {
                        allVlanPort.append(specialDealSubBoardPort(i, index));
                    }
                } else {
                    int portID = i;
                    if (deviceType.equals(DeviceType.MA5620.toString()) && frameAndBoardString != null) {
                        portID = i + 1;
                    }
                    // The frame is always 0 here; e.g. bit 5 of the third chunk gives "0/2/5".
                    String portStr = "0/" + index + "/" + portID;
                    allVlanPort.append(String.format(Locale.ENGLISH, "%s%s", portStr, ","));
                }
            }
        }
    }

    private static boolean isMA5626(String deviceType) {
        return deviceType.contains(DeviceType.MA5626.toString());
    }

    private static boolean isMA5620(String deviceType) {
        return deviceType.contains(DeviceType.MA5620.toString());
    }

    /**
     * Maps positions 4 to 7 to subBoard2 ports 0 to 3, and 8 to 11 to subBoard1 ports 0 to 3; e.g.
     * i=9 in slot 7 gives "0/7/subBoard1/1,".
     */
    private static String specialDealSubBoardPort(int i, int index) {
        StringBuilder portStr = new StringBuilder("0");
        portStr.append("/").append(index).append("/");
        if (i < OCTCT_BIT) {
            portStr.append("subBoard2");
            portStr.append("/");
            portStr.append(i - 4);
        } else {
            portStr.append("subBoard1");
            portStr.append("/");
            portStr.append(i - OCTCT_BIT);
        }
        portStr.append(',');
        return portStr.toString();
    }

    /**
     * True only when the value holds a colon; null gives false.
     */
    private static boolean isNeedSpecialDeal(String hwVlanPortsSnmpResultInfo) {
        if (hwVlanPortsSnmpResultInfo != null && hwVlanPortsSnmpResultInfo.contains(":")) {
            return true;
        }
        return false;
    }

    /**
     * 处理特殊字段
     *
     * @param frameAndBoardString 机框板
     * @param hwVlanPortsSnmpResultInfo String
     * @return 返回值
     */
    private static String specialDeal(String frameAndBoardString, String hwVlanPortsSnmpResultInfo) {
        // Each colon-separated piece is expanded to four bits per digit and the pieces are joined,
        // so bit positions run across the whole value. Each '1' at position i yields
        // "frame/board/i,"; e.g. frame "0/3" with "80:01" gives bits 1000000000000001 and the text
        // 0/3/0,0/3/15, wrapped in double quotes.
        String[] tempStrings = hwVlanPortsSnmpResultInfo.split(":");
        StringBuilder strBuilder = new StringBuilder();
        for (String temp : tempStrings) {
            String binaryString = changeOxToBinaryString(temp);
            strBuilder.append(binaryString);
        }
        int len = strBuilder.length();
        StringBuilder allVlanPort = new StringBuilder();
        char[] tempPorts = (strBuilder.toString()).toCharArray();
        for (int i = 0; i < len; i++) {
            if (tempPorts[i] == '1') {
                String portStr = frameAndBoardString + "/" + i;
                allVlanPort.append(String.format(Locale.ENGLISH, "%s%s", portStr, ","));
            }
        }
        return "\"" + allVlanPort.toString() + "\"";
    }

    private static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * 十六进制bytes 组转为二进制的字符串
     *
     * @param slotVlanInfo 某一槽位的vlan信息列表
     * @return 二进制字符串
     */
    public static String changeOxToBinaryString(String slotVlanInfo) {
        // Treats each character as one hex digit and emits four bits, so "A3" gives "10100011".
        // Any non-hex character makes the call log the input and return an empty string.
        try {
            StringBuilder vlanStr = new StringBuilder();
            char[] cs = slotVlanInfo.toCharArray();
            for (char c : cs) {
                Character bit = c;
                int oxBit = Integer.parseInt(bit.toString(), HEX);
                vlanStr.append(convertToBinaryString(oxBit));
            }
            return vlanStr.toString();
        } catch (NumberFormatException e) {
            LOGGER.error(String.format(Locale.ENGLISH, "VlanPortListStrUtil hex to binary error: %s", slotVlanInfo), e);
            return "";
        }
    }

    /**
     * 将16进制字符串解析成二进制字符串
     *
     * @param hexName 16进制字符串
     * @return 二进制字符串：eg:"0000 000 0 ..."长度是hexName长度的4倍
     */
    public static String convertHEXtoBinaryString(String hexName) {
        // Colons act as separators and are dropped before the pieces are expanded.
        StringBuilder hexNameStr = new StringBuilder();
        if (hexName.contains(":")) {
            String[] tmp = hexName.split(":");
            for (String tempHex : tmp) {
                hexNameStr.append(hexToBinaryString(tempHex));
            }
            return hexNameStr.toString();
        }
        return hexToBinaryString(hexName);
    }

    /**
     * 将16进制字符串解析成二进制字符串
     *
     * @param hexName 16进制字符串
     * @return 二进制字符串
     */
    public static String hexToBinaryString(String hexName) {
        // Four bits per hex digit, high bit first; a non-hex character throws
        // NumberFormatException out of this method instead of being logged.
        StringBuilder hexNameStr = new StringBuilder();
        char[] hexChar = hexName.toCharArray();
        for (char tempChar : hexChar) {
            int temp = Integer.parseInt(String.valueOf(tempChar), HEX);
            hexNameStr.append(convertToBinaryString(temp));
        }
        return hexNameStr.toString();
    }

    /**
     * 将数字转为8位二进制字符串
     *
     * @param intValue 数字
     * @return 二进制字符串
     */
    public static String convertIntToBinaryString(int intValue) {
        // Tests masks 128, 64, down to 1 in turn, so only the low 8 bits count: 5 gives "00000101"
        // and 300 gives "00101100".
        int k = BIT_SIZE;
        StringBuilder hexNameStr = new StringBuilder();
        for (int j = 0; j < OCTCT_BIT; j++) {
            int temp = (intValue & k) == 0 ? 0 : 1;
            hexNameStr.append(temp);
            k /= TWO;
        }
        return hexNameStr.toString();
    }

    /**
     * Left-pads to four digits, e.g. 5 gives "0101"; values above 15 come back unpadded and
     * longer.
     */
    private static String convertToBinaryString(int oxBit) {
        if (oxBit == 0) {
            return "0000";
        } else {
            String binaryString = Integer.toBinaryString(oxBit);
            if (binaryString.length() == 1) {
                return "000" + binaryString;
            }
            if (binaryString.length() == TWO) {
                return "00" + binaryString;
            }
            if (binaryString.length() == THREE) {
                return "0" + binaryString;
            }
            return binaryString;
        }
    }

    /**
     * Hex字符串转byte
     *
     * @param src 16进制字符串
     * @return 返回值
     */
    public static String hexString2Bytes(String src) {
        StringBuffer rtn = new StringBuffer();
        int i = 0;
        int length = src.length();
        // Reads two hex digits, appends the character with that code, then skips one more
        // character as the separator, so "30:31" gives "01"; an incomplete final pair is ignored
        // and the result is trimmed.
        while (i + HEX / 0x8 <= length) {
            rtn.append(((char) Integer.parseInt(src.substring(i, i + HEX / 0x8), HEX)));
            i = i + HEX / 0x8 + 1;
        }
        return rtn.toString().trim();
    }

    /**
     * 16进制转换成asc
     *
     * @param src String
     * @return 返回值
     */
    public static String hexStringToAsc(String src) {
        StringBuffer rtn = new StringBuffer();
        try {
            int i = 0;
            int length = src.length();
            // Decodes back-to-back hex pairs with no separator, e.g. "4142" gives "AB", and
            // ignores an odd last digit. On a bad pair it logs and returns what it decoded so far,
            // trimmed.
            while (i + TWO <= length) {
                rtn.append(((char) Integer.parseInt(src.substring(i, i + TWO), HEX)));
                i = i + TWO;
            }
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            LOGGER.error(String.format(Locale.ENGLISH, "hexStringToAsc err input: %s", src), e);
        }
        return rtn.toString().trim();
    }

    /**
     * 取出Index里包含的VLAN ID index：VlanMAC.1.6.0.1 取其中标识vlan的数字：0x00000600 00000000 取其中的有效值vlan
     *
     * @param index long
     * @return 返回值
     */
    public static int getVlanId(long index) {
        int vlanId = 0;
        // Takes the 16 bits above the low byte: 0x600 shifted right by 8 gives VLAN 6. Results
        // outside 1 to 4095, such as 0, or 4096 from 0x100000, become 0.
        vlanId = (int) ((index >> OCTCT_BIT) & NUM_EXTREMUM);
        if (vlanId < 1 || vlanId > MAX_INDEX) {
            vlanId = 0;
        }
        return vlanId;
    }

    private static boolean isvValueValid(String value) {
        Pattern patternMA5680T = Pattern.compile(EXP_VLAN_VALID);
        Matcher matcher = patternMA5680T.matcher(value);
        return matcher.find();
    }
}
