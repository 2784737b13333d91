/*
 * Runs network-element scans over SNMP: it starts address-range scans, lists and details their
 * records, stops and deletes them, and keeps the default SNMP parameter set. scan stores a
 * SearchRecord with its IP pairs and merges overlapping ranges to count distinct addresses. It
 * then registers the record in SearchRecordCache and queues one SearchNeJob per address that has
 * exactly one SNMP set, storing a failed detail for the others. scanTimer groups all inventory NEs
 * by equal SNMP settings and calls scan once per group. Listing records checks INPROGRESS status
 * against the cache's running tasks.
 */
package com.huawei.nce.analyzer.app.service.impl;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.huawei.nce.analyzer.app.dao.inf.ISearchDetailDao;
import com.huawei.nce.analyzer.app.dao.inf.ISearchIpPairDao;
import com.huawei.nce.analyzer.app.dao.inf.ISearchRecordDao;
import com.huawei.nce.analyzer.app.dao.inf.ISnmpProtocolParaDao;
import com.huawei.nce.analyzer.app.nescan.MibConvertor;
import com.huawei.nce.analyzer.app.nescan.NENameConf;
import com.huawei.nce.analyzer.app.nescan.SearchNeJob;
import com.huawei.nce.analyzer.app.nescan.SearchRecordCache;
import com.huawei.nce.analyzer.app.nescan.SqmSecurityUtils;
import com.huawei.nce.analyzer.app.nescan.ThreadSync;
import com.huawei.nce.analyzer.app.nescan.model.EnumRecordStatus;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchResult;
import com.huawei.nce.analyzer.app.nescan.model.EnumSearchStatus;
import com.huawei.nce.analyzer.app.nescan.model.SearchDetail;
import com.huawei.nce.analyzer.app.nescan.model.SearchIpPair;
import com.huawei.nce.analyzer.app.nescan.model.SearchRecord;
import com.huawei.nce.analyzer.app.sbi.model.NE;
import com.huawei.nce.analyzer.app.service.inf.ICommonParaService;
import com.huawei.nce.analyzer.app.service.inf.INeRoleMgrService;
import com.huawei.nce.analyzer.app.service.inf.INeScanService;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.IPAddress;
import com.puer.col.cbb.protocol.snmpscan.cbb.common.model.sqm.common.Page;
import com.puer.col.cbb.protocol.snmpscan.model.SnmpProtocolPara;
import com.puer.framework.base.log.LogLevel;
import com.puer.framework.base.log.LogResult;
import com.puer.framework.base.log.OperationLogUtils;
import com.puer.framework.base.log.SystemLogUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class NeScanService implements INeScanService {
    private static final Logger LOGGER = OssLogFactory.getLogger(NeScanService.class);

    /**
     * 操作所属对象
     */
    private static final String TARGET_OBJE = "system.neMgr";

    /**
     * Pool that runs the queued SearchNeJobs; scan also reads its active count to decide whether
     * the record cache can be cleared.
     */
    @Autowired
    private ThreadPoolTaskExecutor searchNeExecutor;

    /**
     * Handed to every SearchNeJob, and used by writeFailedSearchDetail to refresh a record's
     * status once the cache reports it complete.
     */
    @Autowired
    private MibConvertor mibConvertor;

    @Autowired
    private ISnmpProtocolParaDao snmpParaWebDao;

    /**
     * Persists SearchRecord rows: scan inserts them, stop and checkRecordStatus update them,
     * deleteSearchRecords removes them.
     */
    @Autowired
    private ISearchRecordDao recordWebDao;

    @Autowired
    private ISearchIpPairDao ipPairWebDao;

    @Autowired
    private ISearchDetailDao detailWebDao;

    /**
     * Source of SNMP parameter sets, looked up by IP in scan and by NE ID for the timer and for
     * the default set, which is stored under the NE ID DEF_SNMP.
     */
    @Autowired
    private ICommonParaService paraService;

    @Autowired
    private INeRoleMgrService roleService;

    /**
     * Holder class: the JVM initializes it, and so creates the SecureRandom, only on the first use
     * of NUMBER_GEN, which scan uses for record IDs.
     */
    private static class HolderUtils {
        final static SecureRandom NUMBER_GEN = new SecureRandom();
    }

    /**
     * Fills the page with one page of records; each record gets its IP pairs loaded and flattened
     * into ipPairStrs, and its status checked against the running-task cache.
     */
    @Override
    public Page getScanRecord(Page page) {
        // 连接数据库取出当前页的扫描记录列表
        page.computeOffset();
        // 计算扫描记录总数
        long count = recordWebDao.getAllCount();
        // The total is set before revisePage so the page can adjust its bounds to it; with a count
        // of zero the page is returned without a view list.
        page.setRecordSum(count);
        page.revisePage();
        if(count == 0) {
            return page;
        }

        List<SearchRecord> records = recordWebDao.findByPage(page);
        page.setCurPageViewList(records);
        // 查询每条记录对应的ip搜索列表
        for(SearchRecord record : records) {
            record.setSearchIpPair(ipPairWebDao.getByRecordId(record.getId()));
            StringBuilder strb = new StringBuilder();
            List<SearchIpPair> searchIpPair = record.getSearchIpPair();
            Iterator<SearchIpPair> it = searchIpPair.iterator();
            while(it.hasNext()) {
                SearchIpPair pair = it.next();
                strb.append(pair.getStartIpAddress().getIp()).append(' ').append(pair.getEndIpAddress().getIp());
                if(it.hasNext()) {
                    strb.append("    ");
                }
            }
            record.setIpPairStrs(strb.toString());
            // 修正缓存中已不存在的进行中记录的状态
            record.setRecordStatus(checkRecordStatus(record));
        }
        return page;
    }

    /**
     * 如果记录状态为正在扫描但缓存中没有该任务，则更新状态为N/A
     */
    private EnumRecordStatus checkRecordStatus(SearchRecord record) {
        EnumRecordStatus rs = record.getRecordStatus();
        // Only INPROGRESS records are checked; if the cache's running tasks lack the ID, the
        // record is set to NA and written back, so merely listing records can update the database.
        if(EnumRecordStatus.INPROGRESS.equals(record.getRecordStatus()) && 
                !SearchRecordCache.inst().getRunningTask().contains(record.getId())) {
            LOGGER.error("Record {} has a wrong RecordStatus", record.getId());
            rs = EnumRecordStatus.NA;
            record.setRecordStatus(rs);
            recordWebDao.update(record);
        }
        return rs;
    }

    /**
     * Returns an empty map for an unknown ID; otherwise the keys searchIpNum, searchedNum,
     * recordStatus and details, the last holding the record's SearchDetail rows.
     */
    @Override
    public Map<String, Object> getScanDetail(long recordId) {
        Map<String, Object> map = new HashMap<String, Object>();
        SearchRecord record = recordWebDao.getById(recordId);
        if(record == null) {
            return map;
        }
        // 查询扫描记录
        map.put("searchIpNum", record.getSearchIpNum());
        map.put("searchedNum", record.getSearchedNum());
        map.put("recordStatus", record.getRecordStatus());
        // 查询对应的扫描详细信息
        List<SearchDetail> details = detailWebDao.getByRecordId(recordId);
        map.put("details", details);
        return map;
    }

    /**
     * Automatic scans (autoScan TRUE) go to the system log, which needs no request; manual ones go
     * to the operation log through the HTTP request, and without a context only an error is
     * logged.
     */
    private void writeScanLog(HttpContext httpContext, String detailInfo, EnumSearchStatus autoScan) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String sourceName = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String operationName = ResourceUtil.getMessage("probe-mgmt.NetworkElement.nescan", loc);
        if(EnumSearchStatus.TRUE.equals(autoScan)) {
            SystemLogUtils.writeLogString(LogLevel.MINOR, targetObje, operationName, detailInfo,
                    LogResult.SUCCESSFUL);
        } else {
            if(httpContext != null) {
                OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
                        sourceName, operationName, detailInfo, LogResult.SUCCESSFUL);
            } else {
                LOGGER.error("httpContext is null. can not write scan log");
            }
        }
    }

    /**
     * Returns the new record's ID as soon as the jobs are queued; the searches themselves continue
     * on searchNeExecutor.
     */
    @Override
    public long scan(String[][] ipArray, EnumSearchStatus autoScan, HttpContext httpContext) {
        // 扫描前重新初始化ne结果的类型的映射表
        NENameConf.getInstance().readConf();
        // 如果当前需要执行扫描任务的数目为0，则清空当前存储所有正在搜索的记录ID的缓存
        // 防止可能出现的未清空的情况
        if(0 == searchNeExecutor.getActiveCount()) {
            LOGGER.error("running scan task number is 0, clear cache");
            SearchRecordCache.inst().removeAllRecord();
        }
        // 日志详细信息
        StringBuilder logDetail = new StringBuilder();
        logDetail.append(ResourceUtil.getMessage("probe-mgmt.netbuck.ipAddress", SysEnvironment.getLocale()))
            .append(':');
        // 存储搜索记录对象
        SearchRecord record = new SearchRecord();
        // 设置ID属性,尽可能不重复生成好了
        record.setId(HolderUtils.NUMBER_GEN.nextInt());
        // 存储IP地址对列表
        List<SearchIpPair> ipsList = new ArrayList<SearchIpPair>(ipArray.length);
        // Each row of ipArray holds a start address at index 0 and an end at index 1; rows are
        // stored as given, overlaps included, and each adds start-end; to the log detail.
        for(String[] strs : ipArray) {
            SearchIpPair ips = new SearchIpPair();
            ips.setStartIpAddress(IPAddress.valueOf(strs[0]));
            ips.setEndIpAddress(IPAddress.valueOf(strs[1]));
            ips.setRecordID(record.getId());
            ipsList.add(ips);
            logDetail.append(strs[0]).append('-').append(strs[1]).append(';');
        }
        // 合并区间
        // 计算Ip总数
        int ipNums = 0;
        List<Pair> pairs = mergeIPPairs(ipsList);
        for(Pair p : pairs) {
            ipNums += p.getEnd() - p.getStart() + 1;
        }

        record.setSearchIpNum(ipNums);
        // 设置搜索开始时间戳
        record.setTstamp(System.currentTimeMillis());
        // 设置扫描状态为正在扫描
        record.setRecordStatus(EnumRecordStatus.INPROGRESS);
        record.setSearchStatus(autoScan);
        record.setDevsNum(0);
        record.setSearchedNum(0);
        record.setSearchIpNum(ipNums);
        // SNMP参数ID默认为“-1”
        record.setSnmpProtocolParaId("-1");


        // 存储搜索记录到数据库
        recordWebDao.insert(record);
        // 存储IP地址对列表到数据库
        ipPairWebDao.saveIpList(ipsList);

        // The record and its pairs are stored and the ID is registered in SearchRecordCache with
        // the address count before any address is handled, since writeFailedSearchDetail counts
        // progress for this ID in that cache; every job shares this same record object.
        record.setSearchIpPair(ipsList);
        // 存储搜索记录ID到缓存中
        SearchRecordCache.inst().addRecord(record.getId(), record.getSearchIpNum());
        // 没有SNMP参数的数目
        int noSnmpIpNums = 0;
        // 启动搜索线程
        for(Pair p : pairs) {
            // Addresses are walked as numbers, both ends included, over the merged ranges, so each
            // distinct address is handled once; the long is narrowed to int for ipInt2String.
            for(long i = p.getStart(); i <= p.getEnd(); ++i) {
                final String ip = IPAddress.ipInt2String((int)i);
                List<SnmpProtocolPara> snmpParaList;
                try {
                    // A lookup failure and a result with zero or several sets are treated alike:
                    // the address counts in noSnmpIpNums and gets a DEV_PARAM_ERROR detail instead
                    // of a job.
                    snmpParaList = paraService.getSnmpProtocolByIp(Arrays.asList(ip));
                } catch(ServiceException e) {
                    LOGGER.error("fail to get snmp from inv table 4030, IP:{}, e:{}", ip, e);
                    noSnmpIpNums++;
                    writeFailedSearchDetail(ip, record);
                    continue;
                }
                if(1 != snmpParaList.size()) {
                    // 未获取到唯一的snmp参数，记录失败详情
                    LOGGER.error("fail to get snmp from inv table 4030, IP:{}, size is:{}", ip, snmpParaList.size());
                    noSnmpIpNums++;
                    writeFailedSearchDetail(ip, record);
                    continue;
                }

                // One job per address, all pointing at the shared record and mibConvertor; execute
                // only queues it, so the loop does not wait for the searches.
                SearchNeJob searchJob = new SearchNeJob();
                searchJob.setSearchIp(ip);
                searchJob.setSnmpPara(snmpParaList.get(0));
                searchJob.setSearchRecord(record);
                searchJob.setMibConvertor(mibConvertor);
                searchNeExecutor.execute(searchJob);
            }
        }
        if(noSnmpIpNums == ipNums) {// 如果所有IP都无法获取SNMP参数，则不再继续扫描
            LOGGER.warn("all scan ip have no snmp, scan failed!");
            record.setRecordStatus(EnumRecordStatus.COMPLETED);
            recordWebDao.update(record);
        }
        // The log is written for every scan, including one where no address had SNMP parameters.
        writeScanLog(httpContext, logDetail.toString(), autoScan);
        return record.getId();
    }

    /**
     * Stores a DEV_PARAM_ERROR detail named after the address, with the record's ID and the
     * current time.
     */
    private void writeFailedSearchDetail(final String ip, SearchRecord record) {
        long recordId = record.getId();
        StringBuffer detailName = new StringBuffer(ip);
        
        SearchDetail searchDetail = new SearchDetail();
        searchDetail.setSearchResult(EnumSearchResult.DEV_PARAM_ERROR);
        searchDetail.setName(String.valueOf(detailName));
        searchDetail.setSearchRecordID(recordId);
        searchDetail.setSearchTstamp(System.currentTimeMillis());
        IPAddress ipAddr = new IPAddress();
        ipAddr.setIp(ip);
        searchDetail.setSearchIpAddress(ipAddr);
        detailWebDao.save(searchDetail);
        // The address counts as searched, as the scan jobs' addresses do, so that the last searched
        // address of the record completes it.
        if (SearchRecordCache.inst().addSearched(recordId)) {
            mibConvertor.refreshRecordStatus(record);
        }
    }

    /**
     * Looks up the SNMP set by the ID held on the record, which scan initialises to -1; returns
     * null for an unknown record.
     */
    @Override
    public SnmpProtocolPara getSnmpPara(long recordId) {
        SearchRecord record = recordWebDao.getById(recordId);
        if(record == null) {
            return null;
        }
        return snmpParaWebDao.getById(record.getSnmpProtocolParaId());
    }

    /**
     * Orders pairs by start only; equal starts compare as 0 whatever their ends, and since
     * Collections.sort is stable they keep input order, which mergeIPPairs handles by taking the
     * larger end.
     */
    static class PairComparator implements Comparator<Pair> {

        @Override
        public int compare(Pair o1, Pair o2) {
            if(o1.getStart() == o2.getStart()) {
                return 0;
            }
            return o1.getStart() > o2.getStart() ? 1 : -1;
        }
    
    }

    /**
     * Ip地址对，它消除了重复的元素
     */
    private List<Pair> mergeIPPairs(List<SearchIpPair> ipPais) {
        // Converts each pair to numeric bounds, sorts by start and folds every pair that starts at
        // or before the current range's end into it, e.g. 10-20, 15-30, 40-50 gives 10-30 and
        // 40-50. Ranges that only touch, such as 10-20 and 21-30, stay separate, which still
        // counts each address once.
        List<Pair> pairs = new ArrayList<NeScanService.Pair>(ipPais.size());
        // 从用户输入中获取所有的IP Pair
        for(SearchIpPair ipPair : ipPais) {
            pairs.add(new Pair(IPAddress.ipString2Long(ipPair.getStartIpAddress()
                    .getIp()), IPAddress.ipString2Long(ipPair.getEndIpAddress().getIp())));
        }
        // A single pair needs neither sorting nor merging.
        if(pairs.size() == 1) {
            return pairs;
        }
        // 先对PAIR按起点排序，再合并重叠的区间
        Collections.sort(pairs, new PairComparator());
        Iterator<Pair> iterator = pairs.iterator();
        Pair last = iterator.next();
        while(iterator.hasNext()) {
            Pair curr = iterator.next();
            if(curr.getStart() > last.getEnd()) {
                last = curr;
            } else {
                // last is an object still in the list, so widening it in place updates the result,
                // while iterator.remove drops curr.
                last.setEnd(Math.max(last.getEnd(), curr.getEnd()));
                iterator.remove();
            }
        }
        
        return pairs;
    }

    /**
     * Mutable inclusive range of numeric addresses; mergeIPPairs widens end in place.
     */
    public static class Pair {
        private long start;
        private long end;

        public Pair(long start, long end) {
            this.start = start;
            this.end = end;
        }

        public long getStart() {
            return start;
        }

        public long getEnd() {
            return end;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public void setEnd(long end) {
            this.end = end;
        }

    }

    /**
     * Writes one fixed delete message; the detail does not name the deleted records.
     */
    private void writeDelRecordLog(HttpContext httpContext) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String sourceName = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String operationName = ResourceUtil.getMessage("probe-mgmt.NetworkElement.scanRecord.del", loc);
        String detailInfo = ResourceUtil.getMessage("probe-mgmt.netbuck.delete", loc) + ":"
                + ResourceUtil.getMessage("probe-mgmt.NetworkElement.scanRecord", loc);
        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR,
                targetObje, sourceName, operationName, detailInfo, LogResult.SUCCESSFUL);
    }

    /**
     * Null or empty input does nothing. SNMP set IDs come only from records that still exist;
     * details and IP pairs are deleted before the records they belong to.
     */
    @Override
    public void deleteSearchRecords(long[] delParam, HttpContext httpContext) {
        if(delParam == null || delParam.length <= 0) {
            return;
        }
        List<Long> idList = new ArrayList<Long>(delParam.length);
        // The loop variable boxes each long into a Long.
        for(Long id : delParam) {
            idList.add(id);
        }
        // 匹配snmp参数id，联合delete
        List<SearchRecord> recordList = recordWebDao.getByIds(idList);
        List<String> snmpParaIdList = new ArrayList<String>(recordList.size());
        for(SearchRecord record : recordList) {
            snmpParaIdList.add(record.getSnmpProtocolParaId());
        }

        snmpParaWebDao.deleteByIds(snmpParaIdList);
        // 级联删除记录、区间和详细细信息
        detailWebDao.deleteByRecordIds(idList);
        ipPairWebDao.deleteByRecordIds(idList);
        recordWebDao.deleteByIds(idList);

        // 写入日志
        writeDelRecordLog(httpContext);
    }

    private void writeStopLog(HttpContext httpContext) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String sourceName = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String operationName = ResourceUtil.getMessage("probe-mgmt.NetworkElement.StopScan", loc);
        String detailInfo = ResourceUtil.getMessage("probe-mgmt.netbuck.stop", loc) + ":"
                + ResourceUtil.getMessage("probe-mgmt.NetworkElement.nescan", loc);

        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
                sourceName, operationName, detailInfo, LogResult.SUCCESSFUL);
    }

    /**
     * Only an INPROGRESS record is switched to INTERRUPT with an end time, inside a block
     * synchronized on ThreadSync.MUTEX, so it is serialized with any other code synchronized on
     * that object. The log is written for any existing record whatever its status, and skipped for
     * an unknown ID.
     */
    @Override
    public void stop(long id, HttpContext httpContext) {
        SearchRecord searchRd = recordWebDao.getById(id);
        if(searchRd == null) {
            return;
        }
        if(searchRd.getRecordStatus() == EnumRecordStatus.INPROGRESS) {
            synchronized(ThreadSync.MUTEX) {
                searchRd.setRecordStatus(EnumRecordStatus.INTERRUPT);
                searchRd.setTstampEnd(System.currentTimeMillis());
                recordWebDao.update(searchRd);
            }
        }
        // 写入日志
        writeStopLog(httpContext);
    }

    @Override
    public List<SearchIpPair> getSearchIpPair(long recordid) {
        return ipPairWebDao.getByRecordId(recordid);
    }

    /**
     * The default set is the SNMP set whose NE ID is DEF_SNMP; the first match is returned, and a
     * lookup failure or no match gives null.
     */
    @Override
    public SnmpProtocolPara getDefSnmp() {
        List<SnmpProtocolPara> snmps = null;
        try {
            snmps = paraService.getSnmpProtocolByNeid("DEF_SNMP");
        } catch(ServiceException e) {
            LOGGER.error("getDefSnmp error", e);
        }
        if(snmps != null && !snmps.isEmpty()) {
            return snmps.get(0);
        }
        return null;
    }

    /**
     * Forces the NE ID to DEF_SNMP, then inserts when no default exists or updates the first
     * existing one by reusing its ID. Service and IO failures are logged and rethrown as
     * IllegalStateException, so a failed save writes no operation log.
     */
    @Override
    public void saveDefSnmp(SnmpProtocolPara snmp, HttpContext httpContext) {
        try {
            List<SnmpProtocolPara> snmps = paraService.getSnmpProtocolByNeid("DEF_SNMP");
            snmp.setNeId("DEF_SNMP");
            if(snmps == null || snmps.isEmpty()) {
                paraService.insert(snmp);
            } else {
                snmp.setId(snmps.get(0).getId());
                // 在原记录基础上进行更新
               List<SnmpProtocolPara> updateSnmpParaList = new ArrayList<>();
               updateSnmpParaList.add(snmp);
               paraService.updateSnmpPara(updateSnmpParaList);
            }
            // The operation log is written only once the default SNMP set has been saved.
            writeSaveDefSnmp(httpContext);
        } catch(ServiceException e) {
            LOGGER.error("ServiceException saveDefSnmp error {}", e);
            throw new IllegalStateException("saveDefSnmp failed", e);
        } catch(IOException ex) {
            LOGGER.error("saveDefSnmp error");
            throw new IllegalStateException("saveDefSnmp failed", ex);
        }

    }

    private void writeSaveDefSnmp(HttpContext httpContext) {
        Locale loc = SysEnvironment.getLocale();
        String targetObje = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String sourceName = ResourceUtil.getMessage(TARGET_OBJE, loc);
        String operationName = ResourceUtil.getMessage("probe-mgmt.NetworkElement.defsnmp", loc);
        String detailInfo = ResourceUtil.getMessage("probe-mgmt.NetworkElement.defsnmp", loc);

        OperationLogUtils.writeLogString(httpContext.getHttpServletRequest(), LogLevel.MINOR, targetObje,
                sourceName, operationName, detailInfo, LogResult.SUCCESSFUL);
    }

    /**
     * Automatic scan: loads SNMP sets for all inventory NEs, groups their IPs by equal settings
     * through isSNMPSame, and starts one scan per group with its IPs collapsed into ranges, so
     * each group gets its own record.
     */
    @Override
    public void scanTimer(HttpContext httpContext) {
        // 获取所有网元的snmp参数
        List<SnmpProtocolPara> paraList = getNESnmpPara();
        // getNESnmpPara always returns a list, so size() here logs 0.
        if(CollectionUtils.isEmpty(paraList)) {
            LOGGER.error("auto scan: paraList:{}, auto scan finished.", paraList.size());
            return;
        }
        // 将相同的snmp的ip归类
        Map<SnmpProtocolPara, List<String>> snmpIpMap =
                new HashMap<SnmpProtocolPara, List<String>>();

        for(SnmpProtocolPara snmp : paraList) {
            List<String> ipList = new ArrayList<String>();
            ipList.add(snmp.getIp());
            for(Map.Entry<SnmpProtocolPara, List<String>> snmpIp : snmpIpMap.entrySet()) {
                if(isSNMPSame(snmp, snmpIp.getKey())) {
                    ipList = snmpIp.getValue();
                    ipList.add(snmp.getIp());
                    snmp = snmpIp.getKey();
                    break;
                }
            }
            snmpIpMap.put(snmp, ipList);
        }

        // 给每组ip生成ipRange，发起扫描(注意多个IP范围只启动一次搜索)
        for(Map.Entry<SnmpProtocolPara, List<String>> snmpIp : snmpIpMap.entrySet()) {
            List<String[]> ipRange = getIPRange(snmpIp.getValue());
            LOGGER.warn("auto scan: ipRange:{}", ipRange);
            if(CollectionUtils.isEmpty(ipRange)) {
                continue;
            }
            String[][] ipArray = ipRange.toArray(new String[0][0]);
            // autoScan TRUE makes scan write to the system log, so no request is needed here.
            this.scan(ipArray, EnumSearchStatus.TRUE, httpContext);
        }

    }

    /**
     * Queries SNMP sets for all NEs in comma-joined ID batches. Since && binds tighter than ||, a
     * batch is sent at every nonzero multiple of 50 or at the last index: the first batch has 51
     * IDs and later ones 50. A ServiceException is logged and the loop goes on; an empty NE list
     * gives an empty result.
     */
    private List<SnmpProtocolPara> getNESnmpPara() {
        // 获取所有网元
        List<NE> neList = InvUtils.getAllNes();
        // 获取每个网元的的snmp参数（根据id获取，id拼接）
        List<SnmpProtocolPara> paraList = new ArrayList<>();
        String neids = "";
        int len = neList.size();
        for(int i = 0; i < len; i++) {
            neids += neList.get(i).getId() + ",";
            if(i % 50 == 0 && i != 0 || (i == len - 1 && !"".equals(neids))) {
                neids = neids.substring(0, neids.length() - 1);
                try {
                    paraList.addAll(paraService.getSnmpProtocolByNeid(neids));
                    neids = "";
                } catch(ServiceException e) {
                    LOGGER.error("auto scan:fail when get ne snmppara {} ", neids);
                }
            }
        }

        return paraList;
    }

    /**
     * Null on either side, or a failed clone, counts as different. Two sets match when auth
     * protocol, security level, version and port are equal by != and the decrypted auth password,
     * encrypt password, get community and set community are equal as strings; the IP is not
     * compared, so different NEs can share a group.
     */
    private boolean isSNMPSame(SnmpProtocolPara para1, SnmpProtocolPara para2) {
        if(null == para1 || null == para2) {
            return false;
        }
        SnmpProtocolPara p1 = null;
        SnmpProtocolPara p2 = null;
        try {
            p1 = para1.clone();
            p2 = para2.clone();
        } catch(CloneNotSupportedException e) {
            LOGGER.error("auto scan:fail to clone SnmpProtocolPara");
            return false;
        }

        if((p1.getAuthProtocal() != p2.getAuthProtocal()) // 认证协议
                || (p1.getSecurityLevel() != p2.getSecurityLevel()) // 安全级别
                || (p1.getVersionID() != p2.getVersionID()) // snmp版本
                || (p1.getPort() != p2.getPort())) {
            return false;
        }
        String ap1 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p1.getAuthPassword() == null ? null
                        : p1.getAuthPassword().toCharArray()));// 鉴权密码
        String ep1 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p1.getEncryptPassword() == null ? null
                        : p1.getEncryptPassword().toCharArray()));// 加密密码
        String gc1 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p1.getGetCommunity() == null ? null
                        : p1.getGetCommunity().toCharArray()));// 查询协同字
        String sc1 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p1.getSetCommunity() == null ? null
                        : p1.getSetCommunity().toCharArray()));// 设置协同字

        String ap2 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p2.getAuthPassword() == null ? null
                        : p2.getAuthPassword().toCharArray()));// 鉴权密码
        String ep2 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p2.getEncryptPassword() == null ? null
                        : p2.getEncryptPassword().toCharArray()));// 加密密码
        String gc2 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p2.getGetCommunity() == null ? null
                        : p2.getGetCommunity().toCharArray()));// 查询协同字
        String sc2 = String.valueOf(SqmSecurityUtils.
                decryptWithNoException(p2.getSetCommunity() == null ? null
                        : p2.getSetCommunity().toCharArray()));// 设置协同字

        if(!(ap1.equals(ap2)) // 鉴权密码
                || !(ep1.equals(ep2)) // 加密密码
                || !(gc1.equals(gc2)) // 查询协同字
                || !(sc1.equals(sc2))) { // 设置协同字
            return false;
        }

        return true;
    }

    /**
     * 将传入的ip进行分组，生成ipRange
     *
     * @param ipList
     * @return
     */
    public List<String[]> getIPRange(List<String> ipList) {
        List<Integer> ips = new ArrayList<>(ipList.size());
        ipList.forEach(ip -> {
            ips.add(IPAddress.ipString2Int(ip));
        });
        ips.sort((ip1, ip2) -> Integer.compare(ip1.intValue(), ip2.intValue()));
        List<String[]> rsList = new ArrayList<>(16);
        for(int i = 0; i < ips.size(); i++) {
            String[] rsStr = {IPAddress.ipInt2String(ips.get(i)),
                    IPAddress.ipInt2String(ips.get(i))};
            for(int j = i + 1; j < ips.size(); j++) {
                // When a value extends the run, the end moves on and i advances as well, so the
                // next comparison is against the new end and the outer loop resumes after the run.
                if(ips.get(j).intValue() == ips.get(i).intValue() + 1) {
                    rsStr[1] = IPAddress.ipInt2String(ips.get(j));
                    i++;
                }
            }
            rsList.add(rsStr);

        }
        return rsList;
    }

    @Override
    public void saveDefSnmp(com.huawei.nce.analyzer.app.bean.SnmpProtocolPara snmp, HttpContext httpContext) {
        
    }

}
