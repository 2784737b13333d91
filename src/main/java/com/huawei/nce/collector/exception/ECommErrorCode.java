/*
 * Error codes share the ErrorCode interface, which gives a message, the code itself and a
 * RunLogType category. The nested QX enum holds the QX protocol failures, and its getRunLogType
 * switch sorts each one into one of those run-log categories.
 */
package com.huawei.nce.collector.exception;

import com.huawei.nce.collector.commondata.msgdata.RunLogType;

public enum ECommErrorCode {
    DEFAULT;

    public interface ErrorCode{
        String getMsg();
        ErrorCode getErrorCode();
        RunLogType getRunLogType();
    }

    /**
     * QX协议生成错误枚举类
     */
    public enum QX implements ErrorCode{

        /**
         * 定义qx协议错误枚举常量
         */
        QX_INVALIDATE_CMDORPARAM,
        QX_USERNAME_OR_PWD_ERROR,
        QX_LOGIN_FAILED,
        QX_CONNECT_FAILED,
        QX_COMM_BY_STOPPED,
        QX_DISCONNECT_FAILED,
        QX_PRASE_FAILUER,
        QX_RECEIVE_FAILED,
        QX_SEND_FAILED,
        QX_SAVE_FAILED;

        @Override
        public String getMsg() {
            // The message is the constant's own name, for example "QX_LOGIN_FAILED".
            return this.name();
        }

        @Override
        public ErrorCode getErrorCode() {
            // Each constant is its own error code.
            return this;
        }

        @Override
        public RunLogType getRunLogType() {
            RunLogType logType;
            switch (this){
                case QX_USERNAME_OR_PWD_ERROR:
                case QX_LOGIN_FAILED:
                    logType = RunLogType.USER_AUTHENTICATED_ERROR;
                    break;
                case QX_RECEIVE_FAILED:
                case QX_PRASE_FAILUER:
                case QX_SEND_FAILED:
                    logType = RunLogType.COMMAND_SEND_ERROR;
                    break;
                case QX_SAVE_FAILED:
                    logType = RunLogType.DATA_SAVED_ERROR;
                    break;
                // QX_INVALIDATE_CMDORPARAM, QX_CONNECT_FAILED, QX_COMM_BY_STOPPED and
                // QX_DISCONNECT_FAILED land here, and so does any constant added later without its
                // own case.
                default:
                    logType = RunLogType.NET_CONNECT_ERROR;
                    break;
            }
            return logType;
        }
    }
}
