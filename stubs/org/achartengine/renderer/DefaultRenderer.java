// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Drawing settings of a chart and its series renderers; the setters only store their values.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> seriesRenderers = new ArrayList<>();
    private int backgroundColor;
    private float chartTitleTextSize;
    private float labelsTextSize;
    private float legendTextSize;

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        seriesRenderers.add(renderer);
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public void setChartTitleTextSize(float size) {
        this.chartTitleTextSize = size;
    }

    public void setLabelsTextSize(float size) {
        this.labelsTextSize = size;
    }

    public void setLegendTextSize(float size) {
        this.legendTextSize = size;
    }
}
