/*
 * Shows twelve month grids starting from the current month. If the setting allows, the calendar is
 * read once and the result is shared by every grid. After the header text is set, each pass binds
 * grid i to an adapter for one month, labels text i, and advances one month.
 */
package com.telnolin.fireshifts;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Calendar;

public class firefighterscheule extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        String[] MonthOfYear = {"January","February","March","April","May","June","July","August","September","October","November","December"};

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);


        Calendar rightNow = Calendar.getInstance();

        /* 	************** CALENDAR READER *************	*/
        String[] calendarData = new String[370];

        // With reading off, the array keeps 370 nulls, so days show no marks.
        if (MySettings.ReadCalendar == 1 ) {
            calendarData = CalendarConnection.readCalendar(this);
        }

        /* --- DEBUG to get calendar naming ---- */

        TextView tv = (TextView) findViewById(getResources().getIdentifier("id/testText", null, getPackageName()));
        tv.setText(MySettings.topText);

        int debug =0;  //Set to on(1) to see calendar data
        // Debug output appends each nonempty day slot below the header text.
        if ( debug == 1)
        {
            for(int i=0;i<366;i++){
                if (calendarData[i] != null ){
                    tv = (TextView) findViewById(getResources().getIdentifier("id/testText", null, getPackageName()));
                    tv.append(i + ":" + calendarData[i] + "\n");
                }
            }
        }

        // Months in the next year index the shared array by day of year only, so they read the
        // same slots as this year's days.
        for(int i=0;i<=11;i++){
            GridView gridview = (GridView) findViewById(getResources().getIdentifier("id/Grid"+i, null, getPackageName()));
            gridview.setAdapter(new MyAdapter(this, rightNow.get(Calendar.MONTH), rightNow.get(Calendar.YEAR), calendarData));

            tv = (TextView) findViewById(getResources().getIdentifier("id/text"+i, null, getPackageName()));
            tv.setText(MonthOfYear[rightNow.get(Calendar.MONTH)] + " " + rightNow.get(Calendar.YEAR));

            // Adding a month rolls the year over, so December is followed by January of the next
            // year.
            rightNow.add(Calendar.MONTH, 1);

        }
    }



}
