package com.jalvevex.kanbaijia;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvevex.kanbaijia.activity.base.Constant;
import com.jalvevex.kanbaijia.bean.User;
import com.jalvevex.kanbaijia.util.PreferenceUtil;
import com.jalvevex.kanbaijia.util.SharePreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start command share: the server stand-in and waiting for replies. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Starts the server stand-in (once per JVM) and points the app's server address at it. Also
     * clears what one test's app leaves in static fields for the next: ButterKnife blocks taps
     * until a posted runnable re-enables them, and the preference and toast singletons keep the
     * previous test's application.
     */
    public static String startServer() {
        // This reset comes first on every call. A test that ends right after a tap leaves the flag
        // false, and the next test's first tap would be ignored.
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // Null drops the instance that still holds the previous test's application.
        setStatic(SharePreferenceUtils.class, "sharePreferenceUtils", null);
        setStatic(com.jalvevex.kanbaijia.util.ToastUtil.class, "myToast", null);
        // Returns the base URL. Callers append paths such as "user/login" directly, so it ends
        // with a slash.
        return StubServer.start();
    }

    private static void setStatic(Class<?> owner, String name, Object value) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // A null target works only because every field set here is static. A renamed field
            // surfaces as IllegalStateException.
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Registers the phone at the server stand-in (SMS code, sign-up, log-in, as the account
     * screens do) and stores the signed-in user and the login flag as the log-in screens do.
     */
    public static User signIn(Context context, String phone, String password) throws IOException {
        String base = startServer();
        post(base + "vercode/getCode", "mobile", phone, "vercode_type", "USE_REGISTER");
        post(base + "user/signUp", "mobile", phone, "password", password, "pay_password", password,
                "vercode", StubServer.lastSmsCode(phone));
        // The login reply carries user_id, nickname and token under "data". If one is missing, the
        // getAsString calls below throw a NullPointerException.
        JsonObject data = JsonParser.parseString(post(base + "user/login", "mobile", phone, "password", password))
                .getAsJsonObject().getAsJsonObject("data");
        // Only id, phone, nickname and token come from the server; the other fields are fixed
        // values.
        User user = new User(data.get("user_id").getAsString(), phone, "", data.get("nickname").getAsString(),
                "message", "", data.get("token").getAsString(), "code", "", "", "0");
        SharePreferenceUtils.getInstance(context).saveUser(user);
        PreferenceUtil.putBooleanSharePreference(context, Constant.CONFIG_IS_LOGIN, true);
        return user;
    }

    /** Gets the URL and returns the reply's text. */
    public static String get(String url) throws IOException {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // try-with-resources closes the response and frees its connection. The body can be
            // read only once.
            return response.body().string();
        }
    }

    /** Posts the form fields (name, value, name, value, ...) to the URL and returns the reply's text. */
    public static String post(String url, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // Each call builds its own client, so no cookies or connections carry over between calls.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            return response.body().string();
        }
    }

    /** Posts to a path of the server stand-in as the user (lt-id, lt-token), as the app does. */
    public static String call(User user, String path, String... fields) throws IOException {
        // The credentials lead the form as ordinary fields, followed by the caller's fields in
        // their order.
        String[] all = new String[fields.length + 4];
        all[0] = "lt-id";
        all[1] = user.getmId();
        all[2] = "lt-token";
        all[3] = user.getmToken();
        System.arraycopy(fields, 0, all, 4, fields.length);
        // Only the base URL is needed here; the static resets of startServer are not repeated.
        return post(StubServer.start() + path, all);
    }

    /** Runs the main looper while network replies come in, for the given time. */
    public static void settle(long millis) throws InterruptedException {
        // Always waits the full time, even when nothing is pending. The final idle runs what
        // arrived during the last sleep.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep lets network threads post their replies to the main looper between idles.
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before the first idle, so one that already holds returns
        // without running the looper.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Taps a view after the main looper has run what earlier taps posted (the click debounce). */
    public static void tap(View view) {
        // The idle runs the debounce runnable posted by the previous click; without it this click
        // is dropped. The assertion fails when the view has no click listener.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.performClick());
    }

    /** A small picture in the app's cache, as a picker hands it back; its path. */
    public static String picture(Context context, String name) throws IOException {
        File photo = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG: tiny, but a real image file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return photo.getPath();
    }

    /** The texts of the text views that are shown, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts, false);
        return texts;
    }

    /** The same, only of the views that lie on the screen (not on a pager's other pages). */
    public static List<String> onScreenTexts(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean onScreenOnly) {
        // A hidden view, or one with no part in the window (such as a pager's other pages), is
        // skipped along with all its children.
        if (!view.isShown() || onScreenOnly && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Views with empty text add nothing. EditText is a TextView, so typed input is listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, onScreenOnly);
            }
        }
    }
}
