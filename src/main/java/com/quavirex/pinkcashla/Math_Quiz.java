/*
 * An empty activity that the "Math Quiz" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Math_Quiz extends AppCompatActivity {
}
