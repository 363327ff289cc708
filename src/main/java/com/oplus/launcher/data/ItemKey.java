/*
 * Builds a display key and a semicolon-separated form from the same name parts.
 */
package com.oplus.launcher.data;

public final class ItemKey {
    public String baseName;
    public String key;
    public String packageName;
    public String shortName;
    public String suffix;
    public String variant;
    
    /**
     * key joins the non-null parts as baseName[variant][suffix]; for example baseName "Foo",
     * variant "bold" and no suffix give "Foo[bold]", and all nulls give an empty string.
     */
    public ItemKey(String shortName, String suffix, String packageName, String baseName, String variant) {
        this.key = null;
        this.shortName = null;
        this.suffix = null;
        this.packageName = null;
        this.baseName = null;
        this.variant = null;
        this.shortName = shortName;
        this.suffix = suffix;
        this.packageName = packageName;
        this.baseName = baseName;
        this.variant = variant;
        StringBuffer stringBuffer = new StringBuffer();
        if (this.baseName != null)
            stringBuffer.append(this.baseName);
        if (this.variant != null)
            stringBuffer.append("[").append(this.variant).append("]");
        if (this.suffix != null)
            stringBuffer.append("[").append(this.suffix).append("]");
        this.key = stringBuffer.toString();
    }
	
    /**
     * Writes baseName;variant;suffix;shortName;packageName; and drops the suffix segment when it
     * is null, while other null parts are written as "null" by StringBuffer. For example "Foo",
     * "bold", no suffix, "f" and "p" give "Foo;bold;f;p;".
     */
    public final String serialize() {
        StringBuffer stringBuffer = new StringBuffer();
        if (this.baseName != null)
            stringBuffer.append(this.baseName);
        stringBuffer.append(";");
        stringBuffer.append(variant);
        if(this.suffix != null)
            stringBuffer.append(";" ).append(suffix);
        stringBuffer.append(";").append(shortName);
        stringBuffer.append(";").append(packageName).append(";");
        return stringBuffer.toString();
    }
    
    @Override
    public final String toString() {
        return key;
    }
}
