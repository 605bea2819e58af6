package com.telnolin.fireshifts;

import android.graphics.Color;

/**
 * Defaults read by MyAdapter in its field initializers. Each adapter copies the int colour values
 * when it is built.
 */
public class MySettings {


    public static String[] DaysOfWeek = {"Sun","Mon","Tue","Wed","Thu","Fri","Sat"};

    public static String appTitle = "";

    //Shift rotation, counted in days from the start of 2010
    public static String[] schedule2010 = {"C", "B", "C", "A", "C", "A", "B", "A", "B"};

    /**
     * Keep this non-negative so the rotation index cannot go below 0.
     */
    public static int offset2010 = 0; //This shift's offset within the rotation.

    //Colors and Transparency
    public static int BGcolorA = Color.rgb(204,0,0);
    public static int BGcolorB = Color.BLUE;
    public static int BGcolorC = Color.rgb(0,100,0);
    public static int BGcolorD = Color.rgb(150,150,150);
    public static int TXcolorA = Color.WHITE;
    public static int TXcolorB = Color.WHITE;
    public static int TXcolorC = Color.WHITE;
    public static int TXcolorD = Color.WHITE;
    public static int alphatrans = 100;
    public static int TXcolorSPECIAL = Color.GRAY;    

    /**
     * Any other value skips the calendar read, and no day shows markers.
     */
    public static int ReadCalendar = 1; //1 will read the phone calendar

    public static String topText = "$=PayDay V=Vacation *=Holiday To=Trade Off Tw=Trade Work\nData is read from your calendar";

 }
