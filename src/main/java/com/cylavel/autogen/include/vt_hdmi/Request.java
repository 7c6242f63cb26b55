/*
 * Carries a request as three int header values followed by an int array, written to and read from
 * an Archive in one fixed order.
 */
package com.cylavel.autogen.include.vt_hdmi;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class Request extends Serializer
{
	public int 	request_CateID;
	public int 	request_MethodID;
	public int 	request_SequenceNo;
	public int[] 	request_data;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(request_CateID);
		a_rArchive.put(request_MethodID);
		a_rArchive.put(request_SequenceNo);
		a_rArchive.put(request_data);
	}

	/**
	 * Reads the fields back in exactly the order Serialize writes them.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		request_CateID = a_rArchive.getInt();
		request_MethodID = a_rArchive.getInt();
		request_SequenceNo = a_rArchive.getInt();
		request_data = a_rArchive.getIntArray();
	}

}
