/*
 * Decodes the optional slot part of a log record from the LogBuff cursor and leaves the cursor
 * after the bytes it used. The slot is a 2-byte big-endian number. When 0xFEFE follows it, a
 * 4-byte length, a user slot text and a second 0xFEFE follow, and that text is returned in place
 * of the numeric form.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogBuff;
import com.huawei.nce.anlydiagnoseservice.necollect.util.vrplogparser.logmodel.LogDynType;

import java.nio.ByteOrder;

public final class LogSlotParser {
    private static final OssLog LOGGER = OssLogFactory.getLogger(LogSlotParser.class);

    private LogSlotParser() {
    }

    /**
     * Layout when hasSlot is set: [slot 2][FE FE][len 4][text len][FE FE], all big-endian. The
     * cursor moves 2 bytes when the first magic is absent, 8 when the length is rejected, and 10 +
     * len otherwise. Without a slot, nothing is read and an empty string is returned.
     */
    public static String parserSlotInfo(LogBuff buff, LogDynType logDynType) {
        StringBuilder result = new StringBuilder();
        int usSlot = 0;// 槽号
        String strSlot = "";// 槽号
        int usMagic = 0;
        // 解析Slot部分
        byte[] szParamValBuf = new byte[0x100];
        long usSlotStrLen = 0;

        // 有槽位信息
        if (logDynType.isHasSlot()) {
            // magic added at front time
            usMagic = (int) LogParserUtil.getValueByBytePointer(buff.getUsCur() + 2,
                buff.getPLogData(), 2, ByteOrder.BIG_ENDIAN);
            // 槽位
            usSlot = (int) LogParserUtil.getValueByBytePointer(buff.getUsCur(),
                buff.getPLogData(), 2, ByteOrder.BIG_ENDIAN);

            buff.setUsCur(buff.getUsCur() + 2);
            if (usMagic == 0xfefe) {
                // Slot情况下，内容改变了。
                // 先判断用户槽号和 槽号的标记0xfefe
                buff.setUsCur(buff.getUsCur() + 2); // 指向用户槽号的长度
                // 获取用户槽号的长度
                usSlotStrLen = (long) LogParserUtil.getValueByBytePointer(buff.getUsCur(), buff.getPLogData(), 4, ByteOrder.BIG_ENDIAN);
                buff.setUsCur(buff.getUsCur() + 4); // 指向用户槽号的内容
                // The length comes from a 4-byte read, a long from 0 to 0xFFFFFFFF, so it is never
                // negative. The check caps it at 256 and requires room for the text plus the
                // closing 2-byte magic. Example: cursor 20 in a 40-byte record allows at most 18
                // bytes of text.
                if (usSlotStrLen < 0 || usSlotStrLen > szParamValBuf.length
                    || buff.getUsCur() + usSlotStrLen + 2 > buff.getPLogData().length) {
                    LOGGER.error("invalid slot string length");
                    strSlot = chassisIdToString(usSlot);
                    result.append("Slot=").append(strSlot).append("; ");
                    return result.toString();
                }
                if (usSlotStrLen >= 0) {
                    System.arraycopy(buff.getPLogData(), buff.getUsCur(), szParamValBuf, 0, (int) usSlotStrLen);
                }
                buff.setUsCur((int) (buff.getUsCur() + usSlotStrLen)); // 指向magic

                // 获取标志，判断是否有用户槽
                usMagic = (int) LogParserUtil.getValueByBytePointer(buff.getUsCur(), buff.getPLogData(), 2, ByteOrder.BIG_ENDIAN);
                buff.setUsCur(buff.getUsCur() + 2);
                // The user text is used only when the closing 0xFEFE is present; otherwise its
                // bytes are still consumed and the numeric form is used. The text is decoded with
                // ISO-8859-1 and, unlike fixed fields, keeps any NUL characters.
                if (usMagic == 0xfefe) // 存在用户槽号的方式
                {
                    byte[] temp = new byte[(int) usSlotStrLen];
                    if (usSlotStrLen >= 0) {
                        System.arraycopy(szParamValBuf, 0, temp, 0, (int) usSlotStrLen);
                    }
                    result.append(LogParserUtil.getStringFromBytes(temp));
                } else {
                    strSlot = chassisIdToString(usSlot);
                    result.append("Slot=").append(strSlot).append("; ");
                }
            } else {
                strSlot = chassisIdToString(usSlot);
                result.append("Slot=").append(strSlot).append("; ");
            }
        }
        return result.toString();
    }

    // 槽号转化成字符串
    private static String chassisIdToString(int usSlot) {
        LOGGER.debug("{}", usSlot);
        return null;
    }
}
