/*
 * An empty activity that the "Top List" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Top_Quizer extends AppCompatActivity {
}
