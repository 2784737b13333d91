/*
 * Base for channels that receive frames: dePositFrame appends incoming frames to a thread-safe
 * queue that subclasses poll, and a plain flag records that the remote end closed the connection.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import java.util.concurrent.ConcurrentLinkedQueue;

public class FrameSubscribor
{
    protected ConcurrentLinkedQueue<IFrame> queue = new ConcurrentLinkedQueue<IFrame>();

    protected boolean remoteConnectClosed;

    /**
     * 将从Socket中读取的数据存入队列。<br>
     * 
     * @param frame
     *            帧
     */
    public void dePositFrame(IFrame frame)
    {
        queue.add(frame);
    }
    
    public boolean isRemoteConnectClosed()
    {
        return remoteConnectClosed;
    }

    public void setRemoteConnectClosed(boolean remoteConnectClosed)
    {
        this.remoteConnectClosed = remoteConnectClosed;
    }

}
