/*
 * Exposes the import REST operations and forwards them to the backend monitor-instance service. At
 * bean start-up it runs ConvertJson2Excel against the application's download directory. getEvent
 * and getEventID relay GET calls to the backend. createInstances reads and checks the event ID
 * from a request header, collects the caller's user name and login address, and delegates to the
 * injected IMonitorResImportService. Rejected input and failed creation are recorded through two
 * writeOperationLog overloads, one reading the HTTP request and one filling an OperLogInfo from
 * user and address, and then surface as exceptions.
 */
package com.misara.app.monitorinstance.importing;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.exception.OSSException;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.Target;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.util.restclient.RestfulOptions;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.app.monitorinstance.importing.fileparser.ConvertJson2Excel;
import com.misara.cbb.common.log.LogLevel;
import com.misara.cbb.common.log.LogResult;
import com.misara.cbb.common.log.OperLogInfo;
import com.misara.cbb.common.log.OperationLogUtils;
import com.misara.cbb.common.model.MonitorResRequest;
import com.misara.cbb.common.util.HttpContextUtil;
import com.misara.cbb.monitorinstance.fourk.MonitorInstanceErrorConst;
import com.misara.cbb.monitorinstance.util.Validator;
import com.misara.cbb.sdk.json.JSONParser;
import com.misara.cbb.util.HttpUtil;

import java.io.File;
import java.util.Date;
import java.util.regex.Pattern;

import javax.annotation.PostConstruct;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("websiteMonitorResImportRoaRes")
@Target("com_misara_app_monitorinstance_resource")
public class MonitorResImportRoaRes implements IMonitorResImportRoaRes
{

    private static final Logger LOGGER = OssLogFactory.getLogger(MonitorResImportRoaRes.class);
	
	/**
	 * Accepts exactly 12 letters, digits or underscores: "abc_DEF_1234" matches, while
	 * "abc-DEF_1234" (hyphen) or any 11-character value does not.
	 */
	public static final Pattern EVENTID_CHAR_REGEX = Pattern.compile("^[0-9a-zA-Z_]{12}$");

	/**
	 * Status passed with the ServiceException thrown when the eventID header is missing.
	 */
	private static final Integer REQUEST_ERROR = 400;

	private static final Integer MAGIC_TWO = 2;

	private static final Integer MAGIC_SIXTY = 60;
	
	private static final Integer DEFAULT_THOUSANDS = 1000;

    @Autowired
    private IMonitorResImportService service;
    
    /**
     * Runs once after injection. The path is the OSS root, "apps" and the app name joined with the
     * platform separator, followed by a literal "/pub/download".
     */
    @PostConstruct
    public void init(){
        String outputPath = DefaultEnvUtil.getOssRoot() + File.separatorChar +
                "apps" + File.separatorChar +
                DefaultEnvUtil.getAppName() + "/pub/download";
        ConvertJson2Excel.executeConverting(outputPath);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getEvent(String eventID, HttpContext context)
    {
        // The eventID argument wins; the "eventID" request parameter is used only when the
        // argument is null or empty.
        String paramEventID = eventID;
        if (StringUtils.isEmpty(paramEventID))
        {
            paramEventID = context.getHttpServletRequest().getParameter("eventID");
        }
        // Validator.checkEventID runs before the backend is contacted.
        Validator.checkEventID(paramEventID);
        RestfulParametes parametes = new RestfulParametes();
        parametes.put("eventID", paramEventID);
        RestfulOptions options = new RestfulOptions();
        // The timeout value is 2 * 60 * 1000 = 120000.
        options.setRestTimeout(MAGIC_TWO * MAGIC_SIXTY * DEFAULT_THOUSANDS);
        try
        {
            RestfulResponse response = HttpUtil.getRestfulProxy().get("/rest/misara/srv/monitorinstance/getEvent", parametes, options);
            // On status 200 the body is returned as received. Any other status or a
            // ServiceException is logged, and the method returns null.
            if (response.getStatus() == 200)
            {
                return response.getResponseContent();
            }
            LOGGER.error("Query event failed, response is:{}", JSONParser.create().writeValueAsString(response));
        }
        catch (ServiceException e)
        {
            LOGGER.error("Query event failed, exception occured.", e);
        }
        return null;
    }
    
    /**
     * 
     * create instance by resource info.
     * 
     * @param context Http context.
     * @param request Monitor resource request
     * @exception ServiceException Service exception
     */
    @Override
    public void createInstances(HttpContext context, MonitorResRequest request) throws ServiceException {
        LOGGER.warn("[MonitorInstance] IMPORT ROA: createInstances Resource");
        // Unlike getEvent, this reads the event ID only from the "eventID" header, and checking it
        // can throw before the service is called.
        String eventID = getEventID(context.getHttpServletRequest(), context);
        String operIpAddress = HttpContextUtil.getLoginAddress(context);
        String operUserId = HttpContextUtil.getUserName(context);
        try
        {
            service.createInstances(request, eventID, operUserId, operIpAddress);
        }
        catch (OSSException e)
        {
            // An oversized request is logged once by the service and again here with error code 1.
            // The caller then gets a new ServiceException with no message.
            LOGGER.error("[MonitorInstance] IMPORT ROA: createInstances failed.", e);
            writeOperationLog(operUserId, operIpAddress, LogLevel.RISK,
                ResourceUtil.getMessage("useroperate.log.monitorinstance"),
                MonitorInstanceErrorConst.getErrorDesc(1), LogResult.FAILURE);
            throw new ServiceException();
        }
    }
        
    /**
     * Returns quietly on a regex match. Otherwise it writes a risk-level failure log from the
     * request and throws IllegalArgumentException. eventID must be non-null because
     * Pattern.matcher rejects null; the private getEventID checks for empty before calling.
     */
    public static void checkEventID(String eventID,HttpContext context)
    {
        if (EVENTID_CHAR_REGEX.matcher(eventID).matches())
        {
            return;
        }
        writeOperationLog(context, LogLevel.RISK, null,
            ResourceUtil.getMessage("useroperate.log.monitorinstance"),
            MonitorInstanceErrorConst.getErrorDesc(1), false);
        throw new IllegalArgumentException("Invalid input");

    }

	/**
	 * A missing or empty header is logged as a failure and rejected with status 400 before the
	 * format check runs.
	 */
	private static String getEventID(HttpServletRequest request, HttpContext context) throws ServiceException
	{
		String eventID = request.getHeader("eventID");
		if (StringUtils.isEmpty(eventID))
		{
			LOGGER.warn("[MonitorInstance] IMPORT ROA: eventID is null");
			writeOperationLog(context, LogLevel.RISK, null,
					ResourceUtil.getMessage("useroperate.log.monitorinstance"),
					MonitorInstanceErrorConst.getErrorDesc(1), false);
			throw new ServiceException("app.monitorinstance.ImportError", REQUEST_ERROR);
		}
		checkEventID(eventID,context);
		return eventID;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.misara.app.monitorinstance.importing.IMonitorResImportRoaRes#getEventID()
	 */
	@Override
	public String getEventID() throws ServiceException
	{
		// Sends a GET with no parameters. Every path other than status 200 ends in a
		// ServiceException, whereas getEvent returns null in that case.
		RestfulParametes parametes = new RestfulParametes();
		try
		{
			RestfulResponse response = HttpUtil.getRestfulProxy().get("/rest/misara/srv/monitorinstance/getEventID", parametes);
			if (response.getStatus() == 200)
			{
				return response.getResponseContent();
			}
			LOGGER.error("Query eventID failed, response is:{}", JSONParser.create().writeValueAsString(response));
		}
		catch (ServiceException e)
		{
			LOGGER.error("Query eventID failed, exception occured.", e);
		}
		throw new ServiceException();
	}

    /**
     * A non-empty sourceObject replaces the default source message key. targetObject is written as
     * given, so callers pass an already resolved message. isSuccessful maps to SUCCESSFUL or
     * FAILURE.
     */
    private static void writeOperationLog(HttpContext context, LogLevel logLevel, String sourceObject, String targetObject,
        String detailInfo, boolean isSuccessful)
    {
        String sourcObjectKey = "useroperate.log.monitorinstance";
        if(!StringUtils.isEmpty(sourceObject)){
            sourcObjectKey = sourceObject;
        }
        String sourceName = ResourceUtil.getMessage(sourcObjectKey);
        String operationName = ResourceUtil.getMessage("useroperate.log.import");
        OperationLogUtils.writeLogString(context.getHttpServletRequest(), logLevel, targetObject, sourceName,
            operationName, detailInfo, isSuccessful ? LogResult.SUCCESSFUL : LogResult.FAILURE);
    }

    /**
     * Used where no HttpContext is at hand, such as the import service's size check. It stamps the
     * current time and fixed source and operation messages, and takes user and terminal from the
     * arguments.
     */
    protected static void writeOperationLog(String userID, String ipAddress, LogLevel logLevel, String targetObject,
        String detailInfo, LogResult result)
    {
        String sourceName = ResourceUtil.getMessage("useroperate.log.monitorinstance");
        String operationName = ResourceUtil.getMessage("useroperate.log.import");
        OperLogInfo log = new OperLogInfo();

        log.setDateTime(new Date().getTime());
        log.setUserId(userID);
        log.setDetail(detailInfo);
        log.setLevel(logLevel.getValue());
        log.setOperation(operationName);
        log.setResult(result.getValue());
        log.setSource(sourceName);
        log.setTargetObj(targetObject);
        log.setTerminal(ipAddress);
        OperationLogUtils.writeLog(log);
    }
    
}
