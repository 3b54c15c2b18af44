// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Makes intents that open GraphicalActivity with the chart title and, as parallel arrays,
// one title and one value per line to show. Of the renderers' settings, only a bar chart's
// x labels are carried (as the titles of its lines).
package org.achartengine;

import android.content.Context;
import android.content.Intent;

import org.achartengine.chart.BarChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** String: "pie" or "bar" (informational; GraphicalActivity does not read it). */
    public static final String EXTRA_CHART_TYPE = "org.achartengine.CHART_TYPE";
    /** String: the chart title ("" for bar charts, which are given none). */
    public static final String EXTRA_CHART_TITLE = "org.achartengine.CHART_TITLE";
    /** String[]: the title of each line (pie: category name; bar: the x label, else series title). */
    public static final String EXTRA_LINE_TITLES = "org.achartengine.LINE_TITLES";
    /** double[]: the value of each line, same length and order as EXTRA_LINE_TITLES. */
    public static final String EXTRA_LINE_VALUES = "org.achartengine.LINE_VALUES";

    private ChartFactory() {
    }

    /** One line per category: its name and value. */
    public static Intent getPieChartIntent(Context context, CategorySeries series,
            DefaultRenderer renderer, String title) {
        int n = series.getItemCount();
        String[] titles = new String[n];
        double[] values = new double[n];
        for (int i = 0; i < n; i++) {
            titles[i] = series.getCategory(i);
            values[i] = series.getValue(i);
        }
        return chartIntent(context, "pie", title, titles, values);
    }

    /**
     * One line per value of each series, in order: the renderer's text label at the value's x
     * (the series title where there is none) and the value.
     */
    public static Intent getBarChartIntent(Context context, XYMultipleSeriesDataset dataset,
            XYMultipleSeriesRenderer renderer, BarChart.Type type) {
        int n = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            n += dataset.getSeriesAt(s).getItemCount();
        }
        String[] titles = new String[n];
        double[] values = new double[n];
        int line = 0;
        for (int s = 0; s < dataset.getSeriesCount(); s++) {
            XYSeries series = dataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                String label = renderer == null ? null : renderer.getXTextLabel(series.getX(i));
                titles[line] = label != null ? label : series.getTitle();
                values[line] = series.getY(i);
                line++;
            }
        }
        return chartIntent(context, "bar", "", titles, values);
    }

    private static Intent chartIntent(Context context, String type, String title,
            String[] titles, double[] values) {
        Intent intent = new Intent(context, GraphicalActivity.class);
        intent.putExtra(EXTRA_CHART_TYPE, type);
        intent.putExtra(EXTRA_CHART_TITLE, title == null ? "" : title);
        intent.putExtra(EXTRA_LINE_TITLES, titles);
        intent.putExtra(EXTRA_LINE_VALUES, values);
        return intent;
    }
}
