/*
 * Holds a pair of float coordinates and prints them as "x, y".
 */
package mrw.com.roadwarrior;

class Point {
    float	x,y;

    public String toString() {
        return x+", "+y;
    }
}
