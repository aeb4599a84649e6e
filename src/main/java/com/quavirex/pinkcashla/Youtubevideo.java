/*
 * An empty activity that the home screen's "Videos" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Youtubevideo extends AppCompatActivity {
}
