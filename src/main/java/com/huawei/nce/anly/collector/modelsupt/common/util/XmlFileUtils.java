/*
 * Guards and validates XML model input with several kinds of checks: existence, suffix and
 * directory checks that log and throw IllegalArgumentException, a directory scan, path
 * normalization, and XSD validation of XML read from a File or a Spring Resource. Each validation
 * builds a namespace-aware DOM with the factory from DocBuilderFactorySecurity, compiles the
 * schema from a File or a class-path location, and runs a Validator over the DOM. Parse, schema
 * and I/O failures become a false return. XmlParserUtils calls the class-path variants before
 * unmarshalling, so a false result there stops parsing. The methods keep no state beyond the
 * logger.
 */
package com.huawei.nce.anly.collector.modelsupt.common.util;

import com.huawei.bsp.as.util.IOUtil;
import com.huawei.nce.anly.collector.modelsupt.common.security.DocBuilderFactorySecurity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.Normalizer;

import javax.xml.bind.JAXBContext;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Source;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang3.Validate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * xml文件校验工具类
 *
 */
public final class XmlFileUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlFileUtils.class);

    /**
     * 私有构造函数
     */
    private XmlFileUtils() {
    }

    /**
     * 判断文件是否存在
     *
     * @param file 文件路径
     */
    public static void exist(String file) {
        File xmlFile = new File(file);
        if (!xmlFile.exists()) {
            LOGGER.error("The validated file [{}] is not exist.", file);
            throw new IllegalArgumentException("The validated file is not exist");
        }
    }

    /**
     * 判断xml类型文件名后缀正确性
     *
     * @param fileName 文件名
     */
    public static void validXml(String fileName) {
        // Only a case-sensitive ".xml" suffix passes, so "model.XML" is rejected; the name is not
        // checked on disk.
        if (!fileName.endsWith(".xml")) {
            LOGGER.error("The xml file [{}] format error.", fileName);
            throw new IllegalArgumentException("The xml file suffix name error");
        }
    }

    /**
     * 判断xsd类型文件名后缀正确性
     *
     * @param fileName 文件名
     */
    public static void validXsd(String fileName) {
        if (!fileName.endsWith(".xsd")) {
            LOGGER.error("The xsd file [{}] format error.", fileName);
            throw new IllegalArgumentException("The xsd file suffix name error");
        }
    }

    /**
     * 扫描文件并返回文件列表
     *
     * @param absolutePath 路径
     * @return File[] 文件列表
     */
    public static File[] scanFiles(String absolutePath) {
        // Per commons-lang3 Validate, a null path fails with NullPointerException and an empty one
        // with IllegalArgumentException, before any file access.
        Validate.notEmpty(absolutePath);
        File rootDir = new File(absolutePath);

        if (!rootDir.exists()) {
            // 模型文件目录不存在
            LOGGER.error("Create directory failed, path = {}", rootDir);
            // A missing directory yields null instead of an exception, so callers must null-check
            // the result.
            return null;
        }
        File[] fileList = null;
        try {
            // listFiles itself returns null when the path is a file rather than a directory or
            // cannot be read, so null also comes back in those cases, as it does after a
            // SecurityException.
            fileList = rootDir.listFiles();
        } catch (SecurityException e) {
            LOGGER.error("Model files not found!, the trace is: {}", e);
        }
        return fileList;
    }

    /**
     * 校验xml文件是否符合xsd约束
     *
     * @param jaxbCongtext Jaxb句柄
     * @param file         xml文件
     * @param xsdFile      xsd文件
     * @return boolean
     */
    public static boolean validate(JAXBContext jaxbCongtext, File file, File xsdFile) {
        SchemaFactory schemaFactory = null;
        Schema schema = null;
        // This StreamSource is used only for its system id in log messages; the XML is actually
        // read by builder.parse below.
        final Source xmlFile = new StreamSource(file);

        try {
            DocumentBuilderFactory db = DocBuilderFactorySecurity.newSecurityInstance();
            // Namespace awareness is needed so that element names in the DOM carry the namespace
            // that the schema's target namespace is matched against.
            db.setNamespaceAware(true);
            DocumentBuilder builder = db.newDocumentBuilder();
            Document doc = builder.parse(file);
            DOMSource source = new DOMSource(doc);
            DOMResult result = new DOMResult();
            // Selects the W3C XML Schema language; the schema is compiled afresh on every call.
            schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            // 建立资源关系
            schema = schemaFactory.newSchema(xsdFile);
            // 利用schema创建验证器
            Validator validator = schema.newValidator();
            // A schema violation surfaces as a SAXException and is caught below as an invalid
            // result; the DOMResult receives the validated tree, which is then discarded.
            validator.validate(source, result);
            LOGGER.info("{} is valid", xmlFile.getSystemId());
            // 如果验证失败则抛出异常
        } catch (ParserConfigurationException | SAXException e) {
            // SAXException covers malformed XML, schema violations and an invalid XSD, so all of
            // these map to false here.
            LOGGER.error("{} is invalid", xmlFile.getSystemId(), e);
            return false;
        } catch (IOException e) {
            LOGGER.error("{} is invalid", xmlFile.getSystemId());
            return false;
        }
        return true;
    }

    /**
     * 校验xml文件是否符合类路径下的xsd约束
     *
     * @param jaxbCongtext Jaxb句柄
     * @param file         xml文件
     * @param xsdPath      xsd文件所在路径
     * @return boolean
     */
    public static boolean validate(JAXBContext jaxbCongtext, File file, String xsdPath) {
        SchemaFactory schemaFactory = null;
        Schema schema = null;
        final Source xmlFile = new StreamSource(file);
        InputStream xsdIS = null;

        try {
            DocumentBuilderFactory db = DocBuilderFactorySecurity.newSecurityInstance();
            db.setNamespaceAware(true);
            DocumentBuilder builder = db.newDocumentBuilder();
            Document doc = builder.parse(file);
            DOMSource source = new DOMSource(doc);
            DOMResult result = new DOMResult();

            schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            // 建立资源关系
            ClassLoader cl = XmlFileUtils.class.getClassLoader();
            if (null != cl) {
                // xsdPath is resolved as a class-path resource name, such as "schema/model.xsd"
                // inside the jar, not as a file-system path.
                URL url = cl.getResource(xsdPath);
                if (null != url) {
                    // The stream is kept in xsdIS so that the finally block can close it whether
                    // validation succeeds or throws.
                    xsdIS = url.openStream();
                    schema = schemaFactory.newSchema(new StreamSource(xsdIS));
                    // 利用schema创建验证器
                    Validator validator = schema.newValidator();
                    validator.validate(source, result);
                    LOGGER.info("{} is valid", xmlFile.getSystemId());
                }
            }
            // 如果验证失败则抛出异常
        } catch (SAXException | ParserConfigurationException e) {
            LOGGER.error("{} is invalid", xmlFile.getSystemId(), e);
            return false;
        } catch (IOException e) {
            LOGGER.error("{} is not valid", xmlFile.getSystemId());
            return false;
        } finally {
            // Runs on every exit path, including the early false returns from the catch blocks.
            IOUtil.closeIgnoringException(xsdIS);
        }

        return true;
    }

    /**
     * 校验xml资源是否符合类路径下的xsd约束
     *
     * @param jaxbCongtext Jaxb句柄
     * @param resource     xml资源
     * @param xsdPath      xsd文件所在路径
     * @return boolean
     */
    public static boolean validateByResource(JAXBContext jaxbCongtext, Resource resource, String xsdPath) {
        SchemaFactory schemaFactory = null;
        Schema schema = null;
        InputStream xsdIS = null;

        try {
            DocumentBuilderFactory db = DocBuilderFactorySecurity.newSecurityInstance();
            db.setNamespaceAware(true);
            DocumentBuilder builder = db.newDocumentBuilder();
            // The XML comes from the Resource's stream rather than a File, so class-path or jar
            // entries can be validated too.
            Document doc = builder.parse(resource.getInputStream());
            DOMSource source = new DOMSource(doc);
            DOMResult result = new DOMResult();

            schemaFactory = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
            // 建立资源关系
            ClassLoader cl = XmlFileUtils.class.getClassLoader();
            if (null != cl) {
                URL url = cl.getResource(xsdPath);
                if (null != url) {
                    xsdIS = url.openStream();
                    schema = schemaFactory.newSchema(new StreamSource(xsdIS));
                    // 利用schema创建验证器
                    Validator validator = schema.newValidator();
                    validator.validate(source, result);
                }
            }
            // 如果验证失败则抛出异常
        } catch (SAXException | IOException | ParserConfigurationException e) {
            // All three failure kinds are treated alike and logged without the resource name; the
            // caller in XmlParserUtils logs the file name.
            LOGGER.error("file is not valid");
            return false;
        } finally {
            IOUtil.closeIgnoringException(xsdIS);
        }

        return true;
    }

    /**
     * 判断路径是否为目录
     *
     * @param path 路径
     */
    public static void isDirectory(String path) {
        File dirFile = new File(path);
        if (!dirFile.isDirectory()) {
            LOGGER.error("The path [{}] is not a directory.", path);
            throw new IllegalArgumentException("The path is not a directory");
        }
    }

    /**
     * 对文件路径进行NFKC规格化
     *
     * @param filePath 输入文件
     * @return 文件对象
     */
    public static File validateFile(String filePath) {
        Validate.notEmpty(filePath);
        // NFKC folds compatibility characters to their standard forms, so full-width "ｃｏｎｆ"
        // becomes "conf"; the normalized path is not checked for existence.
        String nFKCPath = Normalizer.normalize(filePath, Normalizer.Form.NFKC);
        return new File(nFKCPath);
    }

    /**
     * 校验输入路径是否是目录
     *
     * @param filePath 输入文件路径
     * @return 文件对象
     */
    public static File validateDir(String filePath) {
        // Reuses validateFile so that empty input is rejected and the path is normalized before
        // the directory test.
        File file = validateFile(filePath);
        if (!file.isDirectory()) {
            throw new IllegalArgumentException("Input path is not a directory");
        }
        return file;
    }
}
