/*
 * Keeps the per-device request state: four request deques ranked by priority, one lock object per
 * deque, a map keyed by long ids, counters and device statistics. offerPQueue sends a request to
 * the deque for its priority and appends it at the tail only while that deque is under its size
 * limit. reOfferPQueue pushes a request back to the head of its deque. pollPQueue drains the
 * deques strictly in the order pq, uq, nq, sq. Each enqueue records into the request's getBpq()
 * how many requests were already queued at its own or a higher priority.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.nce.collector.snmp.core.SnmpConfigInfo;

import java.util.Deque;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class DevInfo {
    private final AtomicInteger busy;
    private final AtomicInteger wqrs;
    private final AtomicInteger qrs;
    /**
     * pq, uq, nq and sq hold requests of POLL_SNMP_PING_USED_ONLY, URGENTLY, NORMALLY and SLOWLY
     * or IDLY priority, and pollPQueue takes from the first non-empty one in that order.
     */
    private final Deque<SnmpRequest> pq;
    private final Deque<SnmpRequest> uq;
    private final Deque<SnmpRequest> nq;
    private final Deque<SnmpRequest> sq;
    /**
     * Each lock guards the size check and append of its own deque in the matching offer method;
     * reOfferPQueue and pollPQueue take none of them.
     */
    private final Object pqLock;
    private final Object uqLock;
    private final Object nqLock;
    private final Object sqLock;
    private final ConcurrentMap<Long, SnmpRequest> id2csr;
    /**
     * Counts every offerPQueue call, including offers that are rejected or whose priority matches
     * no case.
     */
    private final AtomicLong reqcount;
    private Integer groupId;
    private String ip;
    private boolean online;
    private long lastOnline;
    private long offline;
    private long discard;
    private long netcount;
    private long timeout;
    private long maxretry;
    private long maxreqcosts;
    private long maxnetcosts;

    /**
     * A new device starts online, in group 0, with empty queues; ip stays null and the long
     * statistics stay 0 until set.
     */
    public DevInfo() {
        this.busy = new AtomicInteger(0);
        this.wqrs = new AtomicInteger(0);
        this.qrs = new AtomicInteger(0);
        this.pq = new ConcurrentLinkedDeque<>();
        this.uq = new ConcurrentLinkedDeque<>();
        this.nq = new ConcurrentLinkedDeque<>();
        this.sq = new ConcurrentLinkedDeque<>();
        this.pqLock = new Object();
        this.uqLock = new Object();
        this.nqLock = new Object();
        this.sqLock = new Object();
        this.id2csr = new ConcurrentHashMap<>();
        this.reqcount = new AtomicLong(0L);
        this.groupId = 0;
        this.online = true;
    }

    /**
     * Returns false when the target deque is full or the priority has no case. nodn selects the
     * larger size limit: 1,000,000 instead of 10 for the poll deque, and getSnmpMaxReqPerQNodn
     * instead of getSnmpMaxReqPerQ for the other deques.
     */
    boolean offerPQueue(boolean nodn, SnmpRequest snmpReq) {
        boolean flag = false;
        int maxSnmpRequests = 1000000;
        int minSnmpRequests = 10;
        this.reqcount.incrementAndGet();
        switch (snmpReq.getPriority()) {
            case POLL_SNMP_PING_USED_ONLY:
                flag = this.offerPollQueue(nodn, snmpReq, maxSnmpRequests, minSnmpRequests);
                break;
            case URGENTLY:
                flag = this.offerUrgentQueue(nodn, snmpReq);
                break;
            case NORMALLY:
                flag = this.offerNormallyQueue(nodn, snmpReq);
                break;
            case SLOWLY:
            case IDLY:
                flag = this.offerSlowIdlyQueue(nodn, snmpReq);
                break;
            default:
                break;
        }

        return flag;
    }

    private boolean offerPollQueue(boolean nodn, SnmpRequest snmpReq, int maxSnmpRequests, int minSnmpRequests) {
        synchronized(this.pqLock) {
            // With nodn true only the first test can fail, and with nodn false only the second.
            // The check is size <= limit before the add, so the deque can reach limit + 1: with
            // nodn false the offer succeeds at 10 entries and returns false at 11.
            if ((!nodn || this.pq.size() <= maxSnmpRequests) && (nodn || this.pq.size() <= minSnmpRequests)) {
                snmpReq.getBpq().add(this.pq.size());
                return this.pq.offerLast(snmpReq);
            } else {
                return false;
            }
        }
    }

    private boolean offerSlowIdlyQueue(boolean nodn, SnmpRequest snmpReq) {
        synchronized(this.sqLock) {
            // Both limits are read from configuration and parsed on every call, so a non-numeric
            // setting makes Integer.parseInt throw NumberFormatException to the caller.
            if ((!nodn || this.sq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQNodn())) && (nodn || this.sq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQ()))) {
                // Records the request's rank behind everything pollPQueue would return first; for
                // example, sizes pq 0, uq 2, nq 1 and sq 4 record 7.
                snmpReq.getBpq().add(this.pq.size() + this.uq.size() + this.nq.size() + this.sq.size());
                return this.sq.offerLast(snmpReq);
            } else {
                return false;
            }
        }
    }

    private boolean offerNormallyQueue(boolean nodn, SnmpRequest snmpReq) {
        synchronized(this.nqLock) {
            if ((!nodn || this.nq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQNodn())) && (nodn || this.nq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQ()))) {
                snmpReq.getBpq().add(this.pq.size() + this.uq.size() + this.nq.size());
                return this.nq.offerLast(snmpReq);
            } else {
                return false;
            }
        }
    }

    private boolean offerUrgentQueue(boolean nodn, SnmpRequest snmpReq) {
        synchronized(this.uqLock) {
            if ((!nodn || this.uq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQNodn())) && (nodn || this.uq.size() <= Integer.parseInt(SnmpConfigInfo.getInstance().getSnmpMaxReqPerQ()))) {
                // The rank counts only pq and uq, the deques polled before or with this one,
                // because nq and sq never delay urgent requests.
                snmpReq.getBpq().add(this.pq.size() + this.uq.size());
                return this.uq.offerLast(snmpReq);
            } else {
                return false;
            }
        }
    }

    /**
     * Puts a request back at the head of its deque, so it is the next one polled at that priority.
     * Unlike offerPQueue, it applies no size limit, takes no lock and leaves reqcount unchanged;
     * it returns false for a priority with no case.
     */
    boolean reOfferPQueue(SnmpRequest snmpReq) {
        switch (snmpReq.getPriority()) {
            case POLL_SNMP_PING_USED_ONLY:
                snmpReq.getBpq().add(this.pq.size());
                return this.pq.offerFirst(snmpReq);
            case URGENTLY:
                snmpReq.getBpq().add(this.pq.size() + this.uq.size());
                return this.uq.offerFirst(snmpReq);
            case NORMALLY:
                snmpReq.getBpq().add(this.pq.size() + this.uq.size() + this.nq.size());
                return this.nq.offerFirst(snmpReq);
            case SLOWLY:
            case IDLY:
                snmpReq.getBpq().add(this.pq.size() + this.uq.size() + this.nq.size() + this.sq.size());
                return this.sq.offerFirst(snmpReq);
            default:
                return false;
        }
    }

    /**
     * Returns null only when all four deques are empty. A slow or idle request comes out only when
     * pq, uq and nq are all empty, so a steady flow of higher-priority requests holds it back.
     */
    SnmpRequest pollPQueue() {
        if (this.pq.peek() != null) {
            return this.pq.poll();
        } else if (this.uq.peek() != null) {
            return this.uq.poll();
        } else if (this.nq.peek() != null) {
            return this.nq.poll();
        } else {
            return this.sq.peek() != null ? this.sq.poll() : null;
        }
    }

    public AtomicInteger getBusy() {
        return this.busy;
    }

    public AtomicInteger getWqrs() {
        return this.wqrs;
    }

    public AtomicInteger getQrs() {
        return this.qrs;
    }

    /**
     * Returns the live deque itself, so changes made through it skip the size limits that
     * offerPQueue applies.
     */
    public Deque<SnmpRequest> getPq() {
        return this.pq;
    }

    public Deque<SnmpRequest> getUq() {
        return this.uq;
    }

    public Deque<SnmpRequest> getNq() {
        return this.nq;
    }

    public Deque<SnmpRequest> getSq() {
        return this.sq;
    }

    /**
     * The offer methods synchronize on these objects, so a caller holding one blocks offers to
     * that deque meanwhile.
     */
    public Object getPqLock() {
        return this.pqLock;
    }

    public Object getUqLock() {
        return this.uqLock;
    }

    public Object getNqLock() {
        return this.nqLock;
    }

    public Object getSqLock() {
        return this.sqLock;
    }

    public ConcurrentMap<Long, SnmpRequest> getId2csr() {
        return this.id2csr;
    }

    public AtomicLong getReqcount() {
        return this.reqcount;
    }

    public Integer getGroupId() {
        return this.groupId;
    }

    public String getIp() {
        return this.ip;
    }

    public boolean isOnline() {
        return this.online;
    }

    public long getLastOnline() {
        return this.lastOnline;
    }

    public long getOffline() {
        return this.offline;
    }

    public long getDiscard() {
        return this.discard;
    }

    public long getNetcount() {
        return this.netcount;
    }

    public long getTimeout() {
        return this.timeout;
    }

    public long getMaxretry() {
        return this.maxretry;
    }

    public long getMaxreqcosts() {
        return this.maxreqcosts;
    }

    public long getMaxnetcosts() {
        return this.maxnetcosts;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setLastOnline(long lastOnline) {
        this.lastOnline = lastOnline;
    }

    public void setOffline(long offline) {
        this.offline = offline;
    }

    public void setDiscard(long discard) {
        this.discard = discard;
    }

    public void setNetcount(long netcount) {
        this.netcount = netcount;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setMaxretry(long maxretry) {
        this.maxretry = maxretry;
    }

    public void setMaxreqcosts(long maxreqcosts) {
        this.maxreqcosts = maxreqcosts;
    }

    public void setMaxnetcosts(long maxnetcosts) {
        this.maxnetcosts = maxnetcosts;
    }
}
