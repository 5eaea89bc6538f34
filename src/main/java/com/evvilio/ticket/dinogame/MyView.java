/*
 * Draws a tiled background that scrolls diagonally. The constructor takes the screen size from
 * MainActivity's static fields, loads the bitmap behind the bg drawable and starts a worker
 * thread. About every 40 ms that thread shifts the offset one pixel down and right and posts a
 * redraw. onDraw tiles the bitmap over the view at that offset, and detaching the view interrupts
 * the thread.
 */
package com.evvilio.ticket.dinogame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class MyView extends View {
	// 2배 스피드이면 속도가 2배이라는 이야기
	private static final int SPEED = 1; //값을 키우면 더 빠른 배경체크가 됨.
	private int width;//해상도 가로
	private int height;//해상도 세로

	private Paint paint = null;
	private Bitmap mBitmap = null;//배경 그림
	/**
	 * These are volatile because the worker thread writes them and onDraw on the UI thread reads
	 * them.
	 */
	private volatile int pos_x;
	private volatile int pos_y;	
	
	public MyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		width = MainActivity.width;
		height = MainActivity.height;		
		
		mBitmap = getBitMap();
		paint = new Paint ();
		// The offset starts one tile up and to the left, and logic keeps it between minus the tile
		// size and zero.
		pos_x = -mBitmap.getWidth();
		pos_y = -mBitmap.getHeight();
		
		// The thread is started in the constructor, loops until interrupted, and is interrupted
		// when the view leaves its window.
		thread.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		thread.interrupt();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each tile is drawn one extra tile to the left of the offset. For an 800-wide view with
		// 256-wide tiles, i runs 0..5, giving six columns that still cover the right edge at the
		// worst offset.
		for( int i = 0 ; i <= width / mBitmap.getWidth() + 2 ; i++ )
		{
			for( int j = 0 ; j <= height / mBitmap.getHeight() + 2 ; j++ )
			{
									
				canvas.drawBitmap( mBitmap , mBitmap.getWidth() * i + pos_x - mBitmap.getWidth() , mBitmap.getHeight()  * j + pos_y - mBitmap.getHeight() , paint );				
			}
		}
	}	
	
	private long mTime;
	private long mUseTime;
	Thread thread = new Thread() {

		@Override
		public void run() {
			try {
				while (true) {
					mTime = System.currentTimeMillis();
					logic();
					postInvalidate();
					mUseTime = System.currentTimeMillis() - mTime;
					// If a step took 10 ms, the thread sleeps for 30 ms, which holds updates near
					// 25 per second.
					if (mUseTime < 40)
						Thread.sleep(40 - mUseTime);
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};
	
	private void logic()
	{
		pos_x += SPEED;
		pos_y += SPEED;
		// Because the tiles repeat every bitmap width, jumping back by one width lands on a
		// matching picture.
		if(pos_x >0 )
			pos_x = -mBitmap.getWidth();
		if(pos_y >0 )
			pos_y = -mBitmap.getHeight();
	}	
	
	/**
	 * Fills a new dirW x dirH bitmap by tiling src from its top-left corner. The +1 bound draws
	 * one more row and column past the edge, and the canvas clips that overflow.
	 */
	Bitmap makeBitmap(Bitmap src, int srcW, int srcH, int dirW, int dirH) {
		Bitmap bm = Bitmap.createBitmap(dirW, dirH, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bm);
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		for( int i = 0 ; i <= dirW / src.getWidth() + 1 ; i++ )
		{
			for( int j = 0 ; j <= dirH / src.getHeight() + 1 ; j++ )
			{
				c.drawBitmap( src , src.getWidth() * i, src.getHeight() * j, p );
			}
		}
		return bm;
	}
	
	private Bitmap getBitMap() {
		Drawable drawable = getResources().getDrawable(R.drawable.bg);
		BitmapDrawable bd = (BitmapDrawable) drawable;
		Bitmap bitmap = bd.getBitmap();
		return bitmap;
	}
	
	/**
	 * The x and y factors are computed separately, so the result is exactly newWidth x newHeight.
	 * For example, 100x50 scaled to 200x200 uses factors of 2.0 and 4.0, with filtering on.
	 */
	protected Bitmap scaleImg(Bitmap bm, int newWidth, int newHeight) {	
	    int width = bm.getWidth();	  
	    int height = bm.getHeight();
	    float scaleWidth = ((float) newWidth) / width;
	    float scaleHeight = ((float) newHeight) / height;	    
	  
	    Matrix matrix = new Matrix();	      
	    matrix.postScale(scaleWidth, scaleHeight);	      
	    Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);	    
	    return newbm;
	 }
}
