package geostate;

/**
 * State of the geo request: the callback told when a geo answer has been stored, and whether the
 * one retry on failure has been used.
 */
public final class GeoRequestState {
    public static com.explorestack.protobuf.openrtb.a_2 listener;
    public static boolean retried;

    private GeoRequestState() {
    }
}
