// Stand-in for the platform's event-manager client of a bus process (outside platform code): one
// instance per valid process of this program.
package com.huawei.commextend.eventmgr;

import com.huawei.communicate.core.info.ProcessInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EventUtil {
    private static final Map<Long, EventUtil> INSTANCES = new ConcurrentHashMap<>();

    private EventUtil() {
    }

    /**
     * The event client of the process, or null when the process is not valid.
     *
     * @param options options of the event connection; the stand-in has none to apply
     */
    public static EventUtil getEventUtil(ProcessInfo process, boolean[] options) {
        if (process == null || !process.isValid()) {
            return null;
        }
        long key = ((long) process.getProcID() << 16) | process.getProcHandle();
        return INSTANCES.computeIfAbsent(key, k -> new EventUtil());
    }
}
