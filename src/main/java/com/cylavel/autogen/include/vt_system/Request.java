/*
 * Carries a request as three int header values and an int array, encoded to an Archive and decoded
 * from it in one shared order.
 */
package com.cylavel.autogen.include.vt_system;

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
	 * Must mirror the order in Serialize; the array comes last in both.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		request_CateID = a_rArchive.getInt();
		request_MethodID = a_rArchive.getInt();
		request_SequenceNo = a_rArchive.getInt();
		request_data = a_rArchive.getIntArray();
	}

}
