/*
 * Checks CalendarConnection.readCalendar against CalendarProviderStandIn. Each test registers that
 * provider, adds events with ShowSchedule.addEvent, then compares the array returned by
 * readCalendar, indexed by day of year, with noEvents plus the expected titles. The provider must
 * be registered before addEvent runs, because addEvent inserts through the content resolver.
 */
package com.telnolin.fireshifts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarConnectionTest {
    /**
     * First day of next month, so dates built from it fall inside the twelve months the app shows;
     * MyAdapterTest reuses it.
     */
    static final LocalDate NEXT_MONTH = LocalDate.now().withDayOfMonth(1).plusMonths(1);

    /** What readCalendar gives when no day has events. */
    static String[] noEvents() {
        // One slot per day of year, 1 to 366, with room to spare; days without events stay null,
        // and only slot 0 holds the empty string.
        String[] days = new String[370];
        days[0] = "";
        return days;
    }

    /** The stand-in, keeping each cursor that it gives out. */
    public static class KeepingCursors extends CalendarProviderStandIn {
        /**
         * Every cursor handed out, in query order, so the test can count them and check that each
         * was closed.
         */
        final List<Cursor> given = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            given.add(cursor);
            return cursor;
        }
    }

    @Test
    public void readsTitlesOfAllCalendarsByDayOfYearAndClosesItsCursors() {
        KeepingCursors provider = Robolectric.setupContentProvider(KeepingCursors.class, "com.android.calendar");
        ShowSchedule.addEvent("1," + NEXT_MONTH.plusDays(9) + "T10:00,Payday");
        // Added after Payday but an hour earlier, so the expected "HolidayPayday" means one day's
        // titles are joined without a separator, in order of begin time.
        ShowSchedule.addEvent("1," + NEXT_MONTH.plusDays(9) + "T09:00,Holiday");
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusDays(10) + "T09:00,Vacation");
        // An event without a title leaves its day null.
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusDays(11) + "T09:00");
        // More than a year ahead, beyond the months read, so no slot may get its title.
        ShowSchedule.addEvent("2," + NEXT_MONTH.plusMonths(13).plusDays(19) + "T09:00,Trade work");
        String[] expected = noEvents();
        expected[NEXT_MONTH.plusDays(9).getDayOfYear()] = "HolidayPayday";
        expected[NEXT_MONTH.plusDays(10).getDayOfYear()] = "Vacation";
        assertArrayEquals(expected, CalendarConnection.readCalendar(RuntimeEnvironment.getApplication()));
        // The test expects exactly three queries, all closed by the time readCalendar returns.
        assertEquals(3, provider.given.size());
        for (Cursor cursor : provider.given) {
            assertTrue(cursor.isClosed());
        }
    }

    @Test
    public void withoutCalendarProviderNoDayHasEventsAndTheAppStarts() {
        // No provider is registered in this test, so readCalendar must still return the empty
        // result and the activity must still start.
        assertArrayEquals(noEvents(), CalendarConnection.readCalendar(RuntimeEnvironment.getApplication()));
        Robolectric.setupActivity(firefighterscheule.class);
    }

    @Test
    public void allDayEventsLandOnTheirOwnDayEastAndWestOfUtc() {
        LocalDate christmas = LocalDate.of(LocalDate.now().getYear(), 12, 25);
        int day = christmas.getDayOfYear();
        TimeZone zone = TimeZone.getDefault();
        try {
            // Honolulu, ten hours behind UTC, sees an all-day event's midnight-UTC begin as the
            // evening before; in Tokyo, nine hours ahead, a 01:00 local event falls on the
            // previous day in UTC.
            for (String id : new String[] {"Asia/Tokyo", "Pacific/Honolulu"}) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                // A fresh provider with an empty database for each zone, so events inserted with
                // the previous zone's offsets are not read again.
                ShowSchedule.registerCalendars();
                ShowSchedule.addEvent("1," + christmas + ",Holiday");
                // The 1 January shown in the twelve months from now
                ShowSchedule.addEvent("1," + LocalDate.now().plusMonths(11).withDayOfYear(1) + ",Payday");
                // In Tokyo, 01:00 local is 16:00 UTC of the day before, yet the title must stay on
                // its local day.
                ShowSchedule.addEvent("1," + christmas.minusDays(5) + "T01:00,Trade off");
                // In Honolulu, 23:00 local is 09:00 UTC of the next day.
                ShowSchedule.addEvent("1," + christmas.minusDays(4) + "T23:00,Trade work");
                String[] days = CalendarConnection.readCalendar(RuntimeEnvironment.getApplication());
                assertEquals(id, "Holiday", days[day]);
                assertEquals(id, "Payday", days[1]);
                assertEquals(id, "Trade off", days[day - 5]);
                assertEquals(id, "Trade work", days[day - 4]);
            }
        } finally {
            // Restores the default zone so later tests are not shifted.
            TimeZone.setDefault(zone);
        }
    }
}
