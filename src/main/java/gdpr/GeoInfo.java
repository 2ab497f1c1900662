/*
 * A mutable pair of country and city strings with no behavior.
 */
package gdpr;

public final class GeoInfo {

    public String country;

    public String city;
}
