package com.nornelix.base.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.nornelix.base.bean.User;
import com.nornelix.base.utils.MMKVUtils;

/**
 * The signed-in user, kept as JSON in the default MMKV. Saving a user also makes its uid the
 * MMKVUtils current user, so userMMKV() holds that user's data. Logged in = a stored user with a
 * token.
 * <p>
 * Java on purpose: getUser() is read both as nullable and as non-null by the callers (a platform
 * type); callers that use it as non-null run only while someone is signed in.
 */
public final class UserManager {
    private static final String KEY_USER = "user_info";
    private static final Gson GSON = new Gson();

    private UserManager() {
    }

    public static User getUser() {
        String json = MMKVUtils.INSTANCE.defaultMMKV().decodeString(KEY_USER);
        if (TextUtils.isEmpty(json)) return null;
        try {
            return GSON.fromJson(json, User.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static User currentUser() {
        return getUser();
    }

    public static User getCurrentUser() {
        return getUser();
    }

    public static boolean isLogin() {
        User user = getUser();
        return user != null && user.getToken() != null;
    }

    public static void saveUser(User user) {
        MMKVUtils.INSTANCE.defaultMMKV().encode(KEY_USER, GSON.toJson(user));
        MMKVUtils.INSTANCE.defaultMMKV().encode(MMKVUtils.CURRENT_USER_KEY, String.valueOf(user.getUid()));
    }

    /**
     * A login that still has to pick a device (status 3). It is stored like a full login, so the
     * device screen's requests carry its token; the caller posts no login event.
     */
    public static void savePendingUser(User user) {
        saveUser(user);
    }

    /** The one-key-login counterpart of savePendingUser. */
    public static void saveDeviceUser(User user) {
        saveUser(user);
    }

    public static void clearUser() {
        MMKVUtils.INSTANCE.defaultMMKV().removeValueForKey(KEY_USER);
        MMKVUtils.INSTANCE.defaultMMKV().removeValueForKey(MMKVUtils.CURRENT_USER_KEY);
    }

    public static void clear() {
        clearUser();
    }

    public static void logout() {
        clearUser();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroId(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's version name. */
    public static String version(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
