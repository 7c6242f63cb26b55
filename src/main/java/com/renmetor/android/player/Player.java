/*
 * Chooses a BasePlayer implementation for the device from its Build brand, manufacturer and
 * product strings. Lifecycle, key and user-interaction calls are then forwarded to that
 * implementation.
 */
package com.renmetor.android.player;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.KeyEvent;

import com.renmetor.android.player.players.HisensePlayer;
import com.renmetor.android.player.players.IadeaPlayer;
import com.renmetor.android.player.players.IiyamaPlayer;
import com.renmetor.android.player.players.PanasonicPlayer;
import com.renmetor.android.player.players.PhilipsPlayer;
import com.renmetor.android.player.players.QbicPlayer;
import com.renmetor.android.player.players.RockchipPlayer;
import com.renmetor.android.player.players.SharpPlayer;
import com.renmetor.android.player.players.ObvetiaPlayer;
import com.renmetor.android.player.players.SonyPlayer;
import com.renmetor.android.player.players.VestelPlayer;

public class Player {
	
	/**
	 * Evaluated during construction, so the device check runs once per Player and its result is
	 * kept.
	 */
	BasePlayer player = getPlayer();

	/**
	 * 
	 * @return Creates a new BasePlayer that is compatible with the current device model  
	 */
	public static BasePlayer getPlayer()
	{	
		// Lowercased so that matching ignores case. The tests run in order and the first match
		// wins.
		String brand = android.os.Build.BRAND.toLowerCase();
		String product = android.os.Build.PRODUCT.toLowerCase();
		String man = android.os.Build.MANUFACTURER.toLowerCase();

		if(brand.contains("qbic"))
			return new QbicPlayer();
		if(brand.contains("philips"))
			return new PhilipsPlayer();
		if(brand.contains("sony"))
			return new SonyPlayer();
		if(brand.contains("hisense"))
			return new HisensePlayer();
		// An "xbh" brand whose product contains "dsm" falls through to the later tests and ends at
		// BasePlayer unless one of them matches.
		if(brand.contains("xbh") && !product.contains("dsm"))
			return new IiyamaPlayer();
		// An iiyama device whose product contains "mensa" gets the generic BasePlayer.
		if(brand.contains("iiyama"))
		{
			if(product.contains("mensa"))
				return new BasePlayer();
			else
				return new IiyamaPlayer();
		}
		if(brand.contains("sharp"))
			return new SharpPlayer();
		// Apart from "newton", these test the manufacturer rather than the brand, so they apply
		// whatever brand string the device reports.
		if(brand.contains("newton") || man.contains("solu-m")||man.contains("wyst")||man.contains("droidlogic")||man.contains("emdoor"))
			return new ObvetiaPlayer();
		if(brand.contains("vestel"))
			return new VestelPlayer();
		if(man.contains("iadea"))
			return new IadeaPlayer();
		if(brand.contains("panasonic"))
			return new PanasonicPlayer();
		// Rockchip needs both the brand and an rk3188 product. Every device matched by no test
		// gets BasePlayer.
		if(brand.contains("rockchip") && product.contains("rk3188"))
			return new RockchipPlayer();
		else
			return new BasePlayer();
	}

	public void pause()
	{
		player.pause();
	}

	public void resume()
	{
		player.resume();
	}

	public void destroy()
	{
		player.destroy();
	}

	public void init(Activity activity, Context context, Class<?> cl)
	{
		player.init(activity, context,cl);
	}
	
	public void setupGuardian()
	{
		player.setupGuardian();
	}
	public void onUserInteraction()
	{
		player.onUserInteraction();
	}
	public void onKeyPressed(KeyEvent event)
	{
		player.onKeyPressed(event);
	}

}
