/*
 * Holds two byte values that Serialize writes to an Archive and Deserialize reads back, in the
 * same order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class BatteryEvent extends Serializer
{
	public byte 	Battery_Status;
	public byte 	Battery_ChargePercent;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(Battery_Status);
		a_rArchive.put(Battery_ChargePercent);
	}

	/**
	 * The read order must match Serialize exactly.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		Battery_Status = a_rArchive.getByte();
		Battery_ChargePercent = a_rArchive.getByte();
	}

}
