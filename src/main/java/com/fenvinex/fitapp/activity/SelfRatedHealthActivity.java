/*
 * Screen titled with the self-rated health string that holds a bound ruler and height label, and
 * launch opens it from another activity. The code here sets no listeners, values or text on those
 * views.
 */
package com.fenvinex.fitapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.fenvinex.fitapp.R;
import com.fenvinex.fitapp.view.RulerView;

import valsaria.model.BaseAttribute;

public class SelfRatedHealthActivity extends FitBaseActivity {
    @Bind(R.id.ruler_height)
    RulerView ruler_height;
    @Bind(R.id.tv_height)
    TextView tv_height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitAttribute(BaseAttribute attribute) {
        super.onInitAttribute(attribute);
        attribute.mTitleTextStringId = R.string.self_rated_health;
    }

    /**
     * Starts the screen with an explicit intent and no extras.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SelfRatedHealthActivity.class);
        activity.startActivity(intent);
    }
}
