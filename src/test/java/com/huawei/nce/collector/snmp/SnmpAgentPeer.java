/*
 * Runs an snmp4j-agent BaseAgent as a test SNMP peer. start picks a free UDP port and creates a
 * temporary directory for the boot counter and config files. It then runs the BaseAgent steps in
 * their required order: init, loadConfig, finishInit, run. BaseAgent calls the protected hooks
 * below during those steps. The transport hook binds the chosen port, the registration hook adds
 * the ifTable rows, and the views and communities hooks map community COMMUNITY to a group that
 * may read everything under 1.3. close stops the agent.
 */
package com.huawei.nce.collector.snmp;

import java.io.File;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.file.Files;

import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.io.ImportMode;
import org.snmp4j.agent.mo.DefaultMOMutableRow2PC;
import org.snmp4j.agent.mo.DefaultMOTable;
import org.snmp4j.agent.mo.MOAccessImpl;
import org.snmp4j.agent.mo.MOColumn;
import org.snmp4j.agent.mo.MOTableIndex;
import org.snmp4j.agent.mo.MOTableSubIndex;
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
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * An SNMP agent (snmp4j-agent) on a free UDP port of this machine for the tests: SNMPv2c, read
 * community "public", the system group of SNMPv2-MIB (sysDescr set below) and an ifTable with
 * ifIndex/ifDescr rows.
 */
public final class SnmpAgentPeer extends BaseAgent implements AutoCloseable {
    /**
     * Read community the tests must configure to be let in by addCommunities.
     */
    public static final String COMMUNITY = "public";

    public static final String SYS_DESCR = "Huawei Versatile Routing Platform NE40E";

    /**
     * ifEntry: column c of row r sits at IF_ENTRY.c.r, e.g. ifDescr of row 2 at
     * 1.3.6.1.2.1.2.2.1.2.2.
     */
    public static final OID IF_ENTRY = new OID("1.3.6.1.2.1.2.2.1");

    private final int port;

    private final String[] interfaces;

    private SnmpAgentPeer(File dir, int port, String[] interfaces) {
        // A new local engine ID for each agent.
        super(new File(dir, "boot-counter"), new File(dir, "agent-config"),
            new CommandProcessor(new OctetString(MPv3.createLocalEngineID())));
        this.port = port;
        this.interfaces = interfaces;
    }

    /**
     * Starts the agent
     *
     * @param interfaces ifDescr of the rows of ifTable, ifIndex 1, 2, ...
     * @return the running agent
     * @throws IOException on failure
     */
    public static SnmpAgentPeer start(String... interfaces) throws IOException {
        int port;
        // Binding to port 0 lets the operating system choose a free port; the socket is closed at
        // once so the agent can bind the same port itself.
        try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getByName("0.0.0.0"))) {
            port = socket.getLocalPort();
        }
        File dir = Files.createTempDirectory("snmp-agent").toFile();
        dir.deleteOnExit();
        SnmpAgentPeer agent = new SnmpAgentPeer(dir, port, interfaces);
        // SnmpReceiverTest expects exactly SYS_DESCR as the collected sysDescr.
        agent.setSysDescr(new OctetString(SYS_DESCR));
        agent.init();
        agent.loadConfig(ImportMode.REPLACE_CREATE);
        agent.finishInit();
        // After run the agent answers requests on the chosen port.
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
        // Listens on all local addresses at the chosen port; the array of a generic type is why
        // the unchecked warning is suppressed.
        transportMappings = new TransportMapping[] {new DefaultUdpTransportMapping(new UdpAddress("0.0.0.0/" + port))};
    }

    @Override
    protected void registerManagedObjects() {
        // A single integer sub-index, so a row's index OID is just its ifIndex value.
        MOTableIndex index = new MOTableIndex(new MOTableSubIndex[] {new MOTableSubIndex(SMIConstants.SYNTAX_INTEGER)});
        MOColumn<?>[] columns = {
            new MOColumn<>(1, SMIConstants.SYNTAX_INTEGER, MOAccessImpl.ACCESS_READ_ONLY),
            new MOColumn<>(2, SMIConstants.SYNTAX_OCTET_STRING, MOAccessImpl.ACCESS_READ_ONLY)
        };
        DefaultMOTable<DefaultMOMutableRow2PC, MOColumn, org.snmp4j.agent.mo.DefaultMOMutableTableModel<DefaultMOMutableRow2PC>> ifTable =
            new DefaultMOTable<>(IF_ENTRY, index, columns);
        // Row i gets index i + 1 and columns ifIndex = i + 1 and ifDescr = interfaces[i];
        // start("a", "b") gives rows 1 "a" and 2 "b".
        for (int i = 0; i < interfaces.length; i++) {
            ifTable.addRow(new DefaultMOMutableRow2PC(new OID(new int[] {i + 1}),
                new Variable[] {new Integer32(i + 1), new OctetString(interfaces[i])}));
        }
        try {
            // A null context registers the table in the default context. A clash with an already
            // registered object fails start with an IllegalStateException.
            server.register(ifTable, null);
        } catch (org.snmp4j.agent.DuplicateRegistrationException e) {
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
        // v2c and v1 requests under security name "cpublic", which addCommunities gives to
        // community COMMUNITY, both join group "v2group".
        vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, new OctetString("cpublic"), new OctetString("v2group"),
            StorageType.nonVolatile);
        vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv1, new OctetString("cpublic"), new OctetString("v2group"),
            StorageType.nonVolatile);
        // The group may read fullReadView without authentication or privacy; the empty
        // OctetStrings leave it no write or notify view.
        vacm.addAccess(new OctetString("v2group"), new OctetString(), SecurityModel.SECURITY_MODEL_ANY,
            SecurityLevel.NOAUTH_NOPRIV, MutableVACM.VACM_MATCH_EXACT, new OctetString("fullReadView"),
            new OctetString(), new OctetString(), StorageType.nonVolatile);
        // Subtree 1.3 holds both the system group and ifTable, so every object the tests read is
        // in the view.
        vacm.addViewTreeFamily(new OctetString("fullReadView"), new OID("1.3"), new OctetString(),
            VacmMIB.vacmViewIncluded, StorageType.nonVolatile);
    }

    @Override
    protected void addCommunities(SnmpCommunityMIB communityMIB) {
        // Maps community string COMMUNITY to security name "cpublic", the name the groups in
        // addViews use, in this agent's context engine ID and the default context.
        communityMIB.addSnmpCommunityEntry(new OctetString("public2public"), new OctetString(COMMUNITY),
            new OctetString("cpublic"), agent.getContextEngineID(), new OctetString(), new OctetString(),
            StorageType.nonVolatile);
    }
}
