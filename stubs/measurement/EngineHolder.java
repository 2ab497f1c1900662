// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

public class EngineHolder {
    public MeasurementEngine engine;
}
