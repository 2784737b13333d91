/*
 * Runs a read-only SNMP agent bound to the loopback address. start picks a free UDP port, turns
 * the dotted OID keys into a sorted table and gives sysDescr to the agent's own system group. It
 * then runs the snmp4j-agent life cycle, during which the agent calls back the overridden hooks:
 * initTransportMappings binds the chosen port, registerManagedObjects makes each table entry its
 * own read-only scalar, and addViews and addCommunities let community "public" read everything
 * under 1.3. close stops the agent.
 */
package com.huawei.nce.script.host;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.DuplicateRegistrationException;
import org.snmp4j.agent.io.ImportMode;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOScalar;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.agent.security.MutableVACM;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.USM;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The device's SNMP side for the script engine tests: an snmp4j-agent on a free UDP port of this
 * machine (SNMPv2c, community "public") answering GET/GETNEXT/GETBULK from a fixed table of
 * instance OIDs and values.
 */
public final class DeviceSnmpPeer extends BaseAgent implements AutoCloseable {
    /**
     * SnmpSender sends this same community; it must match the entry in addCommunities for the
     * agent to answer.
     */
    public static final String COMMUNITY = "public";

    /**
     * Taken out of the table in start, because the agent's system group already serves this
     * instance.
     */
    private static final OID SYS_DESCR = new OID("1.3.6.1.2.1.1.1.0");

    private final int port;

    /**
     * Sorted by OID, the order in which registerManagedObjects registers the instances.
     */
    private final Map<OID, Variable> values;

    /**
     * Boot counter and config files live in the given temp folder, and a new local engine ID is
     * made for each agent, so every start begins with fresh agent state.
     */
    private DeviceSnmpPeer(File dir, int port, Map<OID, Variable> values) {
        super(new File(dir, "boot-counter"), new File(dir, "agent-config"),
            new CommandProcessor(new OctetString(MPv3.createLocalEngineID())));
        this.port = port;
        this.values = values;
    }

    /**
     * Starts the agent
     *
     * @param values instance OID (dotted) to its value
     * @return the running agent
     * @throws IOException on failure
     */
    public static DeviceSnmpPeer start(Map<String, Variable> values) throws IOException {
        // Binding port 0 lets the OS choose a free loopback UDP port; the socket is closed again
        // so that initTransportMappings can bind the same number.
        int port;
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        // Keys are parsed into OID so the TreeMap orders them numerically: 1.3.6.1.2.1.2.2.1.2.10
        // sorts after ...1.2.9, not before it as strings would.
        Map<OID, Variable> table = new TreeMap<>();
        values.forEach((oid, value) -> table.put(new OID(oid), value));
        File dir = Files.createTempDirectory("script-snmp-peer").toFile();
        dir.deleteOnExit();
        DeviceSnmpPeer agent = new DeviceSnmpPeer(dir, port, table);
        // the agent serves the system group itself; its sysDescr is the device's
        Variable sysDescr = table.remove(SYS_DESCR);
        // The value is turned into text with toString whatever its Variable type; without a
        // sysDescr entry the agent keeps its default description.
        if (sysDescr != null) {
            agent.setSysDescr(new OctetString(sysDescr.toString()));
        }
        // These calls must run in this order: init builds the MIBs and invokes the hooks below,
        // loadConfig and finishInit complete the setup, and only run starts serving requests.
        agent.init();
        agent.loadConfig(ImportMode.REPLACE_CREATE);
        agent.finishInit();
        agent.run();
        return agent;
    }

    public int getPort() {
        return port;
    }

    @Override
    public void close() {
        stop();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initTransportMappings() throws IOException {
        transportMappings = new TransportMapping[] {new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port))};
    }

    @Override
    protected void registerManagedObjects() {
        try {
            for (Map.Entry<OID, Variable> entry : values.entrySet()) {
                // Each value gets its own scalar in the default (null) context; entries whose
                // scopes overlap make register fail, and start then throws IllegalStateException.
                server.register(new InstanceScalar(entry.getKey(), entry.getValue()), null);
            }
        } catch (DuplicateRegistrationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void unregisterManagedObjects() {
        // the agent ends with the test
    }

    @Override
    protected void addUsmUser(USM usm) {
        // SNMPv2c only
    }

    @Override
    protected void addNotificationTargets(SnmpTargetMIB targetMIB, SnmpNotificationMIB notificationMIB) {
        // no notifications
    }

    @Override
    protected void addViews(VacmMIB vacm) {
        // Security name "cpublic", which addCommunities gives to community "public", joins group
        // v2group under the SNMPv2c model.
        vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, new OctetString("cpublic"), new OctetString("v2group"),
            StorageType.nonVolatile);
        // v2group reads through fullReadView for any security model at noAuthNoPriv; the write and
        // notify views are empty, so no SET is granted.
        vacm.addAccess(new OctetString("v2group"), new OctetString(), SecurityModel.SECURITY_MODEL_ANY,
            SecurityLevel.NOAUTH_NOPRIV, MutableVACM.VACM_MATCH_EXACT, new OctetString("fullReadView"),
            new OctetString(), new OctetString(), StorageType.nonVolatile);
        // The view includes the whole subtree 1.3; an instance registered outside it could not be
        // read.
        vacm.addViewTreeFamily(new OctetString("fullReadView"), new OID("1.3"), new OctetString(),
            VacmMIB.vacmViewIncluded, StorageType.nonVolatile);
    }

    @Override
    protected void addCommunities(SnmpCommunityMIB communityMIB) {
        // Maps community "public" to security name "cpublic" in the agent's own context engine ID
        // and the default context; the first argument only names this entry.
        communityMIB.addSnmpCommunityEntry(new OctetString("public2public"), new OctetString(COMMUNITY),
            new OctetString("cpublic"), agent.getContextEngineID(), new OctetString(), new OctetString(),
            StorageType.nonVolatile);
    }

    /**
     * One read-only instance: its scope is the instance OID alone, so the instances of one column
     * sit side by side.
     */
    private static final class InstanceScalar extends MOScalar<Variable> {
        /**
         * The value is fixed at construction, and read-only access refuses SET requests.
         */
        InstanceScalar(OID oid, Variable value) {
            super(oid, MOAccessImpl.ACCESS_READ_ONLY, value);
        }

        /**
         * With both bounds equal to the OID and both included, instances such as ...1.2.1 and
         * ...1.2.2 of one column get the scopes [...1.2.1, ...1.2.1] and [...1.2.2, ...1.2.2],
         * which do not overlap, so both can register.
         */
        @Override
        public OID getLowerBound() {
            return getOid();
        }

        @Override
        public OID getUpperBound() {
            return getOid();
        }

        @Override
        public boolean isLowerIncluded() {
            return true;
        }

        @Override
        public boolean isUpperIncluded() {
            return true;
        }
    }
}
