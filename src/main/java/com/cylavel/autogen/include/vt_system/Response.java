/*
 * Carries a response as four int values plus an int array, with Serialize and Deserialize walking
 * the fields in the same order.
 */
package com.cylavel.autogen.include.vt_system;

import com.cylavel.rod.Archive;
import com.cylavel.rod.Serializer;

public class Response extends Serializer
{
	public int 	response_CateID;
	public int 	response_EventID;
	public int 	response_Code;
	public int 	response_SequenceNo;
	public int[] 	response_data;

	public void Serialize( Archive a_rArchive ) 
	{
		a_rArchive.put(response_CateID);
		a_rArchive.put(response_EventID);
		a_rArchive.put(response_Code);
		a_rArchive.put(response_SequenceNo);
		a_rArchive.put(response_data);
	}

	/**
	 * Any field added to Serialize needs a matching read here at the same position, or every later
	 * value decodes wrongly.
	 */
	public void Deserialize( Archive a_rArchive ) 
	{
		response_CateID = a_rArchive.getInt();
		response_EventID = a_rArchive.getInt();
		response_Code = a_rArchive.getInt();
		response_SequenceNo = a_rArchive.getInt();
		response_data = a_rArchive.getIntArray();
	}

}
