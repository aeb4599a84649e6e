/*
 * Home screen activity that fetches the signed-in user's profile from a server and shows their
 * name, email, point balance and currency balance, then routes taps and drawer items to other
 * screens. onCreate binds the views, shows a blocking progress dialog and calls loadProfile. The
 * profile response decides whether the check-in button is offered: when it is, waitForAd polls
 * every five seconds until the rewarded video has loaded. Watching that video to the end starts a
 * ten-second timer that calls submitClaim, and a successful submit calls loadProfile again so the
 * balances refresh. Point conversion also goes through submitClaim. The isAdLoaded flag is shared
 * between the ad listener and the polling timer.
 */
package com.quavirex.pinkcashla;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import app.core.util.Constants;
import app.core.util.HomeNativeAdListener;
import app.core.util.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.codemybrainsout.ratingdialog.RatingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the navigation listener so that onNavigationItemSelected receives taps from the
 * drawer once onCreate registers this activity on navigationView.
 */
public class Home_Menu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Shown in onCreate and again when a conversion is confirmed. It is dismissed by every profile
     * or claim response, whether it succeeds or fails, and also by hourlyceking.
     */
    public ProgressDialog progressDialog;

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ImageView menuButton;

    public TextView nameText, emailText, usdText, coinText;
    public TextView navHeaderName, navHeaderEmail;

    public SessionManager session;
    public Constants constants;

    public TextView hourlyText;
    public ImageView hourlyButton;
    /**
     * Parsed from the "poin" field each time loadProfile succeeds. It stays 0 until the first
     * response arrives, so convertPoints refuses to convert before then.
     */
    public double pointsAmount = 0;

    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set true by the rewarded listener's onAdLoaded and false when the video closes. The
     * waitForAd timer reads it to decide when to enable the check-in button.
     */
    public boolean isAdLoaded = false;
    /**
     * Holds only the waitForAd timer, so that a new poll or onDestroy can cancel it. The claim
     * timer in startClaimTimer is never stored here.
     */
    public CountDownTimer adTimer;

    public ImageView coinView;

    public NativeAd nativeAd;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout adView;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home__menu);


        YourAppClass.init();
        // Start Google Analytic
        FirebaseAnalytics.getInstance(this);


        session = new SessionManager(this);
        constants = new Constants();


        //Mange Drawer  Click
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        //Open Drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        menuButton = findViewById(R.id.menu);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(Gravity.LEFT);
            }
        });

        // istialite Text View
        nameText = findViewById(R.id.nameid);
        emailText = findViewById(R.id.emailid);
        usdText = findViewById(R.id.usdid);
        coinText = findViewById(R.id.cointextid);
        hourlyButton = findViewById(R.id.hourlyceking);
        hourlyText = findViewById(R.id.hourlytext);

        // Non-cancelable, so the screen stays blocked until loadProfile's success or error
        // callback dismisses it. The transparent window background leaves only the dialog content
        // visible.
        progressDialog = new ProgressDialog(this, R.style.Theme_MyDialog);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();


        // initialite navhedar
        View headerView = navigationView.getHeaderView(0);
        navHeaderName = headerView.findViewById(R.id.textView2);
        navHeaderEmail = headerView.findViewById(R.id.textView3);
        // Load profile
        loadProfile();


        // initialite coin Image
        coinView = findViewById(R.id.coinid);
        coinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                convertPoints();

            }
        });

        // Facebook rewarded video ad
        AudienceNetworkAds.initialize(this);
        // Created after AudienceNetworkAds.initialize so the SDK is set up before the first load.
        // The placement id comes from Constants.
        rewardedVideoAd = new RewardedVideoAd(this, constants.rewardedPlacementId);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This is the only place that sets the flag true. waitForAd's next tick sees the
                // change and enables the check-in button.
                isAdLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                // The claim is not sent here. startClaimTimer waits ten seconds first and then
                // submits.
                showToast("Checking Successful");

                // start claim countdown
                startClaimTimer();
            }

            @Override
            public void onRewardedVideoClosed() {
                // Resets the flag so the button cannot be enabled for an ad that has already been
                // shown. Inside this anonymous class, this is the listener itself, so the reloaded
                // ad reports back to these same callbacks.
                isAdLoaded = false;
                rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build());
            }
        };
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoAdListener)
                        .build());

        // Facebook native ad
        nativeAd = new NativeAd(this, constants.nativePlacementId);
        // The native ad's callbacks go to a listener that receives this activity. populateNativeAd
        // below is the public method here that renders a loaded native ad.
        NativeAdListener nativeAdListener = new HomeNativeAdListener(this);
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());


    }

    @Override
    public void onDestroy() {
        // Cancels the polling timer so its callbacks stop touching views once the activity is
        // gone. Both ad objects are then destroyed.
        super.onDestroy();
        if (adTimer != null) {
            adTimer.cancel();
        }
        rewardedVideoAd.destroy();
        nativeAd.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    // Navigatin menu
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each case handles one drawer item id. Contact and group both open the URL stored under
        // the "telegrame" preference, with the same fallback default.
        switch (item.getItemId()) {
            case R.id.rateus:
                showRateDialog();
                break;

            case R.id.contactus:
                openUrl(session.getPreferences().getString("telegrame", "http://gogole.com/"));
                break;

            case R.id.telegramgroupid:
                openUrl(session.getPreferences().getString("telegrame", "http://gogole.com/"));
                break;

            case R.id.howtoworkid:
                openUrl(session.getVideoUrl());
                break;

            case R.id.redeemid:

                startActivity(new Intent(Home_Menu.this, Withdrow.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);


                break;
            case R.id.invite:
                startActivity(new Intent(Home_Menu.this, Invite_Activity.class));
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
                break;

        }

        // Runs after every item, including ids that match no case. Returning true marks the item
        // as handled.
        drawerLayout.closeDrawer(Gravity.START);

        return true;
    }


    /**
     * This and the following View-parameter methods have the signature that layout onClick
     * attributes require. Each one starts a screen and plays the same slide-in and slide-out
     * animation.
     */
    public void mathic(View view) {
        startActivity(new Intent(Home_Menu.this, Math_Quiz.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void ratingus(View view) {
        showRateDialog();
    }

    public void spinid(View view) {
        startActivity(new Intent(Home_Menu.this, Spin_Task.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void redeem(View view) {
        startActivity(new Intent(Home_Menu.this, Withdrow.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void toplist(View view) {
        startActivity(new Intent(Home_Menu.this, Top_Quizer.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void paymentcl(View view) {
        startActivity(new Intent(Home_Menu.this, Withdrow.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void aboutus(View view) {
        startActivity(new Intent(Home_Menu.this, About.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }
    public void addition(View view) {
        startActivity(new Intent(Home_Menu.this, Addition_Math.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void mathhome(View view) {
        startActivity(new Intent(Home_Menu.this, Addition_Math.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    public void rateus(View view) {
        showRateDialog();
    }

    public void luckyspin(View view) {
        startActivity(new Intent(Home_Menu.this, Spin_Task.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    public void refer(View view) {
        startActivity(new Intent(Home_Menu.this, Invite_Activity.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    public void leaderboard(View view) {
        startActivity(new Intent(Home_Menu.this, Leader_Board.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    public void srcatch(View view) {
        startActivity(new Intent(Home_Menu.this, Scratch.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    /**
     * Shows the rewarded video only if it has loaded and has not been invalidated; otherwise it
     * shows a toast. In every case the button is then disabled and labelled "Preparing Now". It
     * becomes clickable again only through waitForAd, after a later profile response reports
     * "Claim".
     */
    public void hourlyceking(View view) {
        // loading dismiss
        progressDialog.dismiss();
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {

            if (rewardedVideoAd.isAdInvalidated()) {

                showToast("Unable to load this video");

            } else {
                rewardedVideoAd.show();

            }
        } else {
            showToast("Unable to load this video");

        }
        // update idle button text
        hourlyText.setText("Preparing Now");
        hourlyButton.setClickable(false);
    }


    // Exit Dialog
    public void showExitDialog() {
        // Cancelable, so a tap outside the dialog simply closes it. "ok" finishes the activity,
        // and "Rate us" opens the rating dialog without finishing.
        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Menu.this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage(" Do you want to you Exit ?");
        builder.setTitle(" Exit !");
        builder.setCancelable(true);
        builder.setPositiveButton("ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        builder.setNegativeButton("Rate us",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showRateDialog();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Replaces the default back behaviour. Because super is not called, the back key only ever
     * opens the exit confirmation.
     */
    public void onBackPressed() {

        showExitDialog();
    }


    public void updratenews(View view) {
        startActivity(new Intent(Home_Menu.this, Updrate_News.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }


    // Account blocked dialog
    public void showBlockedDialog() {
        // Not cancelable, so the only way out is "ok", which finishes the activity. loadProfile
        // shows this dialog when the user status is not "1".
        AlertDialog.Builder builder = new AlertDialog.Builder(Home_Menu.this);
        builder.setIcon(R.drawable.bell_ic);
        builder.setMessage(" Sorry ! Your Account Has been Blocked ?");
        builder.setTitle(" Block !");
        builder.setCancelable(false);
        builder.setPositiveButton("ok",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // After the rewarded video completes, startClaimTimer counts down, then submits the claim

    public void startClaimTimer() {
        // Runs for 10000 ms with a tick every 1000 ms. The tick does nothing, and onFinish submits
        // the string "20" as points with way "checking". A successful response then reloads the
        // profile.
        new CountDownTimer(10000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                submitClaim("20", "checking");


            }
        }.start();
    }


    // convert amount Dialog
    public void convertPoints() {
        // Compares against the parsed balance. For example, 999.5 shows the toast and 1000.0 opens
        // the dialog. Confirming sends "0" as points with way "coinconvert" and shows the progress
        // dialog until the response dismisses it.
        if (pointsAmount >= 1000) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Home_Menu.this);
            builder.setIcon(R.drawable.bell_ic);
            // The notice text comes from the "save_convnotice" preference, and a fixed fallback is
            // used when that key is absent.
            builder.setMessage(session.getPreferences().getString("save_convnotice", "this message from admin"));
            builder.setTitle(" Point Convert Notice : ");
            builder.setCancelable(true);
            builder.setPositiveButton(" Convert  ",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            submitClaim("0", "coinconvert");
                            progressDialog.show();
                        }
                    });
            builder.setNegativeButton(" Not Now !",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            showToast("You Need At last 1000 Point For Convert");
        }
    }


    public void showToast(String message) {
        Toast.makeText(Home_Menu.this, message,
                Toast.LENGTH_LONG).show();
    }


    // Youtube button code
    public void youtube(View view) {
        // Opens the session's video URL with a view intent. This is the same intent that openUrl
        // builds.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(session.getVideoUrl()));
        startActivity(i);
    }


    public void youtubeid(View view) {
        startActivity(new Intent(Home_Menu.this, Youtubevideo.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    public void youtubeide(View view) {
        openUrl(session.getVideoUrl());
    }


    public void youtuvevideo(View view) {
        startActivity(new Intent(Home_Menu.this, Youtube_video.class));
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    // Rate us Dialog
    public void showRateDialog() {

        // threshold(3) sets the star rating that divides the store path from the in-dialog
        // feedback form. Colors are passed as resource ids.
        RatingDialog.Builder builder = new RatingDialog.Builder(this);
        builder.icon(getDrawable(R.drawable.review_ic));
        builder.threshold(3);
        builder.title(getString(R.string.rate_dialog_title));
        builder.titleTextColor(R.color.black);
        builder.positiveButtonText(getString(R.string.rate_dialog_cancel));
        builder.negativeButtonText(getString(R.string.rate_dialog_no));
        builder.positiveButtonTextColor(R.color.colorPrimaryDark);
        builder.negativeButtonTextColor(R.color.grey_500);
        builder.formTitle(getString(R.string.rate_dialog_suggest));
        builder.formHint(getString(R.string.rate_dialog_suggestion));
        builder.formSubmitText(getString(R.string.rate_dialog_submit));
        builder.formCancelText(getString(R.string.rate_form_cancel));
        builder.playstoreUrl("http://play.google.com/store/apps/details?id=" + getPackageName());

        // Feedback submitted through the form is received here but not used.
        builder.onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() { //rateDialog listener
            @Override
            public void onFormSubmitted(String feedbackText) {

            }
        });
        builder.build().show();

    }

    // Load user all data
    public void loadProfile() {
        // Posts the session email and password to profileUrl. On error=false it fills both sets of
        // name and email views and the balances, reads the balance into pointsAmount, and checks
        // the account status and check-in state.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, constants.profileUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Dismissed before parsing, so a response that fails JSON parsing still
                    // releases the blocking dialog.
                    progressDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        nameText.setText(jsonObject.getString("name"));
                        navHeaderName.setText(jsonObject.getString("name"));

                        emailText.setText(jsonObject.getString("email"));
                        navHeaderEmail.setText(jsonObject.getString("email"));

                        coinText.setText(jsonObject.getString("poin"));
                        usdText.setText(jsonObject.getString("bdt"));

                        // The balance arrives as a string. For example, "1250" becomes 1250.0,
                        // which convertPoints then compares with 1000.
                        pointsAmount = Double.parseDouble(jsonObject.getString("poin"));

                        // check user is blocked
                        if (!jsonObject.getString("User_Stat").equals("1")) {
                            showBlockedDialog();
                        }
                        String checking = jsonObject.getString("checking");
                        // check user is ready to claim
                        if (checking.equals("Claim")) {

                            waitForAd();

                        } else {
                            hourlyButton.setClickable(false);
                            hourlyText.setText("Preparing Now");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showToast("Unable to connect, try again");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("password", session.getPassword());
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // A 50000 ms socket timeout, which is 50 seconds, used with Volley's default retry count
        // and backoff multiplier. A new request queue is created on every call.
        int socketTimeout = 50000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Cancels any running poll and then starts a five-second timer. On finish it enables the
     * button if isAdLoaded is set; otherwise it starts another round and keeps the button
     * disabled. For example, an ad that loads at 7 s fails the check at 5 s and passes at 10 s.
     */
    public final void waitForAd() {
        if (adTimer != null) {
            adTimer.cancel();
        }
        adTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                if (isAdLoaded) {
                    hourlyButton.setClickable(true);
                    hourlyText.setText("Checkin Now");
                } else {
                    // The recursive call replaces adTimer, so onDestroy always cancels the latest
                    // round.
                    waitForAd();
                    hourlyButton.setClickable(false);
                    hourlyText.setText("Preparing Now");


                }
            }
        }.start();
    }


    // Hit Api for submitting claim
    public final void submitClaim(final String amount, final String type) {
        // Formats the current local time as yyyy-MM-dd HH:mm:ss in the default locale. It is sent
        // under the "token" parameter.
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        final String time = ft.format(new Date());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, constants.withdrawUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed first, on both success and JSON failure. When error is false,
                // loadProfile refreshes the balances and the check-in state. An error=true
                // response changes nothing on screen.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        loadProfile();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                showToast("Unable to connect, try again");
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                // Sends the session email, password and location, the caller's amount and type,
                // the FCM value from Constants, and the formatted time.
                Map<String, String> params = new HashMap<>();
                params.put("email", session.getEmail());
                params.put("points", amount);
                params.put("way", type);
                params.put("locationa", session.getLocation());
                params.put("FCM_APP_ID", constants.fcmToken);
                params.put("password", session.getPassword());
                params.put("token", time);
                return params;
            }
        };

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        int socketTimeout = 50000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }


    // Ad
    public final void populateNativeAd(NativeAd nativeAd) {
        // Detaches the ad from any views registered earlier before a new layout is built for it.
        nativeAd.unregisterView();

        // Add the ad view to the native ad container.

        nativeAdLayout = findViewById(R.id.native_ad_container);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false, so the layout parameters come from nativeAdLayout and
        // the view is added explicitly on the next step.
        adView = (LinearLayout) inflater.inflate(R.layout.facebook_native_banner_layout, nativeAdLayout, false);


        nativeAdLayout.addView(adView);

        // Add the Ad Options Addview
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The container is cleared before the options view is inserted at index 0, so repeated
        // calls leave only one options view in the container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are registered as clickable. The media and
        // icon views are passed separately.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }


    /**
     * Builds a browsable view intent for the given string. startActivity throws
     * ActivityNotFoundException if no installed app can handle the URI.
     */
    public void openUrl(String url) {
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

}
