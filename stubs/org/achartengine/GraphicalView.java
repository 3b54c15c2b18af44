// Stand-in for the org.achartengine chart library (the real renderer is not rebuilt).
// An empty view type: callers only declare fields of it; it draws nothing.
package org.achartengine;

import android.content.Context;
import android.view.View;

public class GraphicalView extends View {
    public GraphicalView(Context context) {
        super(context);
    }
}
