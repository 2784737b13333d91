/*
 * Drives the tunnel message handling of path inference at four depths: a whole consumer batch
 * through the pre-processing handler, the handler's aging, path and hop builders called on
 * hand-made reports, and one real round trip over the broker topics. Hand-made reports come from
 * report() and hop(), and consumer batches from records(). Every test first makes sure the shared
 * program is running through Idn5gProgram.get(). The broker test tags its tunnel ids with a
 * per-run suffix, so it can tell its own output from other messages on the change topic.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.huawei.cloudsop.anlyidn5gservice.Idn5gProgram;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HandleResult;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.HopInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.LspInfo;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelInfoSrcDto;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelHopEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.entity.TunnelPathEntity;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.HopIncType;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.LspRole;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.enums.Operator;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.kafka.handlers.DataPreProcessHandler;
import com.huawei.cloudsop.anlyidn5gservice.pathinfer.pipeline.DataProcessedCarrier;
import com.huawei.cloudsop.mq.api.consumer.IConsumer;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecord;
import com.huawei.cloudsop.mq.api.consumer.IConsumerRecords;
import com.huawei.cloudsop.mq.api.factory.ConsumerFactory;
import com.huawei.cloudsop.mq.api.factory.ProducerFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Tunnel messages of the controller as path inference takes them: a tunnel with two LSPs becomes a
 * primary and a backup path linked to each other; of two reports of one tunnel the newer is the
 * live one and the older ends where the newer begins; a path from a full synchronization batch is
 * marked as in batch, so it is not notified as a new path.
 */
class TunnelMsgHandlerTest {
    /**
     * Two tunnels in one message: ac-t1 has a source NE and a PRIMARY and a BACKUP LSP, both
     * without hops; ac-t2 has neither a source NE nor any LSP. Both carry timestamp 1000, which
     * the first test expects back as the begin time.
     */
    private static final String TWO_LSP_TUNNEL = "{\"tunnels\":[{\"tunnel-resid\":\"ac-t1\",\"source-ne-resid\":\"ne-1\","
        + "\"symbolic-name\":\"t1\",\"operator\":\"UPDATE\",\"timestamp\":1000,\"tunnel-state\":\"UP\","
        + "\"lsps\":[{\"lsp-role\":\"PRIMARY\",\"lsp-state\":\"UP\",\"hops\":[]},"
        + "{\"lsp-role\":\"BACKUP\",\"lsp-state\":\"UP\",\"hops\":[]}]},"
        + "{\"tunnel-resid\":\"ac-t2\",\"operator\":\"UPDATE\",\"timestamp\":1000,\"lsps\":[]}]}";

    /**
     * Wraps each given JSON string as one consumer record on topic tunnel, with partition 0,
     * offset 0 and a null key, in argument order; count() and isEmpty() follow the same list, so
     * no arguments give an empty batch.
     */
    private static IConsumerRecords<String, String> records(String... values) {
        List<IConsumerRecord<String, String>> list = new ArrayList<>();
        for (String value : values) {
            list.add(new IConsumerRecord<String, String>() {
                @Override
                public String topic() {
                    return "tunnel";
                }

                @Override
                public int partition() {
                    return 0;
                }

                @Override
                public long offset() {
                    return 0;
                }

                @Override
                public String key() {
                    return null;
                }

                @Override
                public String value() {
                    return value;
                }
            });
        }
        return new IConsumerRecords<String, String>() {
            @Override
            public List<IConsumerRecord<String, String>> records() {
                return list;
            }

            @Override
            public int count() {
                return list.size();
            }

            @Override
            public boolean isEmpty() {
                return list.isEmpty();
            }
        };
    }

    @Test
    void twoLspTunnelBecomesLinkedPrimaryAndBackup() throws Exception {
        DataPreProcessHandler handler =
            Idn5gProgram.get().context().getBean(DataPreProcessHandler.class);
        // The carrier starts with an empty data map; the records go in under kafkaRecords, and
        // process() leaves its HandleResult under handleResult, which is read below.
        DataProcessedCarrier carrier = DataProcessedCarrier.builder().dataMap(new HashMap<>()).exec(true).build();
        carrier.getDataMap().put("kafkaRecords", records(TWO_LSP_TUNNEL));

        handler.process(carrier, null);

        HandleResult result = carrier.getObj(HandleResult.class, "handleResult");
        // ac-t2 lacks its source NE and is dropped; ac-t1 is an update, so its old paths are aged.
        assertEquals(1, result.getOldDataList().size());
        assertEquals("ac-t1", result.getOldDataList().get(0).getTunnelResId());
        List<TunnelInfoSrcDto> added = result.getAddDataList();
        // One added path per LSP of ac-t1, in LSP order; each points at the other through
        // getAnotherPath() as the same instance, and each takes the tunnel's timestamp 1000 as its
        // begin time.
        assertEquals(2, added.size());
        assertEquals(LspRole.PRIMARY, added.get(0).getRole());
        assertEquals(LspRole.BACKUP, added.get(1).getRole());
        assertSame(added.get(1), added.get(0).getAnotherPath());
        assertSame(added.get(0), added.get(1).getAnotherPath());
        assertEquals(1000L, added.get(0).getBeginTime());
        assertTrue(added.get(0).isNewInBatch());
        assertTrue(added.get(1).isNewInBatch());
    }

    /**
     * Builds a PRIMARY report whose timestamp, begin time and resource instance id all equal time,
     * so two reports made with different times never share an id.
     */
    private static TunnelInfoSrcDto report(String tunnel, long time, Operator operator) {
        TunnelInfoSrcDto dto = new TunnelInfoSrcDto();
        dto.setTunnelResId(tunnel);
        dto.setTimeStamp(time);
        dto.setBeginTime(time);
        dto.setOperator(operator);
        dto.setRole(LspRole.PRIMARY);
        dto.setResInsId(time);
        return dto;
    }

    @Test
    void olderReportOfATunnelEndsWhereTheNewerBegins() throws Exception {
        Idn5gProgram.get();
        TunnelInfoSrcDto older = report("ac-t9", 100, Operator.UPDATE);
        TunnelInfoSrcDto newer = report("ac-t9", 200, Operator.UPDATE);

        // The list is passed newest first, so the outcome is chosen by the timestamps 100 and 200,
        // not by position: the 200 report stays new, and the 100 report is ended at 200, the newer
        // one's begin time.
        TunnelMsgHandler.getInstance().preAgingTunnelInfo(Arrays.asList(newer, older));

        assertTrue(newer.isNewInBatch());
        assertFalse(older.isNewInBatch());
        assertEquals(200L, older.getEndTime());
    }

    @Test
    void pathsOfABatchAreMarkedInBatch() throws Exception {
        Idn5gProgram.get();
        // batch is a BATCH_UPDATE report already flagged new in batch and left without an end
        // time; aged is an UPDATE BACKUP report with end time 400.
        TunnelInfoSrcDto batch = report("ac-t7", 300, Operator.BATCH_UPDATE);
        batch.setNewInBatch(true);
        TunnelInfoSrcDto aged = report("ac-t8", 300, Operator.UPDATE);
        aged.setRole(LspRole.BACKUP);
        aged.setEndTime(400L);

        List<TunnelPathEntity> paths =
            TunnelMsgHandler.getInstance().generateTunnelPath(Arrays.asList(batch, aged));

        // The batch path comes out live: in batch, status 0 and end time Long.MAX_VALUE. The aged
        // path keeps its end time 400 with status 2 and is not in batch. Roles come out as the
        // enum names.
        assertTrue(paths.get(0).isInBatch());
        assertEquals(0, paths.get(0).getStatus());
        assertEquals(Long.MAX_VALUE, paths.get(0).getEndTime());
        assertEquals("PRIMARY", paths.get(0).getRole());
        assertFalse(paths.get(1).isInBatch());
        assertEquals(2, paths.get(1).getStatus());
        assertEquals(400L, paths.get(1).getEndTime());
        assertEquals("BACKUP", paths.get(1).getRole());
        // aged was given no LSP, so it yields no hop rows.
        assertEquals(Collections.emptyList(), TunnelMsgHandler.getInstance().generateTunnelHop(Arrays.asList(aged)));
    }

    /**
     * Builds one hop on the given NE, whose port id is the NE id followed by -port; index may be
     * null.
     */
    private static HopInfo hop(Integer index, HopIncType type, String ne) {
        HopInfo hop = new HopInfo();
        hop.setHopIndex(index);
        hop.setHopIncType(type);
        hop.setNeResId(ne);
        hop.setLtpResId(ne + "-port");
        return hop;
    }

    @Test
    void aHopWithoutIndexIsLeftOutAndTheOtherHopsStay() throws Exception {
        Idn5gProgram.get();
        TunnelInfoSrcDto dto = report("ac-t6", 500, Operator.UPDATE);
        LspInfo lsp = new LspInfo();
        // Hops are given out of order, 2 then null then 1, in a modifiable list; the result keeps
        // ne-1 then ne-2, sorted by index, and leaves out ne-9, the hop with a null index.
        lsp.setHops(new ArrayList<>(Arrays.asList(hop(2, HopIncType.INCOMING, "ne-2"),
            hop(null, HopIncType.OUTGOING, "ne-9"), hop(1, HopIncType.OUTGOING, "ne-1"))));
        dto.getLsps().add(lsp);

        List<TunnelHopEntity> hops = TunnelMsgHandler.getInstance().generateTunnelHop(Arrays.asList(dto));

        assertEquals(2, hops.size());
        assertEquals("ne-1", hops.get(0).getNeResId());
        assertEquals("ne-2", hops.get(1).getNeResId());
    }

    /**
     * The consumer the program starts on the app root's consumer.properties topic takes a tunnel
     * message through the pipeline and sends its path change to the broker.properties topic; a
     * tunnel without its source NE is skipped.
     */
    @Test
    void tunnelMessageOnTheConsumerTopicSendsItsPathChange() throws Exception {
        Idn5gProgram.get();
        // A per-run id from System.nanoTime() replaces both tunnel ids, so the source-less tunnel
        // becomes run-nosrc and this run's output on the change topic can be told from that of
        // other runs.
        String run = "ac-run-" + System.nanoTime();
        String message = TWO_LSP_TUNNEL.replace("ac-t1", run).replace("ac-t2", run + "-nosrc");
        ProducerFactory producers = ProducerFactory.getInstance();
        producers.<String, String>getProducer(new HashMap<>()).send(producers.createProducerRecord("tunnel", message));
        // A consumer group named after the run reads the change topic apart from any other group.
        IConsumer<String, String> changes = ConsumerFactory.getInstance().getConsumer(Map.of("group.id", run));
        changes.subscribe(Collections.singletonList("tunnel-path-change"));
        List<String> sent = new ArrayList<>();
        // Polls up to 60 times for 500 ms each, about 30 s, stopping once any value naming the run
        // arrives. The filter also matches run-nosrc, since it contains run, so the assertions
        // check that exactly one change came and that it is not the source-less tunnel's.
        for (int i = 0; i < 60 && sent.isEmpty(); i++) {
            changes.poll(500).records().stream().map(IConsumerRecord::value).filter(v -> v.contains(run))
                .forEach(sent::add);
        }
        assertEquals(1, sent.size());
        assertFalse(sent.get(0).contains(run + "-nosrc"));
    }
}
