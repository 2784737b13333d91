/*
 * Builds ServiceException objects for northbound error responses by filling an NbiExceptionBuilder
 * with an HTTP status, error tag, error code, error path and message parameters. The public
 * overloads take the code either from an NBIExceptionTypeEnum constant or as a string resolved
 * through NBIExceptionInfoMgr. They take the path either directly or from the request URI of an
 * HttpContext, and every one ends in the five-argument builder method. A missing context, an
 * unknown code or an empty batch returns the INTERNAL_ERR default instead of throwing. The batch
 * variant makes the first entry the root exception and attaches the others as nested exceptions.
 */
package com.huawei.nce.nbiapisdk.exception;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.u2020.frame.error.NbiExceptionBuilder;

import java.util.List;

/**
 * ְ Description 构造调用sdk对应的异常
 */
public final class NBIException {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NBIException.class);

    /**
     * Only the static factory methods are used, so instances are never needed.
     */
    private NBIException() {
    }

    /**
     * Status, tag and code come straight from the enum constant, so values loaded from extension
     * files are not consulted here. When the context, its request or its URI is null, the method
     * logs and returns the INTERNAL_ERR default with an empty path.
     */
    public static ServiceException buildNbiException(NBIExceptionTypeEnum nbiExceptionType, HttpContext context,
            String[] paras) {
        if (context == null || context.getHttpServletRequest() == null
                || context.getHttpServletRequest().getRequestURI() == null) {
            LOGGER.error("failed to build NbiException,the input param [context] is null.");
            return buildDefaultException("");
        }
        return buildNbiException(context.getHttpServletRequest().getRequestURI(), nbiExceptionType.getStatusCode(),
                nbiExceptionType.getErrorTag(), nbiExceptionType.getErrorCode(), paras);
    }

    /**
     * The string code is looked up in NBIExceptionInfoMgr, so both built-in enum codes and codes
     * loaded from extension files are accepted. An unknown code still returns the INTERNAL_ERR
     * default, but that default carries the request URI as its path.
     */
    public static ServiceException buildNbiException(String errorCode, HttpContext context, String[] paras) {
        if (context == null || context.getHttpServletRequest() == null
                || context.getHttpServletRequest().getRequestURI() == null) {
            LOGGER.error("failed to build NbiException,the input param [context] is null.");
            return buildDefaultException("");
        }
        NBIExceptionInfo nbiExceptionInfo = NBIExceptionInfoMgr.getNbiExceptionType(errorCode);
        if (nbiExceptionInfo == null) {
            LOGGER.error("errorCode is not find in the valid value range,please check the errorCode."
                    + errorCode);
            return buildDefaultException(context.getHttpServletRequest().getRequestURI());
        }
        // The caller's errorCode is reused as given, and only the status and tag come from the
        // looked-up entry.
        return buildNbiException(context.getHttpServletRequest().getRequestURI(),
                nbiExceptionInfo.getStatusCode().intValue(),
                nbiExceptionInfo.getErrorTag(),
                errorCode, paras);
    }

    public static ServiceException buildNbiException(NBIExceptionTypeEnum nbiExceptionType, String errorPath,
            String[] paras) {
        return buildNbiException(errorPath, nbiExceptionType.getStatusCode(), nbiExceptionType.getErrorTag(),
                nbiExceptionType.getErrorCode(), paras);
    }

    public static ServiceException buildNbiException(String errorPath, int httpStatusCode, String errorTag,
            String errorCode, String[] paras) {
        NbiExceptionBuilder nbiException = NbiExceptionBuilder.newNbiException().httpCode(httpStatusCode)
                .errorCode(errorCode).errorTag(errorTag).errorPath(errorPath);
        // Parameters are added in array order; a null or empty array adds none.
        if (paras != null && paras.length > 0) {
            for (String para : paras) {
                nbiException.addParas(para);
            }
        }
        return nbiException.build();
    }

    /**
     * The first entry is the root: its code decides the top-level status and tag, and its path and
     * parameters become the top-level path and parameters. The later entries become nested
     * exceptions.
     */
    public static ServiceException buildBatchNbiException(List<NBIExceptionInfo> exceptionInfos) {
        if (exceptionInfos == null || exceptionInfos.isEmpty()) {
            LOGGER.error("falied to buildNbiException,the input param [exceptionInfos] is null or empty.");
            return buildDefaultException("");
        }
        NBIExceptionInfo nbiRootException = exceptionInfos.get(0);
        String errorCode = nbiRootException.getErrorCode();
        NBIExceptionInfo staticInfo = NBIExceptionInfoMgr.getNbiExceptionType(errorCode);
        if (staticInfo == null) {
            LOGGER.error("errorCode is not find in the valid value range,please check the errorCode." + errorCode);
            return buildDefaultException(nbiRootException.getErrorPath());
        }
        NbiExceptionBuilder exceptionBuilder = NbiExceptionBuilder.newNbiException()
                .httpCode(staticInfo.getStatusCode())
                .errorCode(staticInfo.getErrorCode()).errorTag(staticInfo.getErrorTag())
                .errorPath(nbiRootException.getErrorPath())
                .addParas(nbiRootException.getParas());
        // mixed error codes in one batch are reported as a bad request
        for (NBIExceptionInfo nbiExceptionInfo : exceptionInfos) {
            // For example, codes A, A, B with A mapped to 500 give a root with A's tag and code
            // but status 400; if all three were A, the root would keep 500.
            if (!errorCode.equals(nbiExceptionInfo.getErrorCode())) {
                exceptionBuilder.httpCode(400);
            }
        }
        // Starts at index 1 because entry 0 is already the root.
        for (int i = 1; i < exceptionInfos.size(); i++) {
            NBIExceptionInfo tempException = exceptionInfos.get(i);
            NBIExceptionInfo nbiExceptionInfo = NBIExceptionInfoMgr.getNbiExceptionType(tempException.getErrorCode());
            if (nbiExceptionInfo == null) {
                LOGGER.error("errorCode is not find in the valid value range,please check the errorCode."
                        + tempException.getErrorCode());
                // An unknown code in a later entry does not stop the batch; a default nested
                // exception with that entry's path takes its place.
                exceptionBuilder.addExceptions(buildDefaultException(tempException.getErrorPath()));
                continue;
            }
            ServiceException exception = buildNbiException(tempException.getErrorPath(),
                    nbiExceptionInfo.getStatusCode().intValue(),
                    nbiExceptionInfo.getErrorTag(), nbiExceptionInfo.getErrorCode(), tempException.getParas());
            exceptionBuilder.addExceptions(exception);
        }
        return exceptionBuilder.build();
    }

    /**
     * Fallback shared by every failure branch: INTERNAL_ERR status, tag and code with the given
     * path and no parameters.
     */
    private static ServiceException buildDefaultException(String errorPath) {
        return buildNbiException(errorPath, NBIExceptionTypeEnum.INTERNAL_ERR.getStatusCode(),
                NBIExceptionTypeEnum.INTERNAL_ERR.getErrorTag(), NBIExceptionTypeEnum.INTERNAL_ERR.getErrorCode(), null);
    }
}
