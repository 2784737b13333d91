package com.huawei.puer.col.nerescollectorservice;

import java.io.File;
import java.io.IOException;

import org.snmp4j.TransportMapping;
import org.snmp4j.agent.BaseAgent;
import org.snmp4j.agent.CommandProcessor;
import org.snmp4j.agent.mo.snmp.SnmpCommunityMIB;
import org.snmp4j.agent.mo.snmp.SnmpNotificationMIB;
import org.snmp4j.agent.mo.snmp.SnmpTargetMIB;
import org.snmp4j.agent.mo.snmp.StorageType;
import org.snmp4j.agent.mo.snmp.VacmMIB;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.USM;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The device on this machine for the SNMP tests: an SNMPv2c agent on 127.0.0.1 that answers the
 * community "public" with its standard MIBs (system group and VACM tables included) readable.
 */
final class TestSnmpAgent extends BaseAgent {
    private final int port;

    TestSnmpAgent(File dir, int port, String sysDescr) {
        // The boot-counter and config files live under dir, so agents given different directories
        // keep separate persistent state.
        super(new File(dir, "boots"), new File(dir, "config"),
            new CommandProcessor(new OctetString(MPv3.createLocalEngineID())));
        this.port = port;
        setSysDescr(new OctetString(sysDescr));
    }

    void begin() throws IOException {
        // init builds the MIBs and calls the add hooks below; finishInit and run must follow in
        // this order before requests are answered.
        init();
        finishInit();
        run();
    }

    @Override
    protected void initTransportMappings() throws IOException {
        // The only transport is UDP on the loopback address; a port that is already taken makes
        // this constructor throw IOException out of init.
        transportMappings = new TransportMapping[] {new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port))};
    }

    @Override
    protected void registerManagedObjects() {
    }

    @Override
    protected void unregisterManagedObjects() {
    }

    @Override
    protected void addUsmUser(USM usm) {
    }

    @Override
    protected void addNotificationTargets(SnmpTargetMIB targetMIB, SnmpNotificationMIB notificationMIB) {
    }

    @Override
    protected void addViews(VacmMIB vacm) {
        // Puts the SNMPv2c security name public into group readers, the name the community row
        // below maps to.
        vacm.addGroup(SecurityModel.SECURITY_MODEL_SNMPv2c, new OctetString("public"), new OctetString("readers"),
            StorageType.nonVolatile);
        // Group readers gets read view all for any security model at noAuthNoPriv, with an exact
        // match on the empty context; its write and notify views are empty names.
        vacm.addAccess(new OctetString("readers"), new OctetString(), SecurityModel.SECURITY_MODEL_ANY,
            SecurityLevel.NOAUTH_NOPRIV, VacmMIB.vacmExactMatch, new OctetString("all"), new OctetString(),
            new OctetString(), StorageType.nonVolatile);
        // View all includes everything under 1.3, so any object the agent holds can be read.
        vacm.addViewTreeFamily(new OctetString("all"), new OID("1.3"), new OctetString(), VacmMIB.vacmViewIncluded,
            StorageType.nonVolatile);
        vacm.addViewTreeFamily(new OctetString("mgmt"), new OID("1.3.6.1.2"), new OctetString(),
            VacmMIB.vacmViewIncluded, StorageType.nonVolatile);
    }

    @Override
    protected void addCommunities(SnmpCommunityMIB communityMIB) {
        // Columns: community public, security name public (matching the VACM group above), this
        // agent's context engine ID, empty context name and transport tag, non-volatile storage,
        // and row status 1 (active).
        Variable[] row = new Variable[] {new OctetString("public"), new OctetString("public"),
            getAgent().getContextEngineID(), new OctetString(), new OctetString(),
            new Integer32(StorageType.nonVolatile), new Integer32(1)};
        // The row is indexed by the entry name public2public as an implied-length sub-index.
        communityMIB.getSnmpCommunityEntry().addRow(
            communityMIB.getSnmpCommunityEntry().createRow(new OctetString("public2public").toSubIndex(true), row));
    }
}
