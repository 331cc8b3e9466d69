/*
 * Stand-in for the Dynamic Toasts library (com.pranavpandey.android.dynamic.toasts), written from
 * the app's calls; no registry here serves the library. Only the members the app calls.
 */
package com.pranavpandey.android.dynamic.toasts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts coloured by kind: white bold text on a rounded red (error), green (success) or amber
 * (warning) background. The caller shows the returned Toast.
 */
public class DynamicToast {

    private static final int COLOR_ERROR = Color.parseColor("#C62828");
    private static final int COLOR_SUCCESS = Color.parseColor("#2E7D32");
    private static final int COLOR_WARNING = Color.parseColor("#B26A00");

    public static Toast makeError(Context context, String text, int duration) {
        return make(context, text, duration, COLOR_ERROR);
    }

    public static Toast makeSuccess(Context context, String text, int duration) {
        return make(context, text, duration, COLOR_SUCCESS);
    }

    public static Toast makeWarning(Context context, String text, int duration) {
        return make(context, text, duration, COLOR_WARNING);
    }

    /**
     * Starts from Toast.makeText so the toast keeps its text, then gives it the coloured view.
     */
    private static Toast make(Context context, String text, int duration, int backgroundColor) {
        Toast toast = Toast.makeText(context, text, duration);

        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        background.setCornerRadius(8 * density);

        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        int padH = (int) (16 * density);
        int padV = (int) (10 * density);
        view.setPadding(padH, padV, padH, padV);
        view.setBackground(background);

        toast.setView(view);
        return toast;
    }
}
