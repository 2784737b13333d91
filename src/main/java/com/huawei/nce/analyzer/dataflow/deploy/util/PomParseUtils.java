/*
 * Opens the zip at the constructor's path, takes the text of its pom.xml entry, and parses it to
 * fill name and version from the root's artifactId and version children. getName and getVersion
 * hold parsed values only after parsePom returns true; before that they return null or what the
 * setters stored. Unzipping keeps a shared byte budget, an entry limit and a ban on ".." in names.
 * Limit breaches, I/O errors and XML errors all end as a logged false.
 */
package com.huawei.nce.analyzer.dataflow.deploy.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.dataflow.deploy.util.constant.SAXConst;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 模型工程文件解析类
 */
public class PomParseUtils {
    /**
     * logger
     */
    private static final OssLog LOGGER = OssLogFactory.getLog(PomParseUtils.class);

    /**
     * 以字节为单位读取
     */
    private static final int BUFFER = 512;

    /**
     * 模型工程文件路径
     */
    private final String modelProjectFilePath;

    /**
     * pom文件中的名字
     */
    private String name;

    /**
     * pom文件中的版本号
     */
    private String version;

    public PomParseUtils(String path) {
        this.modelProjectFilePath = path;
    }

    /**
     * 从文件中获取pom文件流，防止解压文件耗尽程序内存
     *
     * @return pom文件流
     * @throws IOException IOException
     */
    private StringBuilder getPomFileFromZip(String fileStr) throws IOException {
        StringBuilder content = new StringBuilder();

        InputStream fis = Files.newInputStream(Paths.get(fileStr));
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fis));
        ZipEntry ze;
        // total is one budget for the whole archive: bytes read from pom.xml plus the declared
        // sizes of all other entries.
        int total = 0;
        int count;
        int entries = 0;
        byte[] data = new byte[BUFFER];
        try {
            while ((ze = zin.getNextEntry()) != null) {
                String fileName = ze.getName();
                // Any entry name containing ".." aborts the whole extraction, which parsePom
                // reports as false.
                if (fileName.contains("..")) {
                    throw new IllegalStateException("Illegal file name.");
                }
                // The match is on the full entry name, ignoring case, so POM.XML at the archive
                // root matches but a nested dir/pom.xml does not.
                if (!ze.isDirectory() && fileName.equalsIgnoreCase(SAXConst.VERSION_FILENAME)) {
                    LOGGER.info("find the pom file!");
                    count = zin.read(data, 0, BUFFER);
                    // Reads 512-byte chunks and stops once total reaches 2 MiB; if total then
                    // exceeds the cap, the check after closeEntry throws.
                    while (total < SAXConst.MAX_ZIP_FILE_SIZE && count != -1) {
                        content.append(new String(data, 0, count, StandardCharsets.UTF_8));
                        total += count;
                        count = zin.read(data, 0, BUFFER);
                    }
                } else {
                    // Other entries are not read, but their declared size still counts, so 1.5 MiB
                    // of entries before pom.xml leaves it only 0.5 MiB.
                    total += ze.getSize();
                }
                zin.closeEntry();
                entries++;

                // Both checks run after each entry, so the 1025th entry throws even if every entry
                // is tiny.
                if (total > SAXConst.MAX_ZIP_FILE_SIZE) {
                    throw new IllegalStateException("File being unzipped is too big.");
                }
                if (entries > SAXConst.ZIP_FILE_TOO_MANY) {
                    throw new IllegalStateException("Too many files to unzip.");
                }
            }
        } finally {
            try {
                zin.close();
            } catch (IOException e) {
                LOGGER.error("close inputStreamPom error! {}", e.getMessage());
            }
        }
        // A missing pom is only logged here; the empty builder is returned and parsePom turns it
        // into false.
        if (StringUtils.isBlank(content.toString())) {
            final String message = "getPomFileFromZip error: no pom.xml file found";
            LOGGER.error(message);
        }
        return content;
    }

    /**
     * 解析模型工程文件
     *
     * @return true：成功 false：失败
     */
    public boolean parsePom() {
        if (StringUtils.isEmpty(modelProjectFilePath)) {
            return false;
        }

        InputStream inputStreamPom = null;
        try {
            StringBuilder stringBuilderPom = getPomFileFromZip(modelProjectFilePath);
            if (stringBuilderPom.length() == 0) {
                return false;
            }
            inputStreamPom = byte2Input(stringBuilderPom.toString().getBytes(StandardCharsets.UTF_8));

            SAXReader reader = new SAXReader();
            // Disallowing DOCTYPE and turning off both kinds of external entities stops the parser
            // from loading anything outside the pom text.
            reader.setFeature(SAXConst.SAX_READER_URL, true);
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = reader.read(inputStreamPom);

            // Only direct children of the root are read, so a version given only inside a parent
            // block is not found and the result is false.
            Element version = document.getRootElement().element(SAXConst.ELEMENT_VERSION);
            Element name = document.getRootElement().element(SAXConst.ARTIFACT_ID);
            if (version != null && name != null) {
                this.version = version.getStringValue();
                this.name = name.getStringValue();

                return true;
            }

            return false;
        } catch (DocumentException | SAXException | IOException | IllegalStateException e) {
            LOGGER.error("parsePom error: {}", e.getMessage());
        } finally {
            try {
                if (inputStreamPom != null) {
                    inputStreamPom.close();
                }
            } catch (IOException e) {
                LOGGER.error("Exception = {}", e.getMessage());
            }
        }

        return false;
    }

    private InputStream byte2Input(byte[] buf) {
        return new ByteArrayInputStream(buf);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
