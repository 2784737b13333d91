/*
 * Keeps paging cursors in memory, keyed by random UUID markers, in one eagerly created shared
 * instance. regist stores a key list and returns its first slice with a marker. pagingQuery moves
 * that list's cursor forward on later calls and drops the entry once the cursor reaches the end. A
 * timer task runs every five minutes and evicts entries older than ten hours.
 */
package com.huawei.nce.nbiapisdk.pagination.iterator;

import com.huawei.bsp.as.util.Pair;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultIteratorManager implements IteratorManager {

	private static final OssLog LOGGER = OssLogFactory.getLogger(DefaultIteratorManager.class);

	/**
	 * A single timer for the class; the constructor schedules the cleanup on it, first run five
	 * seconds after the instance is created.
	 */
	private static Timer timer = new Timer();
	private static DefaultIteratorManager instance = new DefaultIteratorManager();
	private static final int MAX_OSS_VALUE = 10; //接口分页查询最大上限

	private static final long LIFE_CYCLE = 10 * 60 * 60 * 1000; // 10Hours
	private static final int START_TIME = 5 * 1000; // 5Seconds
	private static final int PERIOD = 5 * 60 * 1000; // 5Minutes

	/**
	 * The map is static, so markers from every interface share one map and one ten-entry limit.
	 */
	private static ConcurrentHashMap<String, IteratorBean> pagingMap = new ConcurrentHashMap<String, IteratorBean>();

	private DefaultIteratorManager() {
		timer.schedule(new CleanMarkerTask(), START_TIME, PERIOD);
	}

	public static DefaultIteratorManager getInstance() {
		return instance;
	}

	public synchronized Pair<String, List<?>> regist(String interfaceName, List<?> csns, int limit, Object inputObject)
			throws ServiceException {

		LOGGER.info("regist paging begin: {}, {}, {}, {}", new Object[] { interfaceName, csns.size(), limit,pagingMap.keySet() });

		Pair<String, List<?>> pair = new Pair<String, List<?>>();

		// A list that fits in one page gets an empty marker and no map entry.
		if (limit  >= csns.size()) {
			pair.first("");
			pair.second(csns);
			return pair;
		} else {
			// Checked only when a new entry would be stored. Only regist adds entries, and it
			// holds the lock, so the map never grows past ten. With ten live markers, every
			// further large query fails until a marker is used up, destroyed or expires.
			if (pagingMap.size() == MAX_OSS_VALUE) {
				throw new ServiceException("there is too many query on interfaceName" + interfaceName);
			}
		}
		LOGGER.info("the markers of pagingMap is {}.", pagingMap.keySet());

		long timestamp = System.currentTimeMillis();
		IteratorBean iteratorObject = new IteratorBean(interfaceName,timestamp,csns,inputObject);

		// The random UUID is the only handle the client gets back. fetch then moves the new
		// entry's cursor past the first page; for example, limit 1000 on 2500 keys leaves the
		// cursor at 1000.
		String marker = UUID.randomUUID().toString();
		pagingMap.put(marker, iteratorObject);

		List<?> elements = iteratorObject.fetch(limit);

		pair.first(marker);
		pair.second(elements);

		return pair;
	}

	// 返回拼接好的string  务必注意 
	public synchronized Pair<String, List<?>> pagingQuery(String interfaceName, String marker, int limit)
			throws ServiceException {
		LOGGER.info("pagingQuery begin: {}, {}", new Object[] { marker, limit,pagingMap.keySet() });

		if (pagingMap.get(marker) == null) {
			LOGGER.error("The marker {} is not in pagingMap", marker);
			throw new ServiceException("marker is invalid as the marker is " + marker);
		}

		IteratorBean iteratorObject = pagingMap.get(marker);
		if(!interfaceName.equals(iteratorObject.getInterfaceName())){
			LOGGER.error("The marker {} is invalid",marker);
			throw new ServiceException("marker is invalid as the marker is " + marker);
		}
		LOGGER.info("the markers of {} is {}.", pagingMap.keySet());

		List<?> elements = iteratorObject.getElements();
		List<?> subElements = iteratorObject.getElements();
		LOGGER.info("the csns size is {}.", elements.size());
		Pair<String, List<?>> pair = new Pair<String, List<?>>();

		// When the cursor reaches the end, the marker is removed, and reusing it later throws. For
		// example, cursor 2000 with limit 1000 on 2500 keys returns 500 keys and reports
		// "2500/2500".
		subElements = iteratorObject.fetch(limit);
		if (iteratorObject.getCursor() == iteratorObject.getElements().size()) {
			pagingMap.remove(marker);
		}

		pair.first(iteratorObject.getCursor() + "/" + elements.size());
		pair.second(subElements);
		return pair;
	}

	// Clean marker after use
	public void destroy(String marker) {
		// Removing an unknown marker has no effect.
		pagingMap.remove(marker);
	}

	/**
	 * Returns the object stored by regist, or null when the marker is unknown, used up or expired.
	 */
	public synchronized Object getInputObject(String marker) {
		IteratorBean iteratorObject = pagingMap.get(marker);
		if (iteratorObject == null) {
			LOGGER.error("The marker {} is not in pagingMap", marker);
			return null;
		}
		return iteratorObject.getInputObject();
	}

	private static class CleanMarkerTask extends TimerTask {
		public synchronized void run() {
			LOGGER.info("clean task is beginning..., interface map is{}", pagingMap.entrySet());
			Iterator<Map.Entry<String, IteratorBean>> iterator = pagingMap.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, IteratorBean> item = iterator.next();
				IteratorBean iteratorObject = item.getValue();
				long birthTime = Long.valueOf(iteratorObject.getTimestamp());
				long currentTime = System.currentTimeMillis();
				// Age is measured from registration, not from last use, so paging through a long
				// list is cut off ten hours after the first request.
				if (currentTime - birthTime > LIFE_CYCLE) {
					iterator.remove();
				}

			}

			LOGGER.info("clean task end!{}", pagingMap.keySet());
		}
	}
}
