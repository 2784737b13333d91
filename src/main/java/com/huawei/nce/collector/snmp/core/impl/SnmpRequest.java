/*
 * Holds the state of one SNMP request: the names, OIDs and types to query, the index columns that
 * must lead the name list, per-request options, the results collected so far, and timing counters
 * for logging. Before sending, checkBeforeSend validates the query maps, trims each OID through
 * TypeHelper and reorders index names to the front. While walking, cycle compares the previous and
 * next variable-binding lists to stop repeated steps. finish flips the finished flag under
 * finishLock so that only one of several concurrent callers sees true. Getters return the live
 * fields rather than copies, and setters return this for chaining.
 */
package com.huawei.nce.collector.snmp.core.impl;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.core.ISnmpListener;
import com.huawei.nce.collector.snmp.core.ISnmpResult;
import com.huawei.nce.collector.snmp.model.SnmpCommonItemParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.commons.collections4.MapUtils;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;

/**
 * Built only through the package-private constructor, so instances are created by code in this
 * package.
 */
public final class SnmpRequest {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpRequest.class);

    /**
     * Guards the check-and-set in finish(); getFinishLock returns it so that other code can
     * synchronize on the same monitor.
     */
    private final Object finishLock = new Object();

    /**
     * order is important.
     */
    private List<String> nameList = new LinkedList<String>();

    /**
     * Maps each name in nameList to an OID string; checkBeforeSend rewrites the values in place,
     * and checkParam rejects the request when this map is null or empty.
     */
    private Map<String, String> name2oid = new HashMap<String, String>();

    /**
     * Only checked for emptiness in this class; an empty or null map makes checkParam fail.
     */
    private Map<String, String> name2type = new HashMap<String, String>();

    /**
     * order is important, index names must be the prefix of the name list.
     */
    private List<String> indexList = new LinkedList<String>();

    private Map<String, Object> index2value = new LinkedHashMap<String, Object>();

    private Map<String, Object> nonindex2value = new LinkedHashMap<String, Object>();

    /**
     * Per-request settings keyed by string: toString reads ip, port, timeout, retries and version,
     * and the mere presence of the snmppoll key, whatever its value, marks a poll request.
     */
    private Map<String, String> options = new LinkedHashMap<String, String>();

    private Map<String, Variable> name2value = new LinkedHashMap<String, Variable>();

    /**
     * Map&lt;index as instance index, Map&lt;oid as instance node, Variable as value&gt;&gt;.
     */
    private Map<String, Map<String, Variable>> index2row = new LinkedHashMap<String, Map<String, Variable>>();

    /**
     * compared with nextVbList by oid string to detect cycles.
     */
    private final List<VariableBinding> lastVbList = new LinkedList<VariableBinding>();

    /**
     * compared with lastVbList by oid string to detect cycles.
     */
    private final List<VariableBinding> nextVbList = new CopyOnWriteArrayList<VariableBinding>();

    /**
     * The timing lists from here through brokingArray are only stored and exposed by this class;
     * other code appends to them, and printPerformStat logs each list whole.
     */
    private final List<Long> brokerWait = new LinkedList<Long>();

    private final List<Long> brokerCost = new LinkedList<Long>();

    private final List<Long> brokingWait = new LinkedList<Long>();

    private final List<Long> brokingCost = new LinkedList<Long>();

    private final List<Long> sendCost = new LinkedList<Long>();

    private final List<Long> relNetCost = new LinkedList<Long>();

    private final List<Long> listenerWait = new LinkedList<Long>();

    private final List<Long> listenerCost = new LinkedList<Long>();

    private final List<Integer> bpq = new LinkedList<Integer>();

    private final List<String> brokingArray = new LinkedList<String>();

    /**
     * Keyed by trackerTimes followed by a result string (see countTracker); the LinkedHashMap
     * keeps insertion order for the log line.
     */
    private final Map<String, Long> trackerCost = new LinkedHashMap<String, Long>();

    /**
     * id, txid and type stay -1 until set, and toString prints them as they are.
     */
    private long id = -1;

    private int txid = -1;

    /**
     * request type.
     */
    private int type = -1;

    private SnmpCommonItemParam.SnmpRequestPriorityEnum priority = SnmpCommonItemParam.SnmpRequestPriorityEnum.NORMALLY;

    private String dn;

    private SnmpResponse snmpResponse;

    private ISnmpListener snmpListener;

    private ISnmpResult snmpResult;

    private boolean[] doneCol;

    private int getStrategy = -1;

    private int getBulk = -1;

    private long beginTime;

    private long netBeginTime;

    /**
     * Compared by cycle() against a limit of 500000; this class only sets it through setNetCnt.
     */
    private int netCnt;

    private long netCosts;

    /**
     * Starts at 1, while timeoutCnt starts at 0; increaseRetryCnt adds one per call.
     */
    private int retryCnt = 1;

    /**
     * When above zero, checkBeforeSend puts sysName into an empty name list of a poll request;
     * printPerformStat also logs it.
     */
    private int timeoutCnt;

    private String marker;

    /**
     * Set under finishLock by finish(); setFinished writes it directly, without the lock.
     */
    private boolean finished;

    /**
     * Captured when the object is created; printPerformStat logs the current time minus this value
     * as the total age.
     */
    private long creatTime = System.currentTimeMillis();

    private long priorityTime;

    private long sendTime;

    private long disQueueTime;

    private long schedulerWait;

    private long schedulerCost;

    private long dispatchWait;

    private long dispatchCost;

    private long bizzCost;

    private int wqbb;

    private int wqab;

    private int trackerTimes;

    private SnmpCommonNEParam neparam;

    private Snmp snmpSession;

    private int listeningPort;

    private OctetString v3UserName;

    private OctetString v3EngineId;

    private Target target;

    /**
     * Creates a fresh response and result so that getSnmpResponse and getSnmpResult return
     * non-null objects until a setter replaces them.
     */
    SnmpRequest() {
        this.snmpResponse = new SnmpResponse();
        this.snmpResult = new SnmpResult();
    }

    /**
     * Check-and-set under finishLock: the first call after finished is false gets true, and every
     * later call gets false, so only one thread goes on to complete the request.
     */
    public boolean finish() {
        synchronized (finishLock) {
            if (!finished) {
                finished = true;
                return true;
            }
            return false;
        }
    }

    /**
     * lastVbList = next VbList internal on the same request, check for cycle.
     *
     * @return true means cycle occurs, otherwise not cycle.
     */
    public boolean cycle() {
        // A hard cap on network round trips: past 500000, the request counts as cycling whatever
        // the lists hold.
        int maxCycles = 500000;
        if (netCnt > maxCycles) {
            // cycle occurs.
            return true;
        }
        // Lists of equal size count as a cycle when each position holds the same OID string; two
        // empty lists also compare equal and return true, because the loop body never runs.
        if (lastVbList.size() == nextVbList.size()) {
            // never throws IndexOutOfBoundsException
            // because of the same size and same index for 2 list.
            boolean same = true;
            for (int i = 0; i < lastVbList.size(); i++) {
                // Compares OIDs through toString, so the bound values are ignored; for example,
                // last [1.3.6.1.2.1.2.2.1.2.1] against next [1.3.6.1.2.1.2.2.1.2.1] gives true,
                // but against [1.3.6.1.2.1.2.2.1.2.2] gives false.
                if (!lastVbList.get(i).getOid().toString().equals(nextVbList.get(i).getOid().toString())) {
                    same = false;
                    break;
                }
            }
            // It means cycle occurs when the same size and same oids for 2 list.
            return same;
        }
        // Lists of different sizes never count as a cycle, even when one list is a prefix of the
        // other.
        return false;
    }

    public boolean isPoll() {
        // Only the key is checked, so an entry of snmppoll with an empty or null value still makes
        // this true.
        return options != null && options.containsKey("snmppoll");
    }

    public void countTracker(String result, long scheduledTime) {
        long now = System.currentTimeMillis();
        // The int concatenates with the String into the key; with trackerTimes 2 and result "ok",
        // the key is "2ok" and the value is the milliseconds since scheduledTime, and a repeat
        // with the same pair overwrites the earlier cost.
        trackerCost.put(this.trackerTimes + result, now - scheduledTime);
    }

    public void increaseTimeoutCnt() {
        ++timeoutCnt;
    }

    public void increaseRetryCnt() {
        ++retryCnt;
    }

    public void increaseTrackerTimes() {
        ++trackerTimes;
    }

    @Override
    public String toString() {
        StringBuilder requestStr = new StringBuilder();
        requestStr.append("RequestStr[id=").append(id);
        requestStr.append(", txid=").append(txid);
        requestStr.append(", type=").append(type);
        requestStr.append(", priority=").append(priority);
        requestStr.append(", dn=").append(dn);
        requestStr.append(", ip=").append(options.get("ip"));
        requestStr.append(", port=").append(options.get("port"));
        requestStr.append(", timeout=").append(options.get("timeout"));
        requestStr.append(", retries=").append(options.get("retries"));
        requestStr.append(", version=").append(options.get("version"));
        requestStr.append(", nameList=").append(nameList);
        requestStr.append(", name2oid=").append(name2oid);
        requestStr.append(", indexList=").append(indexList);
        requestStr.append(", snmpResult=").append(snmpResult);
        requestStr.append(", snmpListener=").append(snmpListener);
        requestStr.append(", snmpResponse=").append(snmpResponse);
        // index2row is printed as its size only, while nextVbList is printed in full.
        requestStr.append(", index2row=").append(index2row.size());
        requestStr.append(", nextVbList=").append(nextVbList);
        requestStr.append(", timeoutCnt=").append(timeoutCnt);
        requestStr.append(", marker=").append(marker).append(']');
        return requestStr.toString();
    }

    public void printPerformStat(int borId, int borMapSize) {
        // Guarded so that the many getter calls and the list formatting happen only when info
        // logging is on; borId and borMapSize are supplied by the caller and logged unchanged.
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("[snmpid={}][dispatch]snmp dispatch end. dn={} snmpRequest finish. cost[ac-{} [sw-{} sc-{} bw-{} bc-{} bgw-{} bgc-{} sdc-{} nc-{} lw-{} lc-{} dw-{} dc-{} bc-{} tc-{} * timeout]].size-[wqbb-{} wqab-{} bpq-{} bkg-{} bkmap{}-{} tkT-{} trkC-{}] {}", this.getId(), this.dn, System
                .currentTimeMillis() - this.getCreatTime(), this.getSchedulerWait(), this.getSchedulerCost(), this
                    .getBrokerWait(), this.getBrokerCost(), this.getBrokingWait(), this.getBrokingCost(), this
                        .getSendCost(), this.getRelNetCost(), this.getListenerWait(), this.getListenerCost(), this
                            .getDispatchWait(), this.getDispatchCost(), this.getBizzCost(), this.timeoutCnt, this.wqbb, this.wqab, this.bpq,
                this.brokingArray, borId, borMapSize, this.trackerTimes, this.trackerCost, this);
        }
    }

    /**
     * Returns false, leaving the maps and order untouched, when the query maps are empty;
     * otherwise it normalizes the OIDs and index order and returns true; the marker records that
     * the request reached this check.
     */
    public boolean checkBeforeSend() {
        // online check start.
        this.setMarker("checking");
        if (this.isPoll() ) {
            LOGGER.debug("id{} - skip online check for polling [{}]", this.getId(), this.getOptions().get("ip"));
            // The sysName entry makes an empty poll name list non-empty before checkParam runs,
            // but only after at least one timeout.
            if (this.timeoutCnt > 0 && CollectionUtil.isEmpty(this.getNameList())) {
                // redo online check task only for timeout.
                this.getNameList().add("sysName");
            }
        }

        // checkParam returns true for invalid input, so true here means the request is not sent.
        if (this.checkParam()) {
            return false;
        }

        // put on a key that already exists only replaces its value and does not change the
        // HashMap's structure, so iterating the same map's entries while doing this does not fail.
        for (Map.Entry<String, String> entry : this.getName2oid().entrySet()) {
            this.getName2oid().put(entry.getKey(), TypeHelper.deletePrefixDot(entry.getValue()));
        }

        // Runs after the emptiness check, so nameList is non-empty when the reordering starts.
        this.correctIndexPosition();
        return true;
    }

    /**
     * Returns true when any of the three inputs is empty, and logs them all; MapUtils.isEmpty also
     * treats a null map as empty.
     */
    private boolean checkParam() {
        // check not empty
        if (CollectionUtil.isEmpty(this.getNameList()) || MapUtils.isEmpty(this.getName2oid()) || MapUtils
                .isEmpty(this.getName2type())) {
            LOGGER.error("id{} - cann't be null - nameList:{} name2oid:{} name2type:{}", this.getId(), this.getNameList(),
                    this.getName2oid(), this.getName2type());
            return true;
        }
        return false;
    }

    /**
     * Makes indexList a prefix of nameList, in the same order, by moving each index name to the
     * front; a null indexList leaves the names as they are.
     */
    private void correctIndexPosition() {
        if (this.getIndexList() == null) {
            return;
        }
        // correct index vb to index position.
        boolean hasProblem = false;
        int i = 0;
        for (; i < this.getIndexList().size(); i++) {
            // A mismatch is any index position whose name differs from nameList at the same
            // position, or lies beyond the end of nameList, as when there are more index names
            // than names.
            if (i >= this.getNameList().size() || !this.getIndexList().get(i).equals(this.getNameList().get(i))) {
                LOGGER.info("id{} - index[{}] must be the prefix of the name[{}]", this.getId(), this.getIndexList(),
                        this.getNameList());
                hasProblem = true;
                break;
            }
        }
        if (hasProblem) {
            // Walking the index names from last to first and inserting each at position 0 keeps
            // their order; for example, index [a,b] with names [x,a,y,b] becomes [b,x,a,y] and
            // then [a,b,x,y].
            for (i = this.getIndexList().size() - 1; i >= 0; i--) {
                String idx = this.getIndexList().get(i);
                // remove(Object) drops only the first occurrence and does nothing when the name is
                // absent; the index name is still inserted at the front, so a missing name gets
                // added.
                this.getNameList().remove(idx);
                this.getNameList().add(0, idx);
            }
            LOGGER.info("id{} - fixed index[{}] must be the prefix of the name[{}]", this.getId(), this.getIndexList(),
                this.getNameList());
        }
    }

    public Object getFinishLock() {
        return finishLock;
    }

    /**
     * This getter and those below return the fields themselves, so callers change the request's
     * state directly through them.
     */
    public List<String> getNameList() {
        return nameList;
    }

    public Map<String, String> getName2oid() {
        return name2oid;
    }

    public Map<String, String> getName2type() {
        return name2type;
    }

    public List<String> getIndexList() {
        return indexList;
    }

    public Map<String, Object> getIndex2value() {
        return index2value;
    }

    public Map<String, Object> getNonindex2value() {
        return nonindex2value;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public Map<String, Variable> getName2value() {
        return name2value;
    }

    public Map<String, Map<String, Variable>> getIndex2row() {
        return index2row;
    }

    public List<VariableBinding> getLastVbList() {
        return lastVbList;
    }

    public List<VariableBinding> getNextVbList() {
        return nextVbList;
    }

    public List<Long> getBrokerWait() {
        return brokerWait;
    }

    public List<Long> getBrokerCost() {
        return brokerCost;
    }

    public List<Long> getBrokingWait() {
        return brokingWait;
    }

    public List<Long> getBrokingCost() {
        return brokingCost;
    }

    public List<Long> getSendCost() {
        return sendCost;
    }

    public List<Long> getRelNetCost() {
        return relNetCost;
    }

    public List<Long> getListenerWait() {
        return listenerWait;
    }

    public List<Long> getListenerCost() {
        return listenerCost;
    }

    public List<Integer> getBpq() {
        return bpq;
    }

    public List<String> getBrokingArray() {
        return brokingArray;
    }

    public Map<String, Long> getTrackerCost() {
        return trackerCost;
    }

    public long getId() {
        return id;
    }

    public int getTxid() {
        return txid;
    }

    public int getType() {
        return type;
    }

    public SnmpCommonItemParam.SnmpRequestPriorityEnum getPriority() {
        return priority;
    }

    public String getDn() {
        return dn;
    }

    public SnmpResponse getSnmpResponse() {
        return snmpResponse;
    }

    public ISnmpListener getSnmpListener() {
        return snmpListener;
    }

    public ISnmpResult getSnmpResult() {
        return snmpResult;
    }

    public boolean[] getDoneCol() {
        return doneCol;
    }

    public int getGetStrategy() {
        return getStrategy;
    }

    public int getGetBulk() {
        return getBulk;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getNetBeginTime() {
        return netBeginTime;
    }

    public int getNetCnt() {
        return netCnt;
    }

    public long getNetCosts() {
        return netCosts;
    }

    public int getRetryCnt() {
        return retryCnt;
    }

    public int getTimeoutCnt() {
        return timeoutCnt;
    }

    public String getMarker() {
        return marker;
    }

    public boolean isFinished() {
        return finished;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public long getPriorityTime() {
        return priorityTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public long getDisQueueTime() {
        return disQueueTime;
    }

    public long getSchedulerWait() {
        return schedulerWait;
    }

    public long getSchedulerCost() {
        return schedulerCost;
    }

    public long getDispatchWait() {
        return dispatchWait;
    }

    public long getDispatchCost() {
        return dispatchCost;
    }

    public long getBizzCost() {
        return bizzCost;
    }

    public int getWqbb() {
        return wqbb;
    }

    public int getWqab() {
        return wqab;
    }

    public int getTrackerTimes() {
        return trackerTimes;
    }

    public SnmpCommonNEParam getNeparam() {
        return neparam;
    }

    public Snmp getSnmpSession() {
        return snmpSession;
    }

    public int getListeningPort() {
        return listeningPort;
    }

    public OctetString getV3UserName() {
        return v3UserName;
    }

    public OctetString getV3EngineId() {
        return v3EngineId;
    }

    public Target getTarget() {
        return target;
    }

    /**
     * Each setter replaces the field, including the collections, and returns this so calls can be
     * chained.
     */
    public SnmpRequest setNameList(List<String> nameList) {
        this.nameList = nameList;
        return this;
    }

    public SnmpRequest setName2oid(Map<String, String> name2oid) {
        this.name2oid = name2oid;
        return this;
    }

    public SnmpRequest setName2type(Map<String, String> name2type) {
        this.name2type = name2type;
        return this;
    }

    public SnmpRequest setIndexList(List<String> indexList) {
        this.indexList = indexList;
        return this;
    }

    public SnmpRequest setIndex2value(Map<String, Object> index2value) {
        this.index2value = index2value;
        return this;
    }

    public SnmpRequest setNonindex2value(Map<String, Object> nonindex2value) {
        this.nonindex2value = nonindex2value;
        return this;
    }

    public SnmpRequest setOptions(Map<String, String> options) {
        this.options = options;
        return this;
    }

    public SnmpRequest setName2value(Map<String, Variable> name2value) {
        this.name2value = name2value;
        return this;
    }

    public SnmpRequest setIndex2row(Map<String, Map<String, Variable>> index2row) {
        this.index2row = index2row;
        return this;
    }

    public SnmpRequest setId(long id) {
        this.id = id;
        return this;
    }

    public SnmpRequest setTxid(int txid) {
        this.txid = txid;
        return this;
    }

    public SnmpRequest setType(int type) {
        this.type = type;
        return this;
    }

    public SnmpRequest setPriority(SnmpCommonItemParam.SnmpRequestPriorityEnum priority) {
        this.priority = priority;
        return this;
    }

    public SnmpRequest setDn(String dn) {
        this.dn = dn;
        return this;
    }

    public SnmpRequest setSnmpResponse(SnmpResponse snmpResponse) {
        this.snmpResponse = snmpResponse;
        return this;
    }

    public SnmpRequest setSnmpListener(ISnmpListener snmpListener) {
        this.snmpListener = snmpListener;
        return this;
    }

    public SnmpRequest setSnmpResult(ISnmpResult snmpResult) {
        this.snmpResult = snmpResult;
        return this;
    }

    public SnmpRequest setDoneCol(boolean[] doneCol) {
        this.doneCol = doneCol;
        return this;
    }

    public SnmpRequest setGetStrategy(int getStrategy) {
        this.getStrategy = getStrategy;
        return this;
    }

    public SnmpRequest setGetBulk(int getBulk) {
        this.getBulk = getBulk;
        return this;
    }

    public SnmpRequest setBeginTime(long beginTime) {
        this.beginTime = beginTime;
        return this;
    }

    public SnmpRequest setNetBeginTime(long netBeginTime) {
        this.netBeginTime = netBeginTime;
        return this;
    }

    public SnmpRequest setNetCnt(int netCnt) {
        this.netCnt = netCnt;
        return this;
    }

    public SnmpRequest setNetCosts(long netCosts) {
        this.netCosts = netCosts;
        return this;
    }

    public SnmpRequest setRetryCnt(int retryCnt) {
        this.retryCnt = retryCnt;
        return this;
    }

    public SnmpRequest setTimeoutCnt(int timeoutCnt) {
        this.timeoutCnt = timeoutCnt;
        return this;
    }

    public SnmpRequest setMarker(String marker) {
        this.marker = marker;
        return this;
    }

    public SnmpRequest setFinished(boolean finished) {
        this.finished = finished;
        return this;
    }

    public SnmpRequest setCreatTime(long creatTime) {
        this.creatTime = creatTime;
        return this;
    }

    public SnmpRequest setPriorityTime(long priorityTime) {
        this.priorityTime = priorityTime;
        return this;
    }

    public SnmpRequest setSendTime(long sendTime) {
        this.sendTime = sendTime;
        return this;
    }

    public SnmpRequest setDisQueueTime(long disQueueTime) {
        this.disQueueTime = disQueueTime;
        return this;
    }

    public SnmpRequest setSchedulerWait(long schedulerWait) {
        this.schedulerWait = schedulerWait;
        return this;
    }

    public SnmpRequest setSchedulerCost(long schedulerCost) {
        this.schedulerCost = schedulerCost;
        return this;
    }

    public SnmpRequest setDispatchWait(long dispatchWait) {
        this.dispatchWait = dispatchWait;
        return this;
    }

    public SnmpRequest setDispatchCost(long dispatchCost) {
        this.dispatchCost = dispatchCost;
        return this;
    }

    public SnmpRequest setBizzCost(long bizzCost) {
        this.bizzCost = bizzCost;
        return this;
    }

    public SnmpRequest setWqbb(int wqbb) {
        this.wqbb = wqbb;
        return this;
    }

    public SnmpRequest setWqab(int wqab) {
        this.wqab = wqab;
        return this;
    }

    public SnmpRequest setTrackerTimes(int trackerTimes) {
        this.trackerTimes = trackerTimes;
        return this;
    }

    public SnmpRequest setNeparam(SnmpCommonNEParam neparam) {
        this.neparam = neparam;
        return this;
    }

    public SnmpRequest setSnmpSession(Snmp snmpSession) {
        this.snmpSession = snmpSession;
        return this;
    }

    public SnmpRequest setListeningPort(int listeningPort) {
        this.listeningPort = listeningPort;
        return this;
    }

    public SnmpRequest setV3UserName(OctetString v3UserName) {
        this.v3UserName = v3UserName;
        return this;
    }

    public SnmpRequest setV3EngineId(OctetString v3EngineId) {
        this.v3EngineId = v3EngineId;
        return this;
    }

    public SnmpRequest setTarget(Target target) {
        this.target = target;
        return this;
    }
}
