/*
 * Maps XML files to and from JAXB-annotated objects. Reading runs from a single path, or from
 * every file whose name ends in "xml" in one directory, through readXml(Class, InputStream). That
 * method strips any byte order mark, takes the charset from it, and unmarshals through a StAX
 * reader with DTD support turned off. Writing marshals an object into a UTF-8 file. Failures are
 * logged and come back as null results, skipped list entries or a silent return, not as
 * exceptions.
 */
package com.huawei.nce.collector.common.util;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.validation.constraints.NotNull;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.input.BOMInputStream;
import org.apache.commons.io.output.FileWriterWithEncoding;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class XmlUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlUtil.class);

    private static final String UTF_8 = "UTF-8";

    /**
     * Used as a plain name ending with no dot, so any file name ending in these three letters is
     * listed.
     */
    private static final String XML_FILE_SUFFIX = "xml";

    /**
     * The class holds static helpers only, so the private constructor blocks instantiation.
     */
    private XmlUtil() {
    }

    /**
     * 读取xml文件，组装成java对象返回
     *
     * @param clazz   作为被解析的xml，其映射类
     * @param xmlPath xml文件路径
     * @param <T>     返回组装的xml对象
     * @return 读取xml文件，组装成java对象
     */
    public static <T> T readXml(Class<T> clazz, String xmlPath) {
        // Declared outside the try so finally can reach it; it stays null if opening fails, and
        // closeStream ignores null.
        InputStream is = null;
        try {
            is = Files.newInputStream(Paths.get(xmlPath));
            return readXml(clazz, is);
        } catch (IOException e) {
            // Only the file name is logged, not the full path; the caller just gets null for a
            // missing or unreadable file.
            LOGGER.error("Error: IOException {}", new File(xmlPath).getName());
            return null;
        } finally {
            closeStream(is);
        }
    }

    /**
     * 读取xml文件，组装成java对象返回
     *
     * @param clazz 作为被解析的xml，其映射类
     * @param is    待读取的xml文件
     * @param <T>   返回组装的xml对象
     * @return 读取xml文件，组装成java对象
     */
    public static <T> T readXml(Class<T> clazz, InputStream is) {
        // A null stream yields null instead of an exception.
        if (is == null) {
            return null;
        }

        BufferedReader br = null;

        try {
            JAXBContext context = JAXBContext.newInstance(clazz);

            // With include set to false, a detected UTF-8, UTF-16LE or UTF-16BE mark is stripped,
            // so the XML parser never sees it.
            BOMInputStream bom = new BOMInputStream(
                    is, false, ByteOrderMark.UTF_8, ByteOrderMark.UTF_16LE, ByteOrderMark.UTF_16BE);
            String charSet = "UTF-8";

            // 通过是否存在BOM，判断是否需要对数据流相应编码格式进行转换
            if (bom.hasBOM()) {
                // For example, a UTF-16LE mark makes the reader decode as UTF-16LE; a stream
                // without a mark keeps the UTF-8 default.
                charSet = bom.getBOMCharsetName();
            }
            br = new BufferedReader(new InputStreamReader(bom, charSet));

            XMLInputFactory xif = XMLInputFactory.newInstance();

            /**
             * 安全加固 解决XXE漏洞,禁止从外部文件或URL引入内容
             * 主要防护解析某些采用外部实体的XML(例如，恶意XML可能会引用/etc/passwd和windows目录下的文件)
             */
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            // With these settings DTDs are not processed, entity references are not expanded and
            // external entities are not loaded; they must be set before createXMLStreamReader so
            // the reader built below gets them.
            xif.setProperty(XMLInputFactory.IS_REPLACING_ENTITY_REFERENCES, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES,false);

            XMLStreamReader xsr = xif.createXMLStreamReader(br);
            Unmarshaller um = context.createUnmarshaller();
            // Unmarshalling against the declared type returns a JAXBElement, so the root element's
            // name need not match a root annotation on clazz.
            return um.unmarshal(xsr, clazz).getValue();

        } catch (JAXBException | XMLStreamException | IOException e) {
            // The cause is not logged, and every context, parse or mapping failure reaches the
            // caller as the same null.
            LOGGER.error("read xml failed.");
            return null;
        } finally {
            // Closing the reader also closes the BOM wrapper and the stream it wraps.
            closeStream(br);
        }
    }

    /**
     * 按目录查找xml文件，并组装对象
     *
     * @param clazz   xml组模板
     * @param dirPath xml模板目录
     * @return 读取的xml对象列表
     */
    public static <T> List<T> loadXml(Class<T> clazz, String dirPath) {
        List<T> result = new ArrayList<>();

        // 获取模板目录，不存在模板目录，将会返回空xml对象列表
        final File dir = FileUtils.getFile(dirPath);
        // A missing path, or a path to a regular file, yields an empty list, never null.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            LOGGER.error("templateDir:not exits or not a dir");
            return result;
        }

        // 读取xml目录下xml模板文件
        Collection<File> xmlFiles = FileUtils.listFiles(dir, FileFilterUtils.suffixFileFilter(XML_FILE_SUFFIX), null);
        // The null directory filter passed to listFiles means subdirectories are not searched, so
        // only files directly inside dir are read.
        for (File xmlFile : xmlFiles) {
            try {
                T t = readXml(clazz, xmlFile.getCanonicalPath());
                // Files that fail to open or parse come back null and are left out, so the list
                // can be shorter than the number of matching files.
                if (t != null) {
                    result.add(t);
                }
            } catch (IOException e) {
                // A failure to resolve the canonical path skips only this file; the loop continues
                // with the rest.
                LOGGER.error("xmlile does not exist!, file name= {}", xmlFile.getName());
            }
        }

        return result;
    }

    /**
     * 保存javabean写为xml文件
     *
     * @param obj      待保存的对象
     * @param fileName 保存的xml文件路径
     */
    public static void saveXml(@NotNull Object obj, @NotNull String fileName) {
        // Try-with-resources flushes and closes the writer even when marshalling fails; an
        // existing file at this path is overwritten.
        try (BufferedWriter fw = new BufferedWriter(new FileWriterWithEncoding(fileName, UTF_8))) {
            JAXBContext context = JAXBContext.newInstance(obj.getClass());
            Marshaller marshaller = context.createMarshaller();
            marshaller.marshal(obj, fw);
        } catch (FileNotFoundException e) {
            LOGGER.error("save xml failed. file not found : {}", new File(fileName).getName());
        } catch (JAXBException e) {
            LOGGER.error("save xml failed. parser obj failed.", e);
        } catch (UnsupportedEncodingException e) {
            LOGGER.error("save xml failed. unsupported encoding.", e);
        } catch (IOException e) {
            // No exception reaches the caller, so a failed save shows up only in the log.
            LOGGER.error("save xml failed. create or write file failed.");
        }
    }

    /**
     * 关闭流
     *
     * @param closeable 待关闭的流
     */
    public static void closeStream(Closeable closeable) {
        try {
            // Null is accepted so callers can pass a stream that was never opened; close failures
            // are logged and swallowed.
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            LOGGER.error("close file failed");
        }
    }
}
