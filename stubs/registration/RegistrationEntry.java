// Stand-in for a library internal of the merged class app.video.ShareIntentBuilder (Firebase
// components / installations, Glide engine, Dagger-style provider graph). No job of the app reaches
// that role; only the members it names are here.
package registration;

public final class RegistrationEntry {
    public final String id;
    public final RegistrationStatus registrationStatus;
    public final String token;
    public final String secondaryToken;
    public final Long expiresInSecs;
    public final Long tokenCreationEpochInSecs;
    public final String extra;

    public RegistrationEntry(String id, RegistrationStatus registrationStatus, String token, String secondaryToken,
                             Long expiresInSecs, Long tokenCreationEpochInSecs, String extra) {
        this.id = id;
        this.registrationStatus = registrationStatus;
        this.token = token;
        this.secondaryToken = secondaryToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.extra = extra;
    }
}
