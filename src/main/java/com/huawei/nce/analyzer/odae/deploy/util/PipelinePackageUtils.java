/*
 * Turns a pipeline package file into an upload request. encodePackage reads the file's bytes
 * through encode, Base64-encodes them, and fills a PipelinePackageEncode with the file name, that
 * text and the type marker base64. A size or read failure raises no exception: encode logs it and
 * returns null or an empty string, which then becomes the request's content.
 */
package com.huawei.nce.analyzer.odae.deploy.util;

import com.huawei.nce.analyzer.odae.deploy.model.request.PipelinePackageEncode;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.commons.codec.binary.Base64;

/**
 * Pipeline package encode utils
 */
public final class PipelinePackageUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(PipelinePackageUtils.class);

    /**
     * 1 << 21 is 2,097,152 bytes, so a file reporting more available bytes than that is refused.
     */
    private static final int MAX_SIZE = 1 << 21;

    private PipelinePackageUtils() {
    }

    /**
     * encode pipeline package into a PipelinePackageEncode added base64 content
     *
     * @param pack pipeline package file
     * @return encoded pipeline package
     */
    public static PipelinePackageEncode encodePackage(File pack) {
        String base64Str = encode(pack);

        PipelinePackageEncode packageFile = new PipelinePackageEncode();
        packageFile.setFileName(pack.getName());
        packageFile.setFileStr(base64Str);
        packageFile.setFileType("base64");
        return packageFile;
    }

    /**
     * encode file to base64
     *
     * @param file file to encode
     * @return base64 str
     */
    private static String encode(File file) {
        try (InputStream in = Files.newInputStream(Paths.get(file.toURI()))) {
            int size = in.available();
            if (size > MAX_SIZE) {
                LOGGER.error("file is larger than 2M");
                return null;
            }
            byte[] bytes = new byte[in.available()];
            // A -1 result means the end of the stream came before any byte, and it yields null.
            if (in.read(bytes) == -1) {
                return null;
            }
            return Base64.encodeBase64String(bytes);
        } catch (IOException e) {
            LOGGER.error("encode file {} fialed.", file.getName());
            // An I/O failure gives an empty string here, unlike the null returned for an oversized
            // file.
            return "";
        }
    }
}
