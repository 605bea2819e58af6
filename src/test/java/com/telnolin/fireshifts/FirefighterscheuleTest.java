/*
 * Starts the activity, then checks that its legend shows MySettings.topText. For each of the
 * twelve heading and grid pairs, heading i must show the month i months from now as English "MMMM
 * yyyy", and grid i must use a MyAdapter.
 */
package com.telnolin.fireshifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.TextView;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirefighterscheuleTest {
    @Test
    public void startShowsLegendAndTwelveMonthsFromNow() {
        firefighterscheule activity = Robolectric.setupActivity(firefighterscheule.class);
        assertEquals(MySettings.topText, ((TextView) activity.findViewById(R.id.testText)).getText().toString());
        // Begins at the current month and moves on one month per pass, so a December start wraps
        // to January of the next year.
        Calendar month = Calendar.getInstance();
        SimpleDateFormat heading = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        int[] texts = {R.id.text0, R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5,
                R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11};
        int[] grids = {R.id.Grid0, R.id.Grid1, R.id.Grid2, R.id.Grid3, R.id.Grid4, R.id.Grid5,
                R.id.Grid6, R.id.Grid7, R.id.Grid8, R.id.Grid9, R.id.Grid10, R.id.Grid11};
        for (int i = 0; i < 12; i++) {
            assertEquals(heading.format(month.getTime()), ((TextView) activity.findViewById(texts[i])).getText().toString());
            assertTrue(((GridView) activity.findViewById(grids[i])).getAdapter() instanceof MyAdapter);
            month.add(Calendar.MONTH, 1);
        }
    }
}
