/*
 * Pairs a source byte with a destination byte, written to and read from an Archive as two bytes in
 * that order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class MicDirEvent extends Serializer
{
	public byte 	MicDir_Source;
	public byte 	MicDir_Dest;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(MicDir_Source);
		a_rArchive.put(MicDir_Dest);
	}

	public void Deserialize( Archive a_rArchive ) 
	{
		MicDir_Source = a_rArchive.getByte();
		MicDir_Dest = a_rArchive.getByte();
	}

}
