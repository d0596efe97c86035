/*
 * Progress dialog that a caller drives through IFindBookOp: show() adds it using the
 * FragmentManager passed to setFm, progress() and showMessage() replace the status text, and
 * hide() dismisses it. Every text change is posted to a Handler on the main looper, so these calls
 * may come from network callback threads. The views are bound in onViewCreated, and setFm must be
 * called before show().
 */
package com.jalvevex.kanbaijia.dialog.imp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.dialog.BaseDialogFragment;
import com.jalvevex.kanbaijia.findbook.callback.IFindBookOp;

public class FindBookDialog extends BaseDialogFragment implements IFindBookOp {

    @BindView(R.id.probar)
    ProgressBar probar;
    @BindView(R.id.protxt)
    TextView protxt;
    FragmentManager fm;
    /**
     * Fragment tag passed to show(), taken from the runtime class name.
     */
    final String tag = getClass().getName();

    public void setFm(FragmentManager fm) {
        this.fm = fm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_findbook, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    /**
     * Bound to the main looper so the posted runnables touch views on the UI thread whatever
     * thread calls progress or showMessage.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void progress(final int index, final int total) {
        updateView(new Runnable() {
            @Override
            public void run() {
                // Appends "index/total" to a fixed prefix; for example, progress(2, 5) shows the
                // prefix followed by 2/5.
                protxt.setText("图片进度为" + index + "/" + total + "...");
            }
        });

    }

    @Override
    protected boolean isTouchHide() {
        // Returns false to the base dialog's isTouchHide hook.
        return false;
    }

    @Override
    public void show() {
        super.show(fm, tag);
    }

    @Override
    public void hide() {
        super.dismiss();
    }

    @Override
    public void showMessage(final String msg) {
        updateView(new Runnable() {
            @Override
            public void run() {
                protxt.setText(msg);
            }
        });
    }

    /**
     * Posts rather than runs directly, so callers get no result and the text changes on a later
     * main-thread pass.
     */
    private void updateView(Runnable r) {
        handler.post(r);
    }
}
