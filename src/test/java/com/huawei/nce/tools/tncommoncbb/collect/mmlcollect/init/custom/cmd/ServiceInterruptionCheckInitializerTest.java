/*
 * Drives ServiceInterruptionCheckInitializer by hand on an NE with a single board 3. It checks
 * that the first round starts with the port service-map query for board id 0. Feeding the map back
 * leads to one dumplevel query on board 3 as the next round.
 */
package com.huawei.nce.tools.tncommoncbb.collect.mmlcollect.init.custom.cmd;

import static com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture.board;
import static com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture.neBase;
import static com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture.result;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.tools.tncommoncbb.collect.CollectContextFixture;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.CmdTypeEnum;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ServiceInterruptionCheckInitializerTest {
    /**
     * Same single row as in the executor case: board 3, port 1, path 0x1c01, OTU virtual port 1.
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
     * The port map is asked of all boards (board id 0); its result leads to the board's dumplevel
     * query.
     */
    @Test
    void portMapOfAllBoardsIsQueried() {
        CollectContextFixture.open("OptiXOSN8800", Collections.singletonList(board("3", "TMA1UND2")),
            neBase("OptiXOSN8800", "V100R009C10"), command -> "");
        ServiceInterruptionCheckInitializer initializer = new ServiceInterruptionCheckInitializer();
        initializer.init();

        List<String> first = initializer.getSendCmd().get(CmdTypeEnum.MML);
        // The first round may hold more commands; only its first one is checked.
        assertEquals(":cfg-get-port-servicemap:0,0xff,0", first.get(0));
        // The map is handed in as the result of that first command.
        initializer.handleCmdResult(Collections.singletonList(result(first.get(0), SERVICE_MAP)));
        // Board 3 from the map row is the one queried, and the whole next round is this single
        // command.
        assertEquals(Collections.singletonList(
            ":mon-get-dumplevel:3,\"IBDCFGAdapter.CUNDXBDCFGAdapter\",\"00003\",0x7,0,0,0,0"),
            initializer.getSendCmd().get(CmdTypeEnum.MML));
    }
}
