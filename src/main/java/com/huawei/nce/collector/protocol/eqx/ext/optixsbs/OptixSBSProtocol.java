/*
 * Implements the OPTIX_SBS protocol on a channel obtained from the SBSChannelManager singleton.
 * The constructor accepts only a verified OptixSBSParam. connect obtains the channel once and
 * records host, port and NE. Later frames are addressed to that NE, and disconnect uses host, port
 * and NE to close the EQX session and release the channel. Data goes out as plain SBS frames, and
 * the receive methods poll the channel's queue every 5 ms for up to 20 s.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.device.enumdef.ProtocolType;
import com.huawei.nce.collector.exception.CommException;
import com.huawei.nce.collector.exception.ECommErrorCode;
import com.huawei.nce.collector.necomm.ssl.SSLIntializtionException;
import com.huawei.nce.collector.protocol.IProtocolParam;
import com.huawei.nce.collector.protocol.eqx.ext.ANetProtocol;

import java.io.IOException;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

/**
 * <Name>OptixSBSProtocol.</br>
 * 
 */
// CHECKSTYLE:OFF
public class OptixSBSProtocol extends ANetProtocol
{
    // CHECKSTYLE:ON
    
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(OptixSBSProtocol.class);
    
    private static final int SLEEP_TIEM_FOR_HFCP = 5;
    
    private static final long DELYTIME = 20000L;
    
    private OptixSBSParam param;
    
    private String host;
    
    private int port;
    
    private OptixSBSChannel channel;
    
    /**
     * Destination of every frame sent here, and the NE whose EQX session and channel disconnect
     * closes and removes.
     */
    private long currentNE;
    
    {
        // Stays empty until a connection succeeds.
        host = "";
    }
    
    public OptixSBSProtocol(IProtocolParam param)
        throws CommException
    {
        // Returns normally only for an OptixSBSParam that passes verify. Any other object,
        // including null, falls through to the error and no protocol is created.
        if ((param instanceof OptixSBSParam))
        {
            this.param = (OptixSBSParam)param;
            if (this.param.verify())
            {
                return;
            }
        }
        String msg = "The protocol parameter(s) is incorrect.";
        LOGGER.error(msg);
        throw new CommException(ECommErrorCode.QX.QX_INVALIDATE_CMDORPARAM);
    }
    
    /**
     * 连接到网元。<br>
     * 
     * @throws CommException
     *             异常
     */
    @Override
    public void connect()
        throws CommException
    {
        // 验证协议参数，并代入我们的协议参数
        if (param != null)
        {
            String ipaddr = param.getHost();
            int aport = param.getPort();
            int ne = param.getNe();
            // Connection failures propagate as CommException, so the success line is logged only
            // once the channel exists.
            connect(param);
            String info = String.format(
                "OptixSBSProtocol.tryConnectHosts: connect [host: %s, port: %s, NE: %d] successful.", ipaddr, aport,
                ne);
            LOGGER.info(info);
            return;
        }
        else
        {
            String msg = "Protocol Parameter is not initilize!";
            LOGGER.error(msg);
            throw new CommException(ECommErrorCode.QX.QX_INVALIDATE_CMDORPARAM);
        }
    }
    
    /**
     * 连接到指定地址和端口。<br>
     * 
     * @param optixSBSParam
     *            协议参数
     * @return true表示连接成功
     * @throws CommException
     *             异常
     */
    private boolean connect(OptixSBSParam optixSBSParam)
        throws CommException
    {
        // A protocol holds at most one channel: a second connect without disconnect fails with
        // QX_CONNECT_FAILED.
        if (channel == null)
        {
            String ipaddr = optixSBSParam.getHost();
            int aport = optixSBSParam.getPort();
            int ne = optixSBSParam.getNe();
            SBSChannelManager channelManager = SBSChannelManager.getInstance();
            try
            {
                // Each failure below resets channel to null, so a later connect can retry, and
                // maps to QX_CONNECT_FAILED or QX_USERNAME_OR_PWD_ERROR.
                channel = channelManager.getChannel(optixSBSParam);
            }
            catch (SSLHandshakeException e)
            {
                channel = null;
                LOGGER.error("Failed connect host when handshake: {}, port: {}, NE ID: {}.", ipaddr, aport, ne, e);
                // Only a handshake failure with exactly this message is a connection failure; any
                // other handshake error is reported as a credential error.
                if ("Received fatal alert: handshake_failure".equals(e.getMessage()))
                {
                    throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
                }

                throw new CommException(ECommErrorCode.QX.QX_USERNAME_OR_PWD_ERROR);
            }
            catch (SSLIntializtionException e)
            {
                channel = null;
                LOGGER.error("Failed connect host when init ssl: {}, port: {}, NE ID: {}.", ipaddr, aport, ne, e);
                throw new CommException(ECommErrorCode.QX.QX_USERNAME_OR_PWD_ERROR);
            }
            catch (CommException e)
            {
                channel = null;
                LOGGER.error("Failed connect host,get commexception,: {}, port: {}, NE ID: {}.", ipaddr, aport, ne, e);
                // A credential error keeps its code; every other CommException becomes
                // QX_CONNECT_FAILED.
                if (e.getErrorCode() == ECommErrorCode.QX.QX_USERNAME_OR_PWD_ERROR)
                {
                    throw new CommException(ECommErrorCode.QX.QX_USERNAME_OR_PWD_ERROR);
                }

                throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
            }
            catch (IOException | InterruptedException e)
            {
                channel = null;
                String msg = String.format(Locale.ENGLISH, "Failed connect host: %s, port: %s, NE ID: %s.", ipaddr,
                    aport, ne);
                LOGGER.error(msg);
                throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
            }
            // Host, port and NE are stored only after getChannel succeeded.
            host = ipaddr;
            port = aport;
            setCurrentNE(ne);
            return true;
        }
        String msg = "Already establish connection on the socket";
        LOGGER.error(msg);
        throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
    }

    /**
     * Only assigns the value. Changing it redirects later frames and the EQX and channel cleanup
     * in disconnect.
     */
    public void setCurrentNE(long ne) throws CommException
    {
        currentNE = ne;
    }
    
    @Override
    public void disconnect()
    {
        LOGGER.info("Disconnect from remote host");
        if (null != channel)
        {
            // The FIN frame is queued only when the channel reports an open EQX session for the
            // current NE; the send queue's run flag is cleared right after.
            if (channel.isHaveEqx(currentNE))
            {
                channel.disconnectWithEQX(currentNE);
                channel.eqxSendFrameQueueThreadInterrupt();
            }
            // The channel is removed and dropped whether or not an EQX session existed, so the
            // receive loops, which need a non-null channel, end at once afterwards.
            SBSChannelManager.getInstance().removeChannel(host, port, currentNE);
            channel = null;
        }
    }
    
    @Override
    public ProtocolType getProtocolType()
    {
        return ProtocolType.OPTIX_SBS;
    }
    
    @Override
    public IProtocolParam getProtocolParam()
    {
        return param;
    }
    
    public void sendEQXData(byte[] byteData, int cmd)
        throws CommException
    {
        isNull(channel);
        try
        {
            // Builds a plain SBSFrame (source 0, reserved 0) with the caller's command, so
            // channel.sendFrame writes it straight to the socket rather than queuing it.
            SBSFrame frame = new SBSFrame(currentNE, 0, cmd, 0, byteData);
            channel.sendFrame(frame);
        }
        catch (IOException e)
        {
            LOGGER.error("Fail to send command");
            // An IOException from the socket write becomes QX_CONNECT_FAILED.
            throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
        }
    }

    public void sendFrameData(byte[] byteData)
            throws CommException
    {
        isNull(channel);
        // Pending incoming frames are discarded first, so the next receive cannot return a frame
        // that arrived before this request.
        channel.clear();
        try
        {
            // Raw frame data is sent with command 0.
            SBSFrame frame = new SBSFrame(currentNE, 0, 0, 0, byteData);
            channel.sendFrame(frame);
        }
        catch (IOException e)
        {
            LOGGER.error("Fail to send frame data");
            throw new CommException(ECommErrorCode.QX.QX_CONNECT_FAILED);
        }
    }

    /**
     * 在超时时间内读取SBS帧数据。<br>
     */
    public byte[] receiveFrameData()
            throws CommException
    {
        try
        {
            long readTime = System.currentTimeMillis();
            // The deadline is checked before each poll, so a poll can start up to 20,000 ms after
            // entry; the loop also stops once disconnect has cleared the channel.
            while ((readTime + DELYTIME >= System.currentTimeMillis()) && (channel != null))
            {
                IFrame frame = channel.readFrame();
                // readFrame has already removed the frame from the queue. A frame that is not an
                // SBSFrame is therefore discarded, and the loop waits 5 ms as it does on an empty
                // queue.
                if (frame instanceof SBSFrame)
                {
                    return frame.getDataBytes();
                }
                else
                {
                    try
                    {
                        Thread.sleep(SLEEP_TIEM_FOR_HFCP);
                    }
                    catch (InterruptedException e)
                    {
                        // 恢复中断标志
                        LOGGER.error(e.getMessage());
                        // Restores the interrupt status and stops waiting; the caller gets the
                        // empty array.
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            // The same empty array results from a timeout, an interrupt or a missing channel, so
            // callers cannot tell these apart from a frame with no data.
            return new byte[0];
        }
        catch (IOException e)
        {
            LOGGER.error("receiveFrameData message failed!", e);
            // An IOException from readFrame maps to QX_RECEIVE_FAILED; a CommException from the
            // socket's recorded error is logged and rethrown unchanged.
            throw new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
        }
        catch (CommException e)
        {
            LOGGER.error("receiveFrameData message failed!", e);
            throw e;
        }
    }

    /**
     * 在超时时间内读取一帧。<br>
     */
    public IFrame receiveFrame()
            throws CommException
    {
        try
        {
            long readTime = System.currentTimeMillis();
            while ((readTime + DELYTIME >= System.currentTimeMillis()) && (channel != null))
            {
                IFrame frame = channel.readFrame();
                // Unlike receiveFrameData, any frame type is returned, including SBS+EQX frames.
                if (frame != null)
                {
                    return frame;
                }
                else
                {
                    try
                    {
                        Thread.sleep(SLEEP_TIEM_FOR_HFCP);
                    }
                    catch (InterruptedException e)
                    {
                        // 恢复中断标志
                        LOGGER.error(e.getMessage());
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
            }
            // null signals a timeout, an interrupt or a missing channel.
            return null;
        }
        catch (IOException e)
        {
            LOGGER.error("receiveFrame message failed!", e);
            throw new CommException(ECommErrorCode.QX.QX_RECEIVE_FAILED);
        }
        catch (CommException e)
        {
            LOGGER.error("receiveFrame message failed!", e);
            throw e;
        }
    }
}
