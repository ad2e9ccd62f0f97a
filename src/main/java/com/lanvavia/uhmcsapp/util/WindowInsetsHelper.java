/*
 * Gives a view extra top padding equal to the status-bar inset, keeping its original top padding
 * as the base, and picks which header view inside a page layout receives it.
 */
package com.lanvavia.uhmcsapp.util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanvavia.uhmcsapp.R;

/** Padding for status bar when activity uses edge-to-edge. */
public final class WindowInsetsHelper {

    private WindowInsetsHelper() {}

    public static void applyStatusBarPadding(View root) {
        if (root == null) return;
        // The top padding is captured once, outside the listener, so each inset dispatch sets
        // original plus inset instead of stacking. For example, 8px with a 24px bar always yields
        // 32px, never 56px on a second pass.
        final int padT = root.getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            v.setPadding(v.getPaddingLeft(), padT + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
        // Asks for a fresh inset dispatch so the listener runs even if insets were already
        // delivered before it was attached.
        ViewCompat.requestApplyInsets(root);
    }

    /** Header at top of page layout — pad inside R.id.toolbar when present, else R.id.app_header. */
    public static void applyStatusBarToPageHeader(View pageRoot) {
        if (pageRoot == null) return;
        View toolbar = pageRoot.findViewById(R.id.toolbar);
        if (toolbar != null) {
            applyStatusBarPadding(toolbar);
            return;
        }
        View appHeader = pageRoot.findViewById(R.id.app_header);
        // If neither id is found, nothing is padded.
        if (appHeader != null) {
            applyStatusBarPadding(appHeader);
        }
    }
}
