/*
 * Turns an XML model file or Spring Resource into an instance of a JAXB class chosen by the
 * caller. Each method rejects null input, builds a JAXBContext for the type, and optionally
 * validates the input against a class-path XSD through XmlFileUtils. It then unmarshals through a
 * SAX reader from SaxParserFactorySecurity. Validation and unmarshalling open the input
 * separately, so it is read twice when xsdPath is given. Failures become IllegalArgumentException,
 * while JAXBException stays checked.
 */
package com.huawei.nce.anly.collector.modelsupt.common.util;

import com.huawei.nce.anly.collector.modelsupt.common.security.SaxParserFactorySecurity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * xml模型解析工具类
 *
 */
public final class XmlParserUtils {
    private static final Logger LOGGER = LoggerFactory.getLogger(XmlParserUtils.class);

    /**
     * 私有构造函数
     */
    private XmlParserUtils() {
    }

    /**
     * 将xml文件解析为模型对象
     *
     * @param xmlFile xml文件
     * @param xsdPath xsd校验文件所在路径, 若为null，则表示无法对文件进行校验
     * @param type    目标对象类
     * @return type 模型对象
     * @throws JAXBException JAXBException
     */
    public static <T> T parseModel(File xmlFile, String xsdPath, Class<T> type)
            throws JAXBException {
        if (xmlFile == null || type == null) {
            LOGGER.error("Input xmlFile or type is null");
            throw new IllegalArgumentException("Input param is null");
        }
        // A new context is built on each call for the single target type; a JAXBException from
        // here or from unmarshal propagates to the caller.
        JAXBContext jaxbContext = JAXBContext.newInstance(type);

        // schema check
        // 若xsdPath为null，认为解析该文件时无法进行约束检查，直接解析
        if (xsdPath != null) {
            if (!XmlFileUtils.validate(jaxbContext, xmlFile, xsdPath)) {
                LOGGER.error("Failed to validate xml file");
                throw new IllegalArgumentException("Failed to validate xml file");
            }
        }

        T modelObject = null;
        // Try-with-resources closes the file stream whether unmarshalling succeeds or fails.
        try (InputStream fis = Files.newInputStream(xmlFile.toPath())) {
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            SAXParserFactory spFactory = SaxParserFactorySecurity.newSecurityInstance();
            // Passing this XMLReader in through a SAXSource makes the unmarshaller parse with the
            // security factory's settings instead of its own default parser.
            XMLReader xr = spFactory.newSAXParser().getXMLReader();

            SAXSource src = new SAXSource(xr, new InputSource(fis));
            // type.cast throws ClassCastException if the unmarshalled root is not an instance of
            // the requested type.
            modelObject = type.cast(jaxbUnmarshaller.unmarshal(src));
        } catch (SAXException | ParserConfigurationException | FileNotFoundException e) {
            throw new IllegalArgumentException("Failed to parse xml file");
        } catch (IOException e) {
            LOGGER.error("Failed to read xml file when parse xml file");
            throw new IllegalArgumentException("Failed to parse xml file");
        }
        return modelObject;
    }

    /**
     * 将xml资源解析为模型对象
     *
     * @param resource xml资源
     * @param xsdPath  xsd校验文件所在路径, 若为null，则表示无法对文件进行校验
     * @param type     目标对象类
     * @return type 模型对象
     * @throws JAXBException JAXBException
     */
    public static <T> T parseModelByResource(Resource resource, String xsdPath, Class<T> type)
            throws JAXBException {
        if (resource == null || type == null) {
            LOGGER.error("Input resource or type is null");
            throw new IllegalArgumentException("Input param is null");
        }
        JAXBContext jaxbContext = JAXBContext.newInstance(type);

        // schema check
        // 若xsdPath为null，认为解析该文件时无法进行约束检查，直接解析
        if (xsdPath != null) {
            if (!XmlFileUtils.validateByResource(jaxbContext, resource, xsdPath)) {
                LOGGER.error("Failed to validate xml file: {}", resource.getFilename());
                throw new IllegalArgumentException("Failed to validate xml file");
            }
        }

        T modelObject;
        // A second stream is opened here, separate from the one read during validation.
        try (InputStream fis = resource.getInputStream()) {
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();

            SAXParserFactory spFactory = SaxParserFactorySecurity.newSecurityInstance();
            XMLReader xr = spFactory.newSAXParser().getXMLReader();

            SAXSource src = new SAXSource(xr, new InputSource(fis));
            modelObject = type.cast(jaxbUnmarshaller.unmarshal(src));
        } catch (SAXException | ParserConfigurationException | IOException e) {
            LOGGER.error("Failed to parse xml file: {}", resource.getFilename());
            // The original exception is attached as the cause, so the details of the parse failure
            // survive in the stack trace.
            throw new IllegalArgumentException("Failed to parse xml file {}", e);
        }
        return modelObject;
    }
}
