/*
 * Demonstrates a floating action button: tapping it shows a long Snackbar with a cancel action,
 * and tapping that action shows a toast.
 */
package com.jalvevex.kanbaijia.activity.other;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.util.ToastUtil;

public class CoordinatorLayoutDemoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coordinatorlayout_activity);

		findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The Snackbar is attached from the tapped button. Its action listener is separate
				// from the button's own listener.
				Snackbar.make(v, "FAB", Snackbar.LENGTH_LONG)
						.setAction("cancel", new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								ToastUtil.DisplayToast(
										CoordinatorLayoutDemoActivity.this,
										"点接了");

							}
						}).show();

			}
		});

	}
}
