/*
 * An empty activity that the "Video List" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Youtube_video extends AppCompatActivity {
}
