/*
 * Links the withdrawal screen's layout to its fields and submit handler. The one-argument
 * constructor binds against the activity's window decor view. The two-argument one finds the three
 * required EditTexts and the submit button, whose clicks run confirmwithdrawalsubmit. unbind
 * clears the fields, detaches the listener, and throws if it is called twice.
 */
package com.jalvevex.kanbaijia.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvevex.kanbaijia.R;

public class ConfirmWithdrawalActivity_ViewBinding implements Unbinder {
	private ConfirmWithdrawalActivity target;

	/**
	 * Keeps the submit button so unbind can remove its click listener.
	 */
	private View view2131297599;

	@UiThread
	public ConfirmWithdrawalActivity_ViewBinding(ConfirmWithdrawalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ConfirmWithdrawalActivity_ViewBinding(final ConfirmWithdrawalActivity target, View source) {
		this.target = target;

		View view;
		target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
		target.mZFBCardEt = Utils.findRequiredViewAsType(source, R.id.card_zfb_et, "field 'mZFBCardEt'", EditText.class);
		target.mWXCardEt = Utils.findRequiredViewAsType(source, R.id.card_wx_et, "field 'mWXCardEt'", EditText.class);
		view = Utils.findRequiredView(source, R.id.submit_btn, "method 'confirmwithdrawalsubmit'");
		view2131297599 = view;
		// The debouncing listener ignores further clicks until the main thread re-enables clicks,
		// so a fast double tap submits only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confirmwithdrawalsubmit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		ConfirmWithdrawalActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mNameEt = null;
		target.mZFBCardEt = null;
		target.mWXCardEt = null;

		// The listener is removed before the reference is dropped, so the button no longer calls
		// into the cleared activity.
		view2131297599.setOnClickListener(null);
		view2131297599 = null;
	}
}
