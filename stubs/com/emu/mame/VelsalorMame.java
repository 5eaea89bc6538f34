/*
 * Stand-in for the emulator engine's game screen (the engine is not part of this project).
 * It holds the shop's lists and the pause state, and its plain screen has three buttons that open
 * what the game screen opens: the shop, the stage picker and the instructions page. A fourth,
 * 通关 (a stage cleared), plays the engine's part in the stage picker: as the engine records the
 * stages reached, it raises SelectStage.mStateId by one.
 */
package com.emu.mame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.emu.mame.input.InputHandlerExt;
import com.evvilio.dinogame.mall.MainInstructions;
import com.evvilio.dinogame.mall.MallActivity;
import com.velsalor.stage.SelectStage;

import java.util.List;
import java.util.Map;

public class VelsalorMame extends Activity {
	public static List<Map<String, Object>> food_list;
	public static List<Map<String, Object>> weapons_list;
	public static List<Map<String, Object>> invincible_list;
	/** True while the game waits behind the shop, the stage picker or the instructions. */
	public static boolean paused = false;

	/** Resumes the paused game. */
	public static void reamePause() {
		paused = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(button("商店", MallActivity.class));
		layout.addView(button("选关", SelectStage.class));
		layout.addView(button("说明", MainInstructions.class));
		Button cleared = new Button(this);
		cleared.setText("通关");
		cleared.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SelectStage.mStateId++;
			}
		});
		layout.addView(cleared);
		setContentView(layout);
	}

	private Button button(String text, final Class<? extends Activity> screen) {
		Button button = new Button(this);
		button.setText(text);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				paused = true;
				if (screen == MallActivity.class) {
					InputHandlerExt.isopen = true;
				}
				startActivity(new Intent(VelsalorMame.this, screen));
			}
		});
		return button;
	}
}
