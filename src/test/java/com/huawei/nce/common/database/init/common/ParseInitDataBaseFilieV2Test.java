/*
 * Writes a version 2.0 init_database.xml with two upgrade paths, an install path from NULL to v2
 * with schema fresh_db and an upgrade from v1 to v2 with schema old_db, builds it through
 * InitDatabaseBuilder and parses it. The chosen path is read back from the static
 * UpgradeActionMgr, whose step 0 preupgrade action must hold only the install path's item. A
 * version map entry that does not split into one key and one value makes parse throw.
 */
package com.huawei.nce.common.database.init.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.common.database.init.DbupsTestEnv;
import com.huawei.nce.common.database.init.action.AbstractItem;
import com.huawei.nce.common.database.init.action.Item;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A version 2.0 init_database.xml: the upgrade path is chosen by mapping the old and new service
 * versions (here none, and 2.0.0) to database versions.
 */
class ParseInitDataBaseFilieV2Test {
    static {
        // Sets the fresh-install environment, service version 2.0.0 and an empty old version,
        // before any parsing class loads.
        DbupsTestEnv.init();
    }

    /**
     * maps is spliced in front of the upgrade elements, so each test chooses its own version map.
     */
    private static InitDatabaseFile parse(String maps) throws Exception {
        Path file = Files.createTempFile("init_database", ".xml");
        Files.writeString(file, "<script version=\"2.0\">" + maps
            + "<upgrade pathname=\"install\" source=\"NULL\" target=\"v2\" type=\"install\" name=\"svc\">"
            + "<step index=\"0\" name=\"s0\"><preupgrade><schema name=\"fresh_db\"><item exectype=\"sql\"/>"
            + "</schema></preupgrade></step></upgrade>"
            + "<upgrade pathname=\"from-v1\" source=\"v1\" target=\"v2\" type=\"upgrade\" name=\"svc\">"
            + "<step index=\"0\" name=\"s0\"><preupgrade><schema name=\"old_db\"><item exectype=\"sql\"/>"
            + "</schema></preupgrade></step></upgrade></script>", StandardCharsets.UTF_8);
        // Each call writes its own temporary file, so the two tests do not share a document.
        return InitDatabaseBuilder.buildInitDatabase(file.toFile(), "ms", null);
    }

    @Test
    void freshInstallTakesThePathFromNullToTheMappedTarget() throws Exception {
        // The map gives the current version v2 and the range 1.0-1.9 v1; with no old version the
        // source stays NULL.
        InitDatabaseFile initFile = parse("<maps><map name=\"ms2db_version_map\">"
            + "<kv>${current_version}=v2</kv><kv>1.0-1.9=v1</kv></map></maps>");
        assertTrue(initFile.parse());
        // Index 0 is the only step, and preupgrade is the only phase the file defines.
        List<Item> items = UpgradeActionMgr.getUpgradeActions(0).get("preupgrade").getItems();
        // One item: the from-v1 path's old_db item must not be added.
        assertEquals(1, items.size());
        AbstractItem item = (AbstractItem) items.get(0);
        assertEquals("fresh_db", item.getSchemaTag().getSchemaName());
        // The item's schema tag leads back to the step of the install path, whose type is install.
        assertEquals("install", item.getSchemaTag().getUpgradeStep().getUpgradeType());
    }

    @Test
    void malformedVersionMapEntryStopsParsing() throws Exception {
        // 1.0=v1=v2 holds two equals signs in one kv entry.
        InitDatabaseFile initFile = parse("<maps><map name=\"ms2db_version_map\"><kv>1.0=v1=v2</kv></map></maps>");
        // The failure is raised from parse, not from buildInitDatabase, which has already
        // returned.
        assertThrows(PgException.class, initFile::parse);
    }
}
