package com.huawei.nce.analyzer.resdiscovery;

import java.io.IOException;

import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.Snmp;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DefaultMOServer;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.snmp.CoexistenceInfo;
import org.snmp4j.agent.mo.snmp.CoexistenceInfoProvider;
import org.snmp4j.agent.security.VACM;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * A network element on localhost as far as SNMP goes: an SNMP v1/v2c agent (snmp4j-agent) on a free
 * UDP port of 127.0.0.1 that answers the MIB-II system group, and the objects it is given, for one read
 * community.
 */
public final class SnmpDevice implements AutoCloseable {
    /**
     * Prefix of the MIB-II system group; each registration appends the object number and .0, the
     * instance of a scalar.
     */
    private static final String SYSTEM = "1.3.6.1.2.1.1.";

    private final Snmp snmp;

    /**
     * Holds every object the agent answers. It is shared by the constructor and by with, so
     * objects added later are served by the same processor.
     */
    private final DefaultMOServer server = new DefaultMOServer();

    private final int port;

    public SnmpDevice(String community, String sysDescr, String sysObjectId, String sysName) throws IOException {
        // Contact and location are fixed values; only the description, object id and name come
        // from the arguments.
        register(server, SYSTEM + "1.0", new OctetString(sysDescr));
        register(server, SYSTEM + "2.0", new OID(sysObjectId));
        register(server, SYSTEM + "4.0", new OctetString("noc@example.net"));
        register(server, SYSTEM + "5.0", new OctetString(sysName));
        register(server, SYSTEM + "6.0", new OctetString("lab rack 1"));
        // Each device gets a fresh local engine id, and the coexistence info below uses this
        // processor's context engine id.
        CommandProcessor processor = new CommandProcessor(new OctetString(MPv3.createLocalEngineID()));
        processor.addMOServer(server);
        OctetString engine = processor.getContextEngineID();
        OctetString readCommunity = new OctetString(community);
        // Maps an incoming community to coexistence info. Only the configured community gets an
        // entry, with the default empty context; any other community yields null, so it finds no
        // entry.
        processor.setCoexistenceProvider(new CoexistenceInfoProvider() {
            @Override
            public CoexistenceInfo[] getCoexistenceInfo(OctetString given) {
                return readCommunity.equals(given)
                    ? new CoexistenceInfo[] {new CoexistenceInfo(given, engine, new OctetString())}
                    : null;
            }

            @Override
            public OctetString getCommunity(OctetString securityName, OctetString contextEngineId,
                OctetString contextName) {
                return readCommunity;
            }

            @Override
            public boolean passesFilter(Address address, CoexistenceInfo info) {
                // No filtering by source address: any sender that knows the community may query.
                return true;
            }
        });
        // Grants every view and every object, so any OID registered on the server is readable once
        // the community matches.
        processor.setVacm(new VACM() {
            @Override
            public int isAccessAllowed(OctetString contextName, OctetString securityName, int securityModel,
                int securityLevel, int viewType, OID oid) {
                return VACM_OK;
            }

            @Override
            public int isAccessAllowed(OctetString viewName, OID oid) {
                return VACM_OK;
            }

            @Override
            public OctetString getViewName(OctetString contextName, OctetString securityName, int securityModel,
                int securityLevel, int viewType) {
                return new OctetString("all");
            }
        });
        // Port 0 lets the system pick a free port, so several devices can run side by side; the
        // port actually bound is read back from the transport.
        DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/0"));
        MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
        // Only the v1 and v2c message models are added, so there is no model to process v3
        // messages.
        dispatcher.addMessageProcessingModel(new MPv1());
        dispatcher.addMessageProcessingModel(new MPv2c());
        snmp = new Snmp(dispatcher, transport);
        snmp.addCommandResponder(processor);
        snmp.listen();
        port = transport.getListenAddress().getPort();
    }

    /**
     * Registers a read-only scalar in the default context. Registering the same OID twice raises
     * DuplicateRegistrationException, which is rethrown unchecked, so a repeated OID in with ends
     * in IllegalStateException.
     */
    private static void register(DefaultMOServer server, String oid, Variable value) {
        try {
            server.register(new MOScalar<>(new OID(oid), MOAccessImpl.ACCESS_READ_ONLY, value), null);
        } catch (org.snmp4j.agent.DuplicateRegistrationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers one more object (e.g. a table cell) with the value.
     */
    public SnmpDevice with(String oid, Variable value) {
        register(server, oid, value);
        return this;
    }

    public int port() {
        return port;
    }

    @Override
    public void close() throws IOException {
        // Closing the Snmp session also closes its transport, which frees the UDP port.
        snmp.close();
    }
}
