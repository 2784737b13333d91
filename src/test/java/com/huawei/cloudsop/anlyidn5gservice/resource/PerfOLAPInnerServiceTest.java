package com.huawei.cloudsop.anlyidn5gservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;

import java.net.http.HttpResponse;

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
    private static final String FDN = "fdn-" + System.nanoTime();

    private static Idn5gProgram program;

    private static boolean madeTable;

    @BeforeAll
    static void interfaceRow() throws Exception {
        program = Idn5gProgram.get();
        JdbcTemplate jdbc = program.jdbc();
        Integer tables = jdbc.queryForObject("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema = "
            + "DATABASE() AND table_name = 'tbl_domain_inv_interface'", Integer.class);
        if (tables == null || tables == 0) {
            jdbc.execute("CREATE TABLE tbl_domain_inv_interface (res_ins_id BIGINT NOT NULL, begin_time BIGINT NOT "
                + "NULL, end_time BIGINT NOT NULL, update_time BIGINT NOT NULL, status SMALLINT NOT NULL, name "
                + "NVARCHAR(255), portType NVARCHAR(255), isSubLTP NVARCHAR(255), parentId NVARCHAR(255), "
                + "MobileCarrier_FDNID NVARCHAR(255), rssUuid NVARCHAR(255), PRIMARY KEY (res_ins_id, begin_time))");
            madeTable = true;
        }
        jdbc.update("INSERT INTO tbl_domain_inv_interface (res_ins_id, begin_time, end_time, update_time, status, "
            + "name, rssUuid) VALUES (?, 1, ?, 1, 0, 'GE0/0/1', ?)", System.nanoTime(), Long.MAX_VALUE, FDN);
    }

    @AfterAll
    static void clear() {
        JdbcTemplate jdbc = program.jdbc();
        if (madeTable) {
            jdbc.execute("DROP TABLE tbl_domain_inv_interface");
        } else {
            jdbc.update("DELETE FROM tbl_domain_inv_interface WHERE rssUuid = ?", FDN);
        }
    }

    @Test
    void answerIsKeyedByTheCallersInterfaceId() throws Exception {
        HttpResponse<String> rsp = program.call("POST", "/rest/anlyidn5gservice/v1/inner/perfolap/ports",
            "[{\"nodeId\":\"n1\",\"infId\":\"caller-if-1\",\"fdn\":\"" + FDN + "\",\"infName\":\"GE0/0/1\","
                + "\"domainType\":\"ptn\",\"startTime\":1,\"endTime\":2}]");
        assertEquals(200, rsp.statusCode(), rsp.body());
        JsonNode ports = Idn5gProgram.json(rsp);
        assertEquals(1, ports.size());
        assertTrue(ports.has("caller-if-1"), ports.toString());
    }
}
