package app.core.util;

/** Backend addresses and ad placements. The backend's base address comes from the system property "backend". */
public class Constants {
    private final String backend = System.getProperty("backend", "http://localhost:8080");
    public String profileUrl = backend + "/profile";
    public String withdrawUrl = backend + "/withdraw";
    public String rewardedPlacementId = "rewarded_video";
    public String nativePlacementId = "native_banner";
    public String fcmToken = "";
}
