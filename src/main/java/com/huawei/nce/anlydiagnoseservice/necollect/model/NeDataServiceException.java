package com.huawei.nce.anlydiagnoseservice.necollect.model;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import org.apache.commons.lang3.StringUtils;

public class NeDataServiceException extends ServiceException {

    private static final long serialVersionUID = -7819045106893974500L;

    private static final char START_BLANK = '{';
    private static final char END_BLANK = '}';

    /**
     * Instantiates a new ne data service exception.
     */
    public NeDataServiceException() {
        // An empty message is used, so convertFormat is never involved.
        super("");
    }

    /**
     * Instantiates a new ne data service exception.
     *
     * @param errMsg the err msg
     */
    public NeDataServiceException(String errMsg) {
        super(errMsg);
    }

    /**
     * Instantiates a new ne data service exception.
     *
     * @param throwable the throwable
     */
    public NeDataServiceException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Instantiates a new ne data service exception.
     *
     * @param e the e
     */
    public NeDataServiceException(ServiceException e) {
        // Copies the id, message, HTTP code and arguments from the wrapped exception and keeps it
        // as the cause, so the HTTP status is preserved.
        super(e.getId(), e.getMessage(), e);
        setHttpCode(e.getHttpCode());
        setExceptionArgs(e.getExceptionArgs());
    }

    /**
     * Instantiates a new ne data service exception.
     *
     * @param errCode the err code
     * @param errMsg  the err msg
     * @param errArgs the err args
     */
    public NeDataServiceException(String errCode, String errMsg, Object... errArgs) {
        // The message is renumbered first, so "{}" placeholders line up with errArgs in order.
        super(errCode, convertFormat(errMsg), errArgs);
    }

    /**
     * Instantiates a new ne data service exception.
     *
     * @param errCode   the err code
     * @param errMsg    the err msg
     * @param throwable the throwable
     * @param errArgs   the err args
     */
    public NeDataServiceException(String errCode, String errMsg, Throwable throwable, Object...
            errArgs) {
        super(errCode, convertFormat(errMsg), throwable, errArgs);
    }

    /**
     * 将错误信息中得{}按照顺序进行编号 例如：errMsg = "asd,{},sdf,{},rerew" 对应顺序 变成 {0}
     *
     * @param errMsg 原始格式化错误信息
     * @return 处理后格式化错误信息
     */
    private static String convertFormat(String errMsg) {
        // Null and empty messages are returned unchanged.
        if (StringUtils.isEmpty(errMsg)) {
            return errMsg;
        }
        StringBuilder builder = new StringBuilder();
        int index = 0;
        char[] chars = errMsg.toCharArray();
        boolean start = false;
        // "a{}b{}c" becomes "a{0}b{1}c". "{0}" passes through unchanged because the digit resets
        // start. "{{}" becomes "{{0}" because a repeated '{' keeps start set.
        for (char ch : chars) {
            if (ch == START_BLANK) {
                start = true;
            } else {
                if (start && ch == END_BLANK) {
                    // The number must be appended before the closing '}', which is appended at the
                    // end of the loop.
                    builder.append(index);
                    index = index + 1;
                }
                start = false;
            }
            builder.append(ch);
        }
        return builder.toString();
    }
}
