/*
 * Holds the single shared RemoteConfig, created when this class loads.
 */
package remoteconfig;

public abstract class RemoteConfigHolder
{
    public static final RemoteConfig instance = new RemoteConfig();
}
