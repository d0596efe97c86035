/*
 * Finds the required list view in the fragment's layout and assigns it to mListView. unbind clears
 * that field and drops the target; a second unbind throws, because the target is already null.
 */
package com.jalvevex.kanbaijia.activity.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class CommissionFragment_ViewBinding implements Unbinder {
	private CommissionFragment target;

	@UiThread
	public CommissionFragment_ViewBinding(CommissionFragment target, View source) {
		this.target = target;

		target.mListView = Utils.findRequiredViewAsType(source, R.id.fragment_myrecommend_list, "field 'mListView'", PullToRefreshListView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommissionFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mListView = null;
	}
}
