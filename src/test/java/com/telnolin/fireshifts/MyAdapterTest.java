/*
 * Checks the cells MyAdapter builds: a row of the seven weekday names, blanks before day 1, then
 * each day as "day \nshift " in that shift's MySettings colors, with markers for calendar titles.
 * Cells are built by getView with no view to reuse and no parent.
 */
package com.telnolin.fireshifts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.GridView;
import android.widget.TextView;
import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyAdapterTest {
    static TextView cell(MyAdapter adapter, int position) {
        return (TextView) adapter.getView(position, null, null);
    }

    static void assertCell(MyAdapter adapter, int position, String text, int textColor, int background) {
        TextView tv = cell(adapter, position);
        assertEquals(text, tv.getText().toString());
        assertEquals(textColor, tv.getCurrentTextColor());
        assertEquals(background, ((ColorDrawable) tv.getBackground()).getColor());
    }

    /** Starts the app and gives the adapter of its second grid, next month's. */
    static MyAdapter nextMonthOfNewStart() {
        // Grid1 holds the month after the current one, so events dated from NEXT_MONTH land in it.
        return (MyAdapter) ((GridView) Robolectric.setupActivity(firefighterscheule.class).findViewById(R.id.Grid1)).getAdapter();
    }

    @Test
    public void daysFollowTheRotationUnderTheirWeekday() {
        // 1 March 2012 is a Thursday, day 731 + 60 = 791 of the count: 791 % 9 = 8 is "B", then "C", "B", "C", "A"; the 31st: 821 % 9 = 2 is "C".
        MyAdapter march = new MyAdapter(RuntimeEnvironment.getApplication(), 2, 2012, new String[370]);
        for (int i = 0; i < 7; i++) {
            assertEquals(MySettings.DaysOfWeek[i], cell(march, i).getText().toString());
        }
        // Position 10 is the Wednesday before Thursday 1 March, so it is a blank cell.
        assertEquals("", cell(march, 7 + 3).getText().toString());
        // A reused cell that showed day 1 must come back blank, with a transparent background.
        TextView recycled = (TextView) march.getView(7 + 3, cell(march, 7 + 4), null);
        assertEquals("", recycled.getText().toString());
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) recycled.getBackground()).getColor());
        assertCell(march, 7 + 4, "1 \nB ", MySettings.TXcolorB, MySettings.BGcolorB);
        assertCell(march, 7 + 5, "2 \nC ", MySettings.TXcolorC, MySettings.BGcolorC);
        assertCell(march, 7 + 8, "5 \nA ", MySettings.TXcolorA, MySettings.BGcolorA);
        assertCell(march, 7 + 4 + 30, "31 \nC ", MySettings.TXcolorC, MySettings.BGcolorC);
        // The cell after the 31st is blank.
        assertEquals("", cell(march, 7 + 4 + 31).getText().toString());
    }

    @Test
    public void calendarTitlesShowAsMarkersUnlessReadCalendarIsOff() {
        LocalDate next = CalendarConnectionTest.NEXT_MONTH;
        ShowSchedule.registerCalendars();
        ShowSchedule.addEvent("1," + next.plusDays(9) + "T09:00,Holiday");
        ShowSchedule.addEvent("2," + next.plusDays(9) + "T10:00,Payday");
        ShowSchedule.addEvent("2," + next.plusDays(10) + "T09:00,Vacation");
        // getValue gives Monday 1 to Sunday 7, so % 7 puts Sunday first, and the 10th lies 9 cells
        // after day 1; for a month that starts on a Thursday this is 7 + 4 + 9 = 20.
        int tenth = 7 + next.getDayOfWeek().getValue() % 7 + 9;
        MyAdapter adapter = nextMonthOfNewStart();
        // The two titles on the 10th show as markers after the date and after the shift letter;
        // the letter depends on the date, hence [ABC].
        assertTrue(cell(adapter, tenth).getText().toString().matches("10 \\*\n[ABC] \\$"));
        TextView vacation = cell(adapter, tenth + 1);
        assertTrue(vacation.getText().toString().matches("11 V\n[ABC] "));
        assertEquals(MySettings.TXcolorSPECIAL, vacation.getCurrentTextColor());
        assertTrue(vacation.getBackground().getAlpha() < 255);
        // MySettings is static, so the finally block restores it; cells read after the reset still
        // have no markers, so the setting takes effect when the app starts.
        MySettings.ReadCalendar = 0;
        try {
            adapter = nextMonthOfNewStart();
        } finally {
            MySettings.ReadCalendar = 1;
        }
        assertTrue(cell(adapter, tenth).getText().toString().matches("10 \n[ABC] "));
        assertTrue(cell(adapter, tenth + 1).getText().toString().matches("11 \n[ABC] "));
    }
}
