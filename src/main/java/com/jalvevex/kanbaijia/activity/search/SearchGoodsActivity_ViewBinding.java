/*
 * Links the search screen's layout to its six fields and three click handlers. The one-argument
 * constructor binds against the window's decor view. The clear-history text is both a field and
 * the trigger for clearHistory. The clear icon runs deleteContent and the top-right text runs
 * confrimSearch. Every click goes through a debouncing listener. unbind clears the fields, removes
 * the three listeners, and throws if it is called twice.
 */
package com.jalvevex.kanbaijia.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalvevex.kanbaijia.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
	private SearchGoodsActivity target;

	/**
	 * Each of these three fields holds one clickable view so unbind can detach its listener; the
	 * number in each name is an id value, used as it stands.
	 */
	private View view2131297466;
	private View view2131297467;
	private View view2131297665;

	@UiThread
	public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
		this.target = target;

		View view;
		target.search_middle_et = Utils.findRequiredViewAsType(source, R.id.search_middle_et, "field 'search_middle_et'", EditText.class);
		// This view is looked up once, then cast for the field and also given the clearHistory
		// listener.
		view = Utils.findRequiredView(source, R.id.search_clear_history_tv, "field 'search_clear_history_tv' and method 'clearHistory'");
		target.search_clear_history_tv = Utils.castView(view, R.id.search_clear_history_tv, "field 'search_clear_history_tv'", TextView.class);
		view2131297466 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clearHistory();
			}
		});
		target.search_history_linear = Utils.findRequiredViewAsType(source, R.id.search_history_linear, "field 'search_history_linear'", LinearLayout.class);
		target.search_result_linear = Utils.findRequiredViewAsType(source, R.id.search_result_linear, "field 'search_result_linear'", LinearLayout.class);
		target.search_history_lv = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'search_history_lv'", ListView.class);
		target.search_result_plv = Utils.findRequiredViewAsType(source, R.id.search_result_plv, "field 'search_result_plv'", PullToRefreshListView.class);
		// The clear icon and the top-right text have no field in the activity; only their click
		// handlers are bound.
		view = Utils.findRequiredView(source, R.id.search_clear_iv, "method 'deleteContent'");
		view2131297467 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.deleteContent();
			}
		});
		view = Utils.findRequiredView(source, R.id.top_right_tv, "method 'confrimSearch'");
		view2131297665 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.confrimSearch();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SearchGoodsActivity target = this.target;
		// A null target marks bindings already cleared, so a second unbind throws instead of
		// clearing again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.search_middle_et = null;
		target.search_clear_history_tv = null;
		target.search_history_linear = null;
		target.search_result_linear = null;
		target.search_history_lv = null;
		target.search_result_plv = null;

		// Listeners are removed before the references are dropped, so these views no longer call
		// into the activity.
		view2131297466.setOnClickListener(null);
		view2131297466 = null;
		view2131297467.setOnClickListener(null);
		view2131297467 = null;
		view2131297665.setOnClickListener(null);
		view2131297665 = null;
	}
}
