package com.huawei.nce.collector.filter.modeltransfer.util;

/**
 * Constants used in the modeltransfer.*
 *
 */
@SuppressWarnings({"AbbreviationAsWordInName", "HideUtilityClassConstructor"})
public final class ModelTransferConstants {
    /**
     * The parameter which is used to configure in the xml file and it's value is the xml file name
     */
    public static final String PARAM_FILENAME_KEY = "fileName";

    // File name that pairs with PARAM_FILENAME_KEY, which names the parameter whose value is the
    // xml file name.
    public static final String DEFAULT_FILENAME = "interceptor.xml";

    // Parameter naming the message field whose value selects the controller.
    // DEFAULT_MESSAGE_NAME_KEY is the usual field.
    public static final String PARAM_MESSAGE_NAME_KEY = "messageKey";

    /**
     * The MessageTransferRulesStore has map which the value is a ModelTransferController , the key is the controller
     * name. In runtime process, the message model transfer interceptor will get the controller with the a name whose
     * value is the message's message field value with the param name as this DEFAULT_MESSAGE_NAME_KEY.
     *
     * The default controller name is the sensor-path, we get it from any message that contains 'sensor-path' field.
     */
    public static final String DEFAULT_MESSAGE_NAME_KEY = "sensor-path";

    /**
     * Message Retain fields configuration in the model transfer XML file
     *
     * <pre>
     * {@code
     *      RULES_LOAD_PARSER_HASH_MAP.put(RETAIN, new RetainRulesLoader());
     * }
     * </pre>
     */
    public static final String RETAIN = "retain-fields";

    /**
     * Message Filter rules configuration in the model transfer XML file, the filter rules includes:
     * <p>
     * <li>repace: Replace one field with another
     * <li>over: if a field's value over a threshold, it will be replaced with an new field
     * <li>less: if a file's value less a threshold, it will be replaced with an new field
     * <li>match: if a filed's value match a regression, it will be replace with an new filed
     *
     */
    public static final String FILTER = "filters";

    /**
     * Message Arithmetic rules, the message arithmetic rules includes:
     * <p>
     * <li>plus
     * <li>minus
     * <li>times
     * <li>divide
     *
     */
    public static final String ARITHMETIC = "operations";

    /**
     * Message Output format: csv and json
     */
    public static final String OUTPUT = "output";

    /**
     * Messages deal with the attribute keys: name type and value as below
     *
     * <p>
     * For the input field
     * <blockquote>
     * &lt;field name="cpu" /&gt;
     *     </blockquote>
     *
     * <p>
     * For the output field
     * <blockquote>
     * &lt;field value="cpu" /&gt;
     *     </blockquote>
     */
    public static final String ATTRIBUTE_KEY_NAME = "name";

    // Attribute holding a filter action, one of the *_ACTION values below.
    public static final String ATTRIBUTE_KEY_TYPE = "type";

    // Attribute holding the expression a match filter tests against.
    public static final String ATTRIBUTE_KEY_PATTERN = "pattern";

    public static final String ATTRIBUTE_KEY_VALUE = "value";

    /**
     * These values is the {@link ModelTransferConstants#ATTRIBUTE_KEY_TYPE} values key
     */
    public static final String REPLACE_ACTION = "replace";

    // Each action string must equal the type attribute text in the xml exactly, since the match is
    // case-sensitive.
    public static final String OVER_ACTION = "over";

    public static final String LESS_ACTION = "less";

    public static final String MATCH_ACTION = "match";

    /**
     * The value is used when the field configured in the xml not include in a Message.
     */
    public static final String RETAIN_DEFAULT_VALUE = "";

    /**
     * The default StringBuilder initial capacity, used in the {@linkplain com.huawei.nce.collector.filter
     * .modeltransfer.outputformat.OutputFormatProvider}
     */
    public static final int DEFAULT_OUTPUT_BUILDER_CAPACITY = 128;

    /**
     * These value used in {@linkplain com.huawei.nce.collector.filter.modeltransfer.rulesload.ArithmeticRulesLoader}
     */
    public static final String FIELD_PARAM = "field";

    // Same text as ATTRIBUTE_KEY_VALUE, but a separate constant, so changing one leaves the other
    // as it is.
    public static final String VALUE_PARAM = "value";

    // Operation names that appear under the ARITHMETIC section of the xml.
    public static final String PLUS = "plus";

    public static final String MINUS = "minus";

    public static final String TIMES = "times";

    public static final String DIVIDE = "divide";

    // Separator for list-valued entries, such as comma-separated field names.
    public static final char ELEMENT_SPLIT = ',';

    // Format names accepted under the OUTPUT section.
    public static final String JSON_OUTPUT = "json";

    public static final String CSV_OUTPUT = "csv";

    /**
     * The initial number of decimal places on the float type message field.
     */
    public static final int DEFAULT_DECIMAL_PLACES = 2;

    /**
     * Middleware parameter keys in the plugin modeltransfer.xml:
     * <p>
     * ${sourceIP}
     * <p>
     * ${timestamp}
     */
    public static final String PARAM_SOURCE_IP_KEY = "sourceIP";

    // Placeholder names, written as ${sourceIP} and ${timestamp}, that are filled per message.
    public static final String PARAM_TIMESTAMP_KEY = "timestamp";

    // Holds only constants and is never instantiated.
    private ModelTransferConstants() {}
}
