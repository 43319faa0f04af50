package tuia;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the Tuia (推啊) ad network's slot page, an outside ad service that is not part of
 * this code: a plain page that names the slot it was opened for.
 */
public class TuiaSlotActivity extends Activity {

    public static final String KEY_SLOT_ID = "slotId";
    public static final String KEY_TYPE = "type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText("推啊广告位 " + getIntent().getStringExtra(KEY_SLOT_ID));
        setContentView(textView);
    }
}
