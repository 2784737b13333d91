/*
 * Stand-in for the common building block's FileTypeUtil (outside code): tells a file's type from its
 * first bytes: "zip" (PK\3\4, also .xlsx/.docx), "office" (OLE2 compound file such as .xls/.doc,
 * or a zip-based Office file). The stream is read from.
 */
package com.misara.cbb.common.util;

import java.io.IOException;
import java.io.InputStream;

public final class FileTypeUtil {
    private static final byte[] ZIP = {0x50, 0x4B, 0x03, 0x04};

    private static final byte[] OLE2 = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A,
        (byte) 0xE1};

    private FileTypeUtil() {
    }

    public static boolean checkFileType(InputStream in, String type) {
        if (in == null || type == null) {
            return false;
        }
        byte[] head = new byte[OLE2.length];
        int n;
        try {
            n = in.readNBytes(head, 0, head.length);
        } catch (IOException e) {
            return false;
        }
        switch (type.toLowerCase(java.util.Locale.ROOT)) {
            case "zip":
                return startsWith(head, n, ZIP);
            case "office":
                return startsWith(head, n, OLE2) || startsWith(head, n, ZIP);
            default:
                return false;
        }
    }

    private static boolean startsWith(byte[] head, int n, byte[] magic) {
        if (n < magic.length) {
            return false;
        }
        for (int i = 0; i < magic.length; i++) {
            if (head[i] != magic[i]) {
                return false;
            }
        }
        return true;
    }
}
