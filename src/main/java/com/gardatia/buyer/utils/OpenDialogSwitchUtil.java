/*
 * Shows a two-button dialog built from a layout resource: cancel just closes it, and confirm opens
 * the login screen and then closes it. The dialog and its activity are held in static fields that
 * one static listener shares, so only the most recently opened dialog is tracked.
 */
package com.gardatia.buyer.utils;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.gardatia.buyer.R;

public class OpenDialogSwitchUtil {
	private static  DialogUtil dialogSwitch;
	private static Activity activityOpen;
	private static View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int id = view.getId();
			if (id == R.id.bt_switch_cancel) {
				dialogSwitch.dismiss();
			} else if (id == R.id.bt_switch_confirm){
				IntentUtils.intentToLoginActivity(activityOpen);
				dialogSwitch.dismiss();
			}
		}
	};
	/**
	 * The res layout, passed to DialogUtil, must contain buttons with ids bt_switch_cancel and
	 * bt_switch_confirm; otherwise findViewById returns null and setting a listener throws.
	 */
	public static void openDialog(int res, Activity activity){
		activityOpen = activity;
		dialogSwitch = new DialogUtil(activity, res);
		View view = dialogSwitch.getView();
		Button bt_cancel = (Button) view.findViewById(R.id.bt_switch_cancel);
		Button bt_confirm = (Button) view.findViewById(R.id.bt_switch_confirm);
		bt_cancel.setOnClickListener(clickListener);
		bt_confirm.setOnClickListener(clickListener);
		dialogSwitch.show();
	}
}
