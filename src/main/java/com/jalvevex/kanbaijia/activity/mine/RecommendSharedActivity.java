/*
 * Shows the sharing card for the signed-in user and sends the user's recommend link to ShareUtils.
 * onCreate first fills the tip, the link and the user from the cached values and the intent
 * extras, so the card shows at once. It then asks the server for the user info, the tip and the
 * link, and getResult updates the card and the cache as each reply arrives. share reads the latest
 * link, tip and avatar held in the fields, so what it sends depends on which replies have come
 * back.
 */
package com.jalvevex.kanbaijia.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvevex.kanbaijia.R;
import com.jalvevex.kanbaijia.activity.base.BaseActivity;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.bean.UserInfo;
import com.jalvevex.kanbaijia.util.ImageLoaderUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;
import com.jalvevex.kanbaijia.util.ShareUtils;
import com.jalvevex.kanbaijia.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.media.UMImage;

import org.json.JSONObject;

/**
 * 推荐分享: shows the user's avatar, nickname and invite code with the share tip, and shares the
 * user's recommend link through ShareUtils. The callers may pass the invite code, nickname and
 * avatar (CONFIG_INTENT_INVITE_CODE, CONFIG_INTENT_NICK_NAME, CONFIG_INTENT_USER_AVATAR); without
 * an invite code the user info is loaded (224). The tip (203) and the link (201) come from the
 * server and are kept with SharePreferenceUtils.saveShareInfo.
 */
public class RecommendSharedActivity extends BaseActivity {
    private ImageView avatar_iv;
    private TextView nick_tv, invite_tv, tip_tv;
    private User mUser;
    /**
     * Avatar address used for both the card and the share image; showUser overwrites it with each
     * user shown.
     */
    private String mAvatar;
    /**
     * Empty until a link is cached or the server's link reply arrives; share refuses to run while
     * it is empty.
     */
    private String mShareUrl;
    private String mShareContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_share);
        initBaseView();
        initBackButton(R.id.top_back_iv);
        setTranslucentStatus(R.color.top_bar_bg);
        setBaseTitle("推荐分享", 0);
        avatar_iv = (ImageView) findViewById(R.id.share_avatar_iv);
        nick_tv = (TextView) findViewById(R.id.share_nick_tv);
        invite_tv = (TextView) findViewById(R.id.share_invite_tv);
        tip_tv = (TextView) findViewById(R.id.share_tip_tv);
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        SharePreferenceUtils sp = SharePreferenceUtils.getInstance(this);
        mUser = sp.getUser();
        mShareUrl = sp.getShareUrl();
        mShareContent = sp.getShareContent();
        // The cached tip is HTML, so it is rendered rather than shown as raw tags.
        tip_tv.setText(Html.fromHtml(mShareContent));
        String inviteCode = getIntent().getStringExtra(Constant.CONFIG_INTENT_INVITE_CODE);
        String nick = getIntent().getStringExtra(Constant.CONFIG_INTENT_NICK_NAME);
        mAvatar = getIntent().getStringExtra(Constant.CONFIG_INTENT_USER_AVATAR);
        // Without a stored user nothing is requested, so the link can stay empty and share only
        // shows the waiting toast.
        if (mUser != null) {
            // Values from the intent win over the stored user's; an empty extra falls back to the
            // stored value.
            showUser(TextUtils.isEmpty(nick) ? mUser.getmNick() : nick,
                    TextUtils.isEmpty(mAvatar) ? mUser.getmImage() : mAvatar, inviteCode);
            // An invite code from the caller is enough; the user info is fetched only to fill a
            // missing code, and its reply then replaces the nickname and avatar too.
            if (TextUtils.isEmpty(inviteCode)) {
                getUserBaseInfoApi(mUser.getmId(), mUser.getmToken());
            }
            getRuleInstructionAPI();
            getRecommendInviterAPI(mUser.getmId(), mUser.getmToken());
        }
    }

    private void showUser(String nick, String avatar, String inviteCode) {
        mAvatar = avatar;
        nick_tv.setText(nick == null ? "" : nick);
        invite_tv.setText("邀请码:" + (inviteCode == null ? "" : inviteCode));
        ImageLoader.getInstance().displayImage(avatar, avatar_iv, ImageLoaderUtil.mAvatorIconLoaderOptions);
    }

    private void share() {
        // Guards against sharing before any link is known.
        if (TextUtils.isEmpty(mShareUrl)) {
            ToastUtil.DisplayToast(this, "正在获取分享链接,请稍后");
            return;
        }
        // Without an avatar the share goes out with no image.
        UMImage image = TextUtils.isEmpty(mAvatar) ? null : new UMImage(this, mAvatar);
        new ShareUtils().addCustomPlatforms(this, mShareContent, image, mShareUrl);
    }

    @Override
    public void getResult(String result, int requestCode) {
        super.getResult(result, requestCode);
        try {
            if (requestCode == 224) {
                // Each {} in the reply becomes an empty string so that Gson can read fields the
                // server sends as empty objects into String fields.
                UserInfo info = new Gson().fromJson(result.replace("{}", "\"\""), UserInfo.class);
                if (info != null && info.getData() != null) {
                    showUser(info.getData().getNickname(), info.getData().getAvatar(), info.getData().getInvite_code());
                }
            } else if (requestCode == 203) {
                mShareContent = new JSONObject(result).getString("data");
                // The tip comes as HTML.
                tip_tv.setText(Html.fromHtml(mShareContent));
                // Both values are saved on each reply, the other one as currently held, so
                // whichever of 203 and 201 arrives last stores the pair.
                SharePreferenceUtils.getInstance(this).saveShareInfo(mShareUrl, mShareContent);
            } else if (requestCode == 201) {
                mShareUrl = new JSONObject(result).getString("data");
                SharePreferenceUtils.getInstance(this).saveShareInfo(mShareUrl, mShareContent);
            }
        } catch (Exception e) {
            // A reply without a "data" string, or malformed JSON, ends here; the card keeps its
            // earlier values.
            ToastUtil.DisplayToast(this, "返回内容异常!");
            e.printStackTrace();
        }
    }
}
