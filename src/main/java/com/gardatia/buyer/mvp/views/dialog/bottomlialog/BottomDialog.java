/*
 * Bottom dialog configured in a chain. create stores the FragmentManager, setLayoutRes and
 * setViewListener configure the dialog, and show displays it. When the fragment builds its view,
 * the layout is inflated and handed to the listener before being returned. onStart then stretches
 * the window to full width along the bottom of the screen.
 */
package com.gardatia.buyer.mvp.views.dialog.bottomlialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部弹窗: a DialogFragment that shows the given layout along the bottom of the screen and hands
 * the inflated view to the ViewListener.
 */
public class BottomDialog extends DialogFragment {

    /**
     * Every instance is shown under this same tag.
     */
    private static final String TAG = "bottom_dialog";

    private FragmentManager mFragmentManager;
    private int mLayoutRes;
    /**
     * Optional; when none is set, the inflated view is shown without extra setup.
     */
    private ViewListener mViewListener;

    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    /**
     * Must be called before show, since onCreateView inflates this id.
     */
    public BottomDialog setLayoutRes(@LayoutRes int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the content view exists, so the dialog is built without a title area.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            // The listener gets the view before it is returned, so it can find child views and
            // attach click handlers.
            mViewListener.bindView(v);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing is done in onStart because by then the dialog's window exists; the null checks
        // skip styling when there is no dialog or window.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // A transparent window background means only the layout's own background is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // Full width, as tall as the content, pinned to the bottom edge.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
        }
    }

    public BottomDialog show() {
        show(mFragmentManager, TAG);
        return this;
    }

    public interface ViewListener {
        void bindView(View v);
    }
}
