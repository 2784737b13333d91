/*
 * Parses syslog messages carried in BasicEvent bodies and forwards each resulting event to the
 * event handler. initialize builds a UniSyslogUtils set up for UDP or TCP, then applies keepFields
 * and "format." properties; it must run before any parse, since parsing goes through that
 * instance. Events arrive directly through doParse(Event), or through setParserData followed by
 * doParse(), which share the event field. doParse(Event) is synchronized, so calls on one parser
 * run one at a time, and channel errors are logged rather than thrown.
 */
package com.huawei.nce.collector.syslogparser;

import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.constants.exception.TaskRunException;
import com.huawei.nce.collector.constants.input.CollectorDataParser;
import com.huawei.nce.collector.flume.parser.EventDataPaser;

import java.util.Map;
import java.util.Set;

import org.apache.flume.ChannelException;
import org.apache.flume.Context;
import org.apache.flume.Event;

public class SyslogParser implements CollectorDataParser, EventDataPaser
{
    
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SyslogParser.class);
    
    private static final int DEFAULT_MIN_SIZE = 2048;
    
    private static final int DEFAULT_INITIAL_SIZE = 2048;
    
    private static final int LEFT_SHIFT_NUMBER = 16;
    
    /**
     * Event size used for UDP and for a missing or unknown protocol.
     */
    private static final int MAX_SIZE = 65536;
    
    /**
     * 功能描述：事件处理对象 <BR>
     * 
     */
    private IEventHandler handler;
    
    /**
     * Last event given to setParserData; null until then.
     */
    private Event event;
    
    /**
     * Set only by initialize, so initialize must run before either doParse method.
     */
    private UniSyslogUtils unisyslogUtils;
    
    @Override
    public void initialize(Map<String, String> properties, IEventHandler eventHandler) throws TaskRunException
    {
        Context context = new Context(properties);
        this.handler = eventHandler;
        String protocol = context.getString("protocol");
        // The match is case-sensitive: "udp" or "Udp" falls to the else branch, which builds the
        // same UDP setup.
        if ("UDP".equals(protocol))
        {
            // 自己构造时，需要设置正确的Keepfields
            unisyslogUtils = new UniSyslogUtils(DEFAULT_MIN_SIZE, null, true);
            unisyslogUtils.setEventSize(MAX_SIZE);
        }
        else if ("TCP".equals(protocol))
        {
            unisyslogUtils = new UniSyslogUtils();
            // Only TCP reads eventSize from the properties; without it the library default size
            // applies.
            int size = context.getInteger("eventSize", UniSyslogUtils.DEFAULT_SIZE);
            // With no eventSize property, the size becomes UniSyslogUtils.DEFAULT_SIZE.
            unisyslogUtils.setEventSize(size);
        }
        else
        {
            // 如果没有protocol，默认使用udp
            unisyslogUtils = new UniSyslogUtils(DEFAULT_MIN_SIZE, null, true);
            unisyslogUtils.setEventSize(MAX_SIZE);
        }
        
        // 设置keepFields
        Set<String> keepFields = UniSyslogUtils.chooseFieldsToKeep(properties.get("keepFields"));
        unisyslogUtils.setKeepFields(keepFields);
        // 设置formater
        Map<String, String> formaterProp = context.getSubProperties("format.");
        // Flume's getSubProperties passes these keys on with the "format." prefix removed.
        unisyslogUtils.addFormats(formaterProp);
    }
    
    @Override
    public void setParserData(Event data) throws TaskRunException
    {
        // doParse parses whichever event was set last.
        this.event = data;
    }
    
    @Override
    public void doParse() throws TaskRunException
    {
        // If setParserData was never called, event is null, fails the BasicEvent check and is
        // logged and dropped.
        doParse(event);
    }
    
    @Override
    public synchronized void doParse(Event event) throws TaskRunException
    {
        try
        {
            // Events of any other type are logged and dropped without throwing.
            if (!(event instanceof BasicEvent))
            {
                LOGGER.error("Event is not a BasicEvent");
                return;
            }
            BasicEvent<?> basicEvent = (BasicEvent<?>) event;
            
            byte[] packetData = basicEvent.getBody();
            Event result = unisyslogUtils.extractEvent(packetData);
            
            // A null result means these bytes produced no event, so nothing is passed on.
            if (result == null)
            {
                return;
            }
            if (handler != null)
            {
                // The event handler takes BasicEvents only, so the syslog event goes on as one,
                // with the sender's address.
                BasicEvent<?> syslogEvent = new BasicEvent<>();
                // Headers and body come from the parsed syslog event, while the source IP and
                // protocol are copied from the incoming packet event.
                syslogEvent.setHeaders(result.getHeaders());
                syslogEvent.setBody(result.getBody());
                syslogEvent.setSourceIP(basicEvent.getSourceIP());
                syslogEvent.setTransportProtocol(basicEvent.getTransportProtocol());
                handler.append(syslogEvent);
            }
        }
        catch (ChannelException ex)
        {
            // The exception is swallowed, so the caller carries on and this event is lost.
            LOGGER.error("Error writting to channel", ex);
        }
    }
    
    /**
     * Configuration given after initialize has no effect on parsing.
     */
    @Override
    public void updateParserConfig(String config) throws TaskRunException
    {
        
    }
    
}
