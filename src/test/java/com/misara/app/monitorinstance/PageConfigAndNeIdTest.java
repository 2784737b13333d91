/*
 * Checks two monitor instance endpoints on the shared MonitorInstanceProgram. The first serves
 * page configuration files from pub/pageconfig under the program's app root. The second hands out
 * NE ids per data-source resource id. The page tests write their files into that app root before
 * calling. The NE id test first deletes its own rows from tbl_pm_neid, so a rerun starts from the
 * same state.
 */
package com.misara.app.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misara.srv.monitorinstance.MonitorInstanceProgram;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The page configuration files of the analyzer monitor pages, and the NE ids the monitor instance
 * service hands out for third-party NEs.
 */
class PageConfigAndNeIdTest {
    private static MonitorInstanceProgram program;

    private static JdbcTemplate jdbc;

    @BeforeAll
    static void start() throws Exception {
        // get starts the program only on first use, so this class shares one instance with the
        // run's other tests.
        program = MonitorInstanceProgram.get();
        jdbc = program.jdbc();
    }

    @Test
    void aPageConfigIsReadFromThePageConfigDirectory() throws Exception {
        // The page id page1 is served from page1.json in this directory, and the body comes back
        // as JSON.
        Path dir = Files.createDirectories(program.appRoot().resolve("pub").resolve("pageconfig"));
        Files.write(dir.resolve("page1.json"), "{\"columns\":[\"name\"]}".getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> rsp = program.call("GET",
            "/rest/performancemonitorwebsite/v1/ifit/pageconfig/page1", null);
        assertEquals(200, rsp.statusCode());
        assertEquals("name", MonitorInstanceProgram.json(rsp).get("columns").get(0).asText());
    }

    @Test
    void aPageIdOutsideTheDirectoryOrOfNoFileIsRefused() throws Exception {
        Files.createDirectories(program.appRoot().resolve("pub").resolve("pageconfig"));
        // secret.json lies one level above pageconfig; ..%2Fsecret is an encoded ../secret, which
        // would resolve outside the directory and is refused with 400.
        Files.write(program.appRoot().resolve("pub").resolve("secret.json"), "{}".getBytes(StandardCharsets.UTF_8));
        assertEquals(400, program.call("GET",
            "/rest/performancemonitorwebsite/v1/ifit/pageconfig/..%2Fsecret", null).statusCode());
        // An id with no file behind it is also refused with 400.
        assertEquals(400, program.call("GET",
            "/rest/performancemonitorwebsite/v1/ifit/pageconfig/nopage", null).statusCode());
    }

    @Test
    void anNeKeepsItsIdAndANewNeGetsTheNextOne() throws Exception {
        // Removes any ids left by an earlier run, so 996001 gets a fresh id.
        jdbc.update("DELETE FROM tbl_pm_neid WHERE dsrc_res_id IN ('996001', '996002')");
        int first = neId("996001", "10.6.0.1");
        // Asking again for the same resource id returns the id already stored.
        assertEquals(first, neId("996001", "10.6.0.1"));
        // Read after the first id exists; a new resource id must get the current maximum plus one,
        // for example 41 becomes 42.
        int max = jdbc.queryForObject("SELECT MAX(ne_id) FROM tbl_pm_neid", Integer.class);
        assertEquals(max + 1, neId("996002", "10.6.0.2"));
        // An empty resource id gets no id and is answered with -1.
        assertEquals(-1, neId("", "10.6.0.3"));
    }

    private static int neId(String dsrcResId, String ip) throws Exception {
        // Query values are not encoded; the ids and addresses used here need none.
        HttpResponse<String> rsp = program.call("GET", "/rest/misara/srv/monitorinstance/monitorinstancemgr/queryNEId"
            + "?dsrcResId=" + dsrcResId + "&ip=" + ip, null);
        assertEquals(200, rsp.statusCode(), rsp.body());
        // The body is a bare number, trimmed before parsing.
        return Integer.parseInt(rsp.body().trim());
    }
}
