/*
 * Checks how NBIException.buildBatchNbiException picks the HTTP status of one ServiceException
 * built from several NBIExceptionInfo entries, each made by the info helper from a type's code and
 * an error path.
 */
package com.huawei.nce.nbiapisdk.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The SDK's batch error: the status of the first entry's code, unless the entries carry different
 * codes, which makes it a bad request.
 */
class NBIExceptionTest {
    /**
     * Builds one batch entry from the code of the given type; the path only tells the entries
     * apart.
     */
    private static NBIExceptionInfo info(NBIExceptionTypeEnum type, String path) {
        NBIExceptionInfo info = new NBIExceptionInfo();
        info.setErrorCode(type.getErrorCode());
        info.setErrorPath(path);
        return info;
    }

    @Test
    void batchOfMixedCodesIsABadRequest() {
        ServiceException same = NBIException.buildBatchNbiException(List.of(
            info(NBIExceptionTypeEnum.INTERNAL_ERR, "/a"), info(NBIExceptionTypeEnum.INTERNAL_ERR, "/b")));
        assertEquals(NBIExceptionTypeEnum.INTERNAL_ERR.getStatusCode(), same.getHttpCode());

        // The two entries carry different codes, so the status is 400, whatever either type maps
        // to.
        ServiceException mixed = NBIException.buildBatchNbiException(List.of(
            info(NBIExceptionTypeEnum.INTERNAL_ERR, "/a"), info(NBIExceptionTypeEnum.LICENSE_CHECK_FAILED, "/b")));
        assertEquals(400, mixed.getHttpCode());
    }

    @Test
    void laterEntryWithAnUnknownCodeIsStillBuilt() {
        NBIExceptionInfo unknown = info(NBIExceptionTypeEnum.INTERNAL_ERR, "/b");
        // Overwrites the code with one that no enum type carries; the build must not throw on it,
        // and because it differs from the first entry's code the batch still comes out as 400.
        unknown.setErrorCode("unknown.error.code");

        ServiceException batch = NBIException.buildBatchNbiException(List.of(
            info(NBIExceptionTypeEnum.INTERNAL_ERR, "/a"), unknown));

        assertEquals(400, batch.getHttpCode());
    }
}
