/*
 * Robolectric checks of the util helpers, each judged by its visible result. They cover ToastUtils
 * and PreferenceUtils, how ApiUtils chooses a device id, and how JsonSingleHelper maps news,
 * category and error JSON.
 */
package com.elsatro.stadion.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.elsatro.stadion.R;
import com.elsatro.stadion.domain.Category;
import com.elsatro.stadion.domain.News;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void toastShowsStringResourceLongAndNothingWithoutActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ToastUtils.show(activity, R.string.error_msg);
        // The toast can be posted to the main looper, so the looper is idled before the toast is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("Не удалось загрузить новость.", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

        // A null activity must show nothing, so the count stays at the one toast shown above.
        ToastUtils.show((Activity) null, R.string.error_msg);
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void fragmentPosIsTwoUntilStored() {
        // With no stored FRAGMENT value the result is 2; storing 0 then shows that a stored value
        // wins over that default.
        assertEquals(2, PreferenceUtils.getFragmentPos());
        // commit writes synchronously, so the next read already sees the value.
        PreferenceUtils.getCodePreferences(RuntimeEnvironment.getApplication()).edit().putInt("FRAGMENT", 0).commit();
        assertEquals(0, PreferenceUtils.getFragmentPos());
    }

    @Test
    public void deviceIdIsAndroidIdWithoutTelephonyElseTelephonyId() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted first so that the telephony device id can be read.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        shadowOf(tm).setDeviceId("356938035643809");

        // With no phone radio the ANDROID_ID is returned; switching the type to GSM makes the
        // telephony device id win.
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_NONE);
        assertEquals("a1b2c3", ApiUtils.getDeviceID(app));
        shadowOf(tm).setPhoneType(TelephonyManager.PHONE_TYPE_GSM);
        assertEquals("356938035643809", ApiUtils.getDeviceID(app));
    }

    @Test
    public void jsonFallsBackForAbsentAndNullFieldsAndReadsNumericStrings() throws Exception {
        News news = JsonSingleHelper.getNews(new JSONObject(
                "{\"id\":\"12\",\"title\":null,\"categoryid\":3,\"content\":\"<p>x</p>\",\"enterdate\":\"1797400000000\"}"));
        assertEquals(Integer.valueOf(12), news.getId());
        assertEquals("", news.getTitle());
        assertEquals("", news.getImgurl());
        assertEquals(Integer.valueOf(3), news.getCategoryid());
        assertEquals("<p>x</p>", news.getContent());
        assertEquals(1797400000000L, news.getEnterdate());

        // parentId is absent and imageUrl is null, so they must come back as 0 and as an empty
        // string.
        Category category = JsonSingleHelper.getCategory(new JSONObject("{\"id\":\"5\",\"title\":\"Футбол\",\"imageUrl\":null}"));
        assertEquals(5, category.getId());
        assertEquals("Футбол", category.getTitle());
        assertEquals(0, category.getParentId());
        assertEquals("", category.getImageUrl());
    }

    @Test
    public void errorJsonBecomesExceptionWithTextOfFirstCode() throws Exception {
        // Only the first entry's code picks the text, whatever its message says, and code 112 has
        // a text of its own. An entry with no code gets the generic error text.
        assertEquals("Неверный или просроченный код активации.", JsonSingleHelper.convertException(
                new JSONObject("{\"error\":[{\"code\":112,\"message\":\"bad code\"},{\"code\":100,\"message\":\"x\"}]}")).getMessage());
        assertEquals("Ошибка!", JsonSingleHelper.convertException(
                new JSONObject("{\"error\":[{\"message\":\"no code\"}]}")).getMessage());
    }
}
