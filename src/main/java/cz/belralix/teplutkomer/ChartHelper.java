/*
 * Configures and feeds a line chart of temperatures against time in milliseconds. initChart runs
 * first: it turns off scaling, description and legend and installs axis formatters that read the
 * lastChartRange flag and the current axis bounds at draw time. updateChartDetail and
 * updateChartPrehled then set the X range, and the detail variant also draws one vertical line per
 * day and recomputes the flag. Both hand off to updateChart, which builds a visible series and an
 * optional transparent one and fits the Y axis to the visible series only.
 */
package cz.belralix.teplutkomer;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.format.DateUtils;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.utils.MPPointF;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

import cz.belralix.teplutkomer.activity.SettingsActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ChartHelper {

	/**
	 * When true the X axis shows no labels; set by initChart, and by updateChartDetail whenever
	 * more than three days are shown.
	 */
	private boolean lastChartRange;
	private final LineChart chart;

	public ChartHelper(LineChart chart) {
		this.chart = chart;
	}

	private int getCompatColor(@ColorRes int colorResId) {
		return ContextCompat.getColor(chart.getContext(), colorResId);
	}

	private int getDefaultTextColor() {
		int[] attributes = new int[] {
				android.R.attr.textColorSecondary
		};

		Context context = chart.getContext();
		Resources.Theme theme = context.getTheme();
		TypedArray array = theme.obtainStyledAttributes(attributes);

		// Falls back to red if the theme lacks the attribute; recycle returns the pooled
		// TypedArray.
		int color = array.getColor(0, Color.RED);
		array.recycle();
		return color;
	}

	private void initXAxis() {
		XAxis xAxis = chart.getXAxis();

		// Text color
		xAxis.setTextColor(getDefaultTextColor());

		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawGridLines(false); // hide vertical lines
		// Forces exactly seven evenly spaced labels between the axis minimum and maximum.
		xAxis.setLabelCount(7, true);

		// show the time of day instead of dates on the X axis
		xAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				// 1.2e6f * 3.0f = 3.6e6 ms, which is one hour. Labels within that distance below
				// the axis maximum, and the label at the axis minimum, stay blank.
				if (lastChartRange || value > axis.getAxisMaximum() - 1.2e6f * 3.0f || value == axis.getAxisMinimum()) {
					return "";
				}

				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis((long) value);
				int hour = cal.get(Calendar.HOUR_OF_DAY);
				int minute = cal.get(Calendar.MINUTE);

				cal.set(Calendar.MILLISECOND, 0);
				cal.set(Calendar.SECOND, 0);
				// Rounds to the nearest ten minutes: 14:56 gives 5.6, rounded to 6, so m is 60 and
				// rolls over to 15:00; 23:57 rolls to hour 24, which is mapped to 0 below.
				int m = Math.round(minute / 10.f) * 10;
				if (m == 60) {
					hour = hour + 1;
					m = 0;
				}

				int h = hour == 24 ? 0 : hour;

				cal.set(Calendar.MINUTE, m);
				cal.set(Calendar.HOUR_OF_DAY, h);

				return Utils.formatTime(cal.getTime());
			}
		});
	}

	private void initYAxis() {
		Context context = chart.getContext();
		YAxis yAxis = chart.getAxisLeft();

		yAxis.setTextColor(getDefaultTextColor());
		// Starting range of 35 to 42; updateYAxis replaces it once data is set.
		yAxis.setAxisMinimum(35);
		yAxis.setAxisMaximum(42);

		yAxis.setLabelCount(7, false);
		yAxis.setValueFormatter(new ValueFormatter() {
			@Override
			public String getAxisLabel(float value, AxisBase axis) {
				// The bounds stay blank; values remain in Celsius and only the label text is
				// converted when the Fahrenheit setting is on.
				if (value == axis.getAxisMinimum() || value == axis.getAxisMaximum()) return "";
				if (SettingsActivity.useFahrenheit(context)) {
					return context.getString(R.string.chart_grades_fahrenheit, (float) Utils.celsiusToFahrenheit(value));
				}

				return context.getString(R.string.chart_grades_celsius, value);
			}
		});

		// Fixed reference line at 38 on the Celsius axis.
		LimitLine ll38 = new LimitLine(38f);
		ll38.setLineColor(getCompatColor(R.color.temp_limit));
		ll38.setLineWidth(2f);
		yAxis.addLimitLine(ll38);

		AxisBase rightAxis = chart.getAxisRight();
		rightAxis.setDrawLabels(false); // do not show right axis
		rightAxis.setDrawGridLines(false); // hide horizontal lines
	}

	private void updateChart(List<Entry> values, List<Entry> valuesSecond) {

		// find min /max temperature
		float minTemp = Float.MAX_VALUE;
		float maxTemp = Float.MIN_VALUE;

		// With no entries the sentinels stay in place, and updateYAxis then produces a 36 to 39
		// axis.
		for (Entry v : values) {
			if (v.getY() > maxTemp) {
				maxTemp = v.getY();
			}

			if (v.getY() < minTemp) {
				minTemp = v.getY();
			}
		}

		List dataSets = new ArrayList<>();

		// create a dataset and give it a type
		LineDataSet set1 = new LineDataSet(values, "Label1");
		set1.setDrawValues(false); // false to mute
		set1.setColor(getCompatColor(R.color.chart_line)); // line color
		set1.setCircleColor(getCompatColor(R.color.chart_line));// data point color
		dataSets.add(set1); // add the data sets

		// transparent helper series
		if (valuesSecond.size() > 0) {
			LineDataSet set2 = new LineDataSet(valuesSecond, "Label2");
			set2.setDrawValues(false); // false to mute
			set2.setColor(getCompatColor(android.R.color.transparent)); // line color
			set2.setCircleColor(getCompatColor(android.R.color.transparent));// data point color
			set2.setHighLightColor(getCompatColor(android.R.color.transparent));// highlight color
			set2.setIconsOffset(new MPPointF(0f, -20f));
			dataSets.add(set2); // add the data sets
		}

		// Y axis borders
		updateYAxis(minTemp, maxTemp);

		// create a data object with the data sets
      LineData data = new LineData(dataSets);

		// set data
		chart.setData(data);
		chart.invalidate(); // refresh
	}

	private void updateYAxis(float min, float max) {
		// The minimum is the truncated lowest reading capped at 36; the maximum is the truncated
		// highest reading plus 2, widened to span at least 3. For example, 36.4 to 37.8 gives 36
		// to 39, and a single 38.9 gives 36 to 40.
		int currentMin = (int) min;
		if (currentMin > 36) currentMin = 36;

		int currentMax = (int) max + 2;

		int diff = currentMax - currentMin;
		if (diff < 3) currentMax += (3 - diff);

		YAxis yAxis = chart.getAxisLeft();
		yAxis.setAxisMinimum(currentMin);
		yAxis.setAxisMaximum(currentMax);
		// One label per whole degree.
		yAxis.setLabelCount(currentMax - currentMin, false);
	}

	LineChart getLineChart() {
		return chart;
	}

	public void initChart(boolean initializedLastRange) {
		// Stored before the axes are set up because the X formatter reads it on every draw.
		lastChartRange = initializedLastRange;

		chart.setScaleEnabled(false);
		chart.getDescription().setEnabled(false);
		chart.getLegend().setEnabled(false);
		initXAxis();
		initYAxis();
	}

	public void updateChartDetail(long startTimestamp, long endTimestamp, List<Entry> entries,
   List<Entry> entriesSecond, long timestamp, int daysInRow) {
		// Ranges longer than three days lose their X labels entirely.
		lastChartRange = daysInRow > 3;
		AxisBase xAxis = chart.getXAxis();
		xAxis.setAxisMinimum(startTimestamp);
		xAxis.setAxisMaximum(endTimestamp);
		// Cleared first so lines from a previous range do not accumulate.
		xAxis.removeAllLimitLines();

		// render lines for days
		for (int i = 0; i < daysInRow; i++) {
			// Lines step back from timestamp one day at a time: daysInRow 3 gives timestamp
			// itself, minus 24 h and minus 48 h.
			long ts = timestamp - (DateUtils.DAY_IN_MILLIS * i);
         LimitLine dateLine = new LimitLine(ts);
			dateLine.setLineWidth(0.2f);
			xAxis.addLimitLine(dateLine);
		}

		updateChart(entries, entriesSecond);
	}

	/**
	 * Sets only the X range; the label flag and the day lines keep whatever an earlier call left.
	 */
	public void updateChartPrehled(long startTimestamp, long endTimestamp, List<Entry> entries,
   List<Entry> entriesSecond) {
		AxisBase xAxis = chart.getXAxis();
		xAxis.setAxisMinimum(startTimestamp);
		xAxis.setAxisMaximum(endTimestamp);

		updateChart(entries, entriesSecond);
	}
}
