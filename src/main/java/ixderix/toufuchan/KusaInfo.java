/*
 * Holds position, size, speed and move state for one item; setArea turns its float position and
 * square size into rctCurrentArea.
 */
package ixderix.toufuchan;

import android.graphics.Rect;

public class KusaInfo {
    Rect rctCurrentArea;
    boolean mAlive;
    public Rect rctSize = null;
    int kusaSize = 0;
    float kusaX = 0.0f;
    float kusaY = 0.0f;
    int mSpeed;
    boolean move = false;
    public int num = 0;
    public int moveX = 0;
    public int moveY = 0;

    /**
     * Truncates kusaX and kusaY to int, so x 10.7 with size 32 gives left 10 and right 42.
     */
    public void setArea() {
        int xStart = (int) this.kusaX;
        int yStart = (int) this.kusaY;
        int xEnd = ((int) this.kusaX) + this.kusaSize;
        int yEnd = ((int) this.kusaY) + this.kusaSize;
        this.rctCurrentArea = new Rect(xStart, yStart, xEnd, yEnd);
    }
}
