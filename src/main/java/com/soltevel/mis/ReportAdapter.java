/*
 * Shows report rows from parallel arrays, where position i takes the test name, marks, attended
 * count, total, percentage, grade, date and logo at index i. The superclass is given only
 * testNames, so its length sets the row count, and the other arrays must be at least that long.
 */
package com.soltevel.mis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ReportAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] testNames;
    private final String[] marks;
    private final String[] attendedCounts;
    private final String[] totals;
    private final String[] percentages;
    private final String[] grades;
    private final String[] dates;
    private final Integer[] logoIds;

    public ReportAdapter(Activity activity, String[] testNames, String[] marks, String[] attendedCounts,
                         String[] totals, String[] percentages, String[] grades,
                         String[] dates, Integer[] logoIds) {
        // Passing testNames makes getCount() equal testNames.length.
        super(activity, R.layout.report_item, testNames);
        this.activity = activity;
        this.testNames = testNames;
        this.marks = marks;
        this.attendedCounts = attendedCounts;
        this.totals = totals;
        this.percentages = percentages;
        this.grades = grades;
        this.dates = dates;
        this.logoIds = logoIds;
    }

    /**
     * Each call inflates a fresh row from report_item, so the view passed in is not used. It then
     * fills the row's text views and logo from the arrays at this position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final LayoutInflater layoutInflater = activity.getLayoutInflater();
        final View rowView = layoutInflater.inflate(R.layout.report_item, null, true);

        final TextView txtTest = (TextView) rowView.findViewById(R.id.tTestName);
        txtTest.setText(testNames[position]);

        final TextView tMarks = (TextView) rowView.findViewById(R.id.tMarks);
        tMarks.setText(marks[position]);

        final TextView tAttended = (TextView) rowView.findViewById(R.id.tAttended);
        tAttended.setText(attendedCounts[position]);

        final TextView tTotal = (TextView) rowView.findViewById(R.id.tTotal);
        tTotal.setText(totals[position]);

        final TextView tPercentage = (TextView) rowView.findViewById(R.id.tPercentage);
        tPercentage.setText(percentages[position]);

        final TextView tGrade = (TextView) rowView.findViewById(R.id.tGrade);
        tGrade.setText(grades[position]);

        final TextView tDate = (TextView) rowView.findViewById(R.id.tDate);
        tDate.setText(dates[position]);

        final ImageView logoImg = (ImageView) rowView.findViewById(R.id.imgLogo);
        // The Integer is unboxed here, so a null entry throws a NullPointerException. A non-null
        // entry must be a drawable resource id.
        logoImg.setImageResource(logoIds[position]);

        return rowView;
    }

}
