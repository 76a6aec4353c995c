/*
 * Holds position, size, speed and move state for one item; setArea turns its float position and
 * square size into rctCurrentArea.
 */
package ixderix.toufuchan;

import android.graphics.Rect;

public class MushiInfo {
    Rect rctCurrentArea;
    boolean mAlive;
    public Rect rctSize = null;
    int mushiSize = 0;
    float mushiX = 0.0f;
    float mushiY = 0.0f;
    int mSpeed;
    boolean move = false;
    public int bangou = 0;
    public int moveX = 0;
    public int moveY = 0;

    /**
     * Truncates mushiX and mushiY to int, so x 10.7 with size 32 gives left 10 and right 42.
     */
    public void setArea() {
        int xStart = (int) this.mushiX;
        int yStart = (int) this.mushiY;
        int xEnd = ((int) this.mushiX) + this.mushiSize;
        int yEnd = ((int) this.mushiY) + this.mushiSize;
        this.rctCurrentArea = new Rect(xStart, yStart, xEnd, yEnd);
    }
}
