/*
 * Two SKU kinds, each with the string ReflectiveInvoker passes to queryMethod.
 */
package app.zaltero;

public enum SkuType {
    INAPP("inapp"),
    SUBS("subs");

    public final String value;

    SkuType(String value) {
        this.value = value;
    }
}
