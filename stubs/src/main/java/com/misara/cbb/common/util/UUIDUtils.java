/*
 * Stand-in for the common building block's UUIDUtils: makes random UUIDs (java.util.UUID,
 * canonical 36-character form, or 22-character URL-safe Base64) and checks that a text is a UUID
 * in either form, answering a bad one with a ServiceException of HTTP status 400.
 */
package com.misara.cbb.common.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.nio.ByteBuffer;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public final class UUIDUtils {
    private static final int BAD_REQUEST = 400;

    private static final Pattern CANONICAL =
            Pattern.compile("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$");

    private static final Pattern BASE64 = Pattern.compile("^[A-Za-z0-9_-]{22}$");

    private UUIDUtils() {
    }

    public static String createUuid() {
        return UUID.randomUUID().toString();
    }

    public static String createBase64Uuid() {
        UUID uuid = UUID.randomUUID();
        ByteBuffer buf = ByteBuffer.allocate(16);
        buf.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return Base64.getUrlEncoder().withoutPadding().encodeToString(buf.array());
    }

    public static void checkUuid(String uuid) throws ServiceException {
        if (uuid == null || !CANONICAL.matcher(uuid).matches() && !BASE64.matcher(uuid).matches()) {
            throw new ServiceException("invalid uuid: " + uuid, BAD_REQUEST);
        }
    }

    public static void checkUuids(String... uuids) throws ServiceException {
        if (uuids == null) {
            throw new ServiceException("invalid uuid: null", BAD_REQUEST);
        }
        for (String uuid : uuids) {
            checkUuid(uuid);
        }
    }

    public static void checkUuidList(List<String> uuids) throws ServiceException {
        if (uuids == null) {
            throw new ServiceException("invalid uuid: null", BAD_REQUEST);
        }
        for (String uuid : uuids) {
            checkUuid(uuid);
        }
    }
}
