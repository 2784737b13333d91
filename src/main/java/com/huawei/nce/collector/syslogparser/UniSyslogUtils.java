package com.huawei.nce.collector.syslogparser;

import java.util.Set;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.apache.flume.Event;
import org.apache.flume.source.SyslogUtils;

public class UniSyslogUtils extends SyslogUtils
{
    
    /**
     * isUdp selects UDP handling of the input in the parent.
     */
    public UniSyslogUtils(int defaultInitialSize, Set<String> keepFields, boolean isUdp)
    {
        super(defaultInitialSize, keepFields, isUdp);
    }
    
    public UniSyslogUtils()
    {
        super();
    }
    
    /**
     * Wraps the raw bytes in a buffer and extracts a syslog event from it <BR>
     * 
     */
    public Event extractEvent(byte[] in)
    {
        // Lets callers holding raw packet bytes use the inherited ByteBuf-based extraction.
        ByteBuf channelBuffer = Unpooled.wrappedBuffer(in);
        return extractEvent(channelBuffer);
    }
    
}
