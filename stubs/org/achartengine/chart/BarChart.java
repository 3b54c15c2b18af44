// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// Holds only the bar chart kind that callers pass to ChartFactory.getBarChartIntent.
package org.achartengine.chart;

public class BarChart {

    /** The kind of bar chart. The stand-in draws no bars, so the kind is not used. */
    public enum Type {
        DEFAULT
    }
}
