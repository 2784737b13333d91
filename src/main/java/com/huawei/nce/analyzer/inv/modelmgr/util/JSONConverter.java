/*
 * Converts JSON text into Jackson-bound objects (lists of EnumType, lists of Integer, a Property,
 * lists of Property) and converts any object back into JSON. Each call builds its own
 * ObjectMapper, so no mapper state is shared between calls or threads. Every Jackson failure goes
 * through newuTrafficException, which logs the cause and returns a MisaRaException holding only
 * the message, so callers never see the Jackson exception itself. The methods differ in what they
 * return for JSON null: a default value, or null itself.
 */
package com.huawei.nce.analyzer.inv.modelmgr.util;

import com.fasterxml.jackson.core.JsonGenerationException;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.misara.cbb.sysconfig.model.sdk.EnumType;
import com.misara.cbb.sysconfig.model.sdk.Property;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * This class deal with Json strings and pojo.
 * <li>Functions present are to get pojo...
 * <li>Functions to get json strings from the pojo...
 *
 */
public class JSONConverter {

    private static final Logger LOGGER = OssLogFactory.getLogger(JSONConverter.class);

    /**
     * This is only the starting capacity of the default list in fillValueInteger; the list can
     * still grow past it.
     */
    private static final int LIST_SIZE = 5;

    /**
     * A named TypeReference subclass keeps the full generic type List<EnumType> at runtime, so
     * Jackson builds EnumType elements rather than maps. The three classes below do the same for
     * their target types.
     */
    static class ListTypeReference extends TypeReference<List<EnumType>> {
        public ListTypeReference() {
            super();
        }
    }

    static class IntegerTypeReference extends TypeReference<List<Integer>> {
        public IntegerTypeReference() {
            super();
        }
    }

    static class PropertyTypeReference extends TypeReference<Property> {
        public PropertyTypeReference() {
            super();
        }
    }

    static class ListPropertyTypeReference extends TypeReference<List<Property>> {
        public ListPropertyTypeReference() {
            super();
        }
    }

    /**
     * fillEnumTypes
     * 
     * @param jsonEnumTypes
     * @return List
     * @throws MisaRaException
     */
    public List<EnumType> fillEnumTypes(final String jsonEnumTypes) throws MisaRaException {

        LOGGER.info("JSONConverter : fillEnumTypes starts for jsonEnumTypes {}", jsonEnumTypes);

        final ObjectMapper om = new ObjectMapper();
        List<EnumType> enumTypes;
        try {
            // The JSON text null makes readValue return null. Unlike fillValueProperty and
            // fillValueProperties, this method returns that null unchanged.
            enumTypes = om.readValue(jsonEnumTypes, new ListTypeReference());
        } catch (final JsonParseException e) {
            // JsonParseException and JsonMappingException are subclasses of IOException. They must
            // be caught before it, or those later catch clauses would not compile.
            throw newuTrafficException("JsonParseException caught in fillEnumTypes", e);

        } catch (final JsonMappingException e) {
            throw newuTrafficException("JsonMappingException caught in fillEnumTypes", e);
        } catch (final IOException e) {
            throw newuTrafficException("IOException caught in fillEnumTypes", new IOException());
        }
        return enumTypes;
    }

    /**
     * fillValueInteger
     * 
     * @param jsonInt
     * @return list of Integer
     * @throws MisaRaException
     */
    public List<Integer> fillValueInteger(final String jsonInt) throws MisaRaException {

        LOGGER.info("JSONConverter : fillValueInteger starts for jsonInt {}", jsonInt);

        // Only a Java null input keeps this empty list. The JSON text null makes readValue return
        // null, which replaces the list. For example, "[1,2]" gives [1, 2], while a null argument
        // gives [].
        List<Integer> solids = new ArrayList<Integer>(LIST_SIZE);
        final ObjectMapper om = new ObjectMapper();
        try {
            if (null != jsonInt) {
                solids = om.readValue(jsonInt, new IntegerTypeReference());
            } // keep the empty list if the json is null
        } catch (final JsonParseException e) {
            throw newuTrafficException("JsonParseException caught in fillValueInteger", e);
        } catch (final JsonMappingException e) {
            throw newuTrafficException("JsonMappingException caught in fillValueInteger", e);
        } catch (final IOException e) {
            throw newuTrafficException("IOException caught in fillValueInteger", new IOException());
        }
        return solids;

    }

    /**
     * fillValueProperty
     * 
     * @param jProperty
     * @return property
     * @throws MisaRaException
     */
    public Property fillValueProperty(final String jProperty) throws MisaRaException {

        LOGGER.info("JSONConverter : fillValueProperty starts for jProperty , {}", jProperty);

        final ObjectMapper om = new ObjectMapper();
        Property prop;
        try {
            // Malformed text is rejected by the catch clauses below. Well-formed JSON null reaches
            // the check after the try block instead.
            prop = om.readValue(jProperty, new PropertyTypeReference());
        } catch (final JsonParseException e) {
            throw newuTrafficException("JsonParseException caught in fillValueProperty ", e);
        } catch (final JsonMappingException e) {
            throw newuTrafficException("JsonMappingException caught in fillValueProperty", e);
        } catch (final IOException e) {
            throw newuTrafficException("IOException caught in fillValueProperty", new IOException());
        }
        // JSON null becomes an empty Property, so callers of this method never receive null.
        if (null == prop) {
            prop = new Property();
        }
        return prop;
    }

    /**
     * fillValueProperties
     * 
     * @param jsonProperties
     * @return list of properties
     * @throws MisaRaException
     */
    public List<Property> fillValueProperties(final String jsonProperties) throws MisaRaException {

        LOGGER.info("JSONConverter : fillValueProperties starts for jsonProperties {}", jsonProperties);
        final ObjectMapper om = new ObjectMapper();
        List<Property> properties;
        try {
            properties = om.readValue(jsonProperties, new ListPropertyTypeReference());
        } catch (final JsonParseException e) {
            throw newuTrafficException("JsonParseException caught in fillValueProperties", e);
        } catch (final JsonMappingException e) {
            throw newuTrafficException("JsonMappingException caught in fillValueProperties", e);
        } catch (final IOException e) {
            throw newuTrafficException("IOException caught in fillValueProperties", new IOException());
        }
        // Likewise, JSON null becomes an empty list here instead of null.
        if (null == properties) {
            properties = new ArrayList<Property>();
        }

        return properties;
    }

    /**
     * getValueAsString
     * 
     * @param obj
     * @return string
     * @throws MisaRaException
     */
    public String getValueAsString(Object obj) throws MisaRaException {
        String result = "";
        ObjectMapper om = new ObjectMapper();
        try {
            // Passing a null object produces the text null, not an exception.
            result = om.writeValueAsString(obj);
        } catch (final JsonGenerationException e) {
            throw newuTrafficException("JsonGenerationException caught in getValueAsString", e);

        } catch (final JsonMappingException e) {
            throw newuTrafficException("JsonMappingException caught in getValueAsString", e);
        } catch (final IOException e) {
            throw newuTrafficException("IOException caught in getValueAsString", new IOException());
        }
        return result;
    }

    /******
     * 
     * @param mesg
     * @param t
     */
    private void error(final String mesg, final Throwable t) {
        LOGGER.error(mesg, t);
    }

    /******
     * Logs the error and creates the exception to throw.
     * 
     * @param mesg
     * @param t
     * @return MisaRaException
     */
    private MisaRaException newuTrafficException(final String mesg, final Throwable t) {
        error(mesg, t);
        return new MisaRaException(mesg);
    }

}
