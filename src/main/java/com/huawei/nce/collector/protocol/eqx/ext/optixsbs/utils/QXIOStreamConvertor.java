package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.utils;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class QXIOStreamConvertor {

    /**
     * data separator
     */
    public static final String DATA_SEPARATOR = " ";

    public static final String BLANK_DATA = "  ";

    public static final String DASH_LINE = " ---  ";

    public static final String LINE_SEPARATOR = "\r\n";

    private static final Logger LOGGER =
            UniCollectLogFactory.getLogger(QXIOStreamConvertor.class);

    private QXIOStreamConvertor() {
    }

    /**
     * transfer the int
     *
     * @param swapL input variable
     * @return result
     */
    public static int swapLong(int swapL) {
        return ((swapL & 0xFFFF) << 16) | ((swapL >> 16) & 0xFFFF);
    }

    /**
     * transfer short
     *
     * @param swapW input val
     * @return short
     */
    public static int swapWord(int swapW) {
        return ((swapW & 0xFF) << 8) | ((swapW & 0xFF00) >> 8);
    }

    /**
     * ntohl
     *
     * @param swapL value to swap
     * @return swapped value
     */
    public static int ntohl(int swapL) {
        return swapLong(swapL);
    }

    /**
     * ntohs
     *
     * @param swapW value to swap
     * @return swapped value
     */
    public static int ntohs(int swapW) {
        return swapWord(swapW);
    }

    /**
     * htonl
     *
     * @param swapL value to swap
     * @return swapped value
     */
    public static int htonl(int swapL) {
        return swapLong(swapL);
    }

    /**
     * htons
     *
     * @param swapW value to swap
     * @return swapped value
     */
    public static int htons(int swapW) {
        return swapWord(swapW);
    }

    /**
     * Transfer Integer to byte array
     *
     * @param value int
     * @return byte array
     */
    public static byte[] int2Bytes(int value) {
        byte[] bytes = new byte[4];

        bytes[0] = (byte) ((value >> 24) & 0xFF);
        bytes[1] = (byte) ((value >> 16) & 0xFF);
        bytes[2] = (byte) ((value >> 8) & 0xFF);
        bytes[3] = (byte) (value & 0xFF);

        return bytes;
    }

    /**
     * Transfer Long to byte array
     *
     * @param value long
     * @return byte array
     */
    public static byte[] long2Bytes(long value) {
        byte[] bytes = new byte[8];

        bytes[0] = (byte) ((value >> 56) & 0xFF);
        bytes[1] = (byte) ((value >> 48) & 0xFF);
        bytes[2] = (byte) ((value >> 40) & 0xFF);
        bytes[3] = (byte) ((value >> 32) & 0xFF);
        bytes[4] = (byte) ((value >> 24) & 0xFF);
        bytes[5] = (byte) ((value >> 16) & 0xFF);
        bytes[6] = (byte) ((value >> 8) & 0xFF);
        bytes[7] = (byte) (value & 0xFF);

        return bytes;
    }

    /**
     * Convert bits to positive numbers and return
     *
     * @param value byte
     * @return int
     */
    public static int readUnsignedByte(byte value) {
        return (value >= 0 ? value : value + 256);
    }

    /**
     * Convert bits to positive numbers and return
     *
     * @param bytes byte array
     * @param offSet int
     * @return int
     */
    public static int readUnsignedShort(byte[] bytes, int offSet) {
        return (readUnsignedByte(bytes[0 + offSet]) << 8) + (readUnsignedByte(bytes[1 + offSet]));
    }

    /**
     * Transfer unsigned short to byte array
     *
     * @param value unsigned short value
     * @return byte array
     */
    public static byte[] unsignedShort2Bytes(int value) {
        byte[] bytes = new byte[2];

        bytes[0] = (byte) ((value >> 8) & 0xFF);
        bytes[1] = (byte) (value & 0xFF);

        return bytes;
    }

    /**
     * Read big-endian int from bytes
     *
     * @param bytes byte array
     * @param offSet int
     * @return int
     */
    public static int readInt(byte[] bytes, int offSet) {
        return (readUnsignedByte(bytes[0 + offSet]) << 24) +
                (readUnsignedByte(bytes[1 + offSet]) << 16) +
                (readUnsignedByte(bytes[2 + offSet]) << 8) +
                (readUnsignedByte(bytes[3 + offSet]));
    }

    /**
     * Convert negative value to unsigned 32 bit value
     *
     * @param value val
     * @return long
     */
    public static long readLong(long value) {
        long twoTo32 = 0x100000000L;

        return value >= 0 ? value : value + twoTo32;
    }

    /**
     * Byte to positive number
     *
     * @param bytes byte array
     * @param offSet int
     * @return long
     */
    public static long readLong(byte[] bytes, int offSet) {
        return ((long) readUnsignedByte(bytes[0 + offSet]) << 56) +
                ((long) readUnsignedByte(bytes[1 + offSet]) << 48) +
                ((long) readUnsignedByte(bytes[2 + offSet]) << 40) +
                ((long) readUnsignedByte(bytes[3 + offSet]) << 32) +
                ((long) readUnsignedByte(bytes[4 + offSet]) << 24) +
                ((long) readUnsignedByte(bytes[5 + offSet]) << 16) +
                ((long) readUnsignedByte(bytes[6 + offSet]) << 8) +
                ((long) readUnsignedByte(bytes[7 + offSet]));
    }

    /**
     * Byte to positive number
     *
     * @param bytes byte array
     * @param offSet int
     * @return int int
     */
    public static int readPositiveShort(byte[] bytes, int offSet) {
        return (readChar(bytes[0 + offSet]) << 4) +
                (readChar(bytes[1 + offSet]));
    }

    /**
     * Byte to positive number
     *
     * @param bytes byte array
     * @param offSet int
     * @return int int
     */
    public static int readPositiveInt(byte[] bytes, int offSet) {
        return (readChar(bytes[0 + offSet]) << 12) +
                (readChar(bytes[1 + offSet]) << 8) +
                (readChar(bytes[2 + offSet]) << 4) +
                (readChar(bytes[3 + offSet]));
    }

    /**
     * Byte to positive number
     *
     * @param bytes byte array
     * @param offSet int
     * @return int int
     */
    public static int readPositiveLong(byte[] bytes, int offSet) {
        return (readChar(bytes[0 + offSet]) << 28) +
                (readChar(bytes[1 + offSet]) << 24) +
                (readChar(bytes[2 + offSet]) << 20) +
                (readChar(bytes[3 + offSet]) << 16) +
                (readChar(bytes[4 + offSet]) << 12) +
                (readChar(bytes[5 + offSet]) << 8) +
                (readChar(bytes[6 + offSet]) << 4) +
                (readChar(bytes[7 + offSet]));
    }

    /**
     * Convert hex character byte to its value
     *
     * @param needReadByte needReadByte
     * @return int
     */
    private static int readChar(byte needReadByte) {
        int resultByte;
        switch (needReadByte) {
            case 97:
            case 65:
                resultByte = 10;
                break;

            case 98:
            case 66:
                resultByte = 11;
                break;

            case 99:
            case 67:
                resultByte = 12;
                break;

            case 100:
            case 68:
                resultByte = 13;
                break;

            case 101:
            case 69:
                resultByte = 14;
                break;

            case 102:
            case 70:
                resultByte = 15;
                break;

            default:
                resultByte = needReadByte - 48;
        }

        return resultByte;
    }

    /**
     * Byte to positive number
     *
     * @param bytes byte array
     * @param offSet int
     * @return long
     */
    public static long readUnsignedInt(byte[] bytes, int offSet) {
        int ch1 = readInt(bytes, offSet);
        long twoTo32 = 0x100000000L;

        return ch1 >= 0 ? ch1 : ch1 + twoTo32;
    }

    /**
     * byte[] transfer to String
     *
     * @param data input data
     * @return result
     */
    public static String getStringFromByteArray(byte[] data) {
        StringBuilder sb = new StringBuilder();
        sb.append("\r\n");
        int counter = 0;
        for (int i = 0; i < data.length; i++) {
            int temp = data[i] >= 0 ? data[i] : data[i] + 256;
            String t = Integer.toString(temp, 16);
            if (t.length() < 2) {
                t = "0" + t;
            }
            sb.append(t).append(DATA_SEPARATOR);

            if ((counter + 1) % 16 == 0) {
                sb.append("\r\n");
                counter = 0;
            } else {
                counter++;
            }
        }

        for (int i = counter; i < 16; i++) {
            sb.append(BLANK_DATA).append(DATA_SEPARATOR);
        }

        return sb.toString();
    }

    /**
     * replace CR and LF bytes with '.'
     *
     * @param bytes byte[]
     */
    public static void replaceSpecialStr(byte[] bytes) {
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == 13 || bytes[i] == 10) {
                bytes[i] = 46;
            }
        }
    }

    /**
     * change string
     *
     * @param str change string
     * @return new string
     */
    public static String replaceSpecialStr(String str) {
        if (null == str) {
            return "";
        }
        StringBuilder strBuff = new StringBuilder();
        int size = str.length();
        for (int i = 0; i < size; i++) {
            if ('\0' != str.charAt(i)) {
                strBuff.append(str.charAt(i));
            } else {
                break;
            }
        }
        return strBuff.toString();
    }

    /**
     * hex change to string (static)
     *
     * @param byteArr byteArr
     * @return str
     */
    public static String hexChangToString(byte[] byteArr) {
        StringBuilder sb = new StringBuilder();
        for (byte oneByte : byteArr) {
            int temp = oneByte >= 0 ? oneByte : oneByte + 256;
            String t = Integer.toString(temp, 16);
            if (t.length() < 2) {
                t = "0" + t;
            }
            sb.append(t);
        }
        return sb.toString().toUpperCase(Locale.getDefault());
    }

    /**
     * get string
     *
     * @param str line
     * @return byte array
     */
    public static byte[] getByteArrayFromString(String str) {
        String strReplace = str.replaceAll(DATA_SEPARATOR, "");
        if (strReplace.length() % 2 != 0) {
            strReplace += "0";
        }

        byte[] strByte = new byte[0];
        try {
            strByte = strReplace.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("occurs UnsupportedEncodingException.", e);
        }
        byte[] unibyte = new byte[1];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (int i = 0; i < strByte.length; i = i + 2) {
            strByte[i] = hexChangeToTen(strByte[i]);
            strByte[i + 1] = hexChangeToTen(strByte[i + 1]);

            unibyte[0] = (byte) ((strByte[i] << 4) | strByte[i + 1]);
            try {
                bos.write(unibyte);
            } catch (Exception e) {
                LOGGER.error("getByteArrayFromString() Error!", e);
            }
        }

        return bos.toByteArray();
    }

    /**
     * Convert hex character byte to its value
     *
     * @param word word
     * @return byte
     */
    public static byte hexChangeToTen(byte word) {
        byte result;
        switch (word) {
            case 48:
                result = 0;
                break;

            case 49:
                result = 1;
                break;

            case 50:
                result = 2;
                break;

            case 51:
                result = 3;
                break;

            case 52:
                result = 4;
                break;

            case 53:
                result = 5;
                break;

            case 54:
                result = 6;
                break;

            case 55:
                result = 7;
                break;

            case 56:
                result = 8;
                break;

            case 57:
                result = 9;
                break;

            default:
                result = hexChangeToTenLast(word);
        }

        return result;
    }

    // hex letters a-f / A-F to 10-15, anything else to 48
    private static byte hexChangeToTenLast(byte word) {
        byte result;
        switch (word) {
            case 65:
            case 97:
                result = 10;
                break;

            case 66:
            case 98:
                result = (byte) 11;
                break;

            case 67:
            case 99:
                result = (byte) 12;
                break;

            case 68:
            case 100:
                result = (byte) 13;
                break;

            case 69:
            case 101:
                result = (byte) 14;
                break;

            case 70:
            case 102:
                result = (byte) 15;
                break;

            default:
                result = (byte) 48;
        }

        return result;
    }

}
