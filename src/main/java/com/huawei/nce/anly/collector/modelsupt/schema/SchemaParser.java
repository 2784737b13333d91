/*
 * Loads the mapping schema into a Mappingschema. The checks run in order: null XSD path, the
 * XmlFileUtils path checks, file existence, and the exact file name. Only after all of them does
 * XmlParserUtils.parseModel build the Mappingschema.
 */
package com.huawei.nce.anly.collector.modelsupt.schema;

import com.huawei.nce.anly.collector.modelsupt.common.util.XmlFileUtils;
import com.huawei.nce.anly.collector.modelsupt.common.util.XmlParserUtils;
import com.huawei.nce.anly.collector.modelsupt.schema.model.Mappingschema;

import java.io.File;

import javax.xml.bind.JAXBException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * parser the schema file. <br>
 *
 */
public class SchemaParser
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SchemaParser.class);

    /**
     * Schema file name.
     */
    private static final String FILENAME = "schema.xml";

    /**
     * parse the schema xml file to schemas
     *
     * @param file    schema file path
     * @param xsdFile schema file
     * @return schemas object
     */
    public static Mappingschema parseMappingSchema(String file, String xsdFile) throws JAXBException
    {
        // This is checked first, so a null XSD fails with IllegalArgumentException before either
        // path is examined.
        if (null == xsdFile)
        {
            LOGGER.error("The xsdFile is null");
            throw new IllegalArgumentException("The xsdFile is null");
        }

        XmlFileUtils.validXml(file);
        XmlFileUtils.validXsd(xsdFile);
        File schemaFileObj = XmlFileUtils.validateFile(file);
        if (!schemaFileObj.exists())
        {
            LOGGER.error("The schema file is not exist: " + schemaFileObj.getAbsoluteFile());
            throw new IllegalArgumentException("The schema file is not exist");
        }
        // getName is the last path element and equals is case sensitive: "/cfg/schema.xml" passes,
        // while "Schema.xml" or "schema.xml.bak" is rejected.
        if (!schemaFileObj.getName().equals(FILENAME))
        {
            LOGGER.error("The schema file name is not correct: " + schemaFileObj.getAbsoluteFile());
            throw new IllegalArgumentException("The schema file name is not correct");
        }
        Mappingschema mappingschema = null;
        // Exceptions from the checks above propagate to the caller, but parse failures inside this
        // block are only logged.
        try
        {
            mappingschema = XmlParserUtils.parseModel(schemaFileObj, xsdFile, Mappingschema.class);
        }
        catch (JAXBException e)
        {
            LOGGER.error("Failed to parse schema File: " + e.getMessage());
        }
        catch (IllegalArgumentException e)
        {
            LOGGER.error("Failed to parse schema File: " + e.getMessage());
        }

        // This is null when parseModel threw, and otherwise whatever parseModel returned.
        return mappingschema;
    }

}
