/*
 * Shows eight stage buttons over a background sized to two thirds of the screen, and enables only
 * those up to the static mStateId. Releasing an enabled button turns on a cheat slot for that
 * stage, closes the activity, calls VelsalorMame.reamePause and sets InputHandlerExt.isSelect for
 * ten seconds. The back key closes the activity and calls reamePause the same way, without a
 * cheat.
 */
package com.velsalor.stage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.emu.mame.Emulator;
import com.emu.mame.VelsalorMame;
import com.emu.mame.input.InputHandlerExt;
import com.evvilio.ticket.dinogame.R;

public class SelectStage extends Activity {
	private static final int CHEAT_INDEX = 251;
	private RelativeLayout mLinearLayout;
	private View mStageView = null;
	private ImageButton[] mStageButton = null;
	/**
	 * Highest selectable stage index; -1 leaves every button locked.
	 */
	public static int mStateId = -1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int width = getWindowManager().getDefaultDisplay().getWidth();
		int height = getWindowManager().getDefaultDisplay().getHeight();
		mLinearLayout = new RelativeLayout(this);		
		// Integer division happens first: a width of 1280 gives 1280 / 3 = 426, then 852.
		mLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(width / 3 * 2, height / 3 * 2));
		mLinearLayout.setGravity(Gravity.CENTER);
		mLinearLayout.setBackgroundResource(R.drawable.stage_bg);
		RelativeLayout cLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.select_stage_layout, null);
		cLayout.setLayoutParams(new ViewGroup.LayoutParams(width / 3 * 2, height / 3 * 2));
		mLinearLayout.addView(cLayout);
		setContentView(mLinearLayout);
		initStage();
	}
	
	public View getStageView(){
		return mStageView;
	}
	
	public void initStage(){
		mStageButton = new ImageButton[8];
		for(int i = 0; i < mStageButton.length; i++){
			final int id = i;
			// Relies on the eight button ids being consecutive from select_stage_00.
			mStageButton[id] = (ImageButton) findViewById(R.id.select_stage_00 + id);
			if(id > mStateId || mStateId == -1){
				mStageButton[id].setBackgroundResource(R.drawable.stage_no_select);
			}else{
				mStageButton[id].setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:{
							mStageButton[id].setImageResource(R.drawable.stage_bg_select);
							break;
						}
						case MotionEvent.ACTION_UP:{
							mStageButton[id].setImageDrawable(null);
							if(id > 0){
								// Stage 0 sets no cheat; stage 3, for example, enables slot 3 +
								// 251 - 1 = 253.
								Emulator.setCheatStatus(id + CHEAT_INDEX - 1, 1);
							}
							SelectStage.this.finish();
							overridePendingTransition(0, R.anim.scale_out);
							VelsalorMame.reamePause();
							InputHandlerExt.isSelect = true;
							// The empty message reaches the handler below after 10000 ms, and the
							// handler clears isSelect again.
							handler.sendMessageDelayed(new Message(), 10000);
							break;
						}
						default:
							break;
						}
						// Returning false lets the button's default touch handling still run.
						return false;
					}
				});
			}
		}
	}
	Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			InputHandlerExt.isSelect = false;
		};
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
			overridePendingTransition(0, R.anim.scale_out);
			VelsalorMame.reamePause();
		}
		return super.onKeyDown(keyCode, event);
	}
}
