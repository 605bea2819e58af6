/*
 * The show test adds each non-blank line of the events file through addEvent. It then prints the
 * legend and each month's heading and grid, as rows of seven cells padded to ten characters, and
 * leaves out rows made only of blank cells. The tests above reuse registerCalendars and addEvent
 * to set up their events.
 */
package com.telnolin.fireshifts;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the host's part under Robolectric. It registers the calendar provider stand-in,
 * loads the events of the file that the system property "events" names, starts
 * firefighterscheule and prints what its screen shows.
 * Run it with: mvn -q test -Dtest=ShowSchedule -Devents=stubs/events.csv
 */
@RunWith(RobolectricTestRunner.class)
public class ShowSchedule {
    /** Registers the stand-in for the authority com.android.calendar. */
    public static void registerCalendars() {
        Robolectric.setupContentProvider(CalendarProviderStandIn.class, "com.android.calendar");
    }

    /**
     * Adds one line of an events file: calendar id, then yyyy-MM-dd for an all-day event or
     * yyyy-MM-ddTHH:mm (local time) for a one-hour timed event, then the title (left out: none).
     */
    public static void addEvent(String line) {
        String[] field = line.split(",", 3);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        long calendarId = Long.parseLong(field[0].trim());
        ContentValues calendar = new ContentValues();
        calendar.put("_id", calendarId);
        resolver.insert(Uri.parse("content://com.android.calendar/calendars"), calendar);
        String date = field[1].trim();
        boolean allDay = date.length() == 10;
        long begin = allDay ? LocalDate.parse(date).toEpochDay() * DateUtils.DAY_IN_MILLIS
                : LocalDateTime.parse(date).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        ContentValues event = new ContentValues();
        event.put("calendar_id", calendarId);
        event.put("dtstart", begin);
        event.put("dtend", begin + (allDay ? DateUtils.DAY_IN_MILLIS : DateUtils.HOUR_IN_MILLIS));
        event.put("allDay", allDay ? 1 : 0);
        if (field.length > 2) {
            event.put("title", field[2]);
        }
        resolver.insert(Uri.parse("content://com.android.calendar/events"), event);
    }

    @Test
    public void show() throws Exception {
        registerCalendars();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("events")))) {
            if (!line.isBlank()) {
                addEvent(line);
            }
        }
        firefighterscheule activity = Robolectric.setupActivity(firefighterscheule.class);
        System.out.println(((TextView) activity.findViewById(R.id.testText)).getText());
        for (int i = 0; i <= 11; i++) {
            int text = activity.getResources().getIdentifier("id/text" + i, null, activity.getPackageName());
            int grid = activity.getResources().getIdentifier("id/Grid" + i, null, activity.getPackageName());
            System.out.println("\n" + ((TextView) activity.findViewById(text)).getText());
            ListAdapter adapter = ((GridView) activity.findViewById(grid)).getAdapter();
            StringBuilder row = new StringBuilder();
            for (int p = 0; p < adapter.getCount(); p++) {
                CharSequence cell = ((TextView) adapter.getView(p, null, null)).getText();
                row.append(String.format("%-10s", cell.toString().replace('\n', ' ')));
                if (p % 7 == 6 || p == adapter.getCount() - 1) {
                    String line = row.toString().stripTrailing();
                    if (!line.isEmpty()) {
                        System.out.println(line);
                    }
                    row.setLength(0);
                }
            }
        }
    }
}
