/*
 * Maps a role number to a fixed display color; roles 1 to 3 each have one.
 */
package com.fenvinex.fitapp.util;

import android.graphics.Color;

public class ColorUtil {
    public static int getColor(int role){
        // Any other role returns 0, which Android reads as fully transparent.
        int color = 0;
        switch (role){
            case 1:
                color=Color.parseColor("#25d8b1");
                break;
            case 2:
                color=Color.parseColor("#f82828");
                break;
            case 3:
                color=Color.parseColor("#54abff");
                break;
        }
        return color;
    }
}
