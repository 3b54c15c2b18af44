// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Drawing settings of a bar chart's axes; the setters only store their values.
package org.achartengine.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
    private final Map<Double, String> xTextLabels = new LinkedHashMap<>();
    private float axisTitleTextSize;
    private double barSpacing;
    private int[] margins;
    private double xAxisMin;
    private double xAxisMax;
    private double yAxisMin;

    public void setAxisTitleTextSize(float size) {
        this.axisTitleTextSize = size;
    }

    public void setBarSpacing(double spacing) {
        this.barSpacing = spacing;
    }

    public void addXTextLabel(double x, String label) {
        xTextLabels.put(x, label);
    }

    /** The text label added for x, or null. */
    public String getXTextLabel(double x) {
        return xTextLabels.get(x);
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public void setXAxisMin(double min) {
        this.xAxisMin = min;
    }

    public void setXAxisMax(double max) {
        this.xAxisMax = max;
    }

    public void setYAxisMin(double min) {
        this.yAxisMin = min;
    }
}
