/*
 * Identifies a whole fragmented message, so that all its fragments gather under one message index.
 * Equality and hashing use only sourceIP and messageID. Port, encoding and timestamp travel with
 * the key into the compose step, where they fill the event and choose the decoder.
 */
package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

/**
 * Summary level KEY
 *
 */
public class UDPPacketMessageKey {

    /**
     * IP address of the datagram
     */
    private final String sourceIP;

    /**
     * The target port of the datagram
     */
    private final int port;

    /**
     * Encoding mode of datagrams
     */
    private final int encoding;

    /**
     * group ID
     */
    private final int messageID;

    /**
     * Timestamp
     */
    private final long timestamp;

    /**
     * constructors
     *
     * @param sourceIP IP address of the datagram
     * @param port port
     * @param encoding Encoding mode of datagrams
     * @param messageID group ID
     * @param timestamp Timestamp
     */
    public UDPPacketMessageKey(String sourceIP, int port, int encoding, int messageID, long timestamp) {
        this.sourceIP = sourceIP;
        this.port = port;
        this.encoding = encoding;
        this.messageID = messageID;
        this.timestamp = timestamp;
    }

    public String getSourceIP() {
        return sourceIP;
    }

    public int getPort() {
        return port;
    }

    /**
     * Selects the decoder in FragmentationComposeTask, where 0 is the only value that gets
     * decoded.
     */
    public int getEncoding() {
        return encoding;
    }

    public int getMessageID() {
        return messageID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Example: keys with the same source and message ID 7 but timestamps 1000 and 1005 are equal,
     * so computeIfAbsent finds the existing index and the map keeps the first key instance.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sourceIP == null) ? 0 : sourceIP.hashCode());
        result = prime * result + messageID;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UDPPacketMessageKey messageKey = (UDPPacketMessageKey) obj;
        if (sourceIP == null) {
            if (messageKey.sourceIP != null) {
                return false;
            } else if (messageKey.messageID != this.messageID) {
                return false;
            }
        } else if (!sourceIP.equals(messageKey.sourceIP)) {
            return false;
        } else if (messageID != messageKey.messageID) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "UDPPacketMessageKey{" +
            "sourceIP='" + sourceIP + '\'' +
            ", port=" + port +
            ", encoding=" + encoding +
            ", messageID=" + messageID +
            ", timestamp=" + timestamp +
            '}';
    }
}
