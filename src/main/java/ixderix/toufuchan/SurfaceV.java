/*
 * Runs a pet scene on a SurfaceView: a frame thread redraws at most 40 times a second, the toufu
 * sprite wanders or walks to items, mushi sprites bounce until one reaches the dog's corner, kusa
 * sprites can be pulled up, and items given through itemOn play short animations. surfaceCreated
 * decodes raw bitmaps and sets the static Scene.scene to TITLE. The next surfaceChanged sees
 * TITLE, scales them to the window, starts the thread, switches to PLAY and then creates the mushi
 * and kusa queued by putCount and putKusaCount. Each frame doDraw dispatches on Scene.scene, which
 * the drawing code, onTouch and the public methods all change, and the PLAY drawing and onTouch
 * both lock on the holder while they use the shared lists and flags. Results go back to the
 * activity as Message.what codes sent through the Handler.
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
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

public class SurfaceV extends SurfaceView implements View.OnTouchListener,Runnable,SurfaceHolder.Callback{
	/**
	 * run loops while this is non-null, so setting it to null from another thread stops the frame
	 * loop; volatile makes that write visible to the drawing thread.
	 */
	private volatile Thread thread;
//////////////////////////////////////////////////////////変数達//////////////////////////////////////////////////////////////////////
	//定数
	private static final int FRAME_RATE = 40;
	/**
	 * Cap on the mushis list, checked by mushiSet, mushiSets and mushiSetold before adding.
	 */
	private final int MAXMUSHI=15;
	/**
	 * Cap on the kusas list, checked by kusaSet.
	 */
	private final int MAXKUSA=10;
	private int texCount;
	private int toufuAnimCount;
	public int itemNum;//itemNumber
	private int mushiSize;
	private int toufuSize;
	private int dogSize;
	private int kusaSize;
	/**
	 * Index into mushis of the mushi being dragged; putMushi decrements it when an entry before it
	 * is removed, so it keeps pointing at the same object.
	 */
	private int moveNumber;
	/**
	 * Index into kusas of the kusa being pulled, set on ACTION_DOWN and read on MOVE and UP.
	 */
	private int kusaMoveNumber;
	/**
	 * Touch state for one gesture: 0 idle, 1 dragging a mushi, 2 pulling a kusa, 3 toufu tapped, 4
	 * dog touched; ACTION_UP resets it to 0.
	 */
	private int touchMode;
	private float toufuX ;
	private float toufuY ;
	private int esaX;
	private int esaY;
	private int windowX;
	private int windowY;
	/**
	 * Per-frame wandering step of the toufu; putToufu flips the sign at the play-area edges and at
	 * random.
	 */
	private double toufuMoveX=0.2;
	private double toufuMoveY=0.2;
	private double kashiwaMoveX=3;
	private double kashiwaMoveY=3;
	/**
	 * Extra height in pixels added to the dog bitmap while it eats a mushi, growing 10 per frame
	 * until it passes 100.
	 */
	private int min;
	/**
	 * Height of the R.drawable.ch1 resource, decoded once and used as the base for the toufu scale
	 * ratio.
	 */
	private float motoSize;
	private double bairitu;
	/**
	 * Vertical lift in pixels used by the egg animation; onToufu and doDraw case 3 set it.
	 */
	private int takasa;
	private int shinicount;
	/**
	 * Catch roll for the net item, drawn in goAmi; only the value 1 makes amiAction catch the
	 * toufu.
	 */
	private int moth;
	/**
	 * Frame counter of the NETA scene that picks how many z letters are shown.
	 */
	private int zCount;
	/**
	 * Height of the darkening band in the SLEEP and WAIKUP transitions, growing 30 pixels per
	 * frame.
	 */
	private int sleepNum;
	private int ripoCount;
	private float kashiwaX;
	private float kashiwaY;
	private float ageKusaY;//草を引き始めたY座標
	/**
	 * Current y of the falling esa in goEsa and the target y that putToufu walks toward.
	 */
	private int esaCount;
	/**
	 * Downward offset added to esaY while the net item descends and closes.
	 */
	private int amiTouch;
	/**
	 * Counts handed in by putCount and putKusaCount before the surface is sized; surfaceChanged
	 * turns them into sprites and sets them back to 0.
	 */
	private int fristcount;
	private int fristrare;
	private int fristKusacount;
	/**
	 * Frame counter and cycle counter for the dog wag animation in furifuriDog.
	 */
	private int furiCount;
	float speed=1f;
	int makeBUtime=750;
	int stagenumber=1;
	private int loop;
	/**
	 * Item behaviour chosen by itemOn: 1 falling esa, 2 rotating neko item, 3 rain overlay, 4 net.
	 */
	private int esaCase;
	//いろいろ自分で作ったクラス
	private Counts counts;
	private ArrayList<MushiInfo> mushis;
	private ArrayList<KusaInfo> kusas;            //引っ張ると伸びる草
	private Itigeki itigeki;
	private SoundManager soundManager;
	//ブーリアン
	private boolean move;
	private boolean kusamove;
	/**
	 * Set by goEsa once the esa has landed; while true putToufu steers the toufu toward it instead
	 * of wandering.
	 */
	private boolean eatEsa;
	private boolean setTex;
	private boolean anim;
	private boolean eatDog;
	private boolean touchDog;
	/**
	 * Set when the toufu reaches a 15 or 16 item; while true ripo draws its reaction and goEsa is
	 * skipped.
	 */
	private boolean ripomii;
	boolean esaON;
	boolean setWindow;
	static boolean wait=false;
	/**
	 * Guards kashiwaSet so the kashiwa is placed at the centre only once.
	 */
	private boolean kashiwa;
	private boolean newToufuSet;
	/**
	 * Side chosen in goAmi; true makes the escaping toufu slide left in amiAction.
	 */
	private boolean toufuLeft;
	//いろいろビットマップお
	private Bitmap imgEsa;
	private Bitmap imgDog;
	private Bitmap imgDog2;
	private Bitmap imgMushi;
	private Bitmap imgMushi2;
	private Bitmap img_Rare_cyou;
	private Bitmap imgBigMushi;
	private Bitmap imgBigMushi2;
	private Bitmap img_Big_Rare;
	private Bitmap imgBack;//ぐらうんどい
	private int backId;//昼か夜の背景
	private Bitmap imgToufuR;
	private Bitmap imgKusa;
	private Bitmap imgKusa2;
	private Bitmap imgKusa3;
	private Bitmap imgHato;
	private Bitmap imgWA;
	private Bitmap img;
	private Bitmap imgKashiwa;
	private Bitmap imgKashiwaR;
	/**
	 * Full-width overlay bitmap reused for two purposes: the rain sheet of items 7, 8, 9 and 12,
	 * and the touch prompt in AMIWAIT.
	 */
	private Bitmap kiri;
	private Bitmap imgToufu;
	Paint paint;
	/**
	 * Egg frames loaded lazily in scene 3 and recycled when that animation ends; imgT2 being null
	 * is the signal to load them.
	 */
	private Bitmap imgT1;
	private Bitmap imgT2;
	private Bitmap imgT3;
	private Bitmap imgT4;
	Handler handler;
	private Context context;
    private SurfaceHolder holder;
    private Random mRand;
    /**
     * Bottom-right rectangle of the dog, set in surfaceChanged and used for eating, kashiwa and
     * touch checks.
     */
    private Rect dogArea;
////////////////////////////////////////////////////////関数///////////////////////////////////////////////////////////////////
public SurfaceV(Context c,SurfaceView sfv,Handler handler,Bitmap bp,Typeface typeface) {
		super(c);
			// The holder and the touch listener come from the SurfaceView passed in, not from this
			// view, so this object draws on and listens to that other view; Scene.scene starts at
			// TITLE so the first surfaceChanged does the sizing.
			context=c;
			counts=new Counts();
			soundManager=new SoundManager(context);
        	holder = sfv.getHolder();
        	holder.addCallback(this);
        	sfv.setOnTouchListener(this);
        	sfv.setFocusable(true);
        	mRand=new Random();
        	this.handler=handler;
        	imgToufu=bp;
        	Scene.scene=Scene.TITLE;
        	paint = new Paint();
        	paint.setTextSize(50);
        	paint.setColor(Color.BLACK);
        	paint.setTypeface(typeface);
	}

	/**
	 * Only a TITLE scene does the sizing and starts the thread, so later size changes skip the
	 * switch and only drain the queued sprite counts below.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Matrix matrix;
		 switch(Scene.scene) {
	    		case Scene.TITLE: //画像読み込み
	    				matrix = new Matrix();
	    				// Horizontal mirror used to build the right-facing copies of sprites.
	    				matrix.preScale(-1, 1);
			        	windowX = width;
			        	windowY = height;
			        	toufuX = windowX/2;
			        	toufuY = windowY/2;
			        	// All sprite sizes derive from the width; for width 1080 this gives mushi
			        	// 120, toufu 216, dog 360 and kusa 180 pixels.
			        	mushiSize = windowX/9;	//mushi
			        	toufuSize = windowX/5;	//toufu
			        	dogSize = windowX/3;//dog
			        	kusaSize = windowX/6;
			        	// onToufu needs toufuSize, so it must come after the sizes are set.
			        	onToufu();
			        	imgKashiwa=Bitmap.createScaledBitmap(imgKashiwa, kusaSize, kusaSize, true);
			        	imgKashiwaR=Bitmap.createBitmap(imgKashiwa,0,0,kusaSize,kusaSize,matrix,false);
			        	imgMushi2=Bitmap.createScaledBitmap(imgMushi2, mushiSize, mushiSize, true);
						imgDog=Bitmap.createScaledBitmap(imgDog, dogSize, (int)(dogSize*1.5),true);
						imgDog2=Bitmap.createScaledBitmap(imgDog2, dogSize,(int)(dogSize*1.5), true);
						imgMushi=Bitmap.createScaledBitmap(imgMushi, mushiSize, mushiSize, true);
						img_Rare_cyou=Bitmap.createScaledBitmap(img_Rare_cyou, mushiSize, mushiSize, true);
						// Big versions are scaled from the already scaled small bitmaps to three
						// times their size, 360 pixels for a 120 mushi; they are drawn while a
						// mushi is dragged.
						imgBigMushi=Bitmap.createScaledBitmap(imgMushi, mushiSize*3, mushiSize*3, true);
						imgBigMushi2=Bitmap.createScaledBitmap(imgMushi2, mushiSize*3, mushiSize*3, true);
						img_Big_Rare=Bitmap.createScaledBitmap(img_Rare_cyou, mushiSize*3, mushiSize*3, true);
				// Scaling the background to the full window can run out of memory; the fallback
				// decodes a smaller copy and scales that instead.
				try
					{imgBack=Bitmap.createScaledBitmap(imgBack, windowX, windowY, true);}
				catch(OutOfMemoryError er)
				{
					Resources r=context.getResources();
					imgBack.recycle();
					imgBack=null;
					BitmapFactory.Options options = new BitmapFactory.Options();
					// A bounds-only decode fills outWidth and outHeight without keeping pixels, so
					// the sample size can be derived before the real decode.
					options.inJustDecodeBounds = true;
			        options.inSampleSize = 2;
			        imgBack=BitmapFactory.decodeResource(r,backId, options);
			        int maxSize = 200;
			        int w = options.outWidth / maxSize;
			        int h = options.outHeight / maxSize;
			        // Sample size is the larger of width and height divided by 200; a 2400 by 1600
			        // image gives 12 and 8, so 12, and BitmapFactory treats results below 1 as 1.
			        int size = Math.max(w, h);
			        options.inSampleSize = size;
			        options.inJustDecodeBounds = false;
			        imgBack = BitmapFactory.decodeResource(r, backId, options);
			        imgBack=Bitmap.createScaledBitmap(imgBack,windowX,windowY,true);
				}
			        imgHato=Bitmap.createScaledBitmap(imgHato, kusaSize, kusaSize, true);
			        imgKusa=Bitmap.createScaledBitmap(imgKusa, kusaSize/2, kusaSize, true);
			        imgKusa2=Bitmap.createScaledBitmap(imgKusa2, kusaSize/2, kusaSize, true);
			        imgKusa3=Bitmap.createScaledBitmap(imgKusa3, kusaSize/2, kusaSize, true);
			        // The dog rectangle spans the last dogSize pixels horizontally and the last
			        // dogSize minus 5 vertically.
			        dogArea=new Rect((windowX-dogSize),(windowY-(dogSize-5)),windowX,windowY);
	    			// The frame thread starts here and nowhere else, so drawing begins only after
	    			// the bitmaps are scaled.
	    			thread = new Thread(this);
					thread.start();
	    			Scene.scene=Scene.PLAY;
					Message message=new Message();
					// Code 99 tells the activity that play has started.
					message.what=99;
					handler.sendMessage(message);
	    			break;
		 }
			// Rare mushi are made first, one per fristrare, each taking one from fristcount; the
			// rest become ordinary ones. With fristcount 5 and fristrare 2 that is 2 rare and 3
			// ordinary, each still subject to MAXMUSHI.
			if(fristcount!=0){
				for(int i=0;i<fristrare;i++){
					mushiSets();
					fristcount--;
				}
				for(int i=0;i<fristcount;i++){
					mushiSetold();
				}
				fristcount=0;
			}
			// Queued kusa are created the same way after sizing, since their positions depend on
			// the window and kusa sizes.
			if(fristKusacount!=0){
			for(int i=0;i<fristKusacount;i++){
				kusaSet();
			}
			fristKusacount=0;
			}
		}
	/**
	 * Adds one ordinary mushi when the list exists and is below MAXMUSHI.
	 */
	private void mushiSetold(){
		if(mushis!=null){
			if(mushis.size()<MAXMUSHI){
				MushiInfo new_mushi;
				new_mushi=genbuusold();
				if(new_mushi!=null){
					mushis.add(new_mushi);
				}
			}
		}
	}
	/**
	 * Builds an alive mushi of kind 1 or 2 with steps of 1 to 5 pixels per axis. Positions stay
	 * above a band of three kusa heights: for a 1920 high window, 120 mushi and 180 kusa the y
	 * bound is 1920 - 120 - 540 = 1260. nextInt throws if a bound is not positive.
	 */
	private MushiInfo genbuusold() {
		MushiInfo bi=new MushiInfo();
		bi.mAlive=true;
		mRand=new Random();
		mRand=new Random();
		bi.bangou=mRand.nextInt(2)+1;
		mRand=new Random();
		bi.moveX=mRand.nextInt(5)+1;
		mRand=new Random();
		bi.moveY=mRand.nextInt(5)+1;
		bi.mushiSize=mushiSize;
		mRand=new Random();
		bi.mushiX=mRand.nextInt(windowX-bi.mushiSize);
		bi.mushiY=mRand.nextInt((windowY-bi.mushiSize)-kusaSize*3);
		mRand=new Random();
		bi.mSpeed=mRand.nextInt(3)+1;
		// Source and current rectangles are squares based on the mushi size so clash checks can
		// use them.
		bi.rctSize=new Rect(0,0,imgMushi.getWidth(),imgMushi.getWidth());
		bi.rctCurrentArea=new Rect(
				(int)(bi.mushiX),
				(int)(bi.mushiY),
				(int)(bi.mushiX)+bi.mushiSize,
				(int)(bi.mushiY)+bi.mushiSize
				);
		return bi;
	}
		/**
		 * Same as mushiSetold but adds a rare mushi through genbuusrare.
		 */
		private void mushiSets(){
				if(mushis!=null){//rareちゃんをつくるやつ
					if(mushis.size()<MAXMUSHI){
					MushiInfo new_mushi;
							new_mushi=genbuusrare();
					if(new_mushi!=null){
						mushis.add(new_mushi);
					}
				}
			}
		}
		/**
		 * Like genbuusold but the kind is fixed at 3, which putMushi draws with the rare bitmaps
		 * and reports with code 300 when eaten.
		 */
		private MushiInfo genbuusrare() {
			MushiInfo bi=new MushiInfo();
			bi.mAlive=true;
				mRand=new Random();
				bi.bangou=3;
				mRand=new Random();
				bi.moveX=mRand.nextInt(5)+1;
				mRand=new Random();
				bi.moveY=mRand.nextInt(5)+1;
				bi.mushiSize=mushiSize;
				mRand=new Random();
				bi.mushiX=mRand.nextInt(windowX-bi.mushiSize);
				bi.mushiY=mRand.nextInt((windowY-bi.mushiSize)-kusaSize*3);
				mRand=new Random();
				bi.mSpeed=mRand.nextInt(3)+1;
				bi.rctSize=new Rect(0,0,imgMushi.getWidth(),imgMushi.getWidth());
				bi.rctCurrentArea=new Rect(
						(int)(bi.mushiX),
						(int)(bi.mushiY),
						(int)(bi.mushiX)+bi.mushiSize,
						(int)(bi.mushiY)+bi.mushiSize
						);
			return bi;
		}
	/**
	 * Scales the toufu to toufuSize wide and to a height equal to toufuSize times its height
	 * relative to ch1. With ch1 400 high, a 600 high toufu and toufuSize 216 the ratio is 1.5 and
	 * the height 324.
	 */
	private void onToufu(){
		Matrix matrix=new Matrix();
		matrix.preScale(-1, 1);
		// motoSize stays non-zero after the first decode, so ch1 is decoded only once.
		if(motoSize==0){
    		Resources r2=context.getResources();
    		Bitmap moto=BitmapFactory.decodeResource(r2,R.drawable.ch1);
    		motoSize=moto.getHeight();
    		moto.recycle();
    	}
    	// Integer height divided by the float motoSize, so the ratio keeps its fraction.
    	bairitu=imgToufu.getHeight()/motoSize;//画像の高さ÷元画像の高さ
		Log.e("","bairitu"+bairitu);
		double toufutakasa=toufuSize*bairitu;
		Log.e("","bairitu"+toufutakasa);
		imgToufu=Bitmap.createScaledBitmap(imgToufu, toufuSize,(int)toufutakasa, true);//画像サイズを規定
		// Mirror copy drawn when the toufu moves right.
		imgToufuR=Bitmap.createBitmap(imgToufu,0,0,imgToufu.getWidth(),imgToufu.getHeight(),matrix,false);
		// Takes the new height minus the old takasa. After surfaceCreated it is 0, so this gives
		// the full height. Inside the egg scene, where case 3 set it to the old height, it becomes
		// the height difference: old 216, new 324 gives a lift of 108.
		takasa=imgToufu.getHeight()-takasa;
	}
	/**
	 * Resets kashiwa and takasa and decodes unscaled bitmaps for surfaceChanged to size. The
	 * background is chosen by the Tokyo hour: 7 to 18 gives bgimg, any other hour yoru.
	 */
	@Override
    public void surfaceCreated(SurfaceHolder holder) {
		kashiwa=false;
		kashiwaX=0;
		kashiwaY=0;
		takasa=0;
		Resources r=context.getResources();
    	imgDog=BitmapFactory.decodeResource(r, R.drawable.di);
    	imgDog2=BitmapFactory.decodeResource(r, R.drawable.di2);
    	imgMushi=BitmapFactory.decodeResource(r, R.drawable.bee34);
    	imgHato=BitmapFactory.decodeResource(r, R.drawable.hatto3);
    	imgKusa=BitmapFactory.decodeResource(r, R.drawable.ku1);
    	imgKusa2=BitmapFactory.decodeResource(r, R.drawable.ku2);
    	imgKusa3=BitmapFactory.decodeResource(r, R.drawable.ku3);
		imgMushi2=BitmapFactory.decodeResource(r,R.drawable.tyoer2);
		img_Rare_cyou=BitmapFactory.decodeResource(r,R.drawable.cyo4);
		Time time=new Time("Asia/Tokyo");
		time.setToNow();
		int x=time.hour;
		backId=(x>6&&19>x)?R.drawable.bgimg:R.drawable.yoru;
    try{
    	imgBack=BitmapFactory.decodeResource(r, backId);	//img読み込み
    }catch (OutOfMemoryError err) {
    	if(imgBack!=null){imgBack.recycle();}
    	imgBack=null;
    	BitmapFactory.Options options = new BitmapFactory.Options();
    	options.inJustDecodeBounds = true;
    	options.inSampleSize = 2;
    	if(x>6&&20>x){
    		imgBack=BitmapFactory.decodeResource(r, R.drawable.bgimg,options);
    	}else{
			imgBack=BitmapFactory.decodeResource(r, R.drawable.yoru,options);
    	}
    	int maxSize = 200;
    	int w = options.outWidth / maxSize;
    	int h = options.outHeight / maxSize;
    	int size = Math.max(w, h);
    	options.inSampleSize = size;
    	options.inJustDecodeBounds = false;
    	imgBack = BitmapFactory.decodeResource(r, backId, options);
    	}
		imgKashiwa=BitmapFactory.decodeResource(r, R.drawable.kashi3);//img読み込み
			// Without a toufu bitmap, code 90 is sent so the activity can react; setToufu later
			// takes a bitmap.
			if(imgToufu==null){
				Message message=new Message();
				message.what=90;
				handler.sendMessage(message);
			}
    	// Lists are created once, so the sprites survive when the surface is destroyed and created
    	// again.
    	if(mushis==null){
    		mushis= new ArrayList<MushiInfo>();
    	}
    	if(kusas==null){
    		kusas= new ArrayList<KusaInfo>();
    	}
    	// Sets TITLE so the following surfaceChanged rescales the fresh bitmaps and starts a new
    	// thread.
    	Scene.scene=Scene.TITLE;
		}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		Log.e("sfDestroy","sfDestroy");
		// Clearing thread ends the loop in run, which then finishes MainActivity, so losing the
		// surface closes the activity. The frame in hand ends before the bitmaps are recycled.
		if (thread != null) {
			Thread t=thread;
			thread = null;
			try {
				t.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// imgToufu and img are released here because endGame does not cover them.
		if (img != null) {img.recycle();img = null;}
		if (imgToufu != null) {imgToufu.recycle();imgToufu = null;}
		if(soundManager!=null){
			soundManager.release();
		}
		endGame();
	}
	/**
	 * Draws one frame. lockCanvas returns null while no surface is available, and then the frame
	 * is skipped. The finally block posts the canvas even if drawing throws.
	 */
	private void doDraw(){
		Canvas canvas = holder.lockCanvas();
		if(canvas!=null){
		try{
			// The background is drawn first in every scene, so every scene paints on top of it.
			canvas.drawBitmap(imgBack, 0, 0, null);//img表示
			switch(Scene.scene) {
			case Scene.PLAY:
					// Locking on the holder pairs with onTouch, so touch handling cannot change or
					// remove list entries halfway through this part of the frame.
					synchronized(holder){
						if(esaON){
							// esaCase 1 draws the falling esa unless ripomii holds it, 2 and 3 run
							// their item animations, 4 hands over to the AMI scene next frame, and
							// any other value cancels the item.
							switch(esaCase){
							case 1:
								if(!ripomii){
									goEsa(canvas);
								}
								break;
							case 2:
								goNeko(canvas);
								break;
							case 3:
								goFab(canvas);
								break;
							case 4:
								Scene.scene=Scene.AMI;
								break;
							default:
								esaON=false;
								break;
							}
						}
						// Later draws cover earlier ones: toufu, dog, kusa, mushi, then the tap
						// animation.
						putToufu(canvas);
						// While eatDog is set the normal dog is hidden, because putMushi draws a
						// stretched dog in its place.
						if(!eatDog){
							if(touchDog){
								furifuriDog(canvas);
							}else{
								canvas.drawBitmap(imgDog, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
							}
						}
						putKusa(canvas);
						moveMushi();
						putMushi(canvas);
						if(anim){
							toufuAnims(canvas);
						}
					}
					if(setTex){
						putText(canvas);
					}
					if(ripomii){
						ripo(canvas);
					}
				// The kashiwa is drawn only while its square overlaps the dog rectangle.
				if(checkKshiwa()){
					canvas.drawBitmap(imgKashiwa, kashiwaX, kashiwaY, null);
				}
					break;
			// Scene 2 walks the toufu to the centre; moveCenter moves on to scene 3 on arrival.
			case 2://ごま生み
				moveCenter(canvas);
				break;
			// Egg bitmaps are loaded on the first frame of scene 3 only, and takasa records the
			// current toufu height for onToufu to turn into a lift.
			case 3:
				if(imgT2==null){
					takasa=imgToufu.getHeight();
					Resources r=context.getResources();
					imgT1=BitmapFactory.decodeResource(r, R.drawable.egg1);
					imgT2=BitmapFactory.decodeResource(r, R.drawable.egg2);
					imgT3=BitmapFactory.decodeResource(r, R.drawable.egg3);
					imgT4=BitmapFactory.decodeResource(r, R.drawable.egg4);
					imgT1=Bitmap.createScaledBitmap(imgT1, windowX/2, windowX/2, true);
					imgT2=Bitmap.createScaledBitmap(imgT2,windowX/2, windowX/2, true);
					imgT3=Bitmap.createScaledBitmap(imgT3,windowX/2, windowX/2, true);
					imgT4=Bitmap.createScaledBitmap(imgT4,windowX/2, windowX/2, true);
				}
				donMoveToufu(canvas);
				break;
			// GAME builds the Itigeki game once and switches to GAMEPLAY; each GAMEPLAY frame runs
			// its logic and draws it only when it reports it is ready.
			case Scene.GAME:
				itigeki=new Itigeki(holder,context,windowX,windowY,imgToufu,soundManager);//インスタンス化
				itigeki.setSurfaceSize(windowX, windowY);//縦横サイズをセット
				Scene.scene = Scene.GAMEPLAY;//次　メインシーンへ移行
				break;
			case Scene.GAMEPLAY:
				itigeki.main(canvas);//メイン処理
				if(itigeki.bDisplayReady){itigeki.doDraw(canvas);}//表示準備ができていれば表示処理
				break;
			// The end message is sent once; GAMEWAIT has no case, so afterwards only the
			// background is drawn.
			case Scene.GAMEEND:
				Message message=new Message();
				message.what=Scene.GAMEEND;
				handler.sendMessage(message);
				Scene.scene=Scene.GAMEWAIT;
				break;
			case Scene.SHINU:
				moveCenter(canvas);
				break;
			// SHINU2 lasts a single frame: it loads the imgWA overlay at a quarter of toufu
			// height, resets the rise counter and moves to SHINU3.
			case Scene.SHINU2:
				moveCenter(canvas);
				shinicount=0;
				imgWA=BitmapFactory.decodeResource(context.getResources(),R.drawable.waa);
				imgWA=Bitmap.createScaledBitmap(imgWA,toufuSize,toufuSize/4,true);
				Scene.scene=Scene.SHINU3;
				break;
			case Scene.SHINU3:
				shindeiku(canvas);
				break;
			case Scene.SLEEP:
				toufuNeru(canvas);
				break;
			// z, zz and zzz are shown for frames 1 to 29, 30 to 59 and 60 to 89; frames 90 to 120
			// show none, and the count then restarts.
			case Scene.NETA:
				zCount++;
				if(zCount<30){
					canvas.drawText("z", toufuX , toufuY, paint);
				}else if(zCount<60){
					canvas.drawText("zz", toufuX , toufuY, paint);
				}else if(zCount<90){
					canvas.drawText("zzz", toufuX , toufuY, paint);
				}else if(zCount>120){
					zCount=0;
				}
				canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
				// Paint is shared, so this translucent black stays in effect for later text as
				// well.
				paint.setARGB(128, 0, 0, 0);
				canvas.drawRect(new Rect(0, 0, windowX, windowY), paint);
				break;
			case Scene.WAIKUP:
				toufuOkiru(canvas);
				break;
			case Scene.AMIEND:
				canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
				canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				canvas.drawBitmap(imgDog, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
				break;
			case Scene.AMIACTION:
				amiAction(canvas);
				break;
			// Dims the screen and shows the touch prompt; the next ACTION_DOWN in onTouch starts
			// AMIACTION.
			case Scene.AMIWAIT:
				canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
				canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				paint.setARGB(128, 0, 0, 0);
				canvas.drawRect(new Rect(0, 0, windowX, windowY), paint);
				canvas.drawBitmap(kiri, 0, windowY/2,null);
				break;
			case Scene.AMI:
				canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
				goAmi(canvas);
				break;
			}
		}finally{
			holder.unlockCanvasAndPost(canvas);
		}
		}
	}
	/**
	 * Runs each frame while ripomii is set. Item 15 shows one reaction and sends TIMEMAINASU, any
	 * other item the other one with TIMEPLUS, so a message goes out every frame until ripomii is
	 * cleared.
	 */
	private void ripo(Canvas canvas) {
		Message message;
		if(itemNum==15){
			putText2(canvas);
			message=new Message();
			message.what=Scene.TIMEMAINASU;
			handler.sendMessage(message);
		}else{
			putText3(canvas);
			message=new Message();
			message.what=Scene.TIMEPLUS;
			handler.sendMessage(message);
		}
	}
	/**
	 * The net falls 5 pixels per frame until its bottom passes the toufu's bottom. With moth 1 the
	 * toufu stays and the result is TUKAMAETA; otherwise the toufu slides 5 pixels per frame to
	 * its chosen side and the result is NIGETA.
	 */
	private void amiAction(Canvas canvas) {
		Message message;
		if(moth==1){
				if(esaY+amiTouch+imgEsa.getHeight()>toufuY+imgToufu.getHeight()){
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
					esaON=false;
					Scene.scene=Scene.AMIEND;
					message=new Message();
					message.what=Scene.TUKAMAETA;
					handler.sendMessage(message);
					soundManager.play(SoundManager.S11,100);
				}else{
					amiTouch=amiTouch+5;
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				}
		}else{
			if(esaY+amiTouch+imgEsa.getHeight()>toufuY+imgToufu.getHeight()){
				if(toufuLeft){
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				}else{
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				}
				esaON=false;
			Scene.scene=Scene.AMIEND;
			message=new Message();
			message.what=Scene.NIGETA;
			handler.sendMessage(message);
			}else{
				amiTouch=amiTouch+5;
				if(toufuLeft){
					toufuX=toufuX-5;
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				}else{
					toufuX=toufuX+5;
					canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
					canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
				}
			}
		}
	}
	/**
	 * The net drops 10 pixels per frame until its top passes the toufu top less toufuSize/7. It
	 * then fixes the escape side, loads the prompt and rolls moth: 1 in 10 for item 13, 1 in 2 for
	 * others.
	 */
	private void goAmi(Canvas canvas) {
			if(esaY+amiTouch>toufuY-imgToufu.getHeight()-(toufuSize/7)){
				// A toufu right of centre escapes to the left, toward the middle of the screen.
				if(toufuX>windowX/2){
					toufuLeft=true;
				}else{
					toufuLeft=false;
				}
				Scene.scene=Scene.AMIWAIT;
				kiri=BitmapFactory.decodeResource(context.getResources(), R.drawable.touchh);
				kiri=Bitmap.createScaledBitmap(kiri,windowX,windowY/6,true);//画像サイズを規定
				moth=0;
				if(itemNum==13){
					mRand=new Random();
					moth=mRand.nextInt(10)+1;
				}else{
					mRand=new Random();
					moth=mRand.nextInt(2)+1;
				}
			}else{
				amiTouch=amiTouch+10;
		}
			canvas.drawBitmap(imgEsa, esaX, esaY+amiTouch,null);
	}
	/**
	 * The dark band shrinks upward 30 pixels per frame; for a 1920 high window that takes 64
	 * frames. At the end the toufu is rotated +90 degrees to undo the sleep rotation and OKITA is
	 * sent.
	 */
	private void toufuOkiru(Canvas canvas) {
		paint.setARGB(128, 0, 0, 0);
			if(sleepNum<windowY){
		sleepNum=sleepNum+30;
		canvas.drawRect(new Rect(0, 0, windowX, windowY-sleepNum), paint);
			}else{
		canvas.drawRect(new Rect(0, 0, windowX, windowY), paint);
		Scene.scene=Scene.PLAY;
		sleepNum=0;
		Matrix matrix=new Matrix();
		float degree=90;
		matrix.postRotate(degree);
		imgToufu=Bitmap.createBitmap(imgToufu,0,0,imgToufu.getWidth(),imgToufu.getHeight(),matrix,true);
		Message message=new Message();
		message.what=Scene.OKITA;
		handler.sendMessage(message);
			}
		canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
	}
	/**
	 * The dark band grows from the top 30 pixels per frame. When it covers the window the toufu is
	 * rotated -90 degrees and the scene and message switch to NETA.
	 */
	private void toufuNeru(Canvas canvas) {
		paint.setARGB(128, 0, 0, 0);
				if(sleepNum<windowY){
		sleepNum=sleepNum+30;
		canvas.drawRect(new Rect(0, 0, windowX, sleepNum), paint);
				}else{
		canvas.drawRect(new Rect(0, 0, windowX, windowY), paint);
		Scene.scene=Scene.NETA;
		sleepNum=0;
		Matrix matrix=new Matrix();
		float degree=-90;
		matrix.postRotate(degree);
		imgToufu=Bitmap.createBitmap(imgToufu,0,0,imgToufu.getWidth(),imgToufu.getHeight(),matrix,true);
		Message message=new Message();
		message.what=Scene.NETA;
		handler.sendMessage(message);
				}
		canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
	}
	/**
	 * Bounces the kashiwa inside the same band the toufu uses, below three kusa heights and above
	 * two. There is also a 1 in 500 chance per frame of flipping each axis. The mirrored image is
	 * used while x moves right.
	 */
	private void putKashiwa(Canvas canvas) {
		int num;
		if(kashiwaX<0){kashiwaMoveX=-kashiwaMoveX;}
		if(kashiwaX>windowX-imgKashiwa.getWidth()){kashiwaMoveX=-kashiwaMoveX;}
		if(kashiwaY<0+kusaSize*3){kashiwaMoveY=-kashiwaMoveY;}
		if(kashiwaY>windowY-imgKashiwa.getWidth()-kusaSize*2){kashiwaMoveY=-kashiwaMoveY;}
				mRand=new Random();
				num=mRand.nextInt(500)+1;
				if(num==2){
					kashiwaMoveX=-kashiwaMoveX;
				}else if(num==3){
					kashiwaMoveY=-kashiwaMoveY;
				}
		kashiwaX=(float) (kashiwaX+kashiwaMoveX);
		kashiwaY=(float) (kashiwaY+kashiwaMoveY);
		if(kashiwaMoveX>=0){
			canvas.drawBitmap(imgKashiwaR,(int)kashiwaX, (int)kashiwaY, null);
		}else{
			canvas.drawBitmap(imgKashiwa,(int)kashiwaX, (int)kashiwaY, null);
		}
	}
	/**
	 * The rain sheet slides down 10 pixels per frame from the top. Once it is below the window the
	 * item ends, a sound plays and the code for items 7, 8, 9 or 12 is sent, 193 frames for a 1920
	 * high window.
	 */
	private void goFab(Canvas canvas) {
		Message message;
		counts.fabCount=counts.fabCount+10;
		if(counts.fabCount>windowY){
			esaON=false;
			soundManager.play(SoundManager.S3,100);
			message=new Message();
			if(itemNum==7){
				message.what=Scene.P33;
			}else if(itemNum==8){
				message.what=Scene.P320;
			}else if(itemNum==9){
				message.what=Scene.P3100;
			}else if(itemNum==12){
				message.what=Scene.P3_50;
			}
			handler.sendMessage(message);
		}
		canvas.drawBitmap(kiri,0,counts.fabCount+0,null);
		canvas.drawBitmap(imgEsa,esaX,esaY,null);
	}
	/**
	 * The item turns 5 degrees per frame. Past 90 degrees, on the 19th frame, the angle resets and
	 * nekoCC grows. When nekoCC reaches 6, about 114 frames, the item ends and the code for items
	 * 4, 5, 6 or 11 is sent.
	 */
	private void goNeko(Canvas canvas) {
		Message message;
		counts.nekoCount=counts.nekoCount+5;
		if(counts.nekoCC>5){
			esaON=false;
			soundManager.play(SoundManager.S3,100);
			message=new Message();
			if(itemNum==4){
				message.what=Scene.P23;
			}else if(itemNum==5){
				message.what=Scene.P220;
			}else if(itemNum==6){
				message.what=Scene.P2100;
			}else if(itemNum==11){
				message.what=Scene.P2_50;
				Log.e("okurituke","okurituke");
			}
			handler.sendMessage(message);
		}
		if(counts.nekoCount>90){
			counts.nekoCC=counts.nekoCC+1;
			counts.nekoCount=0;
		}else{
			Matrix mat=new Matrix();
			mat.postRotate(counts.nekoCount);
			Bitmap bmp=Bitmap.createBitmap(imgEsa, 0, 0, imgEsa.getWidth(), imgEsa.getHeight(), mat, true);
			canvas.drawText("あうあう", toufuX,toufuY, paint);
			canvas.drawBitmap(bmp, esaX,esaY, null);
			}
	}
	/**
	 * imgDog shows for frames 1 to 9 and imgDog2 for 10 to 19. At 20 the count resets, so each wag
	 * is 20 frames. After 5 wags touchDog is cleared, which allows a new touch.
	 */
	private void furifuriDog(Canvas canvas) {
			furiCount++;
			if(loop<5){
				if(furiCount<10){
					canvas.drawBitmap(imgDog, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
				}else if(furiCount<20){
					canvas.drawBitmap(imgDog2, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
				}else if(furiCount<30){
					canvas.drawBitmap(imgDog, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
					furiCount=0;
					loop++;
				}
			}else{
				canvas.drawBitmap(imgDog, (windowX-imgDog.getWidth()), (float) (windowY-(dogSize*1.5)), null);
				furiCount=0;
				loop=0;
				touchDog=false;
		}
	}
//感想の文字を描画する関数達
	private void putText(Canvas canvas) {
		// The text stays rotated by -30 degrees about the toufu position for 50 frames, then
		// setTex is cleared.
		texCount++;
		canvas.rotate(-30,toufuX,toufuY);
		canvas.drawText("うまい", toufuX, toufuY, paint);
		if(texCount>=50){
			texCount=0;
			setTex=false;
		}
	}
	/**
	 * Reaction text for item 15, drawn by ripo.
	 */
	private void putText2(Canvas canvas){
		canvas.rotate(-20,toufuX,toufuY);
		canvas.drawText("もきゅうう", toufuX-20, toufuY, paint);
	}
	/**
	 * Reaction text for items other than 15, drawn by ripo.
	 */
	private void putText3(Canvas canvas){
		canvas.rotate(-20,toufuX,toufuY);
		canvas.drawText("まずい;;", toufuX, toufuY, paint);

	}
	/**
	 * The centred toufu and the imgWA overlay rise 2 pixels per frame. When the toufu top goes
	 * above 0 (535 frames for height 1920 and width 216), OWARI is sent and set.
	 */
	private void shindeiku(Canvas canvas){
			shinicount=shinicount+2;
		canvas.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2)-shinicount,null);
		canvas.drawBitmap(imgWA, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)-shinicount,null);
			if(((windowY/2)+(imgToufu.getWidth()/2)-shinicount)<0){
				Message message2=new Message();
				message2.what=Scene.OWARI;
				handler.sendMessage(message2);
				Scene.scene=Scene.OWARI;
			}
	}
	/**
	 * Walks the toufu 3 pixels per frame toward a point centred horizontally and half a toufu
	 * width below the middle. Inverting getAngle's reversed direction gives a step toward the
	 * target: a target to the right yields angle 180 and x +3.
	 */
	private void moveCenter(Canvas canvas){
		float m=(windowX/2)-(imgToufu.getWidth()/2);
		float mm=(windowY/2)+(imgToufu.getWidth()/2);
		float[] toufuXY={toufuX,toufuY};
		float[] esaXY={m,mm};
		double angle=getAngle(toufuXY,esaXY);
		float distance=3;
		float x=-(float)(distance*(Math.cos(Math.PI * angle / 180.0 )));
		float y=-(float)(distance*(Math.sin(Math.PI * angle / 180.0 )));
		toufuX=toufuX+x;
		toufuY=toufuY+y;
		if(x>=0){
			canvas.drawBitmap(imgToufuR, toufuX, toufuY, null);
		}else{
			canvas.drawBitmap(imgToufu, toufuX, toufuY, null);
		}
		Rect rectA=new Rect((int)toufuX-5,(int)toufuY-5,(int)toufuX+5,(int)toufuY+5);
		Rect rectB=new Rect((int)(m-5),(int)(mm-5),(int)(m+5),(int)(mm+5));
		// The 10 pixel boxes overlap once both coordinates are within 10 pixels of the target;
		// then scene 2 becomes 3 and SHINU becomes SHINU2.
		if(rectA.intersect(rectB)){
			if(Scene.scene==2){
				Scene.scene=3;
			}
			if(Scene.scene==Scene.SHINU){
				Scene.scene=Scene.SHINU2;
			}
		}
	}
	/**
	 * Draws imgHato above and left of the toufu by one mushi size; anim is cleared on the 51st
	 * frame.
	 */
	private void toufuAnims(Canvas canvas) {
		toufuAnimCount++;
		canvas.drawBitmap(imgHato, toufuX-mushiSize, toufuY-mushiSize, null);
		if(toufuAnimCount>50){
			anim=false;
		}
	}
	/**
	 * Egg sequence by frame: 1 to 80 toufu and egg flicker, 81 to 120 a new toufu is requested,
	 * 121 to 140 a squashed toufu under egg 2, 141 to 180 the toufu lifted by takasa with eggs 3
	 * and 4, and 181 to 300 the toufu alone. About 7.5 seconds at 40 frames per second.
	 */
	private void donMoveToufu(Canvas c) {
		Message message;
		c.drawColor(Color.argb(155, 0, 0, 0));	//画面全体を暗くする
		counts.animCount=counts.animCount+1;
	if(counts.animCount<=80){
			if (counts.animCount==1) {
				soundManager.play(SoundManager.S10,100);
			}
		counts.moveTamago=counts.moveTamago+1;
			// moveTamago 1 to 9 shows the toufu and 10 to 20 the egg; at 21 it resets and that
			// frame draws neither.
			if(counts.moveTamago<10){
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2),null);
			}else if(counts.moveTamago<=20){
				c.drawBitmap(imgT1, (windowX/2)-(imgT1.getWidth()/2), (windowY/2), null);//tamagodon
			}else{
				counts.moveTamago=0;
			}
		}else if(counts.animCount<=120){
			int a=counts.animCount%2;
			// newToufuSet makes the request go out once, not on all 40 frames of this stage.
			if(newToufuSet==false){
				getNewToufu();
			}
			c.drawBitmap(imgT1, (windowX/2)-(imgT1.getWidth()/2), (windowY/2), null);//tamagodon
			counts.moveTamago=0;
		}else if(counts.animCount<=140){
			counts.moveTamago=counts.moveTamago+1;
			// A half-height copy drawn lower makes the toufu look squashed under the egg.
			Bitmap imgS=Bitmap.createScaledBitmap(imgToufu, imgToufu.getWidth(), (imgToufu.getHeight()/2),true);
			c.drawBitmap(imgS, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()),null);
			c.drawBitmap(imgT2, (windowX/2)-(imgT1.getWidth()/2), (windowY/2), null);//tamagodon
		}else if(counts.animCount<=160){
			counts.moveTamago=counts.moveTamago+1;
			if(takasa>0){
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2)-takasa,null);
			}else{
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2),null);
			}
			c.drawBitmap(imgT3, (windowX/2)-(imgT1.getWidth()/2), (windowY/2), null);//tamagodon
		}else if(counts.animCount<=180){
			if (counts.animCount==170) {
				soundManager.play(SoundManager.S11,100);
			}
			counts.moveTamago=counts.moveTamago+1;
			if(takasa>0){
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2)-takasa,null);
			}else{
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2),null);
			}
			c.drawBitmap(imgT4, (windowX/2)-(imgT1.getWidth()/2), (windowY/2), null);//tamagodon
			counts.moveTamago=120;
	}else{
			if(takasa>0){
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2)-takasa,null);
			}else{
				c.drawBitmap(imgToufu, (windowX/2)-(imgToufu.getWidth()/2),(windowY/2)+(imgToufu.getWidth()/2),null);
			}
	}
	// After frame 300 the toufu keeps its drawn place, with the lift applied to toufuY, before
	// takasa and the counters reset. The egg bitmaps are freed, play resumes and code 97 is sent.
	if(counts.animCount>300){
		newToufuSet=false;
		toufuX=(windowX/2)-(imgToufu.getWidth()/2);
		toufuY=(windowY/2)+(imgToufu.getWidth()/2);
		if(takasa>0){toufuY=toufuY-takasa;}
		takasa=0;
		counts.animCount=0;
		counts.moveTamago=0;
		imgT2.recycle();
		imgT1.recycle();
		imgT1=null;
		imgT2=null;
		imgT3.recycle();
		imgT4.recycle();
		imgT3=null;
		imgT4=null;
		Scene.scene=Scene.PLAY;
		message=new Message();
		message.what=97;
		handler.sendMessage(message);
	}
	}
	/**
	 * Sends code 89 and marks the request as sent; resets and donMoveToufu clear the mark.
	 */
	private void getNewToufu() {
		Message message=new Message();
		message.what=89;
		handler.sendMessage(message);
		newToufuSet=true;
	}
	/**
	 * The esa falls 12 pixels per frame from y 0 until it passes esaY, then eatEsa starts the
	 * toufu walking; for esaY 900 it lands after 76 frames.
	 */
	private void goEsa( Canvas canvas) {
		if(esaCount>esaY){
			eatEsa=true;
		}else{
			esaCount=esaCount+12;
		}
		canvas.drawBitmap(imgEsa,esaX,esaCount,null);
	}
	/**
	 * Returns degrees in (0, 360] for the direction from targetXY to toufuXY, since atan2 gives
	 * (-180, 180] and 180 is added.
	 */
	private double getAngle(float[] toufuXY,float[] targetXY) {
		float x=targetXY[0]-toufuXY[0];
		float y=targetXY[1]-toufuXY[1];
		return (Math.atan2( y, x ) * 180.0 / Math.PI + 180);
	}
	/**
	 * Either walks the toufu 5 pixels per frame toward the landed esa, or wanders it inside the
	 * play band. The direction is found by flipping getAngle's result back toward the target, as
	 * in moveCenter.
	 */
	private void putToufu(Canvas c) {
		try{
			if(eatEsa){
				float[] toufuXY={toufuX,toufuY};
				float[] esaXY={esaX,esaCount};
				double angle=getAngle(toufuXY,esaXY);
				float distance=5;
				float x=-(float)(distance*(Math.cos(Math.PI * angle / 180.0 )));
				float y=-(float)(distance*(Math.sin(Math.PI * angle / 180.0 )));
				Log.e("x",x+"");
				Log.e("y",y+"");
				toufuX=toufuX+x;
				toufuY=toufuY+y;
				if(x>=0){
					c.drawBitmap(imgToufuR, toufuX, toufuY, null);
				}else{
					c.drawBitmap(imgToufu, toufuX, toufuY, null);
				}
				// On arrival items 15 and 16 start the ripo reaction and keep esaON. Other items
				// show text, end the item and send the code for items 1, 2, 3 or 10, and a sound
				// plays in both cases.
				if(checkEsaClash()){
					if(itemNum==16||itemNum==15){
						ripomii=true;
						eatEsa=false;
						esaCount=0;
					}else{
					setTex=true;
					eatEsa=false;
					esaON=false;
					esaCount=0;
					Message message=new Message();
					if(itemNum==1){
						message.what=Scene.P13;
					}else if(itemNum==2){
						message.what=Scene.P120;
					}else if(itemNum==3){
						message.what=Scene.P1100;
					}else if(itemNum==10){
						message.what=Scene.P1_50;
					}
					handler.sendMessage(message);
					}
					soundManager.play(SoundManager.S3,100);
				}
			}else{
				// Edges flip the step: x stays in 0 to windowX minus toufu width, and y stays
				// below three kusa heights and above two plus the toufu width. A 1 in 500 roll can
				// also flip one axis.
				if(toufuX < 0){
					toufuMoveX=-toufuMoveX;
				}
				if(toufuX > windowX-imgToufu.getWidth()){
					toufuMoveX=-toufuMoveX;
				}
				if(toufuY < 0+kusaSize*3){
					toufuMoveY=-toufuMoveY;
				}
				if(toufuY > windowY-imgToufu.getWidth()-kusaSize*2){
					toufuMoveY=-toufuMoveY;
				}
				int num;
				mRand=new Random();
				num=mRand.nextInt(500)+1;
				if(num==2){
					toufuMoveX=-toufuMoveX;
				}else if(num==3){
					toufuMoveY=-toufuMoveY;
				}
				// The toufu moves 0.2 pixels per frame, and the float position carries the
				// fractions between frames.
				toufuX  = (float) (toufuX + toufuMoveX);
				toufuY  = (float) (toufuY + toufuMoveY);
				if(toufuMoveX>=0){
					c.drawBitmap(imgToufuR, (int)toufuX, (int)toufuY, null);
				}else{
					c.drawBitmap(imgToufu, (int)toufuX, (int)toufuY, null);
				}
			}
		}catch(NullPointerException e){
		}
	}

	/**
	 * 10 pixel boxes around the toufu and the esa overlap when both coordinates differ by less
	 * than 10.
	 */
	private boolean checkEsaClash() {
		Rect rectA=new Rect((int)toufuX-5,(int)toufuY-5,(int)toufuX+5,(int)toufuY+5);
		Rect rectB=new Rect((int)esaX-5,(int)esaCount-5,(int)esaX+5,(int)esaCount+5);
		return rectA.intersect(rectB);
	}
	/**
	 * Uses the image width for both sides, treating the kashiwa as a square.
	 */
	private boolean checkKshiwa(){
		Rect rectA=new Rect((int)kashiwaX,(int)kashiwaY,(int)kashiwaX+imgKashiwa.getWidth(),(int)kashiwaY+imgKashiwa.getWidth());
		return rectA.intersect(dogArea);
	}
	/**
	 * Moves every mushi that is not being dragged by its integer step. Each bounces off the window
	 * sides, the top and a floor one dog height above the bottom. A dragged mushi is checked
	 * against the dog only after release.
	 */
	private void moveMushi(){
		if(mushis.size() == 0){
			return;
		}
		for(int i = mushis.size() -1; 0 <= i; i--){
			if(!mushis.get(i).move){
				if(mushis.get(i).mushiX < 0){
					mushis.get(i).moveX=-mushis.get(i).moveX;
				}
				if(mushis.get(i).mushiX > windowX-mushiSize){
					mushis.get(i).moveX=-mushis.get(i).moveX;
				}
				if(mushis.get(i).mushiY < 0){
					mushis.get(i).moveY=-mushis.get(i).moveY;
				}
				if(mushis.get(i).mushiY > (windowY-(mushiSize+1))-dogSize){
					mushis.get(i).moveY=-mushis.get(i).moveY;
				}
				mushis.get(i).mushiX = mushis.get(i).mushiX + mushis.get(i).moveX;
				mushis.get(i).mushiY = mushis.get(i).mushiY + mushis.get(i).moveY;
				// setArea is called before the dog check reads rctCurrentArea for the new
				// position.
				mushis.get(i).setArea();
				// Only one mushi is eaten at a time: the first that reaches the dog is marked not
				// alive, and eatDog blocks others until putMushi finishes it.
				if(!eatDog){
					if(checkDogClash(mushis.get(i))){
						mushis.get(i).mAlive=false;
						eatDog=true;
					}
				}
			}
		}
	}

	/**
	 * Rect.intersect shrinks the receiver to the overlap when it returns true, so a hit changes
	 * the mushi's stored area until its next setArea.
	 */
	private boolean checkMushiClash(MushiInfo mushi,Rect rectA){
		return mushi.rctCurrentArea.intersect(rectA);
	}
	private boolean checkDogClash(MushiInfo mushi){
		return mushi.rctCurrentArea.intersect(dogArea);
	}
	private boolean checkKusaClash(KusaInfo mushi,Rect rectA){
		return mushi.rctCurrentArea.intersect(rectA);
	}
	/**
	 * Alive mushi are drawn at normal size, or at three times the size centred on their point
	 * while dragged. Kind 1, kind 3 and other kinds each use their own bitmaps.
	 */
	void putMushi(Canvas canvas){
		for(int i = mushis.size() -1; 0 <= i; i--){
			if(mushis.get(i).mAlive){
				if(mushis.get(i).move){
					if(mushis.get(i).bangou==1){
						canvas.drawBitmap(imgBigMushi, mushis.get(i).mushiX-imgBigMushi.getWidth()/2, mushis.get(i).mushiY-imgBigMushi.getWidth()/2, null);
					}else if(mushis.get(i).bangou==3){
						canvas.drawBitmap(img_Big_Rare, mushis.get(i).mushiX-imgBigMushi.getWidth()/2, mushis.get(i).mushiY-imgBigMushi.getWidth()/2, null);
					}else{
						canvas.drawBitmap(imgBigMushi2, mushis.get(i).mushiX-imgBigMushi.getWidth()/2, mushis.get(i).mushiY-imgBigMushi.getWidth()/2, null);
					}
				}else{
					if(mushis.get(i).bangou==1){
						canvas.drawBitmap(imgMushi, mushis.get(i).mushiX, mushis.get(i).mushiY, null);
					}else if(mushis.get(i).bangou==3){
						canvas.drawBitmap(img_Rare_cyou, mushis.get(i).mushiX, mushis.get(i).mushiY, null);
					}else{
						canvas.drawBitmap(imgMushi2, mushis.get(i).mushiX, mushis.get(i).mushiY, null);
					}
				}
			}else{
				// An eaten mushi stretches the dog 10 pixels taller per frame, anchored
				// bottom-right. After 11 frames it plays a sound and sends 300 for a rare mushi or
				// 98 otherwise, then removes the entry and ends eating.
				Bitmap dog;
				min=min+10;
				dog=Bitmap.createScaledBitmap(imgDog, dogSize, (int)(dogSize*1.5)+min,true);
			canvas.drawBitmap(dog, (windowX-dog.getWidth()), (windowY-dog.getHeight()), null);
				if(min>100){
					soundManager.play(SoundManager.S1,100);
					if(mushis.get(i).bangou==3){
					Message message=new Message();
					message.what=300;
					handler.sendMessage(message);
					}else{
					Message message=new Message();
					message.what=98;
					handler.sendMessage(message);
					}
					mushis.remove(i);
					if(moveNumber>i){
						moveNumber--;
					}
					min=0;
					eatDog=false;
				}
			}
		}
	}
	/**
	 * A pulled kusa is rescaled to kusaSize plus moveY high and drawn moveY higher, so its base
	 * stays put. With kusaSize 180 and moveY 60 it is 240 high and starts 60 above kusaY.
	 */
	void putKusa(Canvas canvas){
		for(int i = kusas.size() -1; 0 <= i; i--){
			if(kusas.get(i).mAlive){
 				if(kusas.get(i).move){
						Bitmap kusa;
							switch(kusas.get(i).num){
								case 1:
									kusa=Bitmap.createScaledBitmap(imgKusa, kusaSize/2,kusaSize+kusas.get(i).moveY, false);
									break;
								case 2:
									kusa=Bitmap.createScaledBitmap(imgKusa2, kusaSize/2, kusaSize+kusas.get(i).moveY, false);
									break;
								default:
									kusa=Bitmap.createScaledBitmap(imgKusa3, kusaSize/2, kusaSize+kusas.get(i).moveY, false);
									break;
							}
							if(kusamove){
								try{
							canvas.drawBitmap(kusa, kusas.get(i).kusaX, kusas.get(i).kusaY-kusas.get(i).moveY, null);
								}catch(IndexOutOfBoundsException e){
									return;
								}
								}
				}else{
						switch(kusas.get(i).num){
						case 1:
							canvas.drawBitmap(imgKusa, kusas.get(i).kusaX, kusas.get(i).kusaY, null);
							break;
						case 2:
							canvas.drawBitmap(imgKusa2, kusas.get(i).kusaX, kusas.get(i).kusaY, null);
							break;
						default:
							canvas.drawBitmap(imgKusa3, kusas.get(i).kusaX, kusas.get(i).kusaY, null);
						break;
						}
						// A kusa overlapping the toufu whose top is above it has the toufu drawn
						// again on top; the extra putToufu call also advances the toufu one more
						// step in this frame.
						if(checkKusaToufuClash(i)){
							if(kusas.get(i).kusaY<toufuY){
							putToufu(canvas);
							}
						}
		}
		}
		}
	}
	/**
	 * Toufu and kusa are treated as squares of their widths, the kusa being kusaSize/2 wide; a
	 * null bitmap yields false.
	 */
	private boolean checkKusaToufuClash(int i) {
		boolean b=false;
		try{
		int rectA1=(int)toufuX;
		int rectA2=(int)toufuY;
		int rectA3=(int)toufuX+imgToufu.getWidth();
		int rectA4=(int)toufuY+imgToufu.getWidth();
		Rect rectA=new Rect(rectA1,rectA2,rectA3,rectA4);
		int rectB1=(int)kusas.get(i).kusaX;
		int rectB2=(int)kusas.get(i).kusaY;
		int rectB3=(int)kusas.get(i).kusaX+imgKusa.getWidth();
		int rectB4=(int)kusas.get(i).kusaY+imgKusa.getWidth();
		Rect rectB=new Rect(rectB1,rectB2,rectB3,rectB4);
		b=rectA.intersect(rectB);
		}catch(NullPointerException e){
		}
		return b;
	}
	private boolean checkTouchDog(Rect rectA) {
		return rectA.intersect(dogArea);
	}
	/**
	 * Compares the 40 pixel touch box with a square of the toufu's width; x and y are not read.
	 */
	private boolean checkTouchToufu(int x,int y,Rect r) {
		Rect rectA=new Rect((int)toufuX,(int)toufuY,(int)toufuX+imgToufu.getWidth(),(int)toufuY+imgToufu.getWidth());
		return r.intersect(rectA);
	}
	private boolean kashiwaTouch(Rect rectA){
		Rect rectB=new Rect((int)kashiwaX,(int)kashiwaY,(int)kashiwaX+imgKashiwa.getWidth(),(int)kashiwaY+imgKashiwa.getWidth());
		return rectB.intersect(rectA);
	}
	void mushiSet(){
		if(mushis!=null){
			if(mushis.size()<MAXMUSHI){
			MushiInfo new_mushi;
					new_mushi=genbuus();
			if(new_mushi!=null){
				mushis.add(new_mushi);
			}
		}
		}
	}
	/**
	 * Rolls 1 to 50, and a 1 makes a rare kind 3, a 2 percent chance; otherwise kind 1 or 2.
	 * Position and step rules match genbuusold.
	 */
	MushiInfo genbuus(){
		MushiInfo bi=new MushiInfo();
		bi.mAlive=true;
			mRand=new Random();
			int m=mRand.nextInt(50)+1;
			if(m==1){
				bi.bangou=3;
			}else{
				mRand=new Random();
				bi.bangou=mRand.nextInt(2)+1;
			}
			mRand=new Random();
			bi.moveX=mRand.nextInt(5)+1;
			mRand=new Random();
			bi.moveY=mRand.nextInt(5)+1;
			bi.mushiSize=mushiSize;
			mRand=new Random();
			bi.mushiX=mRand.nextInt(windowX-bi.mushiSize);
			bi.mushiY=mRand.nextInt((windowY-bi.mushiSize)-kusaSize*3);
			mRand=new Random();
			bi.mSpeed=mRand.nextInt(3)+1;
			bi.rctSize=new Rect(0,0,imgMushi.getWidth(),imgMushi.getWidth());
			bi.rctCurrentArea=new Rect(
					(int)(bi.mushiX),
					(int)(bi.mushiY),
					(int)(bi.mushiX)+bi.mushiSize,
					(int)(bi.mushiY)+bi.mushiSize
					);
		return bi;
	}
	/**
	 * Picks kind 1 to 3. x stays left of the dog column, and y runs from three kusa heights down
	 * to one kusa height above the bottom: for 1920 high and kusa 180, y is 540 to 1739.
	 */
	KusaInfo genkusas(){
		Log.e("mushi","tukuru");
		KusaInfo bi = new KusaInfo();
		bi.mAlive=true;
			bi.kusaSize=kusaSize;
			mRand=new Random();
			bi.num=mRand.nextInt(3)+1;

			Log.e("mm","num"+bi.num);
			mRand=new Random();
			bi.kusaX=mRand.nextInt(windowX-bi.kusaSize-dogSize);
			mRand=new Random();
			bi.kusaY=mRand.nextInt((windowY-kusaSize*4))+kusaSize*3;
			Log.e("kusa",(bi.kusaY)+"window"+windowY);
			// The clash area is a full kusaSize square even though the bitmap is half as wide.
			bi.rctSize=new Rect(0,0,imgKusa.getWidth(),imgKusa.getWidth());
			bi.rctCurrentArea=new Rect(
					(int)(bi.kusaX),
					(int)(bi.kusaY),
					(int)(bi.kusaX)+bi.kusaSize,
					(int)(bi.kusaY)+bi.kusaSize
					);
		return bi;
	}

	@Override
		public void run() {//描画処理スレッド
			while(thread != null){
			long starttime=System.currentTimeMillis();//時間を計る
			doDraw();//画像を表示
			// Frame budget is 1000/40 = 25 ms; a frame that took 10 ms sleeps 15, one over 25 ms
			// does not sleep.
			long sleeptime=1000/FRAME_RATE;//待ち時間
			long amounttime=System.currentTimeMillis()-starttime;//時間を引く
			sleeptime=sleeptime-amounttime;//待ち時間 - かかった時間
			if(sleeptime>0){
				try {
					Thread.sleep(sleeptime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		handler.post(new Runnable() {
			public void run() {
				MainActivity act=(MainActivity)getContext();
				act.finish();
			}
		});

	}
//////////////////////////gameMain//////////////////////

	@Override
	public boolean onTouch(View v,MotionEvent e){
		// Handles touch under the holder lock. GAMEPLAY passes events to Itigeki. Otherwise
		// ACTION_DOWN tries mushi, kusa, toufu and dog in that order, and each later check runs
		// only while touchMode is still 0.
		int x; int y; Rect rectA; int i;
		boolean b=false;
		try{
			synchronized(holder){
				switch(Scene.scene){
				case Scene.GAMEPLAY:
					itigeki.doTouchEvent(e);//touchしたMotionEvent
					break;
				default:
				switch(e.getAction()){
					case MotionEvent.ACTION_DOWN:
					if(Scene.scene==Scene.AMIWAIT){
						Scene.scene=Scene.AMIACTION;
					}else{
						x=(int)e.getX();
						y=(int)e.getY();
						// A 40 by 40 box around the finger is the hit area for all the checks.
						rectA=new Rect(x-20,y-20,x+20,y+20);
						// Clears every drag flag first so only the mushi found below can be
						// dragged.
						for(i =mushis.size()-1;0<=i;i--){
							mushis.get(i).move=false;
						}
						if(touchMode==0){
							for(i =mushis.size()-1;0<=i;i--){
								if(checkMushiClash(mushis.get(i),rectA)){
									b=true;
									moveNumber=i;
					    			mushis.get(i).move=true;
					    			move=true;
					    			touchMode=1;
					    			break;
								}
							}
						}
						if(touchMode==0){
							for(i =kusas.size()-1;0<=i;i--){
								if(checkKusaClash(kusas.get(i),rectA)){
									ageKusaY=e.getY();
									kusaMoveNumber=i;
									kusas.get(i).move=true;
									kusamove=true;
					    			touchMode=2;
					    			b=true;
					    			break;
								}
							}
						}
						// A toufu tap starts the hato animation, plays one of four sounds at
						// random and sends code 1003.
						if(touchMode==0){
							if(checkTouchToufu(x,y,rectA)){
								toufuAnimCount=0;
								anim=true;
								mRand=new Random();
								int r=mRand.nextInt(4);
								if(r==0){
									soundManager.play(SoundManager.O1,100);//音
								}else if(r==1){
									soundManager.play(SoundManager.O2,100);//音
								}else if(r==2){
									soundManager.play(SoundManager.O4,100);//音
								}else{
									soundManager.play(SoundManager.O3,100);//音
								}
								Message message =new Message();
								message.what=1003;
								handler.sendMessage(message);
								b=true;
				    			touchMode=3;
							}
						}
			    		// The dog reacts only when it is not already wagging.
			    		if(!touchDog){
							if(touchMode==0){
								if(checkTouchDog(rectA)){
									Log.e("inuに", "さわた");
									furiCount=0;
									soundManager.play(SoundManager.WAN,100);//音
									touchDog=true;
									b=true;
					    			touchMode=4;
								}
							}
			    		}
					}
						break;
					case MotionEvent.ACTION_MOVE://移動処理
						if(move){
							try{
							mushis.get(moveNumber).mushiX = e.getX();
							}catch(IndexOutOfBoundsException axp){
								break;
							}
			    			mushis.get(moveNumber).mushiY = e.getY();
								// The dragged mushi follows the finger, clamped to one mushi size
								// inside each window edge.
								if(mushis.get(moveNumber).mushiX < mushiSize){mushis.get(moveNumber).mushiX = mushiSize;}
								if(mushis.get(moveNumber).mushiX > windowX-mushiSize){mushis.get(moveNumber).mushiX=windowX-mushiSize;}
								if(mushis.get(moveNumber).mushiY < mushiSize){mushis.get(moveNumber).mushiY = mushiSize;}
								if(mushis.get(moveNumber).mushiY > windowY-mushiSize){mushis.get(moveNumber).mushiY=windowY-mushiSize;}
						}else if(kusamove){
							// Only upward pulls count; moveY is the distance above where the pull
							// started, and moving below it leaves moveY unchanged.
							if(e.getY()<ageKusaY){
								kusas.get(kusaMoveNumber).moveY=(int) (ageKusaY-e.getY());
							}
						}
						break;
					case MotionEvent.ACTION_UP:
						b=true;
					    //移動終了処理
							if(move){
									mushis.get(moveNumber).setArea();//虫クラスに保存
									mushis.get(moveNumber).move=false;
							}else if(kusamove){
								kusas.get(kusaMoveNumber).move=false;
								// A pull of more than 100 pixels uproots the kusa: it is removed,
								// a sound plays and code 98 is sent; shorter pulls snap back.
								if(kusas.get(kusaMoveNumber).moveY>100){
					    			kusas.get(kusaMoveNumber).mAlive=false;
					    			kusamove=false;
					    			soundManager.play(SoundManager.S2,100);
					    			kusas.remove(kusaMoveNumber);
					    			Message message=new Message();
					    			message.what=98;
					    			handler.sendMessage(message);
								}else{
									kusas.get(kusaMoveNumber).setArea();//草クラスに保存
									kusas.get(kusaMoveNumber).move=false;
								}
							}
						kusamove=false;
						move=false;
						touchMode=0;
						break;
				}
			}
			// Returning true keeps the later events of the gesture coming to this listener.
			b=true;
		}
		}catch(IndexOutOfBoundsException excepti){
			touchMode=0;
			b=false;
		}
		return b;
	}
	int getMushiCount(){
		int count=mushis.size();
		Log.e("size","size"+count);
		return count;
	}
	int getKusaCount(){
		int count=kusas.size();
		Log.e("size","size"+count);
		return count;
	}
	/**
	 * Queues a kusa count for surfaceChanged to create once the sizes are known.
	 */
	public void putKusaCount(int i){
					fristKusacount=i;
	}
	/**
	 * Adds one kusa below MAXKUSA; if the list is still null it is created instead and nothing is
	 * added on that call.
	 */
	public void kusaSet(){//null対策
		try{
		if(kusas.size()<MAXKUSA){
		KusaInfo new_kusa;
				new_kusa=genkusas();
		if(new_kusa!=null){
			kusas.add(new_kusa);
		}
		}
		}catch(NullPointerException e){
			kusas= new ArrayList<KusaInfo>();
		}
	}
	/**
	 * Starts an item only during PLAY with no item active. Each group sets position and esaCase:
	 * 1, 2, 3 and 10 fall to a random spot; 4, 5, 6 and 11 appear beside the toufu; 7, 8, 9 and 12
	 * bring the rain; 13 and 14 the net; 15 and 16 fall like the first group. Other numbers leave
	 * esaON false.
	 */
	public void itemOn(Bitmap img,int i) {
		if(!esaON){
		if(Scene.scene==Scene.PLAY){
	    	imgEsa=Bitmap.createScaledBitmap(img, toufuSize, toufuSize, true);//画像サイズを規定
	    	itemNum=i;
	    	if(itemNum==1||itemNum==2||itemNum==3||itemNum==10){
	        mRand=new Random();
	        esaX=mRand.nextInt(windowX-toufuSize);
	        mRand=new Random();
	        // Landing y runs from two dog heights to one dog height above the bottom; for 1920
	        // high and dog 360 that is 720 to 1559.
	        esaY=mRand.nextInt((windowY-dogSize*3))+dogSize*2;
	        esaCase=1;
	    	esaON=true;
	    	}
	    	else if(itemNum==4||itemNum==5||itemNum==6||itemNum==11){
	    		counts.nekoCount=0;
	    		counts.nekoCC=0;
	    		// The item is put one toufu width on the side nearer the screen centre.
	    		if((windowX/2)<toufuX){
	    		esaX=(int) (toufuX-toufuSize);
	    		esaY=(int) (toufuY);
	    		}else{
	    		esaX=(int) (toufuX+toufuSize);
	    		esaY=(int) (toufuY);
	    		}
	    		esaCase=2;
	    	esaON=true;
	    	}
	    	else if(itemNum==7||itemNum==8||itemNum==9||itemNum==12){
		    	kiri=BitmapFactory.decodeResource(context.getResources(), R.drawable.rainn);
		    	kiri=Bitmap.createScaledBitmap(kiri,windowX,windowY,true);//画像サイズを規定
		    	counts.fabCount=0;
		    	esaX=windowX-imgEsa.getWidth();
		    	esaY=0+20;
		    	esaCase=3;
		    	esaON=true;
	    	}else if(itemNum==13||itemNum==14){
		    	// The net is toufuSize/7 wider and taller than the toufu and starts at the top,
		    	// centred over it by a toufuSize/14 offset.
		    	imgEsa=Bitmap.createScaledBitmap(imgEsa,toufuSize+(toufuSize/7),imgToufu.getHeight()+(toufuSize/7),true);
	    		esaCase=4;
	    		esaON=true;
	    		esaX= (int) (toufuX-(toufuSize/14));
	    		esaY=0;
	    		amiTouch=0;
	    	}else if(itemNum==15||itemNum==16){
	    		imgEsa=Bitmap.createScaledBitmap(img,toufuSize,toufuSize,true);
		    	itemNum=i;
		    	ripoCount=0;
				ripomii=false;
		        mRand=new Random();
		        esaX=mRand.nextInt(windowX-toufuSize);
		        mRand=new Random();
		        esaY=mRand.nextInt((windowY-dogSize*3))+dogSize*2;
		        esaCase=1;
		    	esaON=true;
	    	}
 		}
		}
	}
	/**
	 * Before the window is known it only resets the scene to TITLE so surfaceChanged scales the
	 * bitmap; afterwards onToufu rescales it now.
	 */
	public void setToufu(Bitmap bp) {
		imgToufu=bp;
		if(windowX==0){
			Scene.scene=Scene.TITLE;
		}else{
			onToufu();
		}
	}
	/**
	 * Recycles the listed bitmaps that are set and nulls their fields.
	 */
	void endGame(){
		if(imgT1!=null){imgT1.recycle();imgT1=null;}
		if(imgMushi!=null){imgMushi.recycle();imgMushi=null;}
		if(imgKusa!=null){imgKusa.recycle();imgKusa=null;}
        if(imgBack!=null){imgBack.recycle();imgBack=null;}
        if(imgBigMushi!=null){imgBigMushi.recycle();imgBigMushi=null;}
    	if(imgBigMushi2!=null){imgBigMushi2.recycle();imgBigMushi2=null;}
    	if(imgMushi2!=null){imgMushi2.recycle();imgMushi2=null;}
		if(imgDog!=null){imgDog.recycle();imgDog=null;}
		if(imgEsa!=null){imgEsa.recycle();imgEsa=null;}
		if(imgToufuR!=null){imgToufuR.recycle();imgToufuR=null;}
		if(imgHato!=null){imgHato.recycle();imgHato=null;}
	}
	public void setMUSIC (int i) {
		if(soundManager!=null){
			soundManager.setMUSIC(i);
		}
	}
	/**
	 * Clears the new-toufu mark and replaces the counters with a fresh Counts.
	 */
	public void resets() {
		newToufuSet=false;
		counts.resets();
		counts=null;
		counts=new Counts();
	}
	public void kashiwaSet(){
		if(kashiwa==false){
			kashiwaX=windowX/2;
			kashiwaY=windowY/2;
			kashiwa=true;
		}
	}
	/**
	 * Starts the darkening transition into sleep; sleepNum restarts the band at 0.
	 */
	public void sleepToufu() {
		Scene.scene=Scene.SLEEP;
		sleepNum=0;
	}
	/**
	 * Starts the brightening transition that wakes the toufu.
	 */
	public void okiruToufu() {
		Scene.scene=Scene.WAIKUP;
		sleepNum=0;
	}
	/**
	 * Goes straight to the NETA scene with the toufu rotated -90 degrees, without the darkening
	 * transition.
	 */
	public void neruyo() {
		Matrix matrix=new Matrix();
		float degree=-90;
		matrix.postRotate(degree);
		imgToufu=Bitmap.createBitmap(imgToufu,0,0,imgToufu.getWidth(),imgToufu.getHeight(),matrix,true);
		Scene.scene=Scene.NETA;
	}
	/**
	 * Ends any falling-esa item and its ripo reaction, which also stops ripo's per-frame messages.
	 */
	public void stopTime() {
		ripomii=false;
		eatEsa=false;
		esaON=false;
		esaCount=0;
	}
	/**
	 * Counts the mushi of kind 3.
	 */
	public int getRareCount(){
		int x=0;
		for(int i = mushis.size() -1; 0 <= i; i--){
		if(mushis.get(i).bangou==3){
			x++;
		}
		}
		return x;
	}
	/**
	 * Queues i mushi, r of them rare, for surfaceChanged to create.
	 */
	public void putCount(int i,int r) {
		fristcount=i;
		fristrare=r;
	}
}
