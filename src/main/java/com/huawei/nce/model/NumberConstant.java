/*
 * Gathers named numeric constants in a final class with a private constructor, so it is never
 * instantiated or subclassed. Values come in several types, int, long, float, double, char and one
 * boxed Double, and the type decides the arithmetic: THOUSAND is long while ONE_ZERO_ZERO_ZERO is
 * int, so pick the one whose type the calculation needs. Every primitive constant here is a
 * compile-time constant, so callers copy its value when they compile and must be recompiled if a
 * value changes.
 */
package com.huawei.nce.model;

public final class NumberConstant {
    public static final int ZERO = 0;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int FOUR = 4;
    public static final int FIVE = 5;
    public static final int SIX = 6;
    /**
     * Long twin of SIX, for long arithmetic without a cast.
     */
    public static final long LONG_SIX = 6L;
    public static final int SEVEN = 7;
    public static final int EIGHT = 8;
    public static final int NINE = 9;
    public static final int TEN = 10;
    public static final int ELEVEN = 11;
    public static final int TWELVE = 12;
    public static final int THIRTEEN = 13;
    public static final int FOURTEEN = 14;
    public static final int FIFTEEN = 15;
    public static final int SIXTEEN = 16;
    public static final int SEVENTEEN = 17;
    public static final int EIGHTEEN = 18;
    public static final int NINETEEN = 19;
    public static final int TWENTY = 20;
    public static final int TWENTY_ONE = 21;
    public static final int TWENTY_TWO = 22;
    public static final int TWENTY_THREE = 23;
    public static final int TWENTY_FOUR = 24;
    public static final int TWENTYFIVE = 25;
    public static final int TWENTY_SIX = 26;
    public static final int TWENTY_SENVE = 27;
    public static final int TWENTY_EIGHT = 28;
    public static final int TWENTY_NINE = 29;
    public static final int THIRIY = 30;
    public static final int THIRIY_ONE = 31;
    public static final int THIRIY_TWO = 32;
    public static final int THIRTY_THREE = 33;
    public static final int THIRTY_FOUR = 34;
    public static final int THIRTY_FIVE = 35;
    public static final int THIRTY_NINE = 39;
    public static final int FORTY_FOUR = 44;
    public static final int FOURTY_EIGHT = 48;
    public static final int FIFTY = 50;
    public static final int FIFTY_ONE = 51;
    public static final int FIFTY_FOUR = 54;
    public static final int FIFTY_SEVEN = 57;
    public static final int SIXTY_THREE = 63;
    public static final int SIXTY_FIVE = 65;
    public static final int SIXTY_SIX = 66;

    public static final int SIXTY_SEVEN = 67;
    public static final int EIGHTY_FIVE = 85;
    public static final int EIGHTY_SIX = 86;

    public static final int NINTY_FOUR = 94;
    public static final int NINTY_SIX = 96;
    public static final int NINTY_SEVEN = 97;
    public static final int NINTY_EIGHT = 98;
    public static final int NINTY_NINE = 99;
    public static final int ONE_ZERO_ZERO = 100;
    public static final int ONE_ONE_SEVEN = 117;
    public static final int ONE_ONE_NINE = 119;
    public static final int ONE_TWO_ZERO = 120;
    public static final int ONE_TWO_TWO = 122;
    public static final int ONE_TWO_THREE = 123;
    public static final int ONE_TWO_FOUR = 124;
    public static final int ONE_TWO_FIVE = 125;
    public static final int ONE_TWO_SIX = 126;
    public static final int ONE_TWO_SEVEN = 127;
    public static final int ONE_TWO_EIGHT = 128;
    public static final int ONE_TWO_NINE = 129;
    public static final int ONE_THREE_ZERO = 130;
    public static final int ONE_FOUR_FIVE = 145;

    public static final int TWO_FIVE_TWO = 252;
    public static final int TWO_FIVE_THREE = 253;
    public static final int TWO_FIVE_FOUR = 254;
    public static final int TWO_FIVE_FIVE = 255;
    public static final int TWO_FIVE_SIX = 256;

    public static final int FIVE_HUNDRED = 500;
    public static final int FIVE_SEVEN_ONE = 571;
    public static final int EIGHT_HUNDRED = 800;
    public static final int ONE_ZERO_ZERO_ZERO = 1000;
    public static final long LONG_THOUSAND = 1000L;
    public static final long LONG_TEN_THOUSAND = 10000L;
    /**
     * Double 1000.0; dividing an int by it keeps the fraction, for example 1500 / DOUBLE_THOUSAND
     * is 1.5, while 1500 / ONE_ZERO_ZERO_ZERO is 1.
     */
    public static final double DOUBLE_THOUSAND = 1e3;
    public static final int ONE_ZERO_ZERO_ZERO_ZERO_INT = 10000;
    public static final int FOUR_ZERO_ZERO_ZERO_ZERO_INT = 40000;
    /**
     * Despite sharing digits with the int above, this one is a float, 10000.0f.
     */
    public static final float ONE_ZERO_ZERO_ZERO_ZERO = 10000F;
    /**
     * An int 5000, the same value as the long FIVE_THOUSAND.
     */
    public static final int FIVE_ZERO_ZER0_ZER0 = 5000;
    public static final int MILLION = 1000000;
    public static final long LONG_MILLION = 1000000L;
    public static final long LONG_TEN_MILLION = 10000000L;
    public static final double DOUBLE_MILLION = 1e6;
    /**
     * Usable as a parse radix, for example Integer.parseInt("ff", RADIX_OF_SIXTEEN) gives 255.
     */
    public static final int RADIX_OF_SIXTEEN = 16;
    public static final int HUNDRED = 100;
    /**
     * THOUSAND through TEN_THOUSAND are long despite their plain int literals, which are widened
     * on assignment.
     */
    public static final long THOUSAND = 1000;
    public static final long TWO_THOUSAND = 2000;
    public static final long FIVE_THOUSAND = 5000;
    public static final long TEN_THOUSAND = 10000;
    public static final double DOUBLE_TEN = 10d;
    public static final float FLOAT_HUNDRED = 100f;
    /**
     * -1 and -2 are the only negative constants in this class, both int.
     */
    public static final int NEGATIVE_CONST = -1;
    public static final int CONNECT_TASK_ID = -2;
    /**
     * 65535 is 2^16 - 1, the largest value an unsigned 16-bit port field holds.
     */
    public static final int MAX_PORT_NUMBER = 65535;
    public static final int BYTE_NUMBER = 1024;
    /**
     * A char holding 0xff; in arithmetic it widens to the int 255, not -1, because char is
     * unsigned.
     */
    public static final char FILETYPE_NUMBER = 0xff;
    public static final int MAX_MASK = 32;
    public static final int SIXTY = 60;

    /**
     * 误差范围浮点数
     */
    public static final double FLOAT_ERROR = 0.000001d;
    /**
     * Double 0.3 cannot be stored exactly, so compare results against it with a tolerance rather
     * than ==.
     */
    public static final double ZERO_POINT_THREE = 0.3d;
    /**
     * GB to Byte 转换率
     */
    public static final long UNIT_EXCHANGE_GB_TO_B = 1024 * 1024 * 1024L;
    /**
     * 16进制数
     */
    public static final long SEXADECIMAL_NUM_SIXTEEN = 0x10;
    /**
     * Hex spellings of small ints: 0xff is 255, 0x3f is 63, 0x1f is 31 and 0x7f is 127, so each
     * equals the decimal constant of matching name, for example SEXADECIMAL_NUM_TWO_FIVE_FIVE ==
     * TWO_FIVE_FIVE.
     */
    public static final int SEXADECIMAL_NUM_TWO_FIVE_FIVE = 0xff;
    public static final int SEXADECIMAL_NUM_SIXTY_THREE = 0x3f;
    public static final int SEXADECIMAL_FOURTY_EIGHT = 0x30;
    public static final int SEXADECIMAL_FIFTEEN = 0x0f;
    public static final int SEXADECIMAL_SIXTY = 0x3c;
    public static final int SEXADECIMAL_THREE = 0x03;
    public static final int SEXADECIMAL_THIRTY_ONE = 0x1f;
    public static final int SEXADECIMAL_ONE_TWO_SEVEN = 0x7f;
    /**
     * Long literals with the L suffix; 0xfa000000L is 4194304000, whereas without the suffix the
     * int literal would be -100663296, because its top bit is set.
     */
    public static final long SEXADECIMAL_0XFA000000L = 0xfa000000L;
    public static final long SEXADECIMAL_0XF8000000L = 0xf8000000L;
    public static final long SEXADECIMAL_0XF6000000L = 0xf6000000L;
    public static final long SEXADECIMAL_0XF4000000L = 0xf4000000L;
    public static final long SEXADECIMAL_0X0E000000L = 0x0e000000L;

    public static final long SEXADECIMAL_0X58000000L = 0x58000000L;

    public static final long SEXADECIMAL_0XFF000000L = 0xff000000L;
    public static final long SEXADECIMAL_0X50000000L = 0x50000000L;
    /**
     * Declared long though its literal is the int 0xff, widened to 255L.
     */
    public static final long SEXADECIMAL_0X000000FF = 0x000000ff;
    /**
     * These hex constants are long even when small, so mixing them with int operands widens the
     * result to long; for example, SEXADECIMAL_0X0F & someInt yields a long.
     */
    public static final long SEXADECIMAL_0X06 = 0x06;
    public static final long SEXADECIMAL_0X07 = 0x07;
    public static final long SEXADECIMAL_0X2C = 0x2c;
    public static final long SEXADECIMAL_0X0F = 0x0f;
    public static final long SEXADECIMAL_0X00FFFF = 0x00ffff;
    public static final long SEXADECIMAL_0X7 = 0x7;
    public static final long SEXADECIMAL_0X3FF = 0x3ff;
    public static final long SEXADECIMAL_0X0E = 0x0e;

    public static final long SEXADECIMAL_0X37 = 0x37;
    public static final long SEXADECIMAL_0X3F = 0x3f;
    public static final long SEXADECIMAL_0X1FFF = 0x1fff;
    public static final long SEXADECIMAL_0X1F = 0x1f;
    public static final long SEXADECIMAL_0XFFFF = 0xffff;
    public static final long SEXADECIMAL_0X87 = 0x87;
    /**
     * 0xfc000000L is 4227858432 as a long; like the other 0x..000000L values it exceeds
     * Integer.MAX_VALUE, so casting it to int gives -67108864.
     */
    public static final long SEXADECIMAL_0XFC000000L = 0xfc000000L;
    public static final long SEXADECIMAL_0X5E = 0x5E;
    public static final long SEXADECIMAL_0X7C = 0x7C;
    public static final long SEXADECIMAL_0X7D = 0x7D;

    /**
     * 异常光功率物理值
     */
    public static final Double ABNORMAL_OPTICAL_POWER = 2147483647D;

    /**
     * 构造函数
     */
    private NumberConstant() {
    }
}
