/*
 * Creates and empties three instance tables, seeds two ESQM TCP rows, one ESQM GTP row and one
 * iFIT row, and checks the instance count of each domain.
 */
package com.huawei.cloudsop.anlymodelservice.resource;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.cloudsop.anlymodelservice.AnlyModelProgram;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * iFIT instances over REST: an IPRAN network counts its ESQM TCP and GTP flow instances; once any
 * such instance exists, a PTN network counts no iFIT instance.
 */
class IFitInstanceManagementTest {
    private static AnlyModelProgram program;

    @BeforeAll
    static void start() throws Exception {
        program = AnlyModelProgram.get();
        // Each table is emptied completely, so the counts below equal the rows inserted here.
        for (String table : new String[] {"tbl_instance_esqmtcp", "tbl_instance_esqmgtp", "tbl_instance_ifit"}) {
            program.jdbc().execute("CREATE TABLE IF NOT EXISTS " + table + " (solutionid VARCHAR(64), uuid VARCHAR(64),"
                + " resname VARCHAR(256), period VARCHAR(16), metrics TEXT, taskid VARCHAR(64))");
            program.jdbc().update("DELETE FROM " + table);
        }
        // Only uuid is filled; the other columns stay null because the counts do not read them.
        program.jdbc().update("INSERT INTO tbl_instance_esqmtcp (uuid) VALUES ('t1'), ('t2')");
        program.jdbc().update("INSERT INTO tbl_instance_esqmgtp (uuid) VALUES ('g1')");
        program.jdbc().update("INSERT INTO tbl_instance_ifit (uuid) VALUES ('i1')");
    }

    @Test
    void instancesOfTheDomain() throws Exception {
        // ipran counts 2 TCP rows plus 1 GTP row, giving 3. ptn gets 0 although tbl_instance_ifit
        // holds a row.
        assertEquals("{\"total\":3}", program.call("GET", "/ifit/instances/count?domain=ipran", null).body());
        assertEquals("{\"total\":0}", program.call("GET", "/ifit/instances/count?domain=ptn", null).body());
    }
}
