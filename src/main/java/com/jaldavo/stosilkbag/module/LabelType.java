/*
 * Pairs a type name with a type code, and the only constructor requires both.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class LabelType implements Serializable {

    private String typeCode;
    private String typeName;

    /**
     * Takes the name first and the code second, the reverse of the field order, so swapped
     * arguments still compile without error.
     */
    public LabelType(String typeName, String typeCode) {
        this.typeName = typeName;
        this.typeCode = typeCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
