/*
 * Pairs a byte location with an int action; both are written to and read from an Archive in that
 * order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class StylusActionEvent extends Serializer
{
	public byte 	Stylus_Location;
	public int 	Stylus_Action;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(Stylus_Location);
		a_rArchive.put(Stylus_Action);
	}

	/**
	 * Reads a byte and then an int, matching the widths Serialize writes.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		Stylus_Location = a_rArchive.getByte();
		Stylus_Action = a_rArchive.getInt();
	}

}
