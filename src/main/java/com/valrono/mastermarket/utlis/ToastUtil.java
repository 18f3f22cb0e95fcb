/*
 * Shows messages in one shared, centered toast built from a custom layout when the class first
 * loads. The Context arguments of shortToast and longToast are ignored. Each call sets the shared
 * toast's duration and text, then shows it, so every message reuses the same toast view.
 */
package com.valrono.mastermarket.utlis;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrono.mastermarket.MasterMarketApp;
import com.valrono.mastermarket.R;

public class ToastUtil {
	private static Toast centerToast;
	private static TextView centerText;


	public static void shortToast(Context context, String msg) {
		showCenterToast(msg);
	}
	
	public static void longToast(Context context, String msg){
		longShowCenterToast(msg);
	}

	public static void longToast(Context context, int res){
		longShowCenterToast(res);
	}
	public static void shortToast(Context context, int res){
		showCenterToast(res);
	}

	static {
		// Runs at class load and uses MasterMarketApp.INSATNCE, so that field must already be set
		// before any method here is first called.
		initCenterToast();
	}

	private static void initCenterToast() {
		centerToast = new Toast(MasterMarketApp.INSATNCE);

		View view = View.inflate(MasterMarketApp.INSATNCE,
				R.layout.center_toast_layout, null);
		centerText = (TextView) view.findViewById(R.id.text);

		centerToast.setGravity(Gravity.CENTER, 0, 0);
		centerToast.setView(view);
	}

	public static void showCenterToast(String msg) {
		// Duration is set on every call because the toast is shared, so a previous long message
		// does not make this one long.
		centerToast.setDuration(Toast.LENGTH_SHORT);
		centerText.setText(msg);
		centerToast.show();
	}

	public static void showCenterToast(int msg) {
		centerToast.setDuration(Toast.LENGTH_SHORT);
		centerText.setText(msg);
		centerToast.show();
	}

	public static void longShowCenterToast(String msg) {
		centerToast.setDuration(Toast.LENGTH_LONG);
		centerText.setText(msg);
		centerToast.show();
	}

	public static void longShowCenterToast(int msg) {
		centerToast.setDuration(Toast.LENGTH_LONG);
		centerText.setText(msg);
		centerToast.show();
	}
}
