/*
 * Checks that port performance asked for by FDN comes back keyed by the caller's own interface
 * ids. It checks this once over REST and once directly on the port manager bean from two threads.
 * A one-time setup inserts one live interface row for each of the two FDNs, creating the table
 * first if it is absent. Teardown reads the madeTable flag that setup left to decide whether to
 * drop the table or delete just those two rows. Both tests share the single running program
 * returned by Idn5gProgram.get().
 */
package com.huawei.cloudsop.anlyidn5gservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;
import com.huawei.cloudsop.anlyidn5gservice.model.PortRequest;
import com.huawei.cloudsop.anlyidn5gservice.model.TimeQuato;
import com.huawei.cloudsop.anlyidn5gservice.perfport.PerfPortManager;

import java.net.http.HttpResponse;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Port performance for other services: the caller names its ports by FDN (the interface's rssUuid
 * in the domain inventory) and gets the answer keyed by its own interface ids. The domain
 * interface table is built by the inventory collector service at run time; the test makes it, with
 * the columns the query reads, when it is not there.
 */
class PerfOLAPInnerServiceTest {
    /**
     * The nanoTime suffix makes the FDN unique to this run, so the rssUuid lookup and the teardown
     * delete touch only this class's row.
     */
    private static final String FDN = "fdn-" + System.nanoTime();

    /**
     * A second, distinct FDN so that each thread in the concurrent test maps its own interface.
     */
    private static final String OTHER_FDN = FDN + "-other";

    private static Idn5gProgram program;

    /**
     * This is true only when setup created the table, and it tells clear whether to drop the whole
     * table or leave other rows in place.
     */
    private static boolean madeTable;

    @BeforeAll
    static void interfaceRow() throws Exception {
        program = Idn5gProgram.get();
        JdbcTemplate jdbc = program.jdbc();
        // The count is taken in the current database's information_schema, and a null or zero
        // count is read as the table being absent.
        Integer tables = jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = "
            + "DATABASE() AND table_name = 'tbl_domain_inv_interface'", Integer.class);
        if (tables == null || tables == 0) {
            jdbc.execute("CREATE TABLE tbl_domain_inv_interface (res_ins_id BIGINT NOT NULL, begin_time BIGINT NOT "
                + "NULL, end_time BIGINT NOT NULL, update_time BIGINT NOT NULL, status SMALLINT NOT NULL, name "
                + "NVARCHAR(255), portType NVARCHAR(255), isSubLTP NVARCHAR(255), parentId NVARCHAR(255), "
                + "MobileCarrier_FDNID NVARCHAR(255), rssUuid NVARCHAR(255), PRIMARY KEY (res_ins_id, begin_time))");
            madeTable = true;
        }
        // Each row gets begin_time 1 and end_time Long.MAX_VALUE, so it spans any request window
        // from 1 on, and its rssUuid is the FDN that the request names.
        for (String fdn : new String[] {FDN, OTHER_FDN}) {
            jdbc.update("INSERT INTO tbl_domain_inv_interface (res_ins_id, begin_time, end_time, update_time, "
                + "status, name, rssUuid) VALUES (?, 1, ?, 1, 0, 'GE0/0/1', ?)", System.nanoTime(), Long.MAX_VALUE, fdn);
        }
    }

    @AfterAll
    static void clear() {
        JdbcTemplate jdbc = program.jdbc();
        if (madeTable) {
            jdbc.execute("DROP TABLE tbl_domain_inv_interface");
        } else {
            // The table was there before this class ran, so only the two rows inserted here are
            // removed.
            jdbc.update("DELETE FROM tbl_domain_inv_interface WHERE rssUuid IN (?, ?)", FDN, OTHER_FDN);
        }
    }

    @Test
    void answerIsKeyedByTheCallersInterfaceId() throws Exception {
        // The request window from startTime 1 to endTime 2 lies inside the inserted row's span,
        // and infName matches the row's name GE0/0/1.
        HttpResponse<String> rsp = program.call("POST", "/rest/anlyidn5gservice/v1/inner/perfolap/ports",
            "[{\"nodeId\":\"n1\",\"infId\":\"caller-if-1\",\"fdn\":\"" + FDN + "\",\"infName\":\"GE0/0/1\","
                + "\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode ports = Idn5gProgram.json(rsp);
        assertEquals(1, ports.size());
        // With one port requested there must be exactly one key, and it must be the caller's infId
        // rather than the FDN.
        assertTrue(ports.has("caller-if-1"), ports.toString());
    }

    /**
     * Two requests at once, each on its own thread: the second still maps its ids back after the
     * first has finished.
     */
    @Test
    void concurrentRequestsEachMapTheirOwnIdsBack() throws Exception {
        PerfPortManager manager = program.context().getBean(PerfPortManager.class);
        PortRequest first = new PortRequest();
        first.setInfId("caller-if-1");
        first.setFdn(FDN);
        PortRequest second = new PortRequest();
        second.setInfId("caller-if-2");
        second.setFdn(OTHER_FDN);
        ExecutorService firstThread = Executors.newSingleThreadExecutor();
        ExecutorService secondThread = Executors.newSingleThreadExecutor();
        try {
            // Each get() waits, so the order is fixed: first maps, second maps, then first maps
            // back, then second. Each single-thread executor runs a request's map-back on the same
            // thread as its replaceIfId.
            firstThread.submit(() -> manager.replaceIfId(Collections.singletonList(first))).get();
            secondThread.submit(() -> manager.replaceIfId(Collections.singletonList(second))).get();
            // The inner maps are empty because only the outer keys are checked.
            Map<String, Map<String, List<TimeQuato>>> firstRst = firstThread.submit(() -> manager.replaceIfIdBack(
                Collections.singletonMap(first.getInfId(), Collections.emptyMap()))).get();
            Map<String, Map<String, List<TimeQuato>>> secondRst = secondThread.submit(() -> manager.replaceIfIdBack(
                Collections.singletonMap(second.getInfId(), Collections.emptyMap()))).get();
            assertEquals(Collections.singleton("caller-if-1"), firstRst.keySet());
            assertEquals(Collections.singleton("caller-if-2"), secondRst.keySet());
        } finally {
            // The executors are shut down in finally so that their threads end even when an
            // assertion fails.
            firstThread.shutdown();
            secondThread.shutdown();
        }
    }
}
