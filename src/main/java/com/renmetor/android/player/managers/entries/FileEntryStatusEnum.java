/*
 * States of a download entry; FileEntry starts at NOT_READY and later sets FAILED or OK.
 */
package com.renmetor.android.player.managers.entries;

public enum FileEntryStatusEnum {
	NOT_READY,
	FAILED,
	OK,
	DOWNLOADING
}
