/*
 * Each instance keeps its own in-memory database, filled by insert and read back by query.
 */
package com.telnolin.fireshifts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.format.DateUtils;
import java.util.List;
import java.util.TimeZone;

/**
 * Stand-in for the phone's calendar provider (authority com.android.calendar), for running the app
 * under Robolectric. It keeps calendars and events in an in-memory SQLite database: inserts on
 * "calendars" and "events", queries on "calendars" and on "instances/when/<begin>/<end>", which
 * gives each event whose begin..end overlaps that range, one instance per event. All-day events
 * begin at midnight UTC, as Android keeps them.
 */
public class CalendarProviderStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY)");
        db.execSQL("CREATE TABLE Events (_id INTEGER PRIMARY KEY, calendar_id INTEGER, title TEXT,"
                + " dtstart INTEGER, dtend INTEGER, allDay INTEGER, startDay INTEGER, startMinute INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = uri.getLastPathSegment();
        if (table.equals("events")) {
            // As Android does for instances: Julian day and minute of the begin, in UTC for
            // all-day events and in local time otherwise.
            long begin = values.getAsLong("dtstart");
            long local = begin + (values.getAsInteger("allDay") == 1 ? 0 : TimeZone.getDefault().getOffset(begin));
            values.put("startDay", Math.floorDiv(local, DateUtils.DAY_IN_MILLIS) + 2440588);
            values.put("startMinute", Math.floorMod(local, DateUtils.DAY_IN_MILLIS) / DateUtils.MINUTE_IN_MILLIS);
        }
        return ContentUris.withAppendedId(uri, db.replace(table, null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.get(0).equals("calendars")) {
            return db.query("Calendars", projection, selection, selectionArgs, null, null, sortOrder);
        }
        return db.rawQuery("SELECT " + String.join(", ", projection) + " FROM (SELECT calendar_id, title,"
                + " dtstart AS begin, dtend AS end, allDay, startDay, startMinute FROM Events)"
                + " JOIN Calendars ON calendar_id = Calendars._id WHERE begin <= ? AND end >= ?"
                + (selection == null ? "" : " AND (" + selection + ")")
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder), new String[] {path.get(3), path.get(2)});
    }

    /**
     * Here getType gives null, and update and delete change nothing and return 0, whereas the
     * platform calendar provider reports MIME types and changes rows.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
