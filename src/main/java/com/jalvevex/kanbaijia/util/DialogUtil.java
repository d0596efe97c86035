package com.jalvevex.kanbaijia.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.interfaces.GetDialogClickCallBack;
import com.jalvevex.kanbaijia.activity.user.LoginActivity;
import com.jalvevex.kanbaijia.bean.EventBean;

import de.greenrobot.event.EventBus;

/**
 * The app's dialogs. Confirm dialogs answer through EventBus: their confirm button posts an
 * EventBean whose action the caller names, and the screen acts on it in onEventMainThread.
 */
public class DialogUtil {

    /**
     * These user-facing texts appear on every dialog below.
     */
    private static final String TITLE_TIP = "温馨提示";
    private static final String OK = "确定";
    private static final String CANCEL = "取消";

    /** Posts the action (and msg, when not null) when the button is pressed. */
    private static DialogInterface.OnClickListener post(final String action, final String msg) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every subscriber to EventBean receives this, so each one must check the action.
                EventBus.getDefault().post(msg == null ? new EventBean(action) : new EventBean(action, msg));
            }
        };
    }

    private static void showMessage(Context context, String title, String msg, DialogInterface.OnClickListener onOk) {
        // A null onOk makes OK just close the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(OK, onOk).show();
    }

    private static void showConfirm(Context context, String title, String msg, String okText,
                                    DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(okText, onOk).setNegativeButton(CANCEL, null).show();
    }

    private static Dialog progressDialog(Context context, String msg) {
        // The caller shows and dismisses the returned dialog.
        Dialog dialog = new Dialog(context, R.style.MyDialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 20dp in pixels, e.g. density 2.0 gives 40px.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);
        dialog.setContentView(layout);
        // The back key does not close it. The caller must dismiss it when the work ends, or the
        // screen stays covered.
        dialog.setCancelable(false);
        return dialog;
    }

    /** The "loading" dialog a base screen shows while a request runs; not shown yet. */
    public static Dialog loadingDialog(Context context) {
        return progressDialog(context, "加载中...");
    }

    /** A waiting dialog with the given text, for submissions; not shown yet. */
    public static Dialog showUploadDialog(Context context, String msg) {
        return progressDialog(context, msg);
    }

    /** Asks the signed-out user to log in; confirming opens LoginActivity. */
    public static void showLoginDialog(final Context context) {
        // context must be an Activity, since the dialog needs its window; the same holds for every
        // dialog here.
        showConfirm(context, TITLE_TIP, "您还没有登录，是否去登录?", "去登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /** Tells the user the session ended (the server asked for a login) and offers LoginActivity. */
    public static void showLoginDialog2(final Context context) {
        showConfirm(context, TITLE_TIP, "登录已失效，请重新登录", "重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(context, LoginActivity.class));
            }
        });
    }

    /** No network: offers the system network settings. */
    public static void showNetWorkDialog(final Context context) {
        showConfirm(context, TITLE_TIP, "当前网络未连接，是否去设置网络?", "去设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Returning from settings does not re-check the network; the screen has to check
                // again.
                context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
            }
        });
    }

    /** Confirming posts "EVENT_EXIT_ACCOUNT". */
    public static void exitAccountDialog(Context context) {
        // The logout itself happens only in the subscriber; cancelling changes nothing.
        showConfirm(context, TITLE_TIP, "确定退出当前账户?", OK, post(EventBean.EVENT_EXIT_ACCOUNT, null));
    }

    public static void showSuccessDialog(Context context, String msg) {
        showMessage(context, "成功", msg, null);
    }

    /** Pressing OK posts the action. */
    public static void showSuccessDialog(Context context, String msg, String action) {
        showMessage(context, "成功", msg, post(action, null));
    }

    public static void showFailureDialog(Context context, String msg) {
        showMessage(context, "失败", msg, null);
    }

    /** Pressing OK posts the action. */
    public static void showFailureDialog(Context context, String msg, String action) {
        showMessage(context, "失败", msg, post(action, null));
    }

    /** Pressing OK posts the action. */
    public static void showRechargeSuccessDialog(Context context, String msg, String action) {
        showMessage(context, "成功", msg, post(action, null));
    }

    public static void showTipDialog(Context context, String msg) {
        showMessage(context, TITLE_TIP, msg, null);
    }

    /** Tip that no goods is chosen. */
    public static void showTipDialog(Context context) {
        showTipDialog(context, "请先选择商品");
    }

    public static void showWaitDialog(Context context, String msg) {
        showMessage(context, TITLE_TIP, msg, null);
    }

    /** Confirming posts the action, e.g. to open the permission settings. */
    public static void showNormalDialog(Context context, String title, String msg, String action) {
        showConfirm(context, title, msg, OK, post(action, null));
    }

    /** Confirming posts "EVENT_CONFIRM_DELETE", cancelling "EVENT_CANCEL_DELETE". */
    public static void showDeleteDialog(Context context) {
        // Unlike showConfirm, cancelling here also posts an event. Closing with the back key posts
        // neither.
        new AlertDialog.Builder(context).setTitle(TITLE_TIP).setMessage("确认删除?")
                .setPositiveButton(OK, post(EventBean.EVENT_CONFIRM_DELETE, null))
                .setNegativeButton(CANCEL, post(EventBean.EVENT_CANCEL_DELETE, null)).show();
    }

    /** Confirming posts the action. */
    public static void showDeleteDialog(Context context, String title, String msg, String action) {
        showConfirm(context, title, msg, OK, post(action, null));
    }

    /** Confirming posts the action with id as the event's msg. */
    public static void showDeleteDialog(Context context, String title, String msg, String action, String id) {
        // With a null id, the event is posted without a msg.
        showConfirm(context, title, msg, OK, post(action, id));
    }

    /** Confirming hands id back through callBack.onDialogClickResult(id, 0). */
    public static void showDeleteDialogInterface(Context context, String title, String msg,
                                                 final GetDialogClickCallBack callBack, final String id) {
        showConfirm(context, title, msg, OK, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The second argument is always 0.
                callBack.onDialogClickResult(id, 0);
            }
        });
    }

    /** Offers to call the customer-service number (opens the dialer with it). */
    public static void showDialDialog(final Context context, final String phone) {
        showConfirm(context, "客服电话", phone, "拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only fills in the number and the user still presses call, so this
                // needs no CALL_PHONE permission.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }
        });
    }

    /** Lets the user pick walking, driving or cycling navigation; posts EVENT_SELECT_BAIDU_*. */
    public static void showGuideDialog(Context context) {
        // This order must match the labels below, since which indexes both arrays.
        final String[] actions = {EventBean.EVENT_SELECT_BAIDU_WALK, EventBean.EVENT_SELECT_BAIDU_DRIVE,
                EventBean.EVENT_SELECT_BAIDU_BIKE};
        new AlertDialog.Builder(context).setTitle("选择导航方式")
                .setItems(new String[]{"步行导航", "驾车导航", "骑行导航"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A list item press also closes the dialog.
                        EventBus.getDefault().post(new EventBean(actions[which]));
                    }
                })
                .setNegativeButton(CANCEL, null).show();
    }

    /** An application that is waiting or passed: shows its state text. */
    public static void showCertificationSuccessDialog(Context context, String msg) {
        showMessage(context, TITLE_TIP, msg, null);
    }

    /** A refused real-name certification: shows the reason. */
    public static void showCertificationFailDialog(Context context, String reason) {
        showMessage(context, "审核不通过", reason, null);
    }

    /** A refused withdrawal qualification: shows the reason. */
    public static void showWithdrawDialog(Context context, String reason) {
        showMessage(context, "审核不通过", reason, null);
    }

    /**
     * A refused application: "撤销申请" posts the action, "再次申请" posts
     * "EVENT_CONFIRM_APPLY_AGAIN"; both carry tag as the event's msg.
     */
    public static void showCertificationTipDialog(Context context, String title, String msg, String action, String tag) {
        // There are three buttons here. Positive withdraws the application, negative applies
        // again, and neutral closes the dialog with nothing posted.
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton("撤销申请", post(action, tag))
                .setNegativeButton("再次申请", post(EventBean.EVENT_CONFIRM_APPLY_AGAIN, tag))
                .setNeutralButton(CANCEL, null).show();
    }

    /** A passed return request: the button labelled next posts the action, e.g. to fill in the parcel. */
    public static void showReturnOfGoodsPassingDialog(Context context, String title, String msg, String action, String next) {
        // next is only the button label; the event carries no msg.
        showConfirm(context, title, msg, next, post(action, null));
    }
}
