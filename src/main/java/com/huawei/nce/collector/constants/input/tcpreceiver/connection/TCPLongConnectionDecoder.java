/*
 * Splits the TCP byte stream into frames, each made of a two-byte header equal to HEAD_DATA, a
 * two-byte signed length and that many payload bytes, and emits each payload as its own buffer.
 * Bytes before a header are dropped one at a time, a length above MAX_LENGTH discards everything
 * buffered, and an incomplete frame stays unread until more data arrives.
 */
package com.huawei.nce.collector.constants.input.tcpreceiver.connection;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;

import java.util.List;

/**
 * ByteToMessageDecoder
 *
 */
public class TCPLongConnectionDecoder extends ByteToMessageDecoder {
    private static final int MAX_LENGTH = 2048;

    private static final int BASE_LENGTH = 4;

    @Override
    protected void decode(ChannelHandlerContext ctx, ByteBuf buffer, List<Object> out) throws Exception {
        // 基础长度不够的时候，不读，跳出去
        if (buffer.readableBytes() >= BASE_LENGTH) {
            int beginReader;

            while (true) {
                beginReader = buffer.readerIndex();
                buffer.markReaderIndex();
                // Example: for bytes 12 00 76 00 03 AA BB, the first read gives 0x1200, so one
                // byte is skipped; the next read finds 0x0076, with beginReader at 1.
                if (buffer.readShort() == TCPLongConnectionConstant.HEAD_DATA) {
                    break;
                }

                buffer.resetReaderIndex();
                buffer.readByte();

                if (buffer.readableBytes() < BASE_LENGTH) {
                    return;
                }
            }

            int contentLength = buffer.readShort();

            // 大于最大可读，去掉包
            if (contentLength > MAX_LENGTH) {
                buffer.skipBytes(buffer.readableBytes());
                return;
            }

            // 长度不够，回到初始状态
            if (buffer.readableBytes() < contentLength) {
                // Continuing the example, a length of 3 with only two bytes left rewinds to index
                // 1, so the header is read again on the next decode call.
                buffer.readerIndex(beginReader);
                return;
            }

            byte[] data = new byte[contentLength];
            buffer.readBytes(data);

            TCPLongConnectionProtocol protocol = new TCPLongConnectionProtocol(data.length, data);

            // byte to ByteBuf
            ByteBuf contentBuf = Unpooled.copiedBuffer(protocol.getContent());
            // TCPDataInboundHandler copies the bytes out of this buffer and then releases it.
            out.add(contentBuf);
        }
    }
}
