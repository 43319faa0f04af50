/*
 * Checks the SDK's locally kept state under Robolectric: the daily operate counter in the
 * "scenesdkother" preferences, the per-module day reward records, the charge screen flag with its
 * Parcelable form, and the dynamic id cache built from stored JSON. Each test writes through the
 * SDK classes and reads back either through them or straight from the preferences.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.format.DateUtils;

import com.obraren.sceneadsdk.base.AppContextHolder;
import com.obraren.sceneadsdk.base.beans.AdModuleExcitationBean;
import com.obraren.sceneadsdk.outsideAd.tableplaque.OperateCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE; the test reads the counter's keys from this file directly, so the
     * file name and key strings must match what OperateCounter writes.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("scenesdkother", 0);

    @Test
    public void operateCounterCountsAndResetsOnAnotherDay() {
        OperateCounter.increaseOperateNum(app);
        OperateCounter.increaseOperateNum(app);
        String time = "key_ad_outside_table_plaque_operate_time";
        // With the time stamp at now, the reset keeps the two increments, so the count stays 2.
        prefs.edit().putLong(time, System.currentTimeMillis()).apply();
        OperateCounter.resetDailyOperateNum(app);
        assertEquals(2, prefs.getInt("key_ad_outside_table_plaque_operate_num", 0));
        // Moving the stamp back one DateUtils.DAY_IN_MILLIS (86,400,000 ms) puts it on another
        // day, and the reset must then clear the count to 0.
        prefs.edit().putLong(time, System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS).apply();
        OperateCounter.resetDailyOperateNum(app);
        assertEquals(0, prefs.getInt("key_ad_outside_table_plaque_operate_num", 0));
    }

    @Test
    public void dayRewardRecordsAreKeptPerModule() {
        // DateUtils reads Robolectric's clock, the store the real one.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        DayRewardRecordStore store = DayRewardRecordStore.getInstance(app);
        // Names made unique with nanoTime keep the checks independent of any record the store
        // already holds.
        String shown = "shown" + System.nanoTime(), other = "other" + System.nanoTime();
        AdModuleExcitationBean bean = new AdModuleExcitationBean();
        bean.setModuleName(shown);
        // A module never marked may auto show; after markAutoShown it is refused, while another
        // module is still allowed.
        assertTrue(store.canAutoShowDayReward(bean));
        store.markAutoShown(shown);
        assertFalse(store.canAutoShowDayReward(bean));
        bean.setModuleName(other);
        assertTrue(store.canAutoShowDayReward(bean));
        store.markExitTipShown(other);
        // An exit tip stamps a time that must fall today, and a module with no exit tip reports 0.
        assertTrue(DateUtils.isToday(store.getLastExitTipTime(other)));
        assertEquals(0, store.getLastExitTipTime(shown));
    }

    @Test
    public void chargeScreenFlagPersistsAndSurvivesAParcelWithNulls() {
        AppContextHolder.setContext(app);
        // Nothing stored gives true; the false written by one instance is read by a fresh one, so
        // the flag persists beyond an instance.
        assertTrue(new ChargeScreenSettings(app).isShownChargeScreen());
        new ChargeScreenSettings(app).setShownChargeScreen(false);
        ChargeScreenSettings settings = new ChargeScreenSettings(app);
        // Unread, every flag is null and stays null in the copy.
        assertArrayEquals(parcel(settings).marshall(), parcel(ChargeScreenSettings.CREATOR.createFromParcel(parcel(settings))).marshall());
        // Once read, the flag is false on the original and also in a copy parcelled after the
        // read.
        assertFalse(settings.isShownChargeScreen());
        assertFalse(ChargeScreenSettings.CREATOR.createFromParcel(parcel(settings)).isShownChargeScreen());
        // Unparcelled with a null flag, it reads the stored one.
        assertFalse(ChargeScreenSettings.CREATOR.createFromParcel(parcel(new ChargeScreenSettings(app))).isShownChargeScreen());
    }

    @Test
    public void dynamicIdCacheHoldsTheStoredSourcesWithUndecryptableIdsEmpty() {
        // Source names map to stored id strings; "a" holds an empty one.
        DynamicIdStore.getInstance(app).saveDynamicIdJson("{\"a\":\"\",\"b\":\"bm90IHJzYQ==\"}");
        DynamicIdCache.reset(app);
        assertEquals(Set.of("a", "b"), DynamicIdCache.getInstance().getIdCache().keySet());
        // The "b" source stays in the cache but with an empty list of ids.
        assertEquals(List.of(), DynamicIdCache.getInstance().getIdCache().get("b"));
        // Saving new JSON and resetting replaces the cache rather than merging it, so only "c"
        // remains.
        DynamicIdStore.getInstance(app).saveDynamicIdJson("{\"c\":\"\"}");
        DynamicIdCache.reset(app);
        assertEquals(Set.of("c"), DynamicIdCache.getInstance().getIdCache().keySet());
    }

    /**
     * Writes the settings and rewinds to position 0, so createFromParcel reads from the start;
     * without the rewind it would begin reading at the end of the data.
     */
    private static Parcel parcel(ChargeScreenSettings settings) {
        Parcel parcel = Parcel.obtain();
        settings.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
