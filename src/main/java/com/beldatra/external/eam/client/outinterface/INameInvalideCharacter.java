/*
 * Returns the characters not allowed in names for an object class ID and type ID.
 */
package com.beldatra.external.eam.client.outinterface;

public interface INameInvalideCharacter {
    
    char[] getUnSupportedCharacter(int objClassID, int objTypeID);

}
