/*
 * Checks that an IPHashDataParserExcecutor created after an earlier one was stopped still parses
 * an event queued through the IPHashConnector singleton. QueueParser is registered as the parse
 * task class on the ParseTaskBuilder singleton. Each event it parses goes into the static PARSED
 * queue, which the test polls. The thread count in TaskConfig is reset to 0 before either executor
 * is created.
 */
package com.huawei.nce.collector.parser.derivative;

import static org.junit.jupiter.api.Assertions.assertSame;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.TaskConfig;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.parser.ParseTaskBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.apache.flume.Event;
import org.junit.jupiter.api.Test;

/**
 * IP hash parser executors as EventDrivenSourceManagerAdaptor starts and stops them, fed through
 * IPHashConnector.
 */
class IPHashDataParserExcecutorTest {
    /**
     * Static because QueueParser instances are created from the class given to ParseTaskBuilder,
     * so the test has no reference to them.
     */
    private static final BlockingQueue<Event> PARSED = new LinkedBlockingQueue<>();

    @Test
    void executorStartedAgainAfterAStopParsesAnEventThatArrivesAtOnce() throws Exception {
        TaskConfig.getInstance().getThreadCount().set(0);
        ParseTaskBuilder.getBuilder().setParseTaskClazz(QueueParser.class);
        ExecutorService threads = Executors.newCachedThreadPool();
        IPHashDataParserExcecutor first = new IPHashDataParserExcecutor();
        // exitThread is called before the executor runs, so its run must finish; get throws a
        // TimeoutException if it takes longer than 5 s.
        first.exitThread();
        threads.submit(first).get(5, TimeUnit.SECONDS);

        IPHashDataParserExcecutor second = new IPHashDataParserExcecutor();
        BasicEvent<byte[]> event = new BasicEvent<>();
        event.setSourceIP("10.0.0.1");
        event.setHeaders(new HashMap<>());
        // The event is queued before the second executor starts, so the executor must pick it up
        // as soon as it runs.
        IPHashConnector.getInstance().addParseTask(event);
        threads.submit(second);
        try {
            // assertSame requires the very same event object to come through, not a copy.
            assertSame(event, PARSED.poll(5, TimeUnit.SECONDS));
        } finally {
            // Runs even when the assertion fails, so the executor thread and the pool do not
            // outlive the test.
            second.exitThread();
            threads.shutdown();
            threads.awaitTermination(5, TimeUnit.SECONDS);
        }
    }

    /**
     * Parser that hands its event to PARSED.
     */
    public static class QueueParser implements CollectorDataParser {
        /**
         * Set by setParserData and read by doParse, so setParserData must be called first.
         */
        private Event event;

        @Override
        public void initialize(Map<String, String> param, IEventHandler eventHandler) {
        }

        @Override
        public void setParserData(Event data) {
            this.event = data;
        }

        @Override
        public void doParse() {
            PARSED.add(event);
        }

        @Override
        public void updateParserConfig(String param) {
        }
    }
}
