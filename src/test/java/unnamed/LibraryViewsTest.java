/*
 * Checks two small library views: the countdown renderer's text and visibility, and that a
 * navigator adapter notifies registered DataSet observers only until they are unregistered.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LibraryViewsTest {

    @Test
    public void countdownRendersSecondsThenHidesBelowZero() {
        TextView textView = new TextView(Robolectric.buildActivity(Activity.class).setup().get());
        CountdownRenderer renderer = new CountdownRenderer(textView);

        renderer.render(5);
        assertEquals("5s", textView.getText().toString());
        assertEquals(View.VISIBLE, textView.getVisibility());
        // Below zero the text is still written as "-1s", but the view is hidden.
        renderer.render(-1);
        assertEquals("-1s", textView.getText().toString());
        assertEquals(View.GONE, textView.getVisibility());
    }

    @Test
    public void navigatorObserversHearChangesUntilUnregistered() {
        // Count 0 and null views are enough here, since only the observer calls are exercised.
        NavigatorAdapter adapter = new NavigatorAdapter() {
            @Override public int getCount() { return 0; }
            @Override public PagerTitleView createTitleView(Context c, int i) { return null; }
            @Override public IndicatorNavigator createIndicator(Context c) { return null; }
        };
        int[] changes = {0};
        DataSetObserver observer = new DataSetObserver() {
            @Override public void onChanged() { changes[0]++; }
        };
        adapter.registerDataSetObserver(observer);
        adapter.notifyDataSetChanged();
        adapter.unregisterDataSetObserver(observer);
        adapter.notifyDataSetChanged();
        // Only the notify made before unregistering reaches the observer.
        assertEquals(1, changes[0]);
    }
}
