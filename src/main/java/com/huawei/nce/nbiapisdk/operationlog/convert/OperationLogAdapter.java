/*
 * Builds an AuditLog from an HTTP context, an operation object, an optional status and a message
 * template index. The request supplies the user name and client address, and the clock supplies
 * the time. PropertiesUtil supplies the service name and the detail template, and the response
 * status supplies the result when no status is given. Nothing is sent or stored here; the filled
 * bean is returned to the caller.
 */
package com.huawei.nce.nbiapisdk.operationlog.convert;

import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.nbiapisdk.operationlog.beans.AuditLog;
import com.huawei.nce.nbiapisdk.operationlog.beans.OperationStatus;
import com.huawei.nce.nbiapisdk.util.HttpUtil;
import com.huawei.nce.nbiapisdk.util.PropertiesUtil;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.regex.Matcher;

import javax.servlet.http.HttpServletRequest;

public class OperationLogAdapter {

    /**
     * Properties key whose value becomes the log source.
     */
    private static final String SERVICE_NAME_INDEX = "service_name"; //$NON-NLS-1$

    /**
     * Http request status
     */
    private static final int HTTP_STATUS_CODE = 200;
    
    /**
     * User names of this length or longer are replaced by anonymous.
     */
    private static final int NUM_32 = 32;

    /**
     * Encapsulation of logging objects
     * 
     * @param context
     * @param operationObject
     * @param detailInfoIndex
     * @param params
     * @return
     */
    public AuditLog adapterAuditLog(HttpContext context, String operationObject, String detailInfoIndex,
            String[] params) {
        // Passing a null status makes the result come from the HTTP response status.
        return this.adapterAuditLog(context, operationObject, null, detailInfoIndex, params);
    }

    /**
     * Encapsulation of logging objects
     * 
     * @param context
     * @param operationObject
     * @param operationStatus
     * @param detailInfoIndex
     * @param params
     * @return
     */
    public AuditLog adapterAuditLog(HttpContext context, String operationObject, OperationStatus operationStatus,
            String detailInfoIndex, String[] params) {

        AuditLog logMessage = new AuditLog();

        // Without a context or a servlet request, an empty AuditLog with every field null is
        // returned rather than null.
        if (null == context) {
            return logMessage;
        }

        HttpServletRequest httpServletRequest = context.getHttpServletRequest();
        if (null == httpServletRequest) {
            return logMessage;
        }

        // User name
        logMessage.setUserId(this.getRemoteUserName(httpServletRequest));
        // Operating time
        logMessage.setDateTime(this.getOperationTime());
        // Service consumer system
        logMessage.setSource(this.getServiceName());
        // Operational objects
        logMessage.setTargetObj(operationObject);
        // User side address
        logMessage.setTerminal(this.getRemoteAddr(httpServletRequest));
        // Operating result
        if (null == operationStatus) {
            // For example, a 200 response gives result 0, while 404 or 500 gives 1. Partial
            // success can only be recorded by passing PARTIAL explicitly.
            int httpStatus = context.getResponseStatus();
            if (httpStatus == OperationLogAdapter.HTTP_STATUS_CODE) {
                logMessage.setResult(OperationStatus.SUCCESS.getValue());
            } else {
                logMessage.setResult(OperationStatus.FAILURE.getValue());
            }
        } else {
            logMessage.setResult(operationStatus.getValue());
        }
        // 操作详细信息
        logMessage.setDetail(this.getDetailInfo(detailInfoIndex, params));

        return logMessage;
    }

    /**
     * Looks up the template by index and replaces each {i} with params[i]. For template "{0} on
     * {1}" and params ["a", "b"], it returns "a on b". Placeholders without a matching parameter
     * stay as written.
     */
    private String getDetailInfo(String detailInfoIndex, String[] params) {

        // Get the operation details template
        String detailInfo = PropertiesUtil.getInstance().getProperties().getProperty(detailInfoIndex);

        // Replace template parameters
        if (null == params || params.length == 0) {
            return detailInfo;
        } else {
            String regex;
            for (int i = 0; i < params.length; i++) {
                regex = "\\{" + i + "\\}"; //$NON-NLS-1$ //$NON-NLS-2$
                // quoteReplacement makes replaceAll treat $ and backslash in a parameter as
                // literal text instead of group references.
                detailInfo = detailInfo.replaceAll(regex, Matcher.quoteReplacement(params[i]));
            }
            return detailInfo;
        }
    }

    private String getServiceName() {
        return PropertiesUtil.getInstance().getProperties().getProperty(SERVICE_NAME_INDEX);
    }

    /**
     * Returns the current operating time, unit is milliseconds
     * 
     * @return
     */
    private BigDecimal getOperationTime() {
        return new BigDecimal(Calendar.getInstance().getTimeInMillis());
    }

    /**
     * Client IP address
     * 
     */
    private String getRemoteAddr(HttpServletRequest req) {
        if (null != req) {
            String ipAddress = req.getHeader("x-real-client-addr"); //$NON-NLS-1$
            // Only a header value accepted by HttpUtil.validateIPAddress is used, and anything
            // else falls back to the loopback address.
            if (HttpUtil.validateIPAddress(ipAddress)) {
                return ipAddress;
            }
        }
        return InetAddress.getLoopbackAddress().getHostAddress();
    }

    /**
     * User name
     * 
     */
    private String getRemoteUserName(HttpServletRequest req) {
        if (null != req) {
            String userID = req.getHeader("X-User-Name"); //$NON-NLS-1$
            // A 31-character name is kept, while a null, empty or 32-character one becomes
            // anonymous.
            if (null == userID || "".equals(userID) || userID.length() >= NUM_32) {
                return "anonymous";
            }
            return userID;
        } else {
            return "anonymous";
        }

    }
}
