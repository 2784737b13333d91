/*
 * Turns a device model rule XML file into a DevModel2Msg tree. A JAXB context for DevModel2Msg is
 * built, and the file is checked against the given XSD through XmlFileUtils.validate. Only then is
 * the file read through a SAX reader from SaxParserFactorySecurity and unmarshalled. parseModel is
 * static, so callers need not go through getInstance, and the single instance holds no state.
 */
package com.huawei.nce.anly.collector.modelsupt.msgadapter.util;

import com.huawei.nce.anly.collector.modelsupt.common.security.SaxParserFactorySecurity;
import com.huawei.nce.anly.collector.modelsupt.common.util.XmlFileUtils;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.DevModel2Msg;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Parse the device model rule.
 *
 */
public final class DevModelParseUtil
{

    private static final Logger LOGGER = LoggerFactory.getLogger(DevModelParseUtil.class);

    private static DevModelParseUtil instance;

    private static final Object LOCK_OBJECT = new Object();

    private DevModelParseUtil()
    {
        // do nothing
    }

    public static DevModelParseUtil getInstance()
    {
        // Creation and the null check both happen under one lock, so concurrent first callers all
        // get the same instance.
        synchronized(LOCK_OBJECT)
        {
            if(instance == null){
                instance = new DevModelParseUtil();
            }
            return instance;
        }
    }

    /**
     * parse the rule file of the device model.
     *
     * @param xmlFile the rule file of the device model.
     * @param xsdFile the file is the valid file for verifying xml
     * @return {@link DevModel2Msg}
     * @throws JAXBException JAXBException
     */
    public static DevModel2Msg parseModel(File xmlFile, String xsdFile) throws JAXBException
    {
        // parser initialized
        JAXBContext jaxbContext = JAXBContext.newInstance(DevModel2Msg.class);

        // A failed check returns null before the file is opened, so callers must handle null as
        // well as exceptions.
        if(!XmlFileUtils.validate(jaxbContext, xmlFile, xsdFile))
        {
            return null;
        }

        DevModel2Msg devModel2Msg = null;
        // Try-with-resources closes the stream on both the success return and the error path.
        try(InputStream is = Files.newInputStream(xmlFile.toPath()))
        {
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            // Each call builds a new factory, parser and reader, so nothing is shared between
            // calls.
            SAXParserFactory spFactory = SaxParserFactorySecurity.newSecurityInstance();
            SAXParser parser = spFactory.newSAXParser();
            XMLReader xr = parser.getXMLReader();
            SAXSource src = new SAXSource(xr, new InputSource(is));
            // The cast assumes the root element maps to DevModel2Msg; an unmarshalling
            // JAXBException is not caught here and propagates to the caller.
            devModel2Msg = (DevModel2Msg)jaxbUnmarshaller.unmarshal(src);
            LOGGER.info("parser model success, the devModel2Msg is: {}", xmlFile.getName());
            return devModel2Msg;
        }
        catch(SAXException | ParserConfigurationException | IOException exp)
        {
            LOGGER.error("Failed to parse cli model, the trace is: ");
        }
        // Reached only after a SAX, parser configuration or I/O failure, which yields null just as
        // a failed validation does.
        return null;
    }

}
