/*
 * Registry that maps each asynchronous REST request type code to the one action object that
 * handles it. The table is filled once when the class loads and is only read afterwards through
 * getAction. Callers look up an action by the integer from AsyRestType and then call doAction with
 * the raw request JSON.
 */
package com.huawei.puer.col.nerescollectorservice.asyrest;

import com.huawei.puer.col.nerescollectorservice.asyrest.impl.resping.PingAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmp.SnmpCreateAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmp.SnmpQueryAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.snmpscan.NeScanAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.ssh.SSHCreateAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.ssh.SSHQueryAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.sshkey.SSHKeyAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.tel.TelCreateAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.impl.tel.TelQueryAction;
import com.huawei.puer.col.nerescollectorservice.asyrest.inf.AsyRestActionInf;
import com.puer.col.cbb.protocol.asyrest.model.AsyRestType;

import java.util.HashMap;
import java.util.Map;

public final class ActionManager {
    /**
     * Keyed by the int value of each AsyRestType. A single instance per type is shared by every
     * request, so an action must keep no per-request state in its fields.
     */
    private static final Map<Integer, AsyRestActionInf> ACTION_CLASS_MAP = new HashMap<Integer, AsyRestActionInf>();

    static {
        ACTION_CLASS_MAP.put(AsyRestType.SNMP_CREATE.intValue(), new SnmpCreateAction());
        ACTION_CLASS_MAP.put(AsyRestType.SNMP_QUERY.intValue(), new SnmpQueryAction());
        ACTION_CLASS_MAP.put(AsyRestType.TELNET_CREATE.intValue(), new TelCreateAction());
        ACTION_CLASS_MAP.put(AsyRestType.TELNET_QUERY.intValue(), new TelQueryAction());
        ACTION_CLASS_MAP.put(AsyRestType.SSH_CREATE.intValue(), new SSHCreateAction());
        ACTION_CLASS_MAP.put(AsyRestType.SSH_QUERY.intValue(), new SSHQueryAction());
        ACTION_CLASS_MAP.put(AsyRestType.NE_SCAN.intValue(), new NeScanAction());
        ACTION_CLASS_MAP.put(AsyRestType.PING.intValue(), new PingAction());
        ACTION_CLASS_MAP.put(AsyRestType.SSHKey.intValue(), new SSHKeyAction());
    }

    private ActionManager() {
    }


    /**
     * 获取MsgType对应的操作
     */
    public static AsyRestActionInf getAction(int type) {
        // Returns null for a code with no registered action, since HashMap.get yields null for an
        // absent key.
        return ACTION_CLASS_MAP.get(type);
    }
}
