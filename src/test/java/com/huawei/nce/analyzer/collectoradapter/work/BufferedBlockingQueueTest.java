/*
 * Checks BufferedBlockingQueue. One test shows that equal elements are all kept and returned by
 * batchPoll. The other races a producer against close to show that every add that returned is
 * later delivered by batchTake, which returns -1 once the queue is closed and empty.
 */
package com.huawei.nce.analyzer.collectoradapter.work;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class BufferedBlockingQueueTest {
    @Test
    void equalElementsAreAllTaken() {
        BufferedBlockingQueue<String> queue = new BufferedBlockingQueue<>();
        // The two equal ne-1 entries must both survive, so the queue does not merge duplicates.
        queue.addAll(Arrays.asList("ne-1", "ne-1", "ne-2"));
        List<String> buf = new ArrayList<>();

        // batchPoll returns how many elements it moved into buf, in the order they were added.
        assertEquals(3, queue.batchPoll(buf));
        assertEquals(Arrays.asList("ne-1", "ne-1", "ne-2"), buf);
    }

    @Test
    void everyElementAddedBeforeCloseIsTaken() throws Exception {
        // The add and close race shows only now and then, so 2000 fresh queues make a lost element
        // likely to surface.
        for (int round = 0; round < 2000; round++) {
            BufferedBlockingQueue<Integer> queue = new BufferedBlockingQueue<>();
            AtomicInteger accepted = new AtomicInteger();
            Thread producer = new Thread(() -> {
                try {
                    for (int i = 0; i < 100000; i++) {
                        // accepted is raised only after add returns, so an add rejected by close
                        // with IllegalStateException is not counted.
                        queue.add(i);
                        accepted.incrementAndGet();
                    }
                } catch (IllegalStateException closed) {
                    // the queue is closed
                }
            });
            producer.start();
            // Waiting for 100 adds makes close land while the producer is still adding.
            while (accepted.get() < 100) {
                Thread.yield();
            }
            queue.close();
            List<Integer> buf = new ArrayList<>();
            int taken = 0;
            int count;
            // batchTake here takes the arguments 0 and Integer.MAX_VALUE; each non-negative result
            // adds to the count, and -1 ends the drain.
            while ((count = queue.batchTake(buf, 0, Integer.MAX_VALUE)) != -1) {
                taken += count;
            }
            // After the join, accepted holds its final value before the comparison.
            producer.join();
            // Every element accepted before close must be taken, none lost to the race.
            assertEquals(accepted.get(), taken, "round " + round);
        }
    }
}
