/*
 * Runs one LLDP link discovery task: it reads the task's network element ids, asks each device for
 * its LLDP neighbour table, turns each usable neighbour entry into topology links and stores them.
 * run drives a fixed order: validate, init, doBatchLldpCollect, doSaveLinks, then finishTask. init
 * rebuilds the caches, may delete old links for whole-network runs, loads the NEs, repairs missing
 * bridge MACs and reads port name mappings from lldp_config.json. doBatchLldpCollect runs one
 * BatchWork per NE on a thread pool, and the workers write into the shared concurrent maps that
 * doSaveLinks filters and persists after every worker has returned.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.service;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.common.TaskStatusEnum;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.dao.ResourceDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.pojo.DiscoveryStatus;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.service.DynamicCollectProxy;
import com.huawei.puer.svc.l2linkdiscoveryservice.discovery.util.NeUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.InventoryDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpAbnormalLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.LldpLinkIncrementalDao;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.NetworkElement;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.Port;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.TopologyLink;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvParam;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.pojo.L2LinkDscvResult;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.ConfigUtils;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.util.DiscoveryUtils;
import com.puer.col.cbb.collector.queryadapter.memodel.MeQryFacility;
import com.puer.col.cbb.collector.queryadapter.model.LldpInfoReq;
import com.puer.col.cbb.collector.queryadapter.model.LldpInfoRsp;
import com.puer.col.cbb.collector.queryadapter.model.LldpLinkBean;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCException;
import com.huawei.nce.analyzer.resdiscovery.discoveryschedulerservice.llctaskserver.LLCTask;
import com.misara.cbb.common.util.JsonUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * setTask must be called before run, because validate aborts on a null task. maxThreads and
 * createVirtualNe come in through their setters.
 */
public class LldpLinkDscvJob implements Runnable, InitializingBean {

	private static final Logger LOGGER = LoggerFactory.getLogger(LldpLinkDscvJob.class);

	private static final int DEFAULT_THREADS = 1;

	/**
	 * Progress value written by finishTask when the task ends, whether it finished or failed.
	 */
	private static final int PROGRESS = 100;

	/**
	 * Initial capacity for the virtual NE, virtual port and abnormal link maps built in init.
	 */
	private static final int MAP_SIZE = 16;

	private int maxThreads = DEFAULT_THREADS;

	private boolean createVirtualNe = true;

	@Autowired
	private L2LinkDscvBase l2LinkDscvBase;

	@Autowired
	private InventoryDao dao;

	@Autowired
	private ResourceDao resourceDao;

	@Autowired
	private LldpLinkIncrementalDao incrementalDao;

	@Autowired
	private LldpAbnormalLinkIncrementalDao abnormalLinksDao;

    @Autowired
    private DynamicCollectProxy dynamicCollectProxy;

	/**
	 * Source of the discovery parameters and target of every status and progress update; the timer
	 * thread and the main thread both read it.
	 */
	private LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task;

	/**
	 * NEs loaded in init from inventory (source "discovery"). doBatchLldpCollect looks them up by
	 * the ids in the task param, and doSaveLinks looks them up by the NE uuids used as
	 * toSaveLinksCache keys.
	 */
	private final Map<String, NetworkElement> NES_MAP = new ConcurrentHashMap<>(0);

	/**
	 * Links found per root NE uuid, written concurrently by BatchWork threads. The filter methods
	 * remove entries in place before the normal links are saved.
	 */
	private Map<String, Collection<TopologyLink>> toSaveLinksCache;

	/**
	 * Virtual neighbour NEs keyed by the remote MAC from LLDP. queryRemoteNe reuses them, so later
	 * links to the same unknown device share one NE.
	 */
	private Map<String, NetworkElement> virtualNes;

	/**
	 * Virtual ports keyed by the virtual NE show name followed by the remote port id; queryPort
	 * checks this map before querying inventory.
	 */
	private Map<String, Port> virtualPorts;

	/**
	 * Links to virtual neighbours, already turned into abnormal links with type 2; doSaveLinks
	 * stores them with the other abnormal links.
	 */
	private Map<String, TopologyLink> abnormalLinksCache;

	/**
	 * Maps a leading port type prefix to its replacement for third-party interface-name ports. It
	 * is filled from the port_name_mapping entry of lldp_config.json.
	 */
	private final Map<String, String> PORT_NAME_MAPPING=new ConcurrentHashMap<>();

	/**
	 * Counts finished BatchWork calls for the "n/total" progress log; it is reset to 0 before each
	 * batch.
	 */
	private final AtomicInteger NE_COUNTER = new AtomicInteger(0);

	private int totalNe;


	/**
	 * Spring calls this after property injection, so a maxThreads outside 1..200, e.g. 0 or 500,
	 * falls back to 1.
	 */
	public void afterPropertiesSet() {
		if (maxThreads < 1 || maxThreads > 200) {
			LOGGER.error("maxThreads not in [1,200]. Use the default maxThreads {}", DEFAULT_THREADS);
			maxThreads = DEFAULT_THREADS;
		}
	}

	@Override
	public void run() {
		// validate runs before the timer is created, so an aborted task leaves no timer thread
		// running.
		if (!validate()) {
			LOGGER.warn("LldpLinkDscv task abort, task:{}", task.getTaskId());
			return;
		}
		long startTime = System.currentTimeMillis();
		//start a timer that bumps the task progress every 10 minutes
		Timer t = new Timer("LLDP updateStatus");
		// The first tick comes 10 minutes after start and then one comes every 10 minutes, each
		// raising progress by 1; a 35 minute run has raised it by 3 before finishTask sets it to
		// 100.
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					DiscoveryStatus status=task.getStatus();
					if(status==null){
						LOGGER.error("status is null");
						return;
					}
					status.setProgress(status.getProgress()+1);
					task.updateStatus(status);
					LOGGER.warn("update Status success");
				} catch (LLCException | ServiceException e) {
					LOGGER.error("update Status error",e);
				}
			}
		}, 10 * 60 * 1000, 10 * 60 * 1000);

		LOGGER.warn("############ start LLDP discovery, taskId: {}. ############"
				, task.getTaskId());
		boolean success = false;
		try {
			L2LinkDscvParam param = task.getParam();
			// A return here still goes through the finally block, so finishTask(false) marks the
			// task as ERROR.
			if (param == null) {
				LOGGER.error("Param is null");
				return;
			}
			// The order matters: init creates the caches the workers write to, and doSaveLinks
			// reads them only after invokeAll has waited for all workers.
			init(param);
			doBatchLldpCollect(param);
			doSaveLinks(param);
			success = true;
		} catch (LLCException | InterruptedException | ServiceException e) {
			LOGGER.error("Error occurred when do LldpLinkDscv, ex:", e);
		}finally {
			// The timer is cancelled before finishTask, so a late tick cannot add progress after
			// the final 100 is written.
			t.cancel();
			finishTask(success);
			if (LOGGER.isWarnEnabled()){
				LOGGER.warn("Lldp discovery {} nes, cost {}s", NES_MAP.size()
						,(System.currentTimeMillis()-startTime)/1000.0);
				LOGGER.warn("############ finished LLDP discovery, taskId:{}, success:{} ############"
						, task.getTaskId(),success);
			}
		}

	}

	/**
	 * Returns false for a null task, a param that cannot be read or is null, or an empty NE list.
	 * run then stops without touching status.
	 */
	private boolean validate() {
		if (task == null) {
			LOGGER.error("LLCTask is null(LldpLinkDscv task is not be set)");
			return false;
		}
		L2LinkDscvParam param;
		try {
			param = task.getParam();
		} catch (LLCException | ServiceException e) {
			LOGGER.error("LldpLinkDscv get param failed", e);
			return false;
		}

		if (param == null) {
			LOGGER.error("LldpLinkDscv param is null");
			return false;
		}
		if (CollectionUtils.isEmpty(param.getNes())) {
			LOGGER.error("no nes");
			return false;
		}
		return true;
	}

	private void init(L2LinkDscvParam param) {
		if (param == null) {
			LOGGER.error("Reduction param is null!");
			return;
		}
		List<String> neList = param.getNes();
		// New maps on every run keep links and virtual objects from a previous run out of this
		// one. Concurrent maps are needed because BatchWork threads write to them in parallel.
		toSaveLinksCache = new ConcurrentHashMap<>(neList.size());
		virtualNes = new ConcurrentHashMap<>(MAP_SIZE);
		virtualPorts = new ConcurrentHashMap<>(MAP_SIZE);
		abnormalLinksCache = new ConcurrentHashMap<>(MAP_SIZE);

		// Only whole-network runs drop earlier links from the four owners for these NEs, normal
		// and abnormal, before new ones are found.
		if (param.isWholeNetRange()) {
			LOGGER.warn("Whole network topology reduction, delete links created by Forwarding algorithm");
			List<String> owners = Arrays.asList("l2linkdscv"
					, "IPLinkDscv", "l2linkdscv-srvpath"
					, "l2linkdscv-lsw");
			deleteLinks(neList,owners);
		}

		// A failed query is only logged, which leaves NES_MAP without these NEs;
		// doBatchLldpCollect then skips them as missing.
		try {
			NES_MAP.putAll(DiscoveryUtils.toUuidMap(dao.queryMesByIdsAndSources(neList, Arrays.asList("discovery"))));
		} catch (ServiceException e) {
			LOGGER.error("Query nes ex: ", e);
		}
		// Each NE without a valid MAC gets its bridge MAC collected here, because
		// getLldpInfoFromDevice sends the NE MAC as the local MAC address.
		for (NetworkElement ne :NES_MAP.values()){
			updateMeBridgeMac(ne);
		}
		String lldpConfigPath = DefaultEnvUtil.getAppRoot() + File.separator + "etc" + File.separator + "lldp_config.json";
		Map<String, Object> lldpSetting = ConfigUtils.getConfigFromJsonFile(lldpConfigPath);
		if (lldpSetting != null){
			// The config is a loosely typed map, so the mapping is cast; a missing file or key
			// leaves PORT_NAME_MAPPING unchanged.
			Map<String,String> temp=(Map<String,String>) lldpSetting.get("port_name_mapping");
			if (temp !=null){
				PORT_NAME_MAPPING.putAll((Map<String,String>) lldpSetting.get("port_name_mapping"));
			}
		}
		LOGGER.warn("Initialize LldpLinkDscv done. {} mes to discovery", NES_MAP.size());
	}
    private void updateMeBridgeMac(NetworkElement ne)  {
		// An NE that already has a valid MAC is left alone and costs no device query.
		if (DiscoveryUtils.isValidMac(ne.getMac())) {
			return;
		}
		try {
			String bridgeMac = dynamicCollectProxy.queryBridgeMacByNe(ne);
			if (!DiscoveryUtils.isValidMac(bridgeMac)) {
				LOGGER.error("ne {} collect bridge mac error, the mac is {}", ne, bridgeMac);
				return;
			}
			// The MAC is checked again after the remote call, so a valid MAC set in the meantime
			// is not overwritten.
			if (DiscoveryUtils.isValidMac(ne.getMac())) {
				return;
			}
			// The new MAC is set on the cached NE and also saved, so later lookups by bridge MAC
			// can find this device.
			ne.setMacAddress(bridgeMac);
			resourceDao.save(NeUtils.convertToVirtualNes(Arrays.asList(ne)), NeUtils.convertToVirtualNes(Arrays.asList(ne)));
		} catch ( ServiceException | InterruptedException | LLCException e) {
			LOGGER.error("update ne bridge mac ex: ", e);
		}
    }

	private void doBatchLldpCollect(L2LinkDscvParam param) throws InterruptedException {
		List<String> neList = param.getNes();
		List<BatchWork> works = new ArrayList<>(neList.size());
		for (String ne : neList) {
			NetworkElement root = NES_MAP.get(ne);
			// NEs that did not load from inventory, and lldp-sourced virtual NEs, get no worker,
			// since only real loaded devices are asked for LLDP data.
			if (root == null || isVirtualNe(root)) {
				LOGGER.warn("ne is {}, no need to do discovery for this ne.", root);
				continue;
			}
			BatchWork work = new BatchWork(root);
			works.add(work);
		}
		if (works.isEmpty()) {
			LOGGER.warn("No nes to do LldpLinkDscv");
			return;
		}
		// The pool never has more threads than workers: 5 NEs with maxThreads 8 give 5 threads,
		// and 30 NEs with maxThreads 8 give 8.
		ExecutorService executor = Executors.newFixedThreadPool(Math.min(works.size(), maxThreads));
		NE_COUNTER.set(0);
		totalNe = works.size();
		try {
			LOGGER.warn("Begin to doBatchLldpCollect, {} nes in total", works.size());
			// invokeAll blocks until every BatchWork has returned or thrown. An interrupt ends the
			// wait and propagates to run as a failure.
			executor.invokeAll(works);
		} finally {
			executor.shutdownNow();
		}
	}

	private void doSaveLinks(L2LinkDscvParam param) {
		LOGGER.warn("Begin to save links, {} mes in total", toSaveLinksCache.size());
		/*
		 Filter links with same output port
		*/
		Map<String, TopologyLink> p2MPAbnormalLinks = filterP2MPAbnormalLinks();

		/*
		 Filter links with conflict user topoLinks
		 */
		Map<String, TopologyLink> conflictAbnormalLinks = filterConflictLinks();

		/*
		 Save normalLinks
		*/
		List<Map.Entry<String, Collection<TopologyLink>>> linkEntrys = new LinkedList<>(toSaveLinksCache.entrySet());
		// Entries are ordered by the size of their link collections before saving. Each NE is
		// saved on its own, so one failed save does not stop the rest.
		DiscoveryUtils.sortEntriesByValueSize(linkEntrys);
		for (Map.Entry<String, Collection<TopologyLink>> entry : linkEntrys) {
			String meId = entry.getKey();
			try {
				NetworkElement root = NES_MAP.get(meId);
				if (root == null) {
					LOGGER.error("save links ex：{} query from db fail", meId);
					continue;
				}
				LOGGER.warn("{} save {} links {}", root.getShowName(), entry.getValue().size(), entry.getValue());
				// The DAO is told which NE owns the batch before each save. An NE whose collection
				// failed still comes through here with an empty list.
				incrementalDao.setNetworkElements(Arrays.asList(root));
				incrementalDao.save(entry.getValue());
			} catch (ServiceException e) {
				LOGGER.error("{} save links ex: ", meId, e);
			}
		}

		/*
		 Save abnormalLinks
		*/
		try {
			// Abnormal links come from three sources: links to virtual neighbours,
			// point-to-multipoint links and links that conflict with user links. They are saved in
			// one call together with the virtual NEs and ports they refer to.
			Collection<TopologyLink> abnormalLinks = new ArrayList<>(l2LinkDscvBase.getLinks(abnormalLinksCache));
			abnormalLinks.addAll(p2MPAbnormalLinks.values());
			abnormalLinks.addAll(conflictAbnormalLinks.values());
			LOGGER.warn("Begin to save abnormalLinks, {} virtualNes in total, abnormalLinks: {}"
					, virtualNes.size(), abnormalLinks);
			abnormalLinksDao.setNetworkElements(NES_MAP.values());
			abnormalLinksDao.saveAll(virtualNes.values(), virtualPorts.values(), abnormalLinks, param.isWholeNetRange());
		} catch (ServiceException e) {
			LOGGER.error("save abnormalLinks ex:", e);
		}
	}

	/**
	 * Does nothing if either collection is empty. A query failure for one owner is logged and
	 * skipped, and whatever was gathered for the other owners is still deleted.
	 */
	private void deleteLinks(Collection<String> fromIds, Collection<String> owners) {
		if (CollectionUtils.isEmpty(fromIds) || CollectionUtils.isEmpty(owners)) {
			return;
		}
		LOGGER.info("delete those nes:{}, {} links", fromIds, owners);
		Collection<TopologyLink> deleteLinks = new ArrayList<>(0);
		Collection<TopologyLink> deleteAbnormalLinks = new ArrayList<>(0);
		for (String owner : owners) {
			try {
				Collection<TopologyLink> links = dao.queryTopologyLinks(fromIds, owner);
				Collection<TopologyLink> abnormalLinks = dao.queryAbnormalTopologyLinks(fromIds, owner);
				deleteLinks.addAll(links);
				deleteAbnormalLinks.addAll(abnormalLinks);
			} catch (ServiceException e) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error(owner + " topoLinks querying ex:", e);
				}
			}
		}
		try {
			LOGGER.warn("delete {} {} links, {} abnormalLinks.", owners, deleteLinks.size(), deleteAbnormalLinks.size());
			incrementalDao.delete(deleteLinks);
			abnormalLinksDao.delete(deleteAbnormalLinks);
		} catch (ServiceException e) {
			LOGGER.error("delete links ex:", e);
		}
	}

	/**
	 * A port that is the A end of more than one discovered link marks every link touching it, at
	 * either end, as abnormal type 1. Those links are removed from toSaveLinksCache. Example:
	 * links p1→q1 and p1→q2 make p1 a duplicate, so both links, and a link q3→p1 too, leave the
	 * normal set.
	 */
	private Map<String, TopologyLink> filterP2MPAbnormalLinks() {
		List<TopologyLink> allLinks = new ArrayList<>(toSaveLinksCache.size());
		for (Map.Entry<String, Collection<TopologyLink>> entry : toSaveLinksCache.entrySet()) {
			allLinks.addAll(entry.getValue());
		}

		Set<String> allLinkedPorts = new HashSet<>(allLinks.size() * 2);
		Set<String> abnormalLinkPorts = new HashSet<>(toSaveLinksCache.size());
		for (TopologyLink link : allLinks) {
			// Set.add returns false on the second sighting, which is how a repeated A-end port is
			// found.
			if (!allLinkedPorts.add(link.getAend())) {
				abnormalLinkPorts.add(link.getAend());
			}
		}
		Map<String, TopologyLink> p2MPLinks = getLinkByPortIds(allLinks, abnormalLinkPorts);
		Map<String, TopologyLink> p2MPAbnormalLinks = new HashMap<>(p2MPLinks.size());
		for (Map.Entry<String, TopologyLink> entry : p2MPLinks.entrySet()) {
			TopologyLink link = entry.getValue();
			p2MPAbnormalLinks.put(link.getUuid(), DiscoveryUtils.createLLDPAbnormalLink(link, 1));
		}
		removeLinks(toSaveLinksCache, p2MPLinks);

		return p2MPAbnormalLinks;
	}

	/**
	 * Runs after the point-to-multipoint filter, so it only sees links that are still normal. Any
	 * discovered link sharing an end port with a user-imported link becomes abnormal type 5 and is
	 * removed from the cache.
	 */
	private Map<String, TopologyLink> filterConflictLinks() {
		List<TopologyLink> allLinks = new ArrayList<>(toSaveLinksCache.size());
		for (Map.Entry<String, Collection<TopologyLink>> entry : toSaveLinksCache.entrySet()) {
			allLinks.addAll(entry.getValue());
		}
		try {
			Collection<TopologyLink> userImportedLinks = dao.queryAllUserTopoLinks();
			// With no user links there is nothing to conflict with, and the cache stays untouched.
			// A query failure also returns an empty map and removes nothing.
			if (CollectionUtils.isEmpty(userImportedLinks)) {
				return Collections.emptyMap();
			}

			Set<String> userImportLinkPortIds = new HashSet<>(allLinks.size() * 2);
			for (TopologyLink link : userImportedLinks) {
				userImportLinkPortIds.add(link.getAend());
				userImportLinkPortIds.add(link.getZend());
			}
			Map<String, TopologyLink> conflictLinks = getLinkByPortIds(allLinks, userImportLinkPortIds);

			Map<String, TopologyLink> conflictAbnormalLinks = new HashMap<>(conflictLinks.size());
			for (Map.Entry<String, TopologyLink> entry : conflictLinks.entrySet()) {
				TopologyLink link = entry.getValue();
				// When both directions of the same port pair conflict, only the first one is kept,
				// and that entry is marked bidirectional instead of adding a second abnormal link.
				if (containsReverseLink(link, conflictAbnormalLinks)) {
					continue;
				}
				conflictAbnormalLinks.put(link.getUuid(), DiscoveryUtils.createLLDPAbnormalLink(link, 5));
			}
			removeLinks(toSaveLinksCache, conflictLinks);
			return conflictAbnormalLinks;
		} catch (ServiceException e) {
			LOGGER.error("filterConflictLinks ex: ", e);
		}
		return Collections.emptyMap();
	}

	/**
	 * Looks for a link in the map whose ends are swapped relative to link. When it finds one, it
	 * changes that stored link's direction to BI_DIRECTION as a side effect and returns true.
	 */
	private boolean containsReverseLink(TopologyLink link, Map<String, TopologyLink> links) {
		for (Map.Entry<String, TopologyLink> entry : links.entrySet()) {
			TopologyLink originLink = entry.getValue();
			if (originLink.getAend().equals(link.getZend()) && originLink.getZend().equals(link.getAend())) {
				originLink.setDirection("BI_DIRECTION");
				return true;
			}
		}
		return false;
	}

	/**
	 * A link matches when either its A end or its Z end is in portIds. The result is keyed by link
	 * uuid, so duplicate links collapse into one entry.
	 */
	private Map<String, TopologyLink> getLinkByPortIds(List<TopologyLink> topologyLinkList, Set<String> portIds) {
		if (CollectionUtils.isEmpty(topologyLinkList) || CollectionUtils.isEmpty(portIds)) {
			return new HashMap<>(0);
		}
		Map<String, TopologyLink> links = new HashMap<>(topologyLinkList.size());
		for (TopologyLink link : topologyLinkList) {
			if (!portIds.contains(link.getAend()) && !portIds.contains(link.getZend())) {
				continue;
			}
			links.put(link.getUuid(), link);
		}
		return links;
	}

	/**
	 * Changes the collections inside linksMap in place through their iterators, removing every
	 * link whose uuid is a key of toRemoveLinks. It returns what was removed; the callers here
	 * ignore it.
	 */
	private Map<String, TopologyLink> removeLinks(Map<String, Collection<TopologyLink>> linksMap, Map<String, TopologyLink> toRemoveLinks) {
		if (MapUtils.isEmpty(linksMap) || MapUtils.isEmpty(toRemoveLinks)) {
			return new HashMap<>(0);
		}
		Map<String, TopologyLink> removedLinks = new HashMap<>(toRemoveLinks.size());
		for (Map.Entry<String, Collection<TopologyLink>> entry : linksMap.entrySet()) {
			Collection<TopologyLink> links = entry.getValue();
			Iterator<TopologyLink> it = links.iterator();
			while (it.hasNext()) {
				TopologyLink link = it.next();
				if (toRemoveLinks.containsKey(link.getUuid())) {
					removedLinks.put(link.getUuid(), link);
					it.remove();
				}
			}
		}
		return removedLinks;
	}

	/**
	 * The status only changes if the task is still RUNNING; any other state, or a status that
	 * cannot be read, is logged and kept. Success gives FINISHED and failure gives ERROR, both
	 * with progress 100.
	 */
	private void finishTask(boolean success) {
		DiscoveryStatus status = null;
		try {
			status = task.getStatus();
		} catch (LLCException | ServiceException e) {
			LOGGER.error("Error occurred when update task status.", e);
		}
		if (status == null) {
			LOGGER.error("Error occurred when get task status, {}, status is null", task.getTaskId());
			return;
		}
		if (!TaskStatusEnum.RUNNING.getValue().equals(status.getStatus())) {
			LOGGER.error("Error occurred when finish task, status is {}", status.getStatus());
			return;
		}
		status.setStatus(success ? TaskStatusEnum.FINISHED.getValue() : TaskStatusEnum.ERROR.getValue());
		status.setProgress(PROGRESS);

		try {
			task.updateStatus(status);
		} catch (ServiceException e) {
			LOGGER.error("Update Status Failed");
		}
	}

	/**
	 * Collects LLDP for one root NE and records its links under the root's uuid in
	 * toSaveLinksCache. Virtual neighbours, ports and abnormal links go into the shared maps of
	 * the outer job.
	 */
	private class BatchWork implements Callable<Void> {
		private final NetworkElement ROOT;
		private LldpInfoRsp lldpInfoRsp;
		/**
		 * Port id subtype strings from the LLDP data that queryPortByLldpInfo handles; any other
		 * value makes it throw.
		 */
		private static final String PORT_ID_SUBTYPE_MAC_ADDRESS = "3";
		private static final String PORT_ID_SUBTYPE_INTERFACE_NAME = "5";
		private static final String PORT_ID_SUBTYPE_LOCAL = "7";

		@Override
		public Void call() throws ServiceException {
			final long startTime = System.currentTimeMillis();
			try {
				// User-imported devices get no LLDP query and no toSaveLinksCache entry, so
				// doSaveLinks saves nothing for them.
				if ("user".equals(ROOT.getSource())) {
					LOGGER.warn("This device is import by user, skip lldp collect. {}", ROOT);
					return null;
				}
				//调用CBB接口得到lldpinfoRsp对象
				lldpInfoRsp = getLldpInfoFromDevice(ROOT);
				int errCode = validateLldpRsp();
				if (errCode != 0) {
					LOGGER.error("getLldpInfoFromDevice failed: {}@{}, errcode: {}", ROOT.getShowName(), ROOT.getIp(), errCode);
					// A failed collection still records an empty link list for this NE, which
					// doSaveLinks then passes to the DAO.
					toSaveLinksCache.put(ROOT.getUuid(), new ArrayList<>(0));
					return null;
				}
				//根据rsp,解析生成topoLink
				Map<String, TopologyLink> linkMap = parseRspToTopoLink(ROOT, lldpInfoRsp);
				Collection<TopologyLink> links = l2LinkDscvBase.getLinks(linkMap);
				toSaveLinksCache.put(ROOT.getUuid(), links);
			} catch (ServiceException e) {
				LOGGER.error("Error occurred when do lldp batch work.", e);
			}finally {
				if (LOGGER.isWarnEnabled()) {
					// incrementAndGet runs in finally, so every call counts, skipped or failed,
					// and the log shows progress such as 3/10.
					LOGGER.warn("Ne {}@{} call finished,{}/{} cost time : {}s"
							, ROOT.getShowName(), ROOT.getUuid(),NE_COUNTER.incrementAndGet(),totalNe
							,(System.currentTimeMillis()-startTime)/1000.0);
				}
			}
			return null;
		}

		/**
		 * 检查Lldp采集错见结果
		 *
		 * @return 错误码, 0为无异常
		 */
		private int validateLldpRsp() {
			// A null response gets a fixed nonzero code. A device error code is passed through as
			// it is.
			if (lldpInfoRsp == null) {
				LOGGER.error("Lldp collect failed, rsp is null");
				return 4000012;
			}
			if (lldpInfoRsp.getErrCode() != 0) {
				LOGGER.error("Lldp collect failed, rsp: {}", lldpInfoRsp);
				return lldpInfoRsp.getErrCode();
			}
			if (CollectionUtils.isEmpty(lldpInfoRsp.getLldpLinkList())) {
				LOGGER.error("Lldp collect failed, lldp link list is empty: {}", lldpInfoRsp);
				return lldpInfoRsp.getErrCode();
			}
			return 0;
		}


		/**
		 * Removes '-' and '.', lowercases, then puts a colon after every odd index and cuts the
		 * trailing one. Example: "00-1A-2B-3C-4D-5E" becomes "001a2b3c4d5e" and then
		 * "00:1a:2b:3c:4d:5e". Input that is not 12 characters long after cleaning is returned
		 * unchanged.
		 */
		private String normalizeMacAddress(String mac){
			String macString= mac.replaceAll("[-.]","").toLowerCase(Locale.getDefault());
			if (macString.length()!=12){
				LOGGER.error("illegal mac format: {}",mac);
				return mac;
			}
			StringBuilder sb=new StringBuilder();
			for (int i=0;i< macString.length();i++){
				sb.append(macString.charAt(i));
				if (i%2!=0) {
					sb.append(':');
				}
			}
			return sb.substring(0,sb.length()-1);
		}

		/**
		 * 标准化第三方portName格式
		 * @param portIdSubtype portId类型
		 * @param portName 标准化之前名称
		 * @param ne 第三方ne
		 * @return 标准化之后的名称
		 */
		private String normalizePortName(String portIdSubtype, String portName, NetworkElement ne) throws ServiceException{
			// Only third-party NEs with the interface-name subtype are rewritten; all other port
			// names pass through as given.
			if (!NeUtils.isThirdPartyNe(ne) || !PORT_ID_SUBTYPE_INTERFACE_NAME.equalsIgnoreCase(portIdSubtype)) {
				return portName;
			}
			//16进制字符串 eg:47:69:67:61:62:69:74:45:74:68:65:72:6E:65:74:31:2F:30:2F:34
			if (portName.matches("(([0-9A-Za-z]){2}:)+([0-9A-Za-z]){2}")) {
				return decodeHexString(portName);
			}
			// Splits wherever a non-digit is followed by a digit. "GE1/0/1" gives ["GE", "1/",
			// "0/", "1"], and with a mapping from GE to X it becomes "X1/0/1". "Eth1" splits into
			// only two parts and is returned unchanged after an error log.
			String[] fsps = portName.split("(?<=\\D)(?=\\d)");
			if (fsps.length <= 2) {
				LOGGER.error("Ne {} port {} format is illegal", ne.getShowName(), portName);
				return portName;
			}

			String portType = fsps[0];
			if (!PORT_NAME_MAPPING.containsKey(portType)) {
				return portName;
			}
			fsps[0] = PORT_NAME_MAPPING.get(portType);
			return join2String(fsps);
		}

		/**
		 * Removes the colons and decodes the hex digits as UTF-8, trimming whitespace. Bad hex
		 * returns the input string unchanged.
		 */
		private String decodeHexString(String str) {
			String hexString = str.replace(":", "");
			try {
				byte[] bytes = Hex.decodeHex(hexString.toCharArray());
				return new String(bytes, "UTF-8").trim();
			} catch (DecoderException | UnsupportedEncodingException e) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error(str + " decode ex", e);
				}
				return str;
			}
		}

		/**
		 * The request names the root by its MAC and uuid, so a root without a valid MAC is sent
		 * with whatever MAC it has.
		 */
		private LldpInfoRsp getLldpInfoFromDevice(NetworkElement root) {
			LldpInfoReq lldpInfoReq = new LldpInfoReq();
			lldpInfoReq.setLocMacAddress(root.getMac());
			lldpInfoReq.setMeId(root.getUuid());
			//采集lldp信息
			LldpInfoRsp lldpInfoRsp = MeQryFacility.queryLldpInfo(lldpInfoReq);
			if (LOGGER.isInfoEnabled()) {
				LOGGER.info("lldpInfoRsp is:" + JsonUtil.toJson(lldpInfoRsp));
			}
			return lldpInfoRsp;
		}

		/**
		 * 根据lldpInfoRsq构建出link模型
		 *
		 * @param root 本端设备
		 * @param lldpInfoRsponse lldp的响应信息模型lldpInfoRsp
		 * @return 链路 map=<UUID,TopolpgyLink>
		 */
		private Map<String, TopologyLink> parseRspToTopoLink(NetworkElement root, LldpInfoRsp lldpInfoRsponse) {
			List<LldpLinkBean> lldpLinkList = lldpInfoRsponse.getLldpLinkList();
			Map<String, TopologyLink> topoLinks = new HashMap<>(lldpLinkList.size());
			for (LldpLinkBean lldpLinkBean : lldpLinkList) {
				try {
					LOGGER.info("begin to dscv this lldplink: {}", lldpLinkBean);
					//如果无法查询到对端设备，则跳过该链路
					NetworkElement child = queryRemoteNe(lldpLinkBean);
					if (child == null) {
						continue;
					}

					//如果无法查询到localPort，则跳过该链路
					String localPortName = normalizePortName(lldpLinkBean.getLocPortIdSubtype(), lldpLinkBean.getLocPortId(), root);
					if (StringUtils.isBlank(localPortName)) {
						continue;
					}
					Port up = queryPortByLldpInfo(root, lldpLinkBean.getLocPortIdSubtype(), localPortName);
					if (up == null) {
						LOGGER.error("NE {} query up port failed, portName: {}, normalized portName: {}"
								, root.getShowName(), lldpLinkBean.getLocPortId(), localPortName);
						continue;
					}

					//如果无法查询到remotePort，则跳过该链路
					String remotePortName = normalizePortName(lldpLinkBean.getRemPortIdSubtype(), lldpLinkBean.getRemPortId(), child);
					if (StringUtils.isBlank(remotePortName)) {
						continue;
					}
					Port down = queryPort(child, lldpLinkBean.getRemPortIdSubtype(), remotePortName);
					if (down == null) {
						LOGGER.error("NE {} query down port failed, portName: {}, normalized portName: {}"
								, child.getShowName(), lldpLinkBean.getRemPortId(), remotePortName);
						continue;
					}

					//记录当前的上下行链路
					TopologyLink link = DiscoveryUtils.createLLDPTopologyLink(root, child, up, down);
					LOGGER.info("parseRspToTopoLink link: {}", link.getShowName());
					// Links to virtual neighbours never join the normal set. They are cached as
					// abnormal type 2, and the virtual NE and port are remembered so that later
					// entries reuse them.
					if (isVirtualNe(child)) {
						virtualNes.put(lldpLinkBean.getRemMacAddress(), child);
						virtualPorts.put(child.getShowName() + lldpLinkBean.getRemPortId(), down);
						link = DiscoveryUtils.createLLDPAbnormalLink(link, 2);
						abnormalLinksCache.put(link.getUuid(), link);
						continue;
					}

					//链路信息加入现有的topolinks容器中
					topoLinks.put(link.getUuid(), link);
					//得到子端口级联链接信息
					Map<String, TopologyLink> subPortLinks = getSubPortIplink(root, child, up, down);

					topoLinks.putAll(subPortLinks);
					//检验是否存在trunk端口
					Map<String, TopologyLink> trunkLinks = getTrunkPortLink(root, child, up, down);
					topoLinks.putAll(trunkLinks);
				} catch (ServiceException e) {
					LOGGER.error("fail to dscv to link because of ", e);
					LOGGER.error("root ne {} lldpLinkBean {}", root, lldpLinkBean);
				}
			}
			return topoLinks;
		}

		/**
		 * Interface names are first matched against the port name and then against the native show
		 * name. The local subtype is looked up by ifIndex, and a MAC is normalised before the
		 * lookup. A null or other subtype throws, which skips that neighbour entry.
		 */
		private Port queryPortByLldpInfo(NetworkElement ne, String portIdSubtype, String portId) throws ServiceException {
			if (portIdSubtype == null) {
				throw new ServiceException("portIdSubtype is null");
			}
			switch (portIdSubtype) {
				case PORT_ID_SUBTYPE_INTERFACE_NAME:
					Port port = dao.queryPortByMeIDAndPortName(ne.getUuid(), portId);
					return (port == null) ? dao.queryPortByMeIDAndNativeShowName(ne.getUuid(), portId) : port;
				case PORT_ID_SUBTYPE_LOCAL:
					return dao.queryPortByMeIdAndIfIndex(ne.getUuid(), portId);
				case PORT_ID_SUBTYPE_MAC_ADDRESS:
					return dao.queryPortByMeIdAndMac(ne.getUuid(), normalizeMacAddress(portId));
				default:
					throw new ServiceException("Unsupported portIdSubtype " + portIdSubtype);
			}
		}

		/**
		 * Tries, in order: virtual NEs already created in this run, an inventory NE with that
		 * bridge MAC, and an NE with the remote system name (which then gets the LLDP MAC set on
		 * it). Only after that, and only if createVirtualNe is enabled, does it build a virtual
		 * NE.
		 */
		private NetworkElement queryRemoteNe(LldpLinkBean lldpLinkBean) throws ServiceException {
			String remMac = lldpLinkBean.getRemMacAddress();
			if (virtualNes.containsKey(remMac)) {
				return virtualNes.get(remMac);
			}
			NetworkElement child = dao.queryMeByBridgeMac(remMac);
			if (child != null) {
				return child;
			}
			String remSysName = lldpLinkBean.getRemSysName();
			if (StringUtils.isBlank(remSysName)) {
				LOGGER.error("Ne {}@{} remote Ne sysName is illegal, lldp info: {}"
						, ROOT.getShowName(), ROOT.getIp(), lldpLinkBean);
				return null;
			}
			child = dao.queryNeBySysName(remSysName);
			if (child != null) {
				child.setMacAddress(remMac);
				return child;
			}
			if (!createVirtualNe) {
				return null;
			}
			child = createVirtualNe(remMac, remSysName);
			return child;
		}

		/**
		 * Marked with source "lldp", which is what isVirtualNe checks. Its uuid comes from
		 * getSingleUuid on remMac followed by remSysName.
		 */
		private NetworkElement createVirtualNe(String remMac, String remSysName) throws ServiceException {
			NetworkElement child = new NetworkElement();
			child.setMacAddress(remMac);
			child.setShowName(remSysName);
			child.setSource("lldp");
			String uuid = getSingleUuid(remMac + remSysName);
			child.setUuid(uuid);
			LOGGER.info("create a virtualNe: {}({})", remSysName, remMac);
			return child;
		}

		/**
		 * Inventory is queried first and a virtual port is made only when that finds nothing and
		 * the NE is virtual. A real NE with an unknown port gives null.
		 */
		private Port queryPort(NetworkElement ne, String portIdSubtype, String portId) throws ServiceException {
			String msg = ne.getShowName() + portId;
			if (virtualPorts.containsKey(msg)) {
				return virtualPorts.get(msg);
			}
			Port port = queryPortByLldpInfo(ne, portIdSubtype, portId);
			if (port != null) {
				return port;
			}
			if (isVirtualNe(ne)) {
				port = createVirtualPort(ne, portId);
				return port;
			}
			return null;
		}

		private Port createVirtualPort(NetworkElement ne, String portName) throws ServiceException {
			Port port = new Port();
			port.setName(portName);
			port.setMeId(ne.getUuid());
			port.setSource("lldp");
			String uuid = getSingleUuid(ne.getUuid() + portName);
			port.setUuid(uuid);
			LOGGER.info("create a virtualPort: {}({})", ne.getShowName(), portName);
			return port;
		}

		/**
		 * 得到trunck端口上的链路
		 *
		 * @param root 本端设备
		 * @param child 对端设备
		 * @param up 本端端口
		 * @param down 对端端口
		 * @return 如果存在返回trunk链路容器，否则返回空容器
		 */
		private Map<String, TopologyLink> getTrunkPortLink(NetworkElement root, NetworkElement child, Port up, Port down) {
			Map<String, TopologyLink> topoLinks = new HashMap<>(0);
			//本端和对端是否存在trunk端口
			Port upTrunkPort = dao.getTrunkPort(up);
			Port downTrunkPort = dao.getTrunkPort(down);
			if (upTrunkPort == null || downTrunkPort == null) {
				LOGGER.info("There is no trunk link between {} and {}", up.getName(), down.getName());
				return topoLinks;
			}
			TopologyLink trunkLink = DiscoveryUtils.createLLDPTopologyLink(root, child, upTrunkPort, downTrunkPort);
			// 获取trunk链路所属sub-port级联链路
			Map<String, TopologyLink> subTrunkPortLinks = getSubPortIplink(root, child, upTrunkPort, downTrunkPort);
			topoLinks = new HashMap<>(subTrunkPortLinks.size() + 1);
			topoLinks.put(trunkLink.getUuid(), trunkLink);
			if (!subTrunkPortLinks.isEmpty()) {
				LOGGER.info("The trunkPort {} has {} subTrunkLinks", upTrunkPort.getName(), subTrunkPortLinks.size());
				topoLinks.putAll(subTrunkPortLinks);
			}
			return topoLinks;
		}

		/**
		 * 获取sub-port级联链路
		 *
		 * @param root 本端设备
		 * @param child 对端设备
		 * @param upPort 本端端口
		 * @param downPort 对端端口
		 * @return 如果存在返回subportlink容器，否则返回空容器
		 */
		private Map<String, TopologyLink> getSubPortIplink(NetworkElement root, NetworkElement child, Port upPort, Port downPort) {
			//获取Upport下所有子端口
			List<Port> upSubPorts = dao.querySubPortsByMeIDAndPortName(root.getUuid(), upPort.getName());
			//获取downport下的所有子端口
			List<Port> downSubPorts = dao.querySubPortsByMeIDAndPortName(child.getUuid(), downPort.getName());
			if (upSubPorts.isEmpty() || downSubPorts.isEmpty()) {
				return new HashMap<>(0);
			}
			Map<String, TopologyLink> map = new HashMap<>(upSubPorts.size());
			for (Port up : upSubPorts) {
				for (Port down : downSubPorts) {
					if (DiscoveryUtils.inSameIpSegment(up, down)) {
						TopologyLink link = DiscoveryUtils.createLLDPTopologyLink(root, child, up, down);
						map.put(link.getUuid(), link);
					}
				}
			}
			LOGGER.info("The port {} has {} subport links: {}", upPort.getName(), map.size(), map.values());
			return map;
		}

		/**
		 * The key is encoded as URL-safe Base64 of its UTF-8 bytes and passed to dao.queryUuid. If
		 * no uuid comes back it throws, and the neighbour entry that needed it is skipped.
		 */
		private String getSingleUuid(String exid) throws ServiceException {
			String encodeExid = Base64.encodeBase64URLSafeString(exid.getBytes(Charset.forName("UTF-8")));
			Map<String, String> uuidMap = dao.queryUuid(Arrays.asList(encodeExid));
			if (!uuidMap.containsKey(encodeExid)) {
				throw new ServiceException("generate uuid failed, exid: " + exid);
			}
			return uuidMap.get(encodeExid);
		}

		private BatchWork(NetworkElement ROOT) {
			this.ROOT = ROOT;
		}

	}

	private boolean isVirtualNe(NetworkElement ne) {
		// Anything with source "lldp" counts as virtual; createVirtualNe and createVirtualPort are
		// what set that source here.
		return "lldp".equals(ne.getSource());
	}

	/**
	 * function:把数组的所有元素直接拼接为一个字符串
	 * @param arr  要拼接的数组
	 * @return 拼接成的新串
	 */
	private String join2String(String[] arr) {
		// Returns null for a null or empty array. normalizePortName only calls it with more than
		// two parts, so there it always gets a string back.
		if (null == arr || arr.length <= 0)
			return null;
		StringBuilder sb = new StringBuilder();
		for (String s : arr)
			sb.append(s);
		return sb.toString();
	}

	public void setMaxThreads(int maxThreads) {
		this.maxThreads = maxThreads;
	}

	public void setCreateVirtualNe(boolean createVirtualNe) {
		this.createVirtualNe = createVirtualNe;
	}

	public void setTask(LLCTask<L2LinkDscvParam, DiscoveryStatus, L2LinkDscvResult> task) {
		this.task = task;
	}
}
