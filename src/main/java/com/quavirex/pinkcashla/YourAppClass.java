package com.quavirex.pinkcashla;

/** Called by Home_Menu at start; nothing in the app gives it work yet. */
public class YourAppClass {
    public static void init() {
    }
}
