// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Drawing settings of one series; the setters only store their values.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    private int color;
    private float chartValuesTextSize;

    public void setColor(int color) {
        this.color = color;
    }

    public void setChartValuesTextSize(float size) {
        this.chartValuesTextSize = size;
    }
}
