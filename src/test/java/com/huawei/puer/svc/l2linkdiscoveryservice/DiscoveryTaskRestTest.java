/*
 * Starts the program once for the class through L2LinkProgram with extra classes, among them the
 * Inventory configuration. It then drives each discovery task type over REST and reads or seeds
 * the database directly through a JdbcTemplate on the program's DataSource. The data tests call
 * clearIpLinkNes first and then add their network elements through the resource discovery REST
 * call. They insert ports, ARP, MAC and user rows by SQL, start a task and poll its status every
 * 100 ms until finished. They check the resulting links over REST or SQL and clear the iplt- rows
 * again in a finally block. The remaining tests cover task creation, deletion, the clear sweeps
 * and refused requests.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import com.huawei.nce.analyzer.impl.MeDetailResouceDelegateImpl;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.impl.MeDetailDao;
import com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.service.MeDetailService;
import com.huawei.nce.analyzer.service.MeDetailResouce;
import com.huawei.nce.analyzer.resdiscovery.SnmpDevice;
import com.huawei.neresmgmt.standin.NeCommuParamService;
import com.huawei.pmeresmgmt.standin.PmeResMgmtService;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.misara.cbb.common.util.SysEnvironment;

import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OctetString;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The discovery tasks of the IP link, L2 link, dynamic collection and service path services over
 * REST, driven as the discovery scheduler drives them: create (the answer is the task's path), read
 * the status, start, delete.
 */
class DiscoveryTaskRestTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Posted to create most tasks; the nes it names are me-a and me-b, not the iplt- elements the
     * data tests seed.
     */
    private static final String BODY = "{\"nes\":[\"me-a\",\"me-b\"],\"algorithm\":\"DCN\",\"wholeNetRange\":false}";

    private static L2LinkProgram program;

    @BeforeAll
    static void startProgram() throws Exception {
        // The classes passed here are started with the program; Inventory builds the
        // network-element DAO and service beans and scans the ID generator package.
        program = L2LinkProgram.start(Inventory.class, MeDetailResouce.class, MeDetailResouceDelegateImpl.class,
            PmeResMgmtService.class, NeCommuParamService.class);
    }

    /**
     * The network elements' service of the resource discovery as its configuration makes it
     * (ResDiscoveryConfiguration), and the ID generator service.
     */
    @Configuration
    @ComponentScan("com.huawei.puer.svc.idgenservice")
    static class Inventory {
        @Bean
        MeDetailDao meDetailDao() {
            return new MeDetailDao();
        }

        @Bean
        MeDetailService meDetailService(MeDetailDao dao) {
            // The service gets the DAO bean by setter before it is handed to the context.
            MeDetailService service = new MeDetailService();
            service.setMeDetailDao(dao);
            return service;
        }
    }

    @AfterAll
    static void stopProgram() throws Exception {
        if (program != null) {
            program.stop();
        }
    }

    private static String status(String task) throws Exception {
        // task is the path returned on creation, so it is used directly as the URL path; the
        // answer's status field is returned as text.
        return JSON.readTree(program.send("GET", task + "/status", null).body()).get("status").asText();
    }

    @Test
    void anIpLinkTaskIsCreatedStartedAndDeleted() throws Exception {
        HttpResponse<String> created = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY);
        assertEquals(200, created.statusCode(), created.body());
        String task = created.body();
        // The creation answer is the task's full REST path, ending in an ID of letters, digits,
        // underscore or dash.
        assertTrue(task.matches("/rest/svc/iplinkdscv/v2/tasks/[A-Za-z0-9_-]+"), task);
        assertEquals("waiting", status(task));

        HttpResponse<String> started = program.send("PUT", task + "/status/startup", null);

        assertEquals(200, started.statusCode(), started.body());
        // After startup the status has left waiting, whether the task is still running or has
        // already finished.
        assertNotEquals("waiting", status(task));
        assertEquals(200, program.send("DELETE", task, null).statusCode());
        // Once the task is deleted, reading its status answers 404.
        assertEquals(404, program.send("GET", task + "/status", null).statusCode());
    }

    /**
     * A finished IP link task whose status reads running again, as when its worker ends without
     * writing its last status, is marked failed by the clear once it has timed out (ten unchanged
     * sweeps after the first), instead of waiting for that ended worker for ever.
     */
    @Test
    void anIpLinkTaskLeftRunningByAnEndedWorkerIsMarkedFailedByTheClear() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        String task = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY).body();
        program.send("PUT", task + "/status/startup", null);
        for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
            Thread.sleep(100);
        }
        assertEquals("finished", status(task));
        // The task ID is the last path segment, e.g. .../tasks/abc gives abc; only that task's
        // status row has finished replaced by running.
        db.update("UPDATE tbl_kvp SET k_val = REPLACE(k_val, '\"finished\"', '\"running\"') WHERE k_taskid = ?"
            + " AND k_key = 'status'", task.substring(task.lastIndexOf('/') + 1));
        assertEquals("running", status(task));

        // Twelve sweeps: the first records the state, ten more unchanged ones reach the timeout,
        // and one is spare.
        for (int sweep = 0; sweep < 12; sweep++) {
            program.send("POST", "/rest/svc/iplinkdscv/v2/crons/clear", null);
        }

        assertEquals("error", status(task));
        program.send("DELETE", task, null);
    }

    @Test
    void anIpLinkTaskLinksTheFacingPortsWhoseArpTablesHoldEachOtherAndNoPairWithoutArp() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        // The second octet is random from 100 to 249 (nextInt(150) gives 0 to 149), e.g. 10.137.,
        // so each run uses different addresses.
        String net = "10." + (100 + new Random().nextInt(150)) + ".";
        String nes = "{\"objects\":[" + ne("a") + "," + ne("b") + "," + ne("c") + "]}";
        // The resource discovery call answers with the number of elements it added, here 3.
        assertEquals("3", program.send("POST", "/rest/resdiscoveryservice/v1/me", nes).body());
        // a's first port faces b's, a's second port faces c's; only a and b hold each other in ARP.
        port(db, "a1", "a", "GE0/0/1", net + "1.1", "1000", "00e0-fc01-0a01");
        // b1 reports 10000 while a1 reports 1000; the link checked below is expected with speed
        // 1000.
        port(db, "b1", "b", "GE0/0/1", net + "1.2", "10000", "00e0-fc01-0b01");
        port(db, "a2", "a", "GE0/0/2", net + "2.1", "1000", "00e0-fc01-0a02");
        port(db, "c1", "c", "GE0/0/3", net + "2.2", "1000", "00e0-fc01-0c01");
        // Each ARP row sits on the port it names and holds the other end's MAC and IP. a1 holds
        // b1's and b1 holds a1's, while a2 and c1 share a /30 segment but have no ARP rows.
        db.update("INSERT INTO tbl_inv_arp (uuid, meid, portname, mac_address, ip_addr, portid) VALUES"
            + " ('iplt-arp-a', 'iplt-a', 'GE0/0/1', '00e0-fc01-0b01', ?, 'iplt-a1'),"
            + " ('iplt-arp-b', 'iplt-b', 'GE0/0/1', '00e0-fc01-0a01', ?, 'iplt-b1')", net + "1.2", net + "1.1");
        try {
            // The task runs twice and exactly one link must exist afterwards, so a second run must
            // not add a second copy.
            for (int run = 0; run < 2; run++) {
                String task = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY).body();
                program.send("PUT", task + "/status/startup", null);
                for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
                    Thread.sleep(100);
                }
                assertEquals("finished", status(task));
                program.send("DELETE", task, null);
            }

            // The filter is URL-encoded JSON listing the three elements as A ends; the answer's
            // field names come back in upper case.
            JsonNode links = JSON.readTree(program.send("GET", "/rest/svc/l2linkdscv/v2/topolinks/normalLink?fields="
                + "showname,aend,zend,speed,linktype&filter=" + URLEncoder.encode("{\"aendme\":[\"iplt-a\",\"iplt-b\","
                + "\"iplt-c\"]}", StandardCharsets.UTF_8), null).body());
            assertEquals(1, links.size(), links.toString());
            // The show name is the A element's show name with its port, a dash, then the Z
            // element's show name with its port.
            assertEquals("PE-iplt-a(GE0/0/1)-PE-iplt-b(GE0/0/1)", links.get(0).get("SHOWNAME").asText());
            assertEquals("iplt-a1", links.get(0).get("AEND").asText());
            assertEquals("iplt-b1", links.get(0).get("ZEND").asText());
            assertEquals("1000", links.get(0).get("SPEED").asText());
            assertEquals("IPLink", links.get(0).get("LINKTYPE").asText());
        } finally {
            clearIpLinkNes(db);
        }
    }

    @Test
    void anIpLinkTaskKeepsItsLinkBesideTheAbnormalLinksOfAPortFacingTwoOthers() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        String net = "10." + (100 + new Random().nextInt(150)) + ".";
        String nes = "{\"objects\":[" + ne("a") + "," + ne("b") + "," + ne("c") + "," + ne("d") + "]}";
        assertEquals("4", program.send("POST", "/rest/resdiscoveryservice/v1/me", nes).body());
        // a's first port faces b's; a's second port and the ports of c and d share one segment, and
        // a's second port holds both in ARP: a point-to-multipoint port, so its two links are abnormal.
        port(db, "a1", "a", "GE0/0/1", net + "1.1", "1000", "00e0-fc01-0a01");
        // Unlike the case above, both ends report 1000 here.
        port(db, "b1", "b", "GE0/0/1", net + "1.2", "1000", "00e0-fc01-0b01");
        port(db, "a2", "a", "GE0/0/2", net + "2.1", "1000", "00e0-fc01-0a02");
        port(db, "c1", "c", "GE0/0/3", net + "2.2", "1000", "00e0-fc01-0c01");
        port(db, "d1", "d", "GE0/0/4", net + "2.3", "1000", "00e0-fc01-0d01");
        // A /29 mask puts x.2.1, x.2.2 and x.2.3 in one eight-address segment, where the /30 set
        // by port would leave x.2.3 out.
        db.update("UPDATE tbl_inv_interface SET subnetmask = '255.255.255.248' WHERE uuid IN ('iplt-a2', 'iplt-c1',"
            + " 'iplt-d1')");
        // a2 holds both c1 and d1 in ARP and each of them holds a2, so a2 faces two peers at once.
        db.update("INSERT INTO tbl_inv_arp (uuid, meid, portname, mac_address, ip_addr, portid) VALUES"
            + " ('iplt-arp-a', 'iplt-a', 'GE0/0/1', '00e0-fc01-0b01', ?, 'iplt-a1'),"
            + " ('iplt-arp-b', 'iplt-b', 'GE0/0/1', '00e0-fc01-0a01', ?, 'iplt-b1'),"
            + " ('iplt-arp-ac', 'iplt-a', 'GE0/0/2', '00e0-fc01-0c01', ?, 'iplt-a2'),"
            + " ('iplt-arp-ad', 'iplt-a', 'GE0/0/2', '00e0-fc01-0d01', ?, 'iplt-a2'),"
            + " ('iplt-arp-c', 'iplt-c', 'GE0/0/3', '00e0-fc01-0a02', ?, 'iplt-c1'),"
            + " ('iplt-arp-d', 'iplt-d', 'GE0/0/4', '00e0-fc01-0a02', ?, 'iplt-d1')",
            net + "1.2", net + "1.1", net + "2.2", net + "2.3", net + "2.1", net + "2.1");
        try {
            String task = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY).body();
            program.send("PUT", task + "/status/startup", null);
            for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
                Thread.sleep(100);
            }
            assertEquals("finished", status(task));
            program.send("DELETE", task, null);

            // Only the a1 link remains in the normal link table.
            assertEquals(List.of("iplt-a1"), db.queryForList("SELECT aend FROM tbl_inv_topologylink"
                + " WHERE aendme LIKE 'iplt-%'", String.class));
            // Both of a2's links are stored as abnormal with a2 as their A end.
            assertEquals(List.of("iplt-a2", "iplt-a2"), db.queryForList("SELECT aend FROM"
                + " tbl_inv_abnormaltopologylink WHERE aendme LIKE 'iplt-%'", String.class));
        } finally {
            clearIpLinkNes(db);
        }
    }

    /**
     * The LLDP and dynamic collection jobs look a port up by the name its device reports
     * (InventoryDao), and such a name may hold a quote.
     */
    @Test
    void aPortIsFoundByTheNameItsDeviceReportsEvenWithAQuote() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        // The IP is null, so the port has no address; its name contains a single quote, which the
        // lookup must take as text.
        port(db, "q1", "q", "GE0/0/1 to Bob's switch", null, "1000", "00e0-fc01-0e01");
        try {
            // The DAO is called directly from the program's context, not over REST.
            Port port = program.context.getBean(InventoryDao.class).queryPortByMeIDAndPortName("iplt-q",
                "GE0/0/1 to Bob's switch");

            assertEquals("iplt-q1", port.getUuid());
        } finally {
            clearIpLinkNes(db);
        }
    }

    @Test
    void anL2LinkTaskLinksTheSwitchPortsOnWhichEachLearnedTheOthersVlanifMac() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        String net = "10." + (100 + new Random().nextInt(150)) + ".";
        // Two switches with role LSW; the answer is the count added, here 2.
        assertEquals("2", program.send("POST", "/rest/resdiscoveryservice/v1/me", "{\"objects\":[{\"resId\":"
            + "\"iplt-lsw1\",\"showName\":\"LSW-1\",\"osRoleName\":\"LSW\"},{\"resId\":\"iplt-lsw2\",\"showName\":"
            + "\"LSW-2\",\"osRoleName\":\"LSW\"}]}").body());
        // Each switch's VLANIF 100 faces the other's; each learned the other's VLANIF MAC on a GE port.
        db.update("INSERT INTO tbl_inv_interface (uuid, meid, ifindex, tptype, showname, ifphysaddress, operstatus,"
            + " ipaddress, subnetmask, vlanid) VALUES"
            + " ('iplt-lsw1-vif', 'iplt-lsw1', '100', '136', 'Vlanif100', '00e0-fc09-0001', '1', ?, '255.255.255.252', '100'),"
            + " ('iplt-lsw1-ge', 'iplt-lsw1', '11', '6', 'GE0/0/1', '00e0-fc09-0011', '1', NULL, NULL, NULL),"
            + " ('iplt-lsw2-vif', 'iplt-lsw2', '100', '136', 'Vlanif100', '00e0-fc09-0002', '1', ?, '255.255.255.252', '100'),"
            + " ('iplt-lsw2-ge', 'iplt-lsw2', '12', '6', 'GE0/0/2', '00e0-fc09-0012', '1', NULL, NULL, NULL)",
            net + "9.1", net + "9.2");
        // Each switch learned the other's VLANIF MAC in VLAN 100 on its GE port: lsw1 learned
        // 00e0-fc09-0002 on GE0/0/1, lsw2 learned 00e0-fc09-0001 on GE0/0/2.
        db.update("INSERT INTO tbl_inv_lswvlanandmac (uuid, meid, mac_address, vlanid, portname, portid) VALUES"
            + " ('iplt-mac1', 'iplt-lsw1', '00e0-fc09-0002', '100', 'GE0/0/1', 'iplt-lsw1-ge'),"
            + " ('iplt-mac2', 'iplt-lsw2', '00e0-fc09-0001', '100', 'GE0/0/2', 'iplt-lsw2-ge')");
        try {
            String task = program.send("POST", "/rest/svc/l2linkdscv/v2/tasks", BODY).body();
            program.send("PUT", task + "/status/startup", null);
            for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
                Thread.sleep(100);
            }
            assertEquals("finished", status(task));

            JsonNode links = JSON.readTree(program.send("GET", "/rest/svc/l2linkdscv/v2/topolinks/normalLink?fields="
                + "showname,aend,zend,owner&filter=" + URLEncoder.encode("{\"aendme\":[\"iplt-lsw1\",\"iplt-lsw2\"]}",
                StandardCharsets.UTF_8), null).body());
            // One link is expected between the two GE ports, not between the VLANIF interfaces.
            assertEquals(1, links.size(), links.toString());
            assertEquals("LSW-1(GE0/0/1)-LSW-2(GE0/0/2)", links.get(0).get("SHOWNAME").asText());
            assertEquals("iplt-lsw1-ge", links.get(0).get("AEND").asText());
            assertEquals("iplt-lsw2-ge", links.get(0).get("ZEND").asText());
            // Links written by this task carry owner l2linkdscv-lsw.
            assertEquals("l2linkdscv-lsw", links.get(0).get("OWNER").asText());
        } finally {
            clearIpLinkNes(db);
        }
    }

    @Test
    void aServicePathTaskLinksEachSwitchUplinkToThePortBelowWhichItsUsersMacsWereLearned() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        // The net context names BRAS as the service gateway type, the role given to iplt-g below.
        program.send("PUT", "/rest/svc/l2linkdscv/v2/configs/netcontext", "{\"serviceGatewayType\":\"BRAS\"}");
        assertEquals("3", program.send("POST", "/rest/resdiscoveryservice/v1/me", "{\"objects\":[{\"resId\":"
            + "\"iplt-g\",\"showName\":\"BRAS-G\",\"osRoleName\":\"BRAS\"},{\"resId\":\"iplt-s1\",\"showName\":"
            + "\"LSW-S1\",\"osRoleName\":\"LSW\"},{\"resId\":\"iplt-s2\",\"showName\":\"LSW-S2\",\"osRoleName\":"
            + "\"LSW\"}]}").body());
        // The gateway's port holds users u1 and u2; S1 learned the gateway MAC on its uplink, u1 on GE0/0/2
        // and u2 on GE0/0/3; S2 learned the gateway MAC on its uplink and u1 below it.
        db.update("INSERT INTO tbl_inv_interface (uuid, meid, ifindex, tptype, showname, ifphysaddress) VALUES"
            + " ('iplt-g1', 'iplt-g', '1', '6', 'GE1/0/1', '00e0-fc0a-0001'),"
            + " ('iplt-s1u', 'iplt-s1', '1', '6', 'GE0/0/1', '00e0-fc0b-0001'),"
            + " ('iplt-s1d', 'iplt-s1', '2', '6', 'GE0/0/2', '00e0-fc0b-0002'),"
            + " ('iplt-s1d2', 'iplt-s1', '3', '6', 'GE0/0/3', '00e0-fc0b-0003'),"
            + " ('iplt-s2u', 'iplt-s2', '1', '6', 'GE0/0/1', '00e0-fc0c-0001'),"
            + " ('iplt-s2d', 'iplt-s2', '2', '6', 'GE0/0/2', '00e0-fc0c-0002')");
        // Users u1 and u2 are both on the gateway port iplt-g1 in VLAN 100.
        db.update("INSERT INTO tbl_inv_infuser (uuid, meid, portname, username, mac_address, vlanid, portid) VALUES"
            + " ('iplt-u1', 'iplt-g', 'GE1/0/1', 'u1', '0011-2233-4401', '100', 'iplt-g1'),"
            + " ('iplt-u2', 'iplt-g', 'GE1/0/1', 'u2', '0011-2233-4402', '100', 'iplt-g1')");
        db.update("INSERT INTO tbl_inv_lswvlanandmac (uuid, meid, mac_address, vlanid, portname, portid) VALUES"
            + " ('iplt-sm1', 'iplt-s1', '00e0-fc0a-0001', '100', 'GE0/0/1', 'iplt-s1u'),"
            + " ('iplt-sm2', 'iplt-s1', '0011-2233-4401', '100', 'GE0/0/2', 'iplt-s1d'),"
            + " ('iplt-sm3', 'iplt-s1', '0011-2233-4402', '100', 'GE0/0/3', 'iplt-s1d2'),"
            + " ('iplt-sm4', 'iplt-s2', '00e0-fc0a-0001', '100', 'GE0/0/1', 'iplt-s2u'),"
            + " ('iplt-sm5', 'iplt-s2', '0011-2233-4401', '100', 'GE0/0/2', 'iplt-s2d')");
        try {
            String task = program.send("POST", "/rest/svc/srvpathdscv/v2/tasks", BODY).body();
            program.send("PUT", task + "/status/startup", null);
            for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
                Thread.sleep(100);
            }
            assertEquals("finished", status(task));

            JsonNode links = JSON.readTree(program.send("GET", "/rest/svc/l2linkdscv/v2/topolinks/normalLink?fields="
                + "showname,owner&filter=" + URLEncoder.encode("{\"aendme\":[\"iplt-g\",\"iplt-s1\",\"iplt-s2\"]}",
                StandardCharsets.UTF_8), null).body());
            // A sorted set of show name plus owner makes the check ignore the answer's order and
            // any duplicate entries.
            Set<String> names = new TreeSet<>();
            links.forEach(link -> names.add(link.get("SHOWNAME").asText() + " " + link.get("OWNER").asText()));
            // S1 learned the gateway MAC on s1u, so s1u links to g1. S2 learned the gateway MAC on
            // s2u and u1, whom S1 learned on s1d, so S2's uplink links below S1's GE0/0/2. S1's
            // GE0/0/3, holding only u2, gets no link.
            assertEquals(Set.of("BRAS-G(GE1/0/1)-LSW-S1(GE0/0/1) l2linkdscv-srvpath",
                "LSW-S1(GE0/0/2)-LSW-S2(GE0/0/1) l2linkdscv-srvpath"), names);
        } finally {
            clearIpLinkNes(db);
        }
    }

    @Test
    void aDynamicCollectionStoresTheCollectedPortsAndTheMacsEachSwitchLearnedOnThem() throws Exception {
        JdbcTemplate db = new JdbcTemplate(program.context.getBean(DataSource.class));
        clearIpLinkNes(db);
        // The resource collection's interface file, and two switches whose bridges learned MACs on them.
        Path ports = Paths.get(SysEnvironment.getVarPath(), "collectdata", "Interface", "iplt-dc.csv");
        // The Interface directory under the collection data path may not exist yet.
        Files.createDirectories(ports.getParent());
        // Header, then one row per switch port: ifIndex 11 on dc1 and 12 on dc2, the indexes the
        // SNMP devices report, with IP and mask left empty.
        Files.write(ports, ("resId,meId,showName,ifName,ifIndex,tpType,ifPhysAddress,ipAddress,subnetMask,ifSpeed,"
            + "source,operStatus\niplt-dc1-ge,iplt-dc1,GigabitEthernet0/0/1,GigabitEthernet0/0/1,11,6,00e0-fc0d-0011,,,"
            + "1000,discovery,1\niplt-dc2-ge,iplt-dc2,GigabitEthernet0/0/2,GigabitEthernet0/0/2,12,6,00e0-fc0d-0012,,,"
            + "1000,discovery,1\n").getBytes(StandardCharsets.UTF_8));
        // Index VLAN.MAC in decimal bytes: 100.0.224.252.13.0.2 is VLAN 100 with 00e0-fc0d-0002
        // (dc2's MAC), 100.0.17.34.51.68.1 is VLAN 100 with 0011-2233-4401, and
        // 200.0.224.252.13.0.1 is VLAN 200 with dc1's 00e0-fc0d-0001.
        try (SnmpDevice sw1 = lsw("GigabitEthernet0/0/1", 11, "100.0.224.252.13.0.2", "100.0.17.34.51.68.1");
            SnmpDevice sw2 = lsw("GigabitEthernet0/0/2", 12, "200.0.224.252.13.0.1")) {
            assertEquals("2", program.send("POST", "/rest/resdiscoveryservice/v1/me", "{\"objects\":[{\"resId\":"
                + "\"iplt-dc1\",\"showName\":\"LSW-1\",\"osRoleName\":\"LSW\",\"ipAddr\":\"127.0.0.1\",\"macAddress\":\"00e0-fc0d-0001\"},"
                + "{\"resId\":\"iplt-dc2\",\"showName\":\"LSW-2\",\"osRoleName\":\"LSW\",\"ipAddr\":\"127.0.0.1\",\"macAddress\":"
                + "\"00e0-fc0d-0002\"}]}").body());
            // Each element's SNMP parameters point to its own device's port with community
            // dc-read.
            program.send("POST", "/rest/neresmgmtservice/v1/necommuparams", "{\"neCommuParams\":[" + snmp("iplt-dc1", sw1)
                + "," + snmp("iplt-dc2", sw2) + "]}");

            String task = program.send("POST", "/rest/svc/dynamiccollect/v2/tasks",
                "{\"nes\":[\"iplt-dc1\",\"iplt-dc2\"],\"algorithm\":\"DCN\",\"wholeNetRange\":false}").body();
            program.send("PUT", task + "/status/startup", null);
            for (int i = 0; i < 100 && !"finished".equals(status(task)); i++) {
                Thread.sleep(100);
            }
            // The task is deleted only after the check, so a failed run leaves it for inspection.
            assertEquals("finished", status(task));
            program.send("DELETE", task, null);

            assertEquals(List.of("iplt-dc1-ge GigabitEthernet0/0/1", "iplt-dc2-ge GigabitEthernet0/0/2"), db.queryForList(
                "SELECT CONCAT(uuid, ' ', showname) FROM tbl_inv_interface WHERE meid LIKE 'iplt-dc%' ORDER BY uuid",
                String.class));
            // ORDER BY 1 sorts on the joined string, so for dc1 the row with 0011-2233-4401 comes
            // before the one with 00e0-fc0d-0002.
            assertEquals(List.of("iplt-dc1 iplt-dc1-ge 100 0011-2233-4401", "iplt-dc1 iplt-dc1-ge 100 00e0-fc0d-0002",
                "iplt-dc2 iplt-dc2-ge 200 00e0-fc0d-0001"), db.queryForList("SELECT CONCAT(meid, ' ', portid, ' ', vlanid,"
                + " ' ', mac_address) FROM tbl_inv_lswvlanandmac WHERE meid LIKE 'iplt-dc%' ORDER BY 1", String.class));
        } finally {
            // Deletes the file and the Interface directory, then tries collectdata; File.delete
            // leaves that directory in place if anything else is in it.
            Files.delete(ports);
            Files.delete(ports.getParent());
            ports.getParent().getParent().toFile().delete();
            // Communication parameters are removed over REST. The MAC rows are deleted by meid
            // because clearIpLinkNes matches that table only by uuid, and collected rows need not
            // carry the iplt- prefix.
            program.send("DELETE", "/rest/neresmgmtservice/v1/necommuparams?resids=iplt-dc1,iplt-dc2", null);
            db.update("DELETE FROM tbl_inv_lswvlanandmac WHERE meid LIKE 'iplt-%'");
            clearIpLinkNes(db);
        }
    }

    /**
     * A switch on this machine over SNMP: the given MACs (Q-BRIDGE-MIB index VLAN.MAC) learned
     * on bridge port 1, which is the interface of the given index and name.
     */
    private static SnmpDevice lsw(String ifName, int ifIndex, String... fdbIndexes) throws Exception {
        // Bridge port 1 maps to ifIndex through dot1dBasePortIfIndex, and ifName at that index
        // gives the name, e.g. ifIndex 11 adds 1.3.6.1.2.1.31.1.1.1.1.11 holding
        // GigabitEthernet0/0/1.
        SnmpDevice device = new SnmpDevice("dc-read", "S5700", "1.3.6.1.4.1.2011.2.23.1", ifName)
            .with("1.3.6.1.2.1.17.1.4.1.2.1", new Integer32(ifIndex))
            .with("1.3.6.1.2.1.31.1.1.1.1." + ifIndex, new OctetString(ifName));
        for (String index : fdbIndexes) {
            // Each dot1qTpFdbPort value 1 is the bridge port, tying every MAC to port 1 above.
            device.with("1.3.6.1.2.1.17.7.1.2.2.1.2." + index, new Integer32(1));
        }
        return device;
    }

    private static String snmp(String ne, SnmpDevice device) {
        return "{\"neResId\":\"" + ne + "\",\"commuParamType\":\"SNMP\",\"commuParamContent\":{\"hostIp\":"
            + "\"127.0.0.1\",\"port\":" + device.port() + ",\"community\":\"dc-read\",\"version\":\"V2C\"}}";
    }

    private static String ne(String name) {
        // ne("a") gives resId iplt-a, show name PE-iplt-a and role PE, from which the expected
        // link show names are built.
        return "{\"resId\":\"iplt-" + name + "\",\"showName\":\"PE-iplt-" + name + "\",\"osRoleName\":\"PE\"}";
    }

    private static void port(JdbcTemplate db, String id, String ne, String name, String ip, String speed, String mac) {
        db.update("INSERT INTO tbl_inv_interface (uuid, meid, tptype, showname, ifspeed, ifphysaddress, source,"
            + " ipaddress, subnetmask) VALUES (?, ?, '6', ?, ?, ?, 'discovery', ?, '255.255.255.252')", "iplt-" + id,
            "iplt-" + ne, name, speed, mac, ip);
    }

    private static void clearIpLinkNes(JdbcTemplate db) {
        // Deletes the iplt- rows of each table, links by their A-end element; tests call it both
        // before seeding and in finally, so rows from a failed earlier run are gone too.
        db.update("DELETE FROM me_detail WHERE resId LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_interface WHERE uuid LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_arp WHERE uuid LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_infuser WHERE uuid LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_lswvlanandmac WHERE uuid LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_topologylink WHERE aendme LIKE 'iplt-%'");
        db.update("DELETE FROM tbl_inv_abnormaltopologylink WHERE aendme LIKE 'iplt-%'");
    }

    @Test
    void l2LinkDynamicCollectionAndServicePathTasksAreCreatedWaitingAndDeleted() throws Exception {
        // The same create, read and delete steps run against each of the three task roots.
        for (String root : new String[] {"/rest/svc/l2linkdscv/v2", "/rest/svc/dynamiccollect/v2",
            "/rest/svc/srvpathdscv/v2"}) {
            HttpResponse<String> created = program.send("POST", root + "/tasks", BODY);
            assertEquals(200, created.statusCode(), created.body());
            String task = created.body();
            assertTrue(task.startsWith(root + "/tasks/"), task);
            // A created task of each type waits until it is started.
            assertEquals("waiting", status(task), task);

            assertEquals(200, program.send("DELETE", task, null).statusCode(), task);
            assertEquals(404, program.send("GET", task + "/status", null).statusCode(), task);
        }
    }

    @Test
    void aDynamicCollectionTaskLeftWaitingIsDeletedByTheClearAfter144UnchangedSweeps() throws Exception {
        String task = program.send("POST", "/rest/svc/dynamiccollect/v2/tasks", BODY).body();
        // The first sweep records the task's update time; each later one counts it as unchanged.
        for (int sweep = 0; sweep < 145; sweep++) {
            // 145 sweeps: the first records the update time, and the 144 after it count as
            // unchanged.
            program.send("POST", "/rest/svc/dynamiccollect/v2/crons/clear", null);
        }

        assertEquals(404, program.send("GET", task + "/status", null).statusCode(), task);
    }

    @Test
    void anIpLinkTaskIdOrPositionThatIsNoIdIsRefusedAsBadRequest() throws Exception {
        String task = program.send("POST", "/rest/svc/iplinkdscv/v2/tasks", BODY).body();

        // not%20an%20id decodes to an ID with spaces, which the task ID pattern checked above does
        // not allow.
        HttpResponse<String> badId = program.send("PUT", "/rest/svc/iplinkdscv/v2/tasks/not%20an%20id/status/startup",
            null);
        // A negative position in the status query is refused with the same code 1000006.
        HttpResponse<String> badPosition = program.send("GET", task + "/status?position=-1", null);

        assertEquals(400, badId.statusCode(), badId.body());
        assertEquals("1000006", JSON.readTree(badId.body()).get("code").asText());
        assertEquals(400, badPosition.statusCode(), badPosition.body());
        assertEquals("1000006", JSON.readTree(badPosition.body()).get("code").asText());
        // Neither refused request touched the real task, which is still waiting.
        assertEquals("waiting", status(task));
        program.send("DELETE", task, null);
    }

    @Test
    void aTableRefreshForAnUnknownResourceIsRefused() throws Exception {
        // Unknown is not a resource type the table refresh accepts; the refusal answers 500 and
        // names the type in its message.
        HttpResponse<String> rsp = program.send("PUT", "/rest/svc/l2linkdscv/v2/topoinv/Unknown/me-a", "[]");

        assertEquals(500, rsp.statusCode(), rsp.body());
        JsonNode error = JSON.readTree(rsp.body());
        assertTrue(error.get("message").asText().contains("Unsupported resType Unknown"), rsp.body());
    }
}
