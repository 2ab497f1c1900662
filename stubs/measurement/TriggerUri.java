// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

public class TriggerUri {
    public String uri;
    public int source;
    public long timestamp;
}
