package com.huawei.nce.collector.protocol.eqx.ext.optixsbs.frame;

/**
 * the constants of the frames
 *
 */
public final class EQXFrameConstant {
    /**
     * the LANCMD NE loop value
     */
    public static final int LANCMD_NELOOP = 1;

    /**
     * the transaction length
     */
    public static final int THRANS_SIZE = 4;

    /**
     * the second transaction length
     */
    public static final int THRANS_SIZET = 2;

    /**
     * the frame minimum length
     */
    public static final int FRAME_BUF_MIN_LENGTH = 10;

    /**
     * eqx flag
     */
    public static final int EQXFLAG = 0x80;

    /**
     * the protocol number of Q_vrp
     */
    public static final int Q_VRP_EQX = 0x30;

    /**
     * the acknowledged message type
     */
    public static final int EQX_MESSAGETYPE_ACK = 6;

    private static final int MASK = 0xff;

    private EQXFrameConstant() {

    }

    /**
     * transfer the number to big-endian bytes
     *
     * @param source the source
     * @param number the number of bytes
     * @return bytes
     */
    public static byte[] num2bytes(long source, int number) {
        long tempSource = source;
        byte[] bytes = new byte[number];
        for (int i = 0; i < number; ++i) {
            bytes[number - i - 1] = (byte) (tempSource & MASK);
            tempSource >>= 8;
        }

        return bytes;
    }
}
