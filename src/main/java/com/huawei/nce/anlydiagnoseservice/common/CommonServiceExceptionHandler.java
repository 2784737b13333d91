/*
 * Converts ServiceException failures into the ROA framework's response body and HTTP code. When
 * Spring creates the component, the constructor registers the instance with ResponseWriter. The
 * framework then asks needFormat whether to handle a throwable, formatException for the body and
 * getHttpCode for the status. Any other throwable is declined, yielding an empty info object or
 * code 0.
 */
package com.huawei.nce.anlydiagnoseservice.common;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ExceptionArgs;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.exceptionFrame.ExServiceExceptionHandler;
import com.huawei.bsp.roa.exceptionFrame.RoaExceptionInfo;
import com.huawei.bsp.roa.web.ResponseWriter;

import javax.servlet.http.HttpServletRequest;

import org.springframework.stereotype.Component;

/**
 * ServiceException异常的结构转换
 *
 */
@Component
public final class CommonServiceExceptionHandler implements ExServiceExceptionHandler {
    private static final OssLog LOGGER = OssLogFactory.getLogger(CommonServiceExceptionHandler.class);

    /**
     * Registration happens at construction, so once Spring creates the bean no separate setup call
     * is needed.
     */
    private CommonServiceExceptionHandler() {
        ResponseWriter.setHandler(this);
    }

    @Override
    public boolean needFormat(final HttpServletRequest request, final Throwable throwable) {
        return throwable instanceof ServiceException;
    }

    @Override
    public Object formatException(final HttpServletRequest request, final Throwable throwable) {
        RoaExceptionInfo roaExceptionInfo = new RoaExceptionInfo();
        if (!(throwable instanceof ServiceException)) {
            return roaExceptionInfo;
        }
        ServiceException serviceException = (ServiceException) throwable;
        LOGGER.warn("CommonServiceExceptionHandler formatException", serviceException);
        // The exception ID is the original detail message, and the type is the same fixed string
        // for every exception.
        roaExceptionInfo.setExceptionId(serviceException.getOriginDetailMessage());
        roaExceptionInfo.setExceptionType("ROA_EXFRAME_EXCEPTION");
        ExceptionArgs exceptionArgs = serviceException.getExceptionArgs();
        // Without arguments, the four argument fields keep whatever RoaExceptionInfo holds by
        // default.
        if (exceptionArgs != null) {
            roaExceptionInfo.setDescArgs(exceptionArgs.getDescArgs());
            roaExceptionInfo.setDetailArgs(exceptionArgs.getDetailArgs());
            roaExceptionInfo.setReasonArgs(exceptionArgs.getReasonArgs());
            roaExceptionInfo.setAdviceArgs(exceptionArgs.getAdviceArgs());
        }
        return roaExceptionInfo;
    }

    @Override
    public int getHttpCode(final Throwable throwable) {
        if (!(throwable instanceof ServiceException)) {
            // 0 marks a throwable this handler does not handle.
            return 0;
        }
        return ((ServiceException)throwable).getHttpCode();
    }
}
