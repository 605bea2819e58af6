package com.telnolin.fireshifts;

import static org.junit.Assert.assertArrayEquals;

import java.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarConnectionTest {
    static final LocalDate NEXT_MONTH = LocalDate.now().withDayOfMonth(1).plusMonths(1);

    @Test
    public void readsTitlesOfAllCalendarsByDayOfYear() {
        ShowSchedule.registerCalendars();
        ShowSchedule.addEvent("1," + NEXT_MONTH.plusDays(9) + "T10:00,Payday");
        ShowSchedule.addEvent("1," + NEXT_MONTH.plusDays(9) + "T09:00,Holiday");
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusDays(10) + "T09:00,Vacation");
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusDays(11) + "T09:00");
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusMonths(13).plusDays(19) + "T09:00,Trade work");
        String[] expected = new String[370];
        expected[0] = "";
        expected[NEXT_MONTH.plusDays(9).getDayOfYear()] = "HolidayPayday";
        expected[NEXT_MONTH.plusDays(10).getDayOfYear()] = "Vacation";
        assertArrayEquals(expected, CalendarConnection.readCalendar(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void withoutCalendarProviderNoDayHasEventsAndTheAppStarts() {
        String[] expected = new String[370];
        expected[0] = "";
        assertArrayEquals(expected, CalendarConnection.readCalendar(RuntimeEnvironment.getApplication()));
        Robolectric.setupActivity(firefighterscheule.class);
    }
}
