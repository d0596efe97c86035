/*
 * Tests withdrawing rewards into the balance and applying for a withdrawal to an Alipay account,
 * against the StubServer. A helper signs in, credits a balance of 1 and awards of 50, and waits
 * for the member account screen to load both. It then opens the withdraw screen through the intent
 * the account starts. Each click idles the main looper so the bound click is enabled again.
 * Results are checked on the server balance, the withdraw bill list, the alert message, and the
 * records the server keeps as posted.
 */
package com.jalvevex.kanbaijia.activity.recharge.rewards_member;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalvevex.kanbaijia.AppTestSupport;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.activity.recharge.BalanceRechargeBillListActivity;
import com.jalvevex.kanbaijia.activity.recommend.ConfirmWithdrawalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Withdrawing the rewards to the balance, and the withdrawal application to an Alipay account. */
@RunWith(RobolectricTestRunner.class)
public class WithDrawYueActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    /** A bound click stays locked until the looper turns; a test must not leave it locked for the next. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardsWithdrawnToTheBalanceShowInTheWithdrawBills() throws Exception {
        WithDrawYueActivity withdraw = openFromTheAccount("13970000331");
        // Withdrawing 20 of the 50 in awards raises the balance from 1 to 21.
        fill(withdraw, "20", "张三", "zs@example.com");
        click(withdraw, R.id.withdraw_confirm_btn);
        AlertDialog done = waitForMessageDialog("提现成功");
        assertEquals(21.0, StubServer.balance("13970000331"), 0.001);

        click(withdraw, R.id.top_right_tv);
        Intent bills = shadowOf(withdraw).getNextStartedActivity();
        assertEquals("applyBill", bills.getStringExtra(Constant.CONFIG_INTENT_BILL_TYPE));
        BalanceRechargeBillListActivity list = Robolectric.buildActivity(BalanceRechargeBillListActivity.class, bills).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerview);
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        // The bill list is opened with the "applyBill" type and shows the one withdrawal as a
        // withdrawal to the balance.
        assertEquals("提现到余额", row(rows, 0));

        // The screen finishes only when the success alert is confirmed, so the alert is kept open
        // until the bill list has been checked.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void tooSmallOrUncoveredAmountsAreRefused() throws Exception {
        WithDrawYueActivity withdraw = openFromTheAccount("13970000332");
        // A lone "." is not a usable amount and is refused like an empty one.
        fill(withdraw, ".", "张三", "zs@example.com");
        click(withdraw, R.id.withdraw_confirm_btn);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());

        fill(withdraw, "2", "张三", "zs@example.com");
        click(withdraw, R.id.withdraw_confirm_btn);
        // 2 is below the minimum of 3, so it is refused locally without a request.
        assertEquals("3元以上才能提现哦", ShadowToast.getTextOfLatestToast());

        fill(withdraw, "80", "张三", "zs@example.com");
        click(withdraw, R.id.withdraw_confirm_btn);
        // 80 is more than the 50 in awards, so the server refuses it.
        waitForMessageDialog("可提现奖励不足");
        // The balance keeps its starting 1.0.
        assertEquals(1.0, StubServer.balance("13970000332"), 0.001);
    }

    @Test
    public void withdrawalApplicationToAlipayIsKeptForReview() throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), "13970000333", "123456");
        ConfirmWithdrawalActivity apply = Robolectric.buildActivity(ConfirmWithdrawalActivity.class).setup().get();
        click(apply, R.id.submit_btn);
        assertEquals("姓名和账户不能为空!", ShadowToast.getTextOfLatestToast());

        ((TextView) apply.findViewById(R.id.name_et)).setText("李四");
        ((TextView) apply.findViewById(R.id.card_zfb_et)).setText("ls@example.com");
        click(apply, R.id.submit_btn);
        AppTestSupport.waitUntil(() -> "提现申请已提交".equals(ShadowToast.getTextOfLatestToast()));
        // A successful application sets RESULT_OK for the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
        List<JsonObject> kept = StubServer.posted("withdrawals");
        // The last posted record is this test's application, since earlier ones are added before
        // it.
        JsonObject last = kept.get(kept.size() - 1);
        assertEquals("ls@example.com", last.get("account").getAsString());
        assertEquals("支付宝", last.get("account_type").getAsString());
    }

    private static WithDrawYueActivity openFromTheAccount(String phone) throws Exception {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), phone, "123456");
        // Balance 1 and awards 50 are the amounts every withdraw test starts from.
        StubServer.credit(phone, 1);
        StubServer.creditAwards(phone, 50);
        final MembershipGradeActivity account = Robolectric.buildActivity(MembershipGradeActivity.class).setup().get();
        final RecyclerView bills = account.findViewById(R.id.recyclerview);
        // Both the balance and at least one bill row must be shown before the account is used.
        AppTestSupport.waitUntil(() -> "1.0元".equals(((TextView) account.findViewById(R.id.mine_point_balance)).getText().toString())
                && bills.getAdapter().getItemCount() > 0);
        // The screen is opened as the user reaches it, from the account's withdraw row.
        click(account, R.id.yue_back_rl);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(WithDrawYueActivity.class.getName(), next.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(WithDrawYueActivity.class, next).setup().get();
    }

    /** Taps the view, then turns the looper so that the bound click is enabled again. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void fill(WithDrawYueActivity withdraw, String money, String name, String account) {
        ((TextView) withdraw.findViewById(R.id.money_et)).setText(money);
        ((TextView) withdraw.findViewById(R.id.name_et)).setText(name);
        ((TextView) withdraw.findViewById(R.id.account_et)).setText(account);
    }

    private static AlertDialog waitForMessageDialog(final String message) throws Exception {
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The row is built and bound by hand, because the list may not have laid out its children
        // in the test.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        // Reads the title view of the bound row at that position.
        return ((TextView) holder.itemView.findViewById(R.id.item_title_tv)).getText().toString();
    }
}
