/*
 * Each test builds a one-row ETL field helper whose sixth field holds a diff entity's JSON, runs
 * DiffShowConvert.processRow on it, then checks the row fields and the rows of
 * tab_sync_ecs_DiffShowFeature in the nce_migrate_074 MariaDB database. The feature table starts
 * every test with one 'stale' row, so a truncating first row can be told apart from an appending
 * later row. The write goes through the step's connection named zenith-openemtestcdb, found
 * regardless of case and not taken from the last processRow argument. A step without that
 * connection leaves the table as it was.
 */
package com.huawei.nce.common.aocframeworkstarter.sync.migrate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.common.MariaDbTestSupport;
import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.pentaho.di.trans.step.BaseStep;

/**
 * The ETL row hook that splits the features out of the stored diff entities into
 * tab_sync_ecs_DiffShowFeature, through the transformation's zenith-openemtestcdb connection.
 */
class DiffShowConvertTest {
    /**
     * Own database for this test class, recreated before each test.
     */
    private static final String DB = "nce_migrate_074";

    /**
     * Eight field names of the entity row; the JSON goes in the sixth slot, configFlag, and the
     * hook is expected to fill uuid, deviceId, fastSyncState and configFlag from its keys.
     */
    private static final String[] ENTITY_FIELDS = {"uuid", "deviceId", "timeStamp", "fast2Ne", "fastSyncState",
        "configFlag", "configDetail", "configTime"};

    /**
     * Two features: vlan with only a diff and an empty errorMessages list, bgp with only a refDiff
     * and no errorMessages key.
     */
    private static final String ENTITY_JSON = "{\"_id\":\"1b4e28ba-2fa1-11d2-883f-0016d3cca427\",\"deviceId\":\"ne-1\","
        + "\"timeStamp\":\"1700000000\",\"fast2Ne\":true,\"fastSyncState\":\"INCONSISTENT\",\"configFlag\":\"1\","
        + "\"diffFeatures\":[{\"featureId\":\"vlan\",\"diffJson\":{\"diff\":\"<vlan/>\"},"
        + "\"operResultType\":\"SUCCESS_ALLSET\",\"errorMessages\":[]},"
        + "{\"featureId\":\"bgp\",\"diffJson\":{\"refDiff\":\"<bgp/>\"},\"operResultType\":\"ERROR_ALLSET\"}]}";

    @BeforeEach
    void freshTables() throws Exception {
        // The stale row is the marker: it disappears when the hook truncates and survives when it
        // appends.
        MariaDbTestSupport.freshDatabase(DB, "CREATE TABLE tab_sync_ecs_DiffShowFeature (diffShowId VARCHAR(64), "
            + "featureId VARCHAR(64), diff LONGTEXT, refDiff LONGTEXT, noe2ediff LONGTEXT, ecsDiff LONGTEXT, "
            + "errorMessages BLOB, affectedFeatures BLOB, operResultType VARCHAR(32), failedReasons BLOB, "
            + "failedDetail BLOB, diffMerXml LONGTEXT, diffDelXml LONGTEXT)",
            "INSERT INTO tab_sync_ecs_DiffShowFeature (diffShowId, featureId) VALUES ('stale', 'stale')");
    }

    /**
     * The first meta is null; only the second one carries the connection name, pointing at DB.
     */
    private static BaseStep step(String connectionName) {
        return MariaDbTestSupport.step(null, MariaDbTestSupport.meta(connectionName, DB));
    }

    @Test
    void firstRowOfBatchReplacesFeatureTableWithTheEntityFeatures() throws Exception {
        // The connection is named partly in upper case here, and the hook still finds it.
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step("ZENITH-openemtestcdb"), ENTITY_FIELDS,
            null, null, null, null, null, ENTITY_JSON, null, null);

        Object[] out = new DiffShowConvert().processRow(true, helper, helper.getRow(),
            "tab_sync_ecs_DiffShowEntity", "zenith-openemtestcdb");

        // The hook returns an empty array rather than the row.
        assertArrayEquals(new Object[0], out);
        assertEquals("1b4e28ba-2fa1-11d2-883f-0016d3cca427", helper.getString("uuid"));
        assertEquals("ne-1", helper.getString("deviceId"));
        assertEquals("INCONSISTENT", helper.getString("fastSyncState"));
        assertEquals("1", helper.getString("configFlag"));
        // Ordered by featureId, bgp comes before vlan; the diff key a feature lacks reads back as
        // an empty string, and both rows carry the entity's _id as diffShowId.
        assertEquals(List.of(
                List.of("1b4e28ba-2fa1-11d2-883f-0016d3cca427", "bgp", "", "<bgp/>", "ERROR_ALLSET"),
                List.of("1b4e28ba-2fa1-11d2-883f-0016d3cca427", "vlan", "<vlan/>", "", "SUCCESS_ALLSET")),
            MariaDbTestSupport.query(DB, "SELECT diffShowId, featureId, diff, refDiff, operResultType "
                + "FROM tab_sync_ecs_DiffShowFeature ORDER BY featureId"));
    }

    @Test
    void featureWithoutDiffIsStoredWithTheOthers() throws Exception {
        // ospf has no diffJson at all and vlan has no operResultType; both must still be stored.
        String entity = "{\"_id\":\"00000000-0000-0000-0000-000000000009\",\"diffFeatures\":["
            + "{\"featureId\":\"vlan\",\"diffJson\":{\"diff\":\"<vlan/>\"}},"
            + "{\"featureId\":\"ospf\",\"operResultType\":\"ERROR_ALLSET\",\"errorMessages\":[\"timeout\"]}]}";
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step("zenith-openemtestcdb"), ENTITY_FIELDS,
            null, null, null, null, null, entity, null, null);

        // The last argument is an arbitrary name here; the connection is still found on the step.
        new DiffShowConvert().processRow(true, helper, helper.getRow(), "tab_sync_ecs_DiffShowEntity", "x");

        // COALESCE turns vlan's missing operResultType into an empty string so both rows compare
        // as plain strings.
        assertEquals(List.of(List.of("ospf", "ERROR_ALLSET"), List.of("vlan", "")), MariaDbTestSupport.query(DB,
            "SELECT featureId, COALESCE(operResultType, '') FROM tab_sync_ecs_DiffShowFeature ORDER BY featureId"));
    }

    @Test
    void laterRowsOfHistoryTableAppendWithoutTruncating() throws Exception {
        // History rows have six fields, with deviceName in the sixth slot where the JSON is
        // placed.
        String[] fields = {"uuid", "deviceId", "timeStamp", "fast2Ne", "deviceIp", "deviceName"};
        String history = "{\"_id\":\"00000000-0000-0000-0000-000000000007\",\"deviceName\":\"ne-7\","
            + "\"diffFeatures\":[{\"featureId\":\"acl\",\"diffJson\":{\"ecsDiff\":\"<acl/>\"}}]}";
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step("zenith-openemtestcdb"), fields,
            null, null, null, null, null, history);

        // first is false and the table is the history entity, so the feature table must keep its
        // stale row and only gain acl.
        new DiffShowConvert().processRow(false, helper, helper.getRow(), "TAB_SYNC_ECS_HISTORYDIFFSHOWENTITY", "x");

        assertEquals("ne-7", helper.getString("deviceName"));
        // ORDER BY 1 sorts on diffShowId, and the all-zero UUID sorts before 'stale' because '0'
        // comes before 's'.
        assertEquals(List.of(List.of("00000000-0000-0000-0000-000000000007", "acl"), List.of("stale", "stale")),
            MariaDbTestSupport.query(DB, "SELECT diffShowId, featureId FROM tab_sync_ecs_DiffShowFeature ORDER BY 1"));
    }

    @Test
    void withoutTheNamedConnectionNothingIsWrittenAndTheRowStreamGoesOn() throws Exception {
        // The step only knows zenith-othercdb, so no zenith-openemtestcdb connection is found.
        ETLUtilFieldHelper helper = MariaDbTestSupport.row(step("zenith-othercdb"), ENTITY_FIELDS,
            null, null, null, null, null, ENTITY_JSON, null, null);

        // Even then the call returns an empty array instead of throwing.
        assertArrayEquals(new Object[0], new DiffShowConvert().processRow(true, helper, helper.getRow(),
            "tab_sync_ecs_DiffShowEntity", "zenith-openemtestcdb"));
        // Only the stale row remains: no truncation and no insert happened.
        assertEquals(List.of(List.of("stale")),
            MariaDbTestSupport.query(DB, "SELECT featureId FROM tab_sync_ecs_DiffShowFeature"));
    }
}
