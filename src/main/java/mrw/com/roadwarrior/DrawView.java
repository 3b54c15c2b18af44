/*
 * Records every touch event on this view as a point and draws all points as one connected blue
 * line, with a small dot at each point.
 */
package mrw.com.roadwarrior;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawView extends View implements View.OnTouchListener {
   List<Point> points  = new ArrayList<Point>();
   Paint paint  = new Paint();

   private static final String TAG = "DrawView";

   /**
    * Reset to the first point on each draw, then tracks the previous point while the loop runs.
    */
   Point prevP = new Point();  
   public DrawView(Context context) {
      super(context);
      setFocusable(true);
      setFocusableInTouchMode(true);

      this.setOnTouchListener(this);

      paint.setColor(Color.BLUE);
      paint.setAntiAlias(true);
      paint.setStrokeWidth(3);
   }

   @Override
   public void onDraw(Canvas canvas) {
       // Nothing is drawn until there are two points; all points are joined in order, so separate
       // strokes are connected to each other.
       if (points != null && points.size()>1){
           prevP = points.get(0);
           for (Point p : points) {
               canvas.drawCircle(p.x, p.y, 2, paint);
               canvas.drawLine(prevP.x, prevP.y, p.x, p.y, paint);
               prevP = p;
           }
       }
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
           // Down, move and up events are all recorded; returning true keeps the view receiving
           // the rest of the gesture.
           Point point = new Point();
           point.x = event.getX();
           point.y = event.getY();
           points.add(point);
           invalidate();
           Log.d(TAG, "point: " + point);
           return true;
   }

   public void erase() {
      // Clears the points and redraws, so the old drawing is removed from the screen.
      points = new ArrayList<Point>();
      invalidate();
   }
}
