/*
 * Runs ServiceInterruptionCheckExecutor whole on an NE with a single board 3. It checks that the
 * port service map is queried with board id 0, and that the map's row for board 3 yields a TCM
 * query built from that row's values.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import static com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture.board;
import static com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture.neBase;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServiceInterruptionCheckExecutorTest {
    /**
     * One row: board 3, physical port 1, ODUk path 0x1c01, mapped to OTU virtual port 1.
     */
    private static final String SERVICE_MAP = CollectContextFixture.table(
        new String[] {"SUBCARD-ID", "BOARD-ID", "PHY-PORT", "ODUK-PATH", "SLOT-NUM", "SUBCARD-ID", "VIRTUAL-PORT",
            "VIRTUAL-PORTTYPE"},
        new String[] {"0", "3", "1", "0x1c01", "1", "0", "1", "OTU"});

    @AfterEach
    void tearDown() {
        CollectContextFixture.close();
    }

    /**
     * The port map is asked of all boards (board id 0); its rows for the board lead to the board's
     * TCM queries.
     */
    @Test
    void portMapOfAllBoardsIsQueried() throws Exception {
        List<String> sent = CollectContextFixture.open("OptiXOSN8800", Collections.singletonList(board("3", "TMA1UND2")),
            neBase("OptiXOSN8800", "V100R009C10"),
            command -> command.equals(":cfg-get-port-servicemap:0,0xff,0") ? SERVICE_MAP : "");

        new ServiceInterruptionCheckExecutor().execute();

        assertTrue(sent.contains(":cfg-get-port-servicemap:0,0xff,0"), sent.toString());
        // 3, 1 and 0x1c01 are the BOARD-ID, PHY-PORT and ODUK-PATH values of the map row.
        assertTrue(sent.contains(":cfg-get-tcm-enable:3,1,0x1c01,oxu0,tcm1,source"), sent.toString());
    }
}
