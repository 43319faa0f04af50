/*
 * Supplies the title count, the title views and the indicator for a navigator, and weights each
 * title 1 unless overridden. Observers registered here are told through notifyDataSetChanged when
 * the data changes. Per DataSetObservable, registering the same observer twice throws.
 */
package unnamed;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class NavigatorAdapter {
    private DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract PagerTitleView createTitleView(Context context, int index);

    public abstract IndicatorNavigator createIndicator(Context context);

    public float getTitleWeight(Context context, int index) {
        return 1.0f;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
