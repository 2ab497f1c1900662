// Stand-in for a Google measurement SDK internal (not the real SDK): only the members SwitchTask uses.
package measurement;

public class ScreenInfo {
    public long id;
    public String name;
    public String className;
}
