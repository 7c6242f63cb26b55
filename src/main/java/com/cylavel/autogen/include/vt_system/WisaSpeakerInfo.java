/*
 * Describes one item as four ints and a descriptor string, which Serialize writes to an Archive
 * and Deserialize reads back in the same order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class WisaSpeakerInfo extends Serializer
{
	public int 	mIndex;
	public int 	mSlotid;
	public int 	mState;
	public int 	mVolume;
	public String 	Descriptor;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(mIndex);
		a_rArchive.put(mSlotid);
		a_rArchive.put(mState);
		a_rArchive.put(mVolume);
		a_rArchive.put(Descriptor);
	}

	/**
	 * The string is read last, matching where Serialize puts it.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		mIndex = a_rArchive.getInt();
		mSlotid = a_rArchive.getInt();
		mState = a_rArchive.getInt();
		mVolume = a_rArchive.getInt();
		Descriptor = a_rArchive.getString();
	}

}
