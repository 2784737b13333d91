/*
 * Builds frame/slot/port text from explicit values, from the tail of an OID string, or from a
 * numeric interface index. The OID parsers strip the base OID and split the dotted numbers that
 * remain. getEthPortId filters an index with bit masks chosen by device type and leaves the
 * conversion to PortIndexEngine. The last two methods decode decimal indexes by arithmetic.
 */
package com.huawei.nce.anscript.util;

import com.huawei.nce.cimgr.script.util.PortIndexEngine;
import com.huawei.nce.cimgr.util.DeviceType;

import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 端口工具类
 */
public final class PortUtil {

    private static String portFormat = "%s/%s/%s";

    // 每槽位端口数
    private static final int PORTCNT_PERSLOT = 64;

    private static final Long GE = (long) 0x0e000000;

    private static final int OXFF = 0xff;

    private static final int OX3E = 0x3e;

    private static final int OXOOOOOOFF = 0x000000ff;

    private static final int OX75 = 0x75;
    
    private static final int OXE = 0xe;
    
    private static final int OXF = 0xf;
    
    private static final int OXOF = 0x0f;
    
    private static final long OXFA000000L = 0xfa000000L;

    private PortUtil() {

    }

    /**
     * format fsp
     *
     * @param frame   frame
     * @param slot    slot
     * @param port    port
     * @param subBord subBord
     * @return "frame/slot/subBord/port"
     */
    public static String getFsp(Object frame, Object slot, Object port, Object subBord) {
        // Without a sub-board the result is frame/slot/port; otherwise the sub-board gets a
        // "subBoard" prefix, so 0, 3, 7, 1 gives "0/3/subBoard1/7".
        if (subBord == null) {
            return String.format(Locale.ROOT, portFormat, frame, slot, port);
        }
        return frame + StringConstant.FSP_SPLITOR_SLASH + slot + StringConstant.FSP_SPLITOR_SLASH 
                + "subBoard" + subBord + StringConstant.FSP_SPLITOR_SLASH + port;
    }

    /**
     * 获取端口ID
     *
     * @param tempResult 以frame、slot、port结尾的数组
     * @return 端口ID
     */
    public static String getPortID(String[] tempResult) {
        // Only the last three elements are used; an array with fewer than three throws
        // ArrayIndexOutOfBoundsException.
        String frameID = tempResult[tempResult.length - 3];
        String slotID = tempResult[tempResult.length - 2];
        String portID = tempResult[tempResult.length - 1];

        return frameID + StringConstant.FSP_SPLITOR_SLASH + slotID + StringConstant.FSP_SPLITOR_SLASH + portID;
    }

    /**
     * 获取端口ID
     *
     * @param oid    oid
     * @param result 带索引的oid
     * @return 端口ID，无法解析时为null
     */
    public static String getPortID(String oid, String result) {
        if (result.length() <= oid.length() + 1) {
            return null;
        }
        String value = result.substring(oid.length() + 1);
        String[] temp = value.split(StringConstant.OID_SPLITOR);

        if (temp.length == 3) {
            String frameID = temp[0];
            String boardID = temp[1];
            String portID = temp[2];

            return frameID + StringConstant.FSP_SPLITOR_SLASH + boardID + StringConstant.FSP_SPLITOR_SLASH + portID;
        } else if (temp.length == 4) {
            String frameID = temp[0];
            String boardID = temp[1];
            String portID = temp[3];

            return frameID + StringConstant.FSP_SPLITOR_SLASH + boardID + StringConstant.FSP_SPLITOR_SLASH + portID;
        } else {
            return null;
        }

    }

    public static String getFullPortID(String oid, String result) {
        if (result.length() <= oid.length() + 1) {
            return null;
        }
        String value = result.substring(oid.length() + 1);
        String[] temp = value.split(StringConstant.OID_SPLITOR);

        if (temp.length == 3) {
            String frameID = temp[0];
            String boardID = temp[1];
            String portID = temp[2];

            return frameID + StringConstant.FSP_SPLITOR_SLASH + boardID + StringConstant.FSP_SPLITOR_SLASH + portID;
        } else if (temp.length == 4) {
            String frameID = temp[0];
            String boardID = temp[1];
            String subBoardID = temp[2];
            String portID = temp[3];

            if (isHaveSubBoard(subBoardID)) {
                return frameID + StringConstant.FSP_SPLITOR_SLASH + boardID + StringConstant.FSP_SPLITOR_SLASH 
                        + "subBoard" + subBoardID + StringConstant.FSP_SPLITOR_SLASH + portID;
            } else {
                return frameID + StringConstant.FSP_SPLITOR_SLASH + boardID + StringConstant.FSP_SPLITOR_SLASH 
                        + portID;
            }
        } else {
            return null;
        }

    }


    /**
     * 获取以太网口ID
     *
     * @param key        以ifIndex结尾的oid
     * @param deviceType 设备类型
     * @param version    设备版本
     * @return 以太网口fsp，不是以太网口时为null
     */
    public static String getEthPortId(String key, String deviceType, String version) {
        String[] result = StringHelper.split(key, ".");
        // StringUtils.split drops empty tokens, so a trailing dot is ignored; a last token that is
        // not a long throws NumberFormatException.
        Long ifIndex = Long.parseLong(result[result.length - 1]);

        String fsp = null;
        // Here the whole index shifted right by 25 must equal 0xe or 0xf exactly: 0x1c000000
        // qualifies, but any higher set bit rules it out.
        if (deviceType.equalsIgnoreCase(DeviceType.MA5300.toString())) {
                //BIT25的值为0E或0F认为是以太网口
            if (ifIndex >> 25 == OXE || ifIndex >> 25 == OXF) {
                fsp = PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
            }
        } else if (deviceType.equalsIgnoreCase(DeviceType.MA5105.toString())) {
            int slot = (int) (OXF & ifIndex >> 24);
            if (slot == 0) {
                fsp = PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
            }
        } else {
            //低字节为3e或75时直接取fsp，否则GE位全置且高位不为0xfa时取fsp
            if ((ifIndex & OXFF) == OX3E || (ifIndex & OXFF) == OX75) {
                // Other device types: a low byte of 0x3e or 0x75 qualifies. Otherwise 0x0e000100
                // qualifies, because it has all three GE bits (25–27) and lacks some of the bits
                // in 0xfa000000.
                fsp = PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
            } else if (((ifIndex & GE) == GE) && ((ifIndex & OXFA000000L) != OXFA000000L)) {
                fsp = PortIndexEngine.getInstance().getFsp(ifIndex, deviceType);
            }

            // Only this branch turns an empty fsp into null.
            if (StringUtils.isEmpty(fsp)) {
                return null;
            }
        }

        return fsp;
    }

    /**
     * Only the literal 65535 means no sub-board; any other value, null included, counts as one.
     */
    private static boolean isHaveSubBoard(String subboard) {
        if ("65535".equals(subboard)) {
            return false;
        }
        return true;

    }

    public static String getALUPortIndex(String tempResult) {
        return getALUPortIndex(tempResult, "00");
    }

    /**
     * @param tempResult portIndex
     * @return fsp,端口索引
     */
    public static String getALUPortIndex(String tempResult, String lineType) {
        if (tempResult == null || tempResult.isEmpty()) {
            return null;
        }
        // Read as decimal and turned into unpadded lowercase hex. For example, 17104899 is hex
        // 1050003: character 1 gives frame 0 and characters 2–3 give slot 5. Characters 4–5 must
        // equal lineType, which is "00" by default and compared case-sensitively. The rest gives
        // port 3.
        String dex = Integer.toHexString(Integer.parseInt(tempResult));
        if (dex.length() < 6) {
            return null;
        }
        String portType = dex.substring(4, 6);
        if (!portType.equals(lineType)) {
            return null;
        }

        int frameID = Integer.parseInt(dex.substring(1, 2), 16);
        int slotID = Integer.parseInt(dex.substring(2, 4), 16);
        int portID = Integer.parseInt(dex.substring(6), 16) + 1;
        // Slots up to 10 shift down by 2 and higher slots shift up by 1, and ports become 1-based,
        // so the example ends as "0/3/4".
        if (slotID <= 10) {
            slotID -= 2;
        } else {
            slotID += 1;
        }
        return frameID + "/" + slotID + "/" + portID;
    }

    public static String getZTEPortIndex(String tempResult) {
        if (tempResult == null || tempResult.isEmpty()) {
            return null;
        }
        int index = Integer.parseInt(tempResult);

        int frameID = 0;
        // With 64 ports per slot and 1-based indexes, 1–64 fall in slot 0 and 130 gives slot 2,
        // port 2; the frame is always 0.
        int slotID = (index - 1) / PORTCNT_PERSLOT;
        int portID = index - slotID * PORTCNT_PERSLOT;

        return frameID + "/" + slotID + "/" + portID;
    }
}
