// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Shows a chart as text: the chart title, then one "title: value" line per entry, as
// ChartFactory put them in the intent. It computes nothing and uses no layout resources.
package org.achartengine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class GraphicalActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(ChartFactory.EXTRA_CHART_TITLE);
        String[] titles = getIntent().getStringArrayExtra(ChartFactory.EXTRA_LINE_TITLES);
        double[] values = getIntent().getDoubleArrayExtra(ChartFactory.EXTRA_LINE_VALUES);

        LinearLayout lines = new LinearLayout(this);
        lines.setOrientation(LinearLayout.VERTICAL);
        if (title != null && !title.isEmpty()) {
            lines.addView(line(title));
        }
        if (titles != null && values != null) {
            for (int i = 0; i < titles.length && i < values.length; i++) {
                lines.addView(line(titles[i] + ": " + values[i]));
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(lines);
        setContentView(scroll);
    }

    private TextView line(String text) {
        TextView view = new TextView(this);
        view.setText(text);
        return view;
    }
}
