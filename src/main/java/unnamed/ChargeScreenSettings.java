/*
 * Holds charge-screen settings, keeping the shown flag in the inherited prefs and editor and
 * carrying all five fields across a Parcel. writeToParcel and the Parcel constructor must keep the
 * same order: two strings, then three ints. Each Boolean is written as 1, 0, or -1 for null.
 * isShownChargeScreen reads the stored value lazily and caches it in the field.
 */
package unnamed;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

public class ChargeScreenSettings extends PrefsBase implements Parcelable {

    private String pageId;
    private String moduleId;
    private Boolean enabledFlag;
    private Boolean shownChargeScreen;
    private Boolean thirdFlag;

    ChargeScreenSettings(Context context) {
        super(context);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; -1 maps back to null, so a
     * flag that was never loaded stays unloaded after the trip.
     */
    protected ChargeScreenSettings(Parcel in) {
        pageId = in.readString();
        moduleId = in.readString();
        int tmpEnabledFlag = in.readInt();
        enabledFlag = tmpEnabledFlag != -1 ? tmpEnabledFlag == 1 : null;

        int tmpShownChargeScreen = in.readInt();
        shownChargeScreen = tmpShownChargeScreen != -1 ? tmpShownChargeScreen == 1 : null;

        int tmpThirdFlag = in.readInt();
        thirdFlag = tmpThirdFlag != -1 ? tmpThirdFlag == 1 : null;

    }

    /**
     * Updates the cached field as well as the prefs, which are saved asynchronously with apply, so
     * a later isShownChargeScreen returns the new value without reading prefs.
     */
    void setShownChargeScreen(boolean shownChargeScreen) {
        this.shownChargeScreen = shownChargeScreen;
        editor.putBoolean("key_shown_charge_screen", shownChargeScreen).apply();
    }

    /**
     * 是否展现过锁屏
     * @return 是否展现过锁屏
     */
    boolean isShownChargeScreen() {
        if (shownChargeScreen == null) {
            // Defaults to true when nothing is stored, so the lock screen counts as already shown
            // until setShownChargeScreen(false) is called.
            shownChargeScreen = prefs.getBoolean("key_shown_charge_screen", true);
        }

        return shownChargeScreen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(moduleId);
        // Tri-state encoding: true gives 1, false gives 0 and null gives -1; for example, a null
        // enabledFlag writes -1 and is read back as null.
        if (enabledFlag != null) {
            dest.writeInt(enabledFlag ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }
        if (shownChargeScreen != null) {
            dest.writeInt(shownChargeScreen ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }

        if (thirdFlag != null) {
            dest.writeInt(thirdFlag ? 1 : 0);
        } else {
            dest.writeInt(-1);
        }
    }

    public static final Creator<ChargeScreenSettings> CREATOR = new Creator<ChargeScreenSettings>() {
        @Override
        public ChargeScreenSettings createFromParcel(Parcel in) {
            return new ChargeScreenSettings(in);
        }

        @Override
        public ChargeScreenSettings[] newArray(int size) {
            return new ChargeScreenSettings[size];
        }
    };
}
