/*
 * Supplies the cells of one month grid. The first seven positions are weekday headings, and each
 * later position is a day cell colored by the shift group for that day and marked from calendar
 * text. The constructor fills per-cell arrays and places day 1 at the index of its weekday, so the
 * leading blank cells keep day number 0. It picks each day's group from the count of days since
 * the start of 2010. getView reads these arrays, shifting each position down by seven.
 */
package com.telnolin.fireshifts;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.Calendar;

public class MyAdapter extends BaseAdapter implements ListAdapter {
    private Context context;
    /**
     * Days counted from 1 January 2010, per cell.
     */
    private int[] DayOfYear;
    /**
     * Day of month per cell; 0 marks a blank cell.
     */
    private int[] DayNumber;
    private String[] GroupName;
    /**
     * Indexed by day of month, not by cell.
     */
    private String[] ExternalCalendarData;
    /**
     * Settings are copied when the adapter is built.
     */
    private String[] DaysOfWeek = MySettings.DaysOfWeek;
    private String[] schedule2010 = MySettings.schedule2010;
    private int offset2010 = MySettings.offset2010;
    //Colors and Transparency
    private int BGcolorA = MySettings.BGcolorA;
    private int BGcolorB = MySettings.BGcolorB;
    private int BGcolorC = MySettings.BGcolorC;
    private int BGcolorD = MySettings.BGcolorD;
    private int TXcolorA = MySettings.TXcolorA;
    private int TXcolorB = MySettings.TXcolorB;
    private int TXcolorC = MySettings.TXcolorC;
    private int TXcolorD = MySettings.TXcolorD;
    private int alphatrans = MySettings.alphatrans;
    private int TXcolorSPECIAL = MySettings.TXcolorSPECIAL;

    public MyAdapter(Context context, int MonthNumber, int year, String[] calData) {

        Calendar rightNow = Calendar.getInstance();
        // Always start on day ONE (1)

        rightNow.set(Calendar.HOUR, 7);
        rightNow.set(Calendar.MINUTE, 0);
        rightNow.set( year, MonthNumber, 1 ); //This is now the current month day one.

        //Blank out the group assignments
        GroupName = new String[50];   //Set this to 50 for now, plenty of room.
        DayNumber = new int[50];
        DayOfYear = new int[50];
        ExternalCalendarData = new String[50];

        int scheduleLength = schedule2010.length;
        int loopcounter = 0;
        int offsetDays = 0;

        //Find the days in the previous years - take the day of the year of the last day of every year and add it up
        for(int i = 2010;i<year;i++){
            Calendar lastDayOfYear = Calendar.getInstance();
            lastDayOfYear.set(i,Calendar.DECEMBER,31);
            offsetDays += lastDayOfYear.get(Calendar.DAY_OF_YEAR );
        }

        // Sunday gives 0, so a month starting on Wednesday puts day 1 at index 3 and leaves
        // indexes 0 to 2 blank.
        loopcounter = rightNow.get(Calendar.DAY_OF_WEEK)-1;

        //This takes the group letter assignments from the schedule rotation.
        while (rightNow.get(Calendar.MONTH) == MonthNumber ) {
            DayOfYear[loopcounter]=rightNow.get(Calendar.DAY_OF_YEAR )+offsetDays;
            DayNumber[loopcounter]=rightNow.get(Calendar.DAY_OF_MONTH );
            // Taking the modulus twice keeps the index in 0..length-1 for a non-negative offset.
            // For day 1 of 2012 the count is 731; 731 % 9 = 2, which gives "C" with offset 0.
            GroupName[loopcounter]=schedule2010[(DayOfYear[loopcounter]%scheduleLength+offset2010)%scheduleLength];
            // The calendar array is read by this year's plain day of year, without the 2010
            // offset.
            ExternalCalendarData[DayNumber[loopcounter]]=calData[rightNow.get(Calendar.DAY_OF_YEAR)];
            rightNow.add(Calendar.HOUR, 24);
            loopcounter=loopcounter+1;
        }

        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is fixed at 50. Positions up to 49 read index 42 at most, and cells after the
        // last day have day number 0, so they show blank.
        return GroupName.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        if (convertView == null) {
            tv = new TextView(context);
        } else {
            tv = (TextView)convertView;
        }
        // Positions 0 to 6 are weekday headings.
        if (position < 7) {
            tv.setText(DaysOfWeek[position]);
            tv.setTextColor(Color.rgb(200,200,200));
            tv.setBackgroundColor(Color.BLACK);
        } else {
            if (DayNumber[position-7]>0){
                // Only groups "A" to "D" get colors; the shown rotation uses only A, B and C.
                if (GroupName[position-7]=="A") {tv.setTextColor(TXcolorA); tv.setBackgroundColor(BGcolorA);}
                if (GroupName[position-7]=="B") {tv.setTextColor(TXcolorB); tv.setBackgroundColor(BGcolorB);}
                if (GroupName[position-7]=="C") {tv.setTextColor(TXcolorC); tv.setBackgroundColor(BGcolorC);}
                if (GroupName[position-7]=="D") {tv.setTextColor(TXcolorD); tv.setBackgroundColor(BGcolorD);}

                String extra = "";
                String extraHoliday = "";
                // A day without calendar text holds null, so toLowerCase throws. The catch then
                // skips every mark for that day.
                try {
                    String calDataTxt = ExternalCalendarData[DayNumber[position-7]].toLowerCase();

                    // The checks are independent, so one day can collect several marks: "trade off
                    // payday" yields "To$".
                    if (  calDataTxt.contains("trade off") )
                    {
                        extra += "To";
                        // Alpha applies to the background color set by the group match above.
                        tv.getBackground().setAlpha(alphatrans);
                        tv.setTextColor(TXcolorSPECIAL);
                    }

                    if (  calDataTxt.contains("trade work") )
                    {
                        extra += "Tw";
                        tv.getBackground().setAlpha(alphatrans);
                    }

                    if (  calDataTxt.contains("holiday") )
                    {
                        extraHoliday += "*";
                    }

                    if (  calDataTxt.contains("vacation") )
                    {
                        tv.getBackground().setAlpha(alphatrans);
                        extraHoliday += "V";
                        tv.setTextColor(TXcolorSPECIAL);
                    }

                    if (  calDataTxt.contains("payday") )
                    {
                        extra += "$";
                    }
                }
                catch(Exception ex){
                    //Days without calendar entries have no text to check
                }

                // The first line shows the day number plus the holiday and vacation marks, and the
                // second shows the group plus the trade and pay marks, as in "14 *V" over "A To$".
                tv.setText(DayNumber[position-7] + " " + extraHoliday + "\n" + GroupName[position-7] + " "+ extra );
                tv.setTextSize(20);
            } else {
                // A recycled day cell shows nothing for a blank cell.
                tv.setText("");
                tv.setBackgroundColor(Color.TRANSPARENT);
            }
        }
        return tv;
    }
}
