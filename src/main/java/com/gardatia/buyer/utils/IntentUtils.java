/*
 * Opens a login activity in another application package by naming its component explicitly, with
 * or without a Bundle of extras, and starts it from the caller's context.
 */
package com.gardatia.buyer.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtils {
	public static void intentToLoginActivity(Context context) {
		ComponentName cn = new ComponentName("com.jzbwlkj.compusmall","com.android.juzbao.activity.account.LoginActivity_");
		Intent intent = new Intent();
		intent.setComponent(cn);
		context.startActivity(intent);
	}

	/**
	 * Same target as the one-argument form; putExtras copies every key of bundle into the intent
	 * before it is started.
	 */
	public static void intentToLoginActivity(Context context,Bundle bundle) {
		ComponentName cn = new ComponentName("com.jzbwlkj.compusmall","com.android.juzbao.activity.account.LoginActivity_");
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setComponent(cn);
		context.startActivity(intent);
	}
}
