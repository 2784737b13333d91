/*
 * Marker-based paging built on two subclass hooks: getIndexList fetches every matching key, and
 * getDetailInfoList turns one page of keys into results. On a first request with no marker, a key
 * list longer than the page size is registered with the shared iterator manager. Later requests
 * pass the returned marker to get the next slice. Each response gets an is-last-package header
 * and, while keys remain, a next-page URL that carries the limit, the marker and the original
 * filters.
 */
package com.huawei.nce.nbiapisdk.pagination.impl;

import com.huawei.bsp.as.util.Pair;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.nbiapisdk.pagination.PageController;
import com.huawei.nce.nbiapisdk.pagination.iterator.DefaultIteratorManager;
import com.huawei.nce.nbiapisdk.pagination.iterator.IteratorManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public abstract class AbstractPageController<K, V> implements PageController<V> {
	
	public static final String NEXT_PAGE_INDEX = "next-page";
	public static final String ITERATOR_END_MARK = "is-last-package";
	/**
	 * Used when the caller gives no limit; an explicit limit must lie in 1..MAX_PAGE_SIZE.
	 */
	public static final Integer DEFAULT_PAGE_SIZE = 1000;
	public static final int MAX_PAGE_SIZE = 2000;

	public static final String PARAMTER_JOINER = "?";
	public static final String PARAMETER_SPLITTER = "&";
	public static final String EQUALS = "=";
	public static final String MAKER_INDEX = "marker";
	public static final String LIMIT_INDEX = "limit";

	/**
	 * The manager is one process-wide instance, so the markers it issues are checked only against
	 * the request method and URI, not against this controller.
	 */
	private IteratorManager iteratorManager = DefaultIteratorManager
			.getInstance();

	abstract public List<K> getIndexList(Map<String, String> filtersMap)
			throws ServiceException;

	abstract public List<V> getDetailInfoList(List<K> indexList)
			throws ServiceException;

	@Override
	public List<V> query(HttpContext context, String marker, Integer limit,
			Map<String, String> filtersMap) throws ServiceException {
		checkInput(context, limit);
		if (limit == null) {
			limit = DEFAULT_PAGE_SIZE;
		}


		// Each marker is bound to the method plus the URI, for example "GET/items". A marker sent
		// to another endpoint fails the manager's interface-name check.
		String  markerKey = context.getHttpServletRequest().getMethod()+context.getHttpServletRequest().getRequestURI();
		List<K> queryIndexs = null;
		boolean isTruncated = false;
		if (marker == null || marker.isEmpty()) {
			List<K> indexList = getIndexList(filtersMap);
			// Only lists longer than the limit are registered. For example, 2500 keys with limit
			// 1000 returns the first 1000 keys and a new marker, while 800 keys come back whole
			// with no marker.
			if (indexList != null && indexList.size() > limit) {
				Pair<String, List<?>> pair = iteratorManager.regist(markerKey, indexList, limit, null);
				marker = pair.first();
				queryIndexs = (List<K>) pair.second();
				isTruncated = true;
			} else {
				queryIndexs = indexList;
			}
		} else {
			Pair<String, List<?>> pagingPair = iteratorManager.pagingQuery(markerKey, marker, limit);
			String rateStr = pagingPair.first();
			// The manager reports progress as "cursor/total". For example, "2000/2500" leaves 500
			// keys, so the page is marked truncated and the same marker goes into the next-page
			// URL.
			int cursor = Integer.parseInt(rateStr.split("/")[0]);
			int totalNumber = Integer.parseInt(rateStr.split("/")[1]);
			if (cursor < totalNumber) {
				isTruncated = true;
			}
			queryIndexs = (List<K>) pagingPair.second();
		}

		if (isTruncated) {
			context.setResponseHeader(ITERATOR_END_MARK, Boolean.FALSE
					.toString());
			context.setResponseHeader(NEXT_PAGE_INDEX, getnextPageUrl(context,
					marker, limit, filtersMap));
		} else {
			context.setResponseHeader(ITERATOR_END_MARK, Boolean.TRUE
					.toString());
		}
		// Details are loaded for this page's keys only. The keys may be null when getIndexList
		// returned null.
		return getDetailInfoList(queryIndexs);
	}

	/**
	 * Gives URI?limit=N&marker=M, then each filter as &key=value, with the value URL-encoded.
	 */
	private String getnextPageUrl(HttpContext context, String marker,
			int limit, Map<String, String> filterMap) {
		StringBuffer nexPageUrl = new StringBuffer(context
				.getHttpServletRequest().getRequestURI());
		nexPageUrl.append(PARAMTER_JOINER);
		nexPageUrl.append(LIMIT_INDEX).append(EQUALS).append(limit);
		nexPageUrl.append(PARAMETER_SPLITTER);
		nexPageUrl.append(MAKER_INDEX).append(EQUALS).append(marker);
		if (filterMap != null && !filterMap.isEmpty()) {
			for (Map.Entry<String, String> entry : filterMap.entrySet()) {
				nexPageUrl.append(PARAMETER_SPLITTER)
						.append(entry.getKey()).append(EQUALS)
						.append(encodeParam(entry.getValue()));
			}
		}
		return nexPageUrl.toString();
	}

	private static String encodeParam(String value) {
		try {
			// Java guarantees UTF-8 support, so the checked exception is rethrown unchecked
			// instead of being declared. A null filter value returns null, which StringBuffer
			// appends as the text "null".
			return value == null ? null : URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private void checkInput(HttpContext context, Integer limit)
			throws ServiceException {
		// Both the context and its request are required, because query reads the method and URI
		// from the request.
		if (context == null) {
			throw new ServiceException("HttpContext is null.");
		}
		if (context.getHttpServletRequest() == null) {
			throw new ServiceException("request is null.");
		}
		// a missing limit falls back to DEFAULT_PAGE_SIZE in query
		if (limit != null && (limit <= 0 || limit > MAX_PAGE_SIZE)) {
			throw new ServiceException("limit value is out of range!");
		}
	}
	
	
}
