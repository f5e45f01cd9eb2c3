/* Stand-in for the POI SDK's coloured text (no registry serves it): text, its colour, and coloured parts. */
package com.sdk.poibase.model;

import java.util.List;

public class ContentAndColor {
    public String content;
    public String contentColor;
    public List<Attribute> contentattribute;

    public static class Attribute {
        public String color;
    }
}
