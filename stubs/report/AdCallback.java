// Stand-in for Crashlytics' report OperatingSystem (DispatchHolder kinds 19/20).
package report;

public class AdCallback {
    public final Integer platform;
    public final String version;
    public final String buildVersion;
    public final Boolean jailbroken;

    /**
     * Accepts null fields; Crashlytics' builder throws when one is unset.
     */
    public AdCallback(Integer platform, String version, String buildVersion, Boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
