/*
 * Provides static helpers for calls to the backend monitor-instance REST service. addParameter
 * appends one URL-encoded query pair to a URL. addProcessDetail posts an event's detail as JSON
 * and uses addParameter to put the event ID in the query string. Errors are logged and not
 * rethrown.
 */
package com.misara.app.monitorinstance.common;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.monitorinstance.fourk.EventDetail;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.util.HttpUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

public final class CommonUtils
{
	private static final Logger LOGGER = OssLogFactory.getLogger(CommonUtils.class);
	
	private static final String QUESTION_MARK = "?";
	
	private static final String EQUAL_MARK = "=";
	
	private static final String AND_MARK = "&";
	
	private CommonUtils()
	{
	}
	
	/**
	 * Returns url unchanged when value is null or its String.valueOf text is empty, so calls can
	 * be chained for optional parameters. Example: "/a" with pageNo=1 gives "/a?pageNo=1"; then
	 * adding ip="1 2" gives "/a?pageNo=1&ip=1+2".
	 */
	public static String addParameter(String url, String key, Object value)
	{
		if (null == value)
		{
			return url;
		}
		String valueStr = String.valueOf(value);
		if (StringUtils.isNotEmpty(valueStr))
		{
			StringBuilder sb = new StringBuilder(url);
			// The first pair gets '?' and later pairs get '&', judged only by whether a '?'
			// already appears anywhere in url.
			if (url.indexOf(QUESTION_MARK) == -1)
			{
				sb.append(QUESTION_MARK);
			}
			else
			{
				sb.append(AND_MARK);
			}
			try
			{
				// Only the value is encoded; key is appended as given. Every JVM must support
				// UTF-8, so the catch is not expected to run.
				sb.append(key).append(EQUAL_MARK).append(URLEncoder.encode(valueStr, StandardCharsets.UTF_8.displayName()));
			}
			catch (UnsupportedEncodingException e)
			{
				LOGGER.error("Add parameter failed!", e);
			}
			return sb.toString();
		}
		return url;
	}
	
	/**
	 * 
	 * Add process detail information.
	 *
	 * @param eventID Event ID
	 * @param detail Process detail information
	 */
	public static void addProcessDetail(String eventID, EventDetail detail)
	{
		RestfulParametes parametes = new RestfulParametes();
		parametes.putHttpContextHeader("Content-Type", "application/json;charset=UTF-8");
		parametes.setRawData(JSONParser.create().writeValueAsString(detail));
		String queryUrl = "/rest/misara/srv/monitorinstance/addProcessDetail";
		parametes.put("eventID", eventID);
		queryUrl = addParameter(queryUrl, "eventID", eventID);
		try
		{
			RestfulResponse response = HttpUtil.getRestfulProxy().post(queryUrl, parametes);
			// A non-200 status or a ServiceException is only logged, so the caller gets no result
			// either way.
			if (response.getStatus() != 200)
			{
				LOGGER.error("Add process detail failed, response is:{}", JSONParser.create().writeValueAsString(response));
			}
		}
		catch (ServiceException e)
		{
			LOGGER.error("Add process detail failed, eception occured.", e);
		}
	}
}
