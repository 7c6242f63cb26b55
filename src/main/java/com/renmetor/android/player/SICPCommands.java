/*
 * Builds fixed byte commands, chosen through the SICPCommand enum, and fills in each command's
 * final checksum byte before handing it out. getSICPCommand picks the static array for the given
 * enum value and overwrites its last slot with the XOR of the preceding bytes, as computed by
 * getDataCheckSum.
 */
package com.renmetor.android.player;

import android.util.Log;

public class SICPCommands {
	
	public enum SICPCommand{
		SICP_Command_Set_PowerSaveMode3,
		SICP_Command_Get_PowerState,
		SICP_Command_Set_PowerState_Off,
		SICP_Command_Set_PowerState_On,
		
		SICP_Command_Get_LED_Control,
		SICP_Command_Set_LED_Control_ENABLE,
		SICP_Command_Set_LED_Control_DISABLE,
		
		SICP_Command_Set_LED_Control_WHITE,
		SICP_Command_Set_LED_Control_RED,
		SICP_Command_Set_LED_Control_GREEN,
		SICP_Command_Set_LED_Control_BLUE
	}
	
	private static final String TAG = "SICPCommands";
	
	private final static byte EMPTY_CHECKSUM = 0;
	
	/**
	 * Every array ends with a checksum slot that getSICPCommand overwrites before the array is
	 * returned.
	 */
	private static final byte[] Command_Set_PowerSaveMode3 = new byte[] {0x06, 0x01, 0x00, (byte) 0xD2, 0x06, EMPTY_CHECKSUM};
	private static final byte[] Command_Get_PowerState = new byte[] {0x05, 0x01, 0x00, 0x19, EMPTY_CHECKSUM};
	private static final byte[] Command_Set_PowerState_Off = new byte[] {0x06, 0x01, 0x00, 0x18, 0x01, EMPTY_CHECKSUM};
	private static final byte[] Command_Set_PowerState_On = new byte[] {0x06, 0x01, 0x00, 0x18, 0x02, EMPTY_CHECKSUM};
	
	private static final byte[] Command_Get_LED_Control = new byte[] {0x05, 0x01, 0x00, (byte) 0xF4, EMPTY_CHECKSUM};
	private static final byte[] Set_LED_Control_WHITE = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x01, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, EMPTY_CHECKSUM};
	private static final byte[] Set_LED_Control_RED = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x01, (byte) 0xFF, 0x00, 0x00, EMPTY_CHECKSUM};
	private static final byte[] Set_LED_Control_GREEN = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x01, 0x00, (byte) 0xFF, 0x00, EMPTY_CHECKSUM};
	private static final byte[] Set_LED_Control_BLUE = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x01, 0x00, 0x00, (byte) 0xFF, EMPTY_CHECKSUM};
	
	private static final byte[] Set_LED_Control_ENABLE = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x01, 0x10, 0x55, 0x55, EMPTY_CHECKSUM};
	private static final byte[] Set_LED_Control_DISABLE = new byte[] {0x09, 0x01, 0x00, (byte) 0xF3, 0x00, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, EMPTY_CHECKSUM};
	
	
	/* XOR of all bytes except the trailing checksum slot */
	public static byte getDataCheckSum(byte[] data){
		
		byte return_value = EMPTY_CHECKSUM;
		
		int checksum = 0;
		
		if(data!=null)
		{
			// Starts from the first two bytes, so data must hold at least two elements; an empty
			// or one-element array throws ArrayIndexOutOfBoundsException.
			checksum = data[0] ^ data[1];
			checksum &= 0xff;

			// Stops before the last index so the checksum slot itself is not folded in. Example:
			// for {0x03, 0x05, 0x06, slot}, 0x03^0x05 gives 0x06, then 0x06^0x06 gives 0x00.
			for (int i = 2; i < data.length-1; i++)
			{
				checksum = checksum ^ data[i];
				// Bytes are sign-extended when promoted to int, so the mask keeps only the low
				// eight bits.
				checksum = checksum & 0xff;
			}

			Log.d(TAG, "getDataCheckSum: checksum is " + checksum);
		}
		else
		{
			Log.e(TAG, "getDataCheckSum: ERR! data array is null!");			
		}
		// On null input checksum is still 0, so after logging the error the method returns 0.
		return_value = (byte) (checksum & 0xff);
		return return_value;
	}
	
	public static byte[] getSICPCommand(SICPCommand command)
	{
		byte[] SICPTmp = null;
		
		// Switching on a null command throws NullPointerException.
		switch(command)
		{
		case SICP_Command_Set_PowerSaveMode3:
			SICPTmp = Command_Set_PowerSaveMode3;
			break;
		case SICP_Command_Get_PowerState:
			SICPTmp = Command_Get_PowerState;
			break;
		case SICP_Command_Set_PowerState_Off:
			SICPTmp = Command_Set_PowerState_Off;
			break;
		case SICP_Command_Set_PowerState_On:
			SICPTmp = Command_Set_PowerState_On;
			break;
		case SICP_Command_Get_LED_Control:
			SICPTmp = Command_Get_LED_Control;
			break;
		case SICP_Command_Set_LED_Control_ENABLE:
			SICPTmp = Set_LED_Control_ENABLE;
			break;
		case SICP_Command_Set_LED_Control_DISABLE:
			SICPTmp = Set_LED_Control_DISABLE;
			break;
			
		case SICP_Command_Set_LED_Control_WHITE:
			SICPTmp = Set_LED_Control_WHITE;
			break;
		case SICP_Command_Set_LED_Control_RED:
			SICPTmp = Set_LED_Control_RED;
			break;
		case SICP_Command_Set_LED_Control_GREEN:
			SICPTmp = Set_LED_Control_GREEN;
			break;
		case SICP_Command_Set_LED_Control_BLUE:
			SICPTmp = Set_LED_Control_BLUE;
			break;
		}
		
		if(SICPTmp != null){
			// Writes into the shared static array and returns that same array, so all callers get
			// one instance, and a caller that modifies it changes what later calls return.
			SICPTmp[SICPTmp.length-1] = getDataCheckSum(SICPTmp);
			return SICPTmp;
			}
		else {
			return null;
			}
	}
	
	
}
