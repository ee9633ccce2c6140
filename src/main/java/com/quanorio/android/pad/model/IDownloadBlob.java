/*
 * Callback that receives downloaded data as a list of byte arrays.
 */
package com.quanorio.android.pad.model;

import java.util.ArrayList;

public interface IDownloadBlob {
	public void receiveBlob(ArrayList<byte[]> blobVector);
}
