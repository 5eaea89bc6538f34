/*
 * Asks a remote sign-in endpoint for one line of text and compares it with the value saved in
 * shared preferences, granting a reward only when they differ. starGetGold and startCheckTicket
 * post messages to this Handler, and handleMessage starts a worker thread for each HTTP request.
 * In the reward flow the worker posts a result message back, so the spinner, the result dialogs
 * and setGoldNumber are handled in handleMessage. The check flow calls onCallCheckDialog directly
 * from the worker and never saves anything.
 */
package com.velsalor.http;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class VelsalorHttoTask extends Handler {
	
	private static final String LOGIN_URL = "http://signin.example:8088/gameactivity/klkd_signin.php"; 
	
	/**
	 * Message codes for handleMessage; the worker thread posts MSG_FAILED, MSG_NOTLOGGED or
	 * MSG_LOGGED back to end the progress dialog.
	 */
	private static final int MSG_CHECK 		= 0;
	private static final int MSG_FAILED 	= 1;
	private static final int MSG_NOTLOGGED 	= 2;
	private static final int MSG_LOGGED 	= 3;
	private static final int MSG_ASKGET 	= 4;
	private static final int MSG_CHECK_DIALOG = 5;
	
	private static final String SAVE_DATE_KEY 	= "CHECK_KEY";
	
	private VelsalorGoldInterface mGoldInterface	= null;
	private Context mContext 					= null;
	private String mOperator 					= "";
	private ProgressDialog mProgressDialog		= null;
	/**
	 * Reward amount passed to setGoldNumber; only the three-argument constructor sets it,
	 * otherwise it stays 0.
	 */
	private int mGoldNum;
	
	public VelsalorHttoTask(Context context, VelsalorGoldInterface goldInterface) {
		mContext = context;
		mGoldInterface = goldInterface;
		mProgressDialog = new ProgressDialog(context);
		loadOperator();
	}
	
	public VelsalorHttoTask(Context context, VelsalorGoldInterface goldInterface, int goldNum) {
		mGoldInterface = goldInterface;
		mGoldNum = goldNum;
		mContext = context;
		mProgressDialog = new ProgressDialog(context);
		loadOperator();
	}
	
	public void starGetGold(){
		setMessage(MSG_CHECK);
	}
	
	public void startCheckTicket(){
		setMessage(MSG_CHECK_DIALOG);
	}
	
	/**
	 * Posts to this handler, so handleMessage runs on the thread whose looper the handler was
	 * created on, even when called from a worker thread.
	 */
	private void setMessage(int msg){
		Message message = new Message();
		message.what = msg;
		sendMessage(message);
	}
	
	private void checkLogin(){
		HttpURLConnection connection 	= null;
		InputStream is					= null;
		try {
			connection = VelsalorHttpTools.getClientConnection(LOGIN_URL, "GET");
			// A status other than 200, or any exception, counts as failure and reports MSG_FAILED.
			if(connection.getResponseCode() == 200){
				is = connection.getInputStream();
				// The whole answer, which available() need not have received yet.
				String context = new BufferedReader(new InputStreamReader(is, "UTF-8")).readLine();
				System.out.println("context--> " + context);
				
				// Only an answer that differs from the saved one grants the reward, and it then
				// becomes the saved value, so the same answer again reports MSG_LOGGED. Example:
				// saved A, server answers B, the reward is given and B is saved; a later B reports
				// already claimed.
				if(!context.equals(mOperator)){
					mOperator = context;
					setMessage(MSG_NOTLOGGED);
					seveOperator();
				}else{
					setMessage(MSG_LOGGED);
				}
			}else{
				setMessage(MSG_FAILED);
			}
		} catch (Exception e) {
			setMessage(MSG_FAILED);
			e.printStackTrace();
		} finally{
			// Closes the stream and disconnects on every path; errors while closing are only
			// printed.
			try {
				if(is != null){
					is.close();
				}
				if(connection != null){
					connection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Sends the same request as checkLogin but only reports whether a reward would be granted,
	 * calling onCallCheckDialog on the worker thread without changing the saved value.
	 */
	private void checkDialogoLogin(){
		HttpURLConnection connection 	= null;
		InputStream is					= null;
		try {
			connection = VelsalorHttpTools.getClientConnection(LOGIN_URL, "GET");
			if(connection.getResponseCode() == 200){
				is = connection.getInputStream();
				// The whole answer, which available() need not have received yet.
				String context = new BufferedReader(new InputStreamReader(is, "UTF-8")).readLine();
				System.out.println("context--> " + context);
				
				if(!context.equals(mOperator)){
					mGoldInterface.onCallCheckDialog(true);
				}else{
					mGoldInterface.onCallCheckDialog(false);
				}
			}else{
				mGoldInterface.onCallCheckDialog(false);
			}
		} catch (Exception e) {
			mGoldInterface.onCallCheckDialog(false);
			e.printStackTrace();
		} finally{
			try {
				if(is != null){
					is.close();
				}
				if(connection != null){
					connection.disconnect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_CHECK:{
			// The spinner is shown on the handler thread before the request starts, and each of
			// the three result messages cancels it.
			showProgressDialog("获取中");
			new Thread(){
				public void run() {
					checkLogin();
				}
			}.start();
			break;
		}
		case MSG_CHECK_DIALOG:{
			new Thread(){
				public void run() {
					checkDialogoLogin();
				}
			}.start();
			break;
		}
		case MSG_NOTLOGGED:{
			cancelProgressDialog();	
			mGoldInterface.setGoldNumber(mGoldNum);
			createMessageDialog("获取成功！", "成功获得" + mGoldNum + "个赠送点卷");
			break;
		}
		case MSG_LOGGED:{
			cancelProgressDialog();
			createMessageDialog("已获取过！", "您今天已获取过奖励！");
			break;
		}
		case MSG_FAILED:{
			cancelProgressDialog();
			createMessageDialog("获取失败！", "请检测网络设置！");
			break;
		}
		case MSG_ASKGET:{
			createMessageUpdataDialog("免费点卷获取", "是否现在获取");
			break;
		}
		default:
			break;
		}
	}
	
	private void seveOperator(){
		// Uses the same preferences file and key as loadOperator, so the value survives restarts.
		SharedPreferences sp = mContext.getSharedPreferences("chicklogin", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SAVE_DATE_KEY, mOperator);
		editor.commit();
	}
	
	private void loadOperator(){
		SharedPreferences sp = mContext.getSharedPreferences("chicklogin", Context.MODE_PRIVATE);
		// Uses a fixed default until a first value has been saved.
		mOperator = sp.getString(SAVE_DATE_KEY, "00000000");
	}
	
	private void createMessageDialog(String title, String message){
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(title);
		dialog.setIcon(null);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.create();
		dialog.show();
	}
	
	private void showProgressDialog(String titel){
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle(titel);
		mProgressDialog.setMessage("请稍后");
		// Not cancelable, so only a result message can dismiss it.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}
	
	private void cancelProgressDialog(){
		mProgressDialog.cancel();
	}
	
	private void createMessageUpdataDialog(String title, String message){
		AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
		dialog.setTitle(title);
		dialog.setIcon(null);
		dialog.setMessage(message);
		dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming starts the same flow as starGetGold.
				setMessage(MSG_CHECK);
				dialog.cancel();
			}
		});
		dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		dialog.create();
		dialog.show();
	}
}
