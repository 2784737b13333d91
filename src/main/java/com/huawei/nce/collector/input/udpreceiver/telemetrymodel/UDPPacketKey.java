/*
 * Identifies one fragment of a fragmented UDP message and serves as the key of the fragment cache
 * and as an entry in a message index's key list. Equality and hashing use only sourceIP, messageID
 * and fragmentationID, so a repeated fragment with another timestamp or neUuid counts as the same
 * key.
 */
package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

/**
 * Packet-level KEY
 *
 */
public class UDPPacketKey {
    /**
     * IP address of the datagram
     */
    private String sourceIP;

    /**
     * NE ID
     */
    private String neUuid;

    /**
     * group ID
     */
    private int messageID;

    /**
     * The shard ID
     */
    private int fragmentationID;

    /**
     * Timestamp
     */
    private long timestamp;

    public UDPPacketKey(String sourceIP, int messageID, int fragmentationID,
        long timestamp, String neUuid) {
        this.sourceIP = sourceIP;
        this.neUuid = neUuid;
        this.messageID = messageID;
        this.fragmentationID = fragmentationID;
        this.timestamp = timestamp;
    }

    /**
     * A repeated fragment equals the cached one, so the fragment cache's putIfAbsent keeps the
     * first data and the message index's contains check skips the second copy. Two null sourceIPs
     * count as equal.
     */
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
        UDPPacketKey other = (UDPPacketKey) obj;
        if (sourceIP == null) {
            if (other.sourceIP != null) {
                return false;
            } else if (messageID != other.messageID) {
                return false;
            } else if (fragmentationID != other.fragmentationID) {
                return false;
            }
        } else if (!sourceIP.equals(other.sourceIP)) {
            return false;
        } else if (messageID != other.messageID) {
            return false;
        } else if (fragmentationID != other.fragmentationID) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal keys land in the same
        // bucket.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((sourceIP == null) ? 0 : sourceIP.hashCode());
        result = prime * result + messageID;
        result = prime * result + fragmentationID;
        return result;
    }

    @Override
    public String toString() {
        return "UDPPacketKey [IP=" + sourceIP + ",MessageID=" + messageID + ",FragmentationID="
            + fragmentationID + ",Timestamp=" + timestamp + "]";
    }

    // getter, setter
    public String getSourceIP() {
        return sourceIP;
    }

    public String getNeUuid() {
        return neUuid;
    }

    public int getMessageID() {
        return messageID;
    }

    public int getFragmentationID() {
        return fragmentationID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Changing sourceIP, messageID or fragmentationID of a key already held in a map or list
     * changes its hash and equality, so later lookups with an equal-looking key miss it.
     */
    public void setSourceIP(String sourceIP) {
        this.sourceIP = sourceIP;
    }

    public void setNeUuid(String neUuid) {
        this.neUuid = neUuid;
    }

    public void setMessageID(int messageID) {
        this.messageID = messageID;
    }

    public void setFragmentationID(int fragmentationID) {
        this.fragmentationID = fragmentationID;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
