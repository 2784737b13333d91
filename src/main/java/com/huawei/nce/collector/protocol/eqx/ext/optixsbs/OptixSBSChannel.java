/*
 * Represents one NE's channel over an AsyncSBSSocket. Incoming frames arrive in the inherited
 * queue, and readFrame polls them only after rethrowing any error the socket has recorded.
 * Outgoing plain SBS frames are written to the socket at once. SBS+EQX frames are handed to an
 * EQXSendFrameQueue that runs on its own executor thread, started by the first EQX send. An EQX
 * session is opened with a SYN frame and closed with a FIN frame, both numbered from the socket's
 * counters.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.exception.CommException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.Executors;

public class OptixSBSChannel extends FrameSubscribor
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SBSChannelManager.class);
    
    private final AsyncSBSSocket socket;
    
    private final long channelId;
    
    private boolean firstEQXDataFrame = true;
    
    /**
     * Holds a reference back to this channel; its loop is steered by the run, thread and
     * connection-established flags set below.
     */
    private final EQXSendFrameQueue eQXsendFrameQueue = new EQXSendFrameQueue(this);
    
    public OptixSBSChannel(AsyncSBSSocket so, long neid)
    {
        socket = so;
        channelId = neid;
    }
    
    public void sendFrame(IFrame frame)
        throws IOException
    {
        if (frame instanceof SBSEQXFrame)
        {
            // EQX frames are only queued here, so a return from sendFrame does not mean the frame
            // was written. The queue's thread flag makes the runnable go to a new single-thread
            // executor only on the first send.
            eQXsendFrameQueue.addSBSEQXFrame((SBSEQXFrame)frame);
            if (!eQXsendFrameQueue.isThreadFlag())
            {
                Executors.newSingleThreadExecutor().execute(eQXsendFrameQueue);
                eQXsendFrameQueue.setThreadFlag(true);
            }
        }
        else
        {
            socket.writeFrame(frame);
        }
    }
    
    /**
     * <Name> SendEQXFrame.<br>
     * <p>
     * <Summary> sendEQXFrame.
     * 
     * @param frame
     *            IFrame_input.
     */
    public void sendEQXFrame(IFrame frame)
        throws IOException
    {
        socket.writeFrame(frame);
    }
    
    /**
     * <Name> getGatewayId.<br>
     * <p>
     * <Summary> get Gateway  id.
     * 
     * @return getGatewayId the Gateway  id.
     */
    public long getGatewayId()
    {
        // -1 signals that no socket is attached.
        long result = -1;
        if (socket != null)
        {
            result = socket.getGatewayId();
        }
        return result;
    }
    
    public IFrame readFrame()
        throws IOException, CommException
    {
        // A recorded socket error is thrown before the queue is read; with no error, null means no
        // frame has arrived yet.
        assertNoException();
        return queue.poll();
    }
    
    public void clear()
    {
        IFrame frame;
        // Drains the queued incoming frames; each SBS+EQX frame among them is also withdrawn from
        // the outgoing EQX queue.
        do
        {
            frame = queue.poll();
            if (frame instanceof SBSEQXFrame)
            {
                eQXsendFrameQueue.removeSBSEQXFrame((SBSEQXFrame)frame);
            }
        } while (0 != queue.size());
    }
    
    public void assertNoException()
        throws IOException, CommException
    {
        // With no socket there is nothing to check and the method returns normally; otherwise the
        // socket's recorded error is rethrown as it is.
        if (socket != null)
        {
            if (socket.ocurrError() == null)
            {
                return;
            }
            throw socket.ocurrError();
        }
    }
    
    public void close()
    {
        // Detaches this channel's id from the socket; the socket field must not be null here.
        socket.unbind(channelId);
    }
    
    /**
     * <Name> get and increase equxMsgNum (get eqx_transaction_number and
     * eqx_sequence_number).<br>
     * <p>
     * <Summary> getEqxTransactionNumber when send data to NE.
     * 
     * @return byte[].
     */
    public byte[] getEqxTransactionNumber()
    {
        return socket.getEqxTransactionNumber();
    }
    
    public boolean isHaveEqx(long neID)
    {
        return socket.isHaveEqx(neID);
    }
    
    private void setHaveEqx(long neID, boolean isConnected)
    {
        socket.setHaveEqx(neID, isConnected);
    }
    
    /**
     * <Name> getEqxSequenceNumber.<br>
     * <p>
     * <Summary> return eqxSequenceNumber.
     * 
     * @return eqxSequenceNumber
     */
    public int getEqxSequenceNumber(long neID)
    {
        return socket.getEqxSequenceNumber(neID);
    }
    
    public void connectEqxFirst(long netID)
    {
        // The connection is marked established before the SYN frame is built and queued. The frame
        // carries destination netID, source 0, command DEFAULT_PROTOCOL_TYPE, reserved 0 and an
        // empty GBK payload. The NE is marked only after queuing; if sendFrame throws, an error is
        // logged and the NE stays unmarked.
        setEQXConnectionEstablised(true);
        // 转化为二进制eqx_data 为空
        SBSEQXFrame frame = new SBSEQXFrame(netID, 0, FrameCommon.DEFAULT_PROTOCOL_TYPE, 0, "",
            Charset.forName("gbk"), getEqxTransactionNumber(), getEqxSequenceNumber(netID),
            FrameCommon.PACKET_TYPE_EQX_SYN);
        
        try
        {
            // 暂时未判断发送成功与失败
            sendFrame(frame);
            setHaveEqx(netID, true);
        }
        catch (IOException e)
        {
            LOGGER.error("occurs IOException. ne : {}.", netID);
        }
    }
    
    /**
     * <Name> disconnectWithEQX.<br>
     * <p>
     * <Summary> disconnectWithEQX- disconnect with EQX.
     * 
     * @param neId
     *            neId - NE id.
     */
    public void disconnectWithEQX(long neId)
    {
        // Same layout as the SYN frame but with packet type FIN. The NE's EQX flag is cleared
        // after queuing, and an IOException is only logged at debug level.
        SBSEQXFrame requestFrame = new SBSEQXFrame(neId, 0, FrameCommon.DEFAULT_PROTOCOL_TYPE, 0, "",
            Charset.forName("gbk"), getEqxTransactionNumber(), getEqxSequenceNumber(neId),
            FrameCommon.PACKET_TYPE_EQX_FIN);
        try
        {
            sendFrame(requestFrame);
            setHaveEqx(neId, false);
        }
        catch (IOException e)
        {
            LOGGER.debug(e.getMessage());
        }
        
    }
    
    public void removeSBSEQXFrame(SBSEQXFrame frame)
    {
        eQXsendFrameQueue.removeSBSEQXFrame(frame);
    }
    
    public void eqxSendFrameQueueThreadInterrupt()
    {
        // Clears the send queue's run flag; frames still queued are not removed here.
        eQXsendFrameQueue.setRunFlag(false);
    }
    
    public void setEQXConnectionEstablised(boolean connectEstablised)
    {
        eQXsendFrameQueue.setConnectionEstablished(connectEstablised);
    }
    
    /*
     * Getter using fields:[channelId].
     */
    public long getChannelId()
    {
        return channelId;
    }

    public boolean isFirstEQXDataFrame()
    {
        return firstEQXDataFrame;
    }

    public void setFirstEQXDataFrame(boolean firstEQXDataFrame)
    {
        this.firstEQXDataFrame = firstEQXDataFrame;
    }
   
}
