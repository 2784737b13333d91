/*
 * Fetches resource specification data from the sysconfig REST service and forwards
 * supported-indicator reads and writes to QbIndicatorProxy. Both REST calls send a GET through
 * HttpUtil's restful proxy and parse the body with JsonUtil. They retry once when the failure is a
 * ServiceException caused by a TimeoutException. Any other ServiceException, or a second timeout,
 * is logged and rethrown.
 */
package com.misara.srv.monitorinstance.proxy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.monitorinstance.model.SysConfigResponse;
import com.misara.cbb.monitorinstance.util.RestUtils;
import com.misara.cbb.sysconfig.model.sdk.ResourceSpecification;
import com.misara.cbb.util.HttpUtil;
import com.misara.srv.monitorinstance.logsetting.MisaraLogFactory;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;

public class SysConfigModelProxy {
	private static final Logger LOGGER = MisaraLogFactory.getRunLogger(SysConfigModelProxy.class);

	public SysConfigResponse getResSpecs(List<Integer> solutionIds) throws ServiceException {
		String url = "/rest/misaRa/svc-sysconfig/v1/model/res_spec";
		RestfulParametes restParas = new RestfulParametes();
		ObjectMapper mapper = new ObjectMapper();
		// Stays empty if serialization fails, and the request is still sent with that empty
		// solution_ids value.
		String val = "";
		try {
			// Serialized as a JSON array; for example, ids 1 and 2 become "[1,2]".
			val = mapper.writeValueAsString(solutionIds);
		} catch (IOException e) {
			LOGGER.warn("Parser solution list error.");
		}
		restParas.put("solution_ids",val);

		// The flag allows exactly one repeat, and the loop ends only by return or throw.
		boolean retried = false;
		while (true) {
			try {
				LOGGER.debug("[MonitorInstance] CBB: Send querying resource specifications request: {} {}",
						url, RestUtils.requestToString(restParas));
				RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restParas);
				LOGGER.debug(
						"[MonitorInstance] CBB: Response of querying resource specifications: {}",
						RestUtils.responseToString(response));
				return JsonUtil.fromJson(response.getResponseContent(), SysConfigResponse.class);
			} catch (ServiceException e) {
				// Only a timeout cause leads to a retry; any other cause falls through to the log
				// and rethrow below.
				if (e.getCause() instanceof TimeoutException) {
					LOGGER.warn("[MonitorInstance] CBB: Request querying resource specifications times out.");
					if (!retried) {
						LOGGER.warn("[MonitorInstance] CBB: Try to request querying resource specifications once more.");
						retried = true;
						continue;
					}
				}
				LOGGER.warn("[MonitorInstance] CBB: Fail to querying resource specifications", e);
				throw e;
			}
		}
	}

	public ResourceSpecification getResSpecDetail(String resSpecID) throws ServiceException {
		String url = "/rest/misaRa/svc-sysconfig/v1/model/res_spec/" + resSpecID;
		RestfulParametes restParas = new RestfulParametes();

		// Same single retry on timeout as in getResSpecs.
		boolean retried = false;
		while (true) {
			try {
				LOGGER.debug(
						"[MonitorInstance] CBB: Send querying resource specification detail request: {} {}",
						url, RestUtils.requestToString(restParas));
				RestfulResponse response = HttpUtil.getRestfulProxy().get(url, restParas);
				LOGGER.debug(
						"[MonitorInstance] CBB: Response of querying resource specification detail request: {}",
						RestUtils.responseToString(response));
				return JsonUtil.fromJson(response.getResponseContent(),
						ResourceSpecification.class);
			} catch (ServiceException e)
			{
				if (e.getCause() instanceof TimeoutException) {
					LOGGER.warn("[MonitorInstance] CBB: Request querying resource specification detail times out.");
					if (!retried) {
						LOGGER.warn("[MonitorInstance] CBB: Try to request querying resource specification detail once more.");
						retried = true;
						continue;
					}
				}
				LOGGER.warn("[MonitorInstance] CBB: Fail to request querying resource specification detail", e);
				throw e;
			}
		}
	}

	public Map<String, Set<Integer>> getSupportedIndicators() {
		return QbIndicatorProxy.getSupportedIndicators();
	}

	/**
	 * Returns null when the type has no supported ids, because the map only holds types with at
	 * least one qualifying row; each call reloads the whole table.
	 */
	public Set<Integer> getSupportedIndicators(String resType) {
		Map<String, Set<Integer>> supported = getSupportedIndicators();
		return supported.get(resType);
	}

	public void saveSupportedIndicators(String resType, Set<Integer> inds) throws ServiceException {
		QbIndicatorProxy.saveSupportedIndicators(resType, inds);
	}
}
