/*
 * An empty activity that the home screen's "News" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Updrate_News extends AppCompatActivity {
}
