/*
 * Sends the current share template type as sport_type, read when each instance is built.
 */
package com.ixbetia.eagle.net.request;

import unnamed.ShareTemplateHelper;

public class SportTypeRequest {
    public int sport_type = ShareTemplateHelper.getTemplateType();
}
