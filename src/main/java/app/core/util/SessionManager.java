/*
 * Wraps the private SharedPreferences file "session". The getters return an empty string for a
 * missing key, except the video link, which falls back to a YouTube address. getPreferences
 * exposes the same file so callers can edit it directly.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's session and the settings the app keeps, in one SharedPreferences file. */
public class SessionManager {
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getVideoUrl() {
        return preferences.getString("video", "https://www.youtube.com/");
    }

    public String getLocation() {
        return preferences.getString("location", "");
    }
}
