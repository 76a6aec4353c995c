/*
 * Runs one frame of a tapping game: main() checks the last tap against live enemies, steps and
 * spawns enemies, then draws enemies and a hammer onto the caller's canvas. doTouchEvent, judgeHit
 * and setSurfaceSize share the touch box and scale under a lock on mHolder, so a touch from
 * another thread cannot change them mid-check. Each enemy's growth is kept as nCount in twelfths
 * of its image height. An untouched enemy that sinks below zero sets Scene.scene to GAMEEND, while
 * a hit one swells, fades and adds to Scene.comboCount. setSurfaceSize must run before touches
 * arrive, since it sets rctRd and fMult.
 */
package ixderix.toufuchan;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.Iterator;

public class Itigeki extends Thread {
    /**
     * Where the virtual display lands on the surface, set by setSurfaceSize.
     */
    private Rect rctRd;
    private Rect rctTouch;
    private float touchX;
    private float touchY;
    private boolean bRunning = false;
    boolean bDisplayReady = false;
    boolean ready = false;
    /**
     * Virtual pixels per surface pixel, set by setSurfaceSize; touch offsets are multiplied by it.
     */
    private float fMult;
    private int VD_WIDTH = 0;
    private int VD_HEIGHT = 0;
    /**
     * Frames left for the current tap: 10 on touch, hits judged while it is 8 or more, hammer
     * shown until the count passes -1.
     */
    private int nJudgementCount = 0;
    private Bitmap imgVdGame = null;
    private Rect rctVd = null;
    private Rect rctEnemyOriginalSize = null;
    private Bitmap imgEnemy = null;
    private Bitmap imgEnemyOut = null;
    private Bitmap imgHammer1 = null;
    private Bitmap imgHammer2 = null;
    private Bitmap imgHammer3 = null;
    private Rect rctHammerSize = null;
    private ArrayList<Subinfo> listEnemys = null;
    private SurfaceHolder mHolder = null;
    private Context mContext = null;
    private SoundManager sm = null;
    /**
     * One tenth of the surface width; the hammer is scaled to a square twice this size.
     */
    private int size = 0;
    Rect src;
    Rect dst;

    /**
     * The virtual display is sized to the given surface, so setSurfaceSize with the same size
     * yields fMult 1. Both tilted hammer frames are made from the scaled upright one, at 330 and
     * 300 degrees.
     */
    public Itigeki(SurfaceHolder holder, Context ctx, int surfaceWidth, int surfaceHeight, Bitmap imgG, SoundManager soundManager) {
        this.mContext = ctx;
        this.sm = soundManager;
        this.VD_WIDTH = surfaceWidth;
        this.VD_HEIGHT = surfaceHeight;
        this.size = surfaceWidth / 10;
        this.mHolder = holder;
        this.ready = false;
        Resources res = ctx.getResources();
        this.imgVdGame = Bitmap.createBitmap(this.VD_WIDTH, this.VD_HEIGHT, Bitmap.Config.ARGB_8888);
        this.imgEnemy = imgG;
        this.imgHammer1 = BitmapFactory.decodeResource(res, R.drawable.hammers);
        this.imgHammer1 = Bitmap.createScaledBitmap(this.imgHammer1, this.size * 2, this.size * 2, true);
        this.imgHammer2 = rotateImage(this.imgHammer1, 330.0f);
        this.imgHammer3 = rotateImage(this.imgHammer1, 300.0f);
        this.rctEnemyOriginalSize = new Rect(0, 0, this.imgEnemy.getWidth(), this.imgEnemy.getHeight());
        this.rctVd = new Rect(0, 0, this.VD_WIDTH, this.VD_HEIGHT);
        this.rctHammerSize = new Rect(0, 0, this.size * 2, this.size * 2);
        this.listEnemys = new ArrayList<>();
    }

    /**
     * Also clears bDisplayReady, which only setSurfaceSize sets back to true.
     */
    public void enableRunning(boolean enable) {
        this.bRunning = enable;
        this.bDisplayReady = false;
    }

    public void setSurfaceSize(int width, int height) {
        synchronized (this.mHolder) {
            Log.e("yoko", "haba" + width);
            float multWidth = (float) this.VD_WIDTH / width;
            float multHeight = (float) this.VD_HEIGHT / height;
            // Taking the larger ratio makes the scaled display fit inside the surface on both
            // axes. E.g. virtual 1080x1920 on a 540x1200 surface gives ratios 2.0 and 1.6, so
            // fMult is 2.0, the scaled size is 540x960, placed at (0,120)-(540,1080).
            this.fMult = multWidth < multHeight ? multHeight : multWidth;
            int x2 = (int) (this.VD_WIDTH / this.fMult);
            int y2 = (int) (this.VD_HEIGHT / this.fMult);
            // centre the scaled virtual display on the surface
            int x1 = (int) ((width / 2.0f) - (x2 / 2.0f));
            int y1 = (int) ((height / 2.0f) - (y2 / 2.0f));
            this.rctRd = new Rect(x1, y1, x1 + x2, y1 + y2);
        }
        this.bDisplayReady = true;
    }

    public boolean doTouchEvent(MotionEvent event) {
        synchronized (this.mHolder) {
            // Masking drops the pointer index bits, and second fingers report
            // ACTION_POINTER_DOWN, so they are ignored.
            int act = event.getAction();
            if ((act & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                // Maps the screen point into virtual coordinates by removing the rctRd offset and
                // scaling by fMult; the raw point is kept in touchX/touchY for drawing the hammer.
                int x = (int) ((event.getX() - this.rctRd.left) * this.fMult);
                int y = (int) ((event.getY() - this.rctRd.top) * this.fMult);
                this.touchX = event.getX();
                this.touchY = event.getY();
                Log.e("", x + "to" + y);
                // A 64x64 hit box around the virtual point, judged over the next three judgeHit
                // calls.
                this.rctTouch = new Rect(x - 32, y - 32, x + 32, y + 32);
                this.nJudgementCount = 10;
            }
        }
        // Returning true consumes every event, so the view keeps getting the rest of the gesture.
        return true;
    }

    private void moveEnemy() {
        // Walks backward so removing index i does not shift the entries still to visit.
        for (int i = this.listEnemys.size() - 1; i >= 0; i--) {
            if (!updateEnemy(this.listEnemys.get(i))) {
                this.listEnemys.remove(i);
            }
        }
        // New enemies appear only when none remain, with a 40 percent chance per call; up to five
        // placements are tried and the first one genEnemy accepts is added.
        if (this.listEnemys.size() >= 1 || Math.random() * 100.0d >= 40.0d) {
            return;
        }
        for (int i = 0; i < 5; i++) {
            Subinfo enemy = genEnemy();
            if (enemy != null) {
                this.listEnemys.add(enemy);
                Log.e("umi", "dashita");
                return;
            }
        }
    }

    private boolean updateEnemy(Subinfo enemy) {
        boolean update = true;
        // nWaitCount throttles steps: an enemy with nSpeed 6 advances once every 7 calls, one with
        // nSpeed 0 on every call.
        if (enemy.nWaitCount > 0) {
            enemy.nWaitCount--;
        } else {
            enemy.nWaitCount = enemy.nSpeed;
            if (enemy.bAlive) {
                update = updateEnemyAlive(enemy);
            } else {
                update = updateEnemyGone(enemy);
            }
        }
        return update;
    }

    private boolean updateEnemyAlive(Subinfo enemy) {
        boolean update = false;
        // Sinking below zero without being hit ends the enemy and sets Scene.scene to GAMEEND.
        if (enemy.nCount <= -1) {
            update = false;
            Log.e("", "'いなくなる");
            Scene.scene = Scene.GAMEEND;
        } else {
            update = true;
            // A rising enemy turns to sinking once nCount reaches 12, or with a 1-in-12 chance per
            // step. Without the random turn, the start of 5 with step 3 goes 5, 8, 11, 14, then
            // sinks 13, 12 and on down to -1.
            if (enemy.nAddition > 0 && (enemy.nCount >= 12 || Math.random() * 12.0d < 1.0d)) {
                enemy.nAddition = -1;
            }
            enemy.nCount += enemy.nAddition;
            // The source keeps the top nCount/12 of the image while the destination top rises from
            // the occupation bottom by the same share, so the enemy grows upward from its base;
            // e.g. image height 120 at nCount 5 shows 50 pixels.
            enemy.rctOriginalCurrentSize.bottom = (this.rctEnemyOriginalSize.bottom * enemy.nCount) / 12;
            int mesureH = (enemy.rctEnemySize.bottom * enemy.nCount) / 12;
            enemy.rctCurrentArea.top = enemy.rctOccupationArea.bottom - mesureH;
        }
        return update;
    }

    private boolean updateEnemyGone(Subinfo enemy) {
        boolean update = true;
        // Hit enemies step by 1 on each call and are removed once nCount reaches 30, adding one to
        // the combo.
        if (enemy.nCount >= 30) {
            update = false;
            Scene.comboCount++;
        } else {
            enemy.nCount += enemy.nAddition;
            if (enemy.nCount <= 12) {
                enemy.rctOriginalCurrentSize.bottom = (this.rctEnemyOriginalSize.bottom * enemy.nCount) / 12;
                int mesureH = (enemy.rctEnemySize.bottom * enemy.nCount) / 12;
                enemy.rctCurrentArea.top = enemy.rctOccupationArea.bottom - mesureH;
            } else {
                // Past 12 the whole image is shown and the destination widens equally on both
                // sides; e.g. width 120 at nCount 18 gives 180 wide, 30 extra per side, and alpha
                // 255-(6*255/18)=170, reaching 0 at 30.
                enemy.rctOriginalCurrentSize = this.rctEnemyOriginalSize;
                int mesureH2 = (enemy.rctEnemySize.bottom * enemy.nCount) / 12;
                enemy.rctCurrentArea.top = enemy.rctOccupationArea.bottom - mesureH2;
                int mesureW = (enemy.rctEnemySize.right * enemy.nCount) / 12;
                int mesureW2 = mesureW - enemy.rctEnemySize.right;
                enemy.rctCurrentArea.left = enemy.rctOccupationArea.left - (mesureW2 / 2);
                enemy.rctCurrentArea.right = enemy.rctOccupationArea.right + (mesureW2 / 2);
                enemy.nAlpha = 255 - (((enemy.nCount - 12) * 255) / 18);
            }
        }
        return update;
    }

    private Subinfo genEnemy() {
        Subinfo enemy = new Subinfo();
        enemy.bAlive = true;
        int wEnemy = this.imgEnemy.getWidth();
        int hEnemy = this.imgEnemy.getHeight();
        // x lies in [0, width - w) and y in [3h, height - h), so the occupation box stays inside
        // the display and below the top three image heights.
        int xEnemy = (int) (Math.random() * (this.VD_WIDTH - wEnemy));
        int yEnemy = (int) ((Math.random() * (this.VD_HEIGHT - (hEnemy * 4))) + (hEnemy * 3));
        enemy.rctEnemySize = new Rect(0, 0, wEnemy, hEnemy);
        enemy.rctOccupationArea = new Rect(xEnemy, yEnemy, xEnemy + wEnemy, yEnemy + hEnemy);
        // Rejects the candidate, returning null, if it overlaps any current enemy's occupation
        // box.
        Iterator<Subinfo> it = this.listEnemys.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Starts with zero height: the source bottom is 0 and the destination is a flat
                // line at the box bottom, so nothing shows until the first step.
                enemy.rctOriginalCurrentSize = new Rect(this.rctEnemyOriginalSize.left, this.rctEnemyOriginalSize.top, this.rctEnemyOriginalSize.right, 0);
                enemy.rctCurrentArea = new Rect(xEnemy, yEnemy + hEnemy, xEnemy + wEnemy, yEnemy + hEnemy);
                enemy.nAddition = 3;
                // Until Scene.comboCount reaches 3 the speed is fixed at 6; after that nSpeed is
                // random in 0..5, so enemies may step faster.
                if (Scene.comboCount < 3) {
                    enemy.nSpeed = 6;
                } else {
                    enemy.nSpeed = (int) (6.0d * Math.random());
                }
                enemy.nWaitCount = enemy.nSpeed;
                enemy.nCount = 5;
                enemy.nAlpha = 255;
                break;
            }
            Subinfo item = it.next();
            // overlapping an existing enemy: give up on this position
            if (Rect.intersects(enemy.rctOccupationArea, item.rctOccupationArea)) {
                enemy = null;
                break;
            }
        }
        return enemy;
    }

    private void judgeHit() {
        synchronized (this.mHolder) {
            // A tap is judged on three calls, at counts 10, 9 and 8; the count then runs down to
            // -1 and the next call clears rctTouch. One tap can hit every live enemy it overlaps.
            if (this.nJudgementCount >= 8 && this.rctTouch != null) {
                int i = this.listEnemys.size() - 1;
                while (i >= 0) {
                    Subinfo enemy = this.listEnemys.get(i);
                    if (enemy.bAlive && Rect.intersects(this.rctTouch, enemy.rctCurrentArea)) {
                        this.sm.play(SoundManager.S12, 100);
                        // nAddition 1 and nSpeed 0 make updateEnemyGone step once per call from
                        // here on.
                        enemy.bAlive = false;
                        enemy.nAddition = 1;
                        enemy.nSpeed = 0;
                        this.listEnemys.set(i, enemy);
                    }
                    i--;
                }
                this.nJudgementCount--;
            } else if (this.nJudgementCount >= 0) {
                this.nJudgementCount--;
            } else {
                this.rctTouch = null;
            }
        }
    }

    private void genVirtualDisplay(Canvas canvas) {
        dispEnemy(canvas);
        dispTouch(canvas);
    }

    private void dispEnemy(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Iterator<Subinfo> it = this.listEnemys.iterator();
        while (it.hasNext()) {
            Subinfo enemy = it.next();
            // For bitmap drawing only the paint's alpha takes effect, so nAlpha fades hit enemies.
            paint.setColor(Color.argb(enemy.nAlpha, 255, 255, 255));
            if (enemy.bAlive) {
                canvas.drawBitmap(this.imgEnemy, enemy.rctOriginalCurrentSize, enemy.rctCurrentArea, paint);
            } else {
                canvas.drawBitmap(this.imgEnemy, enemy.rctOriginalCurrentSize, enemy.rctCurrentArea, paint);
            }
        }
    }

    private void dispTouch(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        if (this.rctTouch != null) {
            // Centres the hammer on the raw touch point using half the upright image width.
            int hammerOffset = this.imgHammer1.getWidth() / 2;
            paint.setColor(Color.argb(255, 255, 255, 255));
            // Because judgeHit runs first each frame, the count seen here is 9 right after a tap:
            // upright hammer at 9 or more, 330-degree frame at 8, 300-degree frame from 7 until
            // rctTouch is cleared.
            if (this.nJudgementCount >= 9) {
                canvas.drawBitmap(this.imgHammer1, this.touchX - hammerOffset, this.touchY - hammerOffset, paint);
            } else if (this.nJudgementCount != 8) {
                canvas.drawBitmap(this.imgHammer3, this.touchX - hammerOffset, this.touchY - hammerOffset, paint);
            } else {
                canvas.drawBitmap(this.imgHammer2, this.touchX - hammerOffset, this.touchY - hammerOffset, paint);
            }
        }
    }

    private Bitmap rotateImage(Bitmap img, float degree) {
        int width = img.getWidth();
        int height = img.getHeight();
        Matrix matrix = new Matrix();
        // Rotates about the image centre; createBitmap with a matrix sizes the result to the
        // rotated bounds.
        matrix.postRotate(degree, width / 2.0f, height / 2.0f);
        Bitmap dmy_img = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(dmy_img);
        cv.drawBitmap(img, 0.0f, 0.0f, null);
        return Bitmap.createBitmap(dmy_img, 0, 0, width, height, matrix, true);
    }

    void doDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 255, 255, 255));
        // Scales the whole virtual display bitmap from rctVd into rctRd on the surface.
        canvas.drawBitmap(this.imgVdGame, this.rctVd, this.rctRd, paint);
    }

    /**
     * judgeHit runs before moveEnemy so a tap marks enemies before they step, and drawing comes
     * last so it shows this frame's state.
     */
    void main(Canvas canvas) {
        judgeHit();
        moveEnemy();
        genVirtualDisplay(canvas);
    }
}
