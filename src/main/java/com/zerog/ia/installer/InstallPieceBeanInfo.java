/*
 * Gives InstallPiece its script property names, fetched once from its serializable list and cached
 * statically.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.SimpleScriptBeanInfo;

public class InstallPieceBeanInfo extends SimpleScriptBeanInfo {
    public static String[] scriptProperties;

    public String[] getScriptProperties() {
        if (scriptProperties == null)
            scriptProperties = InstallPiece.getSerializableProperties();
        return scriptProperties;
    }

}
