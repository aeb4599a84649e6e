/*
 * An empty activity that the "Leaderboard" button starts.
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Leader_Board extends AppCompatActivity {
}
