package com.huawei.nce.collector.common.netconf.protocol;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The commit command as it goes to the device.
 */
class CommitArgTest {
    @Test
    void confirmedWithoutTimeoutStaysConfirmed() throws Exception {
        CommitArg commit = new CommitArg();
        commit.setConfirmed(true);
        assertEquals("<commit><confirmed/></commit>", commit.toCommand());
    }
}
