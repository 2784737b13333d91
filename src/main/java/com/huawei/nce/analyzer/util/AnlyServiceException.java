package com.huawei.nce.analyzer.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 *
 * 功能简述<br>
 * service exception
 *
 */
public class AnlyServiceException extends ServiceException {
    // CHECKSTYLE:OFF MagicNumber FOR NEXT 1 LINE
    private static final long serialVersionUID = 1L;

    // CHECKSTYLE:OFF MagicNumber FOR NEXT 1 LINE
    private static final char END_BLANK = '}';

    // CHECKSTYLE:OFF MagicNumber FOR NEXT 1 LINE
    private static final char START_BLANK = '{';

    /**
     * constructor
     */
    public AnlyServiceException() {
    }

    /**
     * constructor
     *
     * @param errMsg constructor
     */
    public AnlyServiceException(String errMsg) {
        super(errMsg);
    }

    /**
     * constructor
     *
     * @param throwable constructor
     */
    public AnlyServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * constructor
     *
     * @param serviceException constructor
     */
    public AnlyServiceException(ServiceException serviceException) {
        // Copies the id, message, HTTP code and arguments of the given exception, which also
        // becomes the cause.
        super(serviceException.getId(), serviceException.getMessage(), serviceException);

        setHttpCode(serviceException.getHttpCode());
        setExceptionArgs(serviceException.getExceptionArgs());
    }

    /**
     * constructor
     *
     * @param errCode constructor
     * @param errMsg constructor
     * @param throwable constructor
     * @param errArgs constructor
     */
    public AnlyServiceException(String errCode, String errMsg, Throwable throwable, Object... errArgs) {
        // Only this constructor renumbers the message placeholders.
        super(errCode, convertFormat(errMsg), throwable, errArgs);
    }

    /**
     * convert format of exception
     *
     * @param errMsg the parameter is used to convert
     * @return String
     */
    private static String convertFormat(String errMsg) {
        // Null, empty or whitespace-only messages are returned unchanged.
        if (AnlyStringUtils.isEmpty(errMsg)) {
            return errMsg;
        }

        StringBuilder builder = new StringBuilder();
        int index = 0;
        char[] chars = errMsg.toCharArray();
        boolean start = false;
        // Each "{}" gets a running index: "a {} b {}" becomes "a {0} b {1}". A brace not directly
        // followed by "}" is copied as is, so "{x}" stays unchanged.
        for (char c : chars) {
            if (START_BLANK == c) {
                start = true;
            } else {
                if (start) {
                    if (END_BLANK == c) {
                        builder.append(index);
                        index++;
                    }
                }

                start = false;
            }

            builder.append(c);
        }
        return builder.toString();
    }
}
