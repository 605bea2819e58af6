/*
 * Reads event titles from the device's calendar provider for about a year, starting from the first
 * of the current month, and returns them in an array indexed by day of year. It first queries the
 * calendars table for IDs and collects them in a set. It then queries event instances in the time
 * range once per ID and appends each title to the slot for its begin day. Slot 0 is set to an
 * empty string, since day-of-year values start at 1.
 */
package com.telnolin.fireshifts;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.format.DateUtils;

import java.util.Calendar;
import java.util.HashSet;
import java.util.TimeZone;

public class CalendarConnection {
	public static  String[] readCalendar(Context context) {

		ContentResolver contentResolver = context.getContentResolver();
		// The provider authority depends on platform level: "calendar" below level 8,
		// "com.android.calendar" from level 8 on.
		String calendarConnect = "calendar";
		if (Build.VERSION.SDK_INT < 8)
		{
		calendarConnect = "calendar";			
		}
		else
		{
		calendarConnect = "com.android.calendar";		
		}
		Cursor calendarCursor = null;
		try{
		calendarCursor = contentResolver
				.query(Uri.parse("content://"+calendarConnect+"/calendars"),
						new String[] { "_id"
				}, null, null, null);
		}
		catch(Exception e){
		};
		// A set keeps each calendar ID once, so no calendar is queried twice.
		HashSet<String> calendarIds = new HashSet<String>();

		// 370 slots hold every day of year, up to 366.
		String titlesByDayOfYear[] = new String[370];
		titlesByDayOfYear[0]="";
		// Without a calendar cursor there are no calendars to read
		while (calendarCursor != null && calendarCursor.moveToNext()) {
			String _id = calendarCursor.getString(0);
			calendarIds.add(_id);
		}
		if (calendarCursor != null) {
			calendarCursor.close();
		}

		// One instances query runs per calendar, each filtered to that calendar's ID.
		for (String id : calendarIds) {
			Uri.Builder builder = null;
			try{
			builder = Uri.parse("content://"+calendarConnect+"/instances/when")
					.buildUpon();
			}
			catch(Exception e){
			};
			Calendar rightNow = Calendar.getInstance();
			rightNow.set(Calendar.HOUR, 0);
			rightNow.set(Calendar.MINUTE, 0);
			rightNow.set(Calendar.DAY_OF_MONTH, 1);
			long now = rightNow.getTimeInMillis();

			// Range: from one day before the first of this month to 366 days after it
			ContentUris.appendId(builder, now - DateUtils.DAY_IN_MILLIS);
			ContentUris.appendId(builder, now + (DateUtils.DAY_IN_MILLIS * 366));

			Cursor eventCursor = contentResolver.query(builder.build(), new String[] {
					"title", "begin", "end", "allDay" }, "Calendars._id="
					+ id, null, "startDay ASC, startMinute ASC");
			// Rows come sorted by start day and minute, so titles within one calendar are appended
			// in start order; across calendars, the order follows set iteration.
			while (eventCursor.moveToNext()) {
				String title = eventCursor.getString(0);
				Calendar begin = Calendar.getInstance(); 
				begin.setTimeInMillis(eventCursor.getLong(1));

				// The flag is compared as text, so any value other than "0" counts as all-day.
				boolean allDay = !eventCursor.getString(3).equals("0");

				if (title != null) {
					int dayOfYear = begin.get( Calendar.DAY_OF_YEAR);
					// All-day events begin at midnight UTC, so their day of year is read in UTC.
					if( allDay )
					{
						begin.setTimeZone(TimeZone.getTimeZone("UTC"));
						dayOfYear = begin.get( Calendar.DAY_OF_YEAR);
					}
					// Same-day titles are joined with no separator, so "Payday" then "Vacation"
					// gives "PaydayVacation"; substring checks on the result still find both.
					if (titlesByDayOfYear[dayOfYear]==null){
					titlesByDayOfYear[dayOfYear] = title;
					}else
					{
						titlesByDayOfYear[dayOfYear] += title;
					}
				}
			}
			eventCursor.close();
		}
		// Day of year restarts at 1 each January, so events in next year's part of the range share
		// slots with this year's days of the same number.
		return titlesByDayOfYear;
	}
}
