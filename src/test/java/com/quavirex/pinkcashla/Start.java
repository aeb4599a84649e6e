package com.quavirex.pinkcashla;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app in Robolectric against the backend stand-in for the account given as -Demail and -Dpassword,
 * signed in as the missing sign-in screen would, and prints what the home screen shows once the profile has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        Home_Menu home = AppTest.open(System.getProperty("email", ""), System.getProperty("password", ""));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("\nName: " + home.nameText.getText() + "\nEmail: " + home.emailText.getText()
                + "\nPoints: " + home.coinText.getText() + "\nBalance: " + home.usdText.getText()
                + "\nCheck-in: " + home.hourlyText.getText() + "\n");
        backend.stop();
    }
}
