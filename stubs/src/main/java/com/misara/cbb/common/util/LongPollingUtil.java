/*
 * Stand-in for the common building block's LongPollingUtil (outside code): progress events by event
 * id, kept in memory. getEvent waits until an event newer than the one last read for that id is
 * published, or until setting nce.longpolling.timeout.seconds (default 30) passes, and answers the
 * latest event (null when none was ever published).
 */
package com.misara.cbb.common.util;

import com.huawei.bsp.deploy.util.SystemUtil;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class LongPollingUtil {
    private static final Map<String, Slot> EVENTS = new ConcurrentHashMap<>();

    private LongPollingUtil() {
    }

    private static final class Slot {
        Object event;

        long version;

        long readVersion;
    }

    /**
     * A new event id of 12 letters and digits, the form the event resources accept.
     */
    public static String getUniqueEventId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 12);
    }

    /**
     * Makes event the latest of eventId and wakes its waiting readers.
     */
    public static void publishEvent(String eventId, Object event) {
        if (eventId == null) {
            return;
        }
        Slot slot = EVENTS.computeIfAbsent(eventId, k -> new Slot());
        synchronized (slot) {
            slot.event = event;
            slot.version++;
            slot.notifyAll();
        }
    }

    public static Object getEvent(String eventId) {
        if (eventId == null) {
            return null;
        }
        Slot slot = EVENTS.computeIfAbsent(eventId, k -> new Slot());
        long timeout = Long.parseLong(SystemUtil.getSetting("nce.longpolling.timeout.seconds",
            "NCE_LONGPOLLING_TIMEOUT_SECONDS", "30")) * 1000L;
        long deadline = System.currentTimeMillis() + timeout;
        synchronized (slot) {
            while (slot.version == slot.readVersion) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                try {
                    slot.wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            slot.readVersion = slot.version;
            return slot.event;
        }
    }

    public static void releaseMap(String eventId) {
        if (eventId != null) {
            EVENTS.remove(eventId);
        }
    }
}
