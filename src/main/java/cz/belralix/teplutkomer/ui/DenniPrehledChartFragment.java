/*
 * Charts one person's temperature readings and medication marks over the range held in the
 * inherited timeFrom and timeTo fields. onCreateView inflates the layout and prepares the chart
 * through ChartHelper. Both onViewCreated and update then call updateChart, which reads the
 * person's readings from TemperatureTable. It builds one list of line points and one of marks, and
 * either hands them to ChartHelper or shows the empty text instead.
 */
package cz.belralix.teplutkomer.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.content.res.AppCompatResources;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import cz.belralix.teplutkomer.ChartHelper;
import cz.belralix.teplutkomer.R;
import cz.belralix.teplutkomer.db.DatabaseHelper;
import cz.belralix.teplutkomer.db.Srazeni;
import cz.belralix.teplutkomer.db.TemperatureTable;
import cz.belralix.teplutkomer.model.SrazeniModel;
import cz.belralix.teplutkomer.model.TemperatureModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Charts one person's temperatures and medication marks between timeFrom and timeTo.
 */
public class DenniPrehledChartFragment extends DenniPrehledBaseFragment {

	private TextView dataEmpty;
	private LineChart lineChart;
	private ChartHelper chartHelper;

	public DenniPrehledChartFragment() {
	}

	@UiThread
	public static DenniPrehledChartFragment newInstance(final long personId, final long timeFrom, final long timeTo) {
		DenniPrehledChartFragment fragment = new DenniPrehledChartFragment();
		// The person and range go into the arguments through the base class's getBaseArguments.
		Bundle args = fragment.getBaseArguments(personId, timeFrom, timeTo);
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_graph, parent, false);

		dataEmpty = v.findViewById(R.id.temperatures_empty_text);
		lineChart = v.findViewById(R.id.chart);
		chartHelper = new ChartHelper(lineChart);
		// One day only, so the X axis keeps its time labels.
		chartHelper.initChart(false);

		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// updateChart uses the views and helper set in onCreateView, so it can run only once they
		// exist.
		updateChart();
	}

	/**
	 * Readings above 0 are drawn as the line. A medication mark sits on its reading, or at 40.9
	 * when none was measured.
	 */
	private void updateChart() {
		List<Entry> valuesTemp = new ArrayList<>();
		List<Entry> valuesDrugs = new ArrayList<>();

		// With no person nothing is read and the empty text is shown.
		if (personId > 0) {
			Context context = lineChart.getContext();
			DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
			ArrayList<TemperatureModel> temperatureItems = new TemperatureTable()
					.getItems(databaseHelper.getReadableDatabase(), personId, false, true, 0, null, timeFrom, timeTo);
			// The readings are already held in the returned list, so the database can be closed
			// before the loop.
			databaseHelper.close();

			for (TemperatureModel item : temperatureItems) {
				if (item.getTemperature() > 0) {
					valuesTemp.add(new Entry(item.getTime(), (float) item.getTemperature()));
				}
				// A medication adds a mark even without a reading, so a row with temperature 0 and
				// medication 2 gives a mark at 40.9 but no line point.
				if (item.getSrazeniMedikaci() > 0) {
					Entry entry = new Entry(item.getTime(), item.getTemperature() > 0 ? (float) item.getTemperature() : 40.9f);
					SrazeniModel srazeni = Srazeni.getSrazeniMedikaci(item.getSrazeniMedikaci());
					// A medication with no positive drawable id still gets its mark, only without
					// an icon.
					if (srazeni.getGraphDrawableResId() > 0) {
						entry.setIcon(AppCompatResources.getDrawable(context, srazeni.getGraphDrawableResId()));
					}
					valuesDrugs.add(entry);
				}
			}
		}

		// Only line points decide visibility, so a range holding medication marks alone still
		// shows the empty text.
		if (valuesTemp.size() > 0) {
			dataEmpty.setVisibility(View.GONE);
			lineChart.setVisibility(View.VISIBLE);
			chartHelper.updateChartPrehled(timeFrom, timeTo, valuesTemp, valuesDrugs);
		} else {
			dataEmpty.setVisibility(View.VISIBLE);
			lineChart.setVisibility(View.GONE);
		}
	}

	@Override
	public void update(final long timeFrom, final long timeTo) {
		// Set the range before drawing, because updateChart reads these fields.
		this.timeFrom = timeFrom;
		this.timeTo = timeTo;
		updateChart();
	}
}
