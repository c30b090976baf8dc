/*
 * Sends the current share template type as primary_sport, read when each instance is constructed.
 */
package com.ixbetia.eagle.net.request;

import unnamed.ShareTemplateHelper;

public class SeasonRequest {
    public int primary_sport = ShareTemplateHelper.getTemplateType();
}
