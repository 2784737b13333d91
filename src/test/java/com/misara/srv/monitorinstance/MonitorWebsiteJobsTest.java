/*
 * Exercises the website's REST endpoints through the handle from MonitorInstanceProgram.get(),
 * whose call sends a method, a path and an optional JSON body and returns a java.net.http
 * response. MonitorInstanceProgram.json turns such a response into a Jackson tree. Tests that need
 * rows or files create them with random names, under the program's app root or through its jdbc(),
 * and remove them in finally blocks so later runs do not see them. Two tests skip HTTP: they run
 * ConvertJson2Excel on a template.json in a fresh temp directory and read the template.xlsx it
 * produces with POI.
 */
package com.misara.srv.monitorinstance;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.misara.app.monitorinstance.importing.fileparser.ConvertJson2Excel;

import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

/**
 * The monitor website's REST resources (performancemonitorwebsite, one test a delegate), called over
 * HTTP on the program's REST host.
 */
class MonitorWebsiteJobsTest {
    /**
     * Every request path below starts with this prefix.
     */
    private static final String BASE = "/rest/performancemonitorwebsite/v1";

    @Test
    void theWebsiteAnswersItsName() throws Exception {
        assertEquals("PerformanceMonitorWebsite",
            MonitorInstanceProgram.get().call("GET", BASE + "/serviceinfo", null).body());
    }

    @Test
    void theOperationHistoryDetailHasItsColumns() throws Exception {
        // The body asks for page 1 of size 10, with both numbers sent as strings; only the sixth
        // column name (index 5) is checked.
        JsonNode detail = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST",
            BASE + "/ifit/instancemgmt/operationhistory/1", "{\"pageable\":{\"pageIndex\":\"1\",\"pageSize\":\"10\"}}"));
        assertEquals("resultDetail", detail.get("columns").get(5).asText());
    }

    @Test
    void aPageConfigIsReadFromTheAppRootAndNoneOutsideIt() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // A random eight-character suffix keeps the page id unique, so a file left by another run
        // cannot match by accident.
        String pageId = "page" + UUID.randomUUID().toString().substring(0, 8);
        // The config is read from <appRoot>/pub/pageconfig/<pageId>.json; createDirectories does
        // nothing when the folder already exists.
        Path file = Files.createDirectories(program.appRoot().resolve("pub").resolve("pageconfig"))
            .resolve(pageId + ".json");
        Files.write(file, "{\"columns\":[\"neName\"]}".getBytes(StandardCharsets.UTF_8));
        try {
            // The endpoint must return the file's text unchanged.
            assertEquals("{\"columns\":[\"neName\"]}",
                program.call("GET", BASE + "/ifit/pageconfig/" + pageId, null).body());
            // A page with no file is answered with 400, not 404.
            assertEquals(400, program.call("GET", BASE + "/ifit/pageconfig/nosuchpage", null).statusCode());
            // The encoded "../" tries to climb out of pageconfig into a sibling folder; it must be
            // refused with 400, the same as a missing page.
            assertEquals(400, program.call("GET", BASE + "/ifit/pageconfig/..%2Fconfig%2Fperf_limit", null)
                .statusCode());
        } finally {
            // This runs even when an assertion fails, so the file never remains for other tests.
            Files.deleteIfExists(file);
        }
    }

    @Test
    void theMonitorResourcesArePaged() throws Exception {
        JsonNode page = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST",
            BASE + "/monitorinstancemgr/resources/query", "{\"page\":{\"curPage\":1,\"numPerPage\":1}}"));
        assertTrue(page.get("data").isArray());
        assertTrue(page.get("data").size() <= 1);
    }

    @Test
    void anImportEventIdIsTwelveLettersOrDigits() throws Exception {
        // The id must be exactly 12 characters, each a letter, a digit or an underscore.
        assertTrue(MonitorInstanceProgram.get().call("GET", BASE + "/monitorresimport/eventid", null).body()
            .matches("[0-9a-zA-Z_]{12}"));
    }

    @Test
    void anImportTemplateWithAHiddenSheetIsConvertedToExcel() throws Exception {
        Path dir = Files.createTempDirectory("template");
        // hiddenSheet marks sheet index 1 as hidden, and sheetName_Types puts "ONU" into row 0,
        // cell 0 of that sheet.
        Files.write(dir.resolve("template.json"), ("{\"hiddenSheet\":[{\"belongSheetIndex\":1}],\"mergeRegion_Data\":[],"
            + "\"mergeRegion_Types\":[],\"sheetName_Types\":[{\"x\":0,\"y\":0,\"content\":\"ONU\"}]}")
            .getBytes(StandardCharsets.UTF_8));
        ConvertJson2Excel.executeConverting(dir.toString());
        // The converter writes template.xlsx into the same directory as template.json.
        try (XSSFWorkbook workbook = new XSSFWorkbook(Files.newInputStream(dir.resolve("template.xlsx")))) {
            assertTrue(workbook.isSheetHidden(1));
            assertEquals("ONU", workbook.getSheetAt(1).getRow(0).getCell(0).getStringCellValue());
        }
    }

    @Test
    void eachSheetOfAnImportTemplateGetsItsOwnCells() throws Exception {
        Path dir = Files.createTempDirectory("template");
        // Cells under each sheetName_<name> key land on the sheet of that name: "NE" on Data and
        // "ONU" on Types.
        Files.write(dir.resolve("template.json"), ("{\"mergeRegion_Data\":[],\"mergeRegion_Types\":[],"
            + "\"sheetName_Data\":[{\"x\":0,\"y\":0,\"content\":\"NE\"}],"
            + "\"sheetName_Types\":[{\"x\":0,\"y\":0,\"content\":\"ONU\"}]}").getBytes(StandardCharsets.UTF_8));
        ConvertJson2Excel.executeConverting(dir.toString());
        try (XSSFWorkbook workbook = new XSSFWorkbook(Files.newInputStream(dir.resolve("template.xlsx")))) {
            assertEquals("NE", workbook.getSheet("Data").getRow(0).getCell(0).getStringCellValue());
            assertEquals("ONU", workbook.getSheet("Types").getRow(0).getCell(0).getStringCellValue());
        }
    }

    @Test
    void noNeOfAnUnknownTypeIsChosen() throws Exception {
        // The body names no NE type; the first element of the answer carries the count in "row",
        // which must be zero.
        JsonNode nes = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST", BASE + "/nechooser/nes",
            "{\"curPage\":1,\"numPerPage\":10}"));
        assertEquals(0, nes.get(0).get("row").asInt());
    }

    @Test
    void theIndicatorsOfAPonTypeAreListed() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // The indicator falls between 1,000,000 and 1,999,999, so the DELETE in finally removes
        // only the row this test inserted.
        int indicator = 1_000_000 + ThreadLocalRandom.current().nextInt(1_000_000);
        program.jdbc().update("INSERT INTO tbl_pm_ponindicator (resType, collectType, period, indicator, visible)"
            + " VALUES ('GPONONU', 'BULK', 900, ?, 1)", indicator);
        try {
            JsonNode indicators = MonitorInstanceProgram.json(program.call("POST", BASE + "/pon/indicators",
                "{\"resType\":\"GPONONU\"}"));
            boolean found = false;
            // Every entry must be of the requested type; found becomes true once the inserted
            // indicator appears.
            for (JsonNode one : indicators) {
                assertEquals("GPONONU", one.get("resType").asText());
                found |= one.get("indicator").asInt() == indicator;
            }
            assertTrue(found);
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_ponindicator WHERE indicator = ?", indicator);
        }
    }

    @Test
    void thePonInstancesOfATypeArePaged() throws Exception {
        // showName matches no instance, so the count in "row" must be zero.
        JsonNode page = MonitorInstanceProgram.json(MonitorInstanceProgram.get().call("POST", BASE + "/pon/instances/query",
            "{\"resType\":\"GPONONU\",\"showName\":\"nosuchonu\"}"));
        assertEquals(0, page.get("row").asInt());
    }

    @Test
    void aPonNeOfTheInventoryIsFound() throws Exception {
        MonitorInstanceProgram program = MonitorInstanceProgram.get();
        // nextInt gives a value from 0 to 999,999,999, so the id lies between 9,000,000,000 and
        // 9,999,999,999. For example, 123 gives id 9000000123 and the name OLT9000000123.
        long id = 9_000_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String name = "OLT" + id;
        // is_pon 1 puts the NE among the PON NEs that /pon/nes searches.
        program.jdbc().update("INSERT INTO tbl_pm_inv_ne (res_ins_id, uuid, name, ip_address, is_pon, status)"
            + " VALUES (?, ?, ?, '10.9.9.9', 1, 0)", id, "uuid-" + id, name);
        try {
            JsonNode nes = MonitorInstanceProgram.json(program.call("POST", BASE + "/pon/nes",
                "{\"curPage\":1,\"numPerPage\":10,\"filter\":\"" + name + "\"}"));
            assertEquals(1, nes.get(0).get("row").asInt());
            assertEquals("uuid-" + id, nes.get(0).get("data").get(0).get("uuid").asText());
        } finally {
            program.jdbc().update("DELETE FROM tbl_pm_inv_ne WHERE res_ins_id = ?", id);
        }
    }

    @Test
    void theTelemetryPeriodsOfATypeOfTheSceneAreListed() throws Exception {
        // Type 8017 must be answered with 200 and a JSON array, while type 8018 must be refused
        // with 403.
        HttpResponse<String> periods = MonitorInstanceProgram.get().call("GET", BASE + "/telemetryinstance/period/8017", null);
        assertEquals(200, periods.statusCode());
        assertTrue(MonitorInstanceProgram.json(periods).isArray());
        assertEquals(403, MonitorInstanceProgram.get().call("GET", BASE + "/telemetryinstance/period/8018", null)
            .statusCode());
    }

    @Test
    void theUnifiedLeftTreeAnswers() throws Exception {
        // The tree must be answered with 200 and a JSON array.
        HttpResponse<String> tree = MonitorInstanceProgram.get().call("GET", BASE + "/unifiedinstance/lefttree", null);
        assertEquals(200, tree.statusCode());
        assertTrue(MonitorInstanceProgram.json(tree).isArray());
    }
}
