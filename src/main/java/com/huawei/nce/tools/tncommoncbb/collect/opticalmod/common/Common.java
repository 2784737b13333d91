/*
 * Static helpers for optical-module commands. They give OK/ERR checks for 300-pin hex command
 * data, for the 168-pin register address and count, and for WSS 8860 text. Formatters strip "0x"
 * and spaces, lowercase, and pad hex fields. Other helpers split hex values into bytes, words and
 * single bits, decode a float word and an error-rate code, convert printable ASCII to hex text and
 * back, convert shelf-slot IDs to hex, compare versions and sleep. The hex helpers return "Err" on
 * bad input instead of throwing. formatModCmdPara300Pin and formatModCmdPara168Pin run the
 * matching formatter and write the result back into the object they are given.
 */
package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.common;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleInfo;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleMsaCmdParas;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.config.ModuleUploadLogCfg;
import com.huawei.nce.tools.tncommoncbb.collect.opticalmod.enmu.EnumConstValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 公共类
 *
 */
public final class Common {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(Common.class);

    private Common() {
    }

    /**
     * 是否调试识别
     */
    public static final class DebugInfo {

        /**
         * 调试标志，便于调试识别，false：不调试； true：针对指定的单板进行调试
         */
        public static final boolean DEBUG_MODE = false;

        /**
         * 调试用的单板端口信息
         * key = bd，说明：需要调试的单板ID，格式：3-3。
         * value = port，说明：需要调试的单板下的端口，可以填多个端口，中间用空格分隔。如value=1 10 20。表示该单板上的1，10，20端口为调试端口。
         * value为空表示该单板的所有端口都为调试端口。
         */
        private static Map<String, String> debugSlotPortInfo = new HashMap<>();

        static {
            // The map is wrapped before any entry is put in, so it stays empty and read-only; as
            // written, checkIsPortForDebug returns false for every module.
            debugSlotPortInfo = Collections.unmodifiableMap(debugSlotPortInfo);
        }

        private DebugInfo() {

        }

        /**
         * @param modInfo 模块信息
         * @return true：调试单板端口，false：非调试单板
         */
        public static boolean checkIsPortForDebug(ModuleInfo modInfo) {
            // A listed board with an empty value marks all its ports. Otherwise the port must
            // equal one of the space-separated entries exactly, so "1 10 20" matches port "10" but
            // not "2". The outcome is logged on every call.
            boolean isSupport = false;
            String bdSlot = modInfo.getDecBid();
            String modPort = modInfo.getDecPort();
            if (debugSlotPortInfo.containsKey(bdSlot)) {
                if (StringUtils.isEmpty(debugSlotPortInfo.get(bdSlot))) {
                    isSupport = true;
                } else {
                    String[] portInfoList = debugSlotPortInfo.get(bdSlot).split(" ");
                    for (String str : portInfoList) {
                        if (modPort.equals(str)) {
                            isSupport = true;
                            break;
                        }
                    }
                }
            }
            LOGGER.info("Current module bd:{} port:{} execute flag {}", bdSlot, modPort, isSupport);

            return isSupport;
        }
    }

    /**
     * 检查数据是否符合300-pin的规则，例如：ED-00,04-00，第一组数据ED-00是256成员的cmdID，而04-00中的2字节表示command
     * args体。
     *
     * @param cmdId 命令ID
     * @param args  读写数据
     * @return 检查结果OK or ERR
     */
    public static EnumConstValue checkInputParas300Pin(String cmdId, String args) {
        // cmdId is always checked, while empty or null args are skipped, so a command with no data
        // can pass.
        List<String> dataList = new ArrayList<>();
        dataList.add(cmdId);
        if (StringUtils.isNotEmpty(args)) {
            dataList.add(args);
        }
        for (String data : dataList) {

            // Hex prefixes and every space are dropped before splitting, so "0xED, 0x00" becomes
            // the pieces "ED" and "00". Each piece must match STD_CMD_FORMAT_REGEX, or the whole
            // check fails at once.
            data = data.replaceAll("(0x)|(0X)|( )", "");
            String[] dataArray = data.split(",");
            for (String newData : dataArray) {
                Matcher paraMatch = ModuleUploadLogCfg.STD_CMD_FORMAT_REGEX.matcher(newData);
                if (!paraMatch.find()) {
                    return EnumConstValue.DEF_VAL_ERR;
                }
            }
        }
        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 针对处理数据格式非差异，将命令ID和数据部分按规整后数组返回
     *
     * @param cmdId 命令ID
     * @param args  命令数据
     * @return 规整后的命令ID和参数
     */
    public static String[] formatToStdParas300Pin(String cmdId, String args) {
        List<String> dataList = new ArrayList<>();
        dataList.add(cmdId);
        // args is added even when empty or null; a null value reaches replaceAll below and throws.
        // The result always has two entries, the command ID first.
        dataList.add(args);
        String[] newArgsArray = new String[dataList.size()];
        int i = 0;
        for (String data : dataList) {
            data = data.replaceAll("(0x)|(0X)|( )", "");
            data = data.toLowerCase(Locale.ENGLISH);
            String newArg = "";
            if (StringUtils.isNotEmpty(data)) {
                String[] dataArray = data.split(",");
                // Only one-character pieces are padded; longer ones are kept. Example: "0xA, 0x1F"
                // is stripped to "A,1F", lowercased to "a,1f" and padded to "0a,1f". Empty input
                // gives "" without splitting.
                for (int j = 0; j < dataArray.length; j++) {
                    if (dataArray[j].length() < 2) {
                        dataArray[j] = "0" + dataArray[j];
                    }
                }
                newArg = StringUtils.join(dataArray, ",");
            }
            newArgsArray[i++] = newArg;
        }
        return newArgsArray;
    }

    /**
     * @param hexValue 源数据，十六进制字符串
     * @return "00 00 00 00"，以空格分隔的字节字符串
     */
    public static String formatByteString(String hexValue) {

        // One optional prefix followed by hex digits is allowed; anything else, including an empty
        // string, returns "Err" instead of throwing.
        if (!hexValue.matches("(0x|0X)?[0-9a-fA-F]+")) {
            LOGGER.error("formatByteString para error");
            return "Err";
        }
        String hexData;

        // Parity is tested before the prefix is removed, with the same answer because the prefix
        // has two characters. An odd count gets a leading zero so pairs align from the left:
        // "0xABC" becomes "0ABC" and then "0A BC". Letter case is kept.
        if (hexValue.length() % 2 == 0) {
            hexData = hexValue.replaceAll("0x|0X", "");
        } else {
            hexData = 0 + hexValue.replaceAll("0x|0X", "");
        }
        StringBuilder strBuilder = new StringBuilder();
        for (int i = 0; i < hexData.length(); i += 2) {
            strBuilder.append(hexData, i, i + 2).append(" ");
        }
        return strBuilder.toString().trim();
    }

    /**
     * 十六进制ASCII码字符串转换为字符串，如37 37 20 20，转换后为77
     *
     * @param hexASCIIValue 目标十六进制ASCII码字符
     * @return 转换后字符串
     */
    public static String convertASCIIToString(String hexASCIIValue) {

        // Tokens are split on single spaces, so a doubled space makes an empty token that parseInt
        // rejects with NumberFormatException, as it does any non-hex token.
        String[] dataArray = hexASCIIValue.split(" ");
        StringBuilder strBuilder = new StringBuilder();
        for (String data : dataArray) {
            int decAscValue = Integer.parseInt(data, 16);
            if (decAscValue >= 0x20 && decAscValue <= 0x7e) { // 范围内, 非可见字符的数据直接过滤掉
                strBuilder.append((char) decAscValue);
            }
        }
        String newStr = strBuilder.toString();

        // Trimming drops spaces (0x20) at either end, so "37 37 20 20" gives "77  " and then "77";
        // inner spaces are kept.
        newStr = newStr.trim();
        return newStr;
    }

    /**
     * 字符串转换为十六进制ASCII码字符串
     *
     * @param str 目标字符串
     * @return 转换后字符串
     */
    public static String convertStringToASCII(String str) {

        char[] dataArray = str.toCharArray();
        StringBuilder strBuilder = new StringBuilder();
        for (char data : dataArray) {
            if (data >= 0x20 && data <= 0x7e) { // 范围内, 非可见字符的数据直接过滤掉
                // Every code kept lies in 0x20-0x7e, so toHexString always gives two lowercase
                // digits: "77" becomes "37 37" once the final trim removes the trailing space.
                String asciiValue = Integer.toHexString(data);
                strBuilder.append(asciiValue).append(' ');
            }

        }
        String newStr = strBuilder.toString();

        newStr = newStr.trim();
        return newStr;
    }

    /**
     * 休眠时间
     *
     * @param time 休眠时间，单位秒
     */
    public static void sleepTime(int time) {

        // Seconds become milliseconds in int arithmetic, so values above 2147483 seconds overflow;
        // a zero or negative result makes TimeUnit.sleep return at once.
        sleepMilliTime(time * 1000);
    }

    /**
     * 休眠时间
     *
     * @param time 休眠时间，单位ms
     */
    public static void sleepMilliTime(int time) {

        try {
            TimeUnit.MILLISECONDS.sleep(time);
        } catch (InterruptedException e) {
            // An interruption is logged and the method returns early without throwing, so the
            // caller cannot tell a full wait from a shortened one.
            LOGGER.error("[FAULT]Waiting for time was interrupted: ", e);
        }
    }

    /**
     * 检查168-pin的寄存器地址和寄存器个数是否合法
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器个数
     * @return 参数检查结果，OK或ERR
     */
    public static EnumConstValue checkInputParas168Pin(String regAddr, String regNum) {
        // A count of zero is rejected, and so is a count that is not hex text.
        try {
            // A leading minus sign parses, so a count such as "-1" is refused here too.
            if (Integer.parseInt(regNum.replaceAll("(0x)|(0X)|( )", ""), 16) <= 0) {
                return EnumConstValue.DEF_VAL_ERR;
            }
        } catch (NumberFormatException e) {
            return EnumConstValue.DEF_VAL_ERR;
        }
        // The value 2 is Pattern.CASE_INSENSITIVE, so upper-case address digits such as "1A2B" are
        // accepted.
        final int flag = 2;
        // 寄存器地址最多由4个十六进制字符组成
        Pattern regAddrRegex = Pattern.compile("^([0-9a-f]{1,4})$", flag);
        String regAddrData = regAddr.replaceAll("(0x)|(0X)|( )", "");
        String regNumData = regNum.replaceAll("(0x)|(0X)|( )", "");
        Matcher regAddrDataMatch = regAddrRegex.matcher(regAddrData);
        Matcher regNumDataMatch = ModuleUploadLogCfg.STD_CMD_FORMAT_REGEX.matcher(regNumData);
        // Both the stripped address and the stripped count must match; the count uses the same
        // STD_CMD_FORMAT_REGEX as the 300-pin pieces.
        if (regAddrDataMatch.find() && regNumDataMatch.find()) {
            return EnumConstValue.DEF_VAL_OK;
        } else {
            return EnumConstValue.DEF_VAL_ERR;
        }
    }

    /**
     * 检查WSS 8860的命令ID和参数是否只包含合法字符
     *
     * @param cmdId 命令ID
     * @param args  命令数据
     * @return 检查结果OK or ERR
     */
    public static EnumConstValue checkInputParasWss8860(String cmdId,
                                                        String args) {
        // The text is a character-class body: digits, letters and the marks . : ; = *, with at
        // least one character required.
        String splitFlag = "0-9a-zA-Z.:;=*";
        Pattern chk = Pattern.compile("^([" + splitFlag + "]+)$");

        // An empty cmdId fails because the class needs one or more characters, whereas empty or
        // null args pass unchecked.
        Matcher chk1 = chk.matcher(cmdId);
        if (!chk1.find()) {
            return EnumConstValue.DEF_VAL_ERR;
        }

        if (StringUtils.isNotEmpty(args)) {
            Matcher chk2 = chk.matcher(args);
            if (!chk2.find()) {
                return EnumConstValue.DEF_VAL_ERR;
            }
        }

        return EnumConstValue.DEF_VAL_OK;
    }

    /**
     * 针对处理数据格式差异，将寄存器地址按高低字节拆分后组合格式返回
     *
     * @param regAddr 寄存器地址
     * @param regNum  寄存器个数
     * @return 数组，寄存器地址转换为4位小写十六进制，寄存器个数补足为至少2位
     */

    public static String[] formatToStdParas168Pin(String regAddr, String regNum) {
        String[] newArgsArray = new String[2];
        String addr = regAddr.replaceAll("0x|0X", "");
        // The address is split into a high and a low byte, each padded to two lowercase digits:
        // "0x1A2B" gives "1a" and "2b", so the first entry is "1a2b", and "0x5" gives "0005".
        int regAddrH = Integer.parseInt(addr, 16) >> 0x08;
        int regAddrL = Integer.parseInt(addr, 16) & 0xff;
        String addrH = Integer.toHexString(regAddrH).toLowerCase(Locale.ENGLISH);
        if (addrH.length() < 2) {
            addrH = String.format(Locale.ENGLISH, "0%s", addrH);
        }
        String addrL = Integer.toHexString(regAddrL);
        if (addrL.length() < 2) {
            addrL = String.format(Locale.ENGLISH, "0%s", addrL);
        }
        newArgsArray[0] = addrH + addrL;
        // The count is only stripped of its prefix and lowercased, not parsed, so "A" becomes "0a"
        // and "1F" becomes "1f".
        String num = regNum.replaceAll("0x|0X", "").toLowerCase(Locale.ENGLISH);
        if (num.length() < 2) {
            num = String.format(Locale.ENGLISH, "0%s", num.toLowerCase(Locale.ENGLISH));
        }
        newArgsArray[1] = num;
        return newArgsArray;
    }

    /**
     * @param cmdParas 原始的命令
     * @return 规整后命令
     */
    public static ModuleMsaCmdParas formatModCmdPara300Pin(ModuleMsaCmdParas cmdParas) {
        String cmdId = cmdParas.getCmdId();
        String args = cmdParas.getArgs();
        String[] argsArray = Common.formatToStdParas300Pin(cmdId, args);
        String newCmdId = argsArray[0];
        String newArgs = argsArray[1];

        // No copy is made: the given object is changed in place and returned, so the caller's
        // instance holds the formatted values.
        ModuleMsaCmdParas newCmdParas = cmdParas;
        newCmdParas.setCmdId(newCmdId);
        newCmdParas.setArgs(newArgs);

        return newCmdParas;
    }

    /**
     * @param cmdParas 原始的命令
     * @return 规整后命令
     */
    public static ModuleMsaCmdParas formatModCmdPara168Pin(ModuleMsaCmdParas cmdParas) {
        String regAddr = cmdParas.getRegAddr();
        String regNum = cmdParas.getRegLen();
        String[] argsArray = Common.formatToStdParas168Pin(regAddr, regNum);
        String newRegAddr = argsArray[0];
        String newRegNum = argsArray[1];

        ModuleMsaCmdParas newCmdParas = cmdParas;
        // The register address goes into the command-ID field and the count into the args field,
        // replacing what those fields held; as in the 300-pin version, the given object is changed
        // and returned.
        newCmdParas.setCmdId(newRegAddr);
        newCmdParas.setArgs(newRegNum);

        return newCmdParas;
    }

    /**
     * @param slotId 源数据，OL槽位号 24-3
     * @return 转后的结果
     */
    public static String covertToHexBid(String slotId) {
        // Each decimal part is rewritten in lowercase hex: "24-3" gives "18-3" and "26" gives
        // "1a". Only the first dash splits the text, and a part that is not a decimal integer
        // makes parseInt throw.
        String strHex = "";
        int index = slotId.indexOf('-');
        int length = slotId.length();
        if (index == -1) {
            strHex = Integer.toHexString(Integer.parseInt(slotId));
        } else {
            String shelfID = slotId.substring(0, index);
            String slotID = slotId.substring(index + 1, length);
            String hexShelfId = Integer.toHexString(Integer.parseInt(shelfID));
            String hexSlotId = Integer.toHexString(Integer.parseInt(slotID));
            strHex = hexShelfId + "-" + hexSlotId;
        }
        return strHex;
    }

    /**
     * @param data 源数据，最多4位的十六进制字符串
     * @return 高8位的16进制表示
     */

    public static String getHiByte(String data) {

        // At most four hex digits means a value up to 0xFFFF, and shifting right by 8 leaves the
        // high byte: "0x1A2B" gives "1a", and "AB" gives "00".
        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,4}")) {
            LOGGER.error("getHiByte para error");
            return "Err";
        }
        final int decData = 0x08;
        String newData = data.replaceAll("0x|0X", "");
        int hData = Integer.parseInt(newData, 16) >> decData & 0xff;
        return String.format(Locale.ENGLISH, "%02x", hData);
    }

    /**
     * @param data 源数据，最多4位的十六进制字符串
     * @return 低8位的16进制表示
     */
    public static String getLoByte(String data) {

        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,4}")) {
            LOGGER.error("getLoByte para error");
            return "Err";
        }
        String newData = data.replaceAll("0x|0X", "");
        // Masking with 0xff keeps the low byte, so "0x1A2B" gives "2b" and "5" gives "05".
        int hData = Integer.parseInt(newData, 16) & 0xff;
        return String.format(Locale.ENGLISH, "%02x", hData);
    }

    /**
     * @param data 源数据，4字节十六进制字符串
     * @return 高16位的16进制表示
     */
    public static String getHiWord(String data) {

        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,8}")) {
            LOGGER.error("getHiWord para error");
            return "Err";
        }

        String newData = data.replaceAll("0x|0X", "");
        final int decData = 16;
        // From 0x80000000 up the parsed int is negative and >> copies the sign bit; the mask
        // removes those copies, so "FFFF0000" gives "ffff" and "12345678" gives "1234".
        int hData = Integer.parseUnsignedInt(newData, 16) >> decData & 0xffff;
        return String.format(Locale.ENGLISH, "%04x", hData);
    }

    /**
     * @param data 源数据，4字节十六进制字符串
     * @return 低16位的16进制表示
     */
    public static String getLoWord(String data) {

        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,8}")) {
            LOGGER.error("getLoWord para error");
            return "Err";
        }

        String newData = data.replaceAll("0x|0X", "");
        // The mask keeps the low 16 bits and %04x pads them, so "12345678" gives "5678" and "0x1F"
        // gives "001f".
        int hData = Integer.parseUnsignedInt(newData, 16) & 0xffff;
        return String.format(Locale.ENGLISH, "%04x", hData);
    }

    /**
     * @param data 源数据，8字节十六进制字符串
     * @param bit  需要按位取的数字
     * @return 指定位的值，0或1
     */
    public static String getBit(String data, int bit) {

        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,16}")) {
            LOGGER.error("getBit para error");
            return "Err";
        }

        String newData = data.replaceAll("0x|0X", "");
        // Bits count from the least significant: "0x5" with bit 2 gives "1" and with bit 1 gives
        // "0". Java uses only the low six bits of a long shift distance, so bit 64 reads bit 0.
        long decData = Long.parseUnsignedLong(newData, 16);
        return Long.toString((decData >> bit) & 1);
    }

    /**
     * @param data 源数据，4字节十六进制字符串
     * @return FLOAT值
     */
    public static String dword2Float(String data) {

        if (!data.matches("(0x|0X)?[0-9a-fA-F]{1,8}")) {
            LOGGER.error("dword2Float para data {} error", data);
            return "Err";
        }

        String newData = data.replaceAll("0x|0X", "");
        // Decodes the single-precision float layout by hand. Bit 31 is the sign, bits 30-23 hold
        // the exponent with bias 127 (exponentBits + 1 - 128), and bits 22-0 hold the fraction
        // after an implied 1. Example: "3FC00000" gives 2^0 * 1.5 = 1.5.
        double symbolBit = Long.parseLong(newData, 16) >> 31;
        // The sign bit is 0 or 1, so this factor is 1.0 or -1.0. Parsing as a long keeps
        // eight-digit words non-negative.
        double symbolVal = Math.pow(-1.0, symbolBit);

        double exponentBits = (Long.parseLong(newData, 16) & 0x7f800000) >> 23;
        double exponentLen = 8;
        double fractionLen = 23;

        double fractionBits = (Long.parseLong(newData, 16) & 0x007fffff);

        // With exponentLen 8 this is exponentBits - 127: for "40000000" the exponent bits are 128,
        // giving scale 2, mantissa 1 and a result of 2.0.
        double exponent = exponentBits + 1 - Math.pow(2.0, exponentLen - 1);
        double scale = Math.pow(2.0, exponent);
        double mantissa = 1 + fractionBits / Math.pow(2, fractionLen);
        double resultFloat = symbolVal * scale * mantissa;
        return Double.toString(resultFloat);
    }

    /**
     * @param data 源数据，无格式字符串，10进制数字字符串
     * @return FLOAT值
     */
    public static String accurateErrRateFloat(String data) {

        // Only one to ten decimal digits are accepted; other input is logged and returned
        // unchanged rather than as "Err".
        if (!data.matches("\\d{1,10}")) {
            LOGGER.error("accurateErrRateFloat para data {} error", data);
            return data;
        }

        // The number is read as a 32-bit word: high 16 bits are the digits, low 16 bits the
        // negative exponent. Example: "1638402" is 0x00190002, so hi is 25 and lo is 2, and the
        // result is "2.5E-2".
        String hexData = String.format(Locale.ENGLISH, "%08x", Integer.parseUnsignedInt(data));
        String hexDataLow = hexData.substring(4);
        String hexDataHi = hexData.substring(0, hexData.length() - 4);
        int hexDataHiDec = Integer.parseInt(hexDataHi, 16);
        int hexDataLowDec = Integer.parseInt(hexDataLow, 16);
        String hexDataHiDecStr = String.valueOf(hexDataHiDec);
        int dataLen = hexDataHiDecStr.length();
        // Dividing by 10 to the digit count minus one leaves one digit before the point, so 123
        // becomes 1.23 and 7 stays 7.0.
        String fecCorer1 = String.valueOf(hexDataHiDec / (Math.pow(10, dataLen - 1)));
        String fecCorer2 = "E-" + hexDataLowDec;
        return fecCorer1 + fecCorer2;
    }

    /**
     * Both versions must share one format: V###T## (case ignored), or v, V or 0, one digit, a dot
     * and two digits; mixed or other formats give "Err". Fixed-width fields make the case-blind
     * text comparison numeric, and only the sign of the result matters: "V100T02" against
     * "v100T10" gives "-1".
     */
    public static String compareModVer(String ver1, String ver2) {
        if ((ver1.matches("[vV][0-9]{3}[tT][0-9]{2}") && ver2.matches("[vV][0-9]{3}[tT][0-9]{2}"))
                || (ver1.matches("[vV0][0-9]\\.[0-9]{2}") && ver2.matches("[vV0][0-9]\\.[0-9]{2}"))) {
            return String.valueOf(StringUtils.compareIgnoreCase(ver1, ver2));
        }
        return "Err";

    }

}
