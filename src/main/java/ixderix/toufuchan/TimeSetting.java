/*
 * Drives timed game events by posting Message codes to the Handler given to the constructor. Each
 * tick posts 888, writes the remaining minutes and seconds into the TextView, and randomly posts
 * 1, 2, 47, 48 or 49. Every few dozen ticks it posts 1001. Finishing posts 5, and what each code
 * does is up to the handler.
 */
package ixderix.toufuchan;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Random;

public class TimeSetting extends CountDownTimer {

	/** 終了通知 */
	public static final int LOAD_END  = -1;

	private Handler handler;

	private int startTime ;
	private Long count;


	TextView countText;

    /**
     * endTime is static, so it is shared by every instance; it starts at the finish time and drops
     * 1000 per tick.
     */
    static long endTime;
    static long time;
    private Context context;
    private SimpleDateFormat sdf;
    int nyokicount;

    private Resources res;

    public TimeSetting(long lFinishTime,long lTick,TextView tx, Handler hand,Context c) {
        super(lFinishTime, lTick);
        count = 0L;
        handler = hand;
		countText = tx;
        endTime = lFinishTime;
		count = lFinishTime;
        sdf = new SimpleDateFormat("HH:mm:ss");
        nyokicount=0;

        res =c.getResources();

    }

    @Override
    public void onFinish() {
        // finish



        endTime = 0;
        // Shared endTime is zeroed before code 5 is posted.
        Message msgTimeFinish = new Message();
        msgTimeFinish.what = 5;
        handler.sendMessage(msgTimeFinish);




    }

    @Override
    public void onTick(long millisUntilFinished) {
    	// The count is checked before it is incremented, so 1001 is first posted on the 32nd tick
    	// and then every 31 ticks.
    	if(nyokicount > 30 ){
    		nyokicount =0;
    Message msg1	= new Message();
    msg1.what = 1001;
    handler.sendMessage(msg1);}
    nyokicount++;

        // These 1000 ms decrements assume lTick is 1000.
        count = count - 1000;// カウントを1秒減らす.
        endTime-=1000;
        Message msg0 = new Message();
        msg0.what = 888;
        handler.sendMessage(msg0);



        // For example 125000 ms left shows "2" + timeM + "5" + timeS, and the seconds are not
        // zero-padded.
        countText.setText(Long.toString(
        		millisUntilFinished / 1000 / 60 ) +res.getString(R.string.timeM)
        		+Long.toString(millisUntilFinished / 1000 % 60 )+res.getString(R.string.timeS));

        // A 1-in-7 chance per tick; code 2 below has a 1-in-13 chance. Each of 49, 48 and 47 is
        // drawn on its own at 1 in 150, so several codes can be posted in the same tick.
        if(new Random().nextInt(7) + 1 == 1){
		Message msg4	= new Message();
		msg4.what = 1;
		handler.sendMessage(msg4);
	    }
        if(new Random().nextInt(13) + 1 == 1){

    	Message msg2	= new Message();
    	msg2.what = 2;
    	handler.sendMessage(msg2);
        }
        if(new Random().nextInt(150) + 1 == 1){

    	Message msg2	= new Message();
    	msg2.what = 49;
    	handler.sendMessage(msg2);
        }
        if(new Random().nextInt(150) + 1 == 1){

    	Message msg2	= new Message();
    	msg2.what = 48;
    	handler.sendMessage(msg2);
        }
        if(new Random().nextInt(150) + 1 == 1){

    	Message msg2	= new Message();
    	msg2.what = 47;
    	handler.sendMessage(msg2);
        }
    }

    /**
     * Because onFinish is skipped, code 5 is not posted and the shared endTime keeps its last
     * value.
     */
    public void onStop(){
        // タイマーを強制的に止める。onFinishは呼ばれない。
        this.cancel();
    }
}
