package com.renmetor.android.player.reboot;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renmetor.android.player.RenmetorAndroidPlayerActivity;

import java.util.Calendar;

/**
 * Receiving the broadcast relaunches the player activity; no device restart happens in this class.
 */
public class ScheduledReboot extends BroadcastReceiver
{
	int INTENT_ID = 1;
	PendingIntent currentAlarm = null;

	/**
	 * Builds the SCHEDULED_REBOOT PendingIntent with request code 0 and cancels any alarm set with
	 * a matching intent. No new alarm is set here.
	 */
	public void Schedule(Context p_context)
	{
	    AlarmManager alarmManager = (AlarmManager)p_context.getSystemService(Context.ALARM_SERVICE);
	    
		Intent ScheduledRebootIntent = new Intent ("com.renmetor.android.reboot.SCHEDULED_REBOOT");

		currentAlarm = PendingIntent.getBroadcast(p_context, 0, ScheduledRebootIntent, 0);


	    alarmManager.cancel(currentAlarm);
	}
	
	
	
	@Override
	public void onReceive(Context p_context, Intent intent) { 
	    try
	    {
		    // Check array of items for today
		Calendar calendar = Calendar.getInstance();

		int day = calendar.get(Calendar.DAY_OF_WEEK);
		        
		// DAY_OF_WEEK is always 1 to 7, so the switch always overwrites this initial value.
		String DayofWeek = "monday";
		        
		switch (day)
		{
		    case Calendar.SUNDAY:
		        DayofWeek = "sunday";
		        break;
		    case Calendar.MONDAY:
		        DayofWeek = "monday";
		        break;
		    case Calendar.TUESDAY:
		        DayofWeek = "tuesday";
		        break;
		    case Calendar.WEDNESDAY:
		        DayofWeek = "wednesday";
		        break;
		    case Calendar.THURSDAY:
		        DayofWeek = "thursday";
		        break;
		    case Calendar.FRIDAY:
		        DayofWeek = "friday";
		        break;
		    case Calendar.SATURDAY:
		        DayofWeek = "saturday";
		        break;
		}
 
		// Lowercased, this list contains every day name, so the check passes every day. Removing a
		// day stops relaunches on that day.
		String Days = "Monday, Tuesday, Wednesday, Thursday, Friday, Saturday, Sunday";
		if (Days == null || Days.toLowerCase().contains(DayofWeek))
		    Reboot(p_context);
			    
	    }
	    catch (Exception e)
	    {
	           return;
	    }
	}


	
	public static void Reboot(Context p_context)
	{
	    // CLEAR_TOP reuses a running player; NEW_TASK is required when the caller is a receiver
	    // context.
	    Intent i = new Intent(p_context, RenmetorAndroidPlayerActivity.class);

	    //Intent.FLAG_ACTIVITY_CLEAR_TOP  :  If set, and the activity being launched is already running in the current task, 
	                       //then instead of launching a new instance of that activity, all of the other activities on top of it will be closed and this Intent will be delivered to the (now on top) old activity as a new Intent.

	    //Intent.FLAG_ACTIVITY_NEW_TASK   :  If set, this activity will become the start of a new task on this history stack.

	    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);

	    //start the specified activity with the Intent object.
	    p_context.startActivity(i);
	}


}
