/*
 * Stand-in for the collector building block's SnmpProxyCache (outside code): keeps the open SNMP
 * sessions under random keys. A session unused for longer than setting
 * nce.col.session.idle.seconds (default 600) is closed and forgotten.
 */
package com.puer.col.cbb.protocol.snmp;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.model.SnmpCreateReq;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SnmpProxyCache {
    private static final Map<String, Entry> PROXIES = new ConcurrentHashMap<>();

    private SnmpProxyCache() {
    }

    private static final class Entry {
        final SnmpProxy proxy;

        volatile long lastUsed = System.currentTimeMillis();

        Entry(SnmpProxy proxy) {
            this.proxy = proxy;
        }
    }

    public static String addSnmpProxy(SnmpCreateReq req) throws CommException {
        sweep();
        SnmpProxy proxy = new SnmpProxy(req);
        String key = UUID.randomUUID().toString();
        PROXIES.put(key, new Entry(proxy));
        return key;
    }

    public static SnmpProxy getSnmpProxy(String snmpKey) throws CommException {
        Entry entry = snmpKey == null ? null : PROXIES.get(snmpKey);
        if (entry == null) {
            throw new CommException(CommException.SESSION_NOT_FOUND, "no snmp session for key " + snmpKey);
        }
        entry.lastUsed = System.currentTimeMillis();
        return entry.proxy;
    }

    private static void sweep() {
        long idle = Long.parseLong(SystemUtil.getSetting("nce.col.session.idle.seconds",
            "NCE_COL_SESSION_IDLE_SECONDS", "600")) * 1000L;
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, Entry>> it = PROXIES.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Entry> e = it.next();
            if (now - e.getValue().lastUsed > idle) {
                it.remove();
                e.getValue().proxy.close();
            }
        }
    }
}
