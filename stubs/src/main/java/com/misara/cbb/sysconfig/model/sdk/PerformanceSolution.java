/*
 * Stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code): a performance solution
 * and its resource specifications, read from a model XML file by init().
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.util.ArrayList;
import java.util.List;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PerformanceSolution {
    protected int ID;
    protected String Name;
    protected String PublishVersion;
    protected String CustomizedVersion;
    protected String Description;
    protected String Provider;
    protected int Type;
    protected String Dependencies;
    protected List<ResourceSpecification> ResSpecifications = new ArrayList<>();

    public int getID() {
        return ID;
    }

    public void setID(int iD) {
        this.ID = iD;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getPublishVersion() {
        return PublishVersion;
    }

    public void setPublishVersion(String publishVersion) {
        this.PublishVersion = publishVersion;
    }

    public String getCustomizedVersion() {
        return CustomizedVersion;
    }

    public void setCustomizedVersion(String customizedVersion) {
        this.CustomizedVersion = customizedVersion;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getProvider() {
        return Provider;
    }

    public void setProvider(String provider) {
        this.Provider = provider;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        this.Type = type;
    }

    public String getDependencies() {
        return Dependencies;
    }

    public void setDependencies(String dependencies) {
        this.Dependencies = dependencies;
    }

    public List<ResourceSpecification> getResSpecifications() {
        return ResSpecifications;
    }

    public void setResSpecifications(List<ResourceSpecification> resSpecifications) {
        this.ResSpecifications = resSpecifications;
    }

    /**
     * Reads the solution from a model XML file: the root Model holds Solution (ID, Name,
     * PublishVersion, CustomizedVersion, Description, Provider, Type, Dependencies) and the
     * ResourceSpecification elements, each with its PropertySpecification/Property and
     * IndicatorSpecification/Indicator children (the element names are the field names; a
     * property's type is DataType).
     *
     * @param modelFile path of the model file
     */
    public void init(String modelFile) {
        Element root = ModelXml.parse(modelFile);
        Element solution = ModelXml.child(root, "Solution");
        if (solution == null) {
            throw new IllegalArgumentException("no Solution in model file " + modelFile);
        }
        ID = ModelXml.intOf(solution, "ID");
        Name = ModelXml.textOf(solution, "Name");
        PublishVersion = ModelXml.textOf(solution, "PublishVersion");
        CustomizedVersion = ModelXml.textOf(solution, "CustomizedVersion");
        Description = ModelXml.textOf(solution, "Description");
        Provider = ModelXml.textOf(solution, "Provider");
        Type = ModelXml.intOf(solution, "Type");
        Dependencies = ModelXml.textOf(solution, "Dependencies");
        ResSpecifications = new ArrayList<>();
        NodeList specs = root.getElementsByTagName("ResourceSpecification");
        for (int i = 0; i < specs.getLength(); i++) {
            ResSpecifications.add(ModelXml.resourceSpecification((Element) specs.item(i)));
        }
    }
}
