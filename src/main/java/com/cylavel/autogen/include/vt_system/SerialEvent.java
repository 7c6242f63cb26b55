/*
 * Packs an event's version and action ints, an int array and a separate length int, writing them
 * to an Archive and reading them back in that order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class SerialEvent extends Serializer
{
	public int 	serialevent_mVersion;	//version #
	public int 	serialevent_mAction;		//action
	public int[] 	serialevent_mEventData;	//event data
	/**
	 * Sent and received as its own value; neither method sets it from the array's size.
	 */
	public int 	serialevent_mDataLength;//data length

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(serialevent_mVersion);
		a_rArchive.put(serialevent_mAction);
		a_rArchive.put(serialevent_mEventData);
		a_rArchive.put(serialevent_mDataLength);
	}

	public void Deserialize( Archive a_rArchive ) 
	{
		serialevent_mVersion = a_rArchive.getInt();
		serialevent_mAction = a_rArchive.getInt();
		serialevent_mEventData = a_rArchive.getIntArray();
		serialevent_mDataLength = a_rArchive.getInt();
	}

}
