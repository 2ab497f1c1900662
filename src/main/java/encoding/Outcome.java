package encoding;

/**
 * What an app.error.Factory builds from a method name, type code and parameter map.
 */
public class Outcome {
}
