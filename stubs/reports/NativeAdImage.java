// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package reports;

public final class NativeAdImage {
    public final String identifier;
    public final String version;
    public final String displayVersion;
    public final String organization;
    public final String installationUuid;
    public final String developmentPlatform;

    public NativeAdImage(String identifier, String version, String displayVersion, String organization,
                         String installationUuid, String developmentPlatform) {
        this.identifier = identifier;
        this.version = version;
        this.displayVersion = displayVersion;
        this.organization = organization;
        this.installationUuid = installationUuid;
        this.developmentPlatform = developmentPlatform;
    }
}
