/*
 * Checks that a frame added to the EQX send queue goes out at once and goes out again from the
 * queue's resend thread while no answer arrives. The channel's sendEQXFrame is overridden to
 * record each frame in a blocking queue, so the test can poll for sends without a socket.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The resend thread of an SBS+EQX channel, with the channel's socket writes recorded.
 */
class EQXSendFrameQueueTest {
    @Test
    void unansweredFrameIsSentAgainWhenItsResendTimeComes() throws Exception {
        BlockingQueue<IFrame> sent = new LinkedBlockingQueue<>();
        OptixSBSChannel channel = new OptixSBSChannel(null, 1L) {
            @Override
            public void sendEQXFrame(IFrame frame) {
                sent.add(frame);
            }
        };
        EQXSendFrameQueue queue = new EQXSendFrameQueue(channel);
        // Daemon, so a resend thread still waiting when the test ends cannot keep the JVM alive.
        queue.setDaemon(true);
        queue.setConnectionEstablished(true);
        SBSEQXFrame frame = new SBSEQXFrame(1L, 0, FrameCommon.DEFAULT_PROTOCOL_TYPE, 0, "",
            StandardCharsets.US_ASCII, new byte[] {0, 1}, 7L, FrameCommon.PACKET_TYPE_EQX_SYN);
        queue.addSBSEQXFrame(frame);
        // poll() does not wait here: the first send has to happen inside addSBSEQXFrame itself,
        // before start() runs the resend thread.
        assertSame(frame, sent.poll());
        queue.start();
        try {
            // the first resend is due 4 s after the first send
            assertSame(frame, sent.poll(8, TimeUnit.SECONDS));
        } finally {
            queue.setRunFlag(false);
        }
    }
}
