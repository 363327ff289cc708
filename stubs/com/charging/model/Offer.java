// Stand-in for the charging SDK's offer model (com.charging.model): one offer of the offer feed.
package com.charging.model;

/**
 * An offer: id, name, package, click url, type (6 and 8 are tracked links) and source.
 */
public class Offer {
    public Object id;
    public Object name;
    public String packageName;
    public Object url;
    public int type;
    public String source;
}
