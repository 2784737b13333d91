/*
 * Declares a single getter that supplies a name filter string.
 */
package com.beldatra.external.eam.client.resource;

public interface EamConfigManagerIf {
	public abstract String getNeNameFilter();

}
