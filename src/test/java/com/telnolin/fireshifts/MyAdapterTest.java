package com.telnolin.fireshifts;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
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

    @Test
    public void daysFollowTheRotationUnderTheirWeekday() {
        // 1 March 2012 is a Thursday, day 731 + 60 = 791 of the count: 791 % 9 = 8 is "B", then "C", "B", "C", "A"; the 31st: 821 % 9 = 2 is "C".
        MyAdapter march = new MyAdapter(RuntimeEnvironment.getApplication(), 2, 2012, new String[370]);
        for (int i = 0; i < 7; i++) {
            assertEquals(MySettings.DaysOfWeek[i], cell(march, i).getText().toString());
        }
        assertEquals("", cell(march, 7 + 3).getText().toString());
        assertCell(march, 7 + 4, "1 \nB ", MySettings.TXcolorB, MySettings.BGcolorB);
        assertCell(march, 7 + 5, "2 \nC ", MySettings.TXcolorC, MySettings.BGcolorC);
        assertCell(march, 7 + 8, "5 \nA ", MySettings.TXcolorA, MySettings.BGcolorA);
        assertCell(march, 7 + 4 + 30, "31 \nC ", MySettings.TXcolorC, MySettings.BGcolorC);
        assertEquals("", cell(march, 7 + 4 + 31).getText().toString());
    }
}
