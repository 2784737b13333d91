/*
 * A named property of one resource, together with the ordered set of properties it depends on. The
 * constructor is package-private, so instances come from this package, for example through
 * AnlyModelResource.addProperty. Equality uses the parent and the property type, so the dependency
 * set never holds two entries for the same property of the same resource.
 */
package com.huawei.nce.analyzer.inv.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class AnlyModelProperty {
    private AnlyModelResource parent;

    private String propType;

    private Set<AnlyModelProperty> dependProps;

    AnlyModelProperty(AnlyModelResource parent, String propType) {
        this.parent = parent;
        this.propType = propType;
        // LinkedHashSet keeps dependencies in the order they were added and drops repeats by
        // equals.
        this.dependProps = new LinkedHashSet<>();
    }

    void addDependProperty(AnlyModelProperty prop) {
        dependProps.add(prop);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // Renders as {owner.resType.propType}.
        sb.append(parent.getResType().getOwner()).append('.').append(parent.getResType().getResType()).
                append('.').
                append(propType).append('}');
        return sb.toString();
    }

    public AnlyModelResource getParent() {
        return parent;
    }

    public String getPropType() {
        return propType;
    }

    public Set<AnlyModelProperty> getDependProps() {
        // Returns the live set, not a copy.
        return dependProps;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AnlyModelProperty)) return false;
        final AnlyModelProperty other = (AnlyModelProperty) o;
        if (!other.canEqual(this)) return false;
        final Object thisParent = this.getParent();
        final Object otherParent = other.getParent();
        if (thisParent == null ? otherParent != null : !thisParent.equals(otherParent)) return false;
        final Object thisPropType = this.getPropType();
        final Object otherPropType = other.getPropType();
        if (thisPropType == null ? otherPropType != null : !thisPropType.equals(otherPropType)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof AnlyModelProperty;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object thisParent = this.getParent();
        // The parent hashes by its appName and resType only, so hashing does not recurse back into
        // properties.
        result = result * PRIME + (thisParent == null ? 43 : thisParent.hashCode());
        final Object thisPropType = this.getPropType();
        result = result * PRIME + (thisPropType == null ? 43 : thisPropType.hashCode());
        return result;
    }
}
