/*
 * Checks AttendanceAdapter's binding under Robolectric. It builds real view holders with a
 * FrameLayout parent and reads the bound TextViews back. Each case parses one Attendance from JSON
 * with Gson. The test therefore depends on the keys code, name, total, suspended, attended and
 * percentage matching the model's fields.
 */
package app.adapters;

import static org.junit.Assert.assertEquals;
import static support.Screen.color;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.model.Attendance;
import online.weldarel.kgecims.R;

/** The overview row's rules: the server's percentage rounded, red under 75, and held = total - suspended. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceAdapterTest {

    /**
     * Returns the percentage view first and the held view second. attended is fixed at 3 in every
     * case.
     */
    private static TextView[] bind(int total, int suspended, float percentage) {
        Context context = RuntimeEnvironment.getApplication();
        List<Attendance> items = new ArrayList<>();
        // The float is concatenated through its string form, so 74.5f becomes the JSON number
        // 74.5.
        items.add(new Gson().fromJson("{\"code\":\"CS1\",\"name\":\"S\",\"total\":" + total + ",\"suspended\":"
                + suspended + ",\"attended\":3,\"percentage\":" + percentage + "}", Attendance.class));
        AttendanceAdapter adapter = new AttendanceAdapter(context, items);
        AttendanceAdapter.AttendanceHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        return new TextView[] {holder.percentageText, holder.heldText};
    }

    @Test
    public void roundsTheServersPercentageAndColoursItUnder75() {
        // 74.5 rounds up to 75, which is not under 75, so the heading colour stays. Held is 40 - 4
        // = 36.
        TextView[] half = bind(40, 4, 74.5f);
        assertEquals("75%", half[0].getText().toString());
        assertEquals(color(R.color.colorCardHeadingText), half[0].getCurrentTextColor());
        assertEquals("36", half[1].getText().toString());

        // 74.49 rounds down to 74, so the text takes colorActionButton.
        TextView[] below = bind(40, 4, 74.49f);
        assertEquals("74%", below[0].getText().toString());
        assertEquals(color(R.color.colorActionButton), below[0].getCurrentTextColor());
    }

    @Test
    public void noClassHeldReadsNotUpdated() {
        // Both pairs give held = 0 (0 - 0 and 2 - 2), so suspended classes alone never count as
        // held.
        for (int[] counts : new int[][] {{0, 0}, {2, 2}}) {
            TextView[] row = bind(counts[0], counts[1], 0f);
            // With nothing held, a message replaces the percentage and keeps the heading colour.
            assertEquals("No classes held yet", row[0].getText().toString());
            assertEquals(color(R.color.colorCardHeadingText), row[0].getCurrentTextColor());
            assertEquals("0", row[1].getText().toString());
        }
    }
}
