/*
 * Resends EQX frames over an OptixSBSChannel until they are removed or have been sent enough
 * times. addSBSEQXFrame sends a frame at once and queues it for resending, except that type-0
 * frames are held while the connection is not established. The run thread wakes every 200 ms and,
 * once connected, takes one frame from the queue, sends it if due and re-queues it with a later
 * send time. removeSBSEQXFrame drops frames by sequence number. One lock covers adding, removing
 * and each pass of the loop.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class EQXSendFrameQueue extends Thread {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(EQXSendFrameQueue.class);

    /**
     * 线程睡眠时间
     */
    private static final int SLEEP_TIME = 200;

    private static final int ALL_SEND_TIME = 11;

    private final ConcurrentLinkedQueue<SBSEQXFrame> sendFrameMapQueue = new ConcurrentLinkedQueue<SBSEQXFrame>();

    private Object lock = new Object();

    private OptixSBSChannel channel;

    private boolean runFlag = true;

    private boolean threadFlag;

    private volatile boolean connectionEstablished;

    public EQXSendFrameQueue(OptixSBSChannel optixSBSChannel) {
        this.channel = optixSBSChannel;

    }

    public void addSBSEQXFrame(SBSEQXFrame frame) {
        synchronized (lock) {
            try {
                // 连接未建立时，类型为0的包先加入队列等待发送
                if (!connectionEstablished && frame.getPacketType() == 0) {
                    frame.setSendTime(0);
                    frame.setNextSendTime(new Date());
                    sendFrameMapQueue.add(frame);
                    return;
                } else {
                    // A failed send is only logged; unless the frame is type 5 or 6, it is still
                    // queued for resending below.
                    channel.sendEQXFrame(frame);
                }
            } catch (IOException e) {
                LOGGER.error("send eqx frame", e);
            }

            // 类型为5、6的包直接发送，不加入重发队列
            if (frame.getPacketType() == 6 || frame.getPacketType() == 5) {
                return;
            }

            // Raising the count by 2 marks the immediate send plus a slot. A new frame with count
            // 0 reaches 2, and its next due time comes from FrameCommon.getNextTime(2).
            frame.setSendTime(frame.getSendTime() + 1 + 1);
            frame.setNextSendTime(FrameCommon.getNextTime(frame.getSendTime()));
            sendFrameMapQueue.add(frame);
        }
    }

    public void removeSBSEQXFrame(SBSEQXFrame frame) {
        synchronized (lock) {
            // The iterator of ConcurrentLinkedQueue tolerates removal while iterating, and every
            // queued frame with the same sequence number is removed.
            Iterator<SBSEQXFrame> it = sendFrameMapQueue.iterator();
            while (it.hasNext()) {
                SBSEQXFrame frameForSend = it.next();
                if (frame.getSequenceNumber() == frameForSend.getSequenceNumber()) {
                    sendFrameMapQueue.remove(frameForSend);
                }
            }

        }
    }

    @Override
    public void run() {
        while (runFlag) {
            try {
                // Each pass handles at most one frame, so with 5 queued frames each is examined
                // about once per second.
                Thread.sleep(SLEEP_TIME);
            } catch (InterruptedException e) {
                LOGGER.debug(e.getMessage());
                Thread.currentThread().interrupt();
            }

            if (!connectionEstablished) {
                continue;
            }

            synchronized (lock) {
                long currentTimeMillis = System.currentTimeMillis();
                Timestamp systemTimenext = new Timestamp(currentTimeMillis);

                // The polled frame is off the queue until the end of this pass, so add and remove
                // wait on the lock meanwhile.
                SBSEQXFrame frame = sendFrameMapQueue.poll();

                if (null == frame) {
                    continue;
                }
                boolean isSend = false;
                // 处理发送超时
                Date nextSendTime = frame.getNextSendTime();

                // A frame is due only when its time is strictly before now; a frame with no next
                // send time is never sent here and keeps cycling through the queue.
                if (null != nextSendTime && nextSendTime.before(systemTimenext)) {
                    try {
                        LOGGER.info(
                                "ne : {},send time is : {}, send date is : {}, the SequenceNumber is : {}, the cmd is : {}",
                                frame.getDest(), frame.getSendTime(), frame.getNextSendTime(),
                                frame.getSequenceNumber(), frame.getDataString());
                        // 发送数据
                        isSend = true;
                        channel.sendEQXFrame(frame);
                    } catch (IOException e) {
                        LOGGER.error("IOException error {},{}", e.getMessage(), e);
                    }

                }

                // A frame not yet due goes back to the queue unchanged. A frame sent in this pass is
                // queued again only if its count is below 11. A send that throws IOException still
                // counts. A frame first sent by addSBSEQXFrame is resent at counts 2 through 11.
                if (frame.getSendTime() < ALL_SEND_TIME && isSend) {
                    frame.setSendTime(frame.getSendTime() + 1);
                    frame.setNextSendTime(FrameCommon.getNextTime(frame.getSendTime()));
                    sendFrameMapQueue.add(frame);
                } else if (!isSend) {
                    // A frame that is not yet due goes back to the tail, behind frames added since
                    // it was polled.
                    sendFrameMapQueue.add(frame);
                }

            }

        }
    }

    public boolean isConnectionEstablished() {
        return connectionEstablished;
    }

    /**
     * The field is volatile so that the run thread and addSBSEQXFrame see a change made from
     * another thread.
     */
    public void setConnectionEstablished(boolean connectionEstablished) {
        this.connectionEstablished = connectionEstablished;
    }

    public void setRunFlag(boolean runFlag) {
        this.runFlag = runFlag;
    }

    public boolean isThreadFlag() {
        return threadFlag;
    }

    public void setThreadFlag(boolean threadFlag) {
        this.threadFlag = threadFlag;
    }
}
