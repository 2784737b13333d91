package com.huawei.nce.analyzer.kpi.stat;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Device KPI files (.dat) as the collectors write them: a header (NE name, IP, file type, date,
 * version) and one record per sample of chassis 1, slot 3, module 5, object 7, indicator 12.
 */
public final class KpiDatFiles {
    private static final byte[] OBJECT_AND_VALUE_HEAD = {0, 1, 2, 0, 7, 0, 1, 0, 1, 2, 0, 12, (byte) 0x82};

    private KpiDatFiles() {
    }

    /**
     * One record per time (epoch seconds) with the value at the same index (0..65535).
     */
    public static byte[] datFile(long[] times, int[] values) {
        ByteArrayOutputStream fields = new ByteArrayOutputStream();
        field(fields, 0, "NE-1".getBytes(StandardCharsets.US_ASCII));
        field(fields, 1, new byte[] {10, 0, 0, 1});
        field(fields, 2, "kpi".getBytes(StandardCharsets.US_ASCII));
        field(fields, 3, new byte[] {0x07, (byte) 0xE4, 5, 26});
        field(fields, 4, "V800".getBytes(StandardCharsets.US_ASCII));
        int dataLength = OBJECT_AND_VALUE_HEAD.length + 2;
        ByteBuffer dat = ByteBuffer.allocate(12 + fields.size() + 4 + times.length * (16 + dataLength));
        dat.put(new byte[4]).putShort((short) fields.size()).put(new byte[6]);
        dat.put(fields.toByteArray()).putInt(0xA0A0A0A0);
        for (int i = 0; i < times.length; i++) {
            dat.putInt((int) times[i]).put((byte) 1).put((byte) 3).putShort((short) 5);
            dat.putShort((short) dataLength).putShort((short) 1).putShort((short) 900).put((byte) 0).put((byte) 0);
            dat.put(OBJECT_AND_VALUE_HEAD).putShort((short) values[i]);
        }
        return dat.array();
    }

    private static void field(ByteArrayOutputStream out, int type, byte[] value) {
        out.write(0);
        out.write(type);
        out.write(value.length >> 8);
        out.write(value.length);
        out.write(value, 0, value.length);
    }
}
