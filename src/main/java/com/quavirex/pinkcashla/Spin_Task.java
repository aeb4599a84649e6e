/*
 * An empty activity started by "Spin Task" and "Lucky Spin".
 */
package com.quavirex.pinkcashla;

import androidx.appcompat.app.AppCompatActivity;

public class Spin_Task extends AppCompatActivity {
}
