/*
 * Talks SNMPv2c to one address through a single snmp4j session, which the constructor opens and
 * close ends. getOid sends one GET and walkOid walks a subtree with GETNEXT requests. Both put the
 * returned bindings into an insertion-ordered map, serialize it with fastjson, and return that as
 * the response body with a null second argument and the current time. The asynchronous calls throw
 * UnsupportedOperationException.
 */
package com.huawei.nce.script.host;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.GenericAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TreeEvent;
import org.snmp4j.util.TreeUtils;

/**
 * The collector host's SNMP sender handed to the plugins: SNMPv2c over snmp4j to one device; a walk
 * or get answers the JSON map "full OID" to "value text" that the scripts parse.
 */
public final class SnmpSender implements SnmpCommandSender, AutoCloseable {
    private final Snmp snmp;

    private final CommunityTarget<Address> target;

    public SnmpSender(String host, int port) throws IOException {
        snmp = new Snmp(new DefaultUdpTransportMapping());
        // listen must run before any request, otherwise responses would not be received.
        snmp.listen();
        target = new CommunityTarget<>();
        target.setCommunity(new OctetString(DeviceSnmpPeer.COMMUNITY));
        target.setAddress(GenericAddress.parse("udp:" + host + "/" + port));
        target.setVersion(SnmpConstants.version2c);
        // One retry with a 2000 ms timeout per attempt, so an unanswered request takes about 4 s
        // in all before giving up.
        target.setRetries(1);
        target.setTimeout(2000);
    }

    @Override
    public EnumProtocol getProtocolType() {
        return EnumProtocol.SNMP;
    }

    @Override
    public CmdResponse getOid(String oid) {
        Map<String, String> result = new LinkedHashMap<>();
        try {
            ResponseEvent<Address> event = snmp.get(new PDU(PDU.GET, java.util.Collections.singletonList(
                new VariableBinding(new OID(oid)))), target);
            // A timeout gives a null response, and the method then returns the empty JSON object
            // "{}"; only an IOException from sending becomes an IllegalStateException.
            if (event.getResponse() != null) {
                for (VariableBinding vb : event.getResponse().getVariableBindings()) {
                    // Only the value's text is kept, so an instance the agent lacks comes back as
                    // a binding whose text names the SNMP exception, not as an error.
                    result.put(vb.getOid().toDottedString(), vb.toValueString());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new CmdResponse(JSON.toJSONString(result), null, System.currentTimeMillis());
    }

    @Override
    public CmdResponse walkOid(String oid) {
        Map<String, String> result = new LinkedHashMap<>();
        // TreeUtils sends GETNEXT requests from oid and stops once a returned OID falls outside
        // that subtree.
        TreeUtils tree = new TreeUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT));
        List<TreeEvent> events = tree.getSubtree(target, new OID(oid));
        for (TreeEvent event : events) {
            // Events without bindings are skipped, so the map keeps whatever the other events
            // brought back.
            if (event.getVariableBindings() == null) {
                continue;
            }
            for (VariableBinding vb : event.getVariableBindings()) {
                result.put(vb.getOid().toDottedString(), vb.toValueString());
            }
        }
        return new CmdResponse(JSON.toJSONString(result), null, System.currentTimeMillis());
    }

    @Override
    public void asyncGet(String oid, SendCommandCallback callback) {
        throw new UnsupportedOperationException("the scripts walk and get synchronously");
    }

    @Override
    public void asyncWalk(String oid, SendCommandCallback callback) {
        throw new UnsupportedOperationException("the scripts walk and get synchronously");
    }

    @Override
    public void close() throws IOException {
        snmp.close();
    }
}
