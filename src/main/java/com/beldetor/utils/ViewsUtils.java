package com.beldetor.utils;

import android.view.View;

public class ViewsUtils {

    /**
     * GONE also removes the view from layout, not just from sight.
     */
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
