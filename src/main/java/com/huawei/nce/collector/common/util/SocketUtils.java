/*
 * Frames strings on a stream as a four-byte big-endian length followed by that many UTF-8 bytes.
 * writeString builds the header and body in one array and flushes it. readString reads exactly
 * four header bytes, decodes the length, then reads the body in bounded chunks. End of stream or a
 * non-positive length is logged and yields an empty string; IOExceptions from the stream
 * propagate.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Socket工具类
 *
 */
public final class SocketUtils {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SocketUtils.class);

    /** 数据头部大小 */
    private static final int DATA_HEAD_SIZE = 4;

    private static final int BIT_8 = 8;

    private static final int BIT_24 = 24;

    private static final int BIT_16 = 16;

    private static final int BIT_MASK_0XFF = 0xFF;

    private static final int READ_CHUNK_SIZE = 8192;

    private SocketUtils() {
    }

    /**
     * 将字符串写入流中
     *
     * @param outStream 数据流
     * @param str 需要写入的字符串
     * @throws IOException IO异常
     */
    public static void writeString(OutputStream outStream, String str) throws IOException {
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        int dataLen = data.length;
        byte[] sendBytes = new byte[DATA_HEAD_SIZE + dataLen];
        byte[] head = new byte[DATA_HEAD_SIZE];
        int headIndex = 0;
        // Big-endian header, where each cast keeps the low eight bits of the shift: a 300-byte
        // body (0x0000012C) gives the header 00 00 01 2C.
        head[headIndex++] = (byte) (dataLen >> BIT_24);
        head[headIndex++] = (byte) (dataLen >> BIT_16);
        head[headIndex++] = (byte) (dataLen >> BIT_8);
        head[headIndex] = (byte) (dataLen);
        System.arraycopy(head, 0, sendBytes, 0, DATA_HEAD_SIZE);
        System.arraycopy(data, 0, sendBytes, DATA_HEAD_SIZE, data.length);
        // The header and body go out in a single write call.
        outStream.write(sendBytes);
        outStream.flush();
    }

    /**
     * 从输入流中读取字符串
     *
     * @param buffer 数字输入流
     * @return 字符串
     * @throws IOException IO异常
     */
    public static String readString(InputStream buffer) throws IOException {
        String result = "";
        byte[] header = new byte[DATA_HEAD_SIZE];
        // readBytes loops because InputStream.read may return fewer bytes than requested.
        if (-1 == readBytes(buffer, 0, DATA_HEAD_SIZE, header)) {
            LOGGER.error("read head bytes error.");
            return result;
        }

        int bodyLength = calBodySize(header);
        // A zero length is rejected, and so is a header whose top bit is set, such as 80 00 00 00,
        // which decodes to a negative int.
        if (bodyLength <= 0) {
            LOGGER.error("collect svr thread packet count error,body length invalid:{}.", bodyLength);
            return result;
        }

        byte[] data = readBody(buffer, bodyLength);
        if (data == null) {
            LOGGER.error("read body error,body length:{}.", bodyLength);
            return result;
        }
        result = new String(data, StandardCharsets.UTF_8);
        return result;
    }

    private static int calBodySize(byte[] headBytes) {
        int bodySize = 0;
        for (byte headByte : headBytes) {
            bodySize <<= BIT_8;
            // The mask turns a signed byte back into 0..255, so (byte) 0x90 adds 144, not -112.
            // Tracing 00 00 01 2C gives 0, 0, 1, then 256 + 44 = 300.
            bodySize += (headByte & BIT_MASK_0XFF);
        }
        return bodySize;
    }

    private static byte[] readBody(InputStream buffer, int length) throws IOException {
        // Chunks are capped at 8192 bytes, so a large declared length grows the output gradually.
        // For example, 20000 bytes are read as at most 8192, 8192 and 3616.
        int chunkSize = Math.min(length, READ_CHUNK_SIZE);
        ByteArrayOutputStream body = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            int size = buffer.read(chunk, 0, Math.min(remaining, chunkSize));
            if (size == -1) {
                // Stream end before the declared length discards the partial body, and readString
                // logs it.
                return null;
            }
            body.write(chunk, 0, size);
            remaining -= size;
        }
        return body.toByteArray();
    }

    /**
     * Returns -1 on end of stream, or 0 once all length bytes have been placed in out starting at
     * off.
     */
    private static int readBytes(InputStream buffer, int off, int length, byte[] out) throws IOException {
        int read = 0;
        do {
            int size = buffer.read(out, off + read, length - read);
            if (size == -1) {
                return size;
            }
            read += size;
        } while (read != length);
        return 0;
    }
}
