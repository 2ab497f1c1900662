package app.experiment;

/**
 * One parameter of an experiment: t, k and v of its JSON item.
 */
public final class ExperimentParam {
    public String type;
    public String key;
    public String value;

    @Override
    public String toString() {
        return "{t=" + type + ", k=" + key + ", v=" + value + "}";
    }
}
