// Stand-in for the unified collector engine's SNMP channel to an NE (outside code): gets and walks
// of a built-in plugin go over SNMP4J (v1 or v2c, the NE's read community) to the NE's address and
// the SNMP port that the collector manager keeps for it (/rest/unicollectmanagerservice/v3/ne/protocol,
// "snmp"). An answer is the JSON map of each full OID to its value as text. Settings:
// nce.col.snmp.timeout (milliseconds, 5000) and nce.col.snmp.retries (2), as the SNMP proxy stand-in.
package com.huawei.nce.collector.standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.pipeline.api.builtin.CmdResponse;
import com.huawei.nce.collector.pipeline.api.builtin.SendCommandCallback;
import com.huawei.nce.collector.pipeline.api.builtin.SnmpCommandSender;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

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

public class SnmpChannelSender implements SnmpCommandSender {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final String CONNECT_FAIL = "103";

    private final String neUuid;

    private final String neIp;

    private Snmp snmp;

    private CommunityTarget<Address> target;

    public SnmpChannelSender(String neUuid, String neIp) {
        this.neUuid = neUuid;
        this.neIp = neIp;
    }

    @Override
    public EnumProtocol getProtocolType() {
        return EnumProtocol.SNMP;
    }

    @Override
    public synchronized CmdResponse getOid(String oid) {
        open();
        Map<String, String> values = new LinkedHashMap<>();
        try {
            ResponseEvent<Address> event = snmp.get(new PDU(PDU.GET,
                Collections.singletonList(new VariableBinding(new OID(oid)))), target);
            if (event.getResponse() == null) {
                throw new IngestConnectionException(CONNECT_FAIL, "no SNMP answer from " + neIp + " to " + oid);
            }
            for (VariableBinding binding : event.getResponse().getVariableBindings()) {
                values.put(binding.getOid().toDottedString(), binding.toValueString());
            }
        } catch (IOException e) {
            throw new IngestConnectionException(CONNECT_FAIL, "SNMP get of " + oid + " failed: " + e.getMessage());
        }
        return answer(values);
    }

    @Override
    public synchronized CmdResponse walkOid(String oid) {
        open();
        Map<String, String> values = new LinkedHashMap<>();
        List<TreeEvent> events = new TreeUtils(snmp, new DefaultPDUFactory(PDU.GETNEXT)).getSubtree(target,
            new OID(oid));
        for (TreeEvent event : events) {
            if (event.isError() && values.isEmpty()) {
                throw new IngestConnectionException(CONNECT_FAIL,
                    "SNMP walk of " + oid + " on " + neIp + " failed: " + event.getErrorMessage());
            }
            if (event.getVariableBindings() != null) {
                for (VariableBinding binding : event.getVariableBindings()) {
                    values.put(binding.getOid().toDottedString(), binding.toValueString());
                }
            }
        }
        return answer(values);
    }

    @Override
    public void asyncGet(String oid, SendCommandCallback callback) {
        inBackground(oid, this::getOid, callback);
    }

    @Override
    public void asyncWalk(String oid, SendCommandCallback callback) {
        inBackground(oid, this::walkOid, callback);
    }

    /**
     * Closes the SNMP session
     */
    public synchronized void close() {
        if (snmp != null) {
            try {
                snmp.close();
            } catch (IOException e) {
                // the session is gone already
            }
            snmp = null;
        }
    }

    private void inBackground(String oid, Function<String, CmdResponse> request, SendCommandCallback callback) {
        Thread worker = new Thread(() -> {
            try {
                callback.onSuccess(oid, request.apply(oid));
            } catch (IngestConnectionException e) {
                callback.onFailed(oid, null, e.getErrorCode(), e.getMessage());
            }
        }, "snmp-async-sender");
        worker.setDaemon(true);
        worker.start();
    }

    private static CmdResponse answer(Map<String, String> values) {
        try {
            return new CmdResponse(MAPPER.writeValueAsString(values), null, System.currentTimeMillis());
        } catch (IOException e) {
            throw new IngestConnectionException(CONNECT_FAIL, e.getMessage());
        }
    }

    /**
     * The session to the NE, opened on the first request with the NE's SNMP parameters
     */
    private void open() {
        if (snmp != null) {
            return;
        }
        JsonNode param = ConnectorCommandSender.call("GET", "/unicollectmanagerservice/v3/ne/protocol/" + neUuid,
            null).path("snmp");
        if (!param.isObject()) {
            throw new IngestConnectionException("104", "no SNMP parameters of NE " + neUuid);
        }
        String version = param.path("version").asText("V2C");
        if (!"V1".equals(version) && !"V2C".equals(version)) {
            throw new IngestConnectionException("104", "SNMP " + version + " of NE " + neUuid + " is not handed on");
        }
        CommunityTarget<Address> community = new CommunityTarget<>();
        community.setCommunity(new OctetString(param.path("readCommunity").asText("")));
        community.setAddress(GenericAddress.parse("udp:" + neIp + "/" + param.path("port").asInt(161)));
        community.setVersion("V1".equals(version) ? SnmpConstants.version1 : SnmpConstants.version2c);
        community.setTimeout(Long.parseLong(SystemUtil.getSetting("nce.col.snmp.timeout", "NCE_COL_SNMP_TIMEOUT",
            "5000")));
        community.setRetries(Integer.parseInt(SystemUtil.getSetting("nce.col.snmp.retries", "NCE_COL_SNMP_RETRIES",
            "2")));
        try {
            Snmp session = new Snmp(new DefaultUdpTransportMapping());
            session.listen();
            snmp = session;
            target = community;
        } catch (IOException e) {
            throw new IngestConnectionException(CONNECT_FAIL, "cannot open an SNMP session: " + e.getMessage());
        }
    }
}
