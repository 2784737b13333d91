/*
 * Generates 64-bit ids: milliseconds since BEGIN_TS in the high bits, a fixed process id in the
 * next 10 bits and a per-millisecond sequence in the low 12 bits. nextId is synchronized so
 * threads sharing an instance see consistent sequence and timestamp state.
 */
package com.huawei.nce.collector.common.util;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

@SuppressWarnings("javadoc")
public class IdGenerator
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(IdGenerator.class);
    
    // 2000-01-01 00:00:00 (UTC+8)
    private static final long BEGIN_TS = 946656000000L;
    
    private static final long PROCESS_ID_BITS = 10L;
    
    private static final long PROCESS_ID = 1023L;
    
    private static final long SEQUENCE_BITS = 12L;
    
    private static final long SEQUENCE_MASK = 4095L;
    
    private static final long TIMESTAMP_LEFT_SHIFT = 22L;
    
    private long sequence;
    
    private long lastTimeStamp = -1L;
    
    public synchronized long nextId()
    {
        long currentTimeStamp = System.currentTimeMillis();
        
        if (currentTimeStamp == lastTimeStamp)
        {
            // Masking wraps 4095 + 1 to 0, which signals that all 4096 ids of this millisecond are
            // used.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            if (sequence == 0)
            {
                // sequence exhausted for this millisecond, wait for the next one
                do
                {
                    currentTimeStamp = System.currentTimeMillis();
                }
                while (currentTimeStamp <= lastTimeStamp);
            }
        }
        else if (currentTimeStamp <= lastTimeStamp)
        {
            LOGGER.error("Current timestamp:{} is not bigger than lastTimeStamp:{}",
                    currentTimeStamp,
                    lastTimeStamp);
            // When the clock has moved backwards, 0 is returned as the id and the state is left
            // unchanged.
            return 0L;
        }
        else
        {
            sequence = 0;
        }
        lastTimeStamp = currentTimeStamp;
        
        // Example: 1 ms after BEGIN_TS with sequence 0 gives (1 << 22) | (1023 << 12) | 0 =
        // 4194304 + 4190208 = 8384512.
        return ((currentTimeStamp - BEGIN_TS) << TIMESTAMP_LEFT_SHIFT)
                | (PROCESS_ID << SEQUENCE_BITS) | sequence;
    }
}
