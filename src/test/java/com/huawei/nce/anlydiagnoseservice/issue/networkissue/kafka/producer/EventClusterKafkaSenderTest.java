package com.huawei.nce.anlydiagnoseservice.issue.networkissue.kafka.producer;

import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import com.huawei.nce.anlydiagnoseservice.issue.networkissue.db.entity.NetworkEventInfo;

import java.time.Duration;
import java.util.Collections;

import org.junit.jupiter.api.Test;

/**
 * A send whose stream connection cannot be created gives up after the retry limit instead of
 * looping forever.
 */
class EventClusterKafkaSenderTest {
    @Test
    void sendGivesUpWhenTheConnectionCannotBeCreated() {
        NetworkEventInfo event = new NetworkEventInfo();
        event.setName("Link down");
        // No topic is set, so every connection attempt fails with DatasetNotFoundException.
        EventClusterKafkaSender sender = new EventClusterKafkaSender();
        assertTimeoutPreemptively(Duration.ofSeconds(20),
            () -> sender.sendEventToCluster(Collections.singletonList(event)));
    }
}
