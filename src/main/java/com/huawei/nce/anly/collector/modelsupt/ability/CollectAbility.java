/*
 * Builds and holds the mapping schema used by each collection mode, and each enum constant keeps
 * its own mutable MappingSchema, shared process-wide. initSchemaConfig parses each schema XML
 * against a bundled XSD and converts it through transMappingSchema and transSchemas. For every
 * schema it then loads the inventory models from the message-adapter file whose path is looked up
 * by adapter name. Files that parse are merged into one schema, after which isReady turns true.
 * The two update methods must run after initialization, since they only edit inventory models
 * already present and return early when no schema exists.
 */
package com.huawei.nce.anly.collector.modelsupt.ability;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.common.CollectException;
import com.huawei.nce.anly.collector.modelsupt.model.ColType;
import com.huawei.nce.anly.collector.modelsupt.model.DevCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.collector.modelsupt.model.Schema;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.impl.MsgAdapterImpl;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.DevModel;
import com.huawei.nce.anly.collector.modelsupt.msgadapter.model.InvModel;
import com.huawei.nce.anly.collector.modelsupt.schema.SchemaParser;
import com.huawei.nce.anly.collector.modelsupt.schema.model.Mappingschema;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBException;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.Validate;
import org.eclipse.jetty.util.StringUtil;
import org.springframework.util.ObjectUtils;

public enum CollectAbility {
  /**
   * Full volume collection capability
   */
  FULL_COLLECT_ABILITY(true),
  /**
   * API collection capability
   */
  API_COLLECT_ABILITY(false);

  private static final Logger LOGGER = OssLogFactory.getLogger(CollectAbility.class);

  private static final String XSD_ROOT = "META-INF/xsds";

  private static final String SCHEMA_XSD = "schemaXml-1.0.xsd";

  private static final String DEVMODEL2MSG_XSD = "dev-model2msg-1.0.xsd";

  private final String collectType;

  private boolean isFullCollect;

  private MappingSchema mappingSchema;

  /**
   * collectType is used only to label the start and finish log lines of initSchemaConfig.
   */
  CollectAbility(boolean isFullCollect) {
    this.isFullCollect = isFullCollect;
    this.collectType = isFullCollect ? "FullCollect" : "ApiCollect";
  }

  /**
   * Turns true once at least one schema file has been parsed and stored; nothing in this enum
   * resets it.
   */
  public boolean isReady() {
    return null != getMappingSchema();
  }

  /**
   * ObjectUtils.isEmpty treats null as empty, so the first stored schema becomes the base and each
   * later file appends its schemas to that object's list, while the coltype stays that of the
   * first file. For example, files with 2 and 3 schemas give one MappingSchema holding 5, and that
   * list must be modifiable.
   */
  private void setMappingSchema(MappingSchema schema) {
    if (ObjectUtils.isEmpty(mappingSchema)) {
      this.mappingSchema = schema;
    } else {
      this.mappingSchema.getSchemas().addAll(schema.getSchemas());
    }
  }

  public void initSchemaConfig(List<String> schemaFilePaths, Map<String, String> mibMagName2Path) {
    LOGGER.warn("start {} parseConfig", collectType);
    for (String schemaXmlPath : schemaFilePaths) {
      try {
        // The same XSD under META-INF/xsds validates every schema file, joined with the platform's
        // file separator.
        String schemaXsdPath = XSD_ROOT + File.separator + SCHEMA_XSD;
        Mappingschema xmlSchema = SchemaParser.parseMappingSchema(schemaXmlPath, schemaXsdPath);
        if (ObjectUtils.isEmpty(xmlSchema) || CollectionUtils.isEmpty(xmlSchema.getSchemas())) {
          LOGGER.error("Failed to parse {} modelmapping cfg, result is null", schemaXmlPath);
          // continue skips only the current file, as a JAXBException does.
          continue;
        }

        // transMappingSchema reports failure with an empty MappingSchema rather than null, which
        // the following check catches through its empty schema list.
        MappingSchema abilitySchema = transMappingSchema(xmlSchema, mibMagName2Path);
        if (ObjectUtils.isEmpty(abilitySchema) || CollectionUtils
            .isEmpty(abilitySchema.getSchemas())) {
          LOGGER.error("Failed to parse {} modelmapping cfg, result is null", schemaXmlPath);
          continue;
        }
        LOGGER.info("Parsing {} modelmapping cfg success", schemaXmlPath);
        setMappingSchema(abilitySchema);
      } catch (JAXBException e) {
        LOGGER.error("Failed to parse modelmapping cfg: ", e);
      }
    }
    LOGGER.warn("finish {} parseConfig", collectType);
  }

  /**
   * Only the first element of getSchemas() is read, and its schema children become the ability
   * schemas; the caller has already ensured that list is non-empty, so get(0) finds an element.
   */
  private MappingSchema transMappingSchema(Mappingschema totalSchema,
      Map<String, String> mibMagName2Path) {
    ColType colType = transColType(totalSchema.getColtype());
    if (ObjectUtils.isEmpty(colType)) {
      return new MappingSchema();
    }

    List<Schema> abilitySchemas =
        transSchemas(totalSchema.getSchemas().get(0).getSchema(), mibMagName2Path);
    if (CollectionUtils.isEmpty(abilitySchemas)) {
      return new MappingSchema();
    }

    MappingSchema abilitySchema = new MappingSchema();
    abilitySchema.setColtype(colType);
    abilitySchema.setSchemas(abilitySchemas);

    return abilitySchema;
  }

  /**
   * An empty or unknown coltype name raises IllegalArgumentException, which is logged and turned
   * into null so that the whole file is skipped.
   */
  private ColType transColType(String xmlColType) {
    try {
      Validate.notEmpty(xmlColType);
      return ColType.valueOf(xmlColType);
    } catch (IllegalArgumentException e) {
      LOGGER.error("Failed to parse schemaXml coltype exception {}", e);
      return null;
    }
  }

  /**
   * Schemas whose adapter name has no entry, or an empty path, in mibMagName2Path are dropped, so
   * three schemas with one unmapped give two. A schema whose adapter file yields no models is
   * still kept, with an empty model list.
   */
  private List<Schema> transSchemas(
      List<com.huawei.nce.anly.collector.modelsupt.schema.model.Schema> xmlSchemaXmls,
      Map<String, String> mibMagName2Path) {
    List<Schema> abilitySchemas = new ArrayList<>(xmlSchemaXmls.size());
    for (com.huawei.nce.anly.collector.modelsupt.schema.model.Schema xmlSchemaXml :
        xmlSchemaXmls) {
      String msgAdapterName = xmlSchemaXml.getMsgAdapter();
      String mibMsgFilePath = mibMagName2Path.get(msgAdapterName);
      if (StringUtil.isEmpty(mibMsgFilePath)) {
        LOGGER.error("mib-msg file {} is not exists.", msgAdapterName);
        continue;
      }

      List<InvCollectModel> invCollectModelList = getInvModelsByMsgAdapter(msgAdapterName,
          mibMsgFilePath);
      Schema schema = new Schema();
      schema.setName(xmlSchemaXml.getName());
      schema.setTarget(xmlSchemaXml.getScope().getTarget());
      schema.setInvCollectModelList(invCollectModelList);

      abilitySchemas.add(schema);
    }

    return abilitySchemas;
  }

  /**
   * Creates a new MsgAdapterImpl on each call; an unreadable or empty adapter gives an empty list
   * rather than null.
   */
  private static List<InvCollectModel> getInvModelsByMsgAdapter(String msgAdapterName,
      String msgAdptPath) {
    List<InvCollectModel> invCollectModelList = new ArrayList<>();

    String xsdFilePath = XSD_ROOT + File.separator + DEVMODEL2MSG_XSD;
    List<InvModel> invModels = new MsgAdapterImpl().loadInvModelList(msgAdptPath, xsdFilePath);
    if (CollectionUtils.isEmpty(invModels)) {
      LOGGER.error("Failed to parse msgAdapter, cannot read msgAdapter.");
      return invCollectModelList;
    }
    LOGGER.info("msgAdapter {} loadInvColModelList success! invColModel size:{}", msgAdapterName,
        invModels.size());

    for (InvModel invModel : invModels) {
      InvCollectModel invCollectModel = new InvCollectModel();

      //invCollectModel base properties
      String invModelName = invModel.getName();
      invCollectModel.setName(invModelName);

      //devCollectModelList properties
      List<DevModel> devModelList = invModel.getDevModelList();
      List<DevCollectModel> devCollectModels = new ArrayList<>();
      // An inventory model without device models still gets an empty, non-null list, and a warning
      // is logged.
      if (devModelList != null) {
        for (DevModel devModel : devModelList) {
          DevCollectModel devCollectModel = new DevCollectModel(devModel.getName(),
              devModel.getProperty(), devModel.getJoinField(), devModel.getAction());

          devCollectModels.add(devCollectModel);
        }
      } else {
        LOGGER.warn("msgAdapter: {}'s invModel: {}'s devModel is null!", msgAdapterName,
            invModelName);
      }
      invCollectModel.setDevCollectModelList(devCollectModels);

      invCollectModelList.add(invCollectModel);
    }

    return invCollectModelList;
  }

  /**
   * Updates are made in place on the models held by the stored schema; a model whose name has no
   * entry, or only an empty map, keeps its current ext ids.
   */
  public void updateAllInvColModelExtId(Map<String, Map<String, List<String>>> nativeKeyMap) {
    if (nativeKeyMap == null) {
      LOGGER.error("nativeKeyMap is null!");
      return;
    }

    if (mappingSchema == null) {
      LOGGER.error("mappingSchema is null!");
      return;
    }

    for (Schema schema : mappingSchema.getSchemas()) {
      // The device type is the second underscore-separated token of the schema name, so
      // "inv_olt_x" gives "olt"; a name without an underscore throws
      // ArrayIndexOutOfBoundsException.
      String deviceType = schema.getName().split("_")[1];
      for (InvCollectModel invCollectModel : schema.getInvCollectModelList()) {
        String invColModelName = invCollectModel.getName();
        Map<String, List<String>> extIdMap = nativeKeyMap.get(invColModelName);
        if (extIdMap == null || extIdMap.isEmpty()) {
          LOGGER.error("InvColModel: {} extIdMap is null, update failed.", invColModelName);
          continue;
        }

        // Only "Interface" models choose by device type, with "olt" devices taking the "olt" list
        // and all others the "others" list; every other model takes "all". A missing key sets a
        // null list.
        if (invColModelName.equals("Interface")) {
          if (deviceType.equals("olt")) {
            invCollectModel.setExtIdList(extIdMap.get("olt"));
          } else {
            invCollectModel.setExtIdList(extIdMap.get("others"));
          }
        } else {
          invCollectModel.setExtIdList(extIdMap.get("all"));
        }

        LOGGER.warn("InvColModel: {}, update nativeKeyMap success.", invColModelName);
      }
    }
  }

  //将所有的extensionAttr更新至mappingSchema中
  public void updateAllInvColModelProps(Map<String, List<String>> invColModelPropMap)
      throws CollectException {
    if (invColModelPropMap == null) {
      LOGGER.error("invColModelPropMap is null! update prop failed!");
      return;
    }

    if (mappingSchema == null) {
      LOGGER.error("mappingSchema is null! update prop failed");
      return;
    }

    for (Schema schema : mappingSchema.getSchemas()) {
      for (InvCollectModel invCollectModel : schema.getInvCollectModelList()) {
        String invColModelName = invCollectModel.getName();
        List<String> propList = invColModelPropMap.get(invColModelName);
        // A model's props are replaced only when the new list is non-empty; otherwise the previous
        // list stays and an error is logged.
        if (CollectionUtils.isNotEmpty(propList)) {
          invCollectModel.setPropNameList(propList);
          LOGGER.warn("InvColModel: {} update prop success.", invColModelName);
        } else {
          LOGGER.error("InvColModel: {} propList is null, update failed.", invColModelName);
        }
      }
    }
  }

  /**
   * Returns the stored object itself, not a copy, so changes made by callers alter this mode's
   * state; it is null until a file parses.
   */
  public MappingSchema getMappingSchema() {
    return mappingSchema;
  }

}
