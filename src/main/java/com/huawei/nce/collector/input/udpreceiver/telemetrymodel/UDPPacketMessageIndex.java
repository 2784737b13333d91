package com.huawei.nce.collector.input.udpreceiver.telemetrymodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Summarizes the index
 *
 */
public class UDPPacketMessageIndex {
    /**
     * The current status value
     */
    private int currentStateValue;

    /**
     * Ready state value
     */
    private int readyStateValue;

    /**
     * Are the shards ready to assemble
     */
    private boolean readyToCompose;

    /**
     * Collection of packet level keys
     */
    private final List<UDPPacketKey> keys = new ArrayList<>();

    /**
     * Timestamp of the last arrival
     */
    private long timestamp;

    /**
     * added data packet KEY
     *
     * @param key Packet-level KEY
     */
    public void addUDPPacketKey(UDPPacketKey key) {
        // Duplicates are rejected, so each distinct fragment counts once. With IDs 0,1,1,2 and
        // last ID 2, the count reaches 3 and the message becomes ready.
        if (keys.contains(key)) {
            return;
        }
        keys.add(key);
        updateCurrentStateValue();
    }

    /**
     * Update the state machine
     */
    private void updateCurrentStateValue() {
        // The flag is set only on exact equality at the moment of an add. Once set it never
        // resets. A count of 0 means unset, and the first add already gives 1.
        currentStateValue++;
        if (currentStateValue == readyStateValue) {
            this.readyToCompose = true;
        }
    }

    /**
     * The first end marker wins. Last ID 4 expects 5 fragments. Last ID -1 yields 0, which leaves
     * the count unset.
     */
    public void setReadyStateValue(int endFragmentationIndex) {
        if (this.readyStateValue != 0) {
            return;
        }
        // Shard IDs start at 0, so the shard count is the last index plus one
        this.readyStateValue = endFragmentationIndex + 1;
    }

    // getter, setter

    public List<UDPPacketKey> getKeys() {
        // Returns the live list, which addMessageKey mutates under its lock.
        return keys;
    }

    public boolean isReadyToCompose() {
        return readyToCompose;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "UDPPacketMessageIndex{" +
            "currentStateValue=" + currentStateValue +
            ", readyStateValue=" + readyStateValue +
            ", readyToCompose=" + readyToCompose +
            ", keys=" + keys +
            ", timestamps=" + timestamp +
            '}';
    }
}
