package com.huawei.nce.tools.tncommoncbb.collect.opticalmod.constant;

/**
 * Description: ModuleConst class
 *
 */
public final class ModuleConst {
    /**
     * num 0 constants
     */
    public static final int CONST_ZERO = 0;

    /**
     * num minus 1 constants
     */
    public static final int NEG_ONE = -1;

    /**
     * num 1 constants
     */
    public static final int CONST_ONE = 1;

    /**
     * num 2 constants
     */
    public static final int CONST_TWO = 2;

    /**
     * num 3 constants
     */
    public static final int CONST_THREE = 3;

    /**
     * num 4 constants
     */
    public static final int CONST_FOUR = 4;

    /**
     * num 5 constants
     */
    public static final int CONST_FIVE = 5;

    /**
     * num 6 constants
     */
    public static final int CONST_SIX = 6;

    /**
     * num 7 constants
     */
    public static final int CONST_SEVEN = 7;

    /**
     * num 8 constants
     */
    public static final int CONST_EIGHT = 8;

    /**
     * num 9 constants
     */
    public static final int CONST_NINE = 9;

    /**
     * num 10 constants
     */
    public static final int CONST_TEN = 10;

    /**
     * num 11 constants
     */
    public static final int CONST_ELEVEN = 11;

    /**
     * num 12 constants
     */
    public static final int CONST_TWELVE = 12;

    /**
     * num 13 constants
     */
    public static final int CONST_THIRTEEN = 13;

    /**
     * num 14 constants
     */
    public static final int CONST_FOURTEEN = 14;

    /**
     * num 15 constants
     */
    public static final int CONST_FIFTEEN = 15;

    /**
     * num 16 constants
     */
    public static final int CONST_SIXTEEN = 16;

    /**
     * num 20 constants
     */
    public static final int CONST_TWENTY = 20;

    /**
     * num 22 constants
     */
    public static final int TWENTY_TWO = 22;

    /**
     * num 23 constants
     */
    public static final int TWENTY_THREE = 23;

    /**
     * num 24 constants
     */
    public static final int TWENTY_FOUR = 24;

    /**
     * num 31 constants
     */
    public static final int THIRTY_ONE = 31;

    /**
     * num 32 constants
     */
    public static final int THIRTY_TWO = 32;

    /**
     * num 40 constants
     */
    public static final int CONST_FORTY = 40;

    /**
     * num 41 constants
     */
    public static final int FORTY_ONE = 41;

    /**
     * num 50 constants
     */
    public static final int CONST_FIFTY = 50;

    /**
     * num 60 constants
     */
    public static final int CONST_SIXTY = 60;

    /**
     * num 63 constants
     */
    public static final int SIXTY_THREE = 63;

    /**
     * num 64 constants
     */
    public static final int SIXTY_FOUR = 64;

    /**
     * num 80 constants
     */
    public static final int CONST_EIGHTY = 80;

    /**
     * num 90 constants
     */
    public static final int CONST_NINETY = 90;

    /**
     * num 100 constants
     */
    public static final int CONST_HUNDRED = 100;

    /**
     * num 109 constants
     */
    public static final int CONST_109 = 109;

    /**
     * num 127 constants
     */
    public static final int CONST_127 = 127;

    /**
     * num 160 constants
     */
    public static final int CONST_160 = 160;

    /**
     * num 176 constants
     */
    public static final int CONST_176 = 176;

    /**
     * num 200 constants
     */
    public static final int CONST_200 = 200;

    /**
     * num 720 constants
     */
    public static final int CONST_720 = 720;

    /**
     * num 1000 constants
     */
    public static final int CONST_ONE_THOUSAND = 1000;

    /**
     * num 7158 constants
     */
    public static final int CONST_7158 = 7158;

    /**
     * num 10000 constants
     */
    public static final int CONST_TEN_THOUSAND = 10000;

    /**
     * number of seconds in one day
     */
    public static final int SECONDS_ONE_DAY = 86400;

    /**
     * max value of byte
     */
    public static final int MAX_BYTE = 255;

    /**
     * max value of word
     */
    public static final int MAX_WORD = 65535;

    /**
     * number of base
     */
    public static final int BASE_NUMBER = 16;

    /**
     * min valid ascii
     */
    public static final int MIN_VALID_ASCII = 32;

    /**
     * max valid ascii
     */
    public static final int MAX_VALID_ASCII = 126;

    /**
     * 1024 Byte is 1K and 1024 K is a M
     */
    public static final long BYTE_CONVERSION_UNIT = 1024L;

    /**
     * read maximum retry times
     */
    public static final int MAX_RETRY_TIME = 180;

    /**
     * read maximum retry times for OS8862 V300 47Slice
     */
    public static final int MAX_RETRY_TIME_OS8862V300_47 = 3000;

    /**
     * read maximum retry times for OS8862 47 Slice
     */
    public static final int MAX_RETRY_TIME_OS8862_47 = 2100;

    /**
     * read maximum retry times for OS8862 DEFAULT Slice
     */
    public static final int MAX_RETRY_TIME_OS8862_DEFAULT = 600;

    /**
     * max module logs in one period
     */
    public static final int MAX_MOD_LOG_SIZE_PER_TIME = 216;

    /**
     * single single_coherent module log length
     */
    public static final int SINGLE_MOD_LOG_LEN_COH = 36;

    /**
     * single cfp coherent module log length
     */
    public static final int SINGLE_MOD_LOG_LEN_CFP_COH = 4;

    /**
     * single PARA_TAB_LEN_ADDR constant.
     */
    public static final int PARA_TAB_LEN_ADDR = 177;

    /**
     * CONST_7F800000.
     */
    public static final int CONST_7F800000 = 0x7f800000;

    /**
     * CONST_007FFFFF.
     */
    public static final int CONST_007FFFFF = 0x007fffff;

    /**
     * Private so this constant holder is never instantiated. Every field is a compile-time
     * constant, so Java copies the value into each class that uses it; after changing a value,
     * those classes must be rebuilt. BYTE_CONVERSION_UNIT is long so that size products are done
     * in long arithmetic. For example, 4096 * 1024 * 1024 = 4294967296 would overflow int.
     * MAX_BYTE 255 and MAX_WORD 65535 are the largest unsigned 8-bit and 16-bit values (0xFF,
     * 0xFFFF). MIN_VALID_ASCII 32 and MAX_VALID_ASCII 126 bound the printable ASCII range, from
     * space to tilde. BASE_NUMBER 16 is the radix used with the hex strings read from modules.
     */
    private ModuleConst() {
    }
}
