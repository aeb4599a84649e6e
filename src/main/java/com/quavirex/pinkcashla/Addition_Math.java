/*
 * An empty activity started by the "Addition" and "Math Home" buttons.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Addition_Math extends AppCompatActivity {
}
