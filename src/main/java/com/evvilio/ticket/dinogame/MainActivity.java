/*
 * Runs the game's launcher screen. When the stored "islogo" flag is "0", it first plays a timed
 * sequence of three logos and then builds the main menu; otherwise it goes straight to the menu.
 * Menu buttons open help, options, about, the recharge shop, a server ticket request, an external
 * page, or start the game. Starting spends one free ticket if any remain, otherwise ten gold. The
 * gold balance is stored encrypted in the "data" preferences and mirrored in static fields, so
 * static billing callbacks can credit coins and refresh this menu's counter and the mall label.
 * The ticket count lives in a separate preferences file and is replaced by server results.
 */
package com.evvilio.ticket.dinogame;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.emu.mame.VelsalorMame;
import com.evvilio.dinogame.mall.FeeCallback;
import com.evvilio.dinogame.mall.MainRechargeable;
import com.evvilio.dinogame.mall.MallActivity;
import com.velsalor.dialog.TicketDialog;
import com.velsalor.dialog.TicketDialogInterface;
import com.velsalor.http.VelsalorGoldInterface;
import com.velsalor.http.VelsalorHttoTask;
import com.velsalor.tools.VelsalorTools;
import com.pushmsg.sypj.Utils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends Activity implements View.OnTouchListener,View.OnClickListener,FeeCallback,VelsalorGoldInterface,TicketDialogInterface{
	/**
	 * Display size in pixels, captured in init and published statically.
	 */
	public static int height;
	public static int width;
	/**
	 * Subscriber id read in init; null when the phone-state permission is missing, because the
	 * SecurityException is caught.
	 */
	public static String imsi;
	/**
	 * Latest instance, used by the logo handler as the context for loading animations.
	 */
	public static Context mContext;
	private Animation mAnimation = null;
	private ImageButton mStartButton = null;
	private ImageButton mRechargButton = null;
	private ImageButton mOptiontButton = null;
	private ImageButton mHelpButton = null;
	private ImageButton mAboutButton = null;
	private ImageButton mTicketButton = null;
	private ImageButton mMoreGameButton = null;
	private TextView mIHitView = null;
	private TextView mExpendView = null;
	private ImageView mExpendImage = null;
	private ImageView mShowPicture;
	/**
	 * Assigned in init; the static gold helpers read it, so they may only run after some instance
	 * has passed init.
	 */
	public static SharedPreferences preferences;
	/**
	 * In-memory gold balance, reloaded from storage by initMainMenu, onResume and every credit
	 * path before it is changed.
	 */
	private static int goldnum;
	/**
	 * Static so the static credit methods can update it; it is non-null only after initMainMenu
	 * has run.
	 */
	public static TextView main_goldnum;//显示金币数量
	/**
	 * Free play tickets, loaded from the "chickIhit" file with a default of 5.
	 */
	private int mIhitNum;
	
	
    /**
     * Called from onCreate before super.onCreate, so the permission request is raised before any
     * layout exists.
     */
    public void initPermision(Context context){
        checkPermision();
        Utils.getInstance(context).initTui();
    }

    /**
     * On API 23 and up, one request covers both permissions as soon as either is missing; the
     * break stops a second dialog. The request is asynchronous, so init continues before the user
     * answers and imsi can still be null on the first run.
     */
    public void checkPermision(){
        //android 6.0 需要动态申请权限，android 6.0以下用不着动态申请权限
        if (Build.VERSION.SDK_INT>=23){
            String[] mPermissionList = new String[]{
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
            for (int i=0;i<mPermissionList.length;i++){
                if(ContextCompat.checkSelfPermission(this,mPermissionList[i])!=PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(this,mPermissionList,1);
                    break;
                }
            }
        }
    }
    
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		initPermision(this);
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which happens inside init, so the
        // window setup has to precede init.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
    }
    
    private void init(){
    	mContext = this;
    	
    	width = this.getWindowManager().getDefaultDisplay().getWidth();
    	height = this.getWindowManager().getDefaultDisplay().getHeight();
    	
    	TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    	try {
    		imsi = mTelephonyManager.getSubscriberId();
    	} catch (SecurityException e) {
    		imsi = null;// 未获得读取手机状态的权限
    	}
    	

    	// Must be assigned before getDownlogo and getDownData, which both read these preferences.
    	preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
    	
	    // "0" is both the default and the value written on a confirmed back-key exit, so the logos
	    // play on the first launch and after each such exit.
	    if (getDownlogo().equals("0")) {
			initLogo();
		}else {
			initMainMenu();
		}
    	
    }
    
    /**
     * Fades in the first logo, loads the ticket count and starts the server ticket check. It then
     * queues handler messages at 3.5 s and 7 s for the next two logos, and at 10.5 s to mark the
     * logos as seen and switch to the menu.
     */
    private void initLogo(){
    	setContentView(R.layout.logo_layout);
        mShowPicture = (ImageView)findViewById(R.id.guide_picture);
		mShowPicture.setBackgroundResource(R.drawable.telnet_logo);

		mAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		mShowPicture.startAnimation(mAnimation);
		
		loadIhit();
		// onCallCheckDialog sets a flag that is read only when initMainMenu runs, so only an
		// answer arriving before the 10.5 s switch makes the ticket dialog appear.
		VelsalorHttoTask task = new VelsalorHttoTask(MainActivity.this,this);
		task.startCheckTicket();

        // All three delays count from now, so each logo stays on screen for 3.5 s.
        Message msg = new Message();
        msg.what = 1;
        handler.sendMessageDelayed(msg, 3500);

        Message msg2 = new Message();
        msg2.what = 2;
        handler.sendMessageDelayed(msg2, 7000);
        
        Message msg3 = new Message();
        msg3.what = 3;
        handler.sendMessageDelayed(msg3, 10500);
    	
    	
    }
	
	 /**
	  * Each button gets both listeners: onTouch swaps its pressed and normal images, and onClick
	  * performs the action.
	  */
	 @SuppressLint("HandlerLeak")
		private void initMainMenu(){
			setContentView(R.layout.maimenu_layout);
			goldnum = getDownData();
			mStartButton = (ImageButton) findViewById(R.id.bt_startgame);
			mStartButton.setOnTouchListener(this);
			mStartButton.setOnClickListener(this);
			Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale);
			mStartButton.startAnimation(animation);
			animation.setRepeatCount(-1);

			mRechargButton = (ImageButton) findViewById(R.id.bt_getgold);
			mRechargButton.setOnTouchListener(this);
			mRechargButton.setOnClickListener(this);

			mOptiontButton = (ImageButton) findViewById(R.id.bt_option);
			mOptiontButton.setOnTouchListener(this);
			mOptiontButton.setOnClickListener(this);

			mHelpButton = (ImageButton) findViewById(R.id.bt_help);
			mHelpButton.setOnTouchListener(this);
			mHelpButton.setOnClickListener(this);

			mAboutButton = (ImageButton) findViewById(R.id.bt_about);
			mAboutButton.setOnTouchListener(this);
			mAboutButton.setOnClickListener(this);

			mMoreGameButton = (ImageButton) findViewById(R.id.bt_moregame);
			mMoreGameButton.setOnTouchListener(this);
			mMoreGameButton.setOnClickListener(this);

			goldnum = getDownData();
			main_goldnum = (TextView) findViewById(R.id.tv_goldnum);
			main_goldnum.setText("X "+ goldnum);
					
			 
			 // Reloaded here because the menu can be built directly from init without passing
			 // through initLogo.
			 loadIhit();
			mIHitView = (TextView) findViewById(R.id.tv_ihitnum);
			mIHitView.setText("X " + mIhitNum);

			mTicketButton = (ImageButton) findViewById(R.id.bt_getticket);
			mTicketButton.setOnTouchListener(this);
			mTicketButton.setOnClickListener(this);
			//显示每局消耗：有体验券时消耗1张，否则消耗10金币
			mExpendView = (TextView) findViewById(R.id.tv_expend);
			mExpendImage = (ImageView) findViewById(R.id.iv_expend);
			// Shows the next game's cost. For example, 3 tickets shows the ticket icon with "X 1",
			// and 0 tickets shows the gold icon with "X 10", matching the charge in
			// doTouchUpStartGame.
			if (mIhitNum != 0) {
				mExpendView.setText("X " + 1);
				mExpendImage.setImageResource(R.drawable.ihit_icon);
			} else {
				mExpendImage.setImageResource(R.drawable.gold_icon);
				mExpendView.setText("X " + 10);
			}
			
			// The dialog is shown from a queued message, so it appears after initMainMenu returns.
			// It receives this instance as its callback, so its confirm reaches onCallConfirm.
			if (this.isShowTicketDialog) {
				Handler handler = new Handler(){

					@Override
					public void handleMessage(Message msg) {
						Dialog ticketDialog = new TicketDialog(MainActivity.this, R.style.TicketDialog, MainActivity.this);
						ticketDialog.show();
					}
					
				};
				
				Message msg = new Message();
				handler.sendMessage(msg);
			}
			
			
		}
	 /**
	  * Static credit path. It shows a success dialog in the recharge screen's context, re-reads
	  * the stored balance and adds gold, so stored 120 plus 400 gives 520. It then updates the
	  * menu counter and the mall label if present, and persists the result. main_goldnum must
	  * already be set.
	  */
	 public static void chargeSuccess(int gold){
			new AlertDialog.Builder(MainRechargeable.context)
			.setMessage("计费成功")
			.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {

						}
					})
			.show(); 
		 
			
			MainActivity.goldnum = getDownData();
			goldnum = goldnum + gold;
			 main_goldnum.setText("X "+goldnum);
			 if(MallActivity.mall_gold != null){
				 MallActivity.mall_gold.setText("金币:"+goldnum);
			 }
			 
			 setDownData(goldnum);
		 
	 }
	 private void doTouchDonwnButton(int id) {
			switch (id) {
			case R.id.bt_help:
				mHelpButton.setImageResource(R.drawable.helpselected);
				break;
			case R.id.bt_option:
				mOptiontButton.setImageResource(R.drawable.optionselected);
				break;
			case R.id.bt_about:
				mAboutButton.setImageResource(R.drawable.aboutselected);
				break;
			case R.id.bt_getgold:
				mRechargButton.setImageResource(R.drawable.getgoldselected);
				break;
			case R.id.bt_getticket:
				mTicketButton.setImageResource(R.drawable.getticketselected);
				break;
			case R.id.bt_startgame:
				mStartButton.setImageResource(R.drawable.startgameselect);
				break;
			case R.id.bt_moregame:
				// This button swaps its background rather than its image, and the ACTION_UP branch
				// restores it the same way.
				mMoreGameButton.setBackgroundResource(R.drawable.gamemoreselected);
				break;
			}
		}

		/**
		 * Tickets are spent before gold: 2 tickets become 1 and are saved. With no tickets, at
		 * least 10 gold is needed, so 25 becomes 15 and is saved, while 9 shows a prompt offering
		 * recharge. Both paying paths launch VelsalorMame.
		 */
		private void doTouchUpStartGame() {
			if (mIhitNum > 0) {
				mIhitNum--;
				saveIhit();

				mIHitView.setText("X " + mIhitNum);
				MobclickAgent.onEvent(this, "CostTicketToStart");
			} else {
				if (goldnum < 10) {
					new AlertDialog.Builder(this)
					.setTitle("金币和体验券不足！")
	                .setMessage("请充值或领取体验券")
					.setPositiveButton("确定",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {
									Intent intent = new Intent();
									intent.setClass(MainActivity.this,
											MainRechargeable.class);
									startActivity(intent);
								}

							})
					.setNegativeButton("取消",new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,int which) {

								}

							}).show();
					// Returning here means nothing is charged and the game is not started; only
					// the dialog's confirm button opens the recharge screen.
					return;
				}
				// Deducts from the cached balance, which onResume refreshes from storage after the
				// user returns from recharge or a game.
				goldnum = goldnum-10;
				
				 main_goldnum.setText("X "+goldnum);
				 if(MallActivity.mall_gold != null){
					 MallActivity.mall_gold.setText("金币:"+goldnum);
				 }
				
				 MobclickAgent.onEvent(this, "CostCoinToStart");
				 
				 setDownData(goldnum);

			}
			
			Intent intent = new Intent();
			//游戏启动部分
			intent.setClass(this,com.emu.mame.VelsalorMame.class);
			startActivity(intent);
		}
		
		/**
		 * Each case first restores the normal image, because the touch-down handler left the
		 * pressed image showing.
		 */
		private void doClickButton(int id) {
			switch (id) {
			case R.id.bt_help:
				mHelpButton.setImageResource(R.drawable.helpnormal);

				Intent intent1 = new Intent();
				intent1.setClass(this, MenuHelpActivity.class);
				startActivity(intent1);
				break;

			case R.id.bt_option:
				mOptiontButton.setImageResource(R.drawable.optionnormal);
				Intent intent2 = new Intent();
				intent2.setClass(this, MenuOptionActivity.class);
				startActivity(intent2);
				break;
			case R.id.bt_about:
				mAboutButton.setImageResource(R.drawable.aboutnormal);
				Intent intent3 = new Intent();
				intent3.setClass(this, MenuAboutActivity.class);
				startActivity(intent3);
				break;
			case R.id.bt_getgold:
				mRechargButton.setImageResource(R.drawable.getgoldnormal);
				Intent intent4 = new Intent();
				intent4.setClass(this, MainRechargeable.class);
				startActivity(intent4);
				break;	
				
			case R.id.bt_getticket:
				mTicketButton.setImageResource(R.drawable.getticketnormal);
				
				//从服务器获取体验券次数
				getTicket();
				
				break;		
				
			case R.id.bt_startgame:
				mStartButton.setImageResource(R.drawable.stargamenormal);
				doTouchUpStartGame();
				break;

			case R.id.bt_moregame:
				Uri uri = Uri.parse("http://m.moregames.example");
				startActivity(new Intent(Intent.ACTION_VIEW,uri));
				
				break;
			}
		}
		

		
		/**
		 * The instance passes itself as the callback, so the returned count is applied through
		 * setGoldNumber.
		 */
		private void getTicket() {
			VelsalorHttoTask task = new VelsalorHttoTask(MainActivity.this,this,5);
			task.starGetGold();
		}

		@Override
		public void onClick(View v) {
			doClickButton(v.getId());

		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				doTouchDonwnButton(v.getId());
				break;

			case MotionEvent.ACTION_UP:

				switch (v.getId()) {
				case R.id.bt_help:
					mHelpButton.setImageResource(R.drawable.helpnormal);
					
					break;

				case R.id.bt_option:
					mOptiontButton.setImageResource(R.drawable.optionnormal);
					
					break;
				case R.id.bt_about:
					mAboutButton.setImageResource(R.drawable.aboutnormal);
					
					break;
				case R.id.bt_getgold:
					mRechargButton.setImageResource(R.drawable.getgoldnormal);
					
					break;
					
				case R.id.bt_getticket:
					mTicketButton.setImageResource(R.drawable.getticketnormal);
					
					return false;
					
				case R.id.bt_startgame:
					mStartButton.setImageResource(R.drawable.stargamenormal);
					break;
					
				case R.id.bt_moregame:
					mMoreGameButton.setBackgroundResource(R.drawable.gamemorenormal);
					break;
					
				}
				break;
			}
			return false;
		}
		
		//存储和读取已经领取体验券张数
	 private void saveIhit(){
		 	SharedPreferences prefs = getSharedPreferences("chickIhit", MODE_PRIVATE);
			Editor e = prefs.edit();
			e.putInt("CHECK_GOLD_KEY", mIhitNum);
			e.commit();
		 
	 }
	private void loadIhit(){
		 SharedPreferences prefs = getSharedPreferences("chickIhit", MODE_PRIVATE);
			// A missing entry yields 5, the starting number of free tickets.
			mIhitNum = prefs.getInt("CHECK_GOLD_KEY", 5);
	 }
	 
		/**
		 * Refreshes the gold counter when returning from another screen, but only after the menu
		 * exists.
		 */
		protected void onResume() {
		    super.onResume();
			MobclickAgent.onResume(this);
			if (main_goldnum != null) {
				goldnum = getDownData();
				main_goldnum.setText("X "+ goldnum);
			}
		}
		
		
		protected void onPause() {
		    super.onPause();
			MobclickAgent.onPause(this);
		}

		@Override
		protected void onDestroy() {
			MobclickAgent.onKillProcess(this);
			// Drops pending logo messages so a queued message 3 cannot rebuild the menu on a
			// destroyed activity.
			handler.removeCallbacksAndMessages(null);
			super.onDestroy();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent msg) {

			// A confirmed exit resets the logo flag to "0" before killing the process. Returning
			// true consumes the key, so the activity is never finished by the back key itself.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				new AlertDialog.Builder(this).setTitle("退出")
						.setMessage("是否退出游戏")
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {
										setDownlogo("0");
										android.os.Process.killProcess(android.os.Process.myPid());

									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int which) {

									}

								}).show();

				return true;
			}
			return false;
		}
		
		/**
		 * Both the key "goldnum" and the value are encrypted, using velsalorEncryption on API 17
		 * and up and encrypt below; getDownData must choose the same branch to find the entry.
		 */
		public static void setDownData(int pp){
			String md5,md6;
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
	        	md5 = VelsalorTools.velsalorEncryption("goldnum");
	        	md6 = VelsalorTools.velsalorEncryption(String.valueOf(pp));
			}else{
	        	md5 = VelsalorTools.encrypt("goldnum");
	        	md6 = VelsalorTools.encrypt(String.valueOf(pp));
			}
			Editor e = preferences.edit();
			e.putString(md5,md6);
			e.commit();
		}
		/**
		 * The default is the encrypted "0", so a fresh install decrypts to "0" and returns 0. If
		 * the decrypted text is not a decimal number, Integer.valueOf throws
		 * NumberFormatException.
		 */
		public static int getDownData(){
			String caches ,caches_md5,caches_md6;
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1){
				caches = VelsalorTools.velsalorEncryption("0");
				caches_md5 = VelsalorTools.velsalorEncryption("goldnum");
				caches_md6 = VelsalorTools.velsalorDecrypt(preferences.getString(caches_md5, caches));
			}else{
				caches = VelsalorTools.encrypt("0");
				caches_md5 = VelsalorTools.encrypt("goldnum");
				caches_md6 = VelsalorTools.decrypt(preferences.getString(caches_md5, caches));
			}
			return Integer.valueOf(caches_md6);

		}
		/**
		 * The flag is written as "1" once the logos finish and as "0" on a confirmed exit.
		 */
		public void setDownlogo(String islogo){
			Editor e = preferences.edit();
			e.putString("islogo", islogo);
			e.commit();
		}
		public String getDownlogo(){
			String cac = preferences.getString("islogo", "0");
			return cac;
		}
		
       /**
        * Same flow as chargeSuccess: it re-reads the stored balance, adds gold, refreshes both
        * labels and persists.
        */
       public static void testCharge(int gold){
			new AlertDialog.Builder(MainRechargeable.context)
			.setMessage("计费成功")
			.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int whichButton) {

						}
					})
			.show(); 
		 
			MainActivity.goldnum = getDownData();
			goldnum = MainActivity.goldnum+gold;
			 main_goldnum.setText("X "+goldnum);
			 if(MallActivity.mall_gold != null){
				 MallActivity.mall_gold.setText("金币:"+goldnum);
			 }
			 
			 setDownData(goldnum);
	     }

		/**
		 * Billing ids map to fixed credits: "0" adds 400, "1" adds 600 and "2" adds 1500, so a
		 * stored 100 with id "1" becomes 700. Other numeric ids change nothing, and non-numeric
		 * text throws from parseInt.
		 */
		@Override
		public void cmccSuccess(String cmcc_id) {
			int cmccid = Integer.parseInt(cmcc_id);
			switch(cmccid){
			case 0:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费成功")
				.setPositiveButton(R.string.confirm,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog, int whichButton) {

							}
						})
				.show(); 
				
				MainActivity.goldnum = getDownData();
				MainActivity.goldnum = MainActivity.goldnum+400;
				 main_goldnum.setText("X "+MainActivity.goldnum);
				 if(MallActivity.mall_gold != null){
					 MallActivity.mall_gold.setText("金币:"+MainActivity.goldnum);
				 }
				 
				 setDownData(MainActivity.goldnum);
				 
				break;
			case 1:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费成功")
				.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
				})
				.show(); 
				
				MainActivity.goldnum = getDownData();
				MainActivity.goldnum = MainActivity.goldnum+600;
				 main_goldnum.setText("X "+MainActivity.goldnum);
				 if(MallActivity.mall_gold != null){
					 MallActivity.mall_gold.setText("金币:"+MainActivity.goldnum);
				 }
				 
				 setDownData(MainActivity.goldnum);
				break;
			case 2:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费成功")
				.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
				})
				.show(); 
				
				MainActivity.goldnum = getDownData();
				MainActivity.goldnum = MainActivity.goldnum+1500;
				 main_goldnum.setText("X "+MainActivity.goldnum);
				 if(MallActivity.mall_gold != null){
					 MallActivity.mall_gold.setText("金币:"+MainActivity.goldnum);
				 }
				 
				 setDownData(MainActivity.goldnum);
				break;
			}
		}

		/**
		 * Ids 0 to 2 show the same failure dialog and leave the balance unchanged.
		 */
		@Override
		public void cmccFail(String cmcc_id) {
			int cmccid = Integer.parseInt(cmcc_id);
			switch(cmccid){
			case 0:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费失败")
				.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
				})
				.show();
				break;
			case 1:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费失败")
				.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
				})
				.show();
				break;
			case 2:
				new AlertDialog.Builder(MainRechargeable.context)
				.setMessage("计费失败")
				.setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
							}
				})
				.show();
				break;
			}

		}

		@Override
		public void cmccUserCancel(String cmcc_id) {
			int cmccid = Integer.parseInt(cmcc_id);
			switch(cmccid){
			case 0:
				
				break;
			case 1:
				
				break;
			case 2:
				
				break;
			}
		}
		
		/**
		 * Created during field initialisation, so it binds to the looper of the thread that
		 * constructs the activity. It drives the logo sequence that initLogo schedules.
		 */
		private Handler handler = new Handler() {

		    @Override
		    public void handleMessage(Message msg) {
		        switch (msg.what) {
		            case 1:
		            	mShowPicture.setBackgroundResource(R.drawable.capcomlogo);
		                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha);
		                mShowPicture.startAnimation(mAnimation);
		            break;
		            
		            case 2:
		            	mShowPicture.setBackgroundResource(R.drawable.mojoylogo);
		                mAnimation = AnimationUtils.loadAnimation(mContext, R.anim.alpha);
		                mShowPicture.startAnimation(mAnimation);
		            break;

		            case 3:
		                // The flag is set before the menu is built, so later launches skip the
		                // logos until a confirmed back-key exit resets it.
		                setDownlogo("1");
		                initMainMenu();
		            break;

		        }
		    }

		};

		/**
		 * The parameter is the ticket count, not gold: it replaces mIhitNum outright, saves it and
		 * redraws the cost display. mExpendView and mExpendImage are used without the null check
		 * given to mIHitView, so this expects initMainMenu to have run.
		 */
		@Override
		public void setGoldNumber(int goldnum) {
			this.mIhitNum = goldnum;
			if(mIHitView != null){
				mIHitView.setText("X " + mIhitNum);
			}
			saveIhit();
			if (mIhitNum != 0) {
				mExpendView.setText("X " + 1);
				mExpendImage.setImageResource(R.drawable.ihit_icon);
			} else {
				mExpendImage.setImageResource(R.drawable.gold_icon);
				mExpendView.setText("X " + 10);
			}
			
		}


		@Override
		public void onCallBackLogin() {
			
		}


		@Override
		public void onCallBackFailed() {
			
		}
		
		/**
		 * Read only in initMainMenu, so setting it after the menu is built has no visible effect.
		 */
		private boolean isShowTicketDialog = false;

		@Override
		public void onCallCheckDialog(boolean isShowDialog) {
			this.isShowTicketDialog = isShowDialog;
		}


		/**
		 * Confirming the ticket dialog sends the same server request as the ticket button.
		 */
		@Override
		public void onCallConfirm() {
			getTicket();
		}


		 
}
