/*
 * Referral screen that posts the stored email and password to the profile endpoint and shows
 * referral earnings, referral joins, both balances and the user's own referral code. onCreate
 * binds the five text views before calling loadReferralData, because that method's response
 * callback writes into them. share offers the app's store page as plain text through a chooser.
 */
package com.quavirex.pinkcashla;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.util.Constants;
import app.core.util.SessionManager;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Invite_Activity extends AppCompatActivity {


    public SessionManager session;
    public Constants constants;

    public TextView usdText, coinText, codeText, earnText, joinText;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);

        session = new SessionManager(this);
        constants = new Constants();


        // Initializ Text View viseble
        usdText = findViewById(R.id.usdid);
        coinText = findViewById(R.id.cointextid);
        codeText = findViewById(R.id.codeid);
        earnText = findViewById(R.id.referid);
        joinText = findViewById(R.id.referjoinid);

        // Must follow the findViewById calls, since the response callback writes into these
        // fields.
        loadReferralData();

    }


    public void back(View view) {
        finish();
    }

    public void share(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The subject and the chooser title use the same literal. The text is the app's store page
        // URL.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Welio");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quavirex.pinkcashla");
        startActivity(Intent.createChooser(sendIntent, "Welio"));

    }



    // Load Refer data
    public void loadReferralData() {
        // Uses the same profileUrl and credentials as the home screen but reads the referral
        // fields. On error=false it prefixes the earnings and join counts with labels and shows
        // the code as it is.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, constants.profileUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!jsonObject.getBoolean("error")) {
                        earnText.setText("Refer Earning : " + jsonObject.getString("t_refer_cradit"));
                        joinText.setText("Refer Join : " + jsonObject.getString("t_referral_join"));
                        coinText.setText(jsonObject.getString("poin"));
                        usdText.setText(jsonObject.getString("bdt"));
                        codeText.setText(jsonObject.getString("refer_code"));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures show nothing, and the text views keep whatever the layout set.
            @Override
            public void onErrorResponse(VolleyError error) {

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
        // A 50 second socket timeout with Volley's default retry count and backoff. Each call
        // creates its own request queue.
        int socketTimeout = 50000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
