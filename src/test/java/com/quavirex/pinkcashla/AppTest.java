/*
 * Drives the home and invite screens in Robolectric against a Backend that each test starts fresh.
 * Tests sign in by writing credentials into the app's session preferences before an activity is
 * built. Queued results and delayed work run only when the test idles the main looper, so helpers
 * either poll a condition with waitFor or advance simulated time with idle and settle. Views are
 * found by their visible text, and each screen or link they start is read back through started,
 * which consumes it.
 */
package com.quavirex.pinkcashla;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.util.SessionManager;
import backend.Backend;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AdOptionsView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Preset in startBackend under "telegrame" and "video", so the drawer and video buttons have
     * known targets to compare against.
     */
    private static final String LINK = "https://t.me/group";
    private static final String VIDEO = "https://video.example/how-to-work";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // A new Backend per test rereads its accounts and binds a free port, so points changed by
        // one test never carry into the next. Its constructor also sets the "backend" property,
        // which every Constants instance created afterwards reads.
        backend = new Backend();
        preferences().putString("telegrame", LINK).putString("video", VIDEO).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static SharedPreferences.Editor preferences() {
        // Edits the same "session" file that the app's SessionManager reads, inside the
        // Robolectric application.
        return new SessionManager(RuntimeEnvironment.getApplication()).getPreferences().edit();
    }

    private static void signIn(String email, String password) {
        // commit writes before it returns, so the credentials are in place before the activity is
        // created.
        preferences().putString("email", email).putString("password", password).commit();
    }

    /**
     * Polls for at most 400 rounds of 25 ms, about ten real seconds. Each round sleeps so the HTTP
     * exchange can progress, then idles the main looper so queued results run. The final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Also used by Start. Returns once the screen's progressDialog is no longer showing.
     */
    static Home_Menu open(String email, String password) throws InterruptedException {
        signIn(email, password);
        Home_Menu home = Robolectric.buildActivity(Home_Menu.class).setup().get();
        waitFor(() -> !home.progressDialog.isShowing());
        return home;
    }

    private static Home_Menu alice() throws InterruptedException {
        return open("alice@example.com", "alice123");
    }

    /**
     * Moves the main looper's clock ahead and runs every delayed task that falls due, without real
     * waiting.
     */
    private static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Twenty steps of 50 ms give the drawer one simulated second. computeScroll is called by hand
     * because no frames are drawn here, and DrawerLayout advances its open or close animation only
     * from that call.
     */
    private static void settle(Home_Menu home) {
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            home.drawerLayout.computeScroll();
        }
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any label that contains the text, ignoring case. Requiring
        // exactly one match keeps a click off the wrong view, and a failure reports the searched
        // text.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    /** The screen class or the link that the activity started last. */
    private static String started(Activity activity) {
        // Removes the intent from the queue of started activities, so successive calls read
        // successive starts. An explicit intent gives its class name and a link intent gives its
        // data string. If nothing was started, the intent is null and this throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The dialog delivers the button listener through a message on the main looper, so without
        // this idle the listener would not have run yet.
        shadowOf(getMainLooper()).idle();
    }

    private static void assertRatingDialogShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        // Dismissing the dialog stops a later check from passing on this same dialog while it is
        // still showing.
        dialog.dismiss();
    }

    @Test
    public void homeShowsTheProfileAndOffersTheDueCheckIn() throws Exception {
        Home_Menu home = alice();
        assertEquals("Alice", text(home.nameText));
        assertEquals("alice@example.com", text(home.emailText));
        assertEquals("Alice", text(home.navHeaderName));
        assertEquals("alice@example.com", text(home.navHeaderEmail));
        assertEquals("1500", text(home.coinText));
        assertEquals("0.00", text(home.usdText));
        assertEquals(1500, home.pointsAmount, 0);
        // The check-in label is expected only after five simulated seconds.
        idle(5);
        assertEquals("Checkin Now", text(home.hourlyText));
    }

    @Test
    public void wrongPasswordFillsNothing() throws Exception {
        Home_Menu home = open("alice@example.com", "wrong");
        // The backend answers a wrong password with an error and no profile fields, so the labels
        // stay empty.
        assertEquals("", text(home.nameText));
        assertEquals("", text(home.coinText));
    }

    @Test
    public void blockedAccountShowsTheBlockDialog() throws Exception {
        Home_Menu home = open("carol@example.com", "carol123");
        // Carol's account is expected to raise this dialog on load. The title is compared together
        // with its leading space.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" Block !", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void hourlyCheckInClaimsAfterTheVideoAndIsThenNoLongerDue() throws Exception {
        Home_Menu home = alice();
        // Lets the rewarded video's posted load and the check-in label run before the click.
        idle(5);
        home.hourlyButton.performClick();
        assertEquals("Checking Successful", ShadowToast.getTextOfLatestToast());
        idle(10);
        // The claim adds 20 points, so 1500 + 20 = 1520. The backend then stamps checked_in with
        // the current time, which makes no check-in due for the next hour.
        waitFor(() -> text(home.coinText).equals("1520"));
        idle(6);
        // With no check-in due, the screen is expected to show Preparing Now and to make the
        // button unclickable.
        assertEquals("Preparing Now", text(home.hourlyText));
        assertFalse(home.hourlyButton.isClickable());
    }

    @Test
    public void closingTheVideoEarlyClaimsNothing() throws Exception {
        Home_Menu home = alice();
        idle(5);
        // With watchedToEnd false, show() reports only onRewardedVideoClosed and never
        // onRewardedVideoCompleted.
        home.rewardedVideoAd.watchedToEnd = false;
        home.hourlyButton.performClick();
        idle(10);
        // A second screen reads the profile again from the backend, so this checks the stored
        // points and not just the first screen's label.
        assertEquals("1500", text(alice().coinText));
    }

    @Test
    public void leavingHomeStopsWaitingForTheVideo() throws Exception {
        Home_Menu home = alice();
        home.isAdLoaded = false;
        home.onDestroy();
        // Clearing the label after onDestroy makes any later write visible during the next ten
        // simulated seconds.
        home.hourlyText.setText("");
        idle(10);
        assertEquals("", text(home.hourlyText));
    }

    @Test
    public void failedRequestsCloseTheLoadingDialog() throws Exception {
        Home_Menu home = alice();
        // With the server stopped, the convert request cannot connect. The final alice() then
        // loads a new screen against the stopped server, and its waitFor passes only if the failed
        // profile request also closes the loading dialog.
        backend.stop();
        home.coinView.performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> !home.progressDialog.isShowing());
        assertEquals("Unable to connect, try again", ShadowToast.getTextOfLatestToast());
        alice();
    }

    @Test
    public void hourlyButtonWithoutALoadedVideoToasts() throws Exception {
        Home_Menu home = alice();
        home.hourlyButton.performClick();
        // There is no idling between the clicks. A shown video clears its loaded flag and a reload
        // can arrive only through a posted task, so the second click finds no loaded video.
        home.hourlyButton.performClick();
        assertEquals("Unable to load this video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void convertTurnsPointsIntoBalanceAfterTheAdminNotice() throws Exception {
        // The text stored under save_convnotice is expected to be the confirmation dialog's
        // message.
        preferences().putString("save_convnotice", "1000 points make 1.00").commit();
        Home_Menu home = alice();
        home.coinView.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("1000 points make 1.00", shadowOf(dialog).getMessage().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        // 1500 points at 1000 per unit add 1.50 to a balance of 0.00, and the points reset to 0.
        waitFor(() -> text(home.usdText).equals("1.50"));
        assertEquals("0", text(home.coinText));
    }

    @Test
    public void convertUnder1000PointsToastsAndSendsNothing() throws Exception {
        Home_Menu home = open("bob@example.com", "bob123");
        home.coinView.performClick();
        assertEquals("You Need At last 1000 Point For Convert", ShadowToast.getTextOfLatestToast());
        // The latest AlertDialog is still the loading dialog from start-up, so no confirmation
        // dialog opened and no request was sent.
        assertSame(home.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void drawerOpensAndItsItemsOpenLinksAndScreens() throws Exception {
        Home_Menu home = alice();
        home.menuButton.performClick();
        settle(home);
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        Object[][] items = {{R.id.contactus, LINK}, {R.id.telegramgroupid, LINK}, {R.id.howtoworkid, VIDEO},
                {R.id.redeemid, Withdrow.class.getName()}, {R.id.invite, Invite_Activity.class.getName()}};
        for (Object[] item : items) {
            // started() consumes each intent, so every assertion sees only the start caused by its
            // own item.
            home.navigationView.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(item[1], started(home));
        }
        settle(home);
        // Running the items is expected to close the drawer once its animation settles.
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
    }

    @Test
    public void rateDialogOpensFromButtonsDrawerAndExitDialog() throws Exception {
        Home_Menu home = alice();
        click(home, "Rating");
        assertRatingDialogShown();
        click(home, "Rate Us");
        assertRatingDialogShown();
        home.navigationView.getMenu().performIdentifierAction(R.id.rateus, 0);
        assertRatingDialogShown();
        home.onBackPressed();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertRatingDialogShown();
    }

    @Test
    public void backAsksAndOkFinishes() throws Exception {
        Home_Menu home = alice();
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" Exit !", shadowOf(dialog).getTitle().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        Home_Menu home = alice();
        // Each pair gives a button label and the simple name of the activity it starts; some
        // screens are reached from two buttons.
        String[][] buttons = {{"Math Quiz", "Math_Quiz"}, {"Spin Task", "Spin_Task"}, {"Lucky Spin", "Spin_Task"},
                {"Redeem", "Withdrow"}, {"Payment", "Withdrow"}, {"Top List", "Top_Quizer"}, {"About", "About"},
                {"Addition", "Addition_Math"}, {"Math Home", "Addition_Math"}, {"Refer", "Invite_Activity"},
                {"Leaderboard", "Leader_Board"}, {"Scratch", "Scratch"}, {"News", "Updrate_News"},
                {"Videos", "Youtubevideo"}, {"Video List", "Youtube_video"}};
        for (String[] button : buttons) {
            click(home, button[0]);
            assertEquals("com.quavirex.pinkcashla." + button[1], started(home));
        }
    }

    @Test
    public void videoButtonsOpenTheVideoLink() throws Exception {
        Home_Menu home = alice();
        click(home, "Watch");
        // Both buttons open the link saved under the "video" preference, not SessionManager's
        // default.
        assertEquals(VIDEO, started(home));
        click(home, "Tutorial");
        assertEquals(VIDEO, started(home));
    }

    @Test
    public void loadedNativeAdFillsItsContainer() throws Exception {
        Home_Menu home = alice();
        // The native ad's layout must be the container's first child, with the advertiser name as
        // its title and an AdOptionsView in the ad choices slot.
        assertSame(home.adView, ((ViewGroup) home.findViewById(R.id.native_ad_container)).getChildAt(0));
        assertEquals(home.nativeAd.getAdvertiserName(), text(home.findViewById(R.id.native_ad_title)));
        assertTrue(((ViewGroup) home.findViewById(R.id.ad_choices_container)).getChildAt(0) instanceof AdOptionsView);
    }

    @Test
    public void inviteShowsReferralDataSharesAndGoesBack() throws Exception {
        signIn("alice@example.com", "alice123");
        Invite_Activity invite = Robolectric.buildActivity(Invite_Activity.class).setup().get();
        // Polls until the referral code appears; the other labels are then read without waiting.
        waitFor(() -> text(invite.codeText).equals("ALICE15"));
        assertEquals("Refer Earning : 40", text(invite.earnText));
        assertEquals("Refer Join : 2", text(invite.joinText));
        assertEquals("1500", text(invite.coinText));
        assertEquals("0.00", text(invite.usdText));
        click(invite, "Share");
        // Share starts a chooser, and the send intent it wraps is held in the chooser's
        // EXTRA_INTENT extra.
        Intent send = shadowOf(invite).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.quavirex.pinkcashla", send.getStringExtra(Intent.EXTRA_TEXT));
        click(invite, "Back");
        assertTrue(invite.isFinishing());
    }
}
