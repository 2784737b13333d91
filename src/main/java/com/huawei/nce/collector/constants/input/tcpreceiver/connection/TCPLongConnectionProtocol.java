package com.huawei.nce.collector.constants.input.tcpreceiver.connection;

import java.util.Arrays;

/**
 * class TCPLongConnectionProtocol
 */
public class TCPLongConnectionProtocol {

    /**
     * The decoder passes data.length, so this matches the content size.
     */
    private int contentLength;

    private final byte[] content;

    /**
     * Instantiates a new TCP long connection protocol.
     *
     * @param contentLength the content length
     * @param content the content
     */
    public TCPLongConnectionProtocol(int contentLength, byte[] content) {
        this.contentLength = contentLength;
        // The array is cloned here and again in getContent, so the caller's array and returned
        // arrays never share the stored bytes.
        this.content = content.clone();
    }

    /**
     * Gets the content.
     *
     * @return the content
     */
    public byte[] getContent() {
        return this.content.clone();
    }

    /**
     * To string method for TCPLongConnectionProtocol
     */
    @Override
    public String toString() {
        // Prints every content byte.
        return "TCPLongConnectionProtocol [head_data=" + TCPLongConnectionConstant.HEAD_DATA + ", contentLength="
                + this.contentLength + ", content=" + Arrays.toString(content) + "]";
    }

    /**
     * Gets the content len.
     *
     * @return the content len
     */
    public int getContentLength() {
        return contentLength;
    }
}
