/*
 * Verifies a package file against a separate signature file and a CRL file, using an embedded
 * certificate as trust input. isCmsIllegal first canonicalizes the package path and returns false
 * at once when no file exists there. Otherwise it builds a new CMSVerify, feeds it the certificate
 * bytes, CRL path, signature path and package path in that order, and returns whatever verify()
 * reports. No state is kept between calls apart from the constant certificate bytes.
 */
package com.huawei.nce.tools.networkdataingestionservice.upload.uploadvertify;

import com.huawei.cms.verify.bc.CMSVerify;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.Logger;
import com.huawei.nce.tools.networkdataingestionservice.util.logger.NICLogFactory;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;

import org.apache.commons.lang3.StringUtils;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.jce.provider.AnnotatedException;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.tsp.TSPException;

public final class CmsCheckService {
    private static final Logger LOGGER = NICLogFactory.getLogger(CmsCheckService.class);

    /**
     * Certificate bytes handed to every verifier through addCrtData; the array is private and
     * nothing in this class writes to it after initialization.
     */
    private static final byte[] ROOT_CER = new byte[] {

            48, -126, 5, 79, 48, -126, 3, 55, -96, 3, 2, 1, 2, 2, 8, 69, -74, 20, 115, 56, 48, -76, 121, 48, 13, 6, 9,
            42, -122, 72, -122, -9, 13, 1, 1, 11, 5, 0, 48, 55, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19, 2, 67, 78, 49, 15,
            48, 13, 6, 3, 85, 4, 10, 19, 6, 72, 117, 97, 119, 101, 105, 49, 23, 48, 21, 6, 3, 85, 4, 3, 19, 14, 72, 117,
            97, 119, 101, 105, 32, 82, 111, 111, 116, 32, 67, 65, 48, 32, 23, 13, 49, 53, 49, 48, 49, 53, 48, 56, 48,
            56, 53, 48, 90, 24, 15, 50, 48, 53, 48, 49, 48, 49, 53, 48, 56, 48, 56, 53, 48, 90, 48, 55, 49, 11, 48, 9,
            6, 3, 85, 4, 6, 19, 2, 67, 78, 49, 15, 48, 13, 6, 3, 85, 4, 10, 19, 6, 72, 117, 97, 119, 101, 105, 49, 23,
            48, 21, 6, 3, 85, 4, 3, 19, 14, 72, 117, 97, 119, 101, 105, 32, 82, 111, 111, 116, 32, 67, 65, 48, -126, 2,
            34, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5, 0, 3, -126, 2, 15, 0, 48, -126, 2, 10, 2, -126, 2,
            1, 0, -18, 76, 99, 3, -104, 59, -35, 1, -5, -98, -6, -45, 35, -10, 68, 36, -3, -125, 107, 116, 52, 50, 13,
            52, -85, -49, -26, 51, -112, -64, -104, 89, 18, -25, -1, 107, -69, 86, 80, -100, -91, -51, -25, 58, 42, -25,
            119, -72, 127, 90, -3, 121, 72, 112, -114, -122, -92, 88, -125, -29, -95, 55, 66, -37, -72, 97, 6, -126,
            -101, 101, -74, 78, 13, -76, -65, -72, -15, 110, -15, -91, -21, 112, 57, -64, -100, 39, -66, -45, 96, -20,
            -121, -112, -91, 30, 111, -125, -89, 126, -26, 33, -18, 122, 54, 28, 63, 124, -59, 78, -87, -105, -12, -47,
            -58, 56, 27, 39, -55, 43, 32, 81, 11, 87, 29, 121, -56, 53, -117, 105, -126, 2, -110, -63, 123, -43, -103,
            -121, -113, -15, -106, 105, -95, 10, -22, -28, -105, -92, 114, 90, -75, -22, -49, -91, -26, -117, -40, 37,
            102, 25, 81, -21, -72, 52, 99, 64, -108, -86, -44, -17, -54, -1, -122, -96, -100, -109, -72, 125, 51, -85,
            80, -44, -121, -91, 81, 106, 98, -92, -102, -127, -64, 48, -86, 67, -128, 55, -26, 22, 65, -9, -35, 65, 112,
            -127, 77, -105, -3, -25, -6, -104, -111, -87, 98, -63, -18, -114, 87, 47, -94, 126, 77, 100, -96, 24, 4,
            121, -114, -95, -3, -98, -10, 108, 67, -56, -122, 71, -46, 102, 103, 14, -55, -34, 48, 94, 68, 12, -82, 35,
            59, -22, -127, 116, 89, -7, 41, -43, -14, -14, 83, -122, -119, 85, 73, 105, -31, -83, -69, 29, -13, 27, -14,
            -32, 25, -8, -91, -21, -49, 53, -101, 41, 99, -34, 49, -20, -49, 36, -12, 11, 34, 17, -95, 9, -3, 31, 0,
            -7, 62, 126, -113, -70, 121, 41, -28, 23, 50, 89, -36, -35, 103, 84, -59, 112, 18, -82, 33, 99, -122, 82,
            22, -13, 112, 90, 23, -98, 76, -77, -22, 32, -34, -30, 12, 109, 31, -128, -9, 101, 13, -15, -46, 90, 113,
            32, 119, -106, 83, 18, -91, -44, 125, 5, 122, -127, 9, -57, -93, -53, -48, -86, 28, -2, 34, 126, 120, -60,
            -77, -93, 17, -15, -32, -98, 66, -55, 54, 32, 23, -33, 115, -91, -12, -69, -99, -123, -20, 70, 26, -4, -53,
            86, -84, 93, -54, 123, -71, -78, -24, 35, -52, -117, -112, -58, -63, 98, -72, 62, 92, 82, -12, -34, 3, -121,
            -102, 75, 109, 117, 126, -69, -60, -87, -62, -59, -54, 88, 21, 85, -84, -6, 115, -16, -54, -13, -126, -101,
            -51, 82, 31, 86, 24, -100, -103, -58, 63, -105, 44, -116, 127, 33, 31, 108, 91, 102, -109, 41, -62, -80,
            -103, -97, -87, 89, 127, -69, 115, 105, -7, -98, -52, 88, 9, -23, -1, -64, -16, -42, 79, -101, 56, 87, 123,
            -30, -41, -127, -11, -102, -120, 77, -35, 5, 51, -59, -53, -85, -101, -52, 18, -91, 89, 62, 119, 5, 10, 79,
            -30, -19, 117, 98, -9, 85, -60, -36, 82, -62, -78, -95, 19, -123, 2, 3, 1, 0, 1, -93, 93, 48, 91, 48, 31, 6,
            3, 85, 29, 35, 4, 24, 48, 22, -128, 20, 114, 118, -106, -61, 15, -112, -100, -44, 85, -72, -82, -101, 73,
            -18, -9, -33, 92, -55, 2, -76, 48, 12, 6, 3, 85, 29, 19, 4, 5, 48, 3, 1, 1, -1, 48, 11, 6, 3, 85, 29, 15, 4,
            4, 3, 2, 1, 6, 48, 29, 6, 3, 85, 29, 14, 4, 22, 4, 20, 114, 118, -106, -61, 15, -112, -100, -44, 85, -72,
            -82, -101, 73, -18, -9, -33, 92, -55, 2, -76, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 11, 5, 0, 3,
            -126, 2, 1, 0, 112, 87, 81, 4, -80, -54, -60, 106, -80, -60, -46, 17, 42, 19, 32, 63, 55, 70, 41, 5, -59,
            35, 53, 99, -68, 82, 98, -40, 89, 44, -63, -90, -2, 30, 61, 115, 109, 87, -93, -48, -15, 26, -58, 54, -40,
            92, -118, -58, -71, -22, 118, -37, -8, -25, -16, 114, 83, -23, -118, 45, 53, -113, -49, 80, 84, -114, 18,
            -107, 79, 1, 20, -107, 50, 83, -15, 72, 68, -117, -99, -107, 37, -42, 39, 48, 21, 37, -56, -57, 106, -43,
            58, 74, -88, -69, 57, -47, -125, -95, -109, -120, -109, 29, 35, -101, 34, 121, -84, -86, 24, -96, 40, -8,
            -124, -24, -40, 29, -26, 9, 32, 95, -62, 16, -127, 126, 58, 118, 102, -113, -109, -6, 123, -13, 49, -60, 45,
            5, -68, 76, 96, 38, -78, 114, -86, 2, 6, -103, 20, 81, -110, -123, 68, 59, 24, -23, 32, 114, 45, -100, -127,
            90, 17, -82, -14, -15, -59, -3, -62, 123, -29, -123, -126, 2, 71, -96, -111, -102, 109, 35, -52, -37, 31,
            119, 73, 112, 118, -45, -98, 118, 88, 119, 23, -71, -56, -109, -61, -83, -42, -99, -16, 80, -62, -96, -44,
            119, 12, 115, 28, -14, -127, 107, -8, 10, 53, 83, 103, 46, -124, -41, -1, -84, -24, -92, -60, 27, 5, -12,
            -89, -3, -120, 72, -104, 95, -114, -39, 81, 19, 59, -48, -22, 103, -16, 4, -10, -56, -24, -42, 102, 15, 76,
            -90, 70, -52, -69, -102, 81, 4, 62, 121, 48, 122, -127, 5, 55, -36, -68, 63, -63, -120, 78, -22, 101, -37,
            73, -7, 11, -12, 67, -16, -97, -120, -36, 0, 114, -79, 110, 9, -25, -79, 88, -22, 106, 9, 107, 8, -40, -66,
            -102, -122, 66, 47, -111, -30, -8, -119, -35, 5, -78, 91, -32, 50, 48, -17, 33, 66, 41, -67, -37, -117, -122,
            54, -20, 98, -113, -64, 47, -99, -83, -118, -28, -57, 56, 77, -65, -57, -115, 32, 76, 39, -40, 37, -79, -12,
            -53, 54, -93, 116, -60, 52, -5, 111, -65, -8, -93, 97, 100, -109, -108, -77, -73, -6, -54, 78, 36, -107, 85,
            -79, -10, -39, 68, -74, -82, 46, 82, 87, -64, 62, -127, -79, -1, -29, 83, 99, 20, -42, 101, 3, 27, 49, 45,
            35, 116, -128, 119, -110, -76, 56, -95, -112, 91, 61, -106, 38, -112, 32, 34, -104, -92, -108, -24, 100,
            -95, -46, -22, 19, -12, -91, -90, 20, -21, 92, 18, -85, 46, 37, 80, 76, -92, 107, -110, -77, 65, -110, 43,
            -18, 31, -63, 103, -57, -91, 84, -114, -79, 24, -95, -32, -65, 101, 82, -90, 6, 10, -69, 16, -71, -12, -113,
            -84, -55, 116, 108, 55, -96, 44, -107, 84, 106, -13, -3, -103, -93, 82, 15, 113, 77, -28, -45, 85, 108, 100,
            9, 111, 1, 26, -15, 75, -23, 88, 127, 59, 93, -118, -53, 52, -127, -45, 104, -116, 9, -125, 103, 9, 59, -35,
            92, 45, -53, -126, -85, 61, -87, -60, -121 };

    /**
     * Only static methods are offered, so the class is never instantiated.
     */
    private CmsCheckService() {
    }

    /**
     * Returns false when filePath names nothing on disk, and otherwise the verifier's own result.
     * The exception types are declared and none are caught here, so anything the verifier throws
     * reaches the caller instead of turning into a boolean.
     */
    public static boolean isCmsIllegal(String filePath, String cmsFilePath, String crlFilePath)
            throws OperatorCreationException, TSPException, CMSException, AnnotatedException,
            GeneralSecurityException {

        // The canonical form serves only the existence check; an empty path or one that cannot be
        // resolved becomes an empty string.
        String cmsPathStringNormalize = pathStringNormalize(filePath);

        File zipPkgFile = new File(cmsPathStringNormalize);
        // A missing package is answered with false before any certificate, CRL or signature input
        // is read.
        if (!zipPkgFile.exists()) {
            return false;
        }

        // A fresh verifier is created on each call, so no inputs carry over from an earlier check,
        // and reSet runs before any input is added.
        final CMSVerify cmsVerify = new CMSVerify();
        cmsVerify.reSet();
        // Trust inputs are added before the signature and source, and verify() runs only after all
        // four inputs are set.
        cmsVerify.addCrtData(ROOT_CER);
        // The CRL and signature paths are passed as given, without the normalization or existence
        // check applied to filePath.
        cmsVerify.addCrlFile(crlFilePath);
        cmsVerify.setSigFile(cmsFilePath);
        // The original filePath is what gets verified, not the canonical form used by the
        // existence check.
        cmsVerify.setSrcFile(filePath);
        final boolean isPkgIllegal = cmsVerify.verify();
        // Returned unchanged; this method gives no meaning of its own to true or false.
        return isPkgIllegal;
    }

    /**
     * getCanonicalPath makes the path absolute and removes "." and ".." segments, so
     * "pkg/../a.zip" with working directory /opt/x becomes /opt/x/a.zip. Null or empty input
     * returns an empty string without touching the file system.
     */
    private static String pathStringNormalize(final String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        // getCanonicalPath may query the file system and can throw IOException, which is caught
        // below.
        try {
            File file;
            file = new File(path);
            return file.getCanonicalPath();
        } catch (IOException e) {
            // On failure the caller gets an empty string rather than an exception, and only a
            // fixed message is logged.
            LOGGER.error("pathStringNormalize() IOException");
            return "";
        }
    }
}
