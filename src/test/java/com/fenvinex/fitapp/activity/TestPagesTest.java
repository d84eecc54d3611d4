/*
 * Checks that TestActivity and XdzActivity are declared and can start. The demo list must show 20
 * posts, the first with 4 comments, and the other page must show its title text.
 */
package com.fenvinex.fitapp.activity;

import static com.fenvinex.fitapp.activity.PointsTest.rows;
import static com.fenvinex.fitapp.activity.PointsTest.text;
import static org.junit.Assert.assertEquals;

import android.content.ComponentName;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.fenvinex.fitapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The test pages nothing opens: declared, they start and show their demo content. */
@RunWith(RobolectricTestRunner.class)
public class TestPagesTest {

    @Test
    public void testPagesStartWithTheirDemoContent() throws Exception {
        for (Class<?> page : new Class<?>[]{TestActivity.class, XdzActivity.class}) {   // declared in the manifest
            // getActivityInfo throws NameNotFoundException for an activity the manifest does not
            // declare, so an undeclared page fails the test.
            RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), page), 0);
        }
        TestActivity demo = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView posts = rows(demo.findViewById(R.id.recycle_view));
        assertEquals(20, posts.getChildCount());
        assertEquals(4, ((ListView) posts.getChildAt(0).findViewById(R.id.lv_comment)).getAdapter().getCount());
        XdzActivity xdz = Robolectric.buildActivity(XdzActivity.class).setup().get();
        assertEquals("测试页", text(xdz.mRelativeLayoutTitle, R.id.title_text));
    }
}
